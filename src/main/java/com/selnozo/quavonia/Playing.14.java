package com.selnozo.quavonia;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.utils.MagicTextView;
import java.io.PrintStream;
import java.util.ArrayList;

public class Playing extends BaseAd implements View.OnClickListener {
    public ImageView iconView;
    public MagicTextView labelText;
    public TranslateAnimation translateAnimation;
    public final String[] trumpCodes = {"L", "K", "S", "F", "NT"};
    public ArrayList<Integer> numberList = new ArrayList<>();
    public int[][] grid;
    public int[] values;
    public ArrayList<ScoreData.RoundScore> bidEntries;

    public class ScoreAdapter extends BaseAdapter {

        /**
         * One row per entry in bidEntries; the list must be set before the adapter is attached, or
         * this throws on a null list.
         */
        public int getCount() {
            return Playing.this.bidEntries.size();
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the recycled row when Android passes one in, so the layout is inflated and its
         * views looked up only once per visible row.
         */
        public View getView(final int i, View view, final ViewGroup viewGroup) {
            View view2;
            RowHolder rowHolder;
            if (view == null) {
                rowHolder = new RowHolder();
                view2 = Playing.this.getLayoutInflater().inflate(R.layout.scorepopup, viewGroup, false);
                rowHolder.myScoreText = view2.findViewById(R.id.txtMyScoreNumber);
                rowHolder.opponentScoreText = view2.findViewById(R.id.txtOpponentScoreNumber);
                ConstraintLayout constraintlayout = view2.findViewById(R.id.mainLayout);
                rowHolder.trumpImage = view2.findViewById(R.id.imgTrump);
                // The holder is stored as the tag so a recycled view can get its child views back
                // without calling findViewById again.
                view2.setTag(rowHolder);
            } else {
                view2 = view;
                rowHolder = (RowHolder) view.getTag();
            }
            // Scores are converted to strings before being set, so an int is never taken as a
            // resource id by setText.
            rowHolder.myScoreText.setText(String.format("%s", new Object[]{String.valueOf(Playing.this.bidEntries.get(i).myScore)}));
            rowHolder.opponentScoreText.setText(String.format("%s", new Object[]{String.valueOf(Playing.this.bidEntries.get(i).opponentScore)}));
            PrintStream printStream = System.out;
            // Logs the row index, trump code and opponent score to standard output each time a row
            // is drawn.
            StringBuilder append = new StringBuilder().append("_Hukam ............  round ").append(i).append(" ...... ").append(Playing.this.bidEntries.get(i).trumpCode).append("  .....  ");
            int i2 = Playing.this.bidEntries.get(i).opponentScore;
            printStream.println(append.append(i2).toString());
            // Trump code to suit icon; anything else shows the no-trump icon
            switch (Playing.this.bidEntries.get(i).trumpCode) {
                case "F":
                    rowHolder.trumpImage.setImageResource(R.drawable.clubcoloricon);
                    break;
                case "K":
                    rowHolder.trumpImage.setImageResource(R.drawable.spadecoloricon);
                    break;
                case "L":
                    rowHolder.trumpImage.setImageResource(R.drawable.heartcoloricon);
                    break;
                case "S":
                    rowHolder.trumpImage.setImageResource(R.drawable.diamondcoloricon);
                    break;
                // "NT" and any unknown code both show the no-trump icon.
                default:
                    rowHolder.trumpImage.setImageResource(R.drawable.ntcoloricon);
                    break;
            }
            return view2;
        }

        public class RowHolder {
            public MagicTextView myScoreText;
            public MagicTextView opponentScoreText;
            public ImageView trumpImage;
        }
    }
}
