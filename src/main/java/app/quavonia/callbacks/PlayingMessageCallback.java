/*
 * Handles Handler messages for one of two screens, picked by the type given at construction: type
 * 0 treats the target as Playing, and any other type treats it as Profile. For Playing, what 2009
 * returns to the dashboard with a low-chip flag, and what 1017 resets state for a fresh game (arg1
 * 11111) or the next round (arg1 22222). What 2027 refreshes the chip count in the left score
 * text. The fresh-game path zeroes all totals and starts at once if the chips cover
 * Playing.tableBet, while the next-round path keeps the totals and schedules the next step after
 * 1200 ms. Every branch returns false, so the Handler still runs its own handleMessage afterwards.
 */
package app.quavonia.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.DashBoard;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.Profile;
import com.selnozo.quavonia.R;
import com.utils.PreferenceManager;

import app.sound.QuavoniaHelper;
import card.game.GameState;
import card.game.RoundState;

public final class PlayingMessageCallback implements Handler.Callback {
    /**
     * Selects the branch in handleMessage: 0 for Playing, any other value for Profile.
     */
    public final int type;
    /**
     * Stored as Object and cast in handleMessage, so a target that does not match the type throws
     * ClassCastException.
     */
    public final Object target;

    public PlayingMessageCallback(BaseAd ad, int type) {
        this.type = type;
        this.target = ad;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        switch (this.type) {
            case 0: {
                Playing playing = (Playing) this.target;
                int what = msg.what;
                // 2009 means too few chips: flag the dashboard to show the low-chip notice for
                // the bet, then go back to it.
                if (what == 2009) {
                    QuavoniaHelper.showLowChips = true;
                    QuavoniaHelper.requiredChips = Playing.tableBet;
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing DashBoard to the top of the task
                    // and drops the activities above it, and finish then closes this screen as
                    // well.
                    Intent intent = new Intent(playing.getApplicationContext(), DashBoard.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    playing.startActivity(intent);
                    playing.finish();
                } else if (what == 1017) {
                    int arg1 = msg.arg1;
                    if (arg1 == 11111) {
                        // a new game starts from the first round
                        try {
                            playing.myRoundScores.clear();
                            playing.opponentRoundScores.clear();
                            // The games-played counter goes up on a fresh game and again on every
                            // next round.
                            PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);
                            playing.setCardsVisible(false);
                            playing.roundState.trickCards.clear();
                            playing.resetCards(true);
                            playing.roundNumber = 1;
                            // Example: roundNumber 1 renders as "Round" with a white "1" on the
                            // next line.
                            String roundHtml = "Round<br><font color=\"#ffffff\"> " + playing.roundNumber + "</font>";
                            playing.roundText.setText(Html.fromHtml(roundHtml));
                            playing.betText.setText(playing.getApplicationContext().getResources().getString(R.string.bet_));
                            playing.savedBidOrder = "";
                            playing.isGameOver = false;
                            playing.biddingDone = false;
                            // Every running total goes back to zero here, unlike the next-round
                            // branch, which keeps the cumulative totals for the score texts.
                            playing.points_mine_total = 0;
                            playing.points_opponent_total = 0;
                            playing.dealCount = 0;
                            playing.trickCount = 0;
                            playing.biddingRound = 0;
                            playing.cumulativeTotal2 = 0;
                            playing.cumulativeTotal1 = 0;
                            playing.cumulativeTotal4 = 0;
                            playing.cumulativeTotal3 = 0;
                            GameState state = playing.botGameState;
                            state.currentSuit = "";
                            state.trumpSuit = "";
                            // The own avatar and the bid and pass buttons are disabled during the
                            // reset, and PlayingServiceRunnable type 0 enables the own avatar
                            // again.
                            playing.ownAvatar.setEnabled(false);
                            playing.bidButton.setEnabled(false);
                            playing.passButton.setEnabled(false);
                            playing.quavoniaHelper.setVisibilityAll(View.VISIBLE, playing.ownAvatar, playing.topAvatar, playing.rightAvatar, playing.leftAvatar);
                            playing.quavoniaHelper.setVisibilityAll(View.INVISIBLE, playing.winnerFrame, playing.trumpDeclaredImage);
                            playing.botGameState.currentTrick.clear();
                            playing.roundState.trickCards.clear();
                            playing.botGameState.cards.clear();
                            GameState currentState = playing.botGameState;
                            RoundState roundState = playing.roundState;
                            // turnLocked is static on Playing, so clearing it resets the
                            // class-wide flag rather than a field of this instance.
                            Playing.turnLocked = false;
                            roundState.active = false;
                            currentState.started = false;
                            playing.resetTable();
                            // The four trick counters and the four solo scores all show "0" at the
                            // start of a fresh game.
                            playing.quavoniaHelper.setTextAll("0", playing.topTricksText, playing.rightTricksText, playing.ownTricksText, playing.leftTricksText,
                                    playing.soloScoreTop, playing.soloScoreRight, playing.soloScoreBottom, playing.soloScoreLeft);
                            playing.resultText.setText("");
                            // Resource id 0 leaves the trump image with no drawable.
                            playing.trumpDeclaredImage.setImageResource(0);
                            // A new game needs at least the bet in chips. Otherwise the dashboard
                            // is told (2009, arg1 1) if it has a live handler, and this screen
                            // closes anyway.
                            if (PreferenceManager.getChips() >= Playing.tableBet) {
                                playing.startNewGame();
                            } else {
                                Message lowChipsMessage = new Message();
                                lowChipsMessage.what = 2009;
                                lowChipsMessage.arg1 = 1;
                                Handler dashBoardHandler = DashBoard.handler;
                                if (dashBoardHandler != null) {
                                    dashBoardHandler.sendMessage(lowChipsMessage);
                                }
                                playing.finish();
                            }
                        } catch (Exception e) {
                            // An exception anywhere in the reset is printed and swallowed, and the
                            // screen keeps whatever state the steps before it reached.
                            e.printStackTrace();
                        }
                    } else if (arg1 == 22222) {
                        // the next round of the running game
                        playing.roundNumber++;
                        String roundHtml = "Round<br> <font color=\"#ffffff\"> " + playing.roundNumber + "</font>";
                        playing.roundText.setText(Html.fromHtml(roundHtml));
                        logging.Logger.log("Playing Screen  GAMESTART 2222:::");
                        try {
                            // Unlike the fresh game, this branch leaves the cumulative totals and
                            // the total points untouched.
                            PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);
                            playing.setCardsVisible(false);
                            playing.roundState.trickCards.clear();
                            playing.resetCards(true);
                            playing.savedBidOrder = "";
                            playing.biddingRound = 0;
                            playing.trickCount = 0;
                            playing.ownAvatar.setEnabled(false);
                            playing.bidButton.setEnabled(false);
                            playing.passButton.setEnabled(false);
                            GameState state = playing.botGameState;
                            state.currentSuit = "";
                            state.trumpSuit = "";
                            // The trick counters are zeroed only when resetTricksEachRound is set;
                            // otherwise the previous round's counts stay on screen.
                            if (playing.resetTricksEachRound) {
                                playing.quavoniaHelper.setTextAll("0", playing.topTricksText, playing.rightTricksText, playing.ownTricksText, playing.leftTricksText);
                            }
                            // The solo scores show the running cumulative totals, mapped as top to
                            // 3, right to 4, bottom to 1 and left to 2.
                            playing.soloScoreTop.setText(String.valueOf(playing.cumulativeTotal3));
                            playing.soloScoreRight.setText(String.valueOf(playing.cumulativeTotal4));
                            playing.soloScoreBottom.setText(String.valueOf(playing.cumulativeTotal1));
                            playing.soloScoreLeft.setText(String.valueOf(playing.cumulativeTotal2));
                            playing.quavoniaHelper.setVisibilityAll(View.VISIBLE, playing.ownAvatar, playing.topAvatar, playing.rightAvatar, playing.leftAvatar);
                            playing.quavoniaHelper.setVisibilityAll(View.INVISIBLE, playing.winnerFrame, playing.trumpDeclaredImage);
                            playing.botGameState.currentTrick.clear();
                            playing.roundState.trickCards.clear();
                            playing.botGameState.cards.clear();
                            playing.resetTable();
                            RoundState roundState = playing.roundState;
                            playing.trumpChosen = false;
                            Playing.turnLocked = false;
                            roundState.active = false;
                            playing.biddingDone = false;
                            playing.cardSelected = false;
                            playing.isGameOver = false;
                            playing.resultText.setText("");
                            playing.trumpDeclaredImage.setImageResource(0);
                            try {
                                // After 1200 ms a blocked table posts PlayingActionRunnable step
                                // 3. Otherwise it posts PlayingRoundRunnable step 2, which reaches
                                // decideTurn through PlayingScoreRunnable type 3. isBlocked is set
                                // by PlayingRoundRunnable type 6 when a game ends.
                                if (playing.isBlocked) {
                                    // A Handler made with no arguments posts to the looper of the
                                    // thread running this callback.
                                    new Handler().postDelayed(new PlayingActionRunnable(playing, 3), 1200L);
                                } else {
                                    new Handler().postDelayed(new PlayingRoundRunnable(playing, 2), 1200L);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (what == 2027) {
                    // Shows the same formatted chip balance that PlayingScoreRunnable type 5
                    // writes.
                    playing.soloScoreLeft.setText("" + QuavoniaHelper.formatCoins(PreferenceManager.getChips()));
                }
                return false;
            }
            default: {
                // Profile branch: message what 10 makes arg1 the only true entry among permissions
                // 0 to 9.
                Profile profile = (Profile) this.target;
                if (msg.what == 10) {
                    int position = msg.arg1;
                    // All ten flags are cleared before arg1 is set; for example, arg1 3 leaves
                    // only index 3 true.
                    for (int i = 0; i < 10; i++) {
                        profile.permissions.set(i, false);
                    }
                    profile.permissions.set(position, true);
                }
                return false;
            }
        }


    }
}
