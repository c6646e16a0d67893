package com.selnozo.quavonia;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.utils.MagicTextView;
import card.game.GameState;
import card.game.RoundState;
import java.util.ArrayList;
import java.util.Collections;
import logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import ranking.CardRanker;
import round.RoundResult;
import tasks.AnimateWinnerCleanupTask;
import tasks.AnimateWinnerPointTask;
import tasks.AnimationWinnerScoringTask;
import tasks.AnimationWinnerSetupTask;

public class Playing extends BaseAd implements View.OnClickListener {
    public LinearLayout handLayout;
    public LinearLayout kittyLayout;
    public ImageView animatePlayCard;
    public ImageView clearSlots;
    public ImageView handIconC;
    public ImageView handIconD;
    public int bidValue2;
    public MagicTextView titleText;
    public int cardsLeft;
    public int cardPosition;
    public FrameLayout tableFrame;
    public int leadSuit;
    public ImageView menuButton;
    public ImageView bottomPlayerImage;
    public ImageView[] cardViews2;
    public MagicTextView countText;
    public MagicTextView messageText;
    public BidListAdapter listAdapter;
    public ImageView infoButton;
    public MagicTextView scoreText;
    public ImageView bidIcon;
    public ImageView dealIcon;
    public TranslateAnimation slideAnimation;
    public ConstraintLayout rootLayout;
    public ImageView leftDealer;
    public String[] kittyCards;
    public ImageView backButton;
    public ImageView resultIcon2;
    public ImageView cardSlotB;
    public int bidRounds;
    public int playerTurns;
    public int passTurns;
    public ImageView helpButton;
    public int winCount;
    public int roundCount;
    public Dialog bidDialog;
    public ImageView topPlayerImage;
    public ImageView leftPlayerImage;
    public ImageView rightPlayerImage;
    public final String[] suitCodes = new String[]{"L", "K", "S", "F", "NT"};
    public ArrayList<Integer> cardIndices = new ArrayList<>();
    public RoundState gameState;
    public GameState deck;
    public CardRanker cardRanker;
    public ImageView[] playerImages;
    public String[] deckCards;
    public String[] cardKeys;
    public String[] cardLabels;
    public int[] cardDrawables;
    public int[] bidArray;
    public int[][] cardGrid;
    public ImageView[] cardViews;
    public int[][] slotOrigins;
    public int[][] bidMatrix;
    public ArrayList<String> cardCodes;
    public boolean animating;
    public ImageView[] bottomCardViews;
    public float startX, startY;
    public int currentTurn;
    public int bidCount;
    public ArrayList<RoundResult> bidEntries;
    public int cutIndex;
    public String[] labelKeys2;
    public int lastCardId;
    public long animationDelay;

    // Sweeps the four played cards from the table towards the trick winner's seat.
    public final void animateWinner(int winnerPosition) {
        // Clear the per-trick state before the sweep starts, so nothing reads a stale winner or
        // played card while the cards are moving.
        lastCardId = -1;
        gameState.bidWinner = 0;
        deck.controlling = false;
        Logger.log("_WINNER OF ROUND : " + winnerPosition);
        // Each seat has its own target point. Seat 1 uses (cardPosition, leadSuit), seat 2 uses
        // (bidRounds, playerTurns), seat 3 uses (bidValue2, cardsLeft) and seat 4 uses (passTurns,
        // winCount). Any other value starts no animation and schedules no follow-up task.
        if (winnerPosition == 1) {
            AnimationSet cc1 = new AnimationSet(true);
            RotateAnimation cr1 = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            // The rotation starts 50 ms late and lasts animationDelay - 50, so it finishes at the
            // same moment as the translation. With animationDelay = 400, it turns from 50 ms to
            // 400 ms. animationDelay must stay above 50, or the duration becomes zero or negative.
            cr1.setStartOffset(50);
            cr1.setDuration(animationDelay - 50);
            cc1.addAnimation(cr1);

            TranslateAnimation animate = null;
            // The translation delta is the target minus the view's own position. With cardPosition
            // = 400 and handIconD.getLeft() = 250, the card moves 150 px to the right and ends on
            // the target.
            animate = new TranslateAnimation(0,
                    cardPosition - handIconD.getLeft(), 0,
                    leadSuit - handIconD.getTop());
            animate.setDuration(animationDelay);
            cc1.addAnimation(animate);
            // With fillAfter false, the views snap back to their layout positions when the
            // animation ends. The task posted below must hide or reset them itself.
            cc1.setFillAfter(false);

            AnimationSet cc2 = new AnimationSet(true);
            RotateAnimation cr2 = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr2.setStartOffset(50);
            cr2.setDuration(animationDelay - 50);
            cc2.addAnimation(cr2);

            TranslateAnimation animate2 = null;
            animate2 = new TranslateAnimation(0,
                    cardPosition - handIconC.getLeft(), 0,
                    leadSuit - handIconC.getTop());
            animate2.setDuration(animationDelay);
            cc2.addAnimation(animate2);
            cc2.setFillAfter(false);

            // This card only slides and does not rotate. The other three turn by 180, 90 and -90
            // degrees.
            TranslateAnimation animate3 = null;
            animate3 = new TranslateAnimation(0,
                    cardPosition - animatePlayCard.getLeft(), 0,
                    leadSuit - animatePlayCard.getTop());
            animate3.setDuration(animationDelay);
            animate3.setFillAfter(false);

            AnimationSet cc4 = new AnimationSet(true);
            RotateAnimation cr4 = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr4.setStartOffset(50);
            cr4.setDuration(animationDelay - 50);
            cc4.addAnimation(cr4);

            TranslateAnimation animate4 = null;
            animate4 = new TranslateAnimation(0,
                    cardPosition - clearSlots.getLeft(), 0,
                    leadSuit - clearSlots.getTop());
            animate4.setDuration(animationDelay);
            cc4.addAnimation(animate4);
            cc4.setFillAfter(false);

            handIconD.startAnimation(cc1);
            handIconC.startAnimation(cc2);
            animatePlayCard.startAnimation(animate3);
            clearSlots.startAnimation(cc4);

            // The task is posted after animationDelay so it runs once the sweep has visually
            // finished. Each seat posts a different task class.
            new Handler().postDelayed(new AnimateWinnerPointTask(this, 2), animationDelay);
        } else if (winnerPosition == 3) {

            AnimationSet cc1 = new AnimationSet(true);
            RotateAnimation cr1 = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr1.setStartOffset(50);
            cr1.setDuration(animationDelay - 50);
            cc1.addAnimation(cr1);

            TranslateAnimation animate = null;
            animate = new TranslateAnimation(0,
                    bidValue2 - handIconD.getLeft(), 0,
                    cardsLeft - handIconD.getTop());
            animate.setDuration(animationDelay);
            cc1.addAnimation(animate);
            cc1.setFillAfter(false);

            AnimationSet cc2 = new AnimationSet(true);
            RotateAnimation cr2 = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr2.setStartOffset(50);
            cr2.setDuration(animationDelay - 50);
            cc2.addAnimation(cr2);

            TranslateAnimation animate2 = null;
            animate2 = new TranslateAnimation(0,
                    bidValue2 - handIconC.getLeft(), 0,
                    cardsLeft - handIconC.getTop());
            animate2.setDuration(animationDelay);
            cc2.addAnimation(animate2);
            cc2.setFillAfter(false);

            TranslateAnimation animate3 = null;
            animate3 = new TranslateAnimation(0,
                    bidValue2 - animatePlayCard.getLeft(), 0,
                    cardsLeft - animatePlayCard.getTop());
            animate3.setDuration(animationDelay);
            animate3.setFillAfter(false);

            AnimationSet cc4 = new AnimationSet(true);
            RotateAnimation cr4 = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr4.setStartOffset(50);
            cr4.setDuration(animationDelay - 50);
            cc4.addAnimation(cr4);

            TranslateAnimation animate4 = null;
            animate4 = new TranslateAnimation(0,
                    bidValue2 - clearSlots.getLeft(), 0,
                    cardsLeft - clearSlots.getTop());
            animate4.setDuration(animationDelay);
            cc4.addAnimation(animate4);
            cc4.setFillAfter(false);

            handIconD.startAnimation(cc1);
            handIconC.startAnimation(cc2);
            animatePlayCard.startAnimation(animate3);
            clearSlots.startAnimation(cc4);

            new Handler().postDelayed(new AnimateWinnerCleanupTask(this, 3), animationDelay);

        }

        // This is a separate if, not an else-if of the block above. It is still exclusive, because
        // winnerPosition can match only one value.
        if (winnerPosition == 2) {

            AnimationSet cc1 = new AnimationSet(true);
            RotateAnimation cr1 = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr1.setStartOffset(50);
            cr1.setDuration(animationDelay - 50);
            cc1.addAnimation(cr1);

            TranslateAnimation animate = null;
            animate = new TranslateAnimation(0,
                    bidRounds - handIconD.getLeft(), 0,
                    playerTurns - handIconD.getTop());
            animate.setDuration(animationDelay);
            cc1.addAnimation(animate);
            cc1.setFillAfter(false);

            AnimationSet cc2 = new AnimationSet(true);
            RotateAnimation cr2 = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr2.setStartOffset(50);
            cr2.setDuration(animationDelay - 50);
            cc2.addAnimation(cr2);

            TranslateAnimation animate2 = null;
            animate2 = new TranslateAnimation(0,
                    bidRounds - handIconC.getLeft(), 0,
                    playerTurns - handIconC.getTop());
            animate2.setDuration(animationDelay);
            cc2.addAnimation(animate2);
            cc2.setFillAfter(false);

            TranslateAnimation animate3 = null;
            animate3 = new TranslateAnimation(0,
                    bidRounds - animatePlayCard.getLeft(), 0,
                    playerTurns - animatePlayCard.getTop());
            animate3.setDuration(animationDelay);
            animate3.setFillAfter(false);

            AnimationSet cc4 = new AnimationSet(true);
            RotateAnimation cr4 = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr4.setStartOffset(50);
            cr4.setDuration(animationDelay - 50);
            cc4.addAnimation(cr4);

            TranslateAnimation animate4 = null;
            animate4 = new TranslateAnimation(0,
                    bidRounds - clearSlots.getLeft(), 0,
                    playerTurns - clearSlots.getTop());
            animate4.setDuration(animationDelay);
            cc4.addAnimation(animate4);
            cc4.setFillAfter(false);

            handIconD.startAnimation(cc1);
            handIconC.startAnimation(cc2);
            animatePlayCard.startAnimation(animate3);
            clearSlots.startAnimation(cc4);

            new Handler().postDelayed(new AnimationWinnerScoringTask(this, 2), animationDelay);
        } else if (winnerPosition == 4) {

            AnimationSet cc1 = new AnimationSet(true);
            RotateAnimation cr1 = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr1.setStartOffset(50);
            cr1.setDuration(animationDelay - 50);
            cc1.addAnimation(cr1);

            TranslateAnimation animate = null;
            animate = new TranslateAnimation(0,
                    passTurns - handIconD.getLeft(), 0,
                    winCount - handIconD.getTop());
            animate.setDuration(animationDelay);
            cc1.addAnimation(animate);
            cc1.setFillAfter(false);

            AnimationSet cc2 = new AnimationSet(true);
            RotateAnimation cr2 = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr2.setStartOffset(50);
            cr2.setDuration(animationDelay - 50);
            cc2.addAnimation(cr2);

            TranslateAnimation animate2 = null;
            animate2 = new TranslateAnimation(0,
                    passTurns - handIconC.getLeft(), 0,
                    winCount - handIconC.getTop());
            animate2.setDuration(animationDelay);
            cc2.addAnimation(animate2);
            cc2.setFillAfter(false);

            TranslateAnimation animate3 = null;
            animate3 = new TranslateAnimation(0,
                    passTurns - animatePlayCard.getLeft(), 0,
                    winCount - animatePlayCard.getTop());
            animate3.setDuration(animationDelay);
            animate3.setFillAfter(false);

            AnimationSet cc4 = new AnimationSet(true);
            RotateAnimation cr4 = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            cr4.setStartOffset(50);
            cr4.setDuration(animationDelay - 50);
            cc4.addAnimation(cr4);

            TranslateAnimation animate4 = null;
            animate4 = new TranslateAnimation(0,
                    passTurns - clearSlots.getLeft(), 0,
                    winCount - clearSlots.getTop());
            animate4.setDuration(animationDelay);
            cc4.addAnimation(animate4);
            cc4.setFillAfter(false);

            handIconD.startAnimation(cc1);
            handIconC.startAnimation(cc2);
            animatePlayCard.startAnimation(animate3);
            clearSlots.startAnimation(cc4);

            new Handler().postDelayed(new AnimationWinnerSetupTask(this, 2), animationDelay);

        }
    }

    public final void showBidIcon(int bidPosition) {
        // Record which seat holds the bid, then show that seat's marker. Values outside 1 to 4
        // show nothing.
        bidCount = bidPosition;
        if (bidPosition == 1)
            bidIcon.setVisibility(View.VISIBLE);
        if (bidPosition == 2)
            leftDealer.setVisibility(View.VISIBLE);
        if (bidPosition == 4)
            resultIcon2.setVisibility(View.VISIBLE);
        if (bidPosition == 3)
            dealIcon.setVisibility(View.VISIBLE);
    }

    public final void setButtonsEnabled(boolean isEnabled) {
        // Turns the bottom player image and the back button on or off together.
        bottomPlayerImage.setEnabled(isEnabled);
        backButton.setEnabled(isEnabled);
    }


    // Position 0 cycles through the suit codes; position 1 shows the current trump icon.
    public final String pickSuitLabel(int position) {
        // Any position other than 0 returns an empty string. Position 1 only changes the trump
        // icon.
        String pickLabel = "";
        if (position == 0) {
            pickLabel = suitCodes[cutIndex];
            // The index wraps around the five suit codes. It goes 0, 1, 2, 3, 4 and then back to
            // 0, so repeated calls cycle L, K, S, F, NT.
            cutIndex++;
            if (cutIndex == suitCodes.length) {
                cutIndex = 0;
            }
        }
        if (position == 1) {
            cardSlotB.setVisibility(View.VISIBLE);
            switch (gameState.trumpSuit) {
                case "L":
                    cardSlotB.setBackgroundResource(R.drawable.heartcoloricon);
                    break;
                case "K":
                    cardSlotB.setBackgroundResource(R.drawable.spadecoloricon);
                    break;
                case "S":
                    cardSlotB.setBackgroundResource(R.drawable.diamondcoloricon);
                    break;
                case "F":
                    cardSlotB.setBackgroundResource(R.drawable.clubcoloricon);
                    break;
                // Any trump value other than the four suit codes shows the no-trump icon.
                default:
                    cardSlotB.setBackgroundResource(R.drawable.ntcoloricon);
                    break;
            }
        }
        return pickLabel;
    }


    public final void moveCardToSlot(boolean isCardSlot, int cardIndex) {
        // Once six cards are collected, no more moves are accepted. This matches the six-card
        // threshold in updateSlots.
        if (cardCodes.size() == 6) {
            return;
        }
        int i;
        // Use the first slot tagged "empty" as the destination. If every slot is filled, startX
        // and startY keep the values from the previous call.
        for (i = 0; i < cardViews2.length; i++) {
            if (cardViews2[i].getTag().toString().equals("empty")) {
                startX = slotOrigins[i][0];
                startY = slotOrigins[i][1];
                break;
            }
        }
        // When isCardSlot is true, a card from cardViews goes to the slot. The first remaining
        // kitty card then travels the opposite way into the card's place, and only that one,
        // because of the break.
        if (isCardSlot) {
            TranslateAnimation anime1 = new TranslateAnimation(0, startX - getAbsoluteLeft(cardViews[cardIndex]), 0,
                    startY - getViewTopOnScreen(cardViews[cardIndex]));
            anime1.setDuration(350);
            anime1.setFillAfter(false);
            // Rotation is reset so the card does not keep its fan angle while it slides into the
            // slot.
            cardViews[cardIndex].setRotation(0.0F);
            cardViews[cardIndex].startAnimation(anime1);

            for (i = 0; i < bottomCardViews.length; i++) {
                if (kittyCards[i] != null) {
                    int positionX = bidMatrix[i][0];
                    int positionY = bidMatrix[i][1];
                    TranslateAnimation anime2 = new TranslateAnimation(0, getAbsoluteLeft(cardViews[cardIndex]) - positionX, 0,
                            getViewTopOnScreen(cardViews[cardIndex]) - positionY);
                    anime2.setDuration(350);
                    anime2.setFillAfter(false);
                    bottomCardViews[i].startAnimation(anime2);
                    final int index = i;
                    final int panelIndex = cardIndex;
                    anime2.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomCardViews[index].getLayoutParams();
                            layoutParams.width = 0;
                            layoutParams.height = 0;
                            layoutParams.leftMargin = 0;
                            bottomCardViews[index].setImageResource(0);
                            bottomCardViews[index].setTag("empty");
                            bottomCardViews[index].setVisibility(View.INVISIBLE);
                            // Bookkeeping runs only after the animation ends, so cardCodes and
                            // kittyCards change once the card has visually arrived.
                            updateSlots(true, panelIndex);
                        }
                    });
                    break;
                }
            }

        } else {
            // When isCardSlot is false, the kitty card at cardIndex moves straight to the free
            // slot, starting from its bidMatrix origin.
            int positionX = bidMatrix[cardIndex][0];
            int positionY = bidMatrix[cardIndex][1];
            TranslateAnimation anime1 = new TranslateAnimation(0, startX - positionX, 0, startY - positionY);
            anime1.setDuration(350);
            anime1.setFillAfter(false);
            bottomCardViews[cardIndex].setRotation(0.0F);
            bottomCardViews[cardIndex].startAnimation(anime1);

            // The card is disabled while it moves so that a second tap cannot start another move
            // of the same card.
            bottomCardViews[cardIndex].setEnabled(false);
            final int panelIndex = cardIndex;
            anime1.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (bottomCardViews[panelIndex].getAnimation() != null) {
                        bottomCardViews[panelIndex].clearAnimation();
                    }
                    bottomCardViews[panelIndex].setEnabled(true);
                    // GONE removes the card from the kitty row's layout, unlike the INVISIBLE used
                    // in the other branch.
                    bottomCardViews[panelIndex].setVisibility(View.GONE);
                    updateSlots(false, panelIndex);
                }
            });
        }
    }


    // Draws one card per seat from a random suit; the highest card decides who leads.
    public final void startDealing() {
        RoundResult dob = new RoundResult();
        bidEntries.add(dob);
        setCardsVisible(false);
        // Pick one of four suit keys. The deck must hold at least four cards containing that key,
        // or the get(i) calls below throw.
        int randIndex = gameState.random.nextInt(4);
        String selectedSuit = labelKeys2[randIndex];
        ArrayList<String> suitCards = new ArrayList<>();
        for (String str : deckCards) {
            if (str.contains(selectedSuit)) {
                suitCards.add(str);
            }
        }
        Collections.shuffle(suitCards);
        int highestCardIndex = 0;
        // Start from the first card's value so the loop always sets highestCardIndex to at least
        // 1.
        int maxValue = parseCardIndex(suitCards.get(0));
        for (int i = 0; i < 4; i++) {
            int cardValue = parseCardIndex(suitCards.get(i));
            // With >=, a tie goes to the later seat. Seats are numbered 1 to 4 as i + 1. For
            // values 5, 9, 9, 2, seat 3 gets both the bid and the lead.
            if (cardValue >= maxValue) {
                maxValue = cardValue;
                highestCardIndex = i + 1;
            }
        }
        // The same seat becomes both the bid winner and the first trick leader.
        gameState.bidWinner = highestCardIndex;
        gameState.trickLeader = highestCardIndex;

        try {
            JSONArray kittyArray = new JSONArray();
            for (int i = 0; i < 4; i++) {
                kittyArray.put(suitCards.get(i));
            }
            JSONObject oo = new JSONObject();
            oo.put("W", highestCardIndex);
            oo.put("card", kittyArray);

            JSONObject jo = new JSONObject();
            jo.put("en", "TC");
            jo.put("data", oo);
            // A failure in resetRound is logged on its own, separately from a JSON error above.
            try {
                resetRound();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateSlots(boolean isSlot, int index) {
        // When isSlot is false, the kitty card is appended to the collected codes and its kitty
        // entry is cleared.
        if (!isSlot) {
            cardCodes.add(kittyCards[index]);
            kittyCards[index] = null;
        } else {
            // When isSlot is true, the played card at index is collected. The first non-null kitty
            // card then replaces it in playedCards and in the matching card view.
            cardCodes.add(gameState.playedCards.get(index));

            for (int i = 0; i < bottomCardViews.length; i++) {
                if (kittyCards[i] != null) {
                    bottomCardViews[i].setImageResource(0);
                    bottomCardViews[i].setTag("empty");

                    gameState.playedCards.set(index, kittyCards[i]);
                    for (int j = 0; j < deckCards.length; j++) {
                        if (deckCards[j] != null && kittyCards[i] != null && kittyCards[i].contains(deckCards[j])) {
                            cardViews[index].setImageResource(cardDrawables[j]);
                            // The view takes the fan angle stored for that position in the first
                            // row of cardGrid.
                            cardViews[index].setRotation((float) cardGrid[0][index]);
                        }
                    }
                    kittyCards[i] = null;
                    break;
                }
            }
            refreshCards();
        }
        layoutHand();
        // The count button is enabled only once at least six cards are collected. Below six, it
        // shows the "no" background and stays disabled.
        if (cardCodes.size() >= 6) {
            countText.setBackgroundResource(R.drawable.yesbtn);
            countText.setEnabled(true);
        } else {
            countText.setBackgroundResource(R.drawable.nobtn);
            countText.setEnabled(false);
        }

        // Only the first empty slot is filled with the newest collected card. The break below
        // stops after it.
        for (ImageView cardView : cardViews2) {
            if (cardView.getTag().toString().equals("empty")) {
                for (int j = 0; j < deckCards.length; j++) {
                    if (cardCodes.get(cardCodes.size() - 1) != null && cardCodes.get(cardCodes.size() - 1).contains(deckCards[j])) {
                        for (int i = 0; i < cardCodes.size(); i++) {
                            for (int drawIndex = 0; drawIndex < bidArray.length; drawIndex++) {
                                if (deckCards[drawIndex] != null && cardCodes.get(i) != null && cardCodes.get(i).contains(deckCards[drawIndex])) {
                                    // If any collected card contains the trump code, the slot uses
                                    // the bidArray artwork instead of the normal card drawable.
                                    if (gameState.trumpSuit != null && cardCodes.get(i) != null && cardCodes.get(i).contains(gameState.trumpSuit)) {
                                        try {
                                            // The tag becomes "code@drawable", so it no longer
                                            // reads "empty" and later calls skip this slot.
                                            cardView.setTag(cardCodes.get(cardCodes.size() - 1) + "@" + bidArray[j]);
                                            cardView.setBackgroundResource(bidArray[drawIndex]);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        cardView.setTag(cardCodes.get(cardCodes.size() - 1) + "@" + cardDrawables[j]);
                                        cardView.setBackgroundResource(cardDrawables[j]);
                                    }
                                }
                            }
                        }
                    }
                }
                Logger.log("Playing Screen :::: " + cardCodes.toString() + " **" + cardView.getTag() + " :::" + gameState.trumpSuit);
                break;
            }
        }
    }

    // Static entry points for callbacks that only hold a Playing reference.
    public static void callScheduledStep(Playing playing) {
        playing.runScheduledStep();
    }

    public static void callViewClick(Playing playing, View view) {
        playing.handleViewClick(view);
    }

}
