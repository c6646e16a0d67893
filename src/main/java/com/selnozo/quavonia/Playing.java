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
import app.lock.CardRanker;
import model.CardGameState;

import java.util.ArrayList;
import java.util.HashMap;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import app.quavonia.callbacks.PlayingAnimationRunnable;
import card.game.Card;
import java.util.Objects;
import app.sound.SoundRunnable;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import app.quavonia.callbacks.PlayingCleanupRunnable;
import app.quavonia.callbacks.PlayingTaskRunnable;
import app.quavonia.callbacks.TileAnimationListener;
import app.quavonia.callbacks.TrumpSendRunnable;
import com.utils.PreferenceManager;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;
import app.sound.CardAnimator;
import app.quavonia.callbacks.PlayingLayoutListener;
import app.quavonia.callbacks.ViewPositionListener;
import app.quavonia.callbacks.PlayingMessageCallback;
import app.quavonia.callbacks.PlayingSetupRunnable;
import app.quavonia.callbacks.PlayingTurnRunnable;
import android.content.Intent;
import android.widget.ListView;
import app.quavonia.callbacks.NextClickListener;
import app.quavonia.callbacks.PassClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import model.GameSettings;
import app.quavonia.callbacks.PlayingPostRunnable;
import java.util.Arrays;
import java.util.Collections;
import callbacks.ScoreComparators;
import app.quavonia.callbacks.PlayingActionRunnable;
import androidx.constraintlayout.widget.ConstraintSet;
import app.quavonia.callbacks.PlayingRoundRunnable;
import app.quavonia.callbacks.PlayingScoreRunnable;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import androidx.databinding.DataBindingUtil;
import app.binding.MainLayoutBinding;
import callbacks.ActionClickListener;
import app.quavonia.callbacks.BidClickListener;
import app.quavonia.callbacks.OrderClickListener;
import app.quavonia.callbacks.DialogTouchDismisser;
import app.quavonia.callbacks.PlayingWinnerCheckRunnable;
import app.quavonia.callbacks.PlayingClickListener;
import card.game.DatabaseHelper;
import java.util.Random;
import app.quavonia.callbacks.ClickHandler;
import app.quavonia.callbacks.PlayingRunnableWrapper;
import org.json.JSONArray;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.io.PrintStream;

public class Playing extends BaseAd implements View.OnClickListener {
    public static boolean isTouchLocked;
    public MagicTextView uptownButton;
    public MagicTextView downtownButton;
    public LinearLayout leftLayout;
    public MagicTextView noTrumpButton;
    public LinearLayout rightLayout;
    public MagicTextView bidButton;
    public FrameLayout trumpSelectFrame;
    public ConstraintLayout ownBidPanel;
    public long lastClickTime;
    public FrameLayout handFrame;
    public ImageView backgroundImage;
    public ImageView[] talonCards;
    public MagicTextView confirmButton;
    public CircularImageView profileImage;
    public BidListAdapter listAdapter;
    public ImageView tableImage;
    public MagicTextView headerText;
    public TranslateAnimation translateAnimation;
    public ConstraintLayout overlayLayout;
    public String[] kittyCards;
    public int cardHeight;
    public SoundManager soundManager;
    public int cardWidth;
    public ImageView trumpIcon;
    public int pendingIndex;
    public ImageView trumpSuitImage;
    public ImageView scoreIcon;
    public ConstraintLayout ownInfoPanel;
    public ImageView trumpDeclaredImage;
    public MagicTextView chipsText;
    public int turnCounter;
    public MagicTextView roundText;
    public Dialog bidDialog;
    public MagicTextView ownBidTextInfo;
    public Dialog trumpDialog;
    public MagicTextView leftTricksText;
    public ImageView ownBidInfoIcon;
    public MagicTextView[] bidButtons;
    public final String[] suitCodes = {"L", "K", "S", "F", "NT"};
    public final RotateAnimation spinAnimation = new RotateAnimation(-30.0F, 30.0F, 0.5F, 0.5F);
    public final boolean[] seatEnabled = {true, true, true, true};
    public ArrayList<Integer> cardIndices = new ArrayList<>();
    public QuavoniaHelper quavoniaHelper = QuavoniaHelper.getInstance();
    public RoundState roundState;
    public GameState botGameState;
    public BotPlayer botPlayer;
    public CardStrategy cardStrategy;
    public CandidateSelector candidateSelector;
    public CardRanker cardRanker;
    // true = cards fly to the table with an animation
    public boolean animateCards;
    public boolean isGameOver;
    public ImageView[] backCards;
    public ImageView[] coinIcons;
    public String[] allCardCodes;
    public String[] plainCardCodes;
    public String[] jokerCodes;
    // Card images, indexed like allCardCodes
    public int[] cardDrawables;
    // Trump card images, indexed like allCardCodes
    public int[] trumpCardDrawables;
    // Rotation of each hand card, per row
    public int[][] fanAngles;
    // Top margin of each hand card, per row
    public int[][] fanOffsets;
    public ImageView[] cardViews;
    public boolean handSorted;
    public boolean bidRaised;
    public boolean isDirectPlay;
    public int[][] talonPositions;
    public int[][] handPositions;
    public int[][] discardSlotPositions;
    public ArrayList<String> cardCodes;
    public boolean canPlay;
    public boolean isMyTurn;
    public ImageView[] bottomCardViews;
    public int[][] tableCardLocations;
    public int[] betTextLocation;
    public int[] cardBunchLocation;
    public float startX;
    public float startY;
    public int[] cardOrder;
    public HashMap<String, String> playerInfoMap;
    public String savedBidOrder;
    public boolean lastBidNoTrump;
    public int highestBid;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, BidInfo> bidRecords;
    public int previousBid;
    public int roundScore;
    public int totalScore;
    public ArrayList<RoundResult> roundResults;
    public int roundNumber;
    public int trickCount;
    public int teamTricks;
    public int opponentTricks;
    public int points_mine_total;
    public int points_opponent_total;
    public int leftTricks;
    public int rightTricks;
    public boolean firstDeal;
    public ImageView[] cardRowTop;
    public ImageView[] cardRowLeft;
    public ImageView[] cardRowRight;
    public ImageView[] bottomCards;
    public boolean cardPlayed;
    public int dealerSeat;
    public int turnIndex;
    public int leaderIndex;
    public boolean isPaused;
    public String[] suitOrder;
    public int[] trumpSuitIcons;
    public boolean trumpRequired;
    public boolean isAnimating;
    public int dimColor;
    public int clearColor;
    public int baseCardSize;
    public boolean isExiting;
    public boolean canClick;
    public int lastCardId;
    public long animationDelay;
    public View.OnClickListener discardSlotClickListener;
    public View.OnClickListener talonClickListener;
    public CardGameState cardGameState;
    public int bidBase;
    public View.OnClickListener bidClickListener;
    public int offsetX;
    public int offsetY;
    public ImageView[] discardIcons;
    public boolean trumpChosen;
    public View.OnClickListener handCardClickListener;
    public boolean ownCardPending;
    public long lastBackPress;
    public boolean isResumed;
    public View.OnClickListener trumpClickListener;
    public static Handler delayHandler;
    public ImageView bidArrow2;
    public ImageView topBidInfoIcon;
    public ImageView rightBidInfoIcon;
    public ImageView trumpLeft;
    public ImageView trumpRight;
    public CircularImageView topAvatar;
    public CircularImageView leftAvatar;
    public CircularImageView rightAvatar;
    public MagicTextView ownTricksText;
    public MagicTextView ownNameText;
    public ImageView deckImage;
    public ImageView cardDeal;
    public MagicTextView topBidTextInfo;
    public MagicTextView rightBidTextInfo;
    public String[] cardKeys;
    public boolean cardsDealt;
    public int cardSpacing;
    public boolean dealFinished;
    public int ownDealIndex;
    public int dealtCount;
    public boolean isSoloMode;
    public static int leadingSeat;
    public static boolean seat3Bidding;
    public static boolean seat2Bidding;
    public static boolean seat4Bidding;
    public static int lastBidValue;
    public static int seat4LastBid;
    public ImageView leftTurnMarker;
    public ImageView leftFlyingCard;
    public ImageView rightFlyingCard;
    public ImageView topFlyingCard;
    public ImageView ownTrickCard;
    public LinearLayout bottomBar;
    public ConstraintLayout discardPopup;
    public ImageView topBidArrow;
    public ImageView leftBidArrow;
    public ImageView rightBidArrow;
    public TranslateAnimation slideAnimation;
    public int currentTurn;
    public ImageView overlayIcon;
    public ConstraintLayout topInfoPanel;
    public ConstraintLayout leftInfoPanel;
    public ConstraintLayout rightInfoPanel;
    public MagicTextView leftBidTextInfo;
    public ImageView leftBidInfoIcon;
    public String[] seatNames;
    public int[][] handCards;
    public ImageView[] playerIcons;
    public boolean cardSelected;
    public boolean cardDragged;
    public boolean dealPending;
    public MagicTextView soloScoreTop;
    public LinearLayout bidLayout;
    public MagicTextView soloScoreRight;
    public FrameLayout animOverlay;
    public LinearLayout bottomLayout;
    public LinearLayout cardContainer;
    public ImageView ownTurnMarker;
    public TextView resultBanner;
    public ImageView topTurnMarker;
    public MagicTextView pointsText;
    public ImageView topTrickCard;
    public ImageView rightTurnMarker;
    public ImageView rightTrickCard;
    public ImageView leftTrickCard;
    public CardAnimator cardAnimator;
    public ConstraintLayout topBidPanel;
    public ConstraintLayout leftBidPanel;
    public ConstraintLayout rightBidPanel;
    public MagicTextView bottomBidText;
    public MagicTextView topBidText;
    public LinearLayout cardsFrame;
    public MagicTextView leftBidText;
    public MagicTextView rightBidText;
    public ImageView ownBidArrow;
    public ImageView bottomPlayerImage;
    public ImageView cardBackIcon;
    public ImageView leftUserFrame;
    public ImageView rightUserFrame;
    public CircularImageView ownAvatar;
    public MagicTextView topTricksText;
    public MagicTextView leftNameText;
    public MagicTextView rightTricksText;
    public MagicTextView rightNameText;
    public ImageView ownDealerIcon;
    public TranslateAnimation slideAnimation1;
    public ConstraintLayout tableLayout2;
    public ImageView dealIcon;
    public ConstraintLayout winnerFrame;
    public ImageView leftDealer;
    public TranslateAnimation moveAnimation;
    public ImageView backButton;
    public ImageView rightDealerIcon;
    public TranslateAnimation shakeAnimation;
    public ImageView scoreButton;
    public ImageView ownBetMarker;
    public ImageView topBetMarker;
    public ImageView leftBetMarker;
    public ImageView cardSlotF;
    public ImageView rightBetMarker;
    public ImageView cardSlotH;
    public LinearLayout actionBar;
    public MagicTextView resultText;
    public MagicTextView betText;
    public MagicTextView cardCountText;
    public MagicTextView myTotalScore;
    public MagicTextView opponentTotalScore;
    public MagicTextView redDeckCounter;
    public MagicTextView greenDeckCounter;
    public MagicTextView soloScoreBottom;
    public MagicTextView soloScoreLeft;
    // True while a hand is in play (set at the deal), false once it is over: ScoreBoard then offers
    // the next round
    public static boolean roundOver;
    // Used by the callbacks only
    public static boolean turnLocked;
    public static int contractLevel;
    public int avatarLeftX;
    public int avatarLeftY;
    public int leftAvatarScreenX;
    public int leftAvatarScreenY;
    public int dealCount;
    public boolean flagT0;
    public int bidLeader;
    public boolean resetTricksEachRound;
    // Set at a hand's end: the next round deals without a new cut
    public boolean isBlocked;
    public int[] handCounts;
    /**
     * Static, so it outlives this activity instance. It is set from the bid winner in
     * setUpPlay.
     */
    public static int contractSeat;
    public MagicTextView opponentScoreText;
    public ImageView cardViewC;
    public ImageView cardViewD;
    public int leftFlyingCardX;
    public int topFlyingCardY;
    public MagicTextView tapForDetailButton;
    public int ownTricks;
    public int bidValue;
    public ConstraintLayout rootLayout;
    public MagicTextView statusText;
    public ImageView trumpImage;
    public ImageView dealerImage;
    public ImageView leftPlayedCard;
    public ImageView turnImage;
    public ImageView rightPlayedCard;
    public ImageView bidImage;
    public ConstraintLayout table;
    public ImageView deckView;
    public TranslateAnimation dealAnimation;
    public ConstraintLayout scoreLayout;
    public Animation blinkAnimation;
    public int moveCount;
    public ImageView trumpIndicator;
    public ImageView dealerIndicator;
    public MagicTextView myScoreText;
    public GameSettings gameSettings;
    public ListView scoreList;
    public ArrayList<Integer> myRoundScores = new ArrayList<>();
    public ArrayList<Integer> opponentRoundScores = new ArrayList<>();
    public boolean isDealing;
    public boolean bidding;
    public boolean blink;
    public int bidTeam;
    public int passCount;
    public boolean animToggle;
    public int noTrumpJackCount;
    public MagicTextView passButton;
    public int cumulativeTotal1;
    public ImageView topFrameIcon;
    public int cumulativeTotal2;
    public int cumulativeTotal3;
    public int cumulativeTotal4;
    public int topTricks;
    public int biddingRound;
    public boolean cardsLocked;
    public boolean biddingDone;
    public static long tableBet = 100L;
    public int leftTrickCardX;
    public int leftTrickCardY;
    public ImageView bottomImage;
    public ImageView handIconA;
    public ImageView handIconB;
    public ImageView cardViewE;
    public int numBids;
    public int leftFlyingCardY;
    public ImageView cardViewF;
    public MagicTextView bidCountText;
    public boolean isWinnerSoloDone;
    public int rightTrickCardX;
    public int topTrickCardX;
    public int rightTrickCardY;
    public int topTrickCardY;
    public Animation scaleDownAnimation;
    public int status;
    public int rightFlyingCardX;
    public int rightFlyingCardY;
    public int topFlyingCardX;
    public boolean trickStarted;
    public float scaleFactor;
    public int cardCountX;
    public static int leftAvatarRes;
    public static int topAvatarRes;
    public static int rightAvatarRes;
    public static boolean gameStarted;
    public ImageView cardBackImage;
    public ImageView trumpSuitIcon;
    public ImageView uptownOption;
    public ImageView downtownOption;
    public Dialog exitDialog;
    public MainLayoutBinding binding;
    public ImageView playedCardSouth;
    public ImageView playedCardWest;
    public ImageView playedCardNorth;
    public ImageView playedCardEast;
    public ImageView centerCardImage;
    public Dialog rankDialog;
    public Dialog scoreDialog;
    public boolean soundEnabled;
    public boolean roundStarted;
    public boolean trumpSelected;
    public boolean hasPlayedCard;
    public boolean cardThrown;
    public long elapsedMillis;
    public boolean hasBonusRound;
    public Dialog popupDialog;
    public int bidCount2;
    public LinearLayout handLayout;
    public LinearLayout kittyLayout;
    public int topAvatarX;
    public int topAvatarY;
    public int ownAvatarX;
    public FrameLayout tableFrame;
    public int ownAvatarY;
    public ImageView menuButton;
    public MagicTextView messageText;
    public ImageView infoButton;
    public ImageView helpButton;
    public int roundCount;
    public ImageView topPlayerImage;
    public ImageView leftPlayerImage;
    public ImageView rightPlayerImage;
    public int cutIndex;
    public ImageView iconView;
    public int[][] grid;
    public int[] values;

    public Playing() {
        if (RoundState.instance == null) {
            RoundState.instance = new RoundState();
        }
        roundState = RoundState.instance;
        botGameState = GameState.getInstance();
        botPlayer = BotPlayer.getInstance();
        cardStrategy = CardStrategy.getInstance();
        candidateSelector = CandidateSelector.getInstance();
        cardRanker = CardRanker.getInstance();
        animateCards = true;
        isGameOver = false;
        backCards = new ImageView[6];
        coinIcons = new ImageView[10];
        allCardCodes = new String[]{"S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13",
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
        cardViews = new ImageView[13];
        handSorted = false;
        bidRaised = false;
        isDirectPlay = false;
        talonPositions = new int[6][2];
        handPositions = new int[6][2];
        discardSlotPositions = new int[6][2];
        cardCodes = new ArrayList<>();
        canPlay = true;
        isMyTurn = false;
        bottomCardViews = new ImageView[6];
        tableCardLocations = new int[6][2];
        betTextLocation = new int[2];
        cardBunchLocation = new int[2];
        startX = 0.0F;
        startY = 0.0F;
        cardOrder = new int[13];
        playerInfoMap = new HashMap<>();
        savedBidOrder = "";
        lastBidNoTrump = false;
        highestBid = 0;
        bidRecords = new HashMap<>();
        previousBid = 0;
        roundScore = 0;
        totalScore = 0;
        roundResults = new ArrayList<>();
        roundNumber = 1;
        trickCount = 0;
        teamTricks = 0;
        opponentTricks = 0;
        points_mine_total = 0;
        points_opponent_total = 0;
        leftTricks = 0;
        rightTricks = 0;
        firstDeal = true;
        cardRowTop = new ImageView[13];
        cardRowLeft = new ImageView[13];
        cardRowRight = new ImageView[13];
        bottomCards = new ImageView[13];
        cardPlayed = true;
        dealerSeat = 0;
        turnIndex = 0;
        leaderIndex = 0;
        isPaused = false;
        suitOrder = new String[]{"S", "F", "L", "K"};
        trumpSuitIcons = new int[]{R.drawable.hukumdiamondimg, R.drawable.hukumclubimg,
                R.drawable.hukumheartimg, R.drawable.hukumspadesimg, R.drawable.ntcoloricon};
        trumpRequired = false;
        isAnimating = false;
        dimColor = Color.argb(150, 77, 77, 77);
        clearColor = Color.argb(0, 0, 0, 0);
        baseCardSize = 48;
        isExiting = false;
        canClick = true;
        lastCardId = -1;
        animationDelay = 0L;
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
                for (int slot = 0; slot < bottomCardViews.length; slot++) {
                    if (view == bottomCardViews[slot]) {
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
                        for (int slot = 0; slot < bottomCardViews.length; slot++) {
                            // A null entry marks a free discard slot; filling the first one keeps
                            // occupied slots packed from the left.
                            if (kittyCards[slot] == null) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomCardViews[slot]
                                        .getLayoutParams();
                                int width = layoutParams.width = cardWidth;
                                layoutParams.height = cardHeight;
                                // Every slot after the first overlaps its left neighbour by half a
                                // card, e.g. a 100-pixel card gets a -50 margin.
                                if (slot > 0) {
                                    layoutParams.leftMargin = -width / 2;
                                }
                                bottomCardViews[slot].setVisibility(View.VISIBLE);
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
                                bottomCardViews[slot].setImageResource(Integer.parseInt(talonCards[index].getTag()
                                        .toString().split("@")[1]));
                                // The slot's image and card code are set before the animation
                                // starts, so kittyCards already counts the slot as taken if
                                // another talon card is tapped during the slide.
                                bottomCardViews[slot].setTag(null);
                                kittyCards[slot] = talonCards[index].getTag().toString().split("@")[0];
                                int targetSlot = slot;
                                int talonIndex = index;
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation endedAnimation) {
                                        bottomCardViews[targetSlot].setVisibility(View.VISIBLE);
                                        updateDiscardSlots();
                                        // Removal from cardCodes waits until the slide ends;
                                        // the talon tag is still the card code at that point and
                                        // is only then replaced by "empty".
                                        cardCodes.remove(talonCards[talonIndex].getTag().toString().split("@")[0]);
                                        talonCards[talonIndex].setBackgroundResource(0);
                                        talonCards[talonIndex].setTag("empty");
                                        // The confirm button stays disabled while fewer than six
                                        // cards remain in cardCodes; onAnimationStart disables
                                        // it for the duration of every slide.
                                        if (cardCodes.size() < 6) {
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
        bidBase = 3;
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
                        quavoniaHelper.animateView(view);
                        soundManager.playSelectSound();
                        // Buttons map to consecutive bids starting at bidBase, e.g. with
                        // bidBase 3 the button at index 2 bids 5.
                        int bid = bidBase + index;
                        BidInfo gameSettings = new BidInfo();
                        view.setBackgroundResource(R.drawable.btnselectedbid1);
                        // A bid above the current highest records the old highest in previousBid
                        // and marks the bid as a raise.
                        if (bid > highestBid) {
                            gameSettings.amount = bid;
                            previousBid = highestBid;
                            bidRaised = true;
                            setBidRaisedState(true);
                        } else if (bid == highestBid) {
                            gameSettings.amount = bid;
                            setBidRaisedState(false);
                            if (roundState.bidOrder.equals("order_up")) {
                                downtownButton.setBackgroundResource(R.drawable.nobtn);
                                downtownButton.setEnabled(true);
                                uptownButton.setBackgroundResource(R.drawable.disablebtn);
                                uptownButton.setEnabled(false);
                            } else if (roundState.bidOrder.equals("order_down")) {
                                uptownButton.setBackgroundResource(R.drawable.disablebtn);
                                uptownButton.setEnabled(false);
                                downtownButton.setBackgroundResource(R.drawable.disablebtn);
                                downtownButton.setEnabled(false);
                            }
                            noTrumpButton.setBackgroundResource(R.drawable.nobtn);
                            noTrumpButton.setEnabled(true);
                            gameSettings.order = roundState.bidOrder;
                            Logger.log("og g gg g : : : " + roundState.currentTurn + "   " + roundState.currentBid);
                        } else {
                            gameSettings.order = roundState.bidOrder;
                            bidButton.setEnabled(true);
                            bidButton.setBackgroundResource(R.drawable.yesbtn);
                            setBidRaisedState(false);
                        }
                        // A raise or an equal bid leaves yes disabled until an order is chosen; a
                        // lower bid keeps the enable set in its branch.
                        if (bid >= highestBid) {
                            bidButton.setEnabled(false);
                            bidButton.setBackgroundResource(R.drawable.yesbtn);
                        }
                        // The user's bid is stored under player key 1, replacing any earlier
                        // choice in the same dialog.
                        bidRecords.put(1, gameSettings);
                    }
                }
            }
        };
        offsetX = 0;
        offsetY = 0;
        discardIcons = new ImageView[6];
        trumpChosen = false;
        handCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHints();
                try {
                    for (int index = 0; index < cardViews.length; index++) {
                        if (view == cardViews[index]) {
                            // While discarding, a tapped hand card is exchanged with a discard slot
                            if (isDirectPlay) {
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
                                if (roundState.leadSuit.equals("N")) {
                                    Playing.playCardAt(Playing.this, index);
                                } else if (canFollowLeadSuit()) {
                                    if (roundState.playerCards.get(index).contains(roundState.leadSuit)) {
                                        Playing.playCardAt(Playing.this, index);
                                    } else if (roundState.leadSuit.equals(roundState.trumpSuit)
                                            && roundState.playerCards.get(index).contains("J")) {
                                        Playing.playCardAt(Playing.this, index);
                                    } else if (roundState.leadSuit.equals("J")
                                            && roundState.playerCards.get(index).contains(roundState.trumpSuit)) {
                                        Playing.playCardAt(Playing.this, index);
                                    }
                                } else if (trumpRequired) {
                                    if (!cardPlayed) {
                                        boolean hasTrump = false;
                                        for (int card = 0; card < roundState.playerCards.size(); card++) {
                                            if (roundState.playerCards.get(card).contains(roundState.trumpSuit)) {
                                                hasTrump = true;
                                                break;
                                            }
                                        }
                                        if (hasTrump) {
                                            if (roundState.playerCards.get(index).contains(roundState.trumpSuit)) {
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
        ownCardPending = false;
        lastBackPress = 0L;
        isResumed = false;
        trumpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quavoniaHelper.animateView(view);
                // The tapped view's tag is the suit code and is written to both the round and deck
                // state so both agree on trump.
                roundState.trumpSuit = view.getTag().toString();
                botGameState.trumpSuit = view.getTag().toString();
                trumpDialog.dismiss();
                soundManager.playSelectSound();
                ownBidTextInfo.setText(R.string.trump);
                // Only the four suit codes change icons; any other tag leaves the previous icons
                // in place while still setting trumpSuit.
                switch (view.getTag().toString()) {
                    case "F":
                        ownBidInfoIcon.setImageResource(R.drawable.smallclubicon);
                        break;
                    case "K":
                        ownBidInfoIcon.setImageResource(R.drawable.smallspadeicon);
                        break;
                    case "L":
                        ownBidInfoIcon.setImageResource(R.drawable.smallhearticon);
                        break;
                    case "S":
                        ownBidInfoIcon.setImageResource(R.drawable.smalldiamondicon);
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
                float deltaX = getAbsoluteLeft(trumpIcon) - getAbsoluteLeft(trumpSelectFrame);
                float deltaY = getViewTopOnScreen(trumpIcon) - getViewTopOnScreen(trumpSelectFrame);
                TranslateAnimation animation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
                animation.setDuration(500L);
                animation.setFillAfter(false);
                if (trumpSelectFrame.getAnimation() != null) {
                    trumpSelectFrame.clearAnimation();
                }
                if (trumpDeclaredImage.getAnimation() != null) {
                    trumpDeclaredImage.clearAnimation();
                }
                trumpSelectFrame.startAnimation(animation);
                setUpPlay();
                // Exceptions from continuing the round are printed and swallowed because the
                // dialog is already dismissed and trump already set.
                try {
                    animateTrick(false);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
    }

    // Deals cards from the deck icon: to the own card slots and to the three other seats in turn.
    private void animateToSlots(int[] leftAvatarLoc, int[] rightAvatarLoc, int[] topAvatarLoc, int[] deckLoc, ScaleAnimation scale, int[] handCardLoc, int count) {
        leftAvatar.getLocationOnScreen(leftAvatarLoc);
        int leftX = leftAvatarLoc[0];
        int leftY = leftAvatarLoc[1];
        rightAvatar.getLocationOnScreen(rightAvatarLoc);
        int rightX = rightAvatarLoc[0];
        int rightY = rightAvatarLoc[1];
        topAvatar.getLocationOnScreen(topAvatarLoc);
        int topX = topAvatarLoc[0];
        int topY = topAvatarLoc[1];
        cardDeal.getLocationOnScreen(deckLoc);
        int deckX = deckLoc[0];
        int deckY = deckLoc[1];
        // Offsets are relative to the deck icon's screen position, since the animation runs on
        // cardDeal itself. For example, a deck at (500, 900) and an avatar at (120, 1500) give a
        // move of (-380, 600).
        TranslateAnimation toTop = new TranslateAnimation(0.0F, (float) (topX - deckX), 0.0F, (float) (topY - deckY));
        toTop.setDuration(60);
        toTop.setFillAfter(false);
        TranslateAnimation toLeft = new TranslateAnimation(0.0F, (float) (leftX - deckX), 0.0F, (float) (leftY - deckY));
        toLeft.setDuration(60);
        toLeft.setFillAfter(false);
        TranslateAnimation toRight = new TranslateAnimation(0.0F, (float) (rightX - deckX), 0.0F, (float) (rightY - deckY));
        toRight.setDuration(60);
        toRight.setFillAfter(false);
        // Alpha stays at 1.0 from start to end, so the card stays fully opaque for the 60 ms
        // flight.
        AlphaAnimation fade = new AlphaAnimation(1.0F, 1.0F);
        fade.setDuration(60);
        // The same scale and fade objects are added to all three sets, so changing them changes
        // every seat's flight.
        AnimationSet setTop = new AnimationSet(true);
        setTop.addAnimation(scale);
        setTop.addAnimation(fade);
        setTop.addAnimation(toTop);
        AnimationSet setLeft = new AnimationSet(true);
        setLeft.addAnimation(scale);
        setLeft.addAnimation(fade);
        setLeft.addAnimation(toLeft);
        AnimationSet setRight = new AnimationSet(true);
        setRight.addAnimation(scale);
        setRight.addAnimation(fade);
        setRight.addAnimation(toRight);
        // There is one flight per own card slot. All 13 cardViews must exist and be laid out
        // before this runs, or the measured positions will not match the slots.
        TranslateAnimation[] cardAnims = new TranslateAnimation[13];
        int i = 0;
        for (int j = 0; j < 13; j++) {
            cardViews[j].getLocationOnScreen(handCardLoc);
            int cardX = handCardLoc[0];
            int cardY = handCardLoc[1];
            cardAnims[j] = new TranslateAnimation(0.0F, (float) (cardX - deckX), 0.0F, (float) (cardY - deckY));
            cardAnims[j].setDuration(60);
            cardAnims[j].setFillAfter(false);
        }
        // ownDealIndex is the next own slot to reveal. Only the own-card listener advances it.
        ownDealIndex = 0;
        boolean[] seats = seatEnabled;
        // The first flight goes to the first enabled seat in the order own, left, right, top. If
        // every seat is disabled, nothing starts and the deal never reaches its end branch.
        if (seats[0]) {
            cardDeal.startAnimation(cardAnims[0]);
        } else if (seats[1]) {
            cardDeal.startAnimation(setLeft);
        } else if (seats[3]) {
            cardDeal.startAnimation(setRight);
        } else if (seats[2]) {
            cardDeal.startAnimation(setTop);
        }
        // i starts at 0 so that all 13 own-card flights get the same listener.
        for (/* empty */; i < 13; i++) {
            cardAnims[i].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                    Playing.this.soundManager.playDealSound();
                }

                @Override
                public void onAnimationRepeat(Animation anim) {
                }

                @Override
                public void onAnimationEnd(Animation done) {
                    // Each flight ends by clearing cardDeal and then starting the next flight on
                    // the same view. A leftover animation would stop the next one from starting
                    // cleanly.
                    if (cardDeal.getAnimation() != null) {
                        cardDeal.clearAnimation();
                    }
                    nextDealtCard(Playing.this);
                    // A slot becomes visible only when its own flight lands, so the hand appears
                    // card by card.
                    cardViews[ownDealIndex].setVisibility(View.VISIBLE);
                    ownDealIndex++;
                    if (!dealFinished) {
                        // Once dealtCount reaches count, the deal stops. The deck and back icons
                        // are hidden, and dealtCount is reset for the next deal.
                        if (dealtCount >= count) {
                            dealFinished = true;
                            if (cardDeal.getAnimation() != null) {
                                cardDeal.clearAnimation();
                            }
                            cardDeal.setVisibility(View.GONE);
                            deckImage.setVisibility(View.GONE);
                            dealtCount = 0;
                        } else {
                            if (cardDeal.getAnimation() != null) {
                                cardDeal.clearAnimation();
                            }
                            boolean[] seatFlags = seatEnabled;
                            // After an own card, the rotation continues to the left, then the view
                            // seat, then the right seat, skipping disabled seats.
                            if (seatFlags[1]) {
                                cardDeal.startAnimation(setLeft);
                            } else if (seatFlags[2]) {
                                cardDeal.startAnimation(setTop);
                            } else if (seatFlags[3]) {
                                cardDeal.startAnimation(setRight);
                            }
                        }
                    } else {
                        dealtCount = 0;
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        deckImage.setVisibility(View.GONE);
                    }
                }
            });
        }
        ((Animation) setLeft.getAnimations().get(2)).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation done) {
                if (cardDeal.getAnimation() != null) {
                    cardDeal.clearAnimation();
                }
                nextDealtCard(Playing.this);
                if (!dealFinished) {
                    if (dealtCount >= count) {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        deckImage.setVisibility(View.GONE);
                        dealFinished = true;
                        dealtCount = 0;
                    } else {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        boolean[] seatFlags = seatEnabled;
                        // After the left seat, the rotation goes to the top seat, then right,
                        // then back to the own slots at ownDealIndex.
                        if (seatFlags[2]) {
                            cardDeal.startAnimation(setTop);
                        } else if (seatFlags[3]) {
                            cardDeal.startAnimation(setRight);
                        } else if (seatFlags[0]) {
                            cardDeal.startAnimation(cardAnims[ownDealIndex]);
                        }
                    }
                } else {
                    dealtCount = 0;
                    if (cardDeal.getAnimation() != null) {
                        cardDeal.clearAnimation();
                    }
                }
            }
        });
        ((Animation) setRight.getAnimations().get(2)).setAnimationListener(new PlayingAnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation done) {
                if (cardDeal.getAnimation() != null) {
                    cardDeal.clearAnimation();
                }
                nextDealtCard(Playing.this);
                if (!dealFinished) {
                    // Only the right seat's listener schedules what follows the deal. A deal that
                    // ends on another seat hides the deck but posts no follow-up here.
                    if (dealtCount >= count) {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        deckImage.setVisibility(View.GONE);
                        dealFinished = true;
                        dealtCount = 0;
                        try {
                            // In "whistmode", the round start is scheduled with
                            // roundState.firstSeatIndex and a sound runnable follows after 3500 ms.
                            // Other modes post a runnable after 500 ms instead.
                            if (quavoniaHelper.gameMode.equals("whistmode")) {
                                announceTrump(Playing.this, roundState.firstSeatIndex);
                                // delayHandler is static and may be null, in which case nothing is
                                // posted.
                                if (Playing.delayHandler != null) {
                                    Playing.delayHandler.postDelayed(new SoundRunnable(this, 2), 3500L);
                                }
                            } else if (Playing.delayHandler != null) {
                                Playing.delayHandler.postDelayed(new SoundRunnable(this, 2), 500L);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        boolean[] seatFlags = seatEnabled;
                        // After the right seat, the rotation returns to the own slots, then left,
                        // then the top seat.
                        if (seatFlags[0]) {
                            cardDeal.startAnimation(cardAnims[ownDealIndex]);
                        } else if (seatFlags[1]) {
                            cardDeal.startAnimation(setLeft);
                        } else if (seatFlags[2]) {
                            cardDeal.startAnimation(setTop);
                        }
                    }
                } else {
                    dealtCount = 0;
                    if (cardDeal.getAnimation() != null) {
                        cardDeal.clearAnimation();
                    }
                }
            }
        });
        ((Animation) setTop.getAnimations().get(2)).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                Playing.this.soundManager.playDealSound();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation done) {
                if (cardDeal.getAnimation() != null) {
                    cardDeal.clearAnimation();
                }
                nextDealtCard(Playing.this);
                if (!dealFinished) {
                    if (dealtCount >= count) {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        deckImage.setVisibility(View.GONE);
                        dealFinished = true;
                        dealtCount = 0;
                    } else {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        boolean[] seatFlags = seatEnabled;
                        // After the top seat, the rotation goes to right, then own slots, then
                        // left.
                        if (seatFlags[3]) {
                            cardDeal.startAnimation(setRight);
                        } else if (seatFlags[0]) {
                            cardDeal.startAnimation(cardAnims[ownDealIndex]);
                        } else if (seatFlags[1]) {
                            cardDeal.startAnimation(setLeft);
                        }
                    }
                } else {
                    dealtCount = 0;
                    if (cardDeal.getAnimation() != null) {
                        cardDeal.clearAnimation();
                    }
                    cardDeal.setVisibility(View.GONE);
                    deckImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loops over the length of discardIcons but indexes backCards, so backCards must be at least
     * as long as discardIcons.
     */
    private void hideBackCards() {
        for (int i = 0; i < this.discardIcons.length; i++) {
            // Resource id 0 removes the current image before the slot is hidden.
            this.backCards[i].setImageResource(0);
            this.backCards[i].setVisibility(View.GONE);
        }
    }

    private void confirmDiscard(View target) {
        this.quavoniaHelper.animateView(target);
        for (ImageView slot : this.discardIcons) {
            slot.setVisibility(View.VISIBLE);
        }
        // Logs the round's noTrump flag and trump suit before the hand is built.
        StringBuilder sb = new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>>>??????     notrump::");
        sb.append(this.roundState.noTrump);
        sb.append("    ::");
        sb.append(this.roundState.trumpSuit);
        Logger.e(sb.toString());
        Objects.toString(this.cardCodes);
        this.botGameState.cards.toString();
        // Cards are appended to whatever botGameState.cards already holds, one Card per code in cardCodes
        // order. An empty cardCodes adds nothing.
        for (int i = 0; i < this.cardCodes.size(); i++) {
            this.botGameState.cards.add(new Card(this.cardCodes.get(i)));
        }
        this.botGameState.cards.toString();
        this.soundManager.playButtonSound();
        // The table is shown and isDirectPlay is cleared before the hand is shown, so the hand
        // display sees the round as not direct.
        showTableCards();
        this.isDirectPlay = false;
        try {
            showSelectedHand(1);
            // The follow-up runs 3500 ms later on a Handler created on the calling thread.
            new Handler().postDelayed(new PlayingAnimationRunnable(this, 2), 3500L);
            // ownTricksText shows "1" only outside solo mode.
            if (!this.isSoloMode) {
                this.ownTricksText.setText("1");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records and shows the computed bid for a non-human seat, then passes the turn on. Seat 2
     * hands over to 3, 3 to 4, and 4 to 1. If the next seat already has an entry in bids, the
     * round is over. Then a bid is forced when no trump order was kept, and the winning seat is
     * shown. Every exception is caught and printed, so a failure part-way leaves the UI partly
     * updated.
     */
    private void showBidResult(int player) {
        Integer seat1 = 1;
        Integer seat2 = 2;
        Integer seat3 = 3;
        Integer seat4 = 4;
        // Unlike seats 3 and 4, only this seat updates leadingSeat. It is set to 4 when seat 2
        // outbids seat 1, or bids above 0 when seat 1 has no entry.
        if (player == 2) {
            try {
                seat2Bidding = true;
                bidRecords.put(seat2, roundState.computeBid(roundState.seat2Cards, highestBid));
                bidRecords.get(seat2).forcedUp = false;
                // When dealerSeat matches this seat and all four entries say passed, a bid is forced
                // onto this seat so the round cannot end with nobody bidding. This test reads
                // seats 1, 3 and 4 without a null check, so it relies on their entries already
                // existing whenever dealerSeat is 2.
                if (dealerSeat == 2 && bidRecords != null && bidRecords.get(seat4).passed && bidRecords.get(seat3).passed && bidRecords.get(seat1).passed && bidRecords.get(seat2).passed) {
                    forceBid(2);
                }
                int seatBid = bidRecords.get(seat2).amount;
                try {
                    if (bidRecords != null && bidRecords.get(seat1) != null) {
                        if (seatBid > bidRecords.get(seat1).amount) {
                            leadingSeat = 4;
                        }
                    } else if (seatBid > 0) {
                        leadingSeat = 4;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (seatBid > 0) {
                        leadingSeat = 4;
                    }
                }
                lastBidNoTrump = bidRecords.get(seat2).noTrump;
                disableLowBids(seatBid);
                leftInfoPanel.setVisibility(View.VISIBLE);
                seat2Bidding = false;
                lastBidValue = seatBid;
                // Only a strictly higher bid takes over highestBid, bidOrder and bidWinnerSeat, so
                // a tie keeps the earlier bidder. Losing bids have their order cleared, so only
                // the winning bid's order survives. For example, with highestBid 7, a bid of 7
                // keeps the old bidder and its order becomes "".
                if (seatBid > highestBid) {
                    highestBid = seatBid;
                    roundState.bidOrder = bidRecords.get(seat2).order;
                    roundState.bidWinnerSeat = 2;
                } else {
                    bidRecords.get(seat2).order = "";
                }
                // A missing entry for the next seat means that seat has not bid yet. Having an
                // entry means the turn has already come round, so bidding is closed.
                if (!bidRecords.containsKey(seat3) || bidRecords.get(seat3) == null) {
                    highlightSeat(3);
                    try {
                        updateBidButtons(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty bidOrder at close means no bid ever beat highestBid. A bid is
                    // then forced on this seat before the result is shown.
                    if (roundState.bidOrder.equals("")) {
                        forceBid(2);
                    }
                    showBidForSeat(roundState.bidWinnerSeat);
                }
                if (bidRecords.get(seat2).passed) {
                    leftBidTextInfo.setText("Pass");
                    leftBidInfoIcon.setVisibility(View.GONE);
                } else {
                    if (seatBid != 0) {
                        leftBidTextInfo.setText("Bid " + seatBid + " : ");
                    }
                    leftBidInfoIcon.setVisibility(View.VISIBLE);
                }
                Logger.log("NO TRUMP SELECTION  : " + roundState.bidOrder + " ... " + roundState.bidOrder.equals("order_no_trump"));
                // forcedUp is reset to false right after computeBid. It can only be true here if
                // forceBid set it. A forced bid always shows the up arrow and skips the no-trump
                // and order handling below.
                if (bidRecords.get(seat2).forcedUp) {
                    leftBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    leftBidArrow.setImageResource(R.drawable.upsidearrow);
                    leftBidInfoIcon.setVisibility(View.VISIBLE);
                    return;
                }
                // A no-trump bid hides the arrow. A bid amount of 0 leaves the earlier text in
                // place.
                if (bidRecords.get(seat2).noTrump) {
                    leftBidInfoIcon.setImageResource(0);
                    leftBidInfoIcon.setVisibility(View.GONE);
                    if (seatBid != 0) {
                        leftBidTextInfo.setText("Bid " + seatBid + " : (NT)");
                        return;
                    }
                    return;
                }
                String bidOrder = bidRecords.get(seat2).order;
                int orderIndex = -1;
                // This is a string switch written out: the hash picks a case and equals() confirms
                // it. Any order other than "order_up" or "order_down", including "", leaves
                // orderIndex at -1 and clears the arrow image.
                switch (bidOrder.hashCode()) {
                    case 755939059:
                        if (bidOrder.equals("order_down")) {
                            orderIndex = 1;
                        }
                        break;
                    case 1234305324:
                        if (bidOrder.equals("order_up")) {
                            orderIndex = 0;
                        }
                        break;
                }
                if (orderIndex == 0) {
                    leftBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    leftBidArrow.setImageResource(R.drawable.upsidearrow);
                    leftBidInfoIcon.setVisibility(View.VISIBLE);
                } else if (orderIndex == 1) {
                    leftBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                    leftBidArrow.setImageResource(R.drawable.downsidearrow);
                    leftBidInfoIcon.setVisibility(View.VISIBLE);
                } else {
                    leftBidInfoIcon.setImageResource(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (player == 4) {
            try {
                seat4Bidding = true;
                bidRecords.put(seat4, roundState.computeBid(roundState.seat4Cards, highestBid));
                bidRecords.get(seat4).forcedUp = false;
                // This is the same all-passed test as for seat 2. Here the other seats' entries
                // are null-checked before their passed flags are read.
                if (dealerSeat == 4 && bidRecords != null && bidRecords.get(seat2) != null && bidRecords.get(seat3) != null && bidRecords.get(seat1) != null && bidRecords != null && bidRecords.get(seat2).passed && bidRecords.get(seat3).passed && bidRecords.get(seat1).passed && bidRecords.get(seat4).passed) {
                    forceBid(4);
                }
                int seatBid = bidRecords.get(seat4).amount;
                lastBidNoTrump = bidRecords.get(seat4).noTrump;
                disableLowBids(seatBid);
                rightInfoPanel.setVisibility(View.VISIBLE);

                if (seatBid > highestBid) {
                    highestBid = seatBid;
                    roundState.bidOrder = bidRecords.get(seat4).order;
                    roundState.bidWinnerSeat = 4;
                } else {
                    bidRecords.get(seat4).order = "";
                }
                seat4LastBid = seatBid;
                // Seat 4 passes the turn to seat 1. An existing seat 1 entry means the round has
                // come full circle.
                if (!bidRecords.containsKey(seat1) || bidRecords.get(seat1) == null) {
                    highlightSeat(1);
                    try {
                        updateBidButtons(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (roundState.bidOrder.equals("")) {
                        forceBid(4);
                    }
                    showBidForSeat(roundState.bidWinnerSeat);
                }

                seat4Bidding = false;
                if (bidRecords.get(seat4).passed) {
                    rightBidTextInfo.setText("Pass");
                    rightBidInfoIcon.setVisibility(View.GONE);
                } else {
                    if (seatBid != 0) {
                        rightBidTextInfo.setText("Bid " + seatBid + " : ");
                    }
                    rightBidInfoIcon.setVisibility(View.VISIBLE);
                }
                Logger.log("NO TRUMP SELECTION  : " + roundState.bidOrder + " ... " + roundState.bidOrder.equals("order_no_trump"));
                if (bidRecords.get(seat4).forcedUp) {
                    rightBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    rightBidArrow.setImageResource(R.drawable.upsidearrow);
                    rightBidInfoIcon.setVisibility(View.VISIBLE);
                    return;
                }
                if (bidRecords.get(seat4).noTrump) {
                    rightBidInfoIcon.setImageResource(0);
                    rightBidInfoIcon.setVisibility(View.GONE);
                    if (seatBid != 0) {
                        rightBidTextInfo.setText("Bid " + seatBid + " : (NT)");
                        return;
                    }
                    return;
                }
                String order = bidRecords.get(seat4).order;
                int orderIndex = -1;
                // Same hash-then-equals dispatch as seat 2. An unmatched or empty order leaves
                // orderIndex at -1.
                switch (order.hashCode()) {
                    case 755939059:
                        if (order.equals("order_down")) {
                            orderIndex = 1;
                        }
                        break;
                    case 1234305324:
                        if (order.equals("order_up")) {
                            orderIndex = 0;
                        }
                        break;
                }
                if (orderIndex == 0) {
                    rightBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    rightBidArrow.setImageResource(R.drawable.upsidearrow);
                    rightBidInfoIcon.setVisibility(View.VISIBLE);
                } else if (orderIndex == 1) {
                    rightBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                    rightBidArrow.setImageResource(R.drawable.downsidearrow);
                    rightBidInfoIcon.setVisibility(View.VISIBLE);
                } else {
                    rightBidInfoIcon.setImageResource(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (player == 3) {
            try {
                // The seat3Bidding flag is raised only while the own-bid text is not "Pass".
                if (!ownBidTextInfo.getText().equals("Pass")) {
                    seat3Bidding = true;
                }
                bidRecords.put(seat3, roundState.computeBid(roundState.seat3Cards, highestBid));
                bidRecords.get(seat3).forcedUp = false;
                // This is the all-passed test for seat 3. Like seat 2, it reads the other entries
                // without a null check.
                if (dealerSeat == 3 && bidRecords != null && bidRecords.get(seat4).passed && bidRecords.get(seat2).passed && bidRecords.get(seat1).passed && bidRecords.get(seat3).passed) {
                    forceBid(3);
                }
                int seatBid = bidRecords.get(seat3).amount;
                lastBidNoTrump = bidRecords.get(seat3).noTrump;
                disableLowBids(seatBid);
                seat3Bidding = false;
                topInfoPanel.setVisibility(View.VISIBLE);

                if (seatBid > highestBid) {
                    highestBid = seatBid;
                    roundState.bidOrder = bidRecords.get(seat3).order;
                    roundState.bidWinnerSeat = 3;
                } else {
                    bidRecords.get(seat3).order = "";
                }

                // Seat 3 passes the turn to seat 4.
                if (!bidRecords.containsKey(seat4) || bidRecords.get(seat4) == null) {
                    try {
                        highlightSeat(4);
                        updateBidButtons(4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (roundState.bidOrder.equals("")) {
                        forceBid(3);
                    }
                    showBidForSeat(roundState.bidWinnerSeat);
                }
                if (bidRecords.get(seat3).passed) {
                    topBidTextInfo.setText("Pass");
                    topBidInfoIcon.setVisibility(View.GONE);
                } else {
                    if (seatBid != 0) {
                        topBidTextInfo.setText("Bid " + seatBid + " : ");
                    }
                    topBidInfoIcon.setVisibility(View.VISIBLE);
                }
                Logger.log("NO TRUMP SELECTION  : " + roundState.bidOrder + " ... " + roundState.bidOrder.equals("order_no_trump"));
                if (bidRecords.get(seat3).forcedUp) {
                    topBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    topBidArrow.setImageResource(R.drawable.upsidearrow);
                    topBidInfoIcon.setVisibility(View.VISIBLE);
                    return;
                }
                if (bidRecords.get(seat3).noTrump) {
                    topBidInfoIcon.setImageResource(0);
                    topBidInfoIcon.setVisibility(View.GONE);
                    if (seatBid != 0) {
                        topBidTextInfo.setText("Bid " + seatBid + "(NT)");
                        return;
                    }
                    return;
                }
                // This branch repeats the forcedUp test made above. That earlier test returns, so
                // control only reaches here with forcedUp false.
                if (bidRecords.get(seat3).forcedUp) {
                    topBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    topBidArrow.setImageResource(R.drawable.upsidearrow);
                    topBidInfoIcon.setVisibility(View.VISIBLE);
                } else {
                    if (bidRecords.get(seat3).order.equals("order_up")) {
                        topBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                        topBidArrow.setImageResource(R.drawable.upsidearrow);
                        topBidInfoIcon.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (bidRecords.get(seat3).order.equals("order_down")) {
                        topBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                        topBidArrow.setImageResource(R.drawable.downsidearrow);
                        topBidInfoIcon.setVisibility(View.VISIBLE);
                    } else {
                        topBidInfoIcon.setImageResource(0);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips a south discard card face down in 400 ms. It turns edge-on to 90 degrees over 200 ms,
     * is made visible (0 is View.VISIBLE), jumps to -90 degrees and turns back to 0 over another
     * 200 ms. Both locals are the same view, so the whole flip runs on one ImageView.
     */
    private void animateCardFlip(final int i) {
        final ImageView imageView = discardIcons[i];
        final ImageView imageView2 = discardIcons[i];
        imageView2.setImageResource(R.drawable.backcard);
        ObjectAnimator turnAway = ObjectAnimator.ofFloat(imageView, "rotationY", 90.0f);
        turnAway.setDuration(200);
        ObjectAnimator makeVisible = ObjectAnimator.ofInt(imageView, "visibility", 0);
        makeVisible.setDuration(0);
        ObjectAnimator jumpToOtherEdge = ObjectAnimator.ofFloat(imageView2, "rotationY", -90.0f);
        jumpToOtherEdge.setDuration(0);
        ObjectAnimator keepVisible = ObjectAnimator.ofInt(imageView2, "visibility", 0);
        keepVisible.setDuration(0);
        ObjectAnimator turnBack = ObjectAnimator.ofFloat(imageView2, "rotationY", 0.0f);
        turnBack.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        // The order matters: the jump to -90 degrees must come between the two 200 ms turns, or
        // the card would swing back the way it came instead of finishing the turn.
        animatorSet.playSequentially(turnAway, makeVisible, jumpToOtherEdge, keepVisible, turnBack);
        animatorSet.start();
        // The listener is attached after start(). It still gets the end callback because the set
        // runs asynchronously on the UI thread.
        animatorSet.addListener(new TileAnimationListener(this, i));
    }

    /**
     * The four record methods fill an existing location array in place with the view's screen x
     * and y. Each target array must already be allocated with at least two elements.
     */
    private void recordTalonLocation(int i) {
        talonCards[i].getLocationOnScreen(talonPositions[i]);
    }

    private void recordHandCardLocation(int i) {
        cardViews[i].getLocationOnScreen(handPositions[i]);
    }

    private void recordKittySlotLocation(int i) {
        bottomCardViews[i].getLocationOnScreen(discardSlotPositions[i]);
    }

    private void recordTableCardLocation(int i) {
        discardIcons[i].getLocationOnScreen(tableCardLocations[i]);
    }

    public static ImageView[] getTableCardViews(Playing playing) {
        return playing.discardIcons;
    }

    /**
     * This is a post-increment, so it returns the count before adding one. The first call returns
     * 0, so successive calls give the indexes 0, 1, 2 and so on.
     */
    public static int nextDealtCard(Playing playing) {
        return playing.dealtCount++;
    }

    /**
     * Picks the trump suit, copies it into both round and game state, and wraps it in JSON as
     * {"data":{"hukam":suit}}. It then schedules three delayed steps: cleanup at 2.5 s, task 6 on
     * delayHandler at 8 s, and the send at 8.5 s. The send therefore always runs half a second
     * after task 6 is posted to run.
     */
    public static void announceTrump(final Playing playing, int i) {
        playing.roundState.trumpSuit = playing.pickSuitLabel(0);
        playing.botGameState.trumpSuit = playing.roundState.trumpSuit;
        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        JSONObject trumpEvent = null;
        try {
            trumpEvent = new JSONObject();
            JSONObject trumpData = new JSONObject();
            trumpData.put("hukam", playing.roundState.trumpSuit);
            trumpEvent.put("data", trumpData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON throws, trumpEvent stays null and toString() throws here. Only the
        // put calls are guarded.
        final String trumpJson = trumpEvent.toString();
        // delayHandler is static and created lazily. It must exist before the 8 s task is posted to
        // it.
        if (delayHandler == null) {
            playing.initHandler();
        }
        // The cleanup and send steps use fresh Handlers bound to the calling thread's Looper. This
        // call therefore has to run on a thread that has one, such as the UI thread.
        new Handler().postDelayed(new PlayingCleanupRunnable(playing, 8), 2500L);
        delayHandler.postDelayed(new PlayingTaskRunnable(playing, 6), 8000L);
        new Handler().postDelayed(new TrumpSendRunnable(playing, trumpJson, i), 8500L);
        ActivityManager activityManager = (ActivityManager) playing.getSystemService(ACTIVITY_SERVICE);
        if (activityManager != null) {
            runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        }

        // The sound is played only while the app is in front and the screen is unlocked
        if (!(runningTasks != null && runningTasks.get(0).topActivity.getPackageName().equalsIgnoreCase(playing.getPackageName()))) {
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) playing.getSystemService(Context.KEYGUARD_SERVICE);
        // While the keyguard restricts input, the method returns before any sound is posted.
        if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
            return;
        }
        SoundManager soundManager = playing.soundManager;
        if (soundManager != null) {
            try {
                // The sound is posted only when the shared pool is loaded and the sound preference
                // is on. Any failure is printed and not rethrown.
                if (SoundManager.pool != null && PreferenceManager.isSoundOn()) {
                    soundManager.handler.post(new SoundRunnable(soundManager, 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tapping a card works in two steps. The first tap on a card selects it and recolours the
     * hand, and clears dealPending. A second tap on the same card plays it, unless dealPending is
     * set.
     */
    public static void playCardAt(Playing playing, int i) {
        if (playing.lastCardId == i) {
            if (playing.dealPending) {
                return;
            }
            // The flags are cleared before playCard, so the play starts with no selection or drag
            // recorded.
            playing.ownCardPending = true;
            playing.cardSelected = false;
            playing.cardDragged = false;
            playing.playCard(i);
            playing.soundManager.playTapSound();
            return;
        }
        playing.dealPending = false;
        playing.lastCardId = i;
        playing.updateCardColors(i);
    }

    /**
     * Must run after the arrays backCards, coinIcons, discardIcons, cardViews and bottomCardViews
     * are allocated; each loop fills every slot, so a null array throws NullPointerException and
     * an unsized array leaves nothing to fill.
     */
    public final void initViews() {

        tableLayout2 = findViewById(R.id.dashboardmainframe);
        resultText = findViewById(R.id.txtwonmsg);
        animOverlay = findViewById(R.id.cardsbunchframe);
        deckImage = findViewById(R.id.carddeck);
        cardDeal = findViewById(R.id.carddeal);
        // Back-card images are added to the overlay once per call; calling this twice stacks a
        // second set on top of the first.
        for (int i = 0; i < backCards.length; i++) {
            backCards[i] = new ImageView(getApplicationContext());
            backCards[i].setImageResource(R.drawable.backcard);
            animOverlay.addView(backCards[i]);
            backCards[i].setVisibility(View.VISIBLE);
        }
        // The overlay starts hidden so the stacked backs stay out of sight until shown.
        animOverlay.setVisibility(View.INVISIBLE);
        cardContainer = findViewById(R.id.tablecardslinear);

        // View ids are looked up by name "table_card0", "table_card1", and so on; a missing id
        // gives 0, findViewById returns null and bringToFront throws.
        for (int i = 0; i < discardIcons.length; i++) {
            int id = getResources().getIdentifier("table_card" + i, "id", getPackageName());
            discardIcons[i] = findViewById(id);
            // Raised above sibling views so the played cards draw over the table frame.
            discardIcons[i].bringToFront();
        }


        trumpSelectFrame = findViewById(R.id.hukammiddleback);
        trumpSuitImage = findViewById(R.id.hukummiddleicon);
        chipsText = findViewById(R.id.storebtn);
        betText = findViewById(R.id.betvalue);
        cardCountText = findViewById(R.id.pointcounter);
        backButton = findViewById(R.id.backbtn);
        scoreButton = findViewById(R.id.scorebuttonlinear);
        myTotalScore = findViewById(R.id.txtmytotalscore);
        opponentTotalScore = findViewById(R.id.txtopponenttotalscore);
        trumpIcon = findViewById(R.id.imgtrumpbtn);

        soloScoreBottom = findViewById(R.id.soloscorebottom);

        soloScoreLeft = findViewById(R.id.soloscoreleft);

        soloScoreTop = findViewById(R.id.soloscoretop);

        soloScoreRight = findViewById(R.id.soloscoreright);

        roundText = findViewById(R.id.txtroundnumber);
        // Built with a line break so "Round" and the number sit on two lines, the number in white;
        // roundNumber must already be set, as the label is not refreshed here.
        String editTextValue = "Round" + "<br>" + "<font color=\"#ffffff\"> " + roundNumber + "</font>";
        roundText.setText(Html.fromHtml(editTextValue));

        topTurnMarker = findViewById(R.id.topuserturnanimation);
        topBidPanel = findViewById(R.id.topuserbidlinear);
        topBidText = findViewById(R.id.topbidtext);
        topBidArrow = findViewById(R.id.topbidarrow);
        cardBackIcon = findViewById(R.id.topuserframe);
        topAvatar = findViewById(R.id.topuserprofile);
        topTricksText = findViewById(R.id.topuserhands);
        dealIcon = findViewById(R.id.topuserdealer);
        topBetMarker = findViewById(R.id.topuserbetamount);
        topInfoPanel = findViewById(R.id.topuserinfolinear);
        topBidTextInfo = findViewById(R.id.topuserbidtextinfo);
        topBidInfoIcon = findViewById(R.id.topuserbidimginfo);



        ownTurnMarker = findViewById(R.id.ownturnanimation);
        ownBidPanel = findViewById(R.id.bottomuserbidlinear);
        bottomBidText = findViewById(R.id.ownbidtext);
        ownBidArrow = findViewById(R.id.imgownbidarrow);
        bottomPlayerImage = findViewById(R.id.bottomuserframe);
        ownNameText = findViewById(R.id.bottom_user_name);
        ownAvatar = findViewById(R.id.ownuserprofilepic);
        ownTricksText = findViewById(R.id.ownuserhands);
        ownDealerIcon = findViewById(R.id.ownuserdealer);
        ownBetMarker = findViewById(R.id.ownuserbetamount);
        ownInfoPanel = findViewById(R.id.ownuserinfolinear);
        ownBidTextInfo = findViewById(R.id.ownbidtextinfo);
        ownBidInfoIcon = findViewById(R.id.ownbidimginfo);



        leftTurnMarker = findViewById(R.id.leftuserturnanimation);
        leftBidPanel = findViewById(R.id.leftuserbidlinear);
        leftBidText = findViewById(R.id.leftuserbidtext);
        leftBidArrow = findViewById(R.id.leftuserbidimg);
        leftUserFrame = findViewById(R.id.leftuserframe);
        leftNameText = findViewById(R.id.left_user_name);
        leftAvatar = findViewById(R.id.leftuserprofilepic);
        leftTricksText = findViewById(R.id.leftuserhands);
        leftDealer = findViewById(R.id.leftuserdealer);
        leftBetMarker = findViewById(R.id.leftuserbetamount);
        leftInfoPanel = findViewById(R.id.leftuserinfolinear);
        leftBidTextInfo = findViewById(R.id.leftuserbidtextinfo);
        leftBidInfoIcon = findViewById(R.id.leftuserbigimginfo);


        rightTurnMarker = findViewById(R.id.rightuserturnanimation);
        rightBidPanel = findViewById(R.id.rightuserbidlinear);
        rightBidArrow = findViewById(R.id.rightuserbidimg);
        rightBidText = findViewById(R.id.rightuserbidtext);
        rightUserFrame = findViewById(R.id.rightuserframe);
        rightNameText = findViewById(R.id.right_user_name);
        rightAvatar = findViewById(R.id.rightuserprofilepic);
        rightTricksText = findViewById(R.id.rightuserhands);
        rightDealerIcon = findViewById(R.id.rightuserdealer);
        rightBetMarker = findViewById(R.id.rightuserbetamount);
        rightInfoPanel = findViewById(R.id.rightuserinfolinear);
        rightBidTextInfo = findViewById(R.id.rightuserbodtextinfo);
        rightBidInfoIcon = findViewById(R.id.rightuserbidarrowinfo);



        leftLayout = findViewById(R.id.leftusercardlinear);
        bidLayout = findViewById(R.id.topusercardlinear);
        rightLayout = findViewById(R.id.rightusercardlinear);
        bottomLayout = findViewById(R.id.ownusercardlinear);


        this.winnerFrame = findViewById(R.id.winnerframe);
        resultBanner = findViewById(R.id.winnertext);
        pointsText = findViewById(R.id.winnerdescription);


        cardSlotF = findViewById(R.id.deckredcardframehathwinner);
        redDeckCounter = findViewById(R.id.deckredcounterhathwinner);
        cardSlotH = findViewById(R.id.deckgreencardframehathwinner);
        greenDeckCounter = findViewById(R.id.deckgreencounterhathwinner);

        FrameLayout coinAnimLayoutimg = findViewById(R.id.coinanimationframe);
        coinAnimLayoutimg.setVisibility(View.VISIBLE);
        // Coins start GONE, not INVISIBLE, so they take no layout space until an animation shows
        // them.
        for (int i = 0; i < coinIcons.length; i++) {
            coinIcons[i] = new ImageView(getApplicationContext());
            coinIcons[i].setImageResource(R.drawable.coinicon);
            coinAnimLayoutimg.addView(coinIcons[i]);
            coinIcons[i].setVisibility(View.GONE);

        }


        topTrickCard = findViewById(R.id.topusercard);
        rightTrickCard = findViewById(R.id.rightusercard);
        leftTrickCard = findViewById(R.id.leftusercard);
        ownTrickCard = findViewById(R.id.ownusercard);


        topFlyingCard = findViewById(R.id.topusercardoftop);
        rightFlyingCard = findViewById(R.id.rightusercardofright);
        leftFlyingCard = findViewById(R.id.leftusercardofleft);

        cardsFrame = findViewById(R.id.cardsframe);


        // Ids are 1-based ("mycard1" for index 0), unlike the 0-based table_card ids above.
        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i] = findViewById(getResources().getIdentifier("mycard" + (i + 1), "id", getPackageName()));
        }
        for (int i = 0; i < bottomCardViews.length; i++) {
            bottomCardViews[i] = findViewById(getResources().getIdentifier("myextracard" + (i + 1), "id", getPackageName()));
        }


        trumpDeclaredImage = findViewById(R.id.rungdeclaredtextimage);
        trumpDeclaredImage.setVisibility(View.INVISIBLE);

        actionBar = findViewById(R.id.extrafardsframe);


        // Bet-amount markers for all four seats start hidden.
        ownBetMarker.setVisibility(View.INVISIBLE);

        topBetMarker.setVisibility(View.INVISIBLE);

        leftBetMarker.setVisibility(View.INVISIBLE);

        rightBetMarker.setVisibility(View.INVISIBLE);


    }

    /**
     * Each entry of cardCodes is matched to the slot with the same index in discardIcons, so
     * discardIcons must hold at least cardCodes.size() views.
     */
    public final void showTableCards() {
        try {
            discardPopup.setVisibility(View.GONE);
            handFrame.setVisibility(View.GONE);
            cardContainer.setVisibility(View.VISIBLE);
            final int STEP = 500;
            int card = 0;
            // A code that contains several of allCardCodes matches more than once; the image is then
            // set again and another flip is queued.
            for (int index = 0; index < cardCodes.size(); index++) {
                for (int i = 0; i < allCardCodes.length; i++) {
                    if (cardCodes.get(index).contains(allCardCodes[i])) {
                        discardIcons[index].setImageResource(cardDrawables[i]);
                        final int idx = index;
                        final int delay = card;
                        // Flips are staggered by match count: the first at 0 ms, the second at 500
                        // ms, the third at 1000 ms.
                        new Handler().postDelayed(() -> animateCardFlip(idx), delay * STEP);
                        card++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the score board to refresh with message code 2012; it does nothing when
     * ScoreBoard.scoreHandler is null.
     */
    public final void notifyScoreBoard() {
        Message msg = new Message();
        msg.what = 2012;
        Handler handler = ScoreBoard.scoreHandler;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Clears images, backgrounds and running animations of the table views so the drawables can be
     * freed; the views themselves stay attached.
     */
    public final void resetViews() {
        // The LAUNCH_COUNT preference is incremented on every call, before the clearing, so it
        // counts even if clearing fails. commit() writes synchronously on the calling thread.
        int counter = PreferenceManager.preferences.getInt("LAUNCH_COUNT", 0);
        counter += 1;
        PreferenceManager.editor.putInt("LAUNCH_COUNT", counter).commit();
        try {
            tableLayout2.setBackgroundResource(0);
            for (ImageView cardView : cardViews) {
                cardView.setImageResource(0);
            }
            // Each running animation is cleared before its background is dropped.
            if (topTrickCard.getAnimation() != null) {
                topTrickCard.clearAnimation();
            }
            if (rightTrickCard.getAnimation() != null) {
                rightTrickCard.clearAnimation();
            }
            if (leftTrickCard.getAnimation() != null) {
                leftTrickCard.clearAnimation();
            }
            if (ownTrickCard.getAnimation() != null) {
                ownTrickCard.clearAnimation();
            }


            topTrickCard.setBackgroundResource(0);
            rightTrickCard.setBackgroundResource(0);
            leftTrickCard.setBackgroundResource(0);
            ownTrickCard.setBackgroundResource(0);
            if (topFlyingCard.getAnimation() != null) {
                topFlyingCard.clearAnimation();
            }
            if (leftFlyingCard.getAnimation() != null) {
                leftFlyingCard.clearAnimation();
            }
            if (rightFlyingCard.getAnimation() != null) {
                rightFlyingCard.clearAnimation();
            }
            topFlyingCard.setBackgroundResource(0);
            leftFlyingCard.setBackgroundResource(0);
            rightFlyingCard.setBackgroundResource(0);

            // Avatar clearing has its own try so a failure there does not skip the rest of the
            // reset.
            try {
                topAvatar.setImageResource(0);
                leftAvatar.setImageResource(0);
                rightAvatar.setImageResource(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ownBetMarker.getAnimation() != null) {
                ownBetMarker.clearAnimation();
            }
            if (topBetMarker.getAnimation() != null) {
                topBetMarker.clearAnimation();
            }
            if (leftBetMarker.getAnimation() != null) {
                leftBetMarker.clearAnimation();
            }
            if (rightBetMarker.getAnimation() != null) {
                rightBetMarker.clearAnimation();
            }
            ownBetMarker.setBackgroundResource(0);
            topBetMarker.setBackgroundResource(0);
            leftBetMarker.setBackgroundResource(0);
            rightBetMarker.setBackgroundResource(0);
            cardSlotF.setBackgroundResource(0);
            cardSlotH.setBackgroundResource(0);
            redDeckCounter.setBackgroundResource(0);
            greenDeckCounter.setBackgroundResource(0);
            backButton.setImageResource(0);
            chipsText.setBackgroundResource(0);
            // Dropped references are rebuilt elsewhere; any later use before that sees null.
            playerInfoMap = null;
            slideAnimation1 = null;
            slideAnimation = null;
            moveAnimation = null;
            shakeAnimation = null;
            resultBanner.setBackgroundResource(0);
            if (trumpDeclaredImage.getAnimation() != null) {
                trumpDeclaredImage.clearAnimation();
            }
            trumpDeclaredImage.setImageResource(0);
            cardAnimator = null;
            for (ImageView coinIcon : coinIcons) {
                if (coinIcon.getAnimation() != null) {
                    coinIcon.clearAnimation();
                }
                coinIcon.setImageResource(0);
            }
            // cardRowLeft, cardRowRight and bottomCards are indexed by cardRowTop.length, so they
            // must be at least that long.
            for (int i = 0; i < cardRowTop.length; i++) {
                cardRowTop[i].setImageResource(0);
                cardRowLeft[i].setImageResource(0);
                cardRowRight[i].setImageResource(0);
                bottomCards[i].setImageResource(0);
                cardRowTop[i].setBackgroundResource(0);
                cardRowLeft[i].setBackgroundResource(0);
                cardRowRight[i].setBackgroundResource(0);
                bottomCards[i].setBackgroundResource(0);

            }
            trumpSelectFrame.setBackgroundResource(0);
            trumpSuitImage.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Forces an "order_up" bid of 3 for the given seat.
    public final void forceBid(int order) {
        // Debug print; it throws NullPointerException when order has no entry in bidRecords,
        // before any state is changed.
        System.out.println("_SET FORCE FULLY BID....." + "ORDER......." + bidRecords.get(order).order + ":::::BID:::::" + findEnabledIndex());
        // The forced bid is always 3 and becomes the highest bid, whatever was bid before.
        bidRecords.get(order).amount = 3;
        highestBid = 3;
        roundState.bidWinnerSeat = order;
        bidRecords.get(order).canBid = false;
        roundState.bidOrder = "order_up";
        bidRecords.get(order).order = "order_up";
        // goingAlone is set false here, so the check below never passes and the shared state's
        // goingAlone is left as it was.
        bidRecords.get(order).noTrump = false;
        bidRecords.get(order).forcedUp = true;
        // Trump is copied from the seat's record into both the round state and the game state.
        roundState.trumpSuit = bidRecords.get(order).suit;
        botGameState.trumpSuit = bidRecords.get(order).suit;
        if (bidRecords.get(order).noTrump) {
            roundState.noTrump = false;
            botGameState.goingAlone = false;
            bidRecords.get(order).noTrump = false;
        }
    }

    // Left offset of the view summed over its parents up to the root view.
    public final int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Returns true when the hand should end. In each ending branch the scoreboard is notified and
     * both buttons are disabled. Team seats are 1 with 3 and 2 with 4. teamTricks and opponentTricks
     * are the books counted for those teams.
     */
    public final boolean isRoundOver() {
        if (this.quavoniaHelper.gameMode.equals("bidwhistmode")) {

            // This branch is for contractSeat 2 or 4; the else branch is for seats 1 and 3. Any
            // other seat skips both and falls through to the hand-empty check.
            if (!(contractSeat == 1) && !(contractSeat == 3)) {

                if (((contractSeat == 2) || (contractSeat == 4))) {
                    // A team needs highestBid + 6 books out of 13. For example, with highestBid 4
                    // they need 10, so the other team winning 4 books (more than 13 - 10 = 3)
                    // makes the bid impossible.
                    if (opponentTricks >= highestBid + 6 && roundState.seat2Cards.size() == 0 && roundState.seat4Cards.size() == 0) {
                        notifyScoreBoard();
                        tapForDetailButton.setEnabled(false);
                        scoreButton.setEnabled(false);

                        return true;
                    } else if (teamTricks > 13 - (highestBid + 6))

                    {
                        notifyScoreBoard();
                        tapForDetailButton.setEnabled(false);
                        scoreButton.setEnabled(false);
                        resultText.setText(" Your team made " + teamTricks + " book(s)\n Opponents lose! ");
                        return true;
                    }

                }
            } else {
                if (teamTricks >= highestBid + 6 && roundState.playerCards.size() == 0 && roundState.seat3Cards.size() == 0) {
                    resultText.setText(" Your team made \n" + teamTricks +
                            " book(s) Opponents lose! ");
                    notifyScoreBoard();
                    tapForDetailButton.setEnabled(false);
                    scoreButton.setEnabled(false);

                    return true;
                } else if (opponentTricks > 13 - (highestBid + 6)) {

                    resultText.setText("You lost, bid cannot be obtained!\nOpponents made "
                            + opponentTricks + " book(s)\n");
                    notifyScoreBoard();
                    tapForDetailButton.setEnabled(false);
                    scoreButton.setEnabled(false);

                    return true;
                }
            }
        } else if (opponentTricks >= 6 && teamTricks >= 1 && roundState.seat2Cards.size() == 0 && roundState.seat4Cards.size() == 0) {
            notifyScoreBoard();
            tapForDetailButton.setEnabled(false);
            scoreButton.setEnabled(false);
            return true;
        } else if (teamTricks > 6 && opponentTricks >= 1 && roundState.seat2Cards.size() == 0 && roundState.seat4Cards.size() == 0) {
            notifyScoreBoard();
            tapForDetailButton.setEnabled(false);
            scoreButton.setEnabled(false);
            return true;
        }
        // When no branch above matched, the hand ends once player 1 has no cards left. This path
        // notifies the scoreboard but leaves the buttons enabled.
        if (roundState.playerCards.size() > 0) {
            return false;
        }
        notifyScoreBoard();
        return true;
    }

    /**
     * Sums getTop() up the parent chain, stopping at the direct child of the root view. The root's
     * own offset and any scroll offsets are not included.
     */
    public final int getViewTopOnScreen(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + getViewTopOnScreen((View) view.getParent());
    }

    /**
     * Returns the winning seat (1 to 4) of the current trick and records the played cards. At
     * least one trick card must contain the passed suit (or a "J" in bid quavonia mode), or
     * candidates.get(0) throws. Matching uses contains(), so it is a substring test on the card
     * code.
     */
    public final int determineTrickWinner(String suit) {

        for (int i = 0; i < this.roundState.trickCards.size(); i++) {
            this.roundState.allPlayedCards.add(this.roundState.trickCards.get(i));

            // Adds one new Card per trick position, built from the code at that same index of
            // botGameState.cardCodes, so cardCodes needs at least as many entries as the trick.
            this.botGameState.cards.add(new Card(this.roundState.trickCards.get(i)));
        }
        // "N" stays the winner only if no candidate is picked. Then nothing is removed from
        // losingCards and every position test below fails.
        String winningCard = "N";
        List<String> candidates = new ArrayList<>();
        int highRank;
        // Seat 2 is the fallback. Each branch below assigns seats only to the other trick
        // positions and lets this value cover the remaining one.
        int winnerSeat = 2;
        if (!this.quavoniaHelper.gameMode.equals("bidwhistmode")) {

            for (int i = 0; i < this.roundState.trickCards.size(); i++) {
                if (this.roundState.trickCards.get(i).contains(suit)) {
                    candidates.add(this.roundState.trickCards.get(i));
                }
            }

            highRank = parseCardIndex(candidates.get(0));
            for (int i = 0; i < candidates.size(); i++) {
                // Uses >= so that, on equal rank, the later card in the trick wins.
                if (parseCardIndex(candidates.get(i)) >= highRank) {
                    highRank = parseCardIndex(candidates.get(i));
                    winningCard = candidates.get(i);
                }
            }

        } else {

            for (int i = 0; i < this.roundState.trickCards.size(); i++) {
                // In bid quavonia any card containing "J" can win, whatever the led suit.
                if ((this.roundState.trickCards.get(i).contains(suit)) || (this.roundState.trickCards.get(i).contains("J"))) {
                    candidates.add(this.roundState.trickCards.get(i));
                }
            }

            highRank = parseCardIndex(candidates.get(0));
            if (this.roundState.bidOrder.equals("order_up")) {
                for (int i = 0; i < candidates.size(); i++) {
                    if (parseCardIndex(candidates.get(i)) >= highRank) {
                        highRank = parseCardIndex(candidates.get(i));
                        winningCard = candidates.get(i);
                    }
                }
            } else if (this.roundState.bidOrder.equals("order_down")) {
                // J-16 beats the trick only when hasRank finds a rank "14" card among trickCards
                // and referenceCards. J-15 is checked second, so J-16 takes priority when both
                // conditions hold.
                if (this.roundState.containsCard(this.roundState.trickCards, "J-16")
                        && this.roundState.hasRank(this.roundState.trickCards, this.roundState.referenceCards, "14")) {
                    winningCard = this.roundState.findCard(this.roundState.trickCards, "J", "16");
                } else if (this.roundState.containsCard(this.roundState.trickCards, "J-15")
                        && this.roundState.hasRank(this.roundState.trickCards, this.roundState.referenceCards, "14")) {
                    winningCard = this.roundState.findCard(this.roundState.trickCards, "J", "15");
                } else {
                    // Lower cards win, but jokers (rank 14 and up) beat everything
                    for (int i = 0; i < candidates.size(); i++) {
                        // Once a rank of 14 or more is held, only another card of rank 14 or more
                        // can replace it. Below 14, an equal or lower card takes over, so a later
                        // card of the same rank wins.
                        if (highRank < 14) {
                            if ((parseCardIndex(candidates.get(i)) <= highRank)
                                    || (parseCardIndex(candidates.get(i)) >= 14)) {
                                highRank = parseCardIndex(candidates.get(i));
                                winningCard = candidates.get(i);
                            }
                        } else if (parseCardIndex(candidates.get(i)) >= 14) {
                            highRank = parseCardIndex(candidates.get(i));
                            winningCard = candidates.get(i);
                        }
                    }

                    int jokerCount = 0;

                    for (int i = 0; i < this.roundState.trickCards.size(); i++) {
                        if (this.roundState.trickCards.get(i).contains("J")) {
                            jokerCount++;
                        }
                    }
                    // With both jokers in the trick, J-16 overrides whatever the loop above chose.
                    if (jokerCount == 2) {
                        for (int i = 0; i < this.roundState.trickCards.size(); i++) {
                            if (this.roundState.trickCards.get(i).contains("J-16")) {
                                winningCard = this.roundState.trickCards.get(i);
                            }
                        }
                    }
                }
            } else {

                if (this.roundState.bidOrder.equals("order_no_trump")) {
                    // When the trick holds a joker, the suit becomes the text before "-" of the
                    // first card without "J". If every card is a joker, the passed suit stays. The
                    // candidates are then rebuilt from that suit alone.
                    if (this.roundState.containsCard(this.roundState.trickCards, "J")) {
                        // With no trump, the suit of the first non-joker card leads
                        int i = 0;
                        while (true) {
                            if (i >= this.roundState.trickCards.size()) {
                                break;
                            }
                            if (!this.roundState.trickCards.get(i).contains("J")) {
                                suit = this.roundState.trickCards.get(i).split("-")[0];
                                break;
                            }
                            i++;
                        }
                        candidates.clear();
                        for (i = 0; i < this.roundState.trickCards.size(); i++) {
                            if (this.roundState.trickCards.get(i).contains(suit)) {
                                candidates.add(this.roundState.trickCards.get(i));
                            }
                        }
                    }
                    if (this.roundState.pendingOrder.equals("order_up")) {
                        if (this.roundState.trickCards.get(0).contains("J")) {
                            highRank = parseCardIndex(candidates.get(0));
                            for (int i = 0; i < candidates.size(); i++) {
                                if (parseCardIndex(candidates.get(i)) >= highRank) {
                                    highRank = parseCardIndex(candidates.get(i));
                                    winningCard = candidates.get(i);
                                }
                            }

                        }
                        for (int i = 0; i < candidates.size(); i++) {
                            if (parseCardIndex(candidates.get(i)) >= highRank) {
                                highRank = parseCardIndex(candidates.get(i));
                                winningCard = candidates.get(i);
                            }
                        }
                    } else if (this.roundState.pendingOrder.equals("order_down")) {
                        if (this.roundState.trickCards.get(0).contains("J")) {
                            highRank = parseCardIndex(candidates.get(0));
                            for (int i = 0; i < candidates.size(); i++) {
                                if (highRank < 14) {
                                    if ((parseCardIndex(candidates.get(i)) <= highRank)
                                            || (parseCardIndex(candidates.get(i)) >= 14)) {
                                        highRank = parseCardIndex(candidates.get(i));
                                        winningCard = candidates.get(i);
                                    }
                                } else if (parseCardIndex(candidates.get(i)) >= 14) {
                                    highRank = parseCardIndex(candidates.get(i));
                                    winningCard = candidates.get(i);
                                }
                            }
                        }
                        // Same low-wins rule as the bid order "order_down" branch: ranks of 14 and
                        // up beat any lower rank.
                        for (int i = 0; i < candidates.size(); i++) {
                            if (highRank < 14) {
                                if ((parseCardIndex(candidates.get(i)) <= highRank)
                                        || (parseCardIndex(candidates.get(i)) >= 14)) {
                                    highRank = parseCardIndex(candidates.get(i));
                                    winningCard = candidates.get(i);
                                }
                            } else if (parseCardIndex(candidates.get(i)) >= 14) {
                                highRank = parseCardIndex(candidates.get(i));
                                winningCard = candidates.get(i);
                            }
                        }
                    }
                }
            }
        }

        Logger.log(" +LOGGERERER  JOKER   " + winningCard);
        // losingCards is seeded from the trick only while it is empty. Later tricks overwrite it
        // by position.
        if (this.roundState.losingCards.size() == 0) {
            for (int i = 0; i < roundState.trickCards.size(); i++) {
                Logger.log(">>>>>>>  HighCardIndex.....in loop...111...of uttercards..= ");
                this.roundState.losingCards.add(this.roundState.trickCards.get(i));
            }
        }

        for (int i = 0; i < this.roundState.trickCards.size(); i++) {
            Logger.log(">>>>>>>  HighCardIndex.....in loop...222...of uttercards..= ");

            // Grows losingCards back to four entries after the previous trick's winner was
            // removed, so the set(i) below stays in range. With a four-card trick: 3 entries, add
            // makes 4, and then set replaces the same slot.
            if (this.roundState.losingCards.size() == 3) {
                this.roundState.losingCards.add(this.roundState.trickCards.get(i));
            }
            this.roundState.losingCards.set(i, this.roundState.trickCards.get(i));
        }


        Logger.log(">>>>>>>  HighCardIndex.....after ,,,,editing uttrcard 2..= ");
        Logger.log(">>>>>>>  HighCardIndex.....before remoiving....uttarcards.size =" + this.roundState.losingCards.size() + " and that array = "
                + this.roundState.losingCards);

        // Removes only the first matching entry, leaving the trick's non-winning cards.
        this.roundState.losingCards.remove(winningCard);

        Logger.log(">>>>>>>  HighCardIndex.....after remoiving....uttarcards.size =" + this.roundState.losingCards.size() + " and that array = "
                + this.roundState.losingCards);

        Logger.log("...WW WINNING CARD>>>>>>.::winning card is .... " + winningCard);
        // Map the winning card's position in the trick to a seat, relative to the lead seat
        if (this.roundState.leadSeat == 1) {

            if (!this.roundState.trickCards.get(1).equals(winningCard)) {
                if (this.roundState.trickCards.get(2).equals(winningCard)) {
                    winnerSeat = 3;
                } else if (this.roundState.trickCards.get(3).equals(winningCard)) {
                    winnerSeat = 4;
                } else {
                    winnerSeat = 1;
                }
            }
            Logger.log(">>>>>>>  HighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 1111   " + winnerSeat);

        } else if (this.roundState.leadSeat == 2) {

            if (this.roundState.trickCards.get(1).equals(winningCard)) {
                winnerSeat = 3;
            } else if (this.roundState.trickCards.get(2).equals(winningCard)) {
                winnerSeat = 4;
            } else if (!this.roundState.trickCards.get(0).equals(winningCard)) {
                winnerSeat = 1;
            }
            Logger.log(">>>>>>>  HighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 22   " + winnerSeat);
        } else if (this.roundState.leadSeat == 3) {

            if (this.roundState.trickCards.get(1).equals(winningCard)) {
                winnerSeat = 4;
            } else if (!this.roundState.trickCards.get(3).equals(winningCard)) {
                if (this.roundState.trickCards.get(0).equals(winningCard)) {
                    winnerSeat = 3;
                } else {
                    winnerSeat = 1;
                }
            }
            Logger.log(">>>>>>>  HighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 333   " + winnerSeat);
        } else {
            // Any leadSeat outside 1 to 4 returns seat 1 without mapping.
            if (this.roundState.leadSeat != 4) {
                return 1;
            }

            if (!this.roundState.trickCards.get(2).equals(winningCard)) {
                if (this.roundState.trickCards.get(3).equals(winningCard)) {
                    winnerSeat = 3;
                } else if (this.roundState.trickCards.get(0).equals(winningCard)) {
                    winnerSeat = 4;
                } else {
                    winnerSeat = 1;
                }
            }
            Logger.log(">>>>>>>  HighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 4444   " + winnerSeat);
        }
        return winnerSeat;
    }

    /**
     * Horizontal counterpart of getViewTopOnScreen, with the same stopping rule.
     */
    public final int getViewLeftOnScreen(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getViewLeftOnScreen((View) view.getParent());
    }

    /**
     * Returns 0 when there is no led suit ("N") or when the player holds a card containing the
     * suit. Returns 1 when the player is void in the suit. Any player number outside 1 to 4 also
     * returns 1.
     */
    public final int isCardPlayable(String suit, int player) {
        if (suit.equals("N")) {
            return 0;
        }
        if (player == 1) {
            for (int i = 0; i < this.roundState.playerCards.size(); i++) {
                if (this.roundState.playerCards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (player == 2) {
            for (int i = 0; i < this.roundState.seat2Cards.size(); i++) {
                if (this.roundState.seat2Cards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (player == 3) {
            for (int i = 0; i < this.roundState.seat3Cards.size(); i++) {
                if (this.roundState.seat3Cards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (player == 4) {
            for (int i = 0; i < this.roundState.seat4Cards.size(); i++) {
                if (this.roundState.seat4Cards.get(i).contains(suit)) {
                    return 0;
                }
            }
        }
        return 1;
    }

    /**
     * Computes the same sum as getViewTopOnScreen.
     */
    public final int getViewTopInRoot(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + getViewTopInRoot((View) view.getParent());
    }

    public final void scheduleDelayedAction() {
        try {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. The setup runnable fires after 600 ms.
            new Handler().postDelayed(new PlayingSetupRunnable(this, 5), 600L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cardViews, bottomCardViews and discardIcons must be at least as long as talonCards. These
     * listeners are not removed here, so they run on every global layout pass.
     */
    public final void registerLayoutListeners() {
        for (int i = 0; i < talonCards.length; i++) {
            final int index = i;
            talonCards[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordTalonLocation(index));
            cardViews[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordHandCardLocation(index));
            bottomCardViews[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordKittySlotLocation(index));
            discardIcons[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordTableCardLocation(index));
        }
        betText.getViewTreeObserver().addOnGlobalLayoutListener(new PlayingLayoutListener(this));
        animOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewPositionListener(this));
    }

    public final void initHandler() {
        // Replaces the static handler shared by all instances. The last initialized screen
        // receives the messages.
        delayHandler = new Handler(new PlayingMessageCallback(this, 0));
    }

    /**
     * Marks one slot in flags: K is 0, L is 1, F is 2 and S is 3. flags needs at least four
     * entries. Any other string leaves flags unchanged.
     */
    public final void setSuitFlag(boolean[] flags, String suit) {
        char flagIndex;
        // For these one-letter strings, hashCode equals the character code (F is 70, K is 75, L is
        // 76, S is 83). A failed equals falls through the later cases to the default.
        switch (suit.hashCode()) {
            case 70: {
                if (suit.equals("F")) {
                    flagIndex = 2;
                    break;
                }
            }
            case 75: {
                if (suit.equals("K")) {
                    flagIndex = 0;
                    break;
                }
            }
            case 76: {
                if (suit.equals("L")) {
                    flagIndex = 1;
                    break;
                }
            }
            case 83: {
                if (suit.equals("S")) {
                    flagIndex = 3;
                    break;
                }
            }
            default:
                // 65535 is the largest char value and matches none of the cases below, so no flag
                // is set.
                flagIndex = 65535;
                break;
        }
        switch (flagIndex) {
            case 0: {
                flags[0] = true;
                break;
            }
            case 1: {
                flags[1] = true;
                break;
            }
            case 2: {
                flags[2] = true;
                break;
            }
            case 3: {
                flags[3] = true;
                break;
            }
            default:
                break;
        }
    }

    // Shows the bid of a seat (1 bottom, 2 left, 3 top, 4 right) and slides the trump marker into place.
    public final void showBidForSeat(int seatType) {
        roundState.noTrump = roundState.bidOrder.equals(RoundState.ORDER_NO_TRUMP);

        // Seat 1 never overwrites the trump; only bids from seats 2, 3 and 4 copy their suit into
        // both the round state and the deck, so both stay in step.
        if (seatType != 1) {
            // Every later trumpSuit read in this method relies on this assignment, so a seat other
            // than 1 must have a record with a non-null suit or the switch statements below throw.
            roundState.trumpSuit = bidRecords.get(seatType).suit;
            botGameState.trumpSuit = bidRecords.get(seatType).suit;
        }

        if (seatType == 2) {
            leftBidText.setText("Bid " + bidRecords.get(2).amount + " : ");
            bidValue = bidRecords.get(2).amount;

            // A switch on a String throws NullPointerException when order is null, so every record
            // must carry some order value, even one that matches neither case.
            switch (bidRecords.get(2).order) {
                case "order_up":
                    leftBidArrow.setImageResource(R.drawable.upsidearrow);
                    leftBidArrow.setTag("up");
                    break;
                case "order_down":
                    leftBidArrow.setImageResource(R.drawable.downsidearrow);
                    leftBidArrow.setTag("down");
                    break;
                // The inner automatic check can only match values the cases above already took, so
                // in practice this branch only logs and sets the bid text when the value is
                // non-zero.
                default:
                    Logger.log("CASE NAI AVTO : LEFT  ");
                    if (bidRecords.get(2).active) {
                        Logger.log("CASE NAI AVTO : LEFT  " + bidRecords.get(2).order);
                        if (bidRecords.get(2).order.equals("order_up")) {
                            leftBidArrow.setImageResource(R.drawable.upsidearrow);
                            leftBidArrow.setTag("up");
                        } else if (bidRecords.get(2).order.equals("order_down")) {
                            leftBidArrow.setImageResource(R.drawable.downsidearrow);
                            leftBidArrow.setTag("down");
                        }
                    }
                    if (bidRecords.get(2).amount != 0) {
                        leftBidTextInfo.setText("Bid " + bidRecords.get(2).amount + " : ");
                    }
                    break;
            }

            leftBidPanel.setVisibility(View.VISIBLE);

            // An automatic bid shows the uptown or downtown label and arrow; any other bid shows
            // the trump suit icon chosen from trumpSuit.
            if (bidRecords.get(seatType).active) {
                if (bidRecords.get(seatType).order.equals("order_up")) {
                    leftBidTextInfo.setText("UPTOWN : ");
                    leftBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    leftBidArrow.setImageResource(R.drawable.upsidearrow);
                    leftBidInfoIcon.setVisibility(View.VISIBLE);
                } else if (bidRecords.get(seatType).order.equals("order_down")) {
                    leftBidTextInfo.setText("DOWNTOWN : ");
                    leftBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                    leftBidArrow.setImageResource(R.drawable.downsidearrow);
                    leftBidInfoIcon.setVisibility(View.VISIBLE);
                }
            } else {
                leftBidTextInfo.setText("TRUMP ");
                // Codes F, K, L and S select club, spade, heart and diamond icons; any other code
                // leaves leftBidInfoIcon with its previous image.
                switch (roundState.trumpSuit) {
                    case "F":
                        leftBidInfoIcon.setImageResource(R.drawable.smallclubicon);
                        break;
                    case "K":
                        leftBidInfoIcon.setImageResource(R.drawable.smallspadeicon);
                        break;
                    case "L":
                        leftBidInfoIcon.setImageResource(R.drawable.smallhearticon);
                        break;
                    case "S":
                        leftBidInfoIcon.setImageResource(R.drawable.smalldiamondicon);
                        break;
                }
            }

            // Suit codes are tested before noTrump, so the no-trump icon appears only when
            // trumpSuit matches none of the four suit letters and noTrump is set.
            if (roundState.trumpSuit.equals("L")) {
                trumpIcon.setBackgroundResource(R.drawable.heartcoloricon);
                trumpSuitImage.setImageResource(R.drawable.heartcoloricon);
            } else if (roundState.trumpSuit.equals("K")) {
                trumpIcon.setBackgroundResource(R.drawable.spadecoloricon);
                trumpSuitImage.setImageResource(R.drawable.spadecoloricon);
            } else if (roundState.trumpSuit.equals("S")) {
                trumpIcon.setBackgroundResource(R.drawable.diamondcoloricon);
                trumpSuitImage.setImageResource(R.drawable.diamondcoloricon);
            } else if (roundState.trumpSuit.equals("F")) {
                trumpIcon.setBackgroundResource(R.drawable.clubcoloricon);
                trumpSuitImage.setImageResource(R.drawable.clubcoloricon);
            } else if (roundState.noTrump) {
                trumpIcon.setBackgroundResource(R.drawable.ntcoloricon);
                trumpSuitImage.setImageResource(R.drawable.ntcoloricon);
            }

            // Offset from trumpSelectFrame to trumpIcon in screen coordinates; for example slot at
            // x=600 and frame at x=200 gives a 400 px slide to the right.
            float deltaX = getAbsoluteLeft(trumpIcon) - getAbsoluteLeft(trumpSelectFrame);
            float deltaY = getViewTopOnScreen(trumpIcon) - getViewTopOnScreen(trumpSelectFrame);
            TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            slideAnim.setDuration(500L);
            // With fill-after off the frame snaps back to its layout position when the 500 ms
            // slide ends, so the slide is only a visual cue.
            slideAnim.setFillAfter(false);
            // Running animations are cleared first so a new slide does not stack on one still in
            // progress.
            if (trumpSelectFrame.getAnimation() != null) trumpSelectFrame.clearAnimation();
            if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
            trumpSelectFrame.startAnimation(slideAnim);

        } else if (seatType == 4) {
            rightBidText.setText("Bid " + bidRecords.get(4).amount + " : ");
            bidValue = bidRecords.get(4).amount;
            rightBidPanel.setVisibility(View.VISIBLE);

            // Seat 4 draws its arrow into rightBidArrow, not into an icon on the right panel.
            switch (bidRecords.get(4).order) {
                case "order_up":
                    rightBidArrow.setImageResource(R.drawable.upsidearrow);
                    rightBidArrow.setTag("up");
                    break;
                case "order_down":
                    rightBidArrow.setImageResource(R.drawable.downsidearrow);
                    rightBidArrow.setTag("down");
                    break;
                default:
                    Logger.log("CASE NAI AVTO : RIGHT  ");
                    if (bidRecords.get(4).active) {
                        Logger.log("CASE NAI AVTO : RIGHT  " + bidRecords.get(4).order);
                        if (bidRecords.get(4).order.equals("order_up")) {
                            rightBidArrow.setImageResource(R.drawable.upsidearrow);
                            rightBidArrow.setTag("up");
                        } else if (bidRecords.get(4).order.equals("order_down")) {
                            rightBidArrow.setImageResource(R.drawable.downsidearrow);
                            rightBidArrow.setTag("down");
                        }
                    }
                    if (bidRecords.get(4).amount != 0) {
                        rightBidTextInfo.setText("Bid " + bidRecords.get(4).amount + " : ");
                    }
                    break;
            }

            if (bidRecords.get(seatType).active) {
                if (bidRecords.get(seatType).order.equals("order_up")) {
                    rightBidTextInfo.setText("UPTOWN : ");
                    rightBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    rightBidArrow.setImageResource(R.drawable.upsidearrow);
                    rightBidInfoIcon.setVisibility(View.VISIBLE);
                } else if (bidRecords.get(seatType).order.equals("order_down")) {
                    rightBidTextInfo.setText("DOWNTOWN : ");
                    rightBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                    rightBidArrow.setImageResource(R.drawable.downsidearrow);
                    rightBidInfoIcon.setVisibility(View.VISIBLE);
                }
            } else {
                rightBidTextInfo.setText("TRUMP ");
                switch (roundState.trumpSuit) {
                    case "F":
                        rightBidInfoIcon.setImageResource(R.drawable.smallclubicon);
                        break;
                    case "K":
                        rightBidInfoIcon.setImageResource(R.drawable.smallspadeicon);
                        break;
                    case "L":
                        rightBidInfoIcon.setImageResource(R.drawable.smallhearticon);
                        break;
                    case "S":
                        rightBidInfoIcon.setImageResource(R.drawable.smalldiamondicon);
                        break;
                }
            }

            if (roundState.trumpSuit.equals("L")) {
                trumpIcon.setBackgroundResource(R.drawable.heartcoloricon);
                trumpSuitImage.setImageResource(R.drawable.heartcoloricon);
            } else if (roundState.trumpSuit.equals("K")) {
                trumpIcon.setBackgroundResource(R.drawable.spadecoloricon);
                trumpSuitImage.setImageResource(R.drawable.spadecoloricon);
            } else if (roundState.trumpSuit.equals("S")) {
                trumpIcon.setBackgroundResource(R.drawable.diamondcoloricon);
                trumpSuitImage.setImageResource(R.drawable.diamondcoloricon);
            } else if (roundState.trumpSuit.equals("F")) {
                trumpIcon.setBackgroundResource(R.drawable.clubcoloricon);
                trumpSuitImage.setImageResource(R.drawable.clubcoloricon);
            } else if (roundState.noTrump) {
                trumpIcon.setBackgroundResource(R.drawable.ntcoloricon);
                trumpSuitImage.setImageResource(R.drawable.ntcoloricon);
            }

            float deltaX = getAbsoluteLeft(trumpIcon) - getAbsoluteLeft(trumpSelectFrame);
            float deltaYOff = getViewTopOnScreen(trumpIcon) - getViewTopOnScreen(trumpSelectFrame);
            TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaYOff);
            slideAnim.setDuration(500L);
            slideAnim.setFillAfter(false);
            if (trumpSelectFrame.getAnimation() != null) trumpSelectFrame.clearAnimation();
            if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
            trumpSelectFrame.startAnimation(slideAnim);

        } else if (seatType == 3) {
            topBidText.setText("Bid " + bidRecords.get(3).amount + " : ");
            bidValue = bidRecords.get(3).amount;

            // Seat 3 sets topBidTextInfo before the switch as well, so a non-zero value is written even
            // when order matches a case.
            if (bidRecords.get(3).amount != 0) {
                topBidTextInfo.setText("Bid " + bidRecords.get(3).amount + " : ");
            }
            topBidPanel.setVisibility(View.VISIBLE);

            switch (bidRecords.get(3).order) {
                case "order_up":
                    topBidArrow.setImageResource(R.drawable.upsidearrow);
                    topBidArrow.setTag("up");
                    break;
                case "order_down":
                    topBidArrow.setImageResource(R.drawable.downsidearrow);
                    topBidArrow.setTag("down");
                    break;
                default:
                    Logger.log("CASE NAI AVTO : TOP  ");
                    if (bidRecords.get(3).active) {
                        Logger.log("CASE NAI AVTO : TOP  " + bidRecords.get(3).order);
                        if (bidRecords.get(3).order.equals("order_up")) {
                            topBidArrow.setImageResource(R.drawable.upsidearrow);
                            topBidArrow.setTag("up");
                        } else if (bidRecords.get(3).order.equals("order_down")) {
                            topBidArrow.setImageResource(R.drawable.downsidearrow);
                            topBidArrow.setTag("down");
                        }
                    }
                    if (bidRecords.get(3).amount != 0) {
                        topBidTextInfo.setText("Bid " + bidRecords.get(3).amount + " : ");
                    }
                    break;
            }

            if (bidRecords.get(seatType).active) {
                if (bidRecords.get(seatType).order.equals("order_up")) {
                    topBidTextInfo.setText("UPTOWN : ");
                    topBidInfoIcon.setImageResource(R.drawable.upsidearrow);
                    topBidArrow.setImageResource(R.drawable.upsidearrow);
                    topBidInfoIcon.setVisibility(View.VISIBLE);
                } else if (bidRecords.get(seatType).order.equals("order_down")) {
                    topBidTextInfo.setText("DOWNTOWN : ");
                    topBidInfoIcon.setImageResource(R.drawable.downsidearrow);
                    topBidArrow.setImageResource(R.drawable.downsidearrow);
                    topBidInfoIcon.setVisibility(View.VISIBLE);
                }
            } else {
                topBidTextInfo.setText("TRUMP ");
                // Unlike the other seats this uses case-insensitive matching, so lower-case suit
                // codes still pick an icon here.
                if (roundState.trumpSuit.equalsIgnoreCase("K")) {
                    topBidInfoIcon.setImageResource(R.drawable.smallspadeicon);
                } else if (roundState.trumpSuit.equalsIgnoreCase("L")) {
                    topBidInfoIcon.setImageResource(R.drawable.smallhearticon);
                } else if (roundState.trumpSuit.equalsIgnoreCase("S")) {
                    topBidInfoIcon.setImageResource(R.drawable.smalldiamondicon);
                } else if (roundState.trumpSuit.equalsIgnoreCase("F")) {
                    topBidInfoIcon.setImageResource(R.drawable.smallclubicon);
                }
            }

            if (roundState.trumpSuit.equals("L")) {
                trumpIcon.setBackgroundResource(R.drawable.heartcoloricon);
                trumpSuitImage.setImageResource(R.drawable.heartcoloricon);
            } else if (roundState.trumpSuit.equals("K")) {
                trumpIcon.setBackgroundResource(R.drawable.spadecoloricon);
                trumpSuitImage.setImageResource(R.drawable.spadecoloricon);
            } else if (roundState.trumpSuit.equals("S")) {
                trumpIcon.setBackgroundResource(R.drawable.diamondcoloricon);
                trumpSuitImage.setImageResource(R.drawable.diamondcoloricon);
            } else if (roundState.trumpSuit.equals("F")) {
                trumpIcon.setBackgroundResource(R.drawable.clubcoloricon);
                trumpSuitImage.setImageResource(R.drawable.clubcoloricon);
            } else if (roundState.noTrump) {
                trumpIcon.setBackgroundResource(R.drawable.ntcoloricon);
                trumpSuitImage.setImageResource(R.drawable.ntcoloricon);
            }

            float deltaX = getAbsoluteLeft(trumpIcon) - getAbsoluteLeft(trumpSelectFrame);
            float deltaYOff = getViewTopOnScreen(trumpIcon) - getViewTopOnScreen(trumpSelectFrame);
            TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaYOff);
            slideAnim.setDuration(500L);
            slideAnim.setFillAfter(false);
            if (trumpSelectFrame.getAnimation() != null) trumpSelectFrame.clearAnimation();
            if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
            trumpSelectFrame.startAnimation(slideAnim);

        } else if (seatType == 1) {
            bottomBidText.setText("Bid " + bidRecords.get(1).amount + " : ");
            bidValue = bidRecords.get(1).amount;

            // Seat 1 only hides its arrow for an unknown order and never sets trump or slot icons
            // from its own bid.
            switch (bidRecords.get(1).order) {
                case "order_up":
                    ownBidArrow.setImageResource(R.drawable.upsidearrow);
                    break;
                case "order_down":
                    ownBidArrow.setImageResource(R.drawable.downsidearrow);
                    break;
                default:
                    ownBidArrow.setVisibility(View.GONE);
                    break;
            }

            ownBidPanel.setVisibility(View.VISIBLE);

            // Only an automatic seat 1 bid highlights the seat, shows the no-trump slot icon,
            // slides the frame and schedules the setup runnable; a non-automatic seat 1 bid does
            // none of these.
            if (bidRecords.get(seatType).active) {
                highlightSeat(seatType);
                trumpSuitImage.setImageResource(R.drawable.ntcoloricon);

                float deltaX = getAbsoluteLeft(trumpIcon) - getAbsoluteLeft(trumpSelectFrame);
                float deltaYOff = getViewTopOnScreen(trumpIcon) - getViewTopOnScreen(trumpSelectFrame);
                TranslateAnimation slideAnim = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaYOff);
                slideAnim.setDuration(500L);
                slideAnim.setFillAfter(false);
                if (trumpSelectFrame.getAnimation() != null) trumpSelectFrame.clearAnimation();
                if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
                trumpSelectFrame.startAnimation(slideAnim);

                // The 800 ms delay lets the 500 ms slide finish before the setup step runs.
                new Handler().postDelayed(new PlayingSetupRunnable(this, 1), 800L);
            }
        }

        // No pulse or blink runs while the phase is 1; a trump code containing N blinks and any
        // other code pulses.
        if (roundState.firstSeatIndex != 1) {
            // trumpSuit must be non-null here even for seat 1, which never assigns it in this
            // method.
            if (roundState.trumpSuit.contains("N")) {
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
            if (ownTurnMarker.getAnimation() != null) ownTurnMarker.clearAnimation();
            if (rightTurnMarker.getAnimation() != null) rightTurnMarker.clearAnimation();
            if (leftTurnMarker.getAnimation() != null) leftTurnMarker.clearAnimation();
            if (topTurnMarker.getAnimation() != null) topTurnMarker.clearAnimation();

            ownTurnMarker.setVisibility(View.GONE);
            rightTurnMarker.setVisibility(View.GONE);
            leftTurnMarker.setVisibility(View.GONE);
            topTurnMarker.setVisibility(View.GONE);

            if (seatType == 1) {
                // With one card left the buttons are disabled before the last card is played, so
                // the player cannot act twice while the round ends.
                if (roundState.playerCards.size() == 1) {
                    tapForDetailButton.setEnabled(false);
                    scoreButton.setEnabled(false);
                    // The size check repeats the outer condition; the message is sent only while
                    // the score board is active and its handler exists, otherwise nothing is sent.
                    if (ScoreBoard.isShowing && roundState.playerCards.size() == 1) {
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
                ownTurnMarker.setVisibility(View.VISIBLE);
                ownTurnMarker.startAnimation(scaleAnim);

            } else if (seatType == 4) {
                rightTurnMarker.setVisibility(View.VISIBLE);
                rightTurnMarker.startAnimation(scaleAnim);

                if (roundState.seat4Cards.size() == 1) {
                    tapForDetailButton.setEnabled(false);
                    scoreButton.setEnabled(false);
                    if (ScoreBoard.isShowing && roundState.seat4Cards.size() == 1) {
                        Message msg = new Message();
                        msg.what = 770077;
                        Handler handler = ScoreBoard.scoreHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }

            } else if (seatType == 2) {
                leftTurnMarker.setVisibility(View.VISIBLE);
                leftTurnMarker.startAnimation(scaleAnim);

                if (roundState.seat2Cards.size() == 1) {
                    tapForDetailButton.setEnabled(false);
                    scoreButton.setEnabled(false);
                    if (ScoreBoard.isShowing && roundState.seat2Cards.size() == 1) {
                        Message msg = new Message();
                        msg.what = 770077;
                        Handler handler = ScoreBoard.scoreHandler;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }

            } else if (seatType == 3) {
                topTurnMarker.setVisibility(View.VISIBLE);
                topTurnMarker.startAnimation(scaleAnim);

                if (roundState.seat3Cards.size() == 1) {
                    tapForDetailButton.setEnabled(false);
                    scoreButton.setEnabled(false);
                    if (ScoreBoard.isShowing && roundState.seat3Cards.size() == 1) {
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

    @SuppressLint("SetTextI18n")
    public final void setUpViews() {
        this.backButton.setOnClickListener(this);
        try {
            this.topAvatar.setOnClickListener(this);
            this.leftAvatar.setOnClickListener(this);
            this.rightAvatar.setOnClickListener(this);
            this.ownAvatar.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView imageView : this.cardViews) {
            imageView.setOnClickListener(this.handCardClickListener);
        }
        for (ImageView imageView2 : this.bottomCardViews) {
            imageView2.setOnClickListener(this.discardSlotClickListener);
        }
        this.handFrame.setOnClickListener(this);
        this.tableLayout2.setOnClickListener(this);
        this.myTotalScore.setText("" + this.points_mine_total);
        this.opponentTotalScore.setText("" + this.points_opponent_total);
        Logger.log("Playing Screen :: myScore::" + this.points_mine_total + " oppoScore::" + this.points_opponent_total);
        this.myScoreText.setText("" + this.points_mine_total);
        this.opponentScoreText.setText("" + this.points_opponent_total);
        this.scoreButton.setOnClickListener(new PassClickListener(this, 0));
        this.tapForDetailButton.setOnClickListener(new NextClickListener(this, 1));
        this.myRoundScores.clear();
        this.opponentRoundScores.clear();
        this.listAdapter = new BidListAdapter();
        this.scoreList.setAdapter(this.listAdapter);
    }

    public final void startBlinkAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setRepeatCount(6);
        scaleAnimation.setRepeatMode(2);
        this.animToggle = true;
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                if (!Playing.this.animToggle) {
                    Playing.this.animToggle = true;
                } else {
                    Playing.this.animToggle = false;
                }
            }
        });

    }

    public final void setBidRaisedState(boolean enabled) {
        if (enabled) {
            this.uptownButton.setBackgroundResource(R.drawable.nobtn);
            this.downtownButton.setBackgroundResource(R.drawable.nobtn);
            this.noTrumpButton.setBackgroundResource(R.drawable.nobtn);
        } else {
            this.uptownButton.setBackgroundResource(R.drawable.disablebtn);
            this.downtownButton.setBackgroundResource(R.drawable.disablebtn);
            this.noTrumpButton.setBackgroundResource(R.drawable.disablebtn);
        }
        this.uptownButton.setEnabled(enabled);
        this.downtownButton.setEnabled(enabled);
        this.noTrumpButton.setEnabled(enabled);
    }

    public final void refreshCards() {
        this.lastCardId = -1;
        double screenWidth = this.quavoniaHelper.screenWidth;
        int startX = (int) (screenWidth / 5.3d);
        int offsetY = this.cardWidth / 4;
        int cardCount = this.roundState.playerCards.size();
        try {
            int missingCards = 13 - cardCount;
            if (this.roundState.playerCards.size() > 0) {
                this.cardOrder = new int[this.roundState.playerCards.size()];
                this.cardOrder[0] = (offsetY * missingCards) + startX;
                for (int index = 1; index < this.cardOrder.length; index++) {
                    double first = this.cardOrder[0];
                    double spacing = this.cardWidth;
                    double position = index;
                    double step = spacing / 1.8d;
                    this.cardOrder[index] = (int) (first + (step * position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView imageView : this.cardViews) {
            if (imageView.getAnimation() != null) {
                imageView.clearAnimation();
            }
            imageView.setRotation(0.0f);
            imageView.bringToFront();
            imageView.setVisibility(View.GONE);
        }
        fanHand();
        try {
            for (int index = 0; index < this.roundState.playerCards.size(); index++) {
                this.cardViews[index].bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.roundState.playerCards = sortCardNames(this.roundState.playerCards);
        try {
            for (int cardIndex = 0; cardIndex < this.roundState.playerCards.size(); cardIndex++) {
                for (int charIndex = 0; charIndex < this.allCardCodes.length; charIndex++) {
                    if (this.roundState.playerCards.get(cardIndex).contains(this.allCardCodes[charIndex])) {
                        try {
                            ImageView[] imageViewArr = this.cardViews;
                            if (cardIndex < imageViewArr.length) {
                                imageViewArr[cardIndex].setColorFilter(this.clearColor);
                                this.cardViews[cardIndex].setImageResource(this.cardDrawables[charIndex]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (!this.roundState.trumpSuit.equals("N")) {
            for (int cardIndex = 0; cardIndex < this.roundState.playerCards.size(); cardIndex++) {
                for (int charIndex = 0; charIndex < this.allCardCodes.length; charIndex++) {
                    if (this.roundState.playerCards.get(cardIndex).contains(this.roundState.trumpSuit) && this.roundState.playerCards.get(cardIndex).contains(this.allCardCodes[charIndex])) {
                        try {
                            ImageView[] imageViewArr2 = this.cardViews;
                            if (cardIndex < imageViewArr2.length) {
                                imageViewArr2[cardIndex].setImageResource(this.trumpCardDrawables[charIndex]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        if (this.isMyTurn) {
            try {
                for (int cardIndex = 0; cardIndex < this.roundState.playerCards.size(); cardIndex++) {
                    if (cardIndex < this.cardViews.length) {
                        if (this.roundState.playerCards.get(cardIndex).contains(this.roundState.leadSuit)) {
                            this.cardViews[cardIndex].setColorFilter(this.clearColor);
                        } else {
                            if (!roundState.leadSuit.equals(roundState.trumpSuit) || !this.roundState.playerCards.get(cardIndex).contains("J")) {
                                if (!this.roundState.leadSuit.equals("J") || !this.roundState.playerCards.get(cardIndex).contains(this.roundState.trumpSuit)) {
                                    if (canFollowLeadSuit()) {
                                        this.cardViews[cardIndex].setColorFilter(this.dimColor);
                                    } else {
                                        this.cardViews[cardIndex].setColorFilter(this.clearColor);
                                    }
                                } else {
                                    this.cardViews[cardIndex].setColorFilter(this.clearColor);
                                }
                            } else {
                                this.cardViews[cardIndex].setColorFilter(this.clearColor);
                            }
                        }
                    }
                }
                if (this.roundState.trumpSuit.equals("N")) {
                    if (roundState.containsCard(roundState.playerCards, "J")) {
                        if (!roundState.containsCard(roundState.playerCards, roundState.leadSuit)) {
                            this.noTrumpJackCount++;
                            for (int cardIndex = 0; cardIndex < this.roundState.playerCards.size(); cardIndex++) {
                                if (this.roundState.trumpSuit.equals("N")) {
                                    this.cardViews[cardIndex].setColorFilter(this.clearColor);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                for (int cardIndex = 0; cardIndex < this.roundState.playerCards.size(); cardIndex++) {
                    ImageView[] imageViewArr4 = this.cardViews;
                    if (cardIndex < imageViewArr4.length) {
                        imageViewArr4[cardIndex].setColorFilter(this.clearColor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            for (int cardIndex = 0; cardIndex < this.roundState.playerCards.size(); cardIndex++) {
                ImageView[] imageViewArr5 = this.cardViews;
                if (cardIndex < imageViewArr5.length) {
                    imageViewArr5[cardIndex].bringToFront();
                    this.cardViews[cardIndex].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void finishRound() {
        roundOver = false;
        RoundResult roundResult = this.roundResults.get(this.roundResults.size() - 1);
        if (this.quavoniaHelper.gameMode.equals("bidwhistmode")) {
            StringBuilder sb = new StringBuilder("(-");
            sb.append(this.gameSettings.points);
            sb.append("/");
            sb.append(this.gameSettings.points);
            sb.append(")");
            roundResult.totalPoints = sb.toString();
            int seat = contractSeat;
            if (seat == 1 || seat == 3) {
                if (this.teamTricks >= this.highestBid + 6) {
                    System.out.println("MYHATH _  --   final my score 1 " + (this.roundState.noTrump ? (this.teamTricks - 6) * 2 : this.teamTricks - 6));
                    roundResult.teamOneScore = this.roundState.noTrump ? (this.teamTricks - 6) * 2 : this.teamTricks - 6;
                    roundResult.teamTwoScore = 0;
                    this.bidValue = this.roundState.noTrump ? (this.teamTricks - 6) - this.highestBid + (this.highestBid * 2) : this.teamTricks - 6;
                } else {
                    System.out.println("MYHATH _  --   final my score 2 " + (0 - (this.roundState.noTrump ? this.highestBid * 2 : this.highestBid)));
                    roundResult.teamOneScore = 0 - (this.roundState.noTrump ? this.highestBid * 2 : this.highestBid);
                    this.bidValue = 0 - (this.roundState.noTrump ? this.highestBid * 2 : this.highestBid);
                    roundResult.teamTwoScore = 0;
                }
                this.points_mine_total += roundResult.teamOneScore;
            } else if (seat == 2 || seat == 4) {
                if (this.opponentTricks >= this.highestBid + 6) {
                    roundResult.teamOneScore = 0;
                    roundResult.teamTwoScore = this.roundState.noTrump ? (this.opponentTricks - 6) - this.highestBid + (this.highestBid * 2) : this.opponentTricks - 6;
                    this.bidValue = this.roundState.noTrump ? (this.opponentTricks - 6) - this.highestBid + (this.highestBid * 2) : this.opponentTricks - 6;
                } else {
                    roundResult.teamOneScore = 0;
                    this.bidValue = 0 - (this.roundState.noTrump ? this.highestBid * 2 : this.highestBid);
                    roundResult.teamTwoScore = 0 - (this.roundState.noTrump ? this.highestBid * 2 : this.highestBid);
                }
                this.points_opponent_total += roundResult.teamTwoScore;
            }
        } else {
            roundResult.totalPoints = "(7)";
            this.quavoniaHelper.finalOpponentPoints = roundResult.teamTwoScore;
            if (this.teamTricks > 6) {
                roundResult.teamOneScore = this.teamTricks - 6;
                roundResult.teamTwoScore = 0;
                this.points_mine_total += roundResult.teamOneScore;
            } else if (this.opponentTricks > 6) {
                roundResult.teamOneScore = 0;
                roundResult.teamTwoScore = this.opponentTricks - 6;
                this.points_opponent_total += roundResult.teamTwoScore;
            } else {
                roundResult.teamOneScore = 0;
                roundResult.teamTwoScore = 0;
            }
            this.quavoniaHelper.finalOwnPoints = this.points_mine_total;
            this.quavoniaHelper.finalOpponentPoints = this.points_opponent_total;
        }
        roundResult.trump = this.roundState.trumpSuit;
        roundResult.tricks2 = Integer.parseInt(this.leftTricksText.getText().toString());
        roundResult.tricks1 = Integer.parseInt(this.ownTricksText.getText().toString());
        roundResult.tricks3 = Integer.parseInt(this.topTricksText.getText().toString());
        roundResult.tricks4 = Integer.parseInt(this.rightTricksText.getText().toString());
        roundResult.playerName2 = this.playerInfoMap.get("left_user_name");
        roundResult.playerName4 = this.playerInfoMap.get("right_user_name");
        roundResult.dealerId = this.bidTeam;
        // the team that won the bid (1 is seats 1 and 3); ScoreBoard shows its bid
        roundResult.bidTeam = this.bidTeam;
        if (this.roundState.trumpSuit.equals("N")) {
            roundResult.bidAmount = this.bidValue;
        } else {
            roundResult.bidAmount = this.bidValue;
        }
        roundResult.myTotal = this.points_mine_total;
        roundResult.opponentTotal = this.points_opponent_total;
        this.roundResults.set(this.roundResults.size() - 1, roundResult);
        BidListAdapter bidListAdapter = this.listAdapter;
        if (bidListAdapter != null) {
            bidListAdapter.notifyDataSetChanged();
        }
        JSONObject winnerData = new JSONObject();
        if (this.teamTricks == 13) {
            this.teamTricks -= 6;
        }
        this.myTotalScore.setText("" + this.points_mine_total);
        this.opponentTotalScore.setText("" + this.points_opponent_total);
        this.myRoundScores.clear();
        this.opponentRoundScores.clear();
        int myTotal = 0;
        int opponentTotal = 0;
        if (this.roundResults != null) {
            for (int index = 0; index < this.roundResults.size(); index++) {
                this.myRoundScores.add(Integer.valueOf(this.roundResults.get(index).teamOneScore));
                this.opponentRoundScores.add(Integer.valueOf(this.roundResults.get(index).teamTwoScore));
                myTotal += this.roundResults.get(index).teamOneScore;
                opponentTotal += this.roundResults.get(index).teamTwoScore;
            }
        }
        this.myScoreText.setText("" + myTotal);
        this.opponentScoreText.setText("" + opponentTotal);
        this.myTotalScore.setText("" + myTotal);
        this.opponentTotalScore.setText("" + opponentTotal);
        this.points_mine_total = myTotal;
        this.points_opponent_total = opponentTotal;
        try {
            winnerData.put("LeftName", this.playerInfoMap.get("left_user_name"));
            winnerData.put("RightName", this.playerInfoMap.get("right_user_name"));
            winnerData.put("TopName", this.playerInfoMap.get("top_user_name"));
            winnerData.put("LeftImage", this.playerInfoMap.get("leftuserprofilepic"));
            winnerData.put("RightImage", this.playerInfoMap.get("rightuserprofilepic"));
            winnerData.put("TopImage", this.playerInfoMap.get("topuserprofile"));
            winnerData.put("prize", this.gameSettings.prize);
            winnerData.put("myTricks", this.teamTricks);
            winnerData.put("opponentTricks", this.opponentTricks);
            if (this.quavoniaHelper.gameMode.equals("bidwhistmode")) {
                System.out.println("_SCORE OF PLAYERS  :  myTotalScore " + this.points_mine_total + "  <=com  " + this.gameSettings.points + ".....opponenttotalscore   " + this.points_opponent_total + "   >=-com  " + (-this.gameSettings.points));
                int myScore = this.points_mine_total;
                GameSettings settings = this.gameSettings;
                if (myScore < settings.points) {
                    int opponentScore = this.points_opponent_total;
                    if (opponentScore > (-settings.points)) {
                        // Neither side reached the target: no winner is recorded
                        if (myScore <= (-settings.points) || opponentScore >= settings.points) {
                            winnerData.put("SCORE_my", myScore);
                            winnerData.put("SCORE_oppo", this.points_opponent_total);
                            winnerData.put("winnerGroup", "oppo");
                        }
                    } else {
                        winnerData.put("SCORE_my", myScore);
                        winnerData.put("SCORE_oppo", this.points_opponent_total);
                        winnerData.put("winnerGroup", "mine");
                    }
                } else {
                    winnerData.put("SCORE_my", myScore);
                    winnerData.put("SCORE_oppo", this.points_opponent_total);
                    winnerData.put("winnerGroup", "mine");
                }
                if (winnerData.has("winnerGroup")) {
                    if (winnerData.getString("winnerGroup").equals("mine")) {
                        PreferenceManager.setGamesWon(PreferenceManager.getGamesWon() + 1);
                        PreferenceManager.setChips(PreferenceManager.getChips() + this.gameSettings.prize);
                        this.chipsText.setText("" + QuavoniaHelper.formatCoins(PreferenceManager.getChips()));
                    }
                    Intent intent = new Intent(getApplicationContext(), Winner.class);
                    intent.putExtra("DATA", winnerData.toString());
                    startActivity(intent);
                    resetTable();
                    this.roundResults.clear();
                    this.listAdapter.notifyDataSetChanged();
                    this.points_mine_total = 0;
                    this.points_opponent_total = 0;
                } else {
                    resetTable();
                    dismissResultDialog();
                    Intent scoreBoardIntent = new Intent(getApplicationContext(), ScoreBoard.class);
                    isTouchLocked = false;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<RoundResult>>() {
                    }.getType();
                    Logger.log("_SCORE OF PLAYERS  PLAYINGSCORE  : type : " + type + " ********:" + this.roundResults);
                    scoreBoardIntent.putExtra("DATA", gson.toJson(this.roundResults, type));
                    startActivity(scoreBoardIntent);
                }
            } else if (this.points_mine_total > 6 || this.points_opponent_total > 6) {
                if (this.points_mine_total > 6) {
                    PreferenceManager.setRoundsWon(PreferenceManager.getRoundsWon() + 1);
                    PreferenceManager.setChips(PreferenceManager.getChips() + this.gameSettings.prize);
                    this.chipsText.setText(QuavoniaHelper.formatCoins(PreferenceManager.getChips()));
                }
                Intent winnerIntent = new Intent(getApplicationContext(), Winner.class);
                winnerIntent.putExtra("DATA", winnerData.toString());
                startActivity(winnerIntent);
                resetTable();
                this.roundResults.clear();
                this.listAdapter.notifyDataSetChanged();
                this.points_mine_total = 0;
                this.points_opponent_total = 0;
            } else {
                resetTable();
                dismissResultDialog();
                Intent scoreBoardIntent = new Intent(getApplicationContext(), ScoreBoard.class);
                isTouchLocked = false;
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RoundResult>>() {
                }.getType();
                scoreBoardIntent.putExtra("DATA", gson.toJson(this.roundResults, type));
                startActivity(scoreBoardIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void removeCard(int cardIndex) {
        this.ownTrickCard.setVisibility(View.VISIBLE);
        this.ownTrickCard.bringToFront();
        fanHand();
        this.roundState.playerCards.remove(cardIndex);
        refreshCards();
    }

    public final void showSelectedHand(int i) {
        this.tapForDetailButton.setEnabled(true);
        this.scoreButton.setEnabled(true);
        if (i == 1) {
            this.isMyTurn = true;
            this.blink = true;
            handlePlay(1, this.roundState.playerCards);
            return;
        }
        int seat = roundState.turn;
        if (seat == 1) {
            handlePlay(seat, roundState.playerCards);
        } else if (seat == 2) {
            handlePlay(seat, roundState.seat2Cards);
        } else if (seat == 4) {
            handlePlay(seat, roundState.seat4Cards);
        } else if (seat == 3) {
            handlePlay(seat, roundState.seat3Cards);
        }
    }

    /**
     * Shows one seat's hand face up: seat 1 is the bottom row, 2 the top, 3 the left and 4 the
     * right. Any other seat value only re-lays out the fan without changing images.
     */
    public final void layoutCardRows(int seat, ArrayList<String> cards) {
        ArrayList<String> filtered = this.sortCardNames(cards);
        int fanIndex;

        if (seat == 2) {
            // All views in the row are hidden first, so slots beyond the current hand size stay
            // hidden.
            for (ImageView cardView : this.cardRowTop) {
                cardView.setVisibility(View.GONE);
            }

            for (int i = 0; i < filtered.size(); ++i) {
                for (int codeIndex = 0; codeIndex < this.allCardCodes.length; ++codeIndex) {
                    if (filtered.get(i).contains(this.allCardCodes[codeIndex])) {
                        this.cardRowTop[i].setVisibility(View.VISIBLE);
                        // Cards of the current suit get their image from trumpCardDrawables and all other
                        // cards from cardDrawables, so both arrays must line up index for index
                        // with allCardCodes.
                        if (filtered.get(i).contains(this.roundState.trumpSuit)) {
                            this.cardRowTop[i].setImageResource(this.trumpCardDrawables[codeIndex]);
                        } else {
                            this.cardRowTop[i].setImageResource(this.cardDrawables[codeIndex]);
                        }
                    }
                }
            }
        } else if (seat == 3) {
            for (ImageView cardView : this.cardRowLeft) {
                cardView.setVisibility(View.GONE);
            }

            for (int i = 0; i < filtered.size(); ++i) {
                for (int codeIndex = 0; codeIndex < this.allCardCodes.length; ++codeIndex) {
                    if (filtered.get(i).contains(this.allCardCodes[codeIndex])) {
                        this.cardRowLeft[i].setVisibility(View.VISIBLE);
                        if (filtered.get(i).contains(this.roundState.trumpSuit)) {
                            this.cardRowLeft[i].setImageResource(this.trumpCardDrawables[codeIndex]);
                        } else {
                            this.cardRowLeft[i].setImageResource(this.cardDrawables[codeIndex]);
                        }
                    }
                }
            }
        } else if (seat == 4) {
            for (ImageView cardView : this.cardRowRight) {
                cardView.setVisibility(View.GONE);
            }
            for (int i = 0; i < filtered.size(); ++i) {
                for (int codeIndex = 0; codeIndex < this.allCardCodes.length; ++codeIndex) {
                    if (filtered.get(i).contains(this.allCardCodes[codeIndex])) {
                        this.cardRowRight[i].setVisibility(View.VISIBLE);
                        if (filtered.get(i).contains(this.roundState.trumpSuit)) {
                            this.cardRowRight[i].setImageResource(this.trumpCardDrawables[codeIndex]);
                        } else {
                            this.cardRowRight[i].setImageResource(this.cardDrawables[codeIndex]);
                        }
                    }
                }
            }
        } else if (seat == 1) {
            for (ImageView cardView : this.bottomCards) {
                cardView.setVisibility(View.GONE);
            }
            for (int i = 0; i < filtered.size(); ++i) {
                for (int codeIndex = 0; codeIndex < this.allCardCodes.length; ++codeIndex) {
                    if (filtered.get(i).contains(this.allCardCodes[codeIndex])) {
                        this.bottomCards[i].setVisibility(View.VISIBLE);
                        if (filtered.get(i).contains(this.roundState.trumpSuit)) {
                            this.bottomCards[i].setImageResource(this.trumpCardDrawables[codeIndex]);
                        } else {
                            this.bottomCards[i].setImageResource(this.cardDrawables[codeIndex]);
                        }
                    }
                }
            }
        }
        // Fan out the cards of every seat: overlap, offset and rotate each one
        for (fanIndex = 0; fanIndex < filtered.size(); ++fanIndex) {
            // Card width scales from a 45 px card on a 1280 px-wide screen, and height keeps a
            // 40:70 ratio, so at 1920 px the width is 67 and the height 117.
            int width = 45 * this.quavoniaHelper.screenWidth / 1280;
            int height = 70 * width / 40;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.leftMargin = -(width / 2);
            // Rows in fanOffsets and fanAngles are chosen by how many cards are left: a full
            // hand uses row 0 and each card played moves one row down, so both tables need at
            // least as many rows as the largest hand.
            int diff = this.fanOffsets.length - filtered.size();
            layoutParams.topMargin = (height * this.fanOffsets[diff][fanIndex]) / 720;
            // The same rotation and layout params go to all four seats at index fanIndex, so each row
            // array must hold at least filtered.size() views.
            this.cardRowLeft[fanIndex].setRotation((float) this.fanAngles[diff][fanIndex]);
            this.cardRowTop[fanIndex].setRotation((float) this.fanAngles[diff][fanIndex]);
            this.cardRowRight[fanIndex].setRotation((float) this.fanAngles[diff][fanIndex]);
            this.bottomCards[fanIndex].setRotation((float) this.fanAngles[diff][fanIndex]);
            this.cardRowLeft[fanIndex].setLayoutParams(layoutParams);
            this.cardRowTop[fanIndex].setLayoutParams(layoutParams);
            this.cardRowRight[fanIndex].setLayoutParams(layoutParams);
            this.bottomCards[fanIndex].setLayoutParams(layoutParams);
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
    public final void resetTable() {
        try {
            this.quavoniaHelper.setTextAll("0", this.redDeckCounter, this.greenDeckCounter, this.ownTricksText, this.leftTricksText, this.topTricksText, this.rightTricksText);
            this.opponentTricks = 0;
            this.teamTricks = 0;
            this.biddingRound = 0;
            this.rightTricks = 0;
            this.topTricks = 0;
            this.leftTricks = 0;
            this.ownTricks = 0;
            this.roundState.leadSuit = "N";
            this.roundState.trumpSuit = "N";
            this.botGameState.currentSuit = "N";
            this.botGameState.trumpSuit = "N";
            // cardPlayed starts out true, so the lead-suit dimming in updateCardColors is skipped
            // until play sets it false.
            this.cardPlayed = true;
            this.quavoniaHelper.setVisibilityAll(View.GONE, this.ownBidInfoIcon, this.ownBidPanel, this.leftBidPanel, this.topBidPanel, this.rightBidPanel, this.ownDealerIcon, this.leftDealer, this.dealIcon, this.rightDealerIcon);
            this.bidRecords.clear();
            this.cardCodes.clear();

            this.highestBid = 0;
            contractSeat = 0;

            // This loop reads cardRowLeft's length but indexes all five view arrays, so they must
            // all be at least that long.
            for (int i = 0; i < this.cardRowLeft.length; ++i) {
                this.cardViews[i].setVisibility(View.GONE);
                this.cardRowLeft[i].setVisibility(View.GONE);
                this.cardRowTop[i].setVisibility(View.GONE);
                this.cardRowRight[i].setVisibility(View.GONE);
                this.bottomCards[i].setVisibility(View.GONE);
            }


            if (this.topTrickCard.getAnimation() != null) {
                this.topTrickCard.clearAnimation();
            }

            if (this.rightTrickCard.getAnimation() != null) {
                this.rightTrickCard.clearAnimation();
            }

            if (this.leftTrickCard.getAnimation() != null) {
                this.leftTrickCard.clearAnimation();
            }
            if (this.ownTrickCard.getAnimation() != null) {
                this.ownTrickCard.clearAnimation();
            }
            // Resource id 0 clears the background drawable, so no card image from the last round
            // stays on these views.
            this.trumpIcon.setBackgroundResource(0);
            this.topTrickCard.setBackgroundResource(0);
            this.rightTrickCard.setBackgroundResource(0);
            this.leftTrickCard.setBackgroundResource(0);
            this.ownTrickCard.setBackgroundResource(0);
            if (this.topFlyingCard.getAnimation() != null) {
                this.topFlyingCard.clearAnimation();
            }

            if (this.leftFlyingCard.getAnimation() != null) {
                this.leftFlyingCard.clearAnimation();
            }

            if (this.rightFlyingCard.getAnimation() != null) {
                this.rightFlyingCard.clearAnimation();
            }

            this.topFlyingCard.setBackgroundResource(0);
            this.leftFlyingCard.setBackgroundResource(0);
            this.rightFlyingCard.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the end-of-trick message: it bumps the trick counter, resets the per-trick state and
     * then, after a delay, moves on to the round result, to the all-passed path or to the next
     * trick.
     */
    public final void handleTrickEnd(String gameMessage) {
        ++this.biddingRound;
        // With one card left in the hand, the score board is told through its handler that the
        // round is closing, if that board is active.
        if (this.roundState.playerCards.size() == 1 && ScoreBoard.isShowing) {
            Message flagMessage = new Message();
            flagMessage.what = 770077;
            Handler scoreHandler = ScoreBoard.scoreHandler;
            if (scoreHandler != null) {
                scoreHandler.sendMessage(flagMessage);
            }
        }

        this.roundState.trickCount = 0;
        this.roundState.trickCards.clear();
        this.botGameState.currentTrick.clear();
        this.cardsLocked = false;
        this.canPlay = true;
        this.isMyTurn = false;
        this.dealPending = false;
        this.roundState.leadSuit = "N";
        this.botGameState.currentSuit = "N";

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
                if (SoundManager.pool != null && PreferenceManager.isSoundOn()) {
                    sound.playCollectSound();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            (new Handler()).postDelayed(new PlayingPostRunnable(this, winnerSeat, playerCardsLeft), 600L);

            // A finished round that was bid on goes to scoring; in bid quavonia mode every hand is
            // laid face up first. The 2 s delay leaves time to see the cards.
            if (!this.isSoloMode && this.isRoundOver()) {
                this.notifyScoreBoard();
                this.biddingDone = true;
                this.setBidding(false);
                if (this.quavoniaHelper.gameMode.equals("bidwhistmode")) {
                    this.notifyScoreBoard();
                    this.resultText.bringToFront();
                    this.layoutCardRows(2, this.roundState.seat2Cards);
                    this.layoutCardRows(3, this.roundState.seat3Cards);
                    this.layoutCardRows(4, this.roundState.seat4Cards);
                    this.layoutCardRows(1, this.roundState.playerCards);
                }
                (new Handler()).postDelayed(new PlayingCleanupRunnable(this, 4), 2000L);
            } else if (this.isSoloMode && this.roundState.playerCards.size() == 0) {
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
    public final boolean canFollowLeadSuit() {
        for (int i = 0; i < this.roundState.playerCards.size(); ++i) {
            if (this.roundState.playerCards.get(i).contains(this.roundState.leadSuit)) {
                return true;
            } else if (this.roundState.leadSuit.equals("J") && this.roundState.playerCards.get(i).contains(this.roundState.trumpSuit)) {
                return true;
            } else if (this.roundState.leadSuit.equals(this.roundState.trumpSuit) && this.roundState.playerCards.get(i).contains("J")) {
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
        if (this.roundResults.size() > 0) {
            lastEntry = this.roundResults.get(this.roundResults.size() - 1);
        } else {
            lastEntry = new RoundResult();
        }

        if (this.quavoniaHelper.gameMode.equals("bidwhistmode")) {
            lastEntry.totalPoints = "(-" + this.gameSettings.points + "/" + this.gameSettings.points + ")";
        } else {
            lastEntry.totalPoints = "(7)";
        }

        lastEntry.trump = this.roundState.trumpSuit;
        lastEntry.roundPoints1 = 0;
        lastEntry.roundPoints2 = 0;
        lastEntry.roundPoints3 = 0;
        lastEntry.roundPoints4 = 0;
        lastEntry.playerName2 = this.playerInfoMap.get("left_user_name");
        lastEntry.playerName4 = this.playerInfoMap.get("right_user_name");
        if (this.roundResults.size() > 0) {
            this.roundResults.set(this.roundResults.size() - 1, lastEntry);
        } else {
            this.roundResults.add(lastEntry);
        }
    }

    /**
     * Bid 1 opens the bid dialog with every bid button enabled; any other value shows the bid
     * result after 1.5 s, but only if delayHandler still exists.
     */
    public final void updateBidButtons(int bid2) {
        // the seat whose turn it is to bid
        roundState.turn = bid2;
        if (bid2 == 1) {
            this.savedBidOrder = this.roundState.bidOrder;
            for (MagicTextView bidButton : this.bidButtons) {
                bidButton.setBackgroundResource(R.drawable.bidenblebtn);
                bidButton.setEnabled(true);
            }

            Logger.error("Playing → " + bidRecords.toString());
            // The button is disabled only when seats 2, 3 and 4 have all bid and no bid order is
            // set yet.
            if (this.bidRecords.containsKey(2) && this.bidRecords.containsKey(3) && this.bidRecords.containsKey(4) && this.roundState.bidOrder.equals("")) {
                this.passButton.setEnabled(false);
                this.passButton.setBackgroundResource(R.drawable.nobtn);
            } else {
                // Once all three other seats are marked ready, the highest bid starts again from 0
                // before the counts are refreshed.
                if (this.bidRecords.get(Integer.valueOf(2)) != null && this.bidRecords.get(Integer.valueOf(3)) != null && this.bidRecords.get(Integer.valueOf(4)) != null && this.bidRecords.get(2).passed && this.bidRecords.get(Integer.valueOf(3)).passed && this.bidRecords.get(Integer.valueOf(4)).passed) {
                    this.highestBid = 0;
                }

                this.disableLowBids(this.highestBid);
                this.passButton.setEnabled(true);
                this.passButton.setBackgroundResource(R.drawable.nobtn);
                if (this.bidRecords.containsKey(2) && this.bidRecords.containsKey(3) && this.bidRecords.containsKey(4) && this.roundState.bidOrder.equals("") && this.bidRecords.get(2).passed && this.bidRecords.get(Integer.valueOf(3)).passed && this.bidRecords.get(Integer.valueOf(4)).passed) {
                    this.passButton.setEnabled(false);
                    this.passButton.setBackgroundResource(R.drawable.nobtn);
                }
            }

            if (this.bidRecords.containsKey(2) && this.bidRecords.containsKey(3) && this.bidRecords.containsKey(4) && this.bidRecords.get(Integer.valueOf(2)).passed && this.bidRecords.get(Integer.valueOf(3)).passed && this.bidRecords.get(Integer.valueOf(4)).passed) {
                Logger.debug("<<<<<CARDS VAL : USER " + this.bidRecords.get(Integer.valueOf(2)).passed + "  " + this.bidRecords.get(Integer.valueOf(3)).passed + "  " + this.bidRecords.get(Integer.valueOf(4)).passed);
                this.passButton.setEnabled(false);
                this.passButton.setBackgroundResource(R.drawable.nobtn);
            }

            // The dialog is not shown while the activity is finishing, and not shown a second time
            // if it is already open.
            if (!this.isFinishing()) {
                if (this.bidDialog != null && !this.bidDialog.isShowing()) {
                    Dialog dialog = this.bidDialog;
                    this.quavoniaHelper.showDialogSafely(this, dialog);
                }
            }
            this.cardsFrame.bringToFront();
        } else if (delayHandler != null) {
            delayHandler.postDelayed(() -> showBidResult(bid2), 1500L);
        }
    }

    /**
     * Repaints the player's hand. Base images come first, then current-suit images, then trump
     * tinting, then lead-suit dimming, and each pass overrides the one before.
     */
    public final void updateCardColors(int tappedCard) {
        try {
            for (int i = 0; i < roundState.playerCards.size(); ++i) {
                for (int j = 0; j < allCardCodes.length; ++j) {
                    if (roundState.playerCards.get(i).contains(allCardCodes[j])) {
                        cardViews[i].setImageResource(cardDrawables[j]);
                    }
                }
            }
            if (!roundState.trumpSuit.equals("N")) {
                for (int i = 0; i < roundState.playerCards.size(); ++i) {
                    for (int j = 0; j < allCardCodes.length; ++j) {
                        if (roundState.playerCards.get(i).contains(roundState.trumpSuit) && roundState.playerCards.get(i).contains(allCardCodes[j])) {
                            cardViews[i].setImageResource(trumpCardDrawables[j]);
                        }
                    }
                }
            }
            if (!roundState.leadSuit.equals("N")) {
                for (int i = 0; i < roundState.playerCards.size(); ++i) {
                    if (roundState.playerCards.get(i).contains(roundState.leadSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (roundState.leadSuit.equals(roundState.trumpSuit) && roundState.playerCards.get(i).contains("J")) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (roundState.leadSuit.equals("J") && roundState.playerCards.get(i).contains(roundState.trumpSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (canFollowLeadSuit()) {
                        cardViews[i].setColorFilter(dimColor);
                    } else {
                        cardViews[i].setColorFilter(clearColor);
                    }
                }
            }
            // While cardPlayed is false only current-suit cards stay clear, and this replaces the
            // trump tinting above.
            if (!cardPlayed) {
                for (int i = 0; i < roundState.playerCards.size(); ++i) {
                    if (roundState.playerCards.get(i).contains(roundState.trumpSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else {
                        cardViews[i].setColorFilter(dimColor);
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
    public final void setCardsVisible(boolean visible) {
        if (visible) {
            roundState.playerCards = sortCardNames(roundState.playerCards);
            for (int i = 0; i < roundState.playerCards.size(); ++i) {
                for (int j = 0; j < allCardCodes.length; ++j) {
                    if (roundState.playerCards.get(i).contains(allCardCodes[j])) {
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
        if (this.roundResults.size() > 0) {
            lastEntry = this.roundResults.get(this.roundResults.size() - 1);
        } else {
            lastEntry = new RoundResult();
        }

        lastEntry.trump = this.roundState.trumpSuit;
        if (this.quavoniaHelper.gameMode.equals("whistmode")) {
            lastEntry.totalPoints = "(" + this.gameSettings.points + ")";
        } else {
            lastEntry.totalPoints = "(-" + this.gameSettings.points + "/" + this.gameSettings.points + ")";
        }
        lastEntry.bid1 = "-";
        lastEntry.bid2 = "-";
        lastEntry.bid3 = "-";
        lastEntry.bid4 = "-";
        lastEntry.tricks1 = this.ownTricks;
        lastEntry.tricks2 = this.leftTricks;
        lastEntry.tricks3 = this.topTricks;
        lastEntry.tricks4 = this.rightTricks;
        lastEntry.coins = PreferenceManager.getCoins();
        lastEntry.playerName2 = this.leftNameText.getText().toString();
        lastEntry.playerName4 = this.rightNameText.getText().toString();
        lastEntry.hasBonus = 0;
        // The avatar tags are cast to Integer, so a tag that is not an Integer throws here.
        lastEntry.avatarRes2 = (Integer) this.leftAvatar.getTag();
        lastEntry.avatarRes3 = (Integer) this.topAvatar.getTag();
        lastEntry.avatarRes4 = (Integer) this.rightAvatar.getTag();
        String arrowImage;
        if (this.roundState.bidOrder.equals("order_up")) {
            arrowImage = "uparrow";
        } else if (this.roundState.bidOrder.equals("order_down")) {
            arrowImage = "downarrow";
        } else {
            arrowImage = "  NT";
        }

        if (contractSeat == 1) {
            // The bid text is built as the bid value plus an inline image tag naming the arrow,
            // for example "8[img src=uparrow/]".
            lastEntry.bid1 = this.highestBid + "[img src=" + arrowImage + "/]";
        } else if (contractSeat == 2) {
            lastEntry.bid2 = this.highestBid + "[img src=" + arrowImage + "/]";
        } else if (contractSeat == 3) {
            lastEntry.bid3 = this.highestBid + "[img src=" + arrowImage + "/]";
        } else if (contractSeat == 4) {
            lastEntry.bid4 = this.highestBid + "[img src=" + arrowImage + "/]";
        }

        // updateBidRecord sets the round scores to 0 and nothing here changes them, so the totals
        // only move if the record's scores were set somewhere else in between.
        this.cumulativeTotal1 += lastEntry.roundPoints1;
        this.cumulativeTotal2 += lastEntry.roundPoints2;
        this.cumulativeTotal3 += lastEntry.roundPoints3;
        this.cumulativeTotal4 += lastEntry.roundPoints4;

        lastEntry.points1 = this.cumulativeTotal1;
        lastEntry.points2 = this.cumulativeTotal2;
        lastEntry.points3 = this.cumulativeTotal3;
        lastEntry.points4 = this.cumulativeTotal4;

        if (this.roundResults.size() > 0) {
            this.roundResults.set(this.roundResults.size() - 1, lastEntry);
        } else {
            this.roundResults.add(lastEntry);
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
            if (quavoniaHelper.alertDialog != null && quavoniaHelper.alertDialog.isShowing()) {
                QuavoniaHelper.dismissSafely(quavoniaHelper.alertDialog);
            }
            if (delayHandler != null) {
                // Every callback and message still queued is removed, so none runs on this
                // finished screen.
                delayHandler.removeCallbacksAndMessages(null);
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

    /**
     * Closes a round. It scores the last RoundResult, adds its scores to the running totals,
     * and opens either the score board or the winner screen. roundResults must hold at least one
     * entry, or get(size-1) throws.
     */
    public final void finishGame() {
        roundOver = false;
        recordScore();

        model.RoundResult result = roundResults.get(roundResults.size() - 1);
        result.roundPoints1 = ownTricks;
        result.roundPoints2 = leftTricks;
        result.roundPoints3 = topTricks;
        result.roundPoints4 = rightTricks;
        // The bidding seat loses its bid when it took fewer tricks than it bid
        if (contractSeat == 1 && result.roundPoints1 < highestBid) {
            result.roundPoints1 = -highestBid;

        } else if (contractSeat == 2 && result.roundPoints2 < highestBid) {
            result.roundPoints2 = -highestBid;

        } else if (contractSeat == 3 && result.roundPoints3 < highestBid) {
            result.roundPoints3 = -highestBid;

        } else if (contractSeat == 4 && result.roundPoints4 < highestBid) {
            result.roundPoints4 = -highestBid;

        }

        cumulativeTotal1 += result.roundPoints1;
        cumulativeTotal2 += result.roundPoints2;
        cumulativeTotal3 += result.roundPoints3;
        cumulativeTotal4 += result.roundPoints4;

        result.points1 = cumulativeTotal1;
        result.points2 = cumulativeTotal2;
        result.points3 = cumulativeTotal3;
        result.points4 = cumulativeTotal4;

        result.playerName1 = PreferenceManager.getUserName();
        result.playerName2 = String.valueOf(leftNameText.getText());
        result.playerName4 = String.valueOf(rightNameText.getText());

        // result is the same object that get() returned, so this set stores it back unchanged.
        // The fields were already changed in place above.
        roundResults.set(roundResults.size() - 1, result);
        List<Integer> totals = new ArrayList<>(Arrays.asList(
                result.points1,
                result.points2,
                result.points3,
                result.points4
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
        if (highest < gameSettings.points  && lowest > -gameSettings.points) {
            // Nobody has reached the target score yet: show the score board

            logging.Logger.log("SOLO MODE \u263a \u2192  ScoreBoard......");

            // isTouchLocked is static, so it is cleared here before leaving the activity.
            // Otherwise the next screen would start with touch still locked.
            Context context = getApplicationContext();
            Intent i = new Intent(context, ScoreBoard.class);
            isTouchLocked = false;

            Gson gson = new Gson();
            Type roundListType = new TypeToken<ArrayList<model.RoundResult>>() {
            }.getType();
            String roundsJson = gson.toJson(roundResults, roundListType);
            logging.Logger.log("SOLO MODE \u263a \u2192 _SCORE OF PLAYERS  final  : type : " + roundListType + " ********:" + roundsJson);

            i.putExtra("DATA", roundsJson);
            i.putExtra("isSoloMode", isSoloMode);
            startActivity(i);

        } else  {
            ArrayList<model.UserState> soloBundle = new ArrayList<>();
            // The seat ids are given explicitly, so the order of adding does not matter. The
            // list is sorted by score just below.
            soloBundle.add(new model.UserState(2, (int) leftAvatar.getTag(),
                    result.points2, result.playerName2));
            soloBundle.add(new model.UserState(3,(int)  topAvatar.getTag(),
                    result.points3, null));
            soloBundle.add(new model.UserState(1,(int)  topAvatar.getTag(),
                    result.points1, result.playerName1));

            soloBundle.add(new model.UserState(4,(int)  rightAvatar.getTag(),
                    result.points4, result.playerName4));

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
            int firstPlaceCount = 0;
            for (int i = 0; i < soloBundle.size(); i++) {
                if (soloBundle.get(i).rank == 1) {
                    firstPlaceCount++;
                    soloBundle.get(i).bonus = tableBet * 2 ;
                } else if (firstPlaceCount < 2 && soloBundle.get(i).rank == 2) {
                    soloBundle.get(i).bonus = tableBet;
                } else {
                    soloBundle.get(i).bonus =  0L;
                }

                // Only seat 1 updates stored stats. A win counts only at rank 1, and the
                // counter chosen depends on whether gameMode is "bidwhistmode". Coins are
                // added even when the bonus is 0.
                if (soloBundle.get(i).seatId == 1) {
                    if (soloBundle.get(i).rank == 1) {
                        if (quavoniaHelper.gameMode.equals("bidwhistmode")) {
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

            Gson gson = new Gson();
            Type winnerListType = new TypeToken<ArrayList<model.UserState>>() {
            }.getType();
            String winnersJson = gson.toJson(soloBundle, winnerListType);
            logging.Logger.log("SOLO MODE ☺ → _SCORE OF PLAYERS  final  : type : " + winnerListType + " ********:" + winnersJson);

            i.putExtra("WINNER_INFO", winnersJson);
            i.putExtra("isSoloMode", isSoloMode);
            startActivity(i);
        }

    }

    public final void clearTable() {
        try {
            winnerFrame.setVisibility(View.INVISIBLE);

            // 12 tricks recorded for seat 1 (ownTricks) counts as a sweep. The counter chosen
            // depends on the same mode string as the win stats.
            if (ownTricks == 12) {
                if (quavoniaHelper.gameMode.equals("bidwhistmode")) {
                    PreferenceManager.setBidQuavoniaSweeps(PreferenceManager.getBidQuavoniaSweeps() + 1);
                } else {
                    PreferenceManager.setQuavoniaSweeps(PreferenceManager.getQuavoniaSweeps() + 1);
                }

            }

            scheduleDelayedAction();

            // Move on to the next phase (1 -> 4 -> 3 -> 2 -> 1)
            switch (roundState.firstSeatIndex) {
                case 1:
                    roundState.firstSeatIndex = 4;
                    break;
                case 3:
                    roundState.firstSeatIndex = 2;
                    break;
                case 4:
                    roundState.firstSeatIndex = 3;
                    break;
                case 2:
                    roundState.firstSeatIndex = 1;
                    break;
            }

            // A running animation is cleared before hiding each view, so its end listener does
            // not bring the view back after this reset.
            if (leftFlyingCard.getAnimation() != null) {
                leftFlyingCard.clearAnimation();
            }
            if (topFlyingCard.getAnimation() != null) {
                topFlyingCard.clearAnimation();
            }
            if (rightFlyingCard.getAnimation() != null) {
                rightFlyingCard.clearAnimation();
            }
            if (ownTrickCard.getAnimation() != null) {
                ownTrickCard.clearAnimation();
            }

            if (leftTrickCard.getAnimation() != null) {
                leftTrickCard.clearAnimation();
            }
            if (topTrickCard.getAnimation() != null) {
                topTrickCard.clearAnimation();
            }
            if (rightTrickCard.getAnimation() != null) {
                rightTrickCard.clearAnimation();
            }


            leftFlyingCard.setVisibility(View.INVISIBLE);
            topFlyingCard.setVisibility(View.INVISIBLE);
            rightFlyingCard.setVisibility(View.INVISIBLE);
            ownTrickCard.setVisibility(View.INVISIBLE);
            leftTrickCard.setVisibility(View.INVISIBLE);
            topTrickCard.setVisibility(View.INVISIBLE);
            rightTrickCard.setVisibility(View.INVISIBLE);


            // Both branches of the condition give 3000 ms, so the next step always runs 3 s
            // after the table is cleared. Exceptions anywhere above are caught and printed, so
            // a failure skips the rest of the reset, including this post.
            new Handler().postDelayed(new PlayingActionRunnable(this, 6)
                    , quavoniaHelper.gameMode.endsWith("bidwhist_mode") ? 3000 : 3000);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Orders the hand: the non-trump suits (S, F, L, K), then the trump suit, each from high to low,
    // followed by the two cards of jokerCodes
    public final ArrayList<String> sortCardNames(ArrayList<String> hand) {
        char firstDigit;
        ArrayList<String> sortedCards = new ArrayList<>();
        String rankText;


        // This string sort does not change what comes back. Each suit is re-sorted numerically
        // below, and the input list is sorted in place as a side effect.
        Collections.sort(hand);
        ArrayList<Integer> suitRanks = new ArrayList<>();

        if (!(roundState.trumpSuit.equals("S"))) {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("S")) {
                    suitRanks.add(Integer.valueOf(hand.get(i).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(suitRanks);
            Collections.reverse(suitRanks);

            String suit = "S-";
            for (int i = 0; i < suitRanks.size(); i++) {
                // Rebuilding assumes two or three digits. With two digits the split is one
                // digit, a dash, one digit, so a number with a leading zero could not come
                // back as it was.
                firstDigit = String.valueOf(suitRanks.get(i)).charAt(0);
                String digits = String.valueOf(suitRanks.get(i));
                if (digits.length() == 3) {
                    rankText =
                            digits.substring(0, 2) + "-" + digits.charAt(2) + "";
                } else {
                    rankText =
                            firstDigit + "-" + String.valueOf(suitRanks.get(i)).charAt(1);
                }
                sortedCards.add(suit + "" +
                        rankText);
            }
        }

        if (!(roundState.trumpSuit.equals("F"))) {
            suitRanks = new ArrayList<>();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("F")) {
                    suitRanks.add(Integer.valueOf(hand.get(i).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(suitRanks);
            Collections.reverse(suitRanks);

            String suit = "F-";
            for (int i = 0; i < suitRanks.size(); i++) {
                firstDigit = String.valueOf(suitRanks.get(i)).charAt(0);
                String digits = String.valueOf(suitRanks.get(i));
                if (digits.length() == 3) {
                    rankText =
                            digits.substring(0, 2) + "-" + digits.charAt(2) + "";
                } else {
                    rankText =
                            firstDigit + "-" + String.valueOf(suitRanks.get(i)).charAt(1);
                }
                sortedCards.add(suit + "" +
                        rankText);
            }
        }

        if (!(roundState.trumpSuit.equals("L"))) {
            suitRanks = new ArrayList<>();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("L")) {
                    suitRanks.add(Integer.valueOf(hand.get(i).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(suitRanks);
            Collections.reverse(suitRanks);

            String suit = "L-";
            for (int i = 0; i < suitRanks.size(); i++) {
                firstDigit = String.valueOf(suitRanks.get(i)).charAt(0);
                String digits = String.valueOf(suitRanks.get(i));
                if (digits.length() == 3) {
                    rankText =
                            digits.substring(0, 2) + "-" + digits.charAt(2) + "";
                } else {
                    rankText =
                            firstDigit + "-" + String.valueOf(suitRanks.get(i)).charAt(1);
                }
                sortedCards.add(suit + "" +
                        rankText);
            }
        }

        if (!(roundState.trumpSuit.equals("K"))) {
            suitRanks = new ArrayList<>();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).startsWith("K")) {
                    suitRanks.add(Integer.valueOf(hand.get(i).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(suitRanks);
            Collections.reverse(suitRanks);

            String suit = "K-";
            for (int i = 0; i < suitRanks.size(); i++) {
                firstDigit = String.valueOf(suitRanks.get(i)).charAt(0);
                String digits = String.valueOf(suitRanks.get(i));
                if (digits.length() == 3) {
                    rankText =
                            digits.substring(0, 2) + "-" + digits.charAt(2) + "";
                } else {
                    rankText =
                            firstDigit + "-" + String.valueOf(suitRanks.get(i)).charAt(1);
                }
                sortedCards.add(suit + "" +
                        rankText);
            }
        }


        // Unlike the fixed suits, the trump pass also strips every non-digit, because the
        // trump code can be longer than one letter (for example "NT").
        suitRanks = new ArrayList<>();
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).startsWith(roundState.trumpSuit)) {
                suitRanks.add(Integer.valueOf(hand.get(i).replace("-", "")
                        .replace("" + roundState.trumpSuit, "").replaceAll("\\D+", "")));
            }
        }
        Collections.sort(suitRanks);
        Collections.reverse(suitRanks);

        String suit = roundState.trumpSuit + "-";
        for (int i = 0; i < suitRanks.size(); i++) {
            firstDigit = String.valueOf(suitRanks.get(i)).charAt(0);
            String digits = String.valueOf(suitRanks.get(i));
            if (digits.length() == 3) {
                rankText =
                        digits.substring(0, 2) + "-" + digits.charAt(2) + "";
            } else {
                rankText =
                        firstDigit + "-" + String.valueOf(suitRanks.get(i)).charAt(1);
            }
            sortedCards.add(suit + "" +
                    rankText);
        }


        // The two jokerCodes entries are not rebuilt from digits. Each is added at the end, as
        // is, if the hand holds it. jokerCodes must have at least two elements.
        if (hand.contains(Playing.this.jokerCodes[0])) {
            sortedCards.add(Playing.this.jokerCodes[0]);
        }
        if (hand.contains(Playing.this.jokerCodes[1])) {
            sortedCards.add(Playing.this.jokerCodes[1]);
        }
        return sortedCards;
    }

    /**
     * Shows the card held at cardViews[seat] and flies it to the ownTrickCard slot. ownCardPending
     * guards removeCard(seat) so it runs once, either right away when animateCards is false or
     * at the end of the animation.
     */
    public final void animateOwnCard(final int seat) {
        if (cardViews[seat].getAnimation() != null) {
            cardViews[seat].clearAnimation();
        }
        cardViews[seat].setRotation(0);
        ownCardPending = true;
        ownTrickCard.setVisibility(View.INVISIBLE);

        for (int i = 0; i < allCardCodes.length; i++) {
            // Every allCardCodes entry found in the hand sets the image, so the last match wins.
            // A trump card uses trumpCardDrawables, and any other card uses cardDrawables at the same
            // index.
            if (roundState.playerCards.get(seat).contains(allCardCodes[i])) {
                if (roundState.playerCards.get(seat).contains(roundState.trumpSuit)) {
                    cardViews[seat].setImageResource(trumpCardDrawables[i]);
                    ownTrickCard.setBackgroundResource(trumpCardDrawables[i]);
                } else {
                    cardViews[seat].setImageResource(cardDrawables[i]);
                    ownTrickCard.setBackgroundResource(cardDrawables[i]);
                }
                // "N" means no led suit yet. The first card played sets the suit for both
                // roundState and botGameState.
                if (roundState.leadSuit.equals("N")) {
                    final String[] c = allCardCodes[i].split("-");
                    roundState.leadSuit = c[0];
                    botGameState.currentSuit = c[0];

                    logging.Logger.log(">>>>> new current color assingned = sosyo." + "NormalColor" + roundState.leadSuit);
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
        toX = getViewLeftOnScreen(ownTrickCard) - getViewLeftOnScreen(cardViews[seat]);
        toY = getViewTopInRoot(ownTrickCard) - getViewTopInRoot(cardViews[seat]);


        final TranslateAnimation translateAnimation = new TranslateAnimation(0f, toX, 0f, toY);
        translateAnimation.setDuration(animationDelay);

        animSet.addAnimation(translateAnimation);
        animSet.setFillAfter(false);
        if (animateCards)
            cardViews[seat].startAnimation(animSet);
        else {

            if (ownCardPending) {
                ownCardPending = false;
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

                    if (ownCardPending) {
                        ownCardPending = false;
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
     * Sends all four trick slots toward the middle of the screen. It uses quavoniaHelper.screenHeight
     * as the vertical extent. After the same 500 ms as the animations, action 2 runs.
     */
    public final void animateCardsToCenter() {
        botGameState.leading = false;

        try {
            ownBetMarker.setVisibility(View.VISIBLE);
            leftBetMarker.setVisibility(View.VISIBLE);
            topBetMarker.setVisibility(View.VISIBLE);
            rightBetMarker.setVisibility(View.VISIBLE);


            float ownDx = 0f;
            float ownDy = 0f;


            // The integer halving drops an odd pixel. Example: a screenWidth of 1081 gives
            // 540.
            ownDx = ((quavoniaHelper.screenWidth / 2) - getAbsoluteLeft(ownBetMarker));
            ownDy = ((quavoniaHelper.screenHeight / 2) - getViewTopOnScreen(ownBetMarker));


            final TranslateAnimation ownSlide = new TranslateAnimation(0f, ownDx, 0f, ownDy);
            ownSlide.setDuration(500);
            ownSlide.setFillAfter(false);


            float leftDx = 0f;
            float leftDy = 0f;


            leftDx = ((quavoniaHelper.screenWidth / 2) - getAbsoluteLeft(leftBetMarker));
            leftDy = ((quavoniaHelper.screenHeight / 2) - getViewTopOnScreen(leftBetMarker));


            final TranslateAnimation leftSlide = new TranslateAnimation(0f, leftDx, 0f, leftDy);
            leftSlide.setDuration(500);
            leftSlide.setFillAfter(false);


            float topDx = 0f;
            float topDy = 0f;


            topDx = ((quavoniaHelper.screenWidth / 2) - getAbsoluteLeft(topBetMarker));
            topDy = ((quavoniaHelper.screenHeight / 2) - getViewTopOnScreen(topBetMarker));


            final TranslateAnimation topSlide = new TranslateAnimation(0f, topDx, 0f, topDy);
            topSlide.setDuration(500);
            topSlide.setFillAfter(false);


            float rightDx = 0f;
            float rightDy = 0f;


            rightDx = ((quavoniaHelper.screenWidth / 2) - getAbsoluteLeft(rightBetMarker));
            rightDy = ((quavoniaHelper.screenHeight / 2) - getViewTopOnScreen(rightBetMarker));


            final TranslateAnimation rightSlide = new TranslateAnimation(0f, rightDx, 0f, rightDy);
            rightSlide.setDuration(500);
            rightSlide.setFillAfter(false);


            ownBetMarker.startAnimation(ownSlide);
            leftBetMarker.startAnimation(leftSlide);
            topBetMarker.startAnimation(topSlide);
            rightBetMarker.startAnimation(rightSlide);


            Handler handler = new Handler();
            handler.postDelayed(new PlayingActionRunnable(this, 2), 500);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows bidcard flying from leftFlyingCard to the leftTrickCard slot. removeCard and
     * fanHand run right away and do not wait for the animation.
     */
    public final void animateLeftCard(final String bidcard) {


        if (leftTrickCard.getAnimation() != null) {
            leftTrickCard.clearAnimation();
        }
        leftTrickCard.setVisibility(View.INVISIBLE);


        // Loop over every suit code. A match sets the face image, and once all are checked the
        // else branch builds the animation and returns. With no match, the card keeps the back
        // image.
        int i = 0;
        leftFlyingCard.setBackgroundResource(R.drawable.backcard);
        leftTrickCard.setBackgroundResource(R.drawable.backcard);


        while (true) {
            String[] strArr = allCardCodes;
            if (i < strArr.length) {
                if (bidcard.contains(strArr[i])) {
                    if (bidcard.contains(roundState.trumpSuit)) {
                        leftFlyingCard.setBackgroundResource(trumpCardDrawables[i]);
                        leftTrickCard.setBackgroundResource(trumpCardDrawables[i]);
                    } else {
                        leftFlyingCard.setBackgroundResource(cardDrawables[i]);
                        leftTrickCard.setBackgroundResource(cardDrawables[i]);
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


                // The movement comes from stored coordinates (leftTrickCardX/leftTrickCardY minus
                // leftFlyingCardX/leftFlyingCardY), not from measured views. These fields must be set
                // before this is called.
                toX4 = (leftTrickCardX - leftFlyingCardX);
                toY4 = (leftTrickCardY - leftFlyingCardY);
                final TranslateAnimation translateAnimation4 = new TranslateAnimation(0f, toX4, 0f, toY4);
                translateAnimation4.setDuration(animationDelay);


                animSet.addAnimation(translateAnimation4);
                animSet.setFillAfter(false);
                tableLayout2.invalidate();
                leftFlyingCard.bringToFront();
                leftFlyingCard.setVisibility(View.VISIBLE);
                if (animateCards)
                    leftFlyingCard.startAnimation(animSet);
                else {
                    leftFlyingCard.setVisibility(View.INVISIBLE);
                    leftTrickCard.setVisibility(View.VISIBLE);
                    leftTrickCard.bringToFront();
                    bringSeatToFront();
                }
                removeCard(bidcard, roundState.seat2Cards);
                fanHand();


                animSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            leftFlyingCard.setVisibility(View.INVISIBLE);
                            leftTrickCard.setVisibility(View.VISIBLE);
                            leftTrickCard.bringToFront();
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

        // When lastBidNoTrump is set and userBid equals highestBid, the button for userBid is
        // disabled as well. The outer loop only repeats this once per record and has no effect
        // when bidRecords is empty.
        for (int i = 0; i < bidRecords.size(); i++) {
            if (lastBidNoTrump && userBid == highestBid) {
                for (int n = 0; n <= available; n++) {
                    bidButtons[n].setEnabled(false);
                    bidButtons[n].setBackgroundResource(R.drawable.biddisablebtn);

                }
            }
        }


    }

    /**
     * Shows the card played from the right seat: rightFlyingCard flies to the table,
     * then rightTrickCard takes its place.
     */
    public final void animateRightCard(final String code) {
        if (rightTrickCard.getAnimation() != null) rightTrickCard.clearAnimation();
        rightTrickCard.setVisibility(View.INVISIBLE); // hide static card until rightFlyingCard animation ends
        rightFlyingCard.setBackgroundResource(R.drawable.backcard);
        rightTrickCard.setBackgroundResource(R.drawable.backcard);
        for (int i = 0; i < allCardCodes.length; i++) {
            // Every allCardCodes entry contained in the code sets the images in turn, so the last
            // matching index wins. A code that matches none keeps the card back.
            if (code.contains(allCardCodes[i])) {
                // Trump cards use trumpCardDrawables and other cards use cardDrawables, both indexed like
                // allCardCodes.
                if (code.contains(roundState.trumpSuit)) {
                    rightFlyingCard.setBackgroundResource(trumpCardDrawables[i]);
                    rightTrickCard.setBackgroundResource(trumpCardDrawables[i]);
                } else {
                    rightFlyingCard.setBackgroundResource(cardDrawables[i]);
                    rightTrickCard.setBackgroundResource(cardDrawables[i]);
                }
            }
        }
        // Travel distance: from the start position to the static card position
        final AnimationSet cardSet = new AnimationSet(true);
        RotateAnimation spin = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setStartOffset(50);
        // The rotation starts 50 ms late and ends together with the translation. animationDelay
        // must exceed 50, or the duration goes negative.
        spin.setDuration(animationDelay - 50);
        cardSet.addAnimation(spin);
        // Both travel offsets are differences of layout fields that the posted seat runnables are
        // expected to have filled.
        float travelX = rightTrickCardX - rightFlyingCardX;
        float travelY = rightTrickCardY - rightFlyingCardY;
        TranslateAnimation move = new TranslateAnimation(0, travelX, 0, travelY);
        move.setDuration(animationDelay);
        cardSet.addAnimation(move);
        // Without fill-after, rightFlyingCard snaps back when the animation ends. The end listener hides
        // it and shows rightTrickCard in its place.
        cardSet.setFillAfter(false);
        tableLayout2.invalidate();
        rightFlyingCard.bringToFront();
        rightFlyingCard.setVisibility(View.VISIBLE);
        if (animateCards) {
            rightFlyingCard.startAnimation(cardSet);
        } else {
            // No animation: skip the travel and show rightTrickCard immediately
            rightFlyingCard.setVisibility(View.INVISIBLE);
            rightTrickCard.setVisibility(View.VISIBLE);
            rightTrickCard.bringToFront();
            bringSeatToFront();
        }
        // The card leaves the right seat's hand and the table redraws right away, without waiting for
        // the animation.
        removeCard(code, roundState.seat4Cards);
        fanHand();
        // The listener is attached after startAnimation but within the same call, before any frame
        // runs, so onAnimationEnd still fires.
        cardSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Animation finished — hide rightFlyingCard, reveal rightTrickCard
                    rightFlyingCard.setVisibility(View.INVISIBLE);
                    rightTrickCard.setVisibility(View.VISIBLE);
                    rightTrickCard.bringToFront();
                    bringSeatToFront();
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Posts the seat layout tasks, builds the slide animations of the centre panel
     * and creates the hand card views of all four rows.
     */
    public final void setupBoard() {
        final int centerY = quavoniaHelper.screenHeight / 2;
        final int spreadZ = cardWidth / 2;
        final int centerX = quavoniaHelper.screenWidth / 2;
        final int spreadY = cardHeight / 2;
        // These runnables run after layout, when view sizes are known. The seat positions the
        // animations use depend on them.
        leftAvatar.post(new PlayingAnimationRunnable(this, 0));
        leftTrickCard.post(new PlayingCleanupRunnable(this, 1));
        leftFlyingCard.post(new PlayingTaskRunnable(this, 0));
        rightTrickCard.post(new PlayingSetupRunnable(this, 0));
        ownTrickCard.post(new PlayingActionRunnable(this, 1));
        rightFlyingCard.post(new PlayingRoundRunnable(this, 0));
        topTrickCard.post(new PlayingAnimationRunnable(this, 1));
        topFlyingCard.post(new PlayingScoreRunnable(this, 1));
        rightAvatar.post(new PlayingCleanupRunnable(this, 2));
        topAvatar.post(new PlayingTaskRunnable(this, 1));
        ownAvatar.post(new PlayingScoreRunnable(this, 0));
        // The card is 514/1280 of the screen width, with height at a ratio of 265:514. For
        // example, a width of 1280 gives cardW 514 and cardH 265.
        int cardW = quavoniaHelper.screenWidth * 514 / 1280;
        int cardH = cardW * 265 / 514;
        // Integer division truncates before the float conversion in every position below.
        int offsetX = cardHeight / 2 + cardWidth / 10;
        float fromBottomY = quavoniaHelper.screenHeight - cardHeight / 2;
        float endX = quavoniaHelper.screenWidth / 2 - cardW / 2;
        float endY = quavoniaHelper.screenHeight / 2 - cardH / 2;
        // The set takes a snapshot of the current table constraints. It recentres trumpDeclaredImage at
        // bias 0.5 horizontally and 0.52 vertically each time one of the four slide animations
        // ends.
        final ConstraintSet set = new ConstraintSet();
        set.clone(tableLayout2);
        set.connect(trumpDeclaredImage.getId(), 3, ConstraintSet.PARENT_ID, 3, 0);
        set.connect(trumpDeclaredImage.getId(), 1, ConstraintSet.PARENT_ID, 1, 0);
        set.setHorizontalBias(trumpDeclaredImage.getId(), 0.5f);
        set.setVerticalBias(trumpDeclaredImage.getId(), 0.52f);
        // If building any animation fails, the null field makes the listener setup below throw.
        try {
            moveAnimation = new TranslateAnimation(offsetX, endX, fromBottomY, endY);
            moveAnimation.setDuration(1000);
            float fromX = quavoniaHelper.screenWidth / 2 - cardW / 2;
            float fromY = cardHeight / 2;
            slideAnimation = new TranslateAnimation(fromX, endX, fromY, endY);
            slideAnimation.setDuration(1000);
            fromX = cardHeight / 2 + cardWidth / 2;
            fromY = quavoniaHelper.screenHeight / 2 - cardHeight / 2;
            slideAnimation1 = new TranslateAnimation(fromX, endX, fromY, endY);
            slideAnimation1.setDuration(1000);
            fromX = quavoniaHelper.screenWidth - cardW;
            fromY = quavoniaHelper.screenHeight / 2 - cardHeight / 2;
            shakeAnimation = new TranslateAnimation(fromX, endX, fromY, endY);
            shakeAnimation.setDuration(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All four slide animations share one end action: clear trumpDeclaredImage, apply the centred
        // constraints and, when isSoloMode is set, show the solo score texts instead of the totals.
        moveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (isSoloMode) {
                        quavoniaHelper.setVisibilityAll(View.VISIBLE, soloScoreBottom, soloScoreLeft, soloScoreTop, soloScoreRight);
                        quavoniaHelper.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (isSoloMode) {
                        quavoniaHelper.setVisibilityAll(View.VISIBLE, soloScoreBottom, soloScoreLeft, soloScoreTop, soloScoreRight);
                        quavoniaHelper.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        slideAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (isSoloMode) {
                        quavoniaHelper.setVisibilityAll(View.VISIBLE, soloScoreBottom, soloScoreLeft, soloScoreTop, soloScoreRight);
                        quavoniaHelper.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (isSoloMode) {
                        quavoniaHelper.setVisibilityAll(View.VISIBLE, soloScoreBottom, soloScoreLeft, soloScoreTop, soloScoreRight);
                        quavoniaHelper.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // When the fade ends, trumpDeclaredImage is biased to the top-left corner and hidden.
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (trumpDeclaredImage.getAnimation() != null) trumpDeclaredImage.clearAnimation();
                    final ConstraintSet set2 = new ConstraintSet();
                    set2.clone(tableLayout2);
                    set2.connect(trumpDeclaredImage.getId(), 3, ConstraintSet.PARENT_ID, 3, 0);
                    set2.connect(trumpDeclaredImage.getId(), 1, ConstraintSet.PARENT_ID, 1, 0);
                    set2.setHorizontalBias(trumpDeclaredImage.getId(), 0.0f);
                    set2.setVerticalBias(trumpDeclaredImage.getId(), 0.0f);
                    set2.applyTo(tableLayout2);
                    trumpDeclaredImage.setVisibility(View.GONE);
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // Hand card width is 45/1280 of the screen width and height is 70/40 of that width. For
        // example, 1280 gives 45 by 78.
        int x = quavoniaHelper.screenWidth * (52 - 7) / 1280;
        int w = x * 70 / 40;
        // Index i is used for all four rows, so cardRowTop, cardRowRight and bottomCards must be
        // at least as long as cardRowLeft.
        for (int i = 0; i < cardRowLeft.length; i++) {
            LinearLayout.LayoutParams lp = null;
            if (i == 0) {
                lp = new LinearLayout.LayoutParams(x, w);
            } else {
                lp = new LinearLayout.LayoutParams(x, w);
                // The negative margin makes each card overlap the previous one by half its width.
                lp.leftMargin = -(x / 2);
            }
            lp.topMargin = quavoniaHelper.screenHeight * 100 / 720;
            cardRowLeft[i] = new ImageView(getApplicationContext());
            cardRowTop[i] = new ImageView(getApplicationContext());
            cardRowRight[i] = new ImageView(getApplicationContext());
            bottomCards[i] = new ImageView(getApplicationContext());
            // Every card but the last takes its margin and rotation from row 1 of fanOffsets
            // and fanAngles. The last card keeps the fixed 100/720 top margin and no rotation.
            if (i < cardRowLeft.length - 1) {
                lp.leftMargin = -(x / 2);
                lp.topMargin = fanOffsets[1][i] * w / 720;
                cardRowLeft[i].setRotation(fanAngles[1][i]);
                cardRowTop[i].setRotation(fanAngles[1][i]);
                cardRowRight[i].setRotation(fanAngles[1][i]);
                bottomCards[i].setRotation(fanAngles[1][i]);
            }
            // One LayoutParams object is shared by the four views at this index.
            cardRowLeft[i].setLayoutParams(lp);
            cardRowTop[i].setLayoutParams(lp);
            cardRowRight[i].setLayoutParams(lp);
            bottomCards[i].setLayoutParams(lp);
            leftLayout.addView(cardRowLeft[i]);
            rightLayout.addView(cardRowTop[i]);
            bottomLayout.addView(cardRowRight[i]);
            bidLayout.addView(bottomCards[i]);
            // Cards start hidden and are shown once a hand is dealt.
            cardRowLeft[i].setVisibility(View.GONE);
            cardRowTop[i].setVisibility(View.GONE);
            cardRowRight[i].setVisibility(View.GONE);
            bottomCards[i].setVisibility(View.GONE);
        }
    }

    /**
     * Shows the card played from the top seat: topFlyingCard flies to the table,
     * then topTrickCard takes its place.
     */
    public final void animateTopCard(final String code) {
        if (topTrickCard.getAnimation() != null) topTrickCard.clearAnimation();
        topTrickCard.setVisibility(View.INVISIBLE); // hide static card until topFlyingCard animation ends
        topFlyingCard.setBackgroundResource(R.drawable.backcard);
        topTrickCard.setBackgroundResource(R.drawable.backcard);
        for (int i = 0; i < allCardCodes.length; i++) {
            if (code.contains(allCardCodes[i])) {
                if (code.contains(roundState.trumpSuit)) {
                    topFlyingCard.setBackgroundResource(trumpCardDrawables[i]);
                    topTrickCard.setBackgroundResource(trumpCardDrawables[i]);
                } else {
                    topFlyingCard.setBackgroundResource(cardDrawables[i]);
                    topTrickCard.setBackgroundResource(cardDrawables[i]);
                }
            }
        }
        // Travel from the start position to the static card position
        final AnimationSet cardSet = new AnimationSet(true);
        RotateAnimation spin = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setStartOffset(50);
        spin.setDuration(animationDelay - 50);
        cardSet.addAnimation(spin);
        // The top seat's travel offsets come from topTrickCardX, topFlyingCardX, topTrickCardY and topFlyingCardY, which the
        // posted seat runnables are expected to have filled.
        float travelX = topTrickCardX - topFlyingCardX;
        float travelY = topTrickCardY - topFlyingCardY;
        TranslateAnimation move = new TranslateAnimation(0, travelX, 0, travelY);
        move.setDuration(animationDelay);
        cardSet.addAnimation(move);
        cardSet.setFillAfter(false);
        tableLayout2.invalidate();
        topFlyingCard.bringToFront();
        topFlyingCard.setVisibility(View.VISIBLE);
        if (animateCards) {
            topFlyingCard.startAnimation(cardSet);
        } else {
            // No animation: skip the travel and show topTrickCard immediately
            topFlyingCard.setVisibility(View.INVISIBLE);
            topTrickCard.setVisibility(View.VISIBLE);
            topTrickCard.bringToFront();
            bringSeatToFront();
        }
        // The card leaves the top seat's hand and the table redraws right away, without waiting for
        // the animation.
        removeCard(code, roundState.seat3Cards);
        fanHand();
        cardSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Animation finished — hide topFlyingCard, reveal topTrickCard
                    topFlyingCard.setVisibility(View.INVISIBLE);
                    topTrickCard.setVisibility(View.VISIBLE);
                    topTrickCard.bringToFront();
                    bringSeatToFront();
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    // Returns the part of a card code before the first "-".
    public final String firstPart(String code) {
        // If split throws, parts stays empty and parts[0] throws ArrayIndexOutOfBoundsException to
        // the caller. A code without "-" comes back whole.
        String[] parts = {};
        try {
            parts = code.split("-");
        } catch (Exception e) { e.printStackTrace(); }
        return parts[0];
    }

    // Picks a card for a bot seat and sends it as a "TOC" message.
    public final void sendBotMove(int botSeat, ArrayList<String> handCardCodes) {
        try {
            JSONObject message = new JSONObject();
            message.put("seat", botSeat);
            int leadSuitVoid = 0;
            String code;
            leadSuitVoid = isCardPlayable(roundState.leadSuit, botSeat);
            // In bidwhist mode the strategy depends on the bid tokens. bidOrder is checked
            // first, then pendingOrder together with noTrump. Failing both, the "up"/"down" tag of
            // whichever of rightBidPanel, topBidPanel or leftBidPanel is visible decides. That branch
            // also stores the choice into bidOrder, so later calls take the first branches.
            if (quavoniaHelper.gameMode.equals("bidwhistmode")) {
                if (roundState.bidOrder.equals("order_up")) {
                    code = botPlayer.choosePlay(botSeat, handCardCodes, isSoloMode);
                } else if (roundState.bidOrder.equals("order_down")) {
                    code = cardStrategy.chooseCard(botSeat, handCardCodes, isSoloMode);
                } else if (roundState.pendingOrder.equals("order_up") && roundState.noTrump) {
                    code = cardRanker.chooseCard(botSeat, handCardCodes, isSoloMode);
                } else if (roundState.pendingOrder.equals("order_down") && roundState.noTrump) {
                    code = candidateSelector.pickCandidate(botSeat, handCardCodes, isSoloMode);
                } else if (roundState.noTrump && roundState.bidOrder.equals("order_up")) {
                    code = cardRanker.chooseCard(botSeat, handCardCodes, isSoloMode);
                } else if (roundState.noTrump && roundState.bidOrder.equals("order_down")) {
                    code = candidateSelector.pickCandidate(botSeat, handCardCodes, isSoloMode);
                } else if (rightBidPanel.getVisibility() == View.VISIBLE) {
                    if (rightBidArrow.getTag().toString().equalsIgnoreCase("up")) {
                        roundState.bidOrder = "order_up";
                        code = botPlayer.choosePlay(botSeat, handCardCodes, isSoloMode);
                    } else {
                        roundState.bidOrder = "order_down";
                        code = cardStrategy.chooseCard(botSeat, handCardCodes, isSoloMode);
                    }
                } else if (topBidPanel.getVisibility() == View.VISIBLE) {
                    if (topBidArrow.getTag().toString().equalsIgnoreCase("up")) {
                        roundState.bidOrder = "order_up";
                        code = botPlayer.choosePlay(botSeat, handCardCodes, isSoloMode);
                    } else {
                        roundState.bidOrder = "order_down";
                        code = cardStrategy.chooseCard(botSeat, handCardCodes, isSoloMode);
                    }
                } else if (leftBidPanel.getVisibility() == View.VISIBLE) {
                    if (leftBidArrow.getTag().toString().equalsIgnoreCase("up")) {
                        roundState.bidOrder = "order_up";
                        code = botPlayer.choosePlay(botSeat, handCardCodes, isSoloMode);
                    } else {
                        roundState.bidOrder = "order_down";
                        code = cardStrategy.chooseCard(botSeat, handCardCodes, isSoloMode);
                    }
                } else {
                    code = "N";
                }
            } else if (botGameState.useRanker) {
                code = cardRanker.chooseCard(botSeat, handCardCodes, isSoloMode);
            } else {
                code = botPlayer.choosePlay(botSeat, handCardCodes, isSoloMode);
            }

            // Compares only the part before the first "-" against leadSuit, so the suit is read as
            // that leading segment. A trump played off-suit marks leadSuit in the bot's own flag
            // set.
            if (!roundState.leadSuit.equals(firstPart(code))) {
                if (firstPart(code).equals(roundState.trumpSuit)) {
                    if (botSeat == 1) setSuitFlag(roundState.voidSuitsSeat1, roundState.leadSuit);
                    else if (botSeat == 2) setSuitFlag(roundState.voidSuitsSeat2, roundState.leadSuit);
                    else if (botSeat == 4) setSuitFlag(roundState.voidSuitsSeat4, roundState.leadSuit);
                    else if (botSeat == 3) setSuitFlag(roundState.voidSuitsSeat3, roundState.leadSuit);
                }
            }

            message.put("card", code);
            // "hs" and "hukam" carry values only when trumpSuit is "N". Otherwise they are always
            // sent as 0 and "N".
            if (roundState.trumpSuit != null && roundState.trumpSuit.equals("N")) {
                message.put("hs", leadSuitVoid);
                // leadSuitVoid equal to 1 makes this card's suit part the "hukam" value. Any other leadSuitVoid sends
                // "N".
                if (leadSuitVoid == 1) {
                    message.put("hukam", firstPart(code));
                } else {
                    message.put("hukam", "N");
                }
            } else {
                message.put("hs", 0);
                message.put("hukam", "N");
            }
            // A leadSuit of "N" means this card leads the trick, so its own suit becomes "cs".
            if (roundState.leadSuit.equals("N")) {
                message.put("cs", firstPart(code));
            } else {
                message.put("cs", roundState.leadSuit);
            }
            // The card data is wrapped under "data" with event name "TOC" and goes through the
            // same onCardPlayed path as other played cards.
            JSONObject wrapper = new JSONObject();
            wrapper.put("data", message);
            wrapper.put("en", "TOC");
            onCardPlayed(wrapper.toString());
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Clears the trick from the table and starts the collect animation. The seat argument is
     * mapped to a different index before highlighting, e.g. seat 1 highlights 4 and seat 2
     * highlights 1; keep this rotation in step with showDealerMarker. Seats outside 1 to 4
     * highlight nothing but still run the animation.
     */
    public final void startDeal(int seat, int cardCount) {
        ImageView[] handViews = cardViews;
        for (ImageView view : handViews) {
            view.setVisibility(View.INVISIBLE);
        }
        // Both trick lists are emptied before the animation starts, so the next card played begins
        // a fresh trick even while the pile is still moving.
        botGameState.currentTrick.clear();
        roundState.allPlayedCards.clear();
        if (seat == 1) {
            showDealerMarker(4);
        } else if (seat == 2) {
            showDealerMarker(1);
        } else if (seat == 3) {
            showDealerMarker(2);
        } else if (seat == 4) {
            showDealerMarker(3);
        }
        soundManager.playCollectSound();
        // Position buffers filled by animateToSlots once layout is done; each holds an x,y
        // pair.
        int[] is = new int[2];
        int[] is1 = new int[2];
        int[] is2 = new int[2];
        int[] is3 = new int[2];
        int[] is4 = new int[2];
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(60L);
        animation.setFillAfter(false);
        cardDeal.setVisibility(View.VISIBLE);
        cardDeal.bringToFront();
        deckImage.setVisibility(View.VISIBLE);
        deckImage.bringToFront();
        if (cardDeal.getAnimation() != null) {
            cardDeal.clearAnimation();
        }
        // Resets the animation step counter and busy flag so a collect interrupted earlier cannot
        // leave the next one half done.
        dealtCount = 0;
        dealFinished = false;
        // Runs once the avatar has been laid out so its position can be measured
        leftAvatar.post(() -> animateToSlots(is, is1, is3, is4, animation, is2, cardCount));
    }

    /**
     * Handles a played-card message whose JSON has a "data" object with "seat", "card" and "cs"
     * (current suit). Any parse failure is only logged, so a malformed message leaves the table
     * unchanged from that point on.
     */
    public final void onCardPlayed(String str) {
        try {
            // A round suit of "N" marks that no trick is in progress, so the round is reset before
            // this card is placed.
            if (this.roundState.leadSuit.equals("N")) {
                continuePlay();
            }

            JSONObject cardData = new JSONObject(str).getJSONObject("data");
            int seat = cardData.getInt("seat");
            String card = cardData.getString("card");
            this.roundState.leadSuit = cardData.getString("cs");
            this.botGameState.currentSuit = cardData.getString("cs");
            if (seat == 1) {
                // The local card may already have been played by the tap handler; this guard keeps
                // it from being animated and recorded twice when the echo arrives.
                if (!this.hasPlayedCard) {
                    // Index of the played card in the hand. If the card is not found this stays 0
                    // and the first hand slot is animated. With duplicates the last match wins.
                    int i = 0;
                    for (int i2 = 0; i2 < this.roundState.playerCards.size(); i2++) {
                        if (card.equals(this.roundState.playerCards.get(i2))) i = i2;
                    }
                    this.hasPlayedCard = true;
                    this.cardThrown = true;
                    this.canPlay = false;
                    animateOwnCard(i);
                    this.roundState.allPlayedCards.add(card);
                    this.botGameState.currentTrick.add(card);
                }
            } else if (seat == 2) {
                animateLeftCard(card);
                this.roundState.allPlayedCards.add(card);
                this.botGameState.currentTrick.add(card);
            } else if (seat == 4) {
                animateRightCard(card);
                this.roundState.allPlayedCards.add(card);
                this.botGameState.currentTrick.add(card);
            } else if (seat == 3) {
                animateTopCard(card);
                this.roundState.allPlayedCards.add(card);
                this.botGameState.currentTrick.add(card);
            }

            // Stops here if the activity is closing, so no sound is played and no winner check is
            // scheduled against a dead screen.
            if (isFinishing()) return;

            if (this.soundEnabled) this.soundManager.playThrowSound();
            this.roundState.trickCards.add(card);

            // A card of "N" is recorded but schedules no winner check; for any other card the
            // check runs one second later, giving the throw animation time to finish.
            if (!card.equals("N")) {
                new Handler().postDelayed(new PlayingWinnerCheckRunnable(this, seat), 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the result panel is shown. Otherwise nothing happens either,
        // because the dialog check has no effect.
        if (this.discardPopup.getVisibility() == 0) return;

        this.bidDialog.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Taps on the hand frame are handled elsewhere and are ignored here.
        if (view == this.handFrame) return;

        // Debounce: a second tap within 1000 ms of the last accepted one is dropped, e.g. taps at
        // 5000 ms and 5800 ms accept only the first.
        if (SystemClock.elapsedRealtime() - this.elapsedMillis < 1000L) return;
        this.elapsedMillis = SystemClock.elapsedRealtime();

        this.scoreButton.setEnabled(true);
        // Once bidding is done, the back and avatar buttons take no action here.
        if (this.biddingDone) return;

        Dialog dialog = this.scoreDialog;
        if (dialog != null && dialog.isShowing()) this.scoreDialog.dismiss();
        // While the result panel or the bid dialog is up, other buttons must not open screens on
        // top of them.
        if (this.discardPopup.getVisibility() == 0) return;

        Dialog dialog2 = this.bidDialog;
        if (dialog2 != null && dialog2.isShowing()) return;

        this.quavoniaHelper.animateView(view);

        if (view == this.backButton) {
            this.soundManager.playButtonSound();
            try {
                this.exitDialog = new Dialog(this, R.style.Theme_Transparent);
                this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.exitDialog.setContentView(R.layout.alert);
                this.exitDialog.setCancelable(false);
                if (this.exitDialog.getWindow() != null) {
                    this.exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                }

                TextView title = (MagicTextView) this.exitDialog.findViewById(R.id.title);
                TextView message = (MagicTextView) this.exitDialog.findViewById(R.id.message);
                TextView button1 = (MagicTextView) this.exitDialog.findViewById(R.id.button1);
                TextView button2 = (MagicTextView) this.exitDialog.findViewById(R.id.button2);

                button2.setVisibility(View.VISIBLE);
                button1.setText("Yes");
                button2.setText("No");
                title.setText("Exit");

                // Uses the softer exit message only before any game has started and in the first
                // round at most.
                if (!gameStarted && this.roundNumber <= 1) {
                    message.setText(getApplicationContext().getResources().getString(R.string.exit_game_msg));
                } else {
                    message.setText(getApplicationContext().getResources().getString(R.string.exit_game_msg2));
                }

                button1.setOnClickListener(new PlayingClickListener(this, 1));
                button2.setOnClickListener(new ActionClickListener(this, 1));

                if (!isFinishing()) {
                    // Setting FLAG_NOT_FOCUSABLE before show and clearing it after lets the
                    // dialog copy the activity's system UI visibility without the bars
                    // reappearing.
                    this.exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    this.exitDialog.show();
                    this.exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                    this.exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        } else if (view == this.ownAvatar) {
            this.soundManager.playButtonSound();
            Intent intent = new Intent(getApplicationContext(), Profile.class);
            intent.putExtra("myprofile", true);
            intent.putExtra("FromWhere", true);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The binding must exist before the early finish below, since setContentView has already
        // run.
        this.binding = (MainLayoutBinding) DataBindingUtil.setContentView(this, R.layout.playing);
        this.binding.setSettings(this.cardGameState);

        // Without the dashboard handler the screen cannot talk to the rest of the app, so it
        // closes at once.
        if (DashBoard.handler == null) {
            finish();
            return;
        }

        try {
            // A reload request also closes the screen, but setup still continues because there is
            // no return here.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("ReloadData", false)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.spinAnimation.setDuration(500L);
        this.spinAnimation.setRepeatMode(2);
        this.spinAnimation.setRepeatCount(-1);

        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;

        Context applicationContext = getApplicationContext();
        if (applicationContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService("connectivity");
            NetworkInfo info = null;
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }
            if (info != null) {
                info.getState();
            }
        }

        if (getIntent().hasExtra("tablePosition")) {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            extras.getInt("tablePosition", 0);
            // The table settings always come from the first player list entry; the tablePosition
            // extra is read but not used. An empty list closes the screen.
            if (this.quavoniaHelper.playerList.size() > 0) {
                this.gameSettings = this.quavoniaHelper.playerList.get(0);
            } else {
                finish();
            }
        }

        if (getIntent().hasExtra("isSoloMode")) {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            this.isSoloMode = extras.getBoolean("isSoloMode", false);
        }

        tableBet = this.quavoniaHelper.defaultChips;
        getApplicationContext();
        this.soundManager = SoundManager.getInstance();
        new DatabaseHelper(getApplicationContext());

        // Card size scales from a 1280-pixel-wide design, keeping a 101:137 ratio. For example a
        // 1920-pixel width gives 151 by 204.
        this.cardWidth = (this.quavoniaHelper.screenWidth * 101) / 1280;
        this.cardHeight = (this.cardWidth * 137) / 101;
        this.scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scaledown);

        this.animationDelay = 300L;

        initViews();
        bindViews();

        // Solo mode shows twelve bid buttons btnBid1 to btnBid12 with bids starting at 1. Team
        // mode shows five buttons btnBid3 to btnBid7 with bids starting at 3. The layout must
        // define every id, or findViewById returns null and setting the listener crashes.
        if (this.isSoloMode) {
            this.bidButtons = new MagicTextView[12];
            this.bidBase = 1;

            this.bidDialog = new Dialog(this, R.style.Theme_Transparent);
            this.bidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.bidDialog.setContentView(R.layout.bidselection_solo);
            this.bidDialog.setCancelable(false);

            if (this.bidDialog.getWindow() != null)
                this.bidDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            int i = 0;
            while (i < this.bidButtons.length) {
                Resources resources = getResources();
                StringBuilder idName = new StringBuilder("btnBid");
                int next = i + 1;
                idName.append(next);
                int identifier = resources.getIdentifier(idName.toString(), "id", getPackageName());
                this.bidButtons[i] = (MagicTextView) this.bidDialog.findViewById(identifier);
                this.bidButtons[i].setOnClickListener(this.bidClickListener);
                i = next;
            }
        } else {
            this.bidButtons = new MagicTextView[5];
            this.bidBase = 3;

            this.bidDialog = new Dialog(this, R.style.Theme_Transparent);
            this.bidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.bidDialog.setContentView(R.layout.bidselection);
            this.bidDialog.setCancelable(false);

            if (this.bidDialog.getWindow() != null)
                this.bidDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            for (int i = 0; i < this.bidButtons.length; i++) {
                int identifier = getResources().getIdentifier(
                        new StringBuilder("btnBid").append(i + 3).toString(), "id", getPackageName());
                this.bidButtons[i] = (MagicTextView) this.bidDialog.findViewById(identifier);
                this.bidButtons[i].setOnClickListener(this.bidClickListener);
            }
        }

        this.uptownButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnUptown);
        this.downtownButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnDowntown);
        this.noTrumpButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnNoTrump);
        this.bidButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnBid);
        this.passButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnPass);

        setButtonsEnabled(true);

        this.uptownButton.setOnClickListener(new NextClickListener(this, 0));
        this.downtownButton.setOnClickListener(new PlayingClickListener(this, 0));
        this.noTrumpButton.setOnClickListener(new ActionClickListener(this, 0));
        this.bidButton.setOnClickListener(new BidClickListener(this, 0));
        this.passButton.setOnClickListener(new OrderClickListener(this, 0));

        this.trumpDialog = new Dialog(this, R.style.Theme_Transparent);
        this.trumpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.trumpDialog.setContentView(R.layout.trump);
        this.trumpDialog.setCancelable(false);

        if (this.trumpDialog.getWindow() != null)
            this.trumpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button trumpH = (Button) this.trumpDialog.findViewById(R.id.btnTrumpH);
        Button trumpC = (Button) this.trumpDialog.findViewById(R.id.btnTrumpC);
        Button trumpD = (Button) this.trumpDialog.findViewById(R.id.btnTrumpD);
        Button trumpS = (Button) this.trumpDialog.findViewById(R.id.btnTrumpS);

        trumpH.setOnClickListener(this.trumpClickListener);
        trumpC.setOnClickListener(this.trumpClickListener);
        trumpD.setOnClickListener(this.trumpClickListener);
        trumpS.setOnClickListener(this.trumpClickListener);

        // Trump buttons carry suit codes as tags; trumpClickListener reads the tag, so these codes
        // must match what it expects.
        trumpH.setTag("L");
        trumpC.setTag("F");
        trumpD.setTag("S");
        trumpS.setTag("K");

        this.rankDialog = new Dialog(this, R.style.Theme_Transparent);
        this.rankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rankDialog.setContentView(R.layout.rankchoose);
        this.rankDialog.setCancelable(false);

        if (this.rankDialog.getWindow() != null)
            this.rankDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        this.uptownOption = (ImageView) this.rankDialog.findViewById(R.id.uptownlinear);
        this.downtownOption = (ImageView) this.rankDialog.findViewById(R.id.downtownlinear);

        TextView uptownRankButton = (MagicTextView) this.rankDialog.findViewById(R.id.btnuptownrank);
        TextView downtownRankButton = (MagicTextView) this.rankDialog.findViewById(R.id.btndonwtownrank);

        ImageView upArrowImage = (ImageView) this.rankDialog.findViewById(R.id.imguparrow);
        ImageView downArrowImage = (ImageView) this.rankDialog.findViewById(R.id.imgdownarrow);

        this.uptownOption.setOnClickListener(new PassClickListener(this, 1));
        uptownRankButton.setOnClickListener(new NextClickListener(this, 2));
        upArrowImage.setOnClickListener(new PlayingClickListener(this, 2));
        this.downtownOption.setOnClickListener(new ActionClickListener(this, 2));
        downtownRankButton.setOnClickListener(new BidClickListener(this, 1));
        downArrowImage.setOnClickListener(new OrderClickListener(this, 1));

        initHandler();

        this.scoreDialog = new Dialog(this, R.style.Theme_Transparent);
        this.scoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.scoreDialog.setContentView(R.layout.scorelist);
        this.scoreDialog.setCancelable(true);

        // The score dialog window must exist; FLAG_NOT_TOUCH_MODAL keeps it from taking
        // touches outside it, and DialogTouchDismisser closes it on a touch of the dialog.
        Window window = this.scoreDialog.getWindow();
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.getDecorView().setOnTouchListener(new DialogTouchDismisser(this));

        ImageView background = (ImageView) this.scoreDialog.findViewById(R.id.mainLayout);
        MagicTextView title = (MagicTextView) this.scoreDialog.findViewById(R.id.txtTitle);
        MagicTextView leftTab = (MagicTextView) this.scoreDialog.findViewById(R.id.btnYourTeam);
        MagicTextView rightTab = (MagicTextView) this.scoreDialog.findViewById(R.id.btnOpponents);

        this.scoreList = (ListView) this.scoreDialog.findViewById(R.id.scoreList);
        this.myScoreText = (MagicTextView) this.scoreDialog.findViewById(R.id.txtMyScore);
        this.opponentScoreText = (MagicTextView) this.scoreDialog.findViewById(R.id.txtOpponentScore);

        this.tapForDetailButton = (MagicTextView) this.scoreDialog.findViewById(R.id.btnTapForDetail);
        this.tapForDetailButton.setEnabled(false);

        // The score button stays disabled until the first accepted tap in onClick enables it.
        this.scoreButton.setEnabled(false);

        setupBoard();
        setUpViews();

        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        highlightSeat(0);
        tableBet = this.quavoniaHelper.defaultChips;

        // Pick three neighbouring bot profiles for the left, top and right seats
        int leftIndex = new Random().nextInt(50);
        int topIndex;
        int rightIndex;
        if (leftIndex >= 0 && leftIndex < 47) {
            topIndex = leftIndex + 1;
            rightIndex = topIndex + 1;
        } else {
            topIndex = leftIndex - 1;
            rightIndex = topIndex - 1;
        }

        this.ownNameText.setText("" + PreferenceManager.formatName(PreferenceManager.getUserName()));

        this.playerInfoMap.put("bottom_user_name", PreferenceManager.getUserName());
        this.quavoniaHelper.loadProfileImage(this.binding.avatar, this);

        this.ownAvatar.setTag(this.ownAvatar.getDrawable());
        this.leftNameText.setText(PreferenceManager.formatName(this.quavoniaHelper.playerNames[leftIndex]));
        this.leftAvatar.setImageResource(this.quavoniaHelper.avatarResIds[leftIndex]);
        this.leftAvatar.setTag(Integer.valueOf(this.quavoniaHelper.avatarResIds[leftIndex]));
        leftAvatarRes = this.quavoniaHelper.avatarResIds[leftIndex];

        this.playerInfoMap.put("left_user_name", this.quavoniaHelper.playerNames[leftIndex]);
        this.playerInfoMap.put("leftuserprofilepic", String.valueOf(leftIndex));

        this.topAvatar.setImageResource(this.quavoniaHelper.avatarResIds[topIndex]);
        this.topAvatar.setTag(Integer.valueOf(this.quavoniaHelper.avatarResIds[topIndex]));
        topAvatarRes = this.quavoniaHelper.avatarResIds[topIndex];
        this.playerInfoMap.put("top_user_name", this.quavoniaHelper.playerNames[topIndex]);
        this.playerInfoMap.put("topuserprofile", String.valueOf(topIndex));

        this.rightNameText.setText(PreferenceManager.formatName(this.quavoniaHelper.playerNames[rightIndex]));
        this.rightAvatar.setImageResource(this.quavoniaHelper.avatarResIds[rightIndex]);
        this.rightAvatar.setTag(Integer.valueOf(this.quavoniaHelper.avatarResIds[rightIndex]));
        rightAvatarRes = this.quavoniaHelper.avatarResIds[rightIndex];
        this.playerInfoMap.put("right_user_name", this.quavoniaHelper.playerNames[rightIndex]);
        this.playerInfoMap.put("rightuserprofilepic", String.valueOf(rightIndex));

        // Solo mode uses individual score labels per seat instead of team totals.
        if (this.isSoloMode) {
            this.bottomPlayerImage.setBackgroundResource(R.drawable.own);
            this.cardBackIcon.setBackgroundResource(R.drawable.opponent);
            this.leftUserFrame.setBackgroundResource(R.drawable.opponent);
            this.rightUserFrame.setBackgroundResource(R.drawable.opponent);
            this.scoreButton.setBackgroundResource(R.drawable.scorebtn);
            this.ownTurnMarker.setBackgroundResource(R.drawable.ringanimation);
            this.topTurnMarker.setBackgroundResource(R.drawable.ringanimation);
            this.leftTurnMarker.setBackgroundResource(R.drawable.ringanimation);
            this.rightTurnMarker.setBackgroundResource(R.drawable.ringanimation);

            this.soloScoreBottom.setVisibility(View.VISIBLE);
            this.soloScoreLeft.setVisibility(View.VISIBLE);
            this.soloScoreTop.setVisibility(View.VISIBLE);
            this.soloScoreRight.setVisibility(View.VISIBLE);
            this.myTotalScore.setVisibility(View.GONE);
            this.opponentTotalScore.setVisibility(View.GONE);
        }

        // Delayed setup runs 1.5 seconds after creation, once the views have been laid out.
        new Handler().postDelayed(new PlayingCleanupRunnable(this, 0), 1500L);

        this.trumpSelectFrame.setVisibility(View.INVISIBLE);
        PreferenceManager.setPlayCount(PreferenceManager.getPlayCount() + 1);

        if (this.gameSettings != null) {
            this.betText.setText(String.format("%s %s",
                    getApplicationContext().getResources().getString(R.string.bet), String.valueOf(0)));
            this.pointsText.setVisibility(View.VISIBLE);

            // In quavonia mode the shown points are the table points in solo and a fixed 7 in team
            // play. Other modes show the points as "-points/points".
            if (this.quavoniaHelper.gameMode.equals("whistmode")) {
                String text = new StringBuilder("Points<br> <font color=\"#ffffff\">")
                        .append(this.isSoloMode ? (Object) Integer.valueOf(this.gameSettings.points) : "7")
                        .append("</font>").toString();
                this.pointsText.setText(Html.fromHtml(text));
            } else {
                String text = new StringBuilder("Points<br><font color=\"#ffffff\">-")
                        .append(this.gameSettings.points).append("/").append(this.gameSettings.points).append("</font>").toString();
                this.pointsText.setText(Html.fromHtml(text));
            }
        }

        // The card list is emptied last so that no card left over from an earlier game is dealt
        // again.
        this.botGameState.cards.clear();
    }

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
        animateCards = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scoreDialog != null) {
            if (scoreDialog.isShowing()) {
                scoreDialog.dismiss();
            }
        }
        animateCards = true;
        // The chip count is read from preferences on every resume, so changes made on other
        // screens show up here.
        chipsText.setText(QuavoniaHelper.formatCoins(PreferenceManager.getChips()));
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
    public final void continuePlay() {
        try {
            cardsLocked = false;
            canPlay = true;
            isMyTurn = false;
            dealPending = false;
            // Setting the led suit to "N" makes the next card played lead the trick (see
            // playCard).
            roundState.leadSuit = "N";
            botGameState.currentSuit = "N";
            if (leftFlyingCard.getAnimation() != null) {
                leftFlyingCard.clearAnimation();
            }
            if (topFlyingCard.getAnimation() != null) {
                topFlyingCard.clearAnimation();
            }
            if (rightFlyingCard.getAnimation() != null) {
                rightFlyingCard.clearAnimation();
            }
            if (ownTrickCard.getAnimation() != null) {
                ownTrickCard.clearAnimation();
            }
            if (leftTrickCard.getAnimation() != null) {
                leftTrickCard.clearAnimation();
            }
            if (topTrickCard.getAnimation() != null) {
                topTrickCard.clearAnimation();
            }
            if (rightTrickCard.getAnimation() != null) {
                rightTrickCard.clearAnimation();
            }
            leftFlyingCard.setVisibility(View.INVISIBLE);
            topFlyingCard.setVisibility(View.INVISIBLE);
            rightFlyingCard.setVisibility(View.INVISIBLE);
            ownTrickCard.setVisibility(View.INVISIBLE);
            leftTrickCard.setVisibility(View.INVISIBLE);
            topTrickCard.setVisibility(View.INVISIBLE);
            rightTrickCard.setVisibility(View.INVISIBLE);
            // Assumes cardViews holds at least as many entries as there are cards in the player's
            // hand. The filter clears any dimming on cards that are still held.
            for (int k = 0; k < roundState.playerCards.size(); k++) {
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
        scaleAnimation.setAnimationListener(new BlinkCallback() {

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
        for (String code : allCardCodes) {
            if (roundState.playerCards.get(index).contains(code)) {
                s = roundState.playerCards.get(index);
            }
        }
        cardPlayed = true;
        try {
            JSONObject cardData = new JSONObject();
            cardData.put("seat", 1);
            cardData.put("card", s);
            // An empty table means this card leads, so no led suit is sent yet.
            if (roundState.trickCards.size() == 0) {
                cardData.put("cs", "N");
            } else {
                cardData.put("cs", roundState.leadSuit);
            }
            JSONObject event = new JSONObject();
            event.put("data", cardData);
            event.put("en", "TOC");
            onCardPlayed(event.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the hand. It shows the won or lost banner, moves the first seat back by one and clears
     * every moving card view.
     */
    public final void showHandResult() {
        try {
            winnerFrame.setVisibility(View.INVISIBLE);
            if (teamWonHand()) {
                resultBanner.setBackgroundResource(R.drawable.youwontextmsg);
                pointsText.setText(R.string.you_won);
                // Maps 1→4, 2→1, 3→2, 4→3, moving the first seat one place back with wrap-around.
                // The same mapping is applied whether the hand is won or lost.
                if (roundState.firstSeatIndex == 1) {
                    roundState.firstSeatIndex = 4;
                } else if (roundState.firstSeatIndex == 3) {
                    roundState.firstSeatIndex = 2;
                } else if (roundState.firstSeatIndex == 4) {
                    roundState.firstSeatIndex = 3;
                } else if (roundState.firstSeatIndex == 2) {
                    roundState.firstSeatIndex = 1;
                }
                // If the bottom/top team took all 13 tricks, a sweep is counted in the stats for
                // the current mode.
                if (teamTricks == 13) {
                    if (quavoniaHelper.gameMode.equals("bidwhistmode")) {
                        PreferenceManager.setBidQuavoniaSweeps(PreferenceManager.getBidQuavoniaSweeps() + 1);
                    } else {
                        PreferenceManager.setQuavoniaSweeps(PreferenceManager.getQuavoniaSweeps() + 1);
                    }
                }
                scheduleDelayedAction();
            } else {
                resultBanner.setBackgroundResource(R.drawable.youlosttextmsg);
                pointsText.setText(R.string.opponents);
                Logger.log(">>>>> FIRST SEAT INDEX::::: 111 " + roundState.bidWinnerSeat + " " + roundState.firstSeatIndex);
                if (roundState.firstSeatIndex == 1) {
                    roundState.firstSeatIndex = 4;
                } else if (roundState.firstSeatIndex == 3) {
                    roundState.firstSeatIndex = 2;
                } else if (roundState.firstSeatIndex == 4) {
                    roundState.firstSeatIndex = 3;
                } else if (roundState.firstSeatIndex == 2) {
                    roundState.firstSeatIndex = 1;
                }
                Logger.log(">>>>> FIRST SEAT INDEX::::: 222 " + roundState.bidWinnerSeat + " " + roundState.firstSeatIndex);
            }
            if (leftFlyingCard.getAnimation() != null) {
                leftFlyingCard.clearAnimation();
            }
            if (topFlyingCard.getAnimation() != null) {
                topFlyingCard.clearAnimation();
            }
            if (rightFlyingCard.getAnimation() != null) {
                rightFlyingCard.clearAnimation();
            }
            if (ownTrickCard.getAnimation() != null) {
                ownTrickCard.clearAnimation();
            }
            if (leftTrickCard.getAnimation() != null) {
                leftTrickCard.clearAnimation();
            }
            if (topTrickCard.getAnimation() != null) {
                topTrickCard.clearAnimation();
            }
            if (rightTrickCard.getAnimation() != null) {
                rightTrickCard.clearAnimation();
            }
            leftFlyingCard.setVisibility(View.INVISIBLE);
            topFlyingCard.setVisibility(View.INVISIBLE);
            rightFlyingCard.setVisibility(View.INVISIBLE);
            ownTrickCard.setVisibility(View.INVISIBLE);
            leftTrickCard.setVisibility(View.INVISIBLE);
            topTrickCard.setVisibility(View.INVISIBLE);
            rightTrickCard.setVisibility(View.INVISIBLE);
            // The cleanup runs after 400 ms and the next task after 3000 ms, so the banner stays
            // on screen for about 3 s.
            new Handler().postDelayed(new PlayingCleanupRunnable(this, 7), 400);
            Handler handler = new Handler();
            PlayingTaskRunnable task = new PlayingTaskRunnable(this, 5);
            quavoniaHelper.gameMode.endsWith("bidwhist_mode");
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
            if (isSoloMode) {
                if (index == 1) { // bottom
                    ownTricks++;
                    wData.put("hc", ownTricks);
                } else if (index == 2) { // ltr
                    leftTricks++;
                    wData.put("hc", leftTricks);
                } else if (index == 3) { // top
                    topTricks++;
                    wData.put("hc", topTricks);
                } else if (index == 4) { // rtl
                    rightTricks++;
                    wData.put("hc", rightTricks);
                }
            } else {
                // Any index other than 1 or 3 adds to the seats 2/4 team count.
                if (index == 1 || index == 3) {
                    teamTricks++;
                    wData.put("hc", teamTricks);
                } else {
                    opponentTricks++;
                    wData.put("hc", opponentTricks);
                }
            }
            JSONObject object = new JSONObject();
            object.put("data", wData);
            object.put("en", "WOR");
            Logger.debug("SOLO MODE ☺ → WinnerRound:→sendObject → " + object);
            handleTrickEnd(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the discard popup. There are 6 slots with ids "card0" to "card5", looked up by name,
     * and each starts tagged "empty".
     */
    public final void bindViews() {
        discardPopup = findViewById(R.id.discardpopup);
        handFrame = findViewById(R.id.main_bg1);
        handFrame.setOnClickListener(this);
        confirmButton = findViewById(R.id.btnDiscard);

        talonCards = new ImageView[6];
        for (int i = 0; i < talonCards.length; i++) {
            // getIdentifier returns 0 when no id of that name exists, so every card<i> id must be
            // present in the layout.
            int resID = getResources().getIdentifier("card" + i, "id", getPackageName());
            talonCards[i] = findViewById(resID);
            talonCards[i].setTag("empty");
            talonCards[i].setOnClickListener(talonClickListener);
        }

        confirmButton.setOnClickListener(new ClickHandler(this, 0));
        discardPopup.setVisibility(View.INVISIBLE);

        confirmButton.setBackgroundResource(R.drawable.nobtn);
        // The discard button is enabled only once at least 6 cards are chosen.
        if (cardCodes.size() >= 6) {
            confirmButton.setBackgroundResource(R.drawable.yesbtn);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.nobtn);
            confirmButton.setEnabled(false);
        }

        registerLayoutListeners();
    }

    /**
     * Returns the trick winner. Trump decides the trick once any trump card is on the table;
     * otherwise the led suit decides. A trump of "N" never counts as trump.
     */
    public final int findTrumpIndex() {
        boolean foundTrump = false;
        for (int i = 0; i < roundState.trickCards.size(); i++) {
            if (!roundState.trumpSuit.equals("N")) {
                if (roundState.trickCards.get(i).contains(roundState.trumpSuit)) {
                    foundTrump = true;
                }
            }
        }
        if (foundTrump) {
            return determineTrickWinner(roundState.trumpSuit);
        } else {
            return determineTrickWinner(roundState.leadSuit);
        }
    }

    /**
     * Whichever view is brought forward last ends up on top. The order starts one step further
     * round for each bid-winning seat, so the four played-card views stack in a different order
     * depending on that seat.
     */
    public final void bringSeatToFront() {
        if (roundState.bidWinnerSeat == 1) {
            ownTrickCard.bringToFront();
            leftTrickCard.bringToFront();
            topTrickCard.bringToFront();
            rightTrickCard.bringToFront();
        } else if (roundState.bidWinnerSeat == 2) {
            leftTrickCard.bringToFront();
            topTrickCard.bringToFront();
            rightTrickCard.bringToFront();
            ownTrickCard.bringToFront();
        } else if (roundState.bidWinnerSeat == 3) {
            topTrickCard.bringToFront();
            rightTrickCard.bringToFront();
            ownTrickCard.bringToFront();
            leftTrickCard.bringToFront();
        } else if (roundState.bidWinnerSeat == 4) {
            rightTrickCard.bringToFront();
            ownTrickCard.bringToFront();
            leftTrickCard.bringToFront();
            topTrickCard.bringToFront();
        }

    }

    /**
     * Sets up play after bidding. It shows the trump icon, adds a score row when needed, and hands
     * the kitty to the bid winner.
     */
    public final void setUpPlay() {
        leftInfoPanel.setVisibility(View.GONE);
        topInfoPanel.setVisibility(View.GONE);
        rightInfoPanel.setVisibility(View.GONE);
        ownInfoPanel.setVisibility(View.GONE);
        trumpIcon.setVisibility(View.VISIBLE);

        // Suit codes F, S, K and L select the club, diamond, spade and heart icons. Any other
        // value, including "N", shows the no-trump icon.
        switch (roundState.trumpSuit) {
            case "F":
                trumpIcon.setBackgroundResource(R.drawable.clubcoloricon);
                break;
            case "S":
                trumpIcon.setBackgroundResource(R.drawable.diamondcoloricon);
                break;
            case "K":
                trumpIcon.setBackgroundResource(R.drawable.spadecoloricon);
                break;
            case "L":
                trumpIcon.setBackgroundResource(R.drawable.heartcoloricon);
                break;
            default:
                trumpIcon.setBackgroundResource(R.drawable.ntcoloricon);
                // In a no-trump hand, the first row is added while the list is empty. A second row
                // is added once, when bidCount2 is above 1; hasBonusRound stops further additions.
                if (roundResults.size() == 0) {
                    RoundResult entry = new RoundResult();
                    entry.trump = roundState.trumpSuit;
                    entry.teamOneScore = 0;
                    entry.teamTwoScore = 0;
                    // In bid quavonia mode the label shows the bid as "(-v/v)". Other modes show
                    // "(7)".
                    if (quavoniaHelper.gameMode.equals("bidwhistmode")) {
                        entry.totalPoints = "(-" + gameSettings.points + "/" + gameSettings.points + ")";
                    } else {
                        entry.totalPoints = "(" + 7 + ")";
                    }
                    roundResults.add(entry);
                    BidListAdapter adapter = listAdapter = new BidListAdapter();
                    scoreList.setAdapter(adapter);
                } else if (bidCount2 > 1 && !hasBonusRound) {
                    hasBonusRound = true;
                    RoundResult entry = new RoundResult();
                    if (quavoniaHelper.gameMode.equals("bidwhistmode")) {
                        entry.totalPoints = "(-" + gameSettings.points + "/" + gameSettings.points + ")";
                    } else {
                        entry.totalPoints = "(" + 7 + ")";
                    }
                    entry.trump = roundState.trumpSuit;
                    entry.teamOneScore = 0;
                    entry.teamTwoScore = 0;
                    roundResults.add(entry);
                    BidListAdapter adapter = listAdapter = new BidListAdapter();
                    scoreList.setAdapter(adapter);
                }
                break;
        }

        // The discard selection starts empty each hand, so the check below leaves the button
        // disabled.
        cardCodes.clear();
        if (cardCodes.size() >= 6) {
            confirmButton.setBackgroundResource(R.drawable.yesbtn);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.nobtn);
            confirmButton.setEnabled(false);
        }
        // Seat 1 is the local player. Winning the bid opens the discard popup over the hand.
        if (roundState.bidWinnerSeat == 1) {
            refreshCards();
            isDirectPlay = true;
            handFrame.setVisibility(View.VISIBLE);
            handFrame.bringToFront();
            discardPopup.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);
            discardPopup.bringToFront();
            actionBar.bringToFront();
            cardsFrame.bringToFront();
            layoutHand();
            // Assumes talonCards and kittyCards are at least as long as bottomCardViews, and
            // allCardCodes at least as long as cardDrawables.
            for (int i = 0; i < bottomCardViews.length; i++) {
                talonCards[i].setTag("empty");
                talonCards[i].setBackgroundResource(0);
                bottomCardViews[i].setVisibility(View.VISIBLE);
                for (int j = 0; j < cardDrawables.length; j++) {
                    if (kittyCards[i] != null) {
                        if (kittyCards[i].contains(allCardCodes[j])) {
                            bottomCardViews[i].setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // When the hand was not all-passed, the winning team's trick count starts at 1.
            if (!isSoloMode) {
                teamTricks = 1;
                bidTeam = 1;
            }
        }

        if (roundState.bidWinnerSeat == 2) {
            // takeKitty returns the kitty array that is used from here on.
            kittyCards = roundState.takeKitty(kittyCards, roundState.seat2Cards);
            // swap the jokers in the hand with the first two kitty cards
            for (int i = 0; i < roundState.seat2Cards.size(); i++) {
                // When the bid winner's record asks for it, the hand's J-15 is exchanged with
                // kittyCards[0] and its J-16 with kittyCards[1]. Assumes bidRecords has an entry
                // for this seat; a missing entry throws NullPointerException.
                if (bidRecords.get(2).swapJokers) {
                    if (roundState.seat2Cards.get(i).contains("J-15")) {
                        String temp = roundState.seat2Cards.get(i);
                        roundState.seat2Cards.set(i, kittyCards[0]);
                        kittyCards[0] = temp;
                    } else if (roundState.seat2Cards.get(i).contains("J-16")) {
                        String temp = roundState.seat2Cards.get(i);
                        roundState.seat2Cards.set(i, kittyCards[1]);
                        kittyCards[1] = temp;
                    }
                }
            }
            // Seats 2 and 4 share opponentTricks as their team trick count, and it starts at 1 here.
            if (!isSoloMode) {
                opponentTricks = 1;
                bidTeam = 2;
                leftTricksText.setText("1");
            }
        }

        if (roundState.bidWinnerSeat == 4) {
            kittyCards = roundState.takeKitty(kittyCards, roundState.seat4Cards);
            bidTeam = 2;
            for (int i = 0; i < roundState.seat4Cards.size(); i++) {
                if (bidRecords.get(4).swapJokers) {
                    if (roundState.seat4Cards.get(i).contains("J-15")) {
                        String temp = roundState.seat4Cards.get(i);
                        roundState.seat4Cards.set(i, kittyCards[0]);
                        kittyCards[0] = temp;
                    } else if (roundState.seat4Cards.get(i).contains("J-16")) {
                        String temp = roundState.seat4Cards.get(i);
                        roundState.seat4Cards.set(i, kittyCards[1]);
                        kittyCards[1] = temp;
                    }
                }
            }
            if (!isSoloMode) {
                opponentTricks = 1;
                rightTricksText.setText("1");
            }
        }
        if (roundState.bidWinnerSeat == 3) {
            kittyCards = roundState.takeKitty(kittyCards, roundState.seat3Cards);
            bidTeam = 1;
            for (int i = 0; i < roundState.seat3Cards.size(); i++) {
                if (bidRecords.get(3).swapJokers) {
                    if (roundState.seat3Cards.get(i).contains("J-15")) {
                        String temp = roundState.seat3Cards.get(i);
                        roundState.seat3Cards.set(i, kittyCards[0]);
                        kittyCards[0] = temp;
                    } else if (roundState.seat3Cards.get(i).contains("J-16")) {
                        String temp = roundState.seat3Cards.get(i);
                        roundState.seat3Cards.set(i, kittyCards[1]);
                        kittyCards[1] = temp;
                    }
                }
            }
            // Seats 1 and 3 share teamTricks as their team trick count.
            if (!isSoloMode) {
                teamTricks = 1;
                topTricksText.setText("1");
            }
        }
        try {
            contractSeat = roundState.bidWinnerSeat;
            // For any seat other than 1, the opponent's lead is played automatically. For seat 1,
            // the game waits for the player to discard.
            if (contractSeat != 1) {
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
     * Assumes scoreDialog has already been created; if it is null this throws
     * NullPointerException.
     */
    public final void dismissResultDialog() {
        if (scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
    }

    // Sweeps the four played cards from the table towards the trick winner's seat.
    public final void animateWinner(int winnerPosition) {
        // Clear the per-trick state before the sweep starts, so nothing reads a stale winner or
        // played card while the cards are moving.
        lastCardId = -1;
        roundState.bidWinner = 0;
        botGameState.controlling = false;
        Logger.log("_WINNER OF ROUND : " + winnerPosition);
        // Each seat has its own target point. Seat 1 uses (ownAvatarX, ownAvatarY), seat 2 uses
        // (leftFlyingCardX, leftFlyingCardY), seat 3 uses (topAvatarX, topAvatarY) and seat 4 uses (rightFlyingCardX,
        // rightFlyingCardY). Any other value starts no animation and schedules no follow-up task.
        if (winnerPosition == 1) {
            AnimationSet ownCardSet = new AnimationSet(true);
            RotateAnimation ownSpin = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            // The rotation starts 50 ms late and lasts animationDelay - 50, so it finishes at the
            // same moment as the translation. With animationDelay = 400, it turns from 50 ms to
            // 400 ms. animationDelay must stay above 50, or the duration becomes zero or negative.
            ownSpin.setStartOffset(50);
            ownSpin.setDuration(animationDelay - 50);
            ownCardSet.addAnimation(ownSpin);

            TranslateAnimation ownMove = null;
            // The translation delta is the target minus the view's own position. With ownAvatarX
            // = 400 and ownTrickCard.getLeft() = 250, the card moves 150 px to the right and ends on
            // the target.
            ownMove = new TranslateAnimation(0,
                    ownAvatarX - ownTrickCard.getLeft(), 0,
                    ownAvatarY - ownTrickCard.getTop());
            ownMove.setDuration(animationDelay);
            ownCardSet.addAnimation(ownMove);
            // With fillAfter false, the views snap back to their layout positions when the
            // animation ends. The task posted below must hide or reset them itself.
            ownCardSet.setFillAfter(false);

            AnimationSet leftCardSet = new AnimationSet(true);
            RotateAnimation leftSpin = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            leftSpin.setStartOffset(50);
            leftSpin.setDuration(animationDelay - 50);
            leftCardSet.addAnimation(leftSpin);

            TranslateAnimation leftMove = null;
            leftMove = new TranslateAnimation(0,
                    ownAvatarX - leftTrickCard.getLeft(), 0,
                    ownAvatarY - leftTrickCard.getTop());
            leftMove.setDuration(animationDelay);
            leftCardSet.addAnimation(leftMove);
            leftCardSet.setFillAfter(false);

            // This card only slides and does not rotate. The other three turn by 180, 90 and -90
            // degrees.
            TranslateAnimation topMove = null;
            topMove = new TranslateAnimation(0,
                    ownAvatarX - topTrickCard.getLeft(), 0,
                    ownAvatarY - topTrickCard.getTop());
            topMove.setDuration(animationDelay);
            topMove.setFillAfter(false);

            AnimationSet rightCardSet = new AnimationSet(true);
            RotateAnimation rightSpin = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            rightSpin.setStartOffset(50);
            rightSpin.setDuration(animationDelay - 50);
            rightCardSet.addAnimation(rightSpin);

            TranslateAnimation rightMove = null;
            rightMove = new TranslateAnimation(0,
                    ownAvatarX - rightTrickCard.getLeft(), 0,
                    ownAvatarY - rightTrickCard.getTop());
            rightMove.setDuration(animationDelay);
            rightCardSet.addAnimation(rightMove);
            rightCardSet.setFillAfter(false);

            ownTrickCard.startAnimation(ownCardSet);
            leftTrickCard.startAnimation(leftCardSet);
            topTrickCard.startAnimation(topMove);
            rightTrickCard.startAnimation(rightCardSet);

            // The task is posted after animationDelay so it runs once the sweep has visually
            // finished. Each seat posts a different task class.
            new Handler().postDelayed(new PlayingTaskRunnable(this, 2), animationDelay);
        } else if (winnerPosition == 3) {

            AnimationSet ownCardSet = new AnimationSet(true);
            RotateAnimation ownSpin = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            ownSpin.setStartOffset(50);
            ownSpin.setDuration(animationDelay - 50);
            ownCardSet.addAnimation(ownSpin);

            TranslateAnimation ownMove = null;
            ownMove = new TranslateAnimation(0,
                    topAvatarX - ownTrickCard.getLeft(), 0,
                    topAvatarY - ownTrickCard.getTop());
            ownMove.setDuration(animationDelay);
            ownCardSet.addAnimation(ownMove);
            ownCardSet.setFillAfter(false);

            AnimationSet leftCardSet = new AnimationSet(true);
            RotateAnimation leftSpin = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            leftSpin.setStartOffset(50);
            leftSpin.setDuration(animationDelay - 50);
            leftCardSet.addAnimation(leftSpin);

            TranslateAnimation leftMove = null;
            leftMove = new TranslateAnimation(0,
                    topAvatarX - leftTrickCard.getLeft(), 0,
                    topAvatarY - leftTrickCard.getTop());
            leftMove.setDuration(animationDelay);
            leftCardSet.addAnimation(leftMove);
            leftCardSet.setFillAfter(false);

            TranslateAnimation topMove = null;
            topMove = new TranslateAnimation(0,
                    topAvatarX - topTrickCard.getLeft(), 0,
                    topAvatarY - topTrickCard.getTop());
            topMove.setDuration(animationDelay);
            topMove.setFillAfter(false);

            AnimationSet rightCardSet = new AnimationSet(true);
            RotateAnimation rightSpin = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            rightSpin.setStartOffset(50);
            rightSpin.setDuration(animationDelay - 50);
            rightCardSet.addAnimation(rightSpin);

            TranslateAnimation rightMove = null;
            rightMove = new TranslateAnimation(0,
                    topAvatarX - rightTrickCard.getLeft(), 0,
                    topAvatarY - rightTrickCard.getTop());
            rightMove.setDuration(animationDelay);
            rightCardSet.addAnimation(rightMove);
            rightCardSet.setFillAfter(false);

            ownTrickCard.startAnimation(ownCardSet);
            leftTrickCard.startAnimation(leftCardSet);
            topTrickCard.startAnimation(topMove);
            rightTrickCard.startAnimation(rightCardSet);

            new Handler().postDelayed(new PlayingCleanupRunnable(this, 3), animationDelay);

        }

        // This is a separate if, not an else-if of the block above. It is still exclusive, because
        // winnerPosition can match only one value.
        if (winnerPosition == 2) {

            AnimationSet ownCardSet = new AnimationSet(true);
            RotateAnimation ownSpin = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            ownSpin.setStartOffset(50);
            ownSpin.setDuration(animationDelay - 50);
            ownCardSet.addAnimation(ownSpin);

            TranslateAnimation ownMove = null;
            ownMove = new TranslateAnimation(0,
                    leftFlyingCardX - ownTrickCard.getLeft(), 0,
                    leftFlyingCardY - ownTrickCard.getTop());
            ownMove.setDuration(animationDelay);
            ownCardSet.addAnimation(ownMove);
            ownCardSet.setFillAfter(false);

            AnimationSet leftCardSet = new AnimationSet(true);
            RotateAnimation leftSpin = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            leftSpin.setStartOffset(50);
            leftSpin.setDuration(animationDelay - 50);
            leftCardSet.addAnimation(leftSpin);

            TranslateAnimation leftMove = null;
            leftMove = new TranslateAnimation(0,
                    leftFlyingCardX - leftTrickCard.getLeft(), 0,
                    leftFlyingCardY - leftTrickCard.getTop());
            leftMove.setDuration(animationDelay);
            leftCardSet.addAnimation(leftMove);
            leftCardSet.setFillAfter(false);

            TranslateAnimation topMove = null;
            topMove = new TranslateAnimation(0,
                    leftFlyingCardX - topTrickCard.getLeft(), 0,
                    leftFlyingCardY - topTrickCard.getTop());
            topMove.setDuration(animationDelay);
            topMove.setFillAfter(false);

            AnimationSet rightCardSet = new AnimationSet(true);
            RotateAnimation rightSpin = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            rightSpin.setStartOffset(50);
            rightSpin.setDuration(animationDelay - 50);
            rightCardSet.addAnimation(rightSpin);

            TranslateAnimation rightMove = null;
            rightMove = new TranslateAnimation(0,
                    leftFlyingCardX - rightTrickCard.getLeft(), 0,
                    leftFlyingCardY - rightTrickCard.getTop());
            rightMove.setDuration(animationDelay);
            rightCardSet.addAnimation(rightMove);
            rightCardSet.setFillAfter(false);

            ownTrickCard.startAnimation(ownCardSet);
            leftTrickCard.startAnimation(leftCardSet);
            topTrickCard.startAnimation(topMove);
            rightTrickCard.startAnimation(rightCardSet);

            new Handler().postDelayed(new PlayingScoreRunnable(this, 2), animationDelay);
        } else if (winnerPosition == 4) {

            AnimationSet ownCardSet = new AnimationSet(true);
            RotateAnimation ownSpin = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            ownSpin.setStartOffset(50);
            ownSpin.setDuration(animationDelay - 50);
            ownCardSet.addAnimation(ownSpin);

            TranslateAnimation ownMove = null;
            ownMove = new TranslateAnimation(0,
                    rightFlyingCardX - ownTrickCard.getLeft(), 0,
                    rightFlyingCardY - ownTrickCard.getTop());
            ownMove.setDuration(animationDelay);
            ownCardSet.addAnimation(ownMove);
            ownCardSet.setFillAfter(false);

            AnimationSet leftCardSet = new AnimationSet(true);
            RotateAnimation leftSpin = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            leftSpin.setStartOffset(50);
            leftSpin.setDuration(animationDelay - 50);
            leftCardSet.addAnimation(leftSpin);

            TranslateAnimation leftMove = null;
            leftMove = new TranslateAnimation(0,
                    rightFlyingCardX - leftTrickCard.getLeft(), 0,
                    rightFlyingCardY - leftTrickCard.getTop());
            leftMove.setDuration(animationDelay);
            leftCardSet.addAnimation(leftMove);
            leftCardSet.setFillAfter(false);

            TranslateAnimation topMove = null;
            topMove = new TranslateAnimation(0,
                    rightFlyingCardX - topTrickCard.getLeft(), 0,
                    rightFlyingCardY - topTrickCard.getTop());
            topMove.setDuration(animationDelay);
            topMove.setFillAfter(false);

            AnimationSet rightCardSet = new AnimationSet(true);
            RotateAnimation rightSpin = new RotateAnimation(0, -90,
                    Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            rightSpin.setStartOffset(50);
            rightSpin.setDuration(animationDelay - 50);
            rightCardSet.addAnimation(rightSpin);

            TranslateAnimation rightMove = null;
            rightMove = new TranslateAnimation(0,
                    rightFlyingCardX - rightTrickCard.getLeft(), 0,
                    rightFlyingCardY - rightTrickCard.getTop());
            rightMove.setDuration(animationDelay);
            rightCardSet.addAnimation(rightMove);
            rightCardSet.setFillAfter(false);

            ownTrickCard.startAnimation(ownCardSet);
            leftTrickCard.startAnimation(leftCardSet);
            topTrickCard.startAnimation(topMove);
            rightTrickCard.startAnimation(rightCardSet);

            new Handler().postDelayed(new PlayingSetupRunnable(this, 2), animationDelay);

        }
    }

    public final void showDealerMarker(int seat) {
        // Record which seat holds the bid, then show that seat's marker. Values outside 1 to 4
        // show nothing.
        dealerSeat = seat;
        if (seat == 1)
            ownDealerIcon.setVisibility(View.VISIBLE);
        if (seat == 2)
            leftDealer.setVisibility(View.VISIBLE);
        if (seat == 4)
            rightDealerIcon.setVisibility(View.VISIBLE);
        if (seat == 3)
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
            trumpIcon.setVisibility(View.VISIBLE);
            switch (roundState.trumpSuit) {
                case "L":
                    trumpIcon.setBackgroundResource(R.drawable.heartcoloricon);
                    break;
                case "K":
                    trumpIcon.setBackgroundResource(R.drawable.spadecoloricon);
                    break;
                case "S":
                    trumpIcon.setBackgroundResource(R.drawable.diamondcoloricon);
                    break;
                case "F":
                    trumpIcon.setBackgroundResource(R.drawable.clubcoloricon);
                    break;
                // Any trump value other than the four suit codes shows the no-trump icon.
                default:
                    trumpIcon.setBackgroundResource(R.drawable.ntcoloricon);
                    break;
            }
        }
        return pickLabel;
    }

    public final void swapDiscardCard(boolean isCardSlot, int cardIndex) {
        // Once six cards are collected, no more moves are accepted. This matches the six-card
        // threshold in updateSlots.
        if (cardCodes.size() == 6) {
            return;
        }
        int i;
        // Use the first slot tagged "empty" as the destination. If every slot is filled, startX
        // and startY keep the values from the previous call.
        for (i = 0; i < talonCards.length; i++) {
            if (talonCards[i].getTag().toString().equals("empty")) {
                startX = talonPositions[i][0];
                startY = talonPositions[i][1];
                break;
            }
        }
        // When isCardSlot is true, a card from cardViews goes to the slot. The first remaining
        // kitty card then travels the opposite way into the card's place, and only that one,
        // because of the break.
        if (isCardSlot) {
            TranslateAnimation toSlot = new TranslateAnimation(0, startX - getAbsoluteLeft(cardViews[cardIndex]), 0,
                    startY - getViewTopOnScreen(cardViews[cardIndex]));
            toSlot.setDuration(350);
            toSlot.setFillAfter(false);
            // Rotation is reset so the card does not keep its fan angle while it slides into the
            // slot.
            cardViews[cardIndex].setRotation(0.0F);
            cardViews[cardIndex].startAnimation(toSlot);

            for (i = 0; i < bottomCardViews.length; i++) {
                if (kittyCards[i] != null) {
                    int positionX = discardSlotPositions[i][0];
                    int positionY = discardSlotPositions[i][1];
                    TranslateAnimation toHand = new TranslateAnimation(0, getAbsoluteLeft(cardViews[cardIndex]) - positionX, 0,
                            getViewTopOnScreen(cardViews[cardIndex]) - positionY);
                    toHand.setDuration(350);
                    toHand.setFillAfter(false);
                    bottomCardViews[i].startAnimation(toHand);
                    final int index = i;
                    final int panelIndex = cardIndex;
                    toHand.setAnimationListener(new Animation.AnimationListener() {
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
            // slot, starting from its discardSlotPositions origin.
            int positionX = discardSlotPositions[cardIndex][0];
            int positionY = discardSlotPositions[cardIndex][1];
            TranslateAnimation toSlot = new TranslateAnimation(0, startX - positionX, 0, startY - positionY);
            toSlot.setDuration(350);
            toSlot.setFillAfter(false);
            bottomCardViews[cardIndex].setRotation(0.0F);
            bottomCardViews[cardIndex].startAnimation(toSlot);

            // The card is disabled while it moves so that a second tap cannot start another move
            // of the same card.
            bottomCardViews[cardIndex].setEnabled(false);
            final int panelIndex = cardIndex;
            toSlot.setAnimationListener(new Animation.AnimationListener() {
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
    public final void decideTurn() {
        RoundResult firstRow = new RoundResult();
        roundResults.add(firstRow);
        setCardsVisible(false);
        // Pick one of four suit keys. The deck must hold at least four cards containing that key,
        // or the get(i) calls below throw.
        int randIndex = roundState.random.nextInt(4);
        String selectedSuit = suitOrder[randIndex];
        ArrayList<String> suitCards = new ArrayList<>();
        for (String str : allCardCodes) {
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
        roundState.bidWinner = highestCardIndex;
        roundState.firstSeatIndex = highestCardIndex;

        try {
            JSONArray kittyArray = new JSONArray();
            for (int i = 0; i < 4; i++) {
                kittyArray.put(suitCards.get(i));
            }
            JSONObject cutData = new JSONObject();
            cutData.put("W", highestCardIndex);
            cutData.put("card", kittyArray);

            JSONObject cutEvent = new JSONObject();
            cutEvent.put("en", "TC");
            cutEvent.put("data", cutData);
            // A failure in dealHand is logged on its own, separately from a JSON error above.
            try {
                dealHand();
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
            // card then replaces it in playerCards and in the matching card view.
            cardCodes.add(roundState.playerCards.get(index));

            for (int i = 0; i < bottomCardViews.length; i++) {
                if (kittyCards[i] != null) {
                    bottomCardViews[i].setImageResource(0);
                    bottomCardViews[i].setTag("empty");

                    roundState.playerCards.set(index, kittyCards[i]);
                    for (int j = 0; j < allCardCodes.length; j++) {
                        if (allCardCodes[j] != null && kittyCards[i] != null && kittyCards[i].contains(allCardCodes[j])) {
                            cardViews[index].setImageResource(cardDrawables[j]);
                            // The view takes the fan angle stored for that position in the first
                            // row of fanAngles.
                            cardViews[index].setRotation((float) fanAngles[0][index]);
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
            confirmButton.setBackgroundResource(R.drawable.yesbtn);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.nobtn);
            confirmButton.setEnabled(false);
        }

        // Only the first empty slot is filled with the newest collected card. The break below
        // stops after it.
        for (ImageView cardView : talonCards) {
            if (cardView.getTag().toString().equals("empty")) {
                for (int j = 0; j < allCardCodes.length; j++) {
                    if (cardCodes.get(cardCodes.size() - 1) != null && cardCodes.get(cardCodes.size() - 1).contains(allCardCodes[j])) {
                        for (int i = 0; i < cardCodes.size(); i++) {
                            for (int drawIndex = 0; drawIndex < trumpCardDrawables.length; drawIndex++) {
                                if (allCardCodes[drawIndex] != null && cardCodes.get(i) != null && cardCodes.get(i).contains(allCardCodes[drawIndex])) {
                                    // If any collected card contains the trump code, the slot uses
                                    // the trumpCardDrawables artwork instead of the normal card drawable.
                                    if (roundState.trumpSuit != null && cardCodes.get(i) != null && cardCodes.get(i).contains(roundState.trumpSuit)) {
                                        try {
                                            // The tag becomes "code@drawable", so it no longer
                                            // reads "empty" and later calls skip this slot.
                                            cardView.setTag(cardCodes.get(cardCodes.size() - 1) + "@" + trumpCardDrawables[j]);
                                            cardView.setBackgroundResource(trumpCardDrawables[drawIndex]);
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
                Logger.log("Playing Screen :::: " + cardCodes.toString() + " **" + cardView.getTag() + " :::" + roundState.trumpSuit);
                break;
            }
        }
    }

    /**
     * Deals a hand: the shuffled pack gives each seat 13 cards in whist; in bid whist the jokers
     * join the pack, each seat gets 12 and the last 6 make the kitty. The player's hand is laid
     * out and the deal animation runs from the first seat (startDeal); its end starts the
     * trump (whist) or the bidding (bid whist).
     */
    public final void dealHand() {
        boolean bidWhist = quavoniaHelper.gameMode.equals("bidwhistmode");
        ArrayList<String> pack = new ArrayList<>(Arrays.asList(plainCardCodes));
        if (bidWhist) {
            pack.addAll(Arrays.asList(jokerCodes));
        }
        Collections.shuffle(pack, roundState.random);
        int hand = bidWhist ? 12 : 13;
        roundState.playerCards = new ArrayList<>(pack.subList(0, hand));
        roundState.seat2Cards = new ArrayList<>(pack.subList(hand, 2 * hand));
        roundState.seat3Cards = new ArrayList<>(pack.subList(2 * hand, 3 * hand));
        roundState.seat4Cards = new ArrayList<>(pack.subList(3 * hand, 4 * hand));
        kittyCards = new String[6];
        pack.subList(4 * hand, pack.size()).toArray(kittyCards);
        // one score row per round: the cut adds the first one
        if (roundResults.size() < roundNumber) {
            roundResults.add(new RoundResult());
        }
        roundState.trickCards.clear();
        roundState.leadSuit = "N";
        roundState.trumpSuit = "N";
        botGameState.currentSuit = "N";
        botGameState.trumpSuit = "N";
        roundState.bidOrder = "";
        roundState.pendingOrder = "";
        roundState.noTrump = false;
        roundState.bidWinnerSeat = 0;
        bidRecords.clear();
        highestBid = 0;
        roundOver = true;
        refreshCards();
        startDeal(roundState.firstSeatIndex, 4 * hand);
    }

    /**
     * A game starts: the table's bet leaves the chips and shows beside them, the four bet markers
     * slide to the middle, and the cut and the deal follow (animateCardsToCenter).
     */
    public final void startNewGame() {
        roundResults.clear();
        PreferenceManager.setChips(PreferenceManager.getChips() - tableBet);
        chipsText.setText(QuavoniaHelper.formatCoins(PreferenceManager.getChips()));
        new Handler().post(new PlayingSetupRunnable(this, 4));
        animateCardsToCenter();
    }

    /**
     * Gives a seat its turn: the player's cards light up for a card to be played; a bot plays from
     * its hand a second later. A seat playing to an empty table leads the trick.
     */
    public final void handlePlay(int seat, ArrayList<String> hand) {
        if (roundState.trickCards.isEmpty()) {
            roundState.leadSeat = seat;
        }
        roundState.turn = seat;
        highlightSeat(seat);
        if (seat == 1) {
            hasPlayedCard = false;
            isMyTurn = true;
            refreshCards();
        } else if (delayHandler != null) {
            delayHandler.postDelayed(() -> sendBotMove(seat, hand), 1000L);
        }
    }

    /**
     * The bidding is over and a bot won it; it named its trump with its bid (showBidForSeat). With
     * no trump it now plays uptown when it holds at least as many high cards (queen to ace) as low
     * ones (ace to 3), else downtown, and takes the kitty (setUpPlay, which comes back with
     * true). Then it leads the first trick. The player goes on through the trump or rank dialog
     * and the discard popup instead.
     */
    public final void animateTrick(boolean kittyTaken) {
        int seat = roundState.bidWinnerSeat;
        if (seat == 1) {
            return;
        }
        ArrayList<String> hand = seat == 2 ? roundState.seat2Cards : seat == 3 ? roundState.seat3Cards : roundState.seat4Cards;
        if (!kittyTaken) {
            if (roundState.noTrump) {
                int high = 0;
                int low = 0;
                for (String code : hand) {
                    int rank = parseCardIndex(code);
                    if (rank >= 12 && rank <= 14) high++;
                    if (rank <= 3 || rank == 14) low++;
                }
                roundState.pendingOrder = high >= low ? RoundState.ORDER_UP : RoundState.ORDER_DOWN;
            }
            setUpPlay();
            return;
        }
        // the cards the bot laid away are out of play
        for (String card : kittyCards) {
            if (card != null) botGameState.cards.add(new Card(card));
        }
        refreshCards();
        handlePlay(seat, hand);
    }

    // The fourth card is down: no card is played until the trick's winner has the turn.
    public final void onTrickComplete(int seat) {
        canPlay = false;
        isMyTurn = false;
    }

    // The trick's winner leads the next one.
    public final void setWinnerSeat(int seat) {
        roundState.turn = seat;
        roundState.leadSeat = seat;
    }

    /**
     * True when the player's team (seats 1 and 3) won the hand: in bid whist when it made its bid
     * of highestBid + 6 books or set the other team's; in whist when it took the most books.
     */
    public final boolean teamWonHand() {
        if (!quavoniaHelper.gameMode.equals("bidwhistmode")) {
            return teamTricks > opponentTricks;
        }
        if (contractSeat == 1 || contractSeat == 3) {
            return teamTricks >= highestBid + 6;
        }
        return opponentTricks < highestBid + 6;
    }

    // The index of the lowest bid button still enabled; the number of buttons when none is.
    public final int findEnabledIndex() {
        int index = 0;
        while (index < bidButtons.length && !bidButtons[index].isEnabled()) {
            index++;
        }
        return index;
    }

    // Shows the seat's contract in its bid panel: in whist, the trump of the hand.
    public final void updateBidDisplay(int seat) {
        if (seat == 1) {
            ownBidTextInfo.setText(R.string.trump);
            ownInfoPanel.setVisibility(View.VISIBLE);
            pickSuitLabel(1);
        }
    }

    // The tap ends the your-turn hint that showSelectedHand raised.
    public final void hideHints() {
        blink = false;
    }

    // No bidding goes on between the end of a hand and the next deal.
    public final void setBidding(boolean open) {
        bidding = open;
    }

    /**
     * Fans the player's hand: each card held takes the angle and the drop of the row of fanAngles
     * and fanOffsets for that many cards, and overlaps its neighbour by half a card.
     */
    public final void fanHand() {
        int count = Math.min(roundState.playerCards.size(), cardViews.length);
        for (int i = 0; i < count; i++) {
            int row = fanAngles.length - count;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardViews[i].getLayoutParams();
            params.width = cardWidth;
            params.height = cardHeight;
            params.leftMargin = i == 0 ? 0 : -cardWidth / 2;
            params.topMargin = cardHeight * fanOffsets[row][i] / 720;
            cardViews[i].setLayoutParams(params);
            cardViews[i].setRotation(fanAngles[row][i]);
        }
    }

    // While the bid winner lays cards away: the hand's fan and the kitty row above it.
    public final void layoutHand() {
        fanHand();
        updateDiscardSlots();
    }

    // Each kitty card not yet laid away shows in its slot above the hand; an empty slot is hidden.
    public final void updateDiscardSlots() {
        for (int i = 0; i < bottomCardViews.length; i++) {
            if (kittyCards[i] == null) {
                bottomCardViews[i].setVisibility(View.GONE);
                continue;
            }
            for (int j = 0; j < allCardCodes.length; j++) {
                if (kittyCards[i].contains(allCardCodes[j])) {
                    bottomCardViews[i].setImageResource(kittyCards[i].contains(roundState.trumpSuit) ? trumpCardDrawables[j] : cardDrawables[j]);
                }
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomCardViews[i].getLayoutParams();
            params.width = cardWidth;
            params.height = cardHeight;
            params.leftMargin = i == 0 ? 0 : -cardWidth / 2;
            bottomCardViews[i].setLayoutParams(params);
            bottomCardViews[i].setVisibility(View.VISIBLE);
        }
    }

    // Before a new round: no kitty, nothing laid away, the discard popup closed; with hands, the
    // four hands emptied too.
    public final void resetCards(boolean hands) {
        kittyCards = new String[6];
        cardCodes.clear();
        isDirectPlay = false;
        discardPopup.setVisibility(View.INVISIBLE);
        for (int i = 0; i < talonCards.length; i++) {
            talonCards[i].setTag("empty");
            talonCards[i].setBackgroundResource(0);
            bottomCardViews[i].setVisibility(View.INVISIBLE);
        }
        if (hands) {
            roundState.playerCards.clear();
            roundState.seat2Cards.clear();
            roundState.seat3Cards.clear();
            roundState.seat4Cards.clear();
        }
    }

    // The hand is over: bot moves and bids still waiting on the handler are dropped.
    public final void resetTimers() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    // Static entry points for callbacks that only hold a Playing reference.
    public static void callHideBackCards(Playing playing) {
        playing.hideBackCards();
    }

    public static void callConfirmDiscard(Playing playing, View view) {
        playing.confirmDiscard(view);
    }

    public class BidListAdapter extends BaseAdapter {

        /**
         * One row per entry in roundResults; the list must be set before the adapter is attached, or
         * this throws on a null list.
         */
        public int getCount() {
            return Playing.this.roundResults.size();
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
            View row;
            RowHolder rowHolder;
            if (view == null) {
                rowHolder = new RowHolder();
                row = Playing.this.getLayoutInflater().inflate(R.layout.scorepopup, viewGroup, false);
                rowHolder.myScoreText = row.findViewById(R.id.txtMyScoreNumber);
                rowHolder.opponentScoreText = row.findViewById(R.id.txtOpponentScoreNumber);
                ConstraintLayout constraintlayout = row.findViewById(R.id.mainLayout);
                rowHolder.trumpImage = row.findViewById(R.id.imgTrump);
                // The holder is stored as the tag so a recycled view can get its child views back
                // without calling findViewById again.
                row.setTag(rowHolder);
            } else {
                row = view;
                rowHolder = (RowHolder) view.getTag();
            }
            // Scores are converted to strings before being set, so an int is never taken as a
            // resource id by setText.
            rowHolder.myScoreText.setText(String.format("%s", new Object[]{String.valueOf(Playing.this.roundResults.get(i).teamOneScore)}));
            rowHolder.opponentScoreText.setText(String.format("%s", new Object[]{String.valueOf(Playing.this.roundResults.get(i).teamTwoScore)}));
            PrintStream printStream = System.out;
            // Logs the row index, trump code and opponent score to standard output each time a row
            // is drawn.
            StringBuilder append = new StringBuilder().append("_Hukam ............  round ").append(i).append(" ...... ").append(Playing.this.roundResults.get(i).trump).append("  .....  ");
            int teamTwoScore = Playing.this.roundResults.get(i).teamTwoScore;
            printStream.println(append.append(teamTwoScore).toString());
            // Trump code to suit icon; anything else shows the no-trump icon
            switch (Playing.this.roundResults.get(i).trump) {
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
            return row;
        }

        public class RowHolder {
            public MagicTextView myScoreText;
            public MagicTextView opponentScoreText;
            public ImageView trumpImage;
        }
    }

    // The deal's end listener (animateToSlots, last seat); SoundRunnable and PlayingServiceRunnable
    // reach the screen through playing.
    public abstract class PlayingAnimationListener implements Animation.AnimationListener {
        public final Playing playing = Playing.this;
    }

    // The pulse's end listener (startPulseAnimation); PlayingRunnableWrapper reaches the screen
    // through playing.
    public abstract class BlinkCallback implements Animation.AnimationListener {
        public final Playing playing = Playing.this;
    }
}
