package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import audio.SoundTask;
import app.quavonia.callbacks.PlayingCleanupRunnable;
import app.quavonia.callbacks.PlayingPostRunnable;
import app.quavonia.callbacks.PlayingSetupRunnable;
import app.quavonia.callbacks.PlayingTaskRunnable;
import card.game.GameState;
import card.game.RoundState;
import app.sound.SoundManager;
import app.sound.QuavoniaHelper;
import logging.Logger;
import model.BidInfo;
import model.GameSettings;
import model.RoundResult;
import ranking.CardRanker;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import org.json.JSONObject;

public class Playing extends BaseAd implements View.OnClickListener {
    public static Handler delayHandler;
    public static int currentSeat;
    public LinearLayout bidLayout;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public LinearLayout bottomLayout;
    public MagicTextView bidButton2;
    public ImageView animatePlayCard;
    public ImageView clearSlots;
    public ConstraintLayout tableLayout;
    public ImageView handIconC;
    public ConstraintLayout boardLayout;
    public ImageView handIconD;
    public ConstraintLayout bidLayout2;
    public ImageView cardViewSeat2;
    public ConstraintLayout playerPanel4;
    public ImageView cardViewA;
    public ImageView cardViewB;
    public LinearLayout bottomBar;
    public int cumulativeTotal1;
    public ImageView topFrameIcon;
    public int cumulativeTotal2;
    public ImageView kittyIcon;
    public int cumulativeTotal3;
    public int cumulativeTotal4;
    public ImageView cardBackIcon;
    public ImageView leftUserFrame;
    public ImageView closeIcon;
    public CircularImageView avatarTop;
    public CircularImageView avatarView;
    public CircularImageView avatarLeft;
    public CircularImageView avatarBottom;
    public MagicTextView leftScoreText;
    public MagicTextView handCountThree;
    public MagicTextView bidText;
    public MagicTextView infoText;
    public MagicTextView bottomScoreText2;
    public MagicTextView labelText;
    public ImageView cardFaceIcon;
    public ConstraintLayout tableLayout2;
    public ImageView dealIcon;
    public TranslateAnimation slideAnimation;
    public ConstraintLayout bottomPanel;
    public ImageView leftDealer;
    public ImageView resultIcon2;
    public SoundManager soundManager;
    public int cardHeight3;
    public ImageView cardSlotB;
    public ImageView cardSlotF;
    public ImageView cardSlotH;
    public MagicTextView resultText;
    public GameSettings bidInfo;
    public Dialog bidDialog;
    public MagicTextView highText;
    public ImageView trumpIcon;
    public MagicTextView greenDeckCounter;
    public MagicTextView[] bidButtons;
    public final RotateAnimation spinAnimation = new RotateAnimation(-30.0f, 30.0f, 0.5f, 0.5f);
    public final boolean[] seatEnabled = {true, true, true, true};
    public ArrayList<Integer> cardIndices = new ArrayList<>();
    public QuavoniaHelper settings = QuavoniaHelper.getInstance();
    public RoundState gameState;
    public GameState deck;
    public CardRanker adHelper2;
    public ImageView[] coinIcons;
    public String[] suitCodes2;
    public int[] cardDrawables;
    public int[] bidArray;
    public int[][] cardGrid;
    public int[][] cardPositions;
    public ImageView[] cardViews;
    public ArrayList<String> cardCodes;
    public boolean animating;
    public boolean animating2;
    public int[] cardOffsets;
    public float startX;
    public float startY;
    public HashMap<String, String> cardNames;
    public String lastMessage;
    public int highestBid;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, BidInfo> bidEntries;
    public ArrayList<RoundResult> bidRecords;
    public int bidCount3;
    public int bottomOffset;
    public int bidCount4;
    public int cardHeight;
    public int cardGap;
    public int cardSpacing;
    public ImageView[] cardRowTop;
    public ImageView[] cardRowLeft;
    public ImageView[] cardRowRight;
    public ImageView[] bottomCards;
    public boolean cardPlayed;
    public int biddingRound;
    public boolean cardsLocked;
    public int colorNormal;
    public int clearColor;
    public boolean dealPending;
    public boolean biddingDone;
    public boolean allPassed;

    /**
     * Shows one seat's hand face up: seat 1 is the bottom row, 2 the top, 3 the left and 4 the
     * right. Any other seat value only re-lays out the fan without changing images.
     */
    public final void layoutCardRows(int seat, ArrayList<String> cards) {
        ArrayList<String> filtered = this.filterCards(cards);
        int i10;

        if (seat == 2) {
            // All views in the row are hidden first, so slots beyond the current hand size stay
            // hidden.
            for (ImageView cardView : this.cardRowTop) {
                cardView.setVisibility(View.GONE);
            }

            for (int i = 0; i < filtered.size(); ++i) {
                for (int i2 = 0; i2 < this.suitCodes2.length; ++i2) {
                    if (filtered.get(i).contains(this.suitCodes2[i2])) {
                        this.cardRowTop[i].setVisibility(View.VISIBLE);
                        // Cards of the current suit get their image from bidArray and all other
                        // cards from cardDrawables, so both arrays must line up index for index
                        // with suitCodes2.
                        if (filtered.get(i).contains(this.gameState.currentSuit)) {
                            this.cardRowTop[i].setImageResource(this.bidArray[i2]);
                        } else {
                            this.cardRowTop[i].setImageResource(this.cardDrawables[i2]);
                        }
                    }
                }
            }
        } else if (seat == 3) {
            for (ImageView cardView : this.cardRowLeft) {
                cardView.setVisibility(View.GONE);
            }

            for (int i = 0; i < filtered.size(); ++i) {
                for (int i2 = 0; i2 < this.suitCodes2.length; ++i2) {
                    if (filtered.get(i).contains(this.suitCodes2[i2])) {
                        this.cardRowLeft[i].setVisibility(View.VISIBLE);
                        if (filtered.get(i).contains(this.gameState.currentSuit)) {
                            this.cardRowLeft[i].setImageResource(this.bidArray[i2]);
                        } else {
                            this.cardRowLeft[i].setImageResource(this.cardDrawables[i2]);
                        }
                    }
                }
            }
        } else if (seat == 4) {
            for (ImageView cardView : this.cardRowRight) {
                cardView.setVisibility(View.GONE);
            }
            for (int i = 0; i < filtered.size(); ++i) {
                for (int i2 = 0; i2 < this.suitCodes2.length; ++i2) {
                    if (filtered.get(i).contains(this.suitCodes2[i2])) {
                        this.cardRowRight[i].setVisibility(View.VISIBLE);
                        if (filtered.get(i).contains(this.gameState.currentSuit)) {
                            this.cardRowRight[i].setImageResource(this.bidArray[i2]);
                        } else {
                            this.cardRowRight[i].setImageResource(this.cardDrawables[i2]);
                        }
                    }
                }
            }
        } else if (seat == 1) {
            for (ImageView cardView : this.bottomCards) {
                cardView.setVisibility(View.GONE);
            }
            for (int i = 0; i < filtered.size(); ++i) {
                for (int i2 = 0; i2 < this.suitCodes2.length; ++i2) {
                    if (filtered.get(i).contains(this.suitCodes2[i2])) {
                        this.bottomCards[i].setVisibility(View.VISIBLE);
                        if (filtered.get(i).contains(this.gameState.currentSuit)) {
                            this.bottomCards[i].setImageResource(this.bidArray[i2]);
                        } else {
                            this.bottomCards[i].setImageResource(this.cardDrawables[i2]);
                        }
                    }
                }
            }
        }
        // Fan out the cards of every seat: overlap, offset and rotate each one
        for (i10 = 0; i10 < filtered.size(); ++i10) {
            // Card width scales from a 45 px card on a 1280 px-wide screen, and height keeps a
            // 40:70 ratio, so at 1920 px the width is 67 and the height 117.
            int width = 45 * this.settings.screenWidth / 1280;
            int height = 70 * width / 40;
            Object layoutParams = new LinearLayout.LayoutParams(width, height);
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = -(width / 2);
            // Rows in cardPositions and cardGrid are chosen by how many cards are left: a full
            // hand uses row 0 and each card played moves one row down, so both tables need at
            // least as many rows as the largest hand.
            int diff = this.cardPositions.length - filtered.size();
            ((LinearLayout.LayoutParams) layoutParams).topMargin = (height * this.cardPositions[diff][i10]) / 720;
            // The same rotation and layout params go to all four seats at index i10, so each row
            // array must hold at least filtered.size() views.
            this.cardRowLeft[i10].setRotation((float) this.cardGrid[diff][i10]);
            this.cardRowTop[i10].setRotation((float) this.cardGrid[diff][i10]);
            this.cardRowRight[i10].setRotation((float) this.cardGrid[diff][i10]);
            this.bottomCards[i10].setRotation((float) this.cardGrid[diff][i10]);
            this.cardRowLeft[i10].setLayoutParams(((LinearLayout.LayoutParams) layoutParams));
            this.cardRowTop[i10].setLayoutParams(((LinearLayout.LayoutParams) layoutParams));
            this.cardRowRight[i10].setLayoutParams(((LinearLayout.LayoutParams) layoutParams));
            this.bottomCards[i10].setLayoutParams(((LinearLayout.LayoutParams) layoutParams));
        }

        // Bringing the rows to the front first keeps the revealed hands drawn above the table
        // views.
        this.leftLayout.bringToFront();
        this.bidLayout.bringToFront();
        this.rightLayout.bringToFront();
        this.bottomLayout.bringToFront();
        // The side and top rows are rotated as a whole so the cards face their own seat: left 90,
        // top 180, right 270 degrees, while the bottom row stays upright.
        this.leftLayout.setRotation(90.0F);
        this.bidLayout.setRotation(180.0F);
        this.rightLayout.setRotation(270.0F);
        this.tableLayout2.invalidate();
    }

    /**
     * Removes only the first card equal to targetCard, so a duplicate code stays in the list; a
     * card that is absent leaves the list unchanged.
     */
    public final void removeCard(String targetCard, ArrayList<String> playerCards) {
        for (int i = 0; i < playerCards.size(); ++i) {
            String currentCard = playerCards.get(i);
            if (targetCard.equals(currentCard)) {
                playerCards.remove(i);
                break;
            }
        }
    }

    /**
     * Puts the table back to a fresh round: the counters go to zero, both suits go to "N" in both
     * state objects, and every card view and animation is cleared. Any exception is caught and
     * printed, so a reset stopped halfway leaves the later views untouched.
     */
    public final void resetRound2() {
        try {
            this.settings.setTextAll("0", this.highText, this.greenDeckCounter, this.leftScoreText, this.bidText, this.handCountThree, this.bottomScoreText2);
            this.bottomOffset = 0;
            this.bidCount3 = 0;
            this.biddingRound = 0;
            this.cardSpacing = 0;
            this.cardGap = 0;
            this.cardHeight = 0;
            this.bidCount4 = 0;
            this.gameState.trumpSuit = "N";
            this.gameState.currentSuit = "N";
            this.deck.currentSuit = "N";
            this.deck.trumpSuit = "N";
            // cardPlayed starts out true, so the lead-suit dimming in updateCardColors is skipped
            // until play sets it false.
            this.cardPlayed = true;
            this.settings.setVisibilityAll(View.GONE, this.trumpIcon, this.tableLayout, this.bidLayout2, this.boardLayout, this.playerPanel4, this.cardFaceIcon, this.leftDealer, this.dealIcon, this.resultIcon2);
            this.bidEntries.clear();
            this.cardCodes.clear();

            this.highestBid = 0;
            currentSeat = 0;

            // This loop reads cardRowLeft's length but indexes all five view arrays, so they must
            // all be at least that long.
            for (int i = 0; i < this.cardRowLeft.length; ++i) {
                this.cardViews[i].setVisibility(View.GONE);
                this.cardRowLeft[i].setVisibility(View.GONE);
                this.cardRowTop[i].setVisibility(View.GONE);
                this.cardRowRight[i].setVisibility(View.GONE);
                this.bottomCards[i].setVisibility(View.GONE);
            }


            if (this.animatePlayCard.getAnimation() != null) {
                this.animatePlayCard.clearAnimation();
            }

            if (this.clearSlots.getAnimation() != null) {
                this.clearSlots.clearAnimation();
            }

            if (this.handIconC.getAnimation() != null) {
                this.handIconC.clearAnimation();
            }
            if (this.handIconD.getAnimation() != null) {
                this.handIconD.clearAnimation();
            }
            // Resource id 0 clears the background drawable, so no card image from the last round
            // stays on these views.
            this.cardSlotB.setBackgroundResource(0);
            this.animatePlayCard.setBackgroundResource(0);
            this.clearSlots.setBackgroundResource(0);
            this.handIconC.setBackgroundResource(0);
            this.handIconD.setBackgroundResource(0);
            if (this.cardViewSeat2.getAnimation() != null) {
                this.cardViewSeat2.clearAnimation();
            }

            if (this.cardViewA.getAnimation() != null) {
                this.cardViewA.clearAnimation();
            }

            if (this.cardViewB.getAnimation() != null) {
                this.cardViewB.clearAnimation();
            }

            this.cardViewSeat2.setBackgroundResource(0);
            this.cardViewA.setBackgroundResource(0);
            this.cardViewB.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the end-of-trick message: it bumps the trick counter, resets the per-trick state and
     * then, after a delay, moves on to the round result, to the all-passed path or to the next
     * trick.
     */
    public final void handleRoundStart(String gameMessage) {
        ++this.biddingRound;
        // With one card left in the hand, the score board is told through its handler that the
        // round is closing, if that board is active.
        if (this.gameState.playerCards.size() == 1 && ScoreBoard.isActive) {
            Message flagMessage = new Message();
            flagMessage.what = 770077;
            Handler scoreHandler = ScoreBoard.scoreHandler;
            if (scoreHandler != null) {
                scoreHandler.sendMessage(flagMessage);
            }
        }

        this.gameState.trickCount = 0;
        this.gameState.cards.clear();
        this.deck.suitList.clear();
        this.cardsLocked = false;
        this.animating = true;
        this.animating2 = false;
        this.dealPending = false;
        this.gameState.trumpSuit = "N";
        this.deck.currentSuit = "N";

        try {
            // The payload sits under "data": "w" is the winning seat and "hc" a hand count. A
            // missing key throws, and the catch below then skips the whole follow-up step.
            JSONObject jsonObj = new JSONObject(gameMessage).getJSONObject("data");
            int winnerSeat = jsonObj.getInt("w");
            int playerCardsLeft = jsonObj.getInt("hc");
            this.highlightSeat(0);
            this.setWinnerSeat(winnerSeat);

            SoundManager sound = this.soundManager;
            Objects.requireNonNull(sound);
            try {
                // Play the trick sound only when sound is on
                if (SoundManager.soundPool != null && PreferenceManager.isSoundOn()) {
                    sound.handler.post(new SoundTask(sound, 4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            (new Handler()).postDelayed(new PlayingPostRunnable(this, winnerSeat, playerCardsLeft), 600L);

            // A finished round that was bid on goes to scoring; in bid quavonia mode every hand is
            // laid face up first. The 2 s delay leaves time to see the cards.
            if (!this.allPassed && this.isRoundOver()) {
                this.notifyScoreBoard();
                this.biddingDone = true;
                this.setBidding(false);
                if (this.settings.lastMessage.equals("bidwhist_mode")) {
                    this.notifyScoreBoard();
                    this.resultText.bringToFront();
                    this.layoutCardRows(2, this.gameState.seat2Cards);
                    this.layoutCardRows(3, this.gameState.seat3Cards);
                    this.layoutCardRows(4, this.gameState.seat4Cards);
                    this.layoutCardRows(1, this.gameState.playerCards);
                }
                (new Handler()).postDelayed(new PlayingCleanupRunnable(this, 4), 2000L);
            } else if (this.allPassed && this.gameState.playerCards.size() == 0) {
                (new Handler()).postDelayed(new PlayingTaskRunnable(this, 3), 2000L);
            } else {
                (new Handler()).postDelayed(new PlayingSetupRunnable(this, 3), 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true if the hand can follow trump: a card of the trump suit, any current-suit card
     * when trump is "J", or any "J" card when trump equals the current suit.
     */
    public final boolean hasTrumpCard() {
        for (int i = 0; i < this.gameState.playerCards.size(); ++i) {
            if (this.gameState.playerCards.get(i).contains(this.gameState.trumpSuit)) {
                return true;
            } else if (this.gameState.trumpSuit.equals("J") && this.gameState.playerCards.get(i).contains(this.gameState.currentSuit)) {
                return true;
            } else if (this.gameState.trumpSuit.equals(this.gameState.currentSuit) && this.gameState.playerCards.get(i).contains("J")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the last score record, or adds a new one if there is none, with the bid label and
     * trump and zeroed round scores. In quavonia mode the label is a fixed "(7)".
     */
    public final void updateBidRecord() {

        RoundResult lastEntry;
        if (this.bidRecords.size() > 0) {
            lastEntry = this.bidRecords.get(this.bidRecords.size() - 1);
        } else {
            lastEntry = new RoundResult();
        }

        if (this.settings.lastMessage.equals("bidwhist_mode")) {
            lastEntry.label = "(-" + this.bidInfo.bidValue + "/" + this.bidInfo.bidValue + ")";
        } else {
            lastEntry.label = "(7)";
        }

        lastEntry.trump = this.gameState.currentSuit;
        lastEntry.roundScore1 = 0;
        lastEntry.roundScore2 = 0;
        lastEntry.roundScore3 = 0;
        lastEntry.roundScore4 = 0;
        lastEntry.leftUserName = this.cardNames.get("left_user_name");
        lastEntry.rightUserName = this.cardNames.get("right_user_name");
        if (this.bidRecords.size() > 0) {
            this.bidRecords.set(this.bidRecords.size() - 1, lastEntry);
        } else {
            this.bidRecords.add(lastEntry);
        }
    }

    /**
     * Bid 1 opens the bid dialog with every bid button enabled; any other value shows the bid
     * result after 1.5 s, but only if delayHandler still exists.
     */
    public final void updateBidButtons(int bid2) {
        if (bid2 == 1) {
            this.lastMessage = this.gameState.bidOrder;
            for (MagicTextView bidButton : this.bidButtons) {
                bidButton.setBackgroundResource(R.drawable.bidenblebtn);
                bidButton.setEnabled(true);
            }

            Logger.error("Playing → " + bidEntries.toString());
            // The button is disabled only when seats 2, 3 and 4 have all bid and no bid order is
            // set yet.
            if (this.bidEntries.containsKey(2) && this.bidEntries.containsKey(3) && this.bidEntries.containsKey(4) && this.gameState.bidOrder.equals("")) {
                this.bidButton2.setEnabled(false);
                this.bidButton2.setBackgroundResource(R.drawable.nobtn);
            } else {
                // Once all three other seats are marked ready, the highest bid starts again from 0
                // before the counts are refreshed.
                if (this.bidEntries.get(Integer.valueOf(2)) != null && this.bidEntries.get(Integer.valueOf(3)) != null && this.bidEntries.get(Integer.valueOf(4)) != null && this.bidEntries.get(2).ready && this.bidEntries.get(Integer.valueOf(3)).ready && this.bidEntries.get(Integer.valueOf(4)).ready) {
                    this.highestBid = 0;
                }

                this.updateBidCounts(this.highestBid);
                this.bidButton2.setEnabled(true);
                this.bidButton2.setBackgroundResource(R.drawable.nobtn);
                if (this.bidEntries.containsKey(2) && this.bidEntries.containsKey(3) && this.bidEntries.containsKey(4) && this.gameState.bidOrder.equals("") && this.bidEntries.get(2).ready && this.bidEntries.get(Integer.valueOf(3)).ready && this.bidEntries.get(Integer.valueOf(4)).ready) {
                    this.bidButton2.setEnabled(false);
                    this.bidButton2.setBackgroundResource(R.drawable.nobtn);
                }
            }

            if (this.bidEntries.containsKey(2) && this.bidEntries.containsKey(3) && this.bidEntries.containsKey(4) && this.bidEntries.get(Integer.valueOf(2)).ready && this.bidEntries.get(Integer.valueOf(3)).ready && this.bidEntries.get(Integer.valueOf(4)).ready) {
                Logger.debug("<<<<<CARDS VAL : USER " + this.bidEntries.get(Integer.valueOf(2)).ready + "  " + this.bidEntries.get(Integer.valueOf(3)).ready + "  " + this.bidEntries.get(Integer.valueOf(4)).ready);
                this.bidButton2.setEnabled(false);
                this.bidButton2.setBackgroundResource(R.drawable.nobtn);
            }

            // The dialog is not shown while the activity is finishing, and not shown a second time
            // if it is already open.
            if (!this.isFinishing()) {
                if (this.bidDialog != null && !this.bidDialog.isShowing()) {
                    Dialog dialog = this.bidDialog;
                    this.settings.showDialogSafely(this, dialog);
                }
            }
            this.bottomBar.bringToFront();
        } else if (delayHandler != null) {
            delayHandler.postDelayed(() -> showBidResult(bid2), 1500L);
        }
    }

    /**
     * Repaints the player's hand. Base images come first, then current-suit images, then trump
     * tinting, then lead-suit dimming, and each pass overrides the one before.
     */
    public final void updateCardColors(int cardColor) {
        try {
            for (int i = 0; i < gameState.playerCards.size(); ++i) {
                for (int j = 0; j < suitCodes2.length; ++j) {
                    if (gameState.playerCards.get(i).contains(suitCodes2[j])) {
                        cardViews[i].setImageResource(cardDrawables[j]);
                    }
                }
            }
            if (!gameState.currentSuit.equals("N")) {
                for (int i = 0; i < gameState.playerCards.size(); ++i) {
                    for (int j = 0; j < suitCodes2.length; ++j) {
                        if (gameState.playerCards.get(i).contains(gameState.currentSuit) && gameState.playerCards.get(i).contains(suitCodes2[j])) {
                            cardViews[i].setImageResource(bidArray[j]);
                        }
                    }
                }
            }
            if (!gameState.trumpSuit.equals("N")) {
                for (int i = 0; i < gameState.playerCards.size(); ++i) {
                    if (gameState.playerCards.get(i).contains(gameState.trumpSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (gameState.trumpSuit.equals(gameState.currentSuit) && gameState.playerCards.get(i).contains("J")) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (gameState.trumpSuit.equals("J") && gameState.playerCards.get(i).contains(gameState.currentSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (hasTrumpCard()) {
                        cardViews[i].setColorFilter(colorNormal);
                    } else {
                        cardViews[i].setColorFilter(clearColor);
                    }
                }
            }
            // While cardPlayed is false only current-suit cards stay clear, and this replaces the
            // trump tinting above.
            if (!cardPlayed) {
                for (int i = 0; i < gameState.playerCards.size(); ++i) {
                    if (gameState.playerCards.get(i).contains(gameState.currentSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else {
                        cardViews[i].setColorFilter(colorNormal);
                    }
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When shown, the player's hand is first replaced by its filtered list. All card views are
     * then made visible, including slots past the hand size.
     */
    public final void setCardsVisible(boolean ischecked) {
        if (ischecked) {
            gameState.playerCards = filterCards(gameState.playerCards);
            for (int i = 0; i < gameState.playerCards.size(); ++i) {
                for (int j = 0; j < suitCodes2.length; ++j) {
                    if (gameState.playerCards.get(i).contains(suitCodes2[j])) {
                        cardViews[i].setImageResource(cardDrawables[j]);
                    }
                }
            }
            for (ImageView cardView: cardViews) {
                cardView.setVisibility(View.VISIBLE);
            }
        } else {
            for (ImageView cardViews : cardViews) {
                cardViews.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Completes the last score record with the seat counts, coins, names, avatar tags and a bid
     * string for the winning seat, then adds its round scores into the running totals.
     */
    public final void recordScore() {
        RoundResult lastEntry;
        if (this.bidRecords.size() > 0) {
            lastEntry = this.bidRecords.get(this.bidRecords.size() - 1);
        } else {
            lastEntry = new RoundResult();
        }

        lastEntry.trump = this.gameState.currentSuit;
        if (this.settings.lastMessage.equals("whistmode")) {
            lastEntry.label = "(" + this.bidInfo.bidValue + ")";
        } else {
            lastEntry.label = "(-" + this.bidInfo.bidValue + "/" + this.bidInfo.bidValue + ")";
        }
        lastEntry.bidText1 = "-";
        lastEntry.bidText2 = "-";
        lastEntry.bidText3 = "-";
        lastEntry.bidText4 = "-";
        lastEntry.count1 = this.bidCount4;
        lastEntry.count2 = this.cardHeight;
        lastEntry.count3 = this.cardGap;
        lastEntry.count4 = this.cardSpacing;
        lastEntry.coins = PreferenceManager.getCoins();
        lastEntry.leftUserName = this.infoText.getText().toString();
        lastEntry.rightUserName = this.labelText.getText().toString();
        lastEntry.hasBonus = 0;
        // The avatar tags are cast to Integer, so a tag that is not an Integer throws here.
        lastEntry.leftTag = (Integer) this.avatarLeft.getTag();
        lastEntry.viewTag = (Integer) this.avatarView.getTag();
        lastEntry.bottomTag = (Integer) this.avatarBottom.getTag();
        String arrowImage;
        if (this.gameState.bidOrder.equals("order_up")) {
            arrowImage = "uparrow";
        } else if (this.gameState.bidOrder.equals("order_down")) {
            arrowImage = "downarrow";
        } else {
            arrowImage = "  NT";
        }

        if (currentSeat == 1) {
            // The bid text is built as the bid value plus an inline image tag naming the arrow,
            // for example "8[img src=uparrow/]".
            lastEntry.bidText1 = this.highestBid + "[img src=" + arrowImage + "/]";
        } else if (currentSeat == 2) {
            lastEntry.bidText2 = this.highestBid + "[img src=" + arrowImage + "/]";
        } else if (currentSeat == 3) {
            lastEntry.bidText3 = this.highestBid + "[img src=" + arrowImage + "/]";
        } else if (currentSeat == 4) {
            lastEntry.bidText4 = this.highestBid + "[img src=" + arrowImage + "/]";
        }

        // updateBidRecord sets the round scores to 0 and nothing here changes them, so the totals
        // only move if the record's scores were set somewhere else in between.
        this.cumulativeTotal1 += lastEntry.roundScore1;
        this.cumulativeTotal2 += lastEntry.roundScore2;
        this.cumulativeTotal3 += lastEntry.roundScore3;
        this.cumulativeTotal4 += lastEntry.roundScore4;

        lastEntry.total1 = this.cumulativeTotal1;
        lastEntry.total2 = this.cumulativeTotal2;
        lastEntry.total3 = this.cumulativeTotal3;
        lastEntry.total4 = this.cumulativeTotal4;

        if (this.bidRecords.size() > 0) {
            this.bidRecords.set(this.bidRecords.size() - 1, lastEntry);
        } else {
            this.bidRecords.add(lastEntry);
        }
    }

    /**
     * When the delay handler exists, its callbacks are removed and it is set to null. When it is
     * already null, the launcher activity is started again with CLEAR_TOP before the activity
     * finishes.
     */
    @Override
    public void finish() {
        try {
            if (settings.alertDialog != null && settings.alertDialog.isShowing()) {
                QuavoniaHelper.dismissSafely(settings.alertDialog);
            }
            if (delayHandler != null) {
                // The token passed is the handler itself, so only callbacks and messages posted
                // with that object as token are removed.
                delayHandler.removeCallbacksAndMessages(delayHandler);
                delayHandler = null;
            } else {
                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                if (mStartActivity != null) {
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(mStartActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

}
