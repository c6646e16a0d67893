package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.utils.CircularImageView;
import com.utils.MagicTextView;

import app.registry.CandidateSelector;
import app.sound.SoundManager;
import app.sound.QuavoniaHelper;
import card.game.CardStrategy;
import card.game.GameState;
import card.game.RoundState;
import game.bot.BotPlayer;
import logging.Logger;
import model.BidInfo;
import model.RoundResult;
import ranking.CardRanker;
import state.CardGameState;

import java.util.ArrayList;
import java.util.HashMap;

public class Playing extends BaseAd implements View.OnClickListener {
    public static boolean isTouchLocked;
    public MagicTextView bidUpButton;
    public MagicTextView bidDownButton;
    public LinearLayout leftLayout;
    public MagicTextView noButton;
    public LinearLayout rightLayout;
    public MagicTextView yesButton;
    public FrameLayout trumpSelectFrame;
    public ConstraintLayout tableLayout;
    public long lastClickTime;
    public FrameLayout bottomFrame;
    public ImageView backgroundImage;
    public ImageView[] talonCards;
    public MagicTextView confirmButton;
    public CircularImageView profileImage;
    public BidListAdapter listAdapter;
    public ImageView tableImage;
    public MagicTextView headerText;
    public TranslateAnimation translateAnimation;
    public ConstraintLayout overlayLayout;
    public String[] discardSlotCards;
    public int cardHeight;
    public SoundManager soundManager;
    public int cardWidth;
    public ImageView trumpIcon;
    public int pendingIndex;
    public ImageView trumpSuitImage;
    public ImageView scoreIcon;
    public ConstraintLayout bottomLayout1;
    public ImageView trumpArrow;
    public MagicTextView scoreText;
    public int turnCounter;
    public MagicTextView roundText;
    public Dialog bidDialog;
    public MagicTextView trumpLabel;
    public Dialog trumpDialog;
    public MagicTextView bidText;
    public ImageView smallTrumpIcon;
    public ImageView bidIcon;
    public MagicTextView[] bidButtons;
    public final String[] suitCodes = {"L", "K", "S", "F", "NT"};
    public final RotateAnimation rotateAnimation = new RotateAnimation(-30.0F, 30.0F, 0.5F, 0.5F);
    public final boolean[] isFreeSlots = {true, true, true, true};
    public ArrayList<Integer> selectedIndices = new ArrayList<>();
    public QuavoniaHelper settings = QuavoniaHelper.getInstance();
    public RoundState gameState;
    public GameState deck;
    public BotPlayer bidStore;
    public CardStrategy deckState;
    public CandidateSelector analytics;
    public CardRanker adHelper2;
    public boolean adsEnabled;
    public boolean isGameOver;
    public ImageView[] playerSlots;
    public ImageView[] scoreDots;
    public String[] cardCodes;
    public String[] plainCardCodes;
    public String[] jokerCodes;
    public int[] cardDrawables;
    public int[] trumpCardDrawables;
    public int[][] fanAngles;
    public int[][] fanOffsets;
    public ImageView[] handCardViews;
    public boolean handSorted;
    public boolean bidRaised;
    public boolean isDiscardMode;
    public int[][] talonPositions;
    public int[][] handPositions;
    public int[][] discardSlotPositions;
    public ArrayList<String> talonCardList;
    public boolean canPlay;
    public boolean isMyTurn;
    public ImageView[] discardSlots;
    public int[][] playerPositions;
    public int[] tempLocation;
    public int[] targetLocation;
    public float startX;
    public float startY;
    public int[] cardOrder;
    public HashMap<String, String> cardMap;
    public String currentCard;
    public boolean roundStarted;
    public int highestBid;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, BidInfo> playerBids;
    public int previousBid;
    public int roundScore;
    public int totalScore;
    public ArrayList<RoundResult> roundResults;
    public int roundNumber;
    public int trickCount;
    public int teamTricks;
    public int opponentTricks;
    public int teamPoints;
    public int opponentPoints;
    public int leftTricks;
    public int rightTricks;
    public boolean firstDeal;
    public ImageView[] southCards;
    public ImageView[] westCards;
    public ImageView[] northCards;
    public ImageView[] eastCards;
    public boolean anyCardAllowed;
    public int dealerIndex;
    public int turnIndex;
    public int leaderIndex;
    public boolean isPaused;
    public String[] suitOrder;
    public int[] trumpSuitIcons;
    public boolean trumpRequired;
    public boolean isAnimating;
    public int dimColor;
    public int transparentColor;
    public int baseCardSize;
    public boolean isExiting;
    public boolean canClick;
    public int selectedCardIndex;
    public long startTime;
    public View.OnClickListener discardSlotClickListener;
    public View.OnClickListener talonClickListener;
    public CardGameState cardGameState;
    public int minimumBid;
    public View.OnClickListener bidClickListener;
    public int offsetX;
    public int offsetY;
    public ImageView[] trickCards;
    public boolean trumpChosen;
    public View.OnClickListener handCardClickListener;
    public boolean isGameEnded;
    public long lastBackPress;
    public boolean isResumed;
    public View.OnClickListener trumpClickListener;

    public Playing() {
        if (RoundState.instance == null) {
            RoundState.instance = new RoundState();
        }
        gameState = RoundState.instance;
        deck = GameState.getInstance();
        bidStore = BotPlayer.getInstance();
        deckState = CardStrategy.getInstance();
        analytics = CandidateSelector.getInstance();
        adHelper2 = CardRanker.getInstance();
        adsEnabled = true;
        isGameOver = false;
        playerSlots = new ImageView[6];
        scoreDots = new ImageView[10];
        cardCodes = new String[]{"S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13",
                "F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11", "F-12", "F-13", "K-14",
                "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11", "K-12", "K-13", "L-14", "L-2",
                "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11", "L-12", "L-13", "J-15", "J-16"};
        plainCardCodes = new String[]{"S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0",
                "S-11-0", "S-12-0", "S-13-0", "F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0", "F-7-0", "F-8-0",
                "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", "K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0",
                "K-7-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "L-14-0", "L-2-0", "L-3-0", "L-4-0",
                "L-5-0", "L-6-0", "L-7-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0"};
        jokerCodes = new String[]{"J-15-0", "J-16-0"};
        cardDrawables = new int[]{R.drawable.cardd1, R.drawable.cardd2, R.drawable.cardd3, R.drawable.cardd4,
                R.drawable.cardd5, R.drawable.cardd6, R.drawable.cardd7, R.drawable.cardd8, R.drawable.cardd9,
                R.drawable.cardd10, R.drawable.cardd11, R.drawable.cardd12, R.drawable.cardd13, R.drawable.cardc1,
                R.drawable.cardc2, R.drawable.cardc3, R.drawable.cardc4, R.drawable.cardc5, R.drawable.cardc6,
                R.drawable.cardc7, R.drawable.cardc8, R.drawable.cardc9, R.drawable.cardc10, R.drawable.cardc11,
                R.drawable.cardc12, R.drawable.cardc13, R.drawable.cards1, R.drawable.cards2, R.drawable.cards3,
                R.drawable.cards4, R.drawable.cards5, R.drawable.cards6, R.drawable.cards7, R.drawable.cards8,
                R.drawable.cards9, R.drawable.cards10, R.drawable.cards11, R.drawable.cards12, R.drawable.cards13,
                R.drawable.cardh1, R.drawable.cardh2, R.drawable.cardh3, R.drawable.cardh4, R.drawable.cardh5,
                R.drawable.cardh6, R.drawable.cardh7, R.drawable.cardh8, R.drawable.cardh9, R.drawable.cardh10,
                R.drawable.cardh11, R.drawable.cardh12, R.drawable.cardh13, R.drawable.jokercard15,
                R.drawable.jokercard16};
        trumpCardDrawables = new int[]{R.drawable.hukumcardd1, R.drawable.hukumcardd2, R.drawable.hukumcardd3,
                R.drawable.hukumcardd4, R.drawable.hukumcardd5, R.drawable.hukumcardd6, R.drawable.hukumcardd7,
                R.drawable.hukumcardd8, R.drawable.hukumcardd9, R.drawable.hukumcardd10, R.drawable.hukumcardd11,
                R.drawable.hukumcardd12, R.drawable.hukumcardd13, R.drawable.hukumcardc1, R.drawable.hukumcardc2,
                R.drawable.hukumcardc3, R.drawable.hukumcardc4, R.drawable.hukumcardc5, R.drawable.hukumcardc6,
                R.drawable.hukumcardc7, R.drawable.hukumcardc8, R.drawable.hukumcardc9, R.drawable.hukumcardc10,
                R.drawable.hukumcardc11, R.drawable.hukumcardc12, R.drawable.hukumcardc13, R.drawable.hukumcards1,
                R.drawable.hukumcards2, R.drawable.hukumcards3, R.drawable.hukumcards4, R.drawable.hukumcards5,
                R.drawable.hukumcards6, R.drawable.hukumcards7, R.drawable.hukumcards8, R.drawable.hukumcards9,
                R.drawable.hukumcards10, R.drawable.hukumcards11, R.drawable.hukumcards12, R.drawable.hukumcards13,
                R.drawable.hukumcardh1, R.drawable.hukumcardh2, R.drawable.hukumcardh3, R.drawable.hukumcardh4,
                R.drawable.hukumcardh5, R.drawable.hukumcardh6, R.drawable.hukumcardh7, R.drawable.hukumcardh8,
                R.drawable.hukumcardh9, R.drawable.hukumcardh10, R.drawable.hukumcardh11, R.drawable.hukumcardh12,
                R.drawable.hukumcardh13, R.drawable.jokercard15, R.drawable.jokercard16};
        // Rotation of each card in a fanned hand, by number of cards held
        fanAngles = new int[][]{{-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13},
                {-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11}, {-11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11},
                {-11, -9, -7, -5, -3, 0, 3, 5, 7, 9}, {-9, -7, -5, -3, 0, 3, 5, 7, 9}, {-9, -7, -5, -3, 0, 3, 5, 7},
                {-7, -5, -3, 0, 3, 5, 7}, {-7, -5, -3, 0, 3, 5}, {-5, -3, 0, 3, 5}, {-6, -4, 3, 4}, {-3, 0, 3}, {0, 0},
                {0}};
        // Vertical offset of each card in a fanned hand, by number of cards held
        fanOffsets = new int[][]{{195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195},
                {195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130}, {130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130},
                {130, 85, 55, 30, 11, 0, 11, 30, 55, 85}, {85, 55, 30, 11, 0, 11, 30, 55, 85},
                {85, 55, 30, 11, 0, 11, 30, 55}, {55, 30, 11, 0, 11, 30, 55}, {55, 30, 11, 0, 11, 30},
                {30, 11, 0, 11, 30}, {30, 11, 0, 11}, {11, 0, 11}, {0, 0}, {0}};
        handCardViews = new ImageView[13];
        handSorted = false;
        bidRaised = false;
        isDiscardMode = false;
        talonPositions = new int[6][2];
        handPositions = new int[6][2];
        discardSlotPositions = new int[6][2];
        talonCardList = new ArrayList<>();
        canPlay = true;
        isMyTurn = false;
        discardSlots = new ImageView[6];
        playerPositions = new int[6][2];
        tempLocation = new int[2];
        targetLocation = new int[2];
        startX = 0.0F;
        startY = 0.0F;
        cardOrder = new int[13];
        cardMap = new HashMap<>();
        currentCard = "";
        roundStarted = false;
        highestBid = 0;
        playerBids = new HashMap<>();
        previousBid = 0;
        roundScore = 0;
        totalScore = 0;
        roundResults = new ArrayList<>();
        roundNumber = 1;
        trickCount = 0;
        teamTricks = 0;
        opponentTricks = 0;
        teamPoints = 0;
        opponentPoints = 0;
        leftTricks = 0;
        rightTricks = 0;
        firstDeal = true;
        southCards = new ImageView[13];
        westCards = new ImageView[13];
        northCards = new ImageView[13];
        eastCards = new ImageView[13];
        anyCardAllowed = true;
        dealerIndex = 0;
        turnIndex = 0;
        leaderIndex = 0;
        isPaused = false;
        suitOrder = new String[]{"S", "F", "L", "K"};
        trumpSuitIcons = new int[]{R.drawable.hukumdiamondimg, R.drawable.hukumclubimg,
                R.drawable.hukumheartimg, R.drawable.hukumspadesimg, R.drawable.ntcoloricon};
        trumpRequired = false;
        isAnimating = false;
        dimColor = Color.argb(150, 77, 77, 77);
        transparentColor = Color.argb(0, 0, 0, 0);
        baseCardSize = 48;
        isExiting = false;
        canClick = true;
        selectedCardIndex = -1;
        startTime = 0L;
        discardSlotClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore rapid repeated taps
                if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Scans every slot without breaking, so a view matching more than one slot would
                // trigger swapDiscardCard once per match.
                for (int slot = 0; slot < discardSlots.length; slot++) {
                    if (view == discardSlots[slot]) {
                        soundManager.playTapSound();
                        swapDiscardCard(false, slot);
                    }
                }
            }
        };
        talonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A talon card already moved to a discard slot is tagged "empty", so it cannot be
                // moved twice; the tag must never be null here or toString throws.
                if (view.getTag().toString().equals("empty")) {
                    return;
                }
                for (int index = 0; index < talonCards.length; index++) {
                    if (view == talonCards[index]) {
                        // The debounce is checked only after the tapped view is matched, so taps
                        // on non-talon views never reset lastClickTime.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Move the tapped talon card into the first free discard slot
                        for (int slot = 0; slot < discardSlots.length; slot++) {
                            // A null entry marks a free discard slot; filling the first one keeps
                            // occupied slots packed from the left.
                            if (discardSlotCards[slot] == null) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) discardSlots[slot]
                                        .getLayoutParams();
                                int width = layoutParams.width = cardWidth;
                                layoutParams.height = cardHeight;
                                // Every slot after the first overlaps its left neighbour by half a
                                // card, e.g. a 100-pixel card gets a -50 margin.
                                if (slot > 0) {
                                    layoutParams.leftMargin = -width / 2;
                                }
                                discardSlots[slot].setVisibility(View.VISIBLE);
                                soundManager.playTapSound();
                                startX = discardSlotPositions[slot][0];
                                startY = discardSlotPositions[slot][1];
                                // The delta is slot position minus talon position, so the card
                                // slides from its own spot onto the slot in 350 ms; fillAfter is
                                // false because the slot image, not the talon view, shows the card
                                // afterwards.
                                TranslateAnimation animation = new TranslateAnimation(0.0F,
                                        startX - talonPositions[index][0], 0.0F,
                                        startY - talonPositions[index][1]);
                                animation.setDuration(350L);
                                animation.setFillAfter(false);
                                talonCards[index].startAnimation(animation);
                                // Talon card tags hold "<card code>@<drawable id>"
                                discardSlots[slot].setImageResource(Integer.parseInt(talonCards[index].getTag()
                                        .toString().split("@")[1]));
                                // The slot's image and card code are set before the animation
                                // starts, so discardSlotCards already counts the slot as taken if
                                // another talon card is tapped during the slide.
                                discardSlots[slot].setTag(null);
                                discardSlotCards[slot] = talonCards[index].getTag().toString().split("@")[0];
                                int targetSlot = slot;
                                int talonIndex = index;
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation endedAnimation) {
                                        discardSlots[targetSlot].setVisibility(View.VISIBLE);
                                        updateDiscardSlots();
                                        // Removal from talonCardList waits until the slide ends;
                                        // the talon tag is still the card code at that point and
                                        // is only then replaced by "empty".
                                        talonCardList.remove(talonCards[talonIndex].getTag().toString().split("@")[0]);
                                        talonCards[talonIndex].setBackgroundResource(0);
                                        talonCards[talonIndex].setTag("empty");
                                        // The confirm button stays disabled while fewer than six
                                        // cards remain in talonCardList; onAnimationStart disables
                                        // it for the duration of every slide.
                                        if (talonCardList.size() < 6) {
                                            confirmButton.setBackgroundResource(R.drawable.nobtn);
                                            confirmButton.setEnabled(false);
                                        }
                                    }

                                    @Override
                                    public void onAnimationStart(Animation startedAnimation) {
                                        confirmButton.setBackgroundResource(R.drawable.nobtn);
                                        confirmButton.setEnabled(false);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation repeatedAnimation) {}
                                });
                                // Only one discard slot is filled per tap.
                                break;
                            }
                        }
                    }
                }
            }
        };
        cardGameState = CardGameState.getInstance();
        minimumBid = 3;
        bidClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All bid buttons are first reset to the enabled look; buttons below the tapped
                // one are then given the enabled or disabled look by their enabled state, and the
                // tapped one gets the selected look.
                for (int index = 0; index < bidButtons.length; index++) {
                    bidButtons[index].setBackgroundResource(R.drawable.bidenblebtn);
                    if (bidButtons[index] == view) {
                        for (int lower = 0; lower < index; lower++) {
                            if (bidButtons[lower].isEnabled()) {
                                bidButtons[lower].setBackgroundResource(R.drawable.bidenblebtn);
                            } else {
                                bidButtons[lower].setBackgroundResource(R.drawable.biddisablebtn);
                            }
                        }
                        settings.animateButton(view);
                        soundManager.playSelectSound();
                        // Buttons map to consecutive bids starting at minimumBid, e.g. with
                        // minimumBid 3 the button at index 2 bids 5.
                        int bid = minimumBid + index;
                        BidInfo bidInfo = new BidInfo();
                        view.setBackgroundResource(R.drawable.btnselectedbid1);
                        // A bid above the current highest records the old highest in previousBid
                        // and marks the bid as a raise.
                        if (bid > highestBid) {
                            bidInfo.bidValue = bid;
                            previousBid = highestBid;
                            bidRaised = true;
                            setBidRaisedState(true);
                        } else if (bid == highestBid) {
                            bidInfo.bidValue = bid;
                            setBidRaisedState(false);
                            if (gameState.bidOrder.equals("order_up")) {
                                bidDownButton.setBackgroundResource(R.drawable.nobtn);
                                bidDownButton.setEnabled(true);
                                bidUpButton.setBackgroundResource(R.drawable.disablebtn);
                                bidUpButton.setEnabled(false);
                            } else if (gameState.bidOrder.equals("order_down")) {
                                bidUpButton.setBackgroundResource(R.drawable.disablebtn);
                                bidUpButton.setEnabled(false);
                                bidDownButton.setBackgroundResource(R.drawable.disablebtn);
                                bidDownButton.setEnabled(false);
                            }
                            noButton.setBackgroundResource(R.drawable.nobtn);
                            noButton.setEnabled(true);
                            bidInfo.bidOrder = gameState.bidOrder;
                            Logger.log("og g gg g : : : " + gameState.currentTurn + "   " + gameState.currentBid);
                        } else {
                            bidInfo.bidOrder = gameState.bidOrder;
                            yesButton.setEnabled(true);
                            yesButton.setBackgroundResource(R.drawable.yesbtn);
                            setBidRaisedState(false);
                        }
                        // These lines run after every branch, so yesButton always ends disabled
                        // with the yes background, overriding the enable set in the lower-bid
                        // branch.
                        yesButton.setEnabled(false);
                        yesButton.setBackgroundResource(R.drawable.yesbtn);
                        // The user's bid is stored under player key 1, replacing any earlier
                        // choice in the same dialog.
                        playerBids.put(1, bidInfo);
                    }
                }
            }
        };
        offsetX = 0;
        offsetY = 0;
        trickCards = new ImageView[6];
        trumpChosen = false;
        handCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHints();
                try {
                    for (int index = 0; index < handCardViews.length; index++) {
                        if (view == handCardViews[index]) {
                            // While discarding, a tapped hand card is exchanged with a discard slot
                            if (isDiscardMode) {
                                if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();
                                soundManager.playTapSound();
                                swapDiscardCard(true, index);
                                return;
                            }
                            if (canPlay && isMyTurn) {
                                // "N" as the lead suit means no card has been led yet, so any card
                                // may be played.
                                if (gameState.leadSuit.equals("N")) {
                                    Playing.playCardAt(Playing.this, index);
                                } else if (hasLeadSuitCard()) {
                                    if (gameState.playerHand.get(index).contains(gameState.leadSuit)) {
                                        Playing.playCardAt(Playing.this, index);
                                    } else if (gameState.leadSuit.equals(gameState.trumpSuit)
                                            && gameState.playerHand.get(index).contains("J")) {
                                        Playing.playCardAt(Playing.this, index);
                                    } else if (gameState.leadSuit.equals("J")
                                            && gameState.playerHand.get(index).contains(gameState.trumpSuit)) {
                                        Playing.playCardAt(Playing.this, index);
                                    }
                                } else if (trumpRequired) {
                                    if (!anyCardAllowed) {
                                        boolean hasTrump = false;
                                        for (int card = 0; card < gameState.playerHand.size(); card++) {
                                            if (gameState.playerHand.get(card).contains(gameState.trumpSuit)) {
                                                hasTrump = true;
                                                break;
                                            }
                                        }
                                        if (hasTrump) {
                                            if (gameState.playerHand.get(index).contains(gameState.trumpSuit)) {
                                                Playing.playCardAt(Playing.this, index);
                                            }
                                        } else {
                                            Playing.playCardAt(Playing.this, index);
                                        }
                                    } else {
                                        Playing.playCardAt(Playing.this, index);
                                    }
                                } else {
                                    Playing.playCardAt(Playing.this, index);
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
        isGameEnded = false;
        lastBackPress = 0L;
        isResumed = false;
        trumpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.animateButton(view);
                // The tapped view's tag is the suit code and is written to both the round and deck
                // state so both agree on trump.
                gameState.trumpSuit = view.getTag().toString();
                deck.trumpSuit = view.getTag().toString();
                trumpDialog.dismiss();
                soundManager.playSelectSound();
                trumpLabel.setText(R.string.trump);
                // Only the four suit codes change icons; any other tag leaves the previous icons
                // in place while still setting trumpSuit.
                switch (view.getTag().toString()) {
                    case "F":
                        smallTrumpIcon.setImageResource(R.drawable.smallclubicon);
                        break;
                    case "K":
                        smallTrumpIcon.setImageResource(R.drawable.smallspadeicon);
                        break;
                    case "L":
                        smallTrumpIcon.setImageResource(R.drawable.smallhearticon);
                        break;
                    case "S":
                        smallTrumpIcon.setImageResource(R.drawable.smalldiamondicon);
                        break;
                }
                switch (view.getTag().toString()) {
                    case "F":
                        trumpIcon.setBackgroundResource(R.drawable.clubcoloricon);
                        trumpSuitImage.setImageResource(R.drawable.clubcoloricon);
                        break;
                    case "K":
                        trumpIcon.setBackgroundResource(R.drawable.spadecoloricon);
                        trumpSuitImage.setImageResource(R.drawable.spadecoloricon);
                        break;
                    case "L":
                        trumpIcon.setBackgroundResource(R.drawable.heartcoloricon);
                        trumpSuitImage.setImageResource(R.drawable.heartcoloricon);
                        break;
                    case "S":
                        trumpIcon.setBackgroundResource(R.drawable.diamondcoloricon);
                        trumpSuitImage.setImageResource(R.drawable.diamondcoloricon);
                        break;
                }
                // The trump selector slides from its frame onto the trump icon in 500 ms;
                // animations still running on the frame or arrow are cleared first so the new
                // slide starts cleanly.
                float deltaX = getViewX(trumpIcon) - getViewX(trumpSelectFrame);
                float deltaY = getViewY(trumpIcon) - getViewY(trumpSelectFrame);
                TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
                animation.setDuration(500L);
                animation.setFillAfter(false);
                if (trumpSelectFrame.getAnimation() != null) {
                    trumpSelectFrame.clearAnimation();
                }
                if (trumpArrow.getAnimation() != null) {
                    trumpArrow.clearAnimation();
                }
                trumpSelectFrame.startAnimation(animation);
                onTrumpSelected();
                // Exceptions from continuing the round are printed and swallowed because the
                // dialog is already dismissed and trump already set.
                try {
                    proceedAfterTrump(false);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
    }
}
