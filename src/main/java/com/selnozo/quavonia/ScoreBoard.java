/*
 * Shows the score history as a swipeable pager with one page per RoundResult. The pages come from
 * a Gson-parsed JSON list passed in the "DATA" intent extra. onCreate picks a team adapter, or a
 * solo adapter when isSoloMode is set, and opens on the newest round; each adapter builds its page
 * views on demand from that shared list. The previous and next buttons step pageIndex and the
 * pager together, and updateNavButtons dims and unhooks a button that should not move. Closing
 * mid-round or continuing posts a start event to Playing.delayHandler before finish, and the
 * static isShowing and scoreHandler fields hold this screen's state outside any instance.
 */
package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import app.quavonia.callbacks.ActivityMessageCallback;
import app.quavonia.callbacks.ScoreBoardPageListener;

import app.binding.RoundDataBinding;
import app.binding.ScoreboardDataBinding;
import app.binding.DashboardScoreboardBase;

import app.sound.SoundManager;
import app.sound.QuavoniaHelper;

import model.CardGameState;

import model.RoundResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All button clicks go through onClick, which matches the clicked view against the stored view
 * fields.
 */
public class ScoreBoard extends BaseAd implements View.OnClickListener {
    public SoundManager sound;

    /**
     * Set true in onCreate and onResume and false in onPause, so it reads true only between resume
     * and pause.
     */
    public static boolean isShowing;

    /**
     * Replaced on each onCreate and cleared and nulled in finish; being static, only the most
     * recent screen's handler is held.
     */
    public static Handler scoreHandler;
    public Group buttonGroup;
    public ImageView iv_cancel;
    public MagicTextView tv_con;
    public MagicTextView tv_exit;
    public MagicTextView tv_round;
    public ImageView iv_pre;
    public ImageView iv_next;
    public ViewPager vpScore;
    public QuavoniaHelper gameSettings = QuavoniaHelper.getInstance();
    // seconds sent as "time" with the game start message
    public int gameStartSeconds = 15;
    /**
     * The code at index i selects the drawable at the same index of imgCardSymbolColor, so both
     * arrays must keep the same order and length; "N" and "NT" both end on index 4.
     */
    public String[] suitCodes = {"S", "F", "L", "K", "NT"};
    public int[] imgCardSymbolColor = {R.drawable.diamondcoloricon, R.drawable.clubcoloricon, R.drawable.heartcoloricon,
            R.drawable.spadecoloricon, R.drawable.ntcoloricon};
    /**
     * Replaced in onCreate by the parsed list, which both adapters receive by reference.
     */
    public ArrayList<RoundResult> arrRoundResult = new ArrayList<>();
    // the round last bound by the solo pager
    public RoundResult currentRound;
    /**
     * Set only from the isSoloMode extra, defaulting to false, and decides which adapter onCreate
     * installs.
     */
    public boolean singlePlay = false;
    public CardGameState userProfile = CardGameState.getInstance();

    // last click time
    public long mLastClickTime = 0L;

    /**
     * Team page: four players, tricks per team and points, with the points rules chosen by
     * gameMode.
     */
    public class ScorePagerAdapter extends PagerAdapter {
        public ArrayList<RoundResult> rounds;

        public ScorePagerAdapter(ArrayList<RoundResult> r) {
            rounds = r;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return rounds.size();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false; the root is added to the container below and
            // removed again in destroyItem.
            ScoreboardDataBinding scoreBoardBinding = (ScoreboardDataBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.scoreboard, container, false);

            scoreBoardBinding.setEditState(userProfile);

            gameSettings.loadProfileImage(scoreBoardBinding.user3Image, ScoreBoard.this);

            // Avatars come from static fields of Playing, so every page shows the same three
            // avatars whatever its round.
            scoreBoardBinding.user4Image.setImageResource(Playing.topAvatarRes);
            scoreBoardBinding.user1Image.setImageResource(Playing.leftAvatarRes);
            scoreBoardBinding.user2Image.setImageResource(Playing.rightAvatarRes);

            scoreBoardBinding.username3Text.setText(PreferenceManager.getUserName());
            // the fourth player's name is left empty
            Objects.requireNonNull(rounds.get(position));
            scoreBoardBinding.username4Text.setText(null);
            scoreBoardBinding.username1Text.setText(rounds.get(position).playerName2);
            scoreBoardBinding.username2Text.setText(rounds.get(position).playerName4);

            // Team A is players 1 and 3, team B players 2 and 4; tricks 4 and 5 give the text 9
            // over (4+5).
            int teamATricks = rounds.get(position).tricks1 + rounds.get(position).tricks3;
            int teamBTricks = rounds.get(position).tricks2 + rounds.get(position).tricks4;
            scoreBoardBinding.tricksGroup1Text.setText(teamATricks + "\n" + "(" + rounds.get(position).tricks1 + "+" + rounds.get(position).tricks3 + ")");
            scoreBoardBinding.tricksGroup2Text.setText(teamBTricks + "\n" + "(" + rounds.get(position).tricks2 + "+" + rounds.get(position).tricks4 + ")");

            scoreBoardBinding.pointsText.setText(String.format("%s%s", getApplicationContext().getResources().getString(R.string.total_points), rounds.get(position).totalPoints));



            // Round points are tricks above six and never negative: 9 tricks give 3, while 5
            // tricks give 0.
            int teamAPoints = Math.max(teamATricks - 6, 0);
            int teamBPoints = Math.max(teamBTricks - 6, 0);
            String teamAPointsText = teamAPoints + "";
            String teamBPointsText = teamBPoints + "";

            // A gameMode other than these two strings leaves the round and total points fields as
            // the layout defines them.
            if (gameSettings.gameMode.equals("bidwhistmode")) {

                // These trick-based values remain only when bidTeam is neither 1 nor 2; otherwise
                // they are overwritten below.
                scoreBoardBinding.roundPointsGroup1Text.setText(teamAPointsText);
                scoreBoardBinding.roundPointsGroup2Text.setText(teamBPointsText);

                // In this mode the stored scores are shown directly as totals, whereas whistmode
                // sums them over earlier rounds.
                scoreBoardBinding.pointsGroup1Text.setText(String.valueOf(rounds.get(position).teamOneScore));
                scoreBoardBinding.pointsGroup2Text.setText(String.valueOf(rounds.get(position).teamTwoScore));

                // On the newest page with more than one round and Playing.roundOver set, the
                // previous round's totals are shown; with a single round this is skipped, so
                // position - 1 is never -1.
                if (rounds.size() > 1 && (rounds.size() - 1 == position) && Playing.roundOver) {

                    scoreBoardBinding.pointsGroup1Text.setText(String.valueOf(rounds.get(position - 1).teamOneScore));
                    scoreBoardBinding.pointsGroup2Text.setText(String.valueOf(rounds.get(position - 1).teamTwoScore));
                }

                // the bidding team's round points show the bid

                if (rounds.get(position).bidTeam == 1) {
                    if (teamAPoints > 0) {
                        scoreBoardBinding.roundPointsGroup1Text.setText(rounds.get(position).teamOneScore + "");
                    } else {
                        scoreBoardBinding.roundPointsGroup1Text.setText("0");
                    }
                    scoreBoardBinding.roundPointsGroup2Text.setText(teamBPointsText + "");

                    // The bid counts as made when tricks reach bidAmount plus six, for example 10
                    // tricks for a bid of 4; either way team one ends showing bidAmount and team
                    // two 0, replacing the text set above.
                    if (teamATricks >= rounds.get(position).bidAmount + 6) {

                        scoreBoardBinding.roundPointsGroup1Text.setText(rounds.get(position).bidAmount + "");
                        scoreBoardBinding.roundPointsGroup2Text.setText("0");
                    } else {

                        scoreBoardBinding.roundPointsGroup1Text.setText(rounds.get(position).bidAmount + "");
                        scoreBoardBinding.roundPointsGroup2Text.setText("0");
                    }

                } else if (rounds.get(position).bidTeam == 2) {

                    scoreBoardBinding.roundPointsGroup1Text.setText(teamAPointsText + "");
                    if (teamBPoints > 0) {
                        scoreBoardBinding.roundPointsGroup2Text.setText(rounds.get(position).teamTwoScore + "");
                    } else {
                        scoreBoardBinding.roundPointsGroup2Text.setText("0");
                    }

                    // The same rule for team two: team one ends at 0 and team two shows bidAmount,
                    // whether or not the 6 + bidAmount tricks were reached.
                    if (teamBTricks >= rounds.get(position).bidAmount + 6) {
                        scoreBoardBinding.roundPointsGroup1Text.setText("0");
                        scoreBoardBinding.roundPointsGroup2Text.setText(rounds.get(position).bidAmount + "");
                    } else {

                        scoreBoardBinding.roundPointsGroup1Text.setText("0");
                        scoreBoardBinding.roundPointsGroup2Text.setText(rounds.get(position).bidAmount + "");
                    }
                }
            } else if (gameSettings.gameMode.equals("whistmode")) {

                scoreBoardBinding.roundPointsGroup1Text.setText(teamAPointsText);
                scoreBoardBinding.roundPointsGroup2Text.setText(teamBPointsText);

                // Quavonia totals are summed from round 0 up to this page, so each page shows the
                // running total at that round. For example, round points 3, 0 and 2 give 5 on the
                // third page.
                teamOneTotal = 0;
                teamTwoTotal = 0;
                if (rounds != null) {
                    // Reads position + 1 entries, so each page build costs time linear in its
                    // index.
                    for (int a = 0; a <= position; a++) {
                        teamOneTotal += rounds.get(a).teamOneScore;
                        teamTwoTotal += rounds.get(a).teamTwoScore;
                    }
                }

                scoreBoardBinding.pointsGroup1Text.setText(String.valueOf(teamOneTotal));
                scoreBoardBinding.pointsGroup2Text.setText(String.valueOf(teamTwoTotal));
            }

            // A trump that matches no code and is not "N" leaves trumpImage with the visibility
            // and image the layout gives it.
            String hukam = rounds.get(position).trump;

            // The "N" check sits inside the loop and repeats on every pass with the same result; a
            // matching code sets its own drawable once.
            for (int s = 0; s < suitCodes.length; s++) {

                if (hukam.equals(suitCodes[s])) {
                    scoreBoardBinding.trumpImage.setVisibility(View.VISIBLE);
                    scoreBoardBinding.trumpImage.setImageResource(imgCardSymbolColor[s]);
                }

                if (hukam.equals("N")) {
                    scoreBoardBinding.trumpImage.setVisibility(View.VISIBLE);
                    scoreBoardBinding.trumpImage.setImageResource(imgCardSymbolColor[4]);
                }
            }

            // The root view is both the tag holder and the key returned to the pager, which
            // isViewFromObject compares by identity.
            scoreBoardBinding.getRoot().setTag(Integer.valueOf(position));
            container.addView(scoreBoardBinding.getRoot());
            return scoreBoardBinding.getRoot();

        }

        @Override
        public int getItemPosition(Object object) {
            // Pages stay as built when the data set changes.
            return POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Solo page: binds the whole RoundResult to a layout chosen by gameMode, and any mode other
     * than bidwhistmode uses the whist layout.
     */
    public class SoloPagerAdapter extends PagerAdapter {
        public ArrayList<RoundResult> rounds;

        public SoloPagerAdapter(ArrayList<RoundResult> r) {
            this.rounds = r;
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object obj) {
            container.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return rounds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The loop counter serves both branches, and only one branch runs per call.
            int i = 0;
            if (gameSettings.gameMode.equals("bidwhistmode")) {

                RoundDataBinding scoreBoardBinding = (RoundDataBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.scoreboardsolobidwhist, container, false);

                // Written on every page build, and the pager also builds the pages beside the
                // shown one, so this need not be the round on screen.
                currentRound = rounds.get(position);
                scoreBoardBinding.setRoundState(currentRound);


                String hukam = rounds.get(position).trump;

                // Runs until i reaches suitCodes.length; for "N" the trump text is also hidden,
                // leaving only the icon.
                while (true) {
                    if (i >= suitCodes.length) {
                        break;
                    }

                    if (hukam.equals(suitCodes[i])) {
                        scoreBoardBinding.trumpImage.setImageResource(imgCardSymbolColor[i]);
                    }

                    if (hukam.equals("N")) {
                        scoreBoardBinding.trumpImage.setImageResource(imgCardSymbolColor[4]);
                        scoreBoardBinding.trumpText.setVisibility(View.GONE);
                    }

                    i++;
                }

                gameSettings.loadProfileImage(scoreBoardBinding.userAvatar1, ScoreBoard.this);

                scoreBoardBinding.getRoot().setTag(position);

                container.addView(scoreBoardBinding.getRoot());

                return scoreBoardBinding.getRoot();
            } else {

                // Every gameMode other than bidwhistmode, unknown values included, lands in this
                // branch.
                DashboardScoreboardBase scoreBoardBinding = (DashboardScoreboardBase) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.scoreboardsolowhist, container, false);

                currentRound = rounds.get(position);
                scoreBoardBinding.setData(currentRound);


                String hukam = rounds.get(position).trump;

                while (true) {
                    if (i >= suitCodes.length) {
                        break;
                    }

                    if (hukam.equals(suitCodes[i])) {
                        scoreBoardBinding.trumpImage.setImageResource(imgCardSymbolColor[i]);
                    }

                    if (hukam.equals("N")) {
                        scoreBoardBinding.trumpImage.setImageResource(imgCardSymbolColor[4]);
                        scoreBoardBinding.trumpText.setVisibility(View.GONE);
                    }

                    i++;
                }

                gameSettings.loadProfileImage(scoreBoardBinding.userAvatar1, ScoreBoard.this);

                scoreBoardBinding.getRoot().setTag(position);

                container.addView(scoreBoardBinding.getRoot());

                return scoreBoardBinding.getRoot();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages stay as built when the data set changes.
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public void finish() {
        // An exception while clearing the handler is printed and ignored, so super.finish still
        // runs.
        try {
            if (scoreHandler != null) {
                // Dropping queued messages and nulling the static field stops work sent to this
                // handler from running after the screen closes.
                scoreHandler.removeCallbacksAndMessages(null);
                scoreHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // prevent the fast click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Only accepted clicks move the stamp, so the one-second window counts from the last
        // accepted click: taps at 0, 600 and 1100 ms accept the first and third.
        mLastClickTime = SystemClock.elapsedRealtime();

        gameSettings.animateView(v);
        if (v == iv_cancel) {
            sound.playButtonSound();
            // Mid-round, closing also posts a start event with en "GS" and data.time 15 * 1000 =
            // 15000 ms as what 1017 with arg1 22222.
            if (!Playing.roundOver) {

                JSONObject startData = null;
                try {
                    startData = new JSONObject();
                    startData.put("time", gameStartSeconds * 1000);
                    JSONObject startEvent = new JSONObject();
                    startEvent.put("data", startData);
                    startEvent.put("en", "GS");

                    Message message = new Message();
                    message.what = 1017;
                    message.obj = startEvent;
                    message.arg1 = 22222;
                    // The event is dropped when Playing.delayHandler is null, and the screen still
                    // closes below.
                    if (Playing.delayHandler != null) {
                        Playing.delayHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                finish();
            }
            // Reached from both branches, so the screen closes whether or not the round is over.
            finish();

        } else if (v == iv_pre) {
            sound.playButtonSound();

            // pageIndex changes before the pager moves, and updateNavButtons then reads the new
            // value.
            vpScore.setCurrentItem(--pageIndex);
            updateNavButtons();

        } else if (v == tv_con) {
            sound.playButtonSound();
            boolean isNetworkConnected = false;
            // A network in the CONNECTED state counts, whichever one it is; a null manager leaves
            // the flag false.
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo[] activeNetworks = connMgr.getAllNetworkInfo();
                for (NetworkInfo activeNetwork : activeNetworks) {
                    if (activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                        isNetworkConnected = true;
                        break;
                    }
                }
            }
            // The interstitial is shown only when a network is connected and showScoreBoardInterstitial is set.
            // Otherwise the start message is sent and the screen closes at once.
            if ((!isNetworkConnected) || (!gameSettings.showScoreBoardInterstitial)) {
                JSONObject startData = null;
                try {
                    startData = new JSONObject();
                    startData.put("time", gameStartSeconds * 1000);

                    JSONObject startEvent = new JSONObject();
                    startEvent.put("data", startData);
                    startEvent.put("en", "GS");

                    Message message = new Message();
                    message.what = 1017;
                    message.obj = startEvent;
                    message.arg1 = 22222;
                    if (Playing.delayHandler != null) {
                        Playing.delayHandler.sendMessage(message);
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Here the screen stays open and no start message is sent by this handler.
                gameSettings.interstitialOrigin = "ScoreBoardContinueBtn";
                DashBoard.interstitialAd.show(this);
                Log.d("Dashboard Scoreboard", "The interstitial ad Scoreboard.");

            }

        } else if (v == tv_exit) {
            try {
                sound.playButtonSound();
                // Opens the exit confirmation with yes and no labels; this branch itself neither
                // posts a message nor calls finish.
                gameSettings.showAlertDialog(this, getApplicationContext().getResources().getString(R.string.exit_game_title), getApplicationContext().getResources().getString(R.string.exit_game_msg2), getApplicationContext().getResources().getString(R.string.yes), getApplicationContext().getResources().getString(R.string.no), true, false, true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == iv_next) {
            sound.playButtonSound();

            // Mirrors the previous button, one page forward.
            vpScore.setCurrentItem(++pageIndex);
            updateNavButtons();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreboardtwo);
        sound = SoundManager.getSharedInstance();

        isShowing = true;
        ConstraintLayout mainLayout = (ConstraintLayout) findViewById(R.id.mainbgfrm);
        this.buttonGroup = (Group) findViewById(R.id.scoreboardlinbtn);
        this.iv_cancel = (ImageView) findViewById(R.id.close);
        // Taps on close are ignored for the first 1500 ms after creation, until the delayed
        // runnable re-enables it.
        this.iv_cancel.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_cancel.setEnabled(true);
            }
        }, 1500);

        this.tv_con = (MagicTextView) findViewById(R.id.scoreboardcontinuebtn);
        this.tv_exit = (MagicTextView) findViewById(R.id.scoreboardexitbtn);
        this.tv_round = (MagicTextView) findViewById(R.id.scoreboardtxtround);
        this.iv_pre = (ImageView) findViewById(R.id.scoreboardimgprevious);
        this.iv_next = (ImageView) findViewById(R.id.scoreboardimgnext);
        this.vpScore = (ViewPager) findViewById(R.id.scorepagerscoreboard);


        this.tv_con.setOnClickListener(this);
        this.tv_exit.setOnClickListener(this);
        this.vpScore.setEnabled(false);
        vpScore.addOnPageChangeListener(new ScoreBoardPageListener(this));
        iv_cancel.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_pre.setOnClickListener(this);
        // Forwards this activity's messages to ActivityMessageCallback, replacing any handler left
        // by an earlier screen.
        scoreHandler = new Handler(new ActivityMessageCallback(this, 0));
        Bundle extras = getIntent().getExtras();
        // Throws NullPointerException when the intent carries no extras at all.
        Objects.requireNonNull(extras);
        String roundsJson = extras.getString("DATA");
        if (getIntent().hasExtra("isSoloMode")) {
            singlePlay = getIntent().getExtras().getBoolean("isSoloMode", false);
        }
        Gson gson = new Gson();
        Type roundListType = new TypeToken<ArrayList<RoundResult>>() {
        }.getType();
        // The TypeToken keeps the element type, so the entries parse as RoundResult objects rather
        // than generic maps.
        arrRoundResult = gson.fromJson(roundsJson, roundListType);

        if (singlePlay) {
            SoloPagerAdapter soloPagerAdapter = new SoloPagerAdapter(arrRoundResult);
            vpScore.setAdapter(soloPagerAdapter);
            // Both adapters open on the newest round; with an empty list this index is -1.
            vpScore.setCurrentItem(arrRoundResult.size() - 1);
        } else {
            ScorePagerAdapter scorePagerAdapter = new ScorePagerAdapter(arrRoundResult);
            vpScore.setAdapter(scorePagerAdapter);
            vpScore.setCurrentItem(arrRoundResult.size() - 1);
        }

        // lastIndex is size - 1, or -1 for an empty list; three rounds give lastIndex 2 and the
        // title "Round 3".
        lastIndex = arrRoundResult.size() - 1;
        tv_round.setText(String.format("Round %s", String.valueOf(arrRoundResult.size())));
        // Mid-game the button group shows and close is hidden; once the round is over, only close
        // shows.
        if (!Playing.roundOver) {
            buttonGroup.setVisibility(View.VISIBLE);
            iv_cancel.setVisibility(View.INVISIBLE);
        } else {
            buttonGroup.setVisibility(View.INVISIBLE);
            iv_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    /**
     * The empty body means the back key neither closes nor navigates, so the screen is left only
     * through its buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * These are written by ScorePagerAdapter on each quavonia-mode page build.
     */
    public int teamOneTotal = 0;
    public int teamTwoTotal = 0;
    /**
     * Starts at 0 and is changed in this class only by the previous and next clicks.
     */
    public int pageIndex = 0;
    /**
     * Set in onCreate from the round count; updateNavButtons compares pageIndex with it.
     */
    public int lastIndex = 0;

    // This method is to update the viewpager navigation buttons
    public final void updateNavButtons() {
        // Enable or disable the previous button based on the current page
        if (pageIndex == 0) {
            // At index 0 the button is dimmed and unhooked rather than hidden, so it keeps its
            // place but ignores taps.
            iv_pre.setAlpha(0.5f);
            iv_pre.setVisibility(View.VISIBLE);
            iv_pre.setOnClickListener(null);
        } else if (pageIndex > 0) {
            iv_pre.setAlpha(1.0f);
            iv_pre.setVisibility(View.VISIBLE);
            iv_pre.setOnClickListener(this);
        }

        // Enable or disable the next button based on the current page
        if (-1 == pageIndex || pageIndex == 0) {
            // Whatever is set here is replaced by the lastIndex check below, which always runs.
            iv_next.setAlpha(0.5f);
            iv_next.setVisibility(View.VISIBLE);
            iv_next.setOnClickListener(null);
        } else {
            iv_next.setAlpha(1.0f);

            iv_next.setVisibility(View.VISIBLE);
            iv_next.setOnClickListener(this);
        }

        //check if lastIndex is equal to current index
        if (pageIndex == lastIndex) {
            // Disable the next button
            iv_next.setAlpha(0.5f);
            // The next button's final state depends only on pageIndex against lastIndex: with
            // pages 0 to 4, index 4 dims it.
            iv_next.setVisibility(View.VISIBLE);
            iv_next.setOnClickListener(null);
        } else {
            // Any index other than lastIndex ends here with next active, index 0 included.
            iv_next.setAlpha(1.0f);
            iv_next.setVisibility(View.VISIBLE);
            iv_next.setOnClickListener(this);
        }
    }

}
