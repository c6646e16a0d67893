/*
 * Shows the end-of-game scoreboard and lets the player continue or leave. onCreate looks up the
 * views and disables both buttons for 1.5 s. It then passes the intent's "DATA" JSON to
 * showResults, which fills avatars, names, scores and prizes, shows one pulsing trophy according
 * to gameSettings.gameMode, and may open the rate dialog. Continue resets the shared final points
 * and sends message 1017 with a start time to Playing.delayHandler. Leave stores the prize, opens
 * the dashboard and sends message 2026 to DashBoard.handler. State is shared through the
 * QuavoniaHelper singleton and those static handlers, each of which is null-checked before use.
 */
package com.selnozo.quavonia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.binding.ScoreboardBinding;
import app.sound.SoundManager;
import app.sound.QuavoniaHelper;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import java.util.Objects;

import model.CardGameState;

import org.json.JSONException;
import org.json.JSONObject;

public class Winner extends BaseAd implements View.OnClickListener {

    public SoundManager soundManager;

    public ScoreboardBinding binding;
    public MagicTextView title;
    public MagicTextView myName, topName, rightName, leftName;
    public MagicTextView ownScore, opponentScore;
    public ImageView opponentTrophy;
    public ImageView myTrophy;
    public MagicTextView myPrize, partnerPrize;
    public MagicTextView opponentPrize1, opponentPrize2;
    public CircularImageView topAvatar;
    public CircularImageView rightAvatar;
    public CircularImageView leftAvatar;
    public MagicTextView continueButton, leaveButton;
    public boolean prizeAwarded = false;
    public int prizeAmount = 0;
    public int countdownSeconds = 15;
    public boolean didWin = false;
    public boolean firstResume = true;
    public CardGameState userProfile = CardGameState.getInstance();

    public QuavoniaHelper gameSettings = QuavoniaHelper.getInstance();
    public ScaleAnimation pulseAnimation;


    /**
     * Counts finished games in preferences and signals DashBoard with message 2045 on every fourth
     * one. Traced, assuming getGameCount returns the value just set: 3 becomes 4, message 2045 is
     * sent and the count is reset to 0. The second test then sees 0 and the dashboard is started,
     * as it is for counts that did not reach 4.
     */
    public final void openDashBoard() {
        PreferenceManager.setGameCount(PreferenceManager.getGameCount() + 1);
        if (PreferenceManager.getGameCount() == 4) {
            if ((DashBoard.handler != null)) {
                Message message = new Message();
                message.what = 2045;
                DashBoard.handler.sendMessage(message);
            }
            PreferenceManager.setGameCount(0);
        }
        if (PreferenceManager.getGameCount() == 4) {
            PreferenceManager.setGameCount(0);
        } else {
            Intent intent = new Intent(getApplicationContext(), DashBoard.class);
            // CLEAR_TOP removes activities stacked above an existing DashBoard instance in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Any missing key makes getString or getInt throw JSONException, which onCreate catches and
     * prints. Views already filled before the failing key keep their new values, and the rest stay
     * as inflated.
     */
    public final void showResults(String text) throws JSONException {
        JSONObject jsonObject;
        jsonObject = new JSONObject(text);

        gameSettings.loadProfileImage(binding.avatarView, Winner.this);
        // Set avatar images; an empty index falls back to the first avatar
        // LEFT
        if (jsonObject.getString("LeftImage").equals("")) {
            leftAvatar.setImageResource(gameSettings.avatarResIds[0]);
        } else {
            // A non-empty value must be a decimal index into avatarResIds. Text that is not a
            // number throws NumberFormatException, which the JSONException catch in onCreate does
            // not handle. An index past the array's end also throws.
            int avatarIndex = Integer.parseInt(jsonObject.getString("LeftImage"));
            leftAvatar.setImageResource(gameSettings.avatarResIds[avatarIndex]);
        }
        //TOP
        if (jsonObject.getString("TopImage").equals("")) {
            topAvatar.setImageResource(gameSettings.avatarResIds[0]);
        } else {
            int avatarIndex = Integer.parseInt(jsonObject.getString("TopImage"));
            topAvatar.setImageResource(gameSettings.avatarResIds[avatarIndex]);
        }
        //RIGHT
        if (jsonObject.getString("RightImage").equals("")) {
            rightAvatar.setImageResource(gameSettings.avatarResIds[0]);
        } else {
            int avatarIndex = Integer.parseInt(jsonObject.getString("RightImage"));
            rightAvatar.setImageResource(gameSettings.avatarResIds[avatarIndex]);
        }
        myName.setText(PreferenceManager.getUserName());
        // Each formatted name is cut to its first 7 characters, so a formatted "ABCDEFGHI" shows
        // as "ABCDEFG". formatName is called up to three times per name.
        topName.setText(String.valueOf(PreferenceManager.formatName(jsonObject.getString("TopName")).length() > 7 ? PreferenceManager.formatName(jsonObject.getString("TopName")).substring(0, 7) : PreferenceManager.formatName(jsonObject.getString("TopName"))));
        leftName.setText(String.valueOf(PreferenceManager.formatName(jsonObject.getString("LeftName")).length() > 7 ? PreferenceManager.formatName(jsonObject.getString("LeftName")).substring(0, 7) : PreferenceManager.formatName(jsonObject.getString("LeftName"))));
        rightName.setText(String.valueOf(PreferenceManager.formatName(jsonObject.getString("RightName")).length() > 7 ? PreferenceManager.formatName(jsonObject.getString("RightName")).substring(0, 7) : PreferenceManager.formatName(jsonObject.getString("RightName"))));
        // Both trick counts are read in every mode, so both keys must be present, but only
        // whistmode uses them to pick the winner.
        int myTeamTricks = jsonObject.getInt("myTricks");
        int opponentTeamTricks = jsonObject.getInt("opponentTricks");
        title.setText(getApplicationContext().getResources().getString(R.string.winner_board));
        // The mode comes from gameSettings.gameMode; for any other value no score, prize or
        // trophy is set and both trophies stay hidden.
        if (gameSettings.gameMode.equals("bidwhistmode")) {
            // In bidwhistmode the scores are shown as given in the JSON strings, and the winner
            // comes from winnerGroup being exactly "mine".
            opponentScore.setText(String.format("%s %s", getApplicationContext().getResources().getString(R.string.points), (jsonObject.getString("SCORE_oppo"))));
            ownScore.setText((String.format("%s %s", getApplicationContext().getResources().getString(R.string.points), (jsonObject.getString("SCORE_my")))));
            System.out.println("_SCORE OF PLAYERS BIDWHISTMODE --->>>  myTotalScore::" + jsonObject.getString("SCORE_my") + "  opponenttotalscore::" + jsonObject.getString("SCORE_oppo") + " winnerDetails::" + jsonObject.getString("winnerGroup"));
            if (jsonObject.getString("winnerGroup").equals("mine")) {
                didWin = true;
                prizeAwarded = true;
                // The prize is kept in prizeAmount so the leave button can hand it on through
                // QuavoniaHelper.lastShownTime. Both seats of the winning team show the formatted
                // prize, and both opponent seats show 0.
                prizeAmount = jsonObject.getInt("prize");
                myPrize.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                partnerPrize.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                opponentPrize1.setText(String.valueOf(0));
                opponentPrize2.setText(String.valueOf(0));
                myTrophy.setVisibility(View.VISIBLE);
                startPulse(myTrophy);
            } else {
                didWin = false;
                // Here a loss leaves prizeAwarded false, while in quavonia mode a loss still sets it
                // true, which changes whether the rate dialog below can show.
                prizeAwarded = false;
                // prizeAmount still receives the prize on a loss, so leaving after a loss passes
                // on the same amount.
                prizeAmount = jsonObject.getInt("prize");
                opponentPrize1.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                opponentPrize2.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                myPrize.setText(String.valueOf(0));
                partnerPrize.setText(String.valueOf(0));
                opponentTrophy.setVisibility(View.VISIBLE);
                startPulse(opponentTrophy);
            }
        } else if (gameSettings.gameMode.equals("whistmode")) {
            System.out.println("test, n  hh bh bh b hb "+myTeamTricks+" ROUND :: " + 0 + " . . . . " + opponentTeamTricks + " ROUND :: " + 0);
            // Quavonia mode shows scores from gameSettings fields rather than the JSON; the continue
            // button resets both to 0.
            opponentScore.setText(String.format("%s %s", getApplicationContext().getResources().getString(R.string.points), String.valueOf(gameSettings.finalOpponentPoints)));
            ownScore.setText(String.format("%s %s", getApplicationContext().getResources().getString(R.string.points), String.valueOf(gameSettings.finalOwnPoints)));
            // The comparison is strict, so a tie counts as a loss: 6 tricks to 6 takes the else
            // branch.
            if (myTeamTricks > opponentTeamTricks) {
                didWin = true;
                System.out.println("test , n  hh bh bh b hb ");
                myPrize.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                partnerPrize.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                prizeAwarded = true;
                prizeAmount = jsonObject.getInt("prize");
                opponentPrize1.setText(String.valueOf(0));
                opponentPrize2.setText(String.valueOf(0));
                myTrophy.setVisibility(View.VISIBLE);
                startPulse(myTrophy);
            } else {
                didWin = false;
                System.out.println("test  , n  hh bh bh b hb ");
                opponentPrize1.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                opponentPrize2.setText(String.valueOf((QuavoniaHelper.formatCoins(jsonObject.getInt("prize")))));
                prizeAwarded = true;
                prizeAmount = jsonObject.getInt("prize");
                myPrize.setText(String.valueOf(0));
                partnerPrize.setText(String.valueOf(0));
                opponentTrophy.setVisibility(View.VISIBLE);
                startPulse(opponentTrophy);
            }
        }
        // The rate dialog needs lastRankIndex above 3, a prize, and no stored RATEUS_NEVER flag;
        // lastRankIndex is reset to 0 only when the dialog is shown.
        if (gameSettings.lastRankIndex > 3) {
            if (prizeAwarded) {
                if (!PreferenceManager.preferences.getBoolean("RATEUS_NEVER", false)) {
                    gameSettings.lastRankIndex = 0;
                    gameSettings.showRateUsDialog(this);
                }
            }
        }
    }

    /**
     * Scales the view from 1.0 to 1.2 around its centre over 500 ms and back again, repeating
     * forever, so one full pulse takes 1 s. The animation is kept in pulseAnimation so finish()
     * can cancel it. Each path through showResults calls this at most once.
     */
    public final void startPulse(ImageView view) {
        pulseAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(500);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(pulseAnimation);
    }

    /**
     * Stops the pulse and dismisses the rate dialog before finishing. Errors are caught so that
     * super.finish() runs anyway.
     */
    @Override
    public void finish() {
        try {
            if (pulseAnimation != null) {
                pulseAnimation.cancel();
            }
            QuavoniaHelper.dismissSafely(gameSettings.rateUsDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    /**
     * Continue clears gameSettings.finalOpponentPoints and finalOwnPoints, which the whistmode
     * scoreboard displays. It then sends {"data":{"time":15000},"en":"GS"} for the default
     * countdownSeconds of 15, with what 1017 and arg1 11111. If building the JSON throws, the
     * sound, message and finish() after the failing put are skipped.
     */
    @Override
    public void onClick(View v) {
        gameSettings.animateView(v);
        if (v == continueButton) {
            gameSettings.finalOpponentPoints = 0;
            gameSettings.finalOwnPoints = 0;
            try {
                JSONObject startData = new JSONObject();
                soundManager.playButtonSound();
                startData.put("time", countdownSeconds * 1000);

                JSONObject data = new JSONObject();
                data.put("data", startData);
                data.put("en", "GS");

                Message message = new Message();
                message.what = 1017;
                message.obj = data;
                message.arg1 = 11111;
                if ((Playing.delayHandler != null))
                    Playing.delayHandler.sendMessage(message);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == leaveButton) {
            soundManager.playButtonSound();
            try {
                // The prize amount is stored in QuavoniaHelper.lastShownTime before the dashboard
                // opens, then message 2026 is sent to it.
                QuavoniaHelper.lastShownTime = prizeAmount;
                // finish() inside openDashBoard does not end this method, so message 2026 is still
                // sent after the dashboard has been started.
                openDashBoard();
                Message message = new Message();
                if ((DashBoard.handler != null)) {
                    message.what = 2026;
                    DashBoard.handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back is ignored, so the two buttons are the only ways out of this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the shared CardGameState instance to the layout before the individual views are
        // looked up.
        binding = (ScoreboardBinding) DataBindingUtil.setContentView(this, R.layout.winner);
        binding.setScoreboardItem(userProfile);
        soundManager = SoundManager.getSharedInstance();
        title = (MagicTextView) findViewById(R.id.winnertitle);
        topAvatar = (CircularImageView) findViewById(R.id.scoreboardimguser2);
        leftAvatar = (CircularImageView) findViewById(R.id.scoreboardimguser3);
        rightAvatar = (CircularImageView) findViewById(R.id.scoreboardimguser4);
        myName = (MagicTextView) findViewById(R.id.scoreboardtxtusername1);
        topName = (MagicTextView) findViewById(R.id.scoreboardtxtusername2);
        leftName = (MagicTextView) findViewById(R.id.scoreboardtxtusername3);
        rightName = (MagicTextView) findViewById(R.id.scoreboardtxtusername4);
        myTrophy = (ImageView) findViewById(R.id.wontrophy);
        opponentTrophy = (ImageView) findViewById(R.id.opponentwontrophy);
        // Both trophies start hidden; showResults makes at most one visible.
        myTrophy.setVisibility(View.GONE);
        opponentTrophy.setVisibility(View.GONE);
        myPrize = (MagicTextView) findViewById(R.id.txtmyprize);
        partnerPrize = (MagicTextView) findViewById(R.id.txtpartnerprize);
        opponentPrize1 = (MagicTextView) findViewById(R.id.txtopponentprize1);
        opponentPrize2 = (MagicTextView) findViewById(R.id.txtopponentprize2);
        ownScore = (MagicTextView) findViewById(R.id.ownscore);
        opponentScore = (MagicTextView) findViewById(R.id.opponenttotalscore);
        continueButton = (MagicTextView) findViewById(R.id.btncuntinue);
        leaveButton = (MagicTextView) findViewById(R.id.leavebtn);
        leaveButton.setEnabled(false);
        continueButton.setEnabled(false);
        // Buttons become usable after a short delay
        new Handler().postDelayed(() -> {
            leaveButton.setEnabled(true);
            continueButton.setEnabled(true);
        }, 1500);
        continueButton.setOnClickListener(this);
        leaveButton.setOnClickListener(this);
        String data;
        try {
            Bundle extras = getIntent().getExtras();
            // With no extras this throws NullPointerException, which the JSONException catch below
            // does not handle.
            Objects.requireNonNull(extras);
            data = extras.getString("DATA");
            showResults(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The rate dialog is dismissed here as well as in finish(), covering destruction paths
        // that do not go through finish().
        QuavoniaHelper.dismissSafely(gameSettings.rateUsDialog);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // showResults runs in onCreate, before the first onResume, so didWin is already set here.
        // firstResume is cleared in both branches, so coming back from the background plays no
        // sound.
        if (firstResume) // the result sound is played only on the first resume
        {
            if (didWin) {
                firstResume = false;
                soundManager.tryWinningSound();
            } else {
                firstResume = false;
                soundManager.tryLosingSound();
            }
        }


    }

}
