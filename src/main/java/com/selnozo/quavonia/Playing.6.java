package com.selnozo.quavonia;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.utils.MagicTextView;
import java.util.ArrayList;
import java.util.HashMap;
import app.quavonia.callbacks.PlayingSetupRunnable;
import app.quavonia.callbacks.PlayingTurnRunnable;

import card.game.GameState;
import card.game.RoundState;
import bid.BidInfo;

/**
 * Activity for the trick-playing phase; per-seat bid results are read from bidRecords, keyed by
 * seat number 1 to 4.
 */
public class Playing extends BaseAd implements View.OnClickListener {

    public RoundState gameState;

    public GameState deck;
    public int bidCount4;
    public int bidValue;
    public ArrayList<String> cardCodes;
    public int bidBase;
    public boolean animating2;
    public int[][] bidMatrix;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, BidInfo> bidRecords;

    // ── View references ────────────────────────────────────────────
    public FrameLayout bottomFrame;

    public ImageView backIcon, nextButton, cardSlotD, cardSlotB, avatarIcon;
    public ImageView bottomIcon, leftArrowIcon, bottomArrowIcon, kittyIcon;
    public ImageView bidArrow4, bidArrow3, bidArrow1;
    public ImageView goldIcon, hintIcon, centerCardView, frontIcon;
    public MagicTextView actionButton;
    public MagicTextView bottomBidText, topBidText, leftBidText, rightBidText;
    public MagicTextView bidText4, bidText3, bidText1;
    public LinearLayout leftLayout, rightLayout;
    public ConstraintLayout resultLayout;
    public ConstraintLayout boardLayout, tableLayout, bidLayout2, playerPanel4;
    public ConstraintLayout bottomLayout2;
    public CardAdapter listAdapter;

    // Shows the bid of a seat (1 bottom, 2 left, 3 top, 4 right) and slides the trump marker into place.
    public final void showBidForSeat(int seatType) {

        // Seat 1 never overwrites the trump; only bids from seats 2, 3 and 4 copy their suit into
        // both the round state and the deck, so both stay in step.
        if (seatType != 1) {
            // Every later trumpCode read in this method relies on this assignment, so a seat other
            // than 1 must have a record with a non-null suit or the switch statements below throw.
            gameState.trumpCode = bidRecords.get(seatType).suit;
            deck.trumpSuit = bidRecords.get(seatType).suit;
        }

        if (seatType == 2) {
            leftBidText.setText("Bid " + bidRecords.get(2).value + " : ");
            bidValue = bidRecords.get(2).value;

            // A switch on a String throws NullPointerException when order is null, so every record
            // must carry some order value, even one that matches neither case.
            switch (bidRecords.get(2).order) {
                case "order_up":
                    leftArrowIcon.setImageResource(R.drawable.upsidearrow);
                    leftArrowIcon.setTag("up");
                    break;
                case "order_down":
                    leftArrowIcon.setImageResource(R.drawable.downsidearrow);
                    leftArrowIcon.setTag("down");
                    break;
                // The inner automatic check can only match values the cases above already took, so
                // in practice this branch only logs and sets the bid text when the value is
                // non-zero.
                default:
                    Logger.log("CASE NAI AVTO : LEFT  ");
                    if (bidRecords.get(2).automatic) {
                        Logger.log("CASE NAI AVTO : LEFT  " + bidRecords.get(2).order);
                        if (bidRecords.get(2).order.equals("order_up")) {
                            leftArrowIcon.setImageResource(R.drawable.upsidearrow);
                            leftArrowIcon.setTag("up");
                        } else if (bidRecords.get(2).order.equals("order_down")) {
                            leftArrowIcon.setImageResource(R.drawable.downsidearrow);
                            leftArrowIcon.setTag("down");
                        }
                    }
                    if (bidRecords.get(2).value != 0) {
                        bidText1.setText("Bid " + bidRecords.get(2).value + " : ");
                    }
                    break;
            }

            bidLayout2.setVisibility(View.VISIBLE);

            // An automatic bid shows the uptown or downtown label and arrow; any other bid shows
            // the trump suit icon chosen from trumpCode.
            if (bidRecords.get(seatType).automatic) {
                if (bidRecords.get(seatType).order.equals("order_up")) {
                    bidText1.setText("UPTOWN : ");
                    bidArrow1.setImageResource(R.drawable.upsidearrow);
                    leftArrowIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow1.setVisibility(View.VISIBLE);
                } else if (bidRecords.get(seatType).order.equals("order_down")) {
                    bidText1.setText("DOWNTOWN : ");
                    bidArrow1.setImageResource(R.drawable.downsidearrow);
                    leftArrowIcon.setImageResource(R.drawable.downsidearrow);
                    bidArrow1.setVisibility(View.VISIBLE);
                }
            } else {
                bidText1.setText("TRUMP ");
                // Codes F, K, L and S select club, spade, heart and diamond icons; any other code
                // leaves bidArrow1 with its previous image.
                switch (gameState.trumpCode) {
                    case "F":
                        bidArrow1.setImageResource(R.drawable.smallclubicon);
                        break;
                    case "K":
                        bidArrow1.setImageResource(R.drawable.smallspadeicon);
                        break;
                    case "L":
                        bidArrow1.setImageResource(R.drawable.smallhearticon);
                        break;
                    case "S":
                        bidArrow1.setImageResource(R.drawable.smalldiamondicon);
                        break;
                }
            }

            // Suit codes are tested before noTrump, so the no-trump icon appears only when
            // trumpCode matches none of the four suit letters and noTrump is set.
            if (gameState.trumpCode.equals("L")) {
                cardSlotB.setBackgroundResource(R.drawable.heartcoloricon);
                cardSlotD.setImageResource(R.drawable.heartcoloricon);
            } else if (gameState.trumpCode.equals("K")) {
                cardSlotB.setBackgroundResource(R.drawable.spadecoloricon);
                cardSlotD.setImageResource(R.drawable.spadecoloricon);
            } else if (gameState.trumpCode.equals("S")) {
                cardSlotB.setBackgroundResource(R.drawable.diamondcoloricon);
                cardSlotD.setImageResource(R.drawable.diamondcoloricon);
            } else if (gameState.trumpCode.equals("F")) {
                cardSlotB.setBackgroundResource(R.drawable.clubcoloricon);
                cardSlotD.setImageResource(R.drawable.clubcoloricon);
            } else if (gameState.noTrump) {
                cardSlotB.setBackgroundResource(R.drawable.ntcoloricon);
                cardSlotD.setImageResource(R.drawable.ntcoloricon);
            }

            // Offset from bottomFrame to cardSlotB in screen coordinates; for example slot at
            // x=600 and frame at x=200 gives a 400 px slide to the right.
            float deltaX = getAbsoluteLeft(cardSlotB) - getAbsoluteLeft(bottomFrame);
            float deltaY = getViewTopOnScreen(cardSlotB) - getViewTopOnScreen(bottomFrame);
            TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            slideAnim.setDuration(500L);
            // With fill-after off the frame snaps back to its layout position when the 500 ms
            // slide ends, so the slide is only a visual cue.
            slideAnim.setFillAfter(false);
            // Running animations are cleared first so a new slide does not stack on one still in
            // progress.
            if (bottomFrame.getAnimation() != null) bottomFrame.clearAnimation();
            if (avatarIcon.getAnimation() != null) avatarIcon.clearAnimation();
            bottomFrame.startAnimation(slideAnim);

        } else if (seatType == 4) {
            rightBidText.setText("Bid " + bidRecords.get(4).value + " : ");
            bidValue = bidRecords.get(4).value;
            playerPanel4.setVisibility(View.VISIBLE);

            // Seat 4 draws its arrow into bottomIcon, not into an icon on the right panel.
            switch (bidRecords.get(4).order) {
                case "order_up":
                    bottomIcon.setImageResource(R.drawable.upsidearrow);
                    bottomIcon.setTag("up");
                    break;
                case "order_down":
                    bottomIcon.setImageResource(R.drawable.downsidearrow);
                    bottomIcon.setTag("down");
                    break;
                default:
                    Logger.log("CASE NAI AVTO : RIGHT  ");
                    if (bidRecords.get(4).automatic) {
                        Logger.log("CASE NAI AVTO : RIGHT  " + bidRecords.get(4).order);
                        if (bidRecords.get(4).order.equals("order_up")) {
                            bottomIcon.setImageResource(R.drawable.upsidearrow);
                            bottomIcon.setTag("up");
                        } else if (bidRecords.get(4).order.equals("order_down")) {
                            bottomIcon.setImageResource(R.drawable.downsidearrow);
                            bottomIcon.setTag("down");
                        }
                    }
                    if (bidRecords.get(4).value != 0) {
                        bidText4.setText("Bid " + bidRecords.get(4).value + " : ");
                    }
                    break;
            }

            if (bidRecords.get(seatType).automatic) {
                if (bidRecords.get(seatType).order.equals("order_up")) {
                    bidText4.setText("UPTOWN : ");
                    bidArrow4.setImageResource(R.drawable.upsidearrow);
                    bottomIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow4.setVisibility(View.VISIBLE);
                } else if (bidRecords.get(seatType).order.equals("order_down")) {
                    bidText4.setText("DOWNTOWN : ");
                    bidArrow4.setImageResource(R.drawable.downsidearrow);
                    bottomIcon.setImageResource(R.drawable.downsidearrow);
                    bidArrow4.setVisibility(View.VISIBLE);
                }
            } else {
                bidText4.setText("TRUMP ");
                switch (gameState.trumpCode) {
                    case "F":
                        bidArrow4.setImageResource(R.drawable.smallclubicon);
                        break;
                    case "K":
                        bidArrow4.setImageResource(R.drawable.smallspadeicon);
                        break;
                    case "L":
                        bidArrow4.setImageResource(R.drawable.smallhearticon);
                        break;
                    case "S":
                        bidArrow4.setImageResource(R.drawable.smalldiamondicon);
                        break;
                }
            }

            if (gameState.trumpCode.equals("L")) {
                cardSlotB.setBackgroundResource(R.drawable.heartcoloricon);
                cardSlotD.setImageResource(R.drawable.heartcoloricon);
            } else if (gameState.trumpCode.equals("K")) {
                cardSlotB.setBackgroundResource(R.drawable.spadecoloricon);
                cardSlotD.setImageResource(R.drawable.spadecoloricon);
            } else if (gameState.trumpCode.equals("S")) {
                cardSlotB.setBackgroundResource(R.drawable.diamondcoloricon);
                cardSlotD.setImageResource(R.drawable.diamondcoloricon);
            } else if (gameState.trumpCode.equals("F")) {
                cardSlotB.setBackgroundResource(R.drawable.clubcoloricon);
                cardSlotD.setImageResource(R.drawable.clubcoloricon);
            } else if (gameState.noTrump) {
                cardSlotB.setBackgroundResource(R.drawable.ntcoloricon);
                cardSlotD.setImageResource(R.drawable.ntcoloricon);
            }

            float deltaX = getAbsoluteLeft(cardSlotB) - getAbsoluteLeft(bottomFrame);
            float deltaYOff = getViewTopOnScreen(cardSlotB) - getViewTopOnScreen(bottomFrame);
            TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaYOff);
            slideAnim.setDuration(500L);
            slideAnim.setFillAfter(false);
            if (bottomFrame.getAnimation() != null) bottomFrame.clearAnimation();
            if (avatarIcon.getAnimation() != null) avatarIcon.clearAnimation();
            bottomFrame.startAnimation(slideAnim);

        } else if (seatType == 3) {
            topBidText.setText("Bid " + bidRecords.get(3).value + " : ");
            bidValue = bidRecords.get(3).value;

            // Seat 3 sets bidText3 before the switch as well, so a non-zero value is written even
            // when order matches a case.
            if (bidRecords.get(3).value != 0) {
                bidText3.setText("Bid " + bidRecords.get(3).value + " : ");
            }
            boardLayout.setVisibility(View.VISIBLE);

            switch (bidRecords.get(3).order) {
                case "order_up":
                    kittyIcon.setImageResource(R.drawable.upsidearrow);
                    kittyIcon.setTag("up");
                    break;
                case "order_down":
                    kittyIcon.setImageResource(R.drawable.downsidearrow);
                    kittyIcon.setTag("down");
                    break;
                default:
                    Logger.log("CASE NAI AVTO : TOP  ");
                    if (bidRecords.get(3).automatic) {
                        Logger.log("CASE NAI AVTO : TOP  " + bidRecords.get(3).order);
                        if (bidRecords.get(3).order.equals("order_up")) {
                            kittyIcon.setImageResource(R.drawable.upsidearrow);
                            kittyIcon.setTag("up");
                        } else if (bidRecords.get(3).order.equals("order_down")) {
                            kittyIcon.setImageResource(R.drawable.downsidearrow);
                            kittyIcon.setTag("down");
                        }
                    }
                    if (bidRecords.get(3).value != 0) {
                        bidText3.setText("Bid " + bidRecords.get(3).value + " : ");
                    }
                    break;
            }

            if (bidRecords.get(seatType).automatic) {
                if (bidRecords.get(seatType).order.equals("order_up")) {
                    bidText3.setText("UPTOWN : ");
                    bidArrow3.setImageResource(R.drawable.upsidearrow);
                    kittyIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow3.setVisibility(View.VISIBLE);
                } else if (bidRecords.get(seatType).order.equals("order_down")) {
                    bidText3.setText("DOWNTOWN : ");
                    bidArrow3.setImageResource(R.drawable.downsidearrow);
                    kittyIcon.setImageResource(R.drawable.downsidearrow);
                    bidArrow3.setVisibility(View.VISIBLE);
                }
            } else {
                bidText3.setText("TRUMP ");
                // Unlike the other seats this uses case-insensitive matching, so lower-case suit
                // codes still pick an icon here.
                if (gameState.trumpCode.equalsIgnoreCase("K")) {
                    bidArrow3.setImageResource(R.drawable.smallspadeicon);
                } else if (gameState.trumpCode.equalsIgnoreCase("L")) {
                    bidArrow3.setImageResource(R.drawable.smallhearticon);
                } else if (gameState.trumpCode.equalsIgnoreCase("S")) {
                    bidArrow3.setImageResource(R.drawable.smalldiamondicon);
                } else if (gameState.trumpCode.equalsIgnoreCase("F")) {
                    bidArrow3.setImageResource(R.drawable.smallclubicon);
                }
            }

            if (gameState.trumpCode.equals("L")) {
                cardSlotB.setBackgroundResource(R.drawable.heartcoloricon);
                cardSlotD.setImageResource(R.drawable.heartcoloricon);
            } else if (gameState.trumpCode.equals("K")) {
                cardSlotB.setBackgroundResource(R.drawable.spadecoloricon);
                cardSlotD.setImageResource(R.drawable.spadecoloricon);
            } else if (gameState.trumpCode.equals("S")) {
                cardSlotB.setBackgroundResource(R.drawable.diamondcoloricon);
                cardSlotD.setImageResource(R.drawable.diamondcoloricon);
            } else if (gameState.trumpCode.equals("F")) {
                cardSlotB.setBackgroundResource(R.drawable.clubcoloricon);
                cardSlotD.setImageResource(R.drawable.clubcoloricon);
            } else if (gameState.noTrump) {
                cardSlotB.setBackgroundResource(R.drawable.ntcoloricon);
                cardSlotD.setImageResource(R.drawable.ntcoloricon);
            }

            float deltaX = getAbsoluteLeft(cardSlotB) - getAbsoluteLeft(bottomFrame);
            float deltaYOff = getViewTopOnScreen(cardSlotB) - getViewTopOnScreen(bottomFrame);
            TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaYOff);
            slideAnim.setDuration(500L);
            slideAnim.setFillAfter(false);
            if (bottomFrame.getAnimation() != null) bottomFrame.clearAnimation();
            if (avatarIcon.getAnimation() != null) avatarIcon.clearAnimation();
            bottomFrame.startAnimation(slideAnim);

        } else if (seatType == 1) {
            bottomBidText.setText("Bid " + bidRecords.get(1).value + " : ");
            bidValue = bidRecords.get(1).value;

            // Seat 1 only hides its arrow for an unknown order and never sets trump or slot icons
            // from its own bid.
            switch (bidRecords.get(1).order) {
                case "order_up":
                    bottomArrowIcon.setImageResource(R.drawable.upsidearrow);
                    break;
                case "order_down":
                    bottomArrowIcon.setImageResource(R.drawable.downsidearrow);
                    break;
                default:
                    bottomArrowIcon.setVisibility(View.GONE);
                    break;
            }

            tableLayout.setVisibility(View.VISIBLE);

            // Only an automatic seat 1 bid highlights the seat, shows the no-trump slot icon,
            // slides the frame and schedules the setup runnable; a non-automatic seat 1 bid does
            // none of these.
            if (bidRecords.get(seatType).automatic) {
                highlightSeat(seatType);
                cardSlotD.setImageResource(R.drawable.ntcoloricon);

                float deltaX = getAbsoluteLeft(cardSlotB) - getAbsoluteLeft(bottomFrame);
                float deltaYOff = getViewTopOnScreen(cardSlotB) - getViewTopOnScreen(bottomFrame);
                TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaYOff);
                slideAnim.setDuration(500L);
                slideAnim.setFillAfter(false);
                if (bottomFrame.getAnimation() != null) bottomFrame.clearAnimation();
                if (avatarIcon.getAnimation() != null) avatarIcon.clearAnimation();
                bottomFrame.startAnimation(slideAnim);

                // The 800 ms delay lets the 500 ms slide finish before the setup step runs.
                new Handler().postDelayed(new PlayingSetupRunnable(this, 1), 800L);
            }
        }

        // No pulse or blink runs while the phase is 1; a trump code containing N blinks and any
        // other code pulses.
        if (gameState.phase != 1) {
            // trumpCode must be non-null here even for seat 1, which never assigns it in this
            // method.
            if (gameState.trumpCode.contains("N")) {
                startBlinkAnimation();
            } else {
                startPulseAnimation();
            }
        }
        // Scheduled for every seat, 2500 ms later, so the bid display and the slide are visible
        // before the turn moves on.
        new Handler().postDelayed(new PlayingTurnRunnable(this, seatType, 0), 2500L);
    }

    /**
     * Marks the seat whose turn it is with an endless pulsing scale on that seat's indicator, and
     * locks the action buttons when that seat holds a single card.
     */
    public final void highlightSeat(int seatType) {
        try {
            // Starts at 1.3 times size and shrinks to normal around the view centre; with REVERSE
            // and INFINITE it grows and shrinks every 500 ms until cleared.
            ScaleAnimation scaleAnim = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(500L);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setRepeatCount(Animation.INFINITE);

            // All four indicators are cleared and hidden first so exactly one seat is highlighted
            // after this call; a seat number outside 1 to 4 leaves none visible.
            if (frontIcon.getAnimation() != null) frontIcon.clearAnimation();
            if (centerCardView.getAnimation() != null) centerCardView.clearAnimation();
            if (hintIcon.getAnimation() != null) hintIcon.clearAnimation();
            if (goldIcon.getAnimation() != null) goldIcon.clearAnimation();

            frontIcon.setVisibility(View.GONE);
            centerCardView.setVisibility(View.GONE);
            hintIcon.setVisibility(View.GONE);
            goldIcon.setVisibility(View.GONE);

            if (seatType == 1) {
                // With one card left the buttons are disabled before the last card is played, so
                // the player cannot act twice while the round ends.
                if (gameState.seat1Cards.size() == 1) {
                    actionButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    // The size check repeats the outer condition; the message is sent only while
                    // the score board is active and its handler exists, otherwise nothing is sent.
                    if (ScoreBoard.isActive && gameState.seat1Cards.size() == 1) {
                        Message msg = new Message();
                        // The score board handler tells this message apart by this what code; the
                        // sender and the receiver must use the same value.
                        msg.what = 770077;
                        Handler handler = ScoreBoard.scoreHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }
                // Seat 1 starts its indicator after the card check, while seats 2, 3 and 4 start
                // theirs before it; the visible result is the same.
                frontIcon.setVisibility(View.VISIBLE);
                frontIcon.startAnimation(scaleAnim);

            } else if (seatType == 4) {
                centerCardView.setVisibility(View.VISIBLE);
                centerCardView.startAnimation(scaleAnim);

                if (gameState.seat4Cards.size() == 1) {
                    actionButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    if (ScoreBoard.isActive && gameState.seat4Cards.size() == 1) {
                        Message msg = new Message();
                        msg.what = 770077;
                        Handler handler = ScoreBoard.scoreHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }

            } else if (seatType == 2) {
                hintIcon.setVisibility(View.VISIBLE);
                hintIcon.startAnimation(scaleAnim);

                if (gameState.seat2Cards.size() == 1) {
                    actionButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    if (ScoreBoard.isActive && gameState.seat2Cards.size() == 1) {
                        Message msg = new Message();
                        msg.what = 770077;
                        Handler handler = ScoreBoard.scoreHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }

            } else if (seatType == 3) {
                goldIcon.setVisibility(View.VISIBLE);
                goldIcon.startAnimation(scaleAnim);

                if (gameState.seat3Cards.size() == 1) {
                    actionButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    if (ScoreBoard.isActive && gameState.seat3Cards.size() == 1) {
                        Message msg = new Message();
                        msg.what = 770077;
                        Handler handler = ScoreBoard.scoreHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
