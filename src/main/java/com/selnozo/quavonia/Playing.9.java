package com.selnozo.quavonia;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import callbacks.ScoreComparators;
import app.quavonia.callbacks.PlayingActionRunnable;

import game.GameManager;
import app.sound.QuavoniaHelper;
import json.JsonConverter;
import card.game.GameState;
import card.game.RoundState;

    public class Playing extends BaseAd implements View.OnClickListener
    {

        public static long delayMillis = 100L;

        public static boolean isTouchLocked;

        public static int currentSeat;

        public LinearLayout leftLayout, rightLayout, bottomLayout;
        public TextView bidText;

        public ImageView leftDealer;
        public ImageView animatePlayCard;
        public ImageView clearSlots;
        public ImageView handIconC;
        public ImageView handIconD;
        public ImageView cardViewSeat2;
        public ConstraintLayout playerPanel4;
        public ImageView cardViewA;
        public ImageView cardViewB;

        public int cumulativeTotal1;
        public int cumulativeTotal2;
        public int cumulativeTotal3;
        public int cumulativeTotal4;

        public ImageView dealIcon;
        public int heartCount;
        public int moveIndex;
        public ImageView bottomPlayerImage;
        public ImageView leftUserFrame;

        public CircularImageView avatarView;
        public CircularImageView avatarLeft;
        public CircularImageView avatarBottom;

        public MagicTextView actionButton;
        public BidListAdapter listAdapter;
        public ImageView bottomImage;
        public MagicTextView infoText;
        public MagicTextView myScoreText;
        public MagicTextView labelText;
        public ImageView handIconA;
        public ConstraintLayout tableLayout2;
        public ImageView handIconB;
        public TranslateAnimation slideAnimation;
        public ConstraintLayout bottomPanel;
        public ImageView cardViewC;
        public String[] kittyCards;
        public ImageView cardViewE;
        public int numBids;
        public GameManager gameManager;
        public ImageView cardSlotA;
        public ImageView cardSlotC;
        public int bidRounds;
        public ImageView cardSlotE;
        public int playerTurns;
        public ImageView cardSlotG;
        public ImageView cardViewF;
        public MagicTextView bidCountText;
        public model.GameSettings bidInfo;
        public MagicTextView bottomScoreText2;
        public Dialog bidDialog;
        public MagicTextView[] bidButtons;

        public final String[] suitCodes = new String[]{"L", "K", "S", "F", "NT"};
        public final RotateAnimation spinAnimation = new RotateAnimation(-30f, 30f, 0.5f, 0.5f);
        public ArrayList<Integer> cardIndices = new ArrayList<>();
        public QuavoniaHelper settings = QuavoniaHelper.getInstance();
        public RoundState gameState;
        public GameState deck;
        public boolean adsEnabled;
        public String[] suitCodes2;
        public String[] deckCards;
        public int[] cardDrawables;
        public int[] bidArray;
        public ImageView[] cardViews;
        public int[][] bidMatrix;
        public boolean isWinnerSoloDone;
        public int[] cardOffsets;
        public float startX;
        public boolean isLocked;
        public int highestBid;
        @SuppressLint("UseSparseArrays")
        public HashMap<Integer, model.BidInfo> bidRecords;
        public ArrayList<model.RoundResult> bidEntries;
        public int bidCount4;
        public int cardHeight;
        public int cardGap;
        public int cardSpacing;
        public boolean isGameEnded;
        public long animationDelay;
        public int bidBase;
        public boolean allPassed;

        /**
         * Closes a round. It scores the last RoundResult, adds its scores to the running totals,
         * and opens either the score board or the winner screen. bidEntries must hold at least one
         * entry, or get(size-1) throws.
         */
        public final void finishGame() {
            recordScore();

            model.RoundResult result = bidEntries.get(bidEntries.size() - 1);
            result.score1 = bidCount4;
            result.score2 = cardHeight;
            result.score3 = cardGap;
            result.score4 = cardSpacing;
            // The bidding seat loses its bid when it took fewer tricks than it bid
            if (currentSeat == 1 && result.score1 < highestBid) {
                result.score1 = -highestBid;

            } else if (currentSeat == 2 && result.score2 < highestBid) {
                result.score2 = -highestBid;

            } else if (currentSeat == 3 && result.score3 < highestBid) {
                result.score3 = -highestBid;

            } else if (currentSeat == 4 && result.score4 < highestBid) {
                result.score4 = -highestBid;

            }

            cumulativeTotal1 += result.score1;
            cumulativeTotal2 += result.score2;
            cumulativeTotal3 += result.score3;
            cumulativeTotal4 += result.score4;

            result.total1 = cumulativeTotal1;
            result.total2 = cumulativeTotal2;
            result.total3 = cumulativeTotal3;
            result.total4 = cumulativeTotal4;

            result.name1 = PreferenceManager.getPlayerName();
            result.name2 = String.valueOf(infoText.getText());
            result.name4 = String.valueOf(labelText.getText());

            // result is the same object that get() returned, so this set stores it back unchanged.
            // The fields were already changed in place above.
            bidEntries.set(bidEntries.size() - 1, result);
            List<Integer> totals = new ArrayList<>(Arrays.asList(
                    result.total1,
                    result.total2,
                    result.total3,
                    result.total4
            ));
            // The sort is only used to read the highest and lowest totals for the threshold test.
            // The per-seat totals in result are left alone.
            Collections.sort(totals);

            int highest = totals.get(totals.size() - 1);
            int lowest = totals.get(0);

            // The game goes on only while every running total is strictly between -threshold and
            // +threshold. One total reaching +threshold or falling to -threshold sends play to
            // WinnerSolo. Example: with threshold 7, totals 6 and -6 keep the game going, but 7 or
            // -7 ends it.
            if (highest < bidInfo.threshold  && lowest > -bidInfo.threshold) {
                // Nobody has reached the target score yet: show the score board

                logging.Logger.log("SOLO MODE \u263a \u2192  ScoreBoard......");

                // isTouchLocked is static, so it is cleared here before leaving the activity.
                // Otherwise the next screen would start with touch still locked.
                Context context = getApplicationContext();
                Intent i = new Intent(context, ScoreBoard.class);
                isTouchLocked = false;

                JsonConverter jsonConverter2 = new JsonConverter();
                Type type2 = new jsontype.TypeCapture<ArrayList<model.RoundResult>>() {
                }.type;
                String jsonString2 = jsonConverter2.toJson(bidEntries, type2);
                logging.Logger.log("SOLO MODE \u263a \u2192 _SCORE OF PLAYERS  final  : type : " + type2 + " ********:" + jsonString2);

                i.putExtra("DATA", jsonString2);
                i.putExtra("isSoloMode", allPassed);
                startActivity(i);

            } else  {
                ArrayList<players.UserState> soloBundle = new ArrayList<>();
                // The seat ids are given explicitly, so the order of adding does not matter. The
                // list is sorted by score just below.
                soloBundle.add(new players.UserState(2, (int) avatarLeft.getTag(),
                        (Integer) result.total2, result.name2));
                soloBundle.add(new players.UserState(3,(int)  avatarView.getTag(),
                        (Integer) result.total3, null));
                soloBundle.add(new players.UserState(1,(int)  avatarView.getTag(),
                        (Integer) result.total1, result.name1));

                soloBundle.add(new players.UserState(4,(int)  avatarBottom.getTag(),
                        (Integer) result.total4, result.name4));

                Collections.sort(soloBundle, ScoreComparators.scoreComparator);

                // Equal totals share a rank
                for (int i = 0; i < soloBundle.size(); i++) {
                    if (i == 0) {
                        soloBundle.get(i).rank = i + 1;
                    } else if (soloBundle.get(i).total == soloBundle.get(i - 1).total) {
                        soloBundle.get(i).rank = soloBundle.get(i - 1).rank;
                    } else {
                        soloBundle.get(i).rank = soloBundle.get(i - 1).rank + 1;
                    }
                }

                // Winners get a double bonus; second place gets one only if there was a single winner
                int applyPos = 0;
                for (int i = 0; i < soloBundle.size(); i++) {
                    if (soloBundle.get(i).rank == 1) {
                        applyPos++;
                        soloBundle.get(i).bonus = delayMillis * 2 ;
                    } else if (applyPos < 2 && soloBundle.get(i).rank == 2) {
                        soloBundle.get(i).bonus = delayMillis;
                    } else {
                        soloBundle.get(i).bonus =  0L;
                    }

                    // Only seat 1 updates stored stats. A win counts only at rank 1, and the
                    // counter chosen depends on whether lastMessage is "bidwhistmode". Coins are
                    // added even when the bonus is 0.
                    if (soloBundle.get(i).seatId == 1) {
                        if (soloBundle.get(i).rank == 1) {
                            if (settings.lastMessage.equals("bidwhistmode")) {
                                PreferenceManager.setBidQuavoniaWins(PreferenceManager.getBidQuavoniaWins() + 1);
                            } else {
                                PreferenceManager.setQuavoniaWins(PreferenceManager.getQuavoniaWins() + 1);
                            }
                        }

                        PreferenceManager.setCoins((PreferenceManager.getCoins() + soloBundle.get(i).bonus));

                    }
                }

                // This shadows nothing. The earlier Intent i belongs to the other branch, and the
                // loop variables are out of scope here.
                Intent i = new Intent(this, WinnerSolo.class);

                JsonConverter converter = new JsonConverter();
                Type type21 = new jsontype.TypeCapture<ArrayList<players.UserState>>() {
                }.type;
                String jsonString21 = converter.toJson(soloBundle, type21);
                logging.Logger.log("SOLO MODE ☺ → _SCORE OF PLAYERS  final  : type : " + type21 + " ********:" + jsonString21);

                i.putExtra("WINNER_INFO", jsonString21);
                i.putExtra("isSoloMode", allPassed);
                startActivity(i);
            }

        }

        public final void clearTable() {
            try {
                bottomPanel.setVisibility(View.INVISIBLE);

                // 12 tricks recorded for seat 1 (bidCount4) counts as a sweep. The counter chosen
                // depends on the same mode string as the win stats.
                if (bidCount4 == 12) {
                    if (settings.lastMessage.equals("bidwhistmode")) {
                        PreferenceManager.setBidQuavoniaSweeps(PreferenceManager.getBidQuavoniaSweeps() + 1);
                    } else {
                        PreferenceManager.setQuavoniaSweeps(PreferenceManager.getQuavoniaSweeps() + 1);
                    }

                }

                scheduleDelayedAction();

                // Move on to the next phase (1 -> 4 -> 3 -> 2 -> 1)
                switch (gameState.phase) {
                    case 1:
                        gameState.phase = 4;
                        break;
                    case 3:
                        gameState.phase = 2;
                        break;
                    case 4:
                        gameState.phase = 3;
                        break;
                    case 2:
                        gameState.phase = 1;
                        break;
                }

                // A running animation is cleared before hiding each view, so its end listener does
                // not bring the view back after this reset.
                if (cardViewA.getAnimation() != null) {
                    cardViewA.clearAnimation();
                }
                if (cardViewSeat2.getAnimation() != null) {
                    cardViewSeat2.clearAnimation();
                }
                if (cardViewB.getAnimation() != null) {
                    cardViewB.clearAnimation();
                }
                if (handIconD.getAnimation() != null) {
                    handIconD.clearAnimation();
                }

                if (handIconC.getAnimation() != null) {
                    handIconC.clearAnimation();
                }
                if (animatePlayCard.getAnimation() != null) {
                    animatePlayCard.clearAnimation();
                }
                if (clearSlots.getAnimation() != null) {
                    clearSlots.clearAnimation();
                }


                cardViewA.setVisibility(View.INVISIBLE);
                cardViewSeat2.setVisibility(View.INVISIBLE);
                cardViewB.setVisibility(View.INVISIBLE);
                handIconD.setVisibility(View.INVISIBLE);
                handIconC.setVisibility(View.INVISIBLE);
                animatePlayCard.setVisibility(View.INVISIBLE);
                clearSlots.setVisibility(View.INVISIBLE);


                // Both branches of the condition give 3000 ms, so the next step always runs 3 s
                // after the table is cleared. Exceptions anywhere above are caught and printed, so
                // a failure skips the rest of the reset, including this post.
                new Handler().postDelayed(new PlayingActionRunnable(this, 6)
                        , settings.lastMessage.endsWith("bidwhist_mode") ? 3000 : 3000);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        // Orders the hand: the non-trump suits (S, F, L, K), then the trump suit, each from high to low,
        // followed by the two cards of deckCards
        public final ArrayList<String> sortCardNames(ArrayList<String> reStructure) {
            char cardName;
            ArrayList<String> sortedCards = new ArrayList<>();
            String suffixToReplace;


            // This string sort does not change what comes back. Each suit is re-sorted numerically
            // below, and the input list is sorted in place as a side effect.
            Collections.sort(reStructure);
            ArrayList<Integer> reStructure2 = new ArrayList<>();

            if (!(gameState.trump.equals("S"))) {
                for (int i = 0; i < reStructure.size(); i++) {
                    if (reStructure.get(i).startsWith("S")) {
                        reStructure2.add(Integer.valueOf(reStructure.get(i).replace("-", "").replace("S", "")));
                    }
                }
                Collections.sort(reStructure2);
                Collections.reverse(reStructure2);

                String suit = "S-";
                for (int i = 0; i < reStructure2.size(); i++) {
                    // Rebuilding assumes two or three digits. With two digits the split is one
                    // digit, a dash, one digit, so a number with a leading zero could not come
                    // back as it was.
                    cardName = String.valueOf(reStructure2.get(i)).charAt(0);
                    String temp = String.valueOf(reStructure2.get(i));
                    if (temp.length() == 3) {
                        suffixToReplace =
                                temp.substring(0, 2) + "-" + temp.charAt(2) + "";
                    } else {
                        suffixToReplace =
                                cardName + "-" + String.valueOf(reStructure2.get(i)).charAt(1);
                    }
                    sortedCards.add(suit + "" +
                            suffixToReplace);
                }
            }

            if (!(gameState.trump.equals("F"))) {
                reStructure2 = new ArrayList<>();
                for (int i = 0; i < reStructure.size(); i++) {
                    if (reStructure.get(i).startsWith("F")) {
                        reStructure2.add(Integer.valueOf(reStructure.get(i).replace("-", "").replace("F", "")));
                    }
                }
                Collections.sort(reStructure2);
                Collections.reverse(reStructure2);

                String suit = "F-";
                for (int i = 0; i < reStructure2.size(); i++) {
                    cardName = String.valueOf(reStructure2.get(i)).charAt(0);
                    String temp = String.valueOf(reStructure2.get(i));
                    if (temp.length() == 3) {
                        suffixToReplace =
                                temp.substring(0, 2) + "-" + temp.charAt(2) + "";
                    } else {
                        suffixToReplace =
                                cardName + "-" + String.valueOf(reStructure2.get(i)).charAt(1);
                    }
                    sortedCards.add(suit + "" +
                            suffixToReplace);
                }
            }

            if (!(gameState.trump.equals("L"))) {
                reStructure2 = new ArrayList<>();
                for (int i = 0; i < reStructure.size(); i++) {
                    if (reStructure.get(i).startsWith("L")) {
                        reStructure2.add(Integer.valueOf(reStructure.get(i).replace("-", "").replace("L", "")));
                    }
                }
                Collections.sort(reStructure2);
                Collections.reverse(reStructure2);

                String suit = "L-";
                for (int i = 0; i < reStructure2.size(); i++) {
                    cardName = String.valueOf(reStructure2.get(i)).charAt(0);
                    String temp = String.valueOf(reStructure2.get(i));
                    if (temp.length() == 3) {
                        suffixToReplace =
                                temp.substring(0, 2) + "-" + temp.charAt(2) + "";
                    } else {
                        suffixToReplace =
                                cardName + "-" + String.valueOf(reStructure2.get(i)).charAt(1);
                    }
                    sortedCards.add(suit + "" +
                            suffixToReplace);
                }
            }

            if (!(gameState.trump.equals("K"))) {
                reStructure2 = new ArrayList<>();
                for (int i = 0; i < reStructure.size(); i++) {
                    if (reStructure.get(i).startsWith("K")) {
                        reStructure2.add(Integer.valueOf(reStructure.get(i).replace("-", "").replace("K", "")));
                    }
                }
                Collections.sort(reStructure2);
                Collections.reverse(reStructure2);

                String suit = "K-";
                for (int i = 0; i < reStructure2.size(); i++) {
                    cardName = String.valueOf(reStructure2.get(i)).charAt(0);
                    String temp = String.valueOf(reStructure2.get(i));
                    if (temp.length() == 3) {
                        suffixToReplace =
                                temp.substring(0, 2) + "-" + temp.charAt(2) + "";
                    } else {
                        suffixToReplace =
                                cardName + "-" + String.valueOf(reStructure2.get(i)).charAt(1);
                    }
                    sortedCards.add(suit + "" +
                            suffixToReplace);
                }
            }


            // Unlike the fixed suits, the trump pass also strips every non-digit, because the
            // trump code can be longer than one letter (for example "NT").
            reStructure2 = new ArrayList<>();
            for (int i = 0; i < reStructure.size(); i++) {
                if (reStructure.get(i).startsWith(gameState.trump)) {
                    reStructure2.add(Integer.valueOf(reStructure.get(i).replace("-", "")
                            .replace("" + gameState.trump, "").replaceAll("\\D+", "")));
                }
            }
            Collections.sort(reStructure2);
            Collections.reverse(reStructure2);

            String suit = gameState.trump + "-";
            for (int i = 0; i < reStructure2.size(); i++) {
                cardName = String.valueOf(reStructure2.get(i)).charAt(0);
                String temp = String.valueOf(reStructure2.get(i));
                if (temp.length() == 3) {
                    suffixToReplace =
                            temp.substring(0, 2) + "-" + temp.charAt(2) + "";
                } else {
                    suffixToReplace =
                            cardName + "-" + String.valueOf(reStructure2.get(i)).charAt(1);
                }
                sortedCards.add(suit + "" +
                        suffixToReplace);
            }


            // The two deckCards entries are not rebuilt from digits. Each is added at the end, as
            // is, if the hand holds it. deckCards must have at least two elements.
            if (reStructure.contains(Playing.this.deckCards[0])) {
                sortedCards.add(Playing.this.deckCards[0]);
            }
            if (reStructure.contains(Playing.this.deckCards[1])) {
                sortedCards.add(Playing.this.deckCards[1]);
            }
            return sortedCards;
        }



        /**
         * Shows the card held at cardViews[seat] and flies it to the handIconD slot. isGameEnded
         * guards removeCard(seat) so it runs once, either right away when adsEnabled is false or
         * at the end of the animation.
         */
        public final void animateSeatCard(final int seat) {
            if (cardViews[seat].getAnimation() != null) {
                cardViews[seat].clearAnimation();
            }
            cardViews[seat].setRotation(0);
            isGameEnded = true;
            handIconD.setVisibility(View.INVISIBLE);

            for (int i = 0; i < suitCodes2.length; i++) {
                // Every suitCodes2 entry found in the hand sets the image, so the last match wins.
                // A trump card uses bidArray, and any other card uses cardDrawables at the same
                // index.
                if (gameState.hands.get(seat).contains(suitCodes2[i])) {
                    if (gameState.hands.get(seat).contains(gameState.trump)) {
                        cardViews[seat].setImageResource(bidArray[i]);
                        handIconD.setBackgroundResource(bidArray[i]);
                    } else {
                        cardViews[seat].setImageResource(cardDrawables[i]);
                        handIconD.setBackgroundResource(cardDrawables[i]);
                    }
                    // "N" means no led suit yet. The first card played sets the suit for both
                    // gameState and deck.
                    if (gameState.currentColor.equals("N")) {
                        final String[] c = suitCodes2[i].split("-");
                        gameState.currentColor = c[0];
                        deck.currentSuit = c[0];

                        logging.Logger.log(">>>>> new current color assingned = sosyo." + "NormalColor" + gameState.currentColor);
                    }
                }
            }
            final AnimationSet animSet = new AnimationSet(true);
            final RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setStartOffset(50);
            // The rotation starts 50 ms late and ends at the same time as the translation.
            // animationDelay must be more than 50, or the duration is zero or negative.
            rotateAnimation.setDuration(animationDelay - 50);
            animSet.addAnimation(rotateAnimation);
            float toX = 0f;
            float toY = 0f;


            // The offset is the distance from the card's current screen position to the target.
            // Because fillAfter is false, the view returns to its spot when the animation ends.
            toX = getViewLeftOnScreen(handIconD) - getViewLeftOnScreen(cardViews[seat]);
            toY = getViewTopInRoot(handIconD) - getViewTopInRoot(cardViews[seat]);


            final TranslateAnimation translateAnimation = new TranslateAnimation(0f, toX, 0f, toY);
            translateAnimation.setDuration(animationDelay);

            animSet.addAnimation(translateAnimation);
            animSet.setFillAfter(false);
            if (adsEnabled)
                cardViews[seat].startAnimation(animSet);
            else {

                if (isGameEnded) {
                    isGameEnded = false;
                    removeCard(seat);
                }
            }
            bringSeatToFront();


            // The listener is attached after startAnimation. That still works because the end
            // callback fires on a later frame.
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        logging.Logger.log(">>>>>>>>>>>>>>>>>>>>>>>> end call");

                        if (isGameEnded) {
                            isGameEnded = false;
                            removeCard(seat);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }



        /**
         * Sends all four trick slots toward the middle of the screen. It uses settings.gameCount
         * as the vertical extent. After the same 500 ms as the animations, action 2 runs.
         */
        public final void animateCardsToCenter() {
            deck.leading = false;

            try {
                cardSlotA.setVisibility(View.VISIBLE);
                cardSlotE.setVisibility(View.VISIBLE);
                cardSlotC.setVisibility(View.VISIBLE);
                cardSlotG.setVisibility(View.VISIBLE);


                float toX = 0f;
                float toY = 0f;


                // The integer halving drops an odd pixel. Example: a screenWidth of 1081 gives
                // 540.
                toX = ((settings.screenWidth / 2) - getAbsoluteLeft(cardSlotA));
                toY = ((settings.gameCount / 2) - getViewTopOnScreen(cardSlotA));


                final TranslateAnimation translateAnimation = new TranslateAnimation(0f, toX, 0f, toY);
                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(false);


                float toX2 = 0f;
                float toY2 = 0f;


                toX2 = ((settings.screenWidth / 2) - getAbsoluteLeft(cardSlotE));
                toY2 = ((settings.gameCount / 2) - getViewTopOnScreen(cardSlotE));


                final TranslateAnimation translateAnimation2 = new TranslateAnimation(0f, toX2, 0f, toY2);
                translateAnimation2.setDuration(500);
                translateAnimation2.setFillAfter(false);


                float toX3 = 0f;
                float toY3 = 0f;


                toX3 = ((settings.screenWidth / 2) - getAbsoluteLeft(cardSlotC));
                toY3 = ((settings.gameCount / 2) - getViewTopOnScreen(cardSlotC));


                final TranslateAnimation translateAnimation3 = new TranslateAnimation(0f, toX3, 0f, toY3);
                translateAnimation3.setDuration(500);
                translateAnimation3.setFillAfter(false);


                float toX4 = 0f;
                float toY4 = 0f;


                toX4 = ((settings.screenWidth / 2) - getAbsoluteLeft(cardSlotG));
                toY4 = ((settings.gameCount / 2) - getViewTopOnScreen(cardSlotG));


                final TranslateAnimation translateAnimation4 = new TranslateAnimation(0f, toX4, 0f, toY4);
                translateAnimation4.setDuration(500);
                translateAnimation4.setFillAfter(false);


                cardSlotA.startAnimation(translateAnimation);
                cardSlotE.startAnimation(translateAnimation2);
                cardSlotC.startAnimation(translateAnimation3);
                cardSlotG.startAnimation(translateAnimation4);


                Handler handler = new Handler();
                handler.postDelayed(new PlayingActionRunnable(this, 2), 500);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }



        /**
         * Shows bidcard flying from cardViewA to the handIconC slot. handlePlayedCard and
         * refreshTable run right away and do not wait for the animation.
         */
        public final void animateCardToTable(final String bidcard) {


            if (handIconC.getAnimation() != null) {
                handIconC.clearAnimation();
            }
            handIconC.setVisibility(View.INVISIBLE);


            // Loop over every suit code. A match sets the face image, and once all are checked the
            // else branch builds the animation and returns. With no match, the card keeps the back
            // image.
            int i = 0;
            cardViewA.setBackgroundResource(R.drawable.backcard);
            handIconC.setBackgroundResource(R.drawable.backcard);


            while (true) {
                String[] strArr = suitCodes2;
                if (i < strArr.length) {
                    if (bidcard.contains(strArr[i])) {
                        if (bidcard.contains(gameState.trump)) {
                            cardViewA.setBackgroundResource(bidArray[i]);
                            handIconC.setBackgroundResource(bidArray[i]);
                        } else {
                            cardViewA.setBackgroundResource(cardDrawables[i]);
                            handIconC.setBackgroundResource(cardDrawables[i]);
                        }
                    }
                    i++;
                } else {
                    final AnimationSet animSet = new AnimationSet(true);
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                    rotateAnimation.setStartOffset(50);
                    rotateAnimation.setDuration(animationDelay - 50);
                    animSet.addAnimation(rotateAnimation);


                    float toX4 = 0f;
                    float toY4 = 0f;


                    // The movement comes from stored coordinates (heartCount/moveIndex minus
                    // bidRounds/playerTurns), not from measured views. These fields must be set
                    // before this is called.
                    toX4 = (heartCount - bidRounds);
                    toY4 = (moveIndex - playerTurns);
                    final TranslateAnimation translateAnimation4 = new TranslateAnimation(0f, toX4, 0f, toY4);
                    translateAnimation4.setDuration(animationDelay);


                    animSet.addAnimation(translateAnimation4);
                    animSet.setFillAfter(false);
                    tableLayout2.invalidate();
                    cardViewA.bringToFront();
                    cardViewA.setVisibility(View.VISIBLE);
                    if (adsEnabled)
                        cardViewA.startAnimation(animSet);
                    else {
                        cardViewA.setVisibility(View.INVISIBLE);
                        handIconC.setVisibility(View.VISIBLE);
                        handIconC.bringToFront();
                        bringSeatToFront();
                    }
                    handlePlayedCard(bidcard, gameState.playedCards);
                    refreshTable();


                    animSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                cardViewA.setVisibility(View.INVISIBLE);
                                handIconC.setVisibility(View.VISIBLE);
                                handIconC.bringToFront();
                                bringSeatToFront();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                    return;
                }
            }
        }



        /**
         * Disables every bid button below userBid. The buttons are indexed from bidBase, so button
         * k stands for bid bidBase+k. Example: with bidBase 4 and userBid 6, buttons 0 and 1 are
         * disabled.
         */
        public final void disableLowBids(int userBid) {
            int available = userBid - bidBase;

            for (int i = 0; i < available; i++) {
                bidButtons[i].setEnabled(false);
                bidButtons[i].setBackgroundResource(R.drawable.biddisablebtn);

            }

            // When isLocked is set and userBid equals highestBid, the button for userBid is
            // disabled as well. The outer loop only repeats this once per record and has no effect
            // when bidRecords is empty.
            for (int i = 0; i < bidRecords.size(); i++) {
                if (isLocked && userBid == highestBid) {
                    for (int n = 0; n <= available; n++) {
                        bidButtons[n].setEnabled(false);
                        bidButtons[n].setBackgroundResource(R.drawable.biddisablebtn);

                    }
                }
            }


        }

    }
