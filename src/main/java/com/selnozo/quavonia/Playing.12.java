package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.DiscardClickListener;
import app.quavonia.callbacks.PlayingCleanupRunnable;
import app.quavonia.callbacks.PlayingRunnableWrapper;
import app.quavonia.callbacks.PlayingTaskRunnable;
import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import card.game.CardStrategy;
import card.game.GameState;
import card.game.RoundState;
import app.sound.QuavoniaHelper;
import java.util.ArrayList;
import java.util.HashMap;
import logging.Logger;
import model.BidInfo;
import model.GameSettings;
import model.RoundResult;
import org.json.JSONObject;
import ranking.CardRanker;
import app.registry.CandidateSelector;

/**
 * Game screen for one hand of quavonia. Seats are numbered 1 to 4, with seat 1 at the bottom, 2 on
 * the left, 3 at the top and 4 on the right (see sendWinnerRound). Suit "N" marks no trump, or no
 * led suit yet.
 */
public class Playing extends BaseAd implements View.OnClickListener {
    public static boolean isTouchLocked;
    /**
     * Static, so it outlives this activity instance. It is set from the bid winner in
     * refreshTable2.
     */
    public static int currentSeat;
    public QuavoniaHelper settings = QuavoniaHelper.getInstance();
    public RoundState gameState;
    public GameState deck;
    public CardStrategy deckState;
    public int[] cardDrawables;
    public int[] cardOffsets;
    public ArrayList<String> cardCodes;
    public String[] kittyCards;
    public String[] suitCodes2;

    public ImageView[] cardViews2;
    public ImageView[] cardViews;
    public ImageView[] backCards;
    public ImageView[] bottomCardViews;

    public ImageView animatePlayCard;
    public ImageView clearSlots;
    public ImageView cardViewSeat2;
    public ImageView cardViewA;
    public ImageView cardViewB;
    public ImageView handIconC;
    public ImageView handIconD;

    public ImageView cardSlotH;
    public ImageView cardSlotG;
    public ImageView cardSlotB;

    public int clearColor;
    public int cardSpacing;
    public int cardGap;
    public int cardHeight;
    public int cardHeight2;
    public int bottomOffset;

    public float startX;

    public boolean isDirectPlay;
    public boolean hasBonusRound;
    public ListView scoreList;
    public CardRanker adHelper2;
    public CandidateSelector analytics;
    public BidListAdapter listAdapter;
    public GameSettings bidInfo;
    public ArrayList<RoundResult> bidEntries;

    public LinearLayout actionBar;
    public LinearLayout bottomBar;
    public ConstraintLayout bottomPanel;
    public FrameLayout handFrame;
    public ConstraintLayout resultLayout;
    public ConstraintLayout bottomLayout2;
    public ConstraintLayout dealerPanel;
    public ConstraintLayout eastPanel;
    public ConstraintLayout kittyPanelEast;

    public MagicTextView actionButton;
    public MagicTextView countText;
    public MagicTextView myScoreText;
    public MagicTextView bidText;
    public MagicTextView scoreText;
    public MagicTextView handCountThree;
    public MagicTextView bottomScoreText2;
    public MagicTextView topBidText;
    public TextView resultBanner;
    public MagicTextView pointsText;

    public LinearLayout bidLayout;
    public CircularImageView avatarTop;
    public TranslateAnimation slideAnimation;

    public ImageView goldIcon;
    public ImageView bottomIcon;
    public ConstraintLayout tableLayout;

    public Dialog exitDialog;
    public Dialog popupDialog;
    public Dialog loadingDialog;

    public View.OnClickListener cardClickListener2;

    public int highestBid, dealerIndex2, bidCount2, bidCount3, bidCount4;
    public boolean cardPlayed;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, BidInfo> bidRecords;

    public boolean allPassed, animating, animToggle, adsEnabled, animating2;
    public boolean isGameOver, cardsLocked, dealPending;

    @Override
    public void onDestroy() {
        // Views are reset before the exit dialog is dismissed. Dismissal is wrapped because the
        // window may already be detached while the activity is being destroyed.
        resetViews();
        try {
            if (exitDialog != null) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause and set again in onResume, so the flag is true only while the screen is
        // in the foreground.
        adsEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        adsEnabled = true;
        // The chip count is read from preferences on every resume, so changes made on other
        // screens show up here.
        scoreText.setText(QuavoniaHelper.formatChips(PreferenceManager.getChips()));
        if (isGameOver) {
            refreshCards();
        }
        // isTouchLocked is static, so a lock left over from another instance is released on
        // return.
        if (isTouchLocked) {
            isTouchLocked = false;
        }
        try {
            // Any failure from the notification service is swallowed so that resuming always
            // completes.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Clears per-trick state before the next trick: no led suit, no selected suit, and every
     * moving card view stopped and hidden.
     */
    public final void resetRound3() {
        try {
            cardsLocked = false;
            animating = true;
            animating2 = false;
            dealPending = false;
            // Setting the led suit to "N" makes the next card played lead the trick (see
            // playCard).
            gameState.startingSuit = "N";
            deck.selectedSuit = "N";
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
            // Assumes cardViews holds at least as many entries as there are cards in the player's
            // hand. The filter clears any dimming on cards that are still held.
            for (int k = 0; k < gameState.playerCards.size(); k++) {
                cardViews[k].setColorFilter(clearColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a pulse that scales from 60% to 100% about the view's centre. It repeats 6 times in
     * reverse, so it runs 7 passes of 1000 ms, about 7 s in total. This method only builds the
     * animation and never starts it.
     */
    public final void startPulseAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setRepeatCount(6);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        animToggle = true;
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the pulse ends, the follow-up runs 2000 ms later.
                new Handler().postDelayed(new PlayingRunnableWrapper(this, 0), 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Flips once per repeat, so its value tracks whether the current pass is growing
                // or shrinking.
                if (animToggle) {
                    animToggle = false;
                } else {
                    animToggle = true;
                }
            }
        });
    }

    /**
     * Sends the card at this hand index as seat 1's play. The message is a "TOC" event whose data
     * holds seat, card and cs (the led suit).
     */
    public final void playCard(int index) {
        String s = "";
        // The card is kept only if it contains one of the suit codes; otherwise s stays empty. If
        // several codes match, the last match wins.
        for (String aSuitCodes2 : suitCodes2) {
            if (gameState.playerCards.get(index).contains(aSuitCodes2)) {
                s = gameState.playerCards.get(index);
            }
        }
        cardPlayed = true;
        try {
            JSONObject object = new JSONObject();
            object.put("seat", 1);
            object.put("card", s);
            // An empty table means this card leads, so no led suit is sent yet.
            if (gameState.tableCards.size() == 0) {
                object.put("cs", "N");
            } else {
                object.put("cs", gameState.startingSuit);
            }
            JSONObject object3 = new JSONObject();
            object3.put("data", object);
            object3.put("en", "TOC");
            onCardPlayed(object3.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the hand. It shows the won or lost banner, moves the first seat back by one and clears
     * every moving card view.
     */
    public final void finishRound2() {
        try {
            bottomPanel.setVisibility(View.INVISIBLE);
            if (canPass()) {
                resultBanner.setBackgroundResource(R.drawable.youwontextmsg);
                pointsText.setText(R.string.you_won);
                // Maps 1→4, 2→1, 3→2, 4→3, moving the first seat one place back with wrap-around.
                // The same mapping is applied whether the hand is won or lost.
                if (gameState.firstSeatIndex == 1) {
                    gameState.firstSeatIndex = 4;
                } else if (gameState.firstSeatIndex == 3) {
                    gameState.firstSeatIndex = 2;
                } else if (gameState.firstSeatIndex == 4) {
                    gameState.firstSeatIndex = 3;
                } else if (gameState.firstSeatIndex == 2) {
                    gameState.firstSeatIndex = 1;
                }
                // If the bottom/top team took all 13 tricks, a sweep is counted in the stats for
                // the current mode.
                if (bidCount3 == 13) {
                    if (settings.lastMessage.equals("bidwhistmode")) {
                        PreferenceManager.setBidQuavoniaSweeps(PreferenceManager.getBidQuavoniaSweeps() + 1);
                    } else {
                        PreferenceManager.setQuavoniaSweeps(PreferenceManager.getQuavoniaSweeps() + 1);
                    }
                }
                scheduleDelayedAction();
            } else {
                resultBanner.setBackgroundResource(R.drawable.youlosttextmsg);
                pointsText.setText(R.string.opponents);
                Logger.log(">>>>> FIRST SEAT INDEX::::: 111 " + gameState.bidWinnerSeat + " " + gameState.firstSeatIndex);
                if (gameState.firstSeatIndex == 1) {
                    gameState.firstSeatIndex = 4;
                } else if (gameState.firstSeatIndex == 3) {
                    gameState.firstSeatIndex = 2;
                } else if (gameState.firstSeatIndex == 4) {
                    gameState.firstSeatIndex = 3;
                } else if (gameState.firstSeatIndex == 2) {
                    gameState.firstSeatIndex = 1;
                }
                Logger.log(">>>>> FIRST SEAT INDEX::::: 222 " + gameState.bidWinnerSeat + " " + gameState.firstSeatIndex);
            }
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
            // The cleanup runs after 400 ms and the next task after 3000 ms, so the banner stays
            // on screen for about 3 s.
            new Handler().postDelayed(new PlayingCleanupRunnable(this, 7), 400);
            Handler handler = new Handler();
            PlayingTaskRunnable task = new PlayingTaskRunnable(this, 5);
            settings.lastMessage.endsWith("bidwhist_mode");
            handler.postDelayed(task, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number after the first '-'. For example "J-15" gives 15. A string with no '-'
     * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    public final int parseCardIndex(String str) {
        String[] split = str.split("-");
        return Integer.parseInt(split[1]);
    }

    /**
     * Reports the trick winner as a "WOR" event. Its data holds w, the winning seat, and hc, the
     * updated trick count.
     */
    public final void sendWinnerRound(int index) {
        try {
            JSONObject wData = new JSONObject();
            wData.put("w", index);
            // When every player passed, each seat keeps its own count. Otherwise seats 1 and 3
            // share one team count and seats 2 and 4 share the other.
            if (allPassed) {
                if (index == 1) { // bottom
                    bidCount4++;
                    wData.put("hc", bidCount4);
                } else if (index == 2) { // ltr
                    cardHeight++;
                    wData.put("hc", cardHeight);
                } else if (index == 3) { // top
                    cardGap++;
                    wData.put("hc", cardGap);
                } else if (index == 4) { // rtl
                    cardSpacing++;
                    wData.put("hc", cardSpacing);
                }
            } else {
                // Any index other than 1 or 3 adds to the seats 2/4 team count.
                if (index == 1 || index == 3) {
                    bidCount3++;
                    wData.put("hc", bidCount3);
                } else {
                    bottomOffset++;
                    wData.put("hc", bottomOffset);
                }
            }
            JSONObject object = new JSONObject();
            object.put("data", wData);
            object.put("en", "WOR");
            Logger.debug("SOLO MODE ☺ → WinnerRound:→sendObject → " + object);
            handleRoundStart(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the discard popup. There are 6 slots with ids "card0" to "card5", looked up by name,
     * and each starts tagged "empty".
     */
    public final void bindViews() {
        resultLayout = findViewById(R.id.discardpopup);
        handFrame = findViewById(R.id.main_bg1);
        handFrame.setOnClickListener(this);
        countText = findViewById(R.id.btnDiscard);

        cardViews2 = new ImageView[6];
        for (int i = 0; i < cardViews2.length; i++) {
            // getIdentifier returns 0 when no id of that name exists, so every card<i> id must be
            // present in the layout.
            int resID = getResources().getIdentifier("card" + i, "id", getPackageName());
            cardViews2[i] = findViewById(resID);
            cardViews2[i].setTag("empty");
            cardViews2[i].setOnClickListener(cardClickListener2);
        }

        countText.setOnClickListener(new DiscardClickListener(this, 0));
        resultLayout.setVisibility(View.INVISIBLE);

        countText.setBackgroundResource(R.drawable.nobtn);
        // The discard button is enabled only once at least 6 cards are chosen.
        if (cardCodes.size() >= 6) {
            countText.setBackgroundResource(R.drawable.yesbtn);
            countText.setEnabled(true);
        } else {
            countText.setBackgroundResource(R.drawable.nobtn);
            countText.setEnabled(false);
        }

        registerLayoutListeners();
    }

    /**
     * Returns the trick winner. Trump decides the trick once any trump card is on the table;
     * otherwise the led suit decides. A trump of "N" never counts as trump.
     */
    public final int findTrumpIndex() {
        boolean foundTrump = false;
        for (int i = 0; i < gameState.tableCards.size(); i++) {
            if (!gameState.trumpSuit.equals("N")) {
                if (gameState.tableCards.get(i).contains(gameState.trumpSuit)) {
                    foundTrump = true;
                }
            }
        }
        if (foundTrump) {
            return determineTrickWinner(gameState.trumpSuit);
        } else {
            return determineTrickWinner(gameState.startingSuit);
        }
    }

    /**
     * Whichever view is brought forward last ends up on top. The order starts one step further
     * round for each bid-winning seat, so the four played-card views stack in a different order
     * depending on that seat.
     */
    public final void bringSeatToFront() {
        if (gameState.bidWinnerSeat == 1) {
            handIconD.bringToFront();
            handIconC.bringToFront();
            animatePlayCard.bringToFront();
            clearSlots.bringToFront();
        } else if (gameState.bidWinnerSeat == 2) {
            handIconC.bringToFront();
            animatePlayCard.bringToFront();
            clearSlots.bringToFront();
            handIconD.bringToFront();
        } else if (gameState.bidWinnerSeat == 3) {
            animatePlayCard.bringToFront();
            clearSlots.bringToFront();
            handIconD.bringToFront();
            handIconC.bringToFront();
        } else if (gameState.bidWinnerSeat == 4) {
            clearSlots.bringToFront();
            handIconD.bringToFront();
            handIconC.bringToFront();
            animatePlayCard.bringToFront();
        }

    }

    /**
     * Sets up play after bidding. It shows the trump icon, adds a score row when needed, and hands
     * the kitty to the bid winner.
     */
    public final void refreshTable2() {
        eastPanel.setVisibility(View.GONE);
        dealerPanel.setVisibility(View.GONE);
        kittyPanelEast.setVisibility(View.GONE);
        bottomLayout2.setVisibility(View.GONE);
        cardSlotB.setVisibility(View.VISIBLE);

        // Suit codes F, S, K and L select the club, diamond, spade and heart icons. Any other
        // value, including "N", shows the no-trump icon.
        switch (gameState.trumpSuit) {
            case "F":
                cardSlotB.setBackgroundResource(R.drawable.clubcoloricon);
                break;
            case "S":
                cardSlotB.setBackgroundResource(R.drawable.diamondcoloricon);
                break;
            case "K":
                cardSlotB.setBackgroundResource(R.drawable.spadecoloricon);
                break;
            case "L":
                cardSlotB.setBackgroundResource(R.drawable.heartcoloricon);
                break;
            default:
                cardSlotB.setBackgroundResource(R.drawable.ntcoloricon);
                // In a no-trump hand, the first row is added while the list is empty. A second row
                // is added once, when bidCount2 is above 1; hasBonusRound stops further additions.
                if (bidEntries.size() == 0) {
                    RoundResult entry = new RoundResult();
                    entry.suit = gameState.trumpSuit;
                    entry.tricks = 0;
                    entry.points = 0;
                    // In bid quavonia mode the label shows the bid as "(-v/v)". Other modes show
                    // "(7)".
                    if (settings.lastMessage.equals("bidwhist_mode")) {
                        entry.label = "(-" + bidInfo.bidValue + "/" + bidInfo.bidValue + ")";
                    } else {
                        entry.label = "(" + 7 + ")";
                    }
                    bidEntries.add(entry);
                    BidListAdapter adapter = listAdapter = new BidListAdapter();
                    scoreList.setAdapter(adapter);
                } else if (bidCount2 > 1 && !hasBonusRound) {
                    hasBonusRound = true;
                    RoundResult entry = new RoundResult();
                    if (settings.lastMessage.equals("bidwhist_mode")) {
                        entry.label = "(-" + bidInfo.bidValue + "/" + bidInfo.bidValue + ")";
                    } else {
                        entry.label = "(" + 7 + ")";
                    }
                    entry.suit = gameState.trumpSuit;
                    entry.tricks = 0;
                    entry.points = 0;
                    bidEntries.add(entry);
                    BidListAdapter adapter = listAdapter = new BidListAdapter();
                    scoreList.setAdapter(adapter);
                }
                break;
        }

        // The discard selection starts empty each hand, so the check below leaves the button
        // disabled.
        cardCodes.clear();
        if (cardCodes.size() >= 6) {
            countText.setBackgroundResource(R.drawable.yesbtn);
            countText.setEnabled(true);
        } else {
            countText.setBackgroundResource(R.drawable.nobtn);
            countText.setEnabled(false);
        }
        // Seat 1 is the local player. Winning the bid opens the discard popup over the hand.
        if (gameState.bidWinnerSeat == 1) {
            refreshCards();
            isDirectPlay = true;
            handFrame.setVisibility(View.VISIBLE);
            handFrame.bringToFront();
            resultLayout.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);
            resultLayout.bringToFront();
            actionBar.bringToFront();
            bottomBar.bringToFront();
            layoutHand();
            // Assumes cardViews2 and kittyCards are at least as long as bottomCardViews, and
            // suitCodes2 at least as long as cardDrawables.
            for (int i = 0; i < bottomCardViews.length; i++) {
                cardViews2[i].setTag("empty");
                cardViews2[i].setBackgroundResource(0);
                bottomCardViews[i].setVisibility(View.VISIBLE);
                for (int j = 0; j < cardDrawables.length; j++) {
                    if (kittyCards[i] != null) {
                        if (kittyCards[i].contains(suitCodes2[j])) {
                            bottomCardViews[i].setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // When the hand was not all-passed, the winning team's trick count starts at 1.
            if (!allPassed) {
                bidCount3 = 1;
                dealerIndex2 = 1;
            }
        }

        if (gameState.bidWinnerSeat == 2) {
            // takeKitty returns the kitty array that is used from here on.
            kittyCards = gameState.takeKitty(kittyCards, gameState.seat2Cards);
            // swap the jokers in the hand with the first two kitty cards
            for (int i = 0; i < gameState.seat2Cards.size(); i++) {
                // When the bid winner's record asks for it, the hand's J-15 is exchanged with
                // kittyCards[0] and its J-16 with kittyCards[1]. Assumes bidRecords has an entry
                // for this seat; a missing entry throws NullPointerException.
                if (bidRecords.get(2).swapJokers) {
                    if (gameState.seat2Cards.get(i).contains("J-15")) {
                        String temp = gameState.seat2Cards.get(i);
                        gameState.seat2Cards.set(i, kittyCards[0]);
                        kittyCards[0] = temp;
                    } else if (gameState.seat2Cards.get(i).contains("J-16")) {
                        String temp = gameState.seat2Cards.get(i);
                        gameState.seat2Cards.set(i, kittyCards[1]);
                        kittyCards[1] = temp;
                    }
                }
            }
            // Seats 2 and 4 share bottomOffset as their team trick count, and it starts at 1 here.
            if (!allPassed) {
                bottomOffset = 1;
                dealerIndex2 = 2;
                bidText.setText("1");
            }
        }

        if (gameState.bidWinnerSeat == 4) {
            kittyCards = gameState.takeKitty(kittyCards, gameState.seat4Cards);
            dealerIndex2 = 2;
            for (int i = 0; i < gameState.seat4Cards.size(); i++) {
                if (bidRecords.get(4).swapJokers) {
                    if (gameState.seat4Cards.get(i).contains("J-15")) {
                        String temp = gameState.seat4Cards.get(i);
                        gameState.seat4Cards.set(i, kittyCards[0]);
                        kittyCards[0] = temp;
                    } else if (gameState.seat4Cards.get(i).contains("J-16")) {
                        String temp = gameState.seat4Cards.get(i);
                        gameState.seat4Cards.set(i, kittyCards[1]);
                        kittyCards[1] = temp;
                    }
                }
            }
            if (!allPassed) {
                bottomOffset = 1;
                bottomScoreText2.setText("1");
            }
        }
        if (gameState.bidWinnerSeat == 3) {
            kittyCards = gameState.takeKitty(kittyCards, gameState.seat3Cards);
            dealerIndex2 = 1;
            for (int i = 0; i < gameState.seat3Cards.size(); i++) {
                if (bidRecords.get(3).swapJokers) {
                    if (gameState.seat3Cards.get(i).contains("J-15")) {
                        String temp = gameState.seat3Cards.get(i);
                        gameState.seat3Cards.set(i, kittyCards[0]);
                        kittyCards[0] = temp;
                    } else if (gameState.seat3Cards.get(i).contains("J-16")) {
                        String temp = gameState.seat3Cards.get(i);
                        gameState.seat3Cards.set(i, kittyCards[1]);
                        kittyCards[1] = temp;
                    }
                }
            }
            // Seats 1 and 3 share bidCount3 as their team trick count.
            if (!allPassed) {
                bidCount3 = 1;
                handCountThree.setText("1");
            }
        }
        try {
            currentSeat = gameState.bidWinnerSeat;
            // For any seat other than 1, the opponent's lead is played automatically. For seat 1,
            // the game waits for the player to discard.
            if (currentSeat != 1) {
                try {
                    animateTrick(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes loadingDialog has already been created; if it is null this throws
     * NullPointerException.
     */
    public final void dismissResultDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
