package com.selnozo.quavonia;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.y0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.binding.MainLayoutBinding;
import game.bot.BotPlayer;
import callbacks.ActionClickListener;
import callbacks.BidClickListener;
import callbacks.ConfirmClickListener;
import callbacks.DismissTouchListener;
import app.quavonia.callbacks.NextClickListener;
import app.quavonia.callbacks.PassClickListener;
import app.quavonia.callbacks.PlayingCleanupRunnable;
import app.quavonia.callbacks.PlayingWinnerCheckRunnable;
import callbacks.SelectClickListener;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import app.sound.SoundManager;
import app.sound.QuavoniaHelper;

import card.game.CardStrategy;
import card.game.DatabaseHelper;
import card.game.GameState;
import card.game.RoundState;

import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import model.GameSettings;

import org.json.JSONObject;

import state.CardGameState;

/**
 * Game table screen: sets up the bid, trump, rank and score dialogs, seats three bot profiles and
 * animates cards played and tricks collected. Seat numbers used below are 1 for the local player,
 * 2 for west, 3 for east and 4 for north.
 */
public class Playing extends BaseAd implements View.OnClickListener {
    public static long delayMillis = 100L;
    public static int leftAvatarRes;
    public static int topAvatarRes;
    public static int rightAvatarRes;
    public static boolean gameStarted;
    public MagicTextView uptownButton;
    public MagicTextView soloScoreTop;
    public MagicTextView downtownButton;
    public MagicTextView soloScoreRight;
    public MagicTextView noTrumpButton;
    public MagicTextView bidButton;
    public FrameLayout bottomFrame;
    public MagicTextView passButton;
    public ImageView bottomSeatRing;
    public ImageView leftSeatRing;
    public ImageView topSeatRing;
    public ImageView cardBackImage;
    public ImageView rightSeatRing;
    public FrameLayout handFrame;
    public ConstraintLayout resultLayout;
    public ImageView trumpSuitIcon;
    public ImageView uptownOption;
    public ImageView selfFrame;
    public ImageView downtownOption;
    public ImageView leftFrame;
    public ImageView topFrame;
    public ImageView rightFrame;
    public Dialog exitDialog;
    public CircularImageView selfAvatar;
    public MainLayoutBinding binding;
    public CircularImageView topAvatar;
    public CircularImageView leftAvatar;
    public CircularImageView rightAvatar;
    public MagicTextView myNameText;
    public ImageView trickBackImage;
    public MagicTextView leftNameText;
    public ImageView trickPileImage;
    public MagicTextView rightNameText;
    public TranslateAnimation slideAnimation;
    public ConstraintLayout bottomPanel;
    public ImageView playedCardSouth;
    public ImageView backButton;
    public ImageView playedCardWest;
    public int cardHeight;
    public ImageView scoreButton;
    public SoundManager soundManager;
    public ImageView playedCardNorth;
    public int cardWidth;
    public Animation scaleDownAnimation;
    public ImageView playedCardEast;
    public ImageView centerCardImage;
    public MagicTextView myScoreText;
    public MagicTextView opponentScoreText;
    public MagicTextView betText;
    public GameSettings tableSettings;
    public MagicTextView tapForDetailButton;
    public Dialog bidDialog;
    public MagicTextView pointsText;
    public ListView scoreList;
    public Dialog trumpDialog;
    public MagicTextView myTotalScore;
    public Dialog rankDialog;
    public MagicTextView opponentTotalScore;
    public Dialog scoreDialog;
    public MagicTextView soloScoreSelf;
    public MagicTextView[] bidButtons;
    public MagicTextView soloScoreLeft;
    public final RotateAnimation spinAnimation = new RotateAnimation(-30.0F, 30.0F, 0.5F, 0.5F);
    public QuavoniaHelper settings = QuavoniaHelper.getInstance();
    public RoundState gameState;
    public GameState deck;
    public BotPlayer botPlayer;
    public CardStrategy cardStrategy;
    public boolean soundEnabled;
    public String[] cardKeys;
    public String[] suitCodes;
    public int[] cardOffsets;
    public ImageView[] cardSlots;
    public boolean roundStarted;
    public boolean trumpSelected;
    public boolean canPlayCard;
    public boolean cardSelected;
    public int[] backCards;
    public HashMap<String, String> userInfo;
    public int roundNumber;
    public boolean trickAnimating;
    public boolean hasPlayedCard;
    public boolean cardThrown;
    public long animationDelay;
    public CardGameState gameModel;
    public int bidBase;
    public View.OnClickListener bidClickListener;
    public int collectStep;
    public boolean biddingDone;
    public long elapsedMillis;
    public boolean soloMode;
    public View.OnClickListener trumpClickListener;

    /**
     * Clears the trick from the table and starts the collect animation. The seat argument is
     * mapped to a different index before highlighting, e.g. seat 1 highlights 4 and seat 2
     * highlights 1; keep this rotation in step with markTrickWinner. Seats outside 1 to 4
     * highlight nothing but still run the animation.
     */
    public final void collectTrick(int seat, int step) {
        ImageView[] views = cardSlots;
        for (ImageView view : views) {
            view.setVisibility(4);
        }
        // Both trick lists are emptied before the animation starts, so the next card played begins
        // a fresh trick even while the pile is still moving.
        deck.suitList.clear();
        gameState.playedCards.clear();
        if (seat == 1) {
            markTrickWinner(4);
        } else if (seat == 2) {
            markTrickWinner(1);
        } else if (seat == 3) {
            markTrickWinner(2);
        } else if (seat == 4) {
            markTrickWinner(3);
        }
        soundManager.playCollectSound();
        // Position buffers filled by animateTrickCollection once layout is done; each holds an x,y
        // pair.
        int[] is = new int[2];
        int[] is1 = new int[2];
        int[] is2 = new int[2];
        int[] is3 = new int[2];
        int[] is4 = new int[2];
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(60L);
        animation.setFillAfter(false);
        trickPileImage.setVisibility(0);
        trickPileImage.bringToFront();
        trickBackImage.setVisibility(0);
        trickBackImage.bringToFront();
        if (trickPileImage.getAnimation() != null) {
            trickPileImage.clearAnimation();
        }
        // Resets the animation step counter and busy flag so a collect interrupted earlier cannot
        // leave the next one half done.
        collectStep = 0;
        trickAnimating = false;
        // Runs once the avatar has been laid out so its position can be measured
        leftAvatar.post(() -> animateTrickCollection(is, is1, is3, is4, animation, is2, step));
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
            if (this.gameState.roundSuit.equals("N")) {
                resetRound();
            }

            JSONObject jSONObject = new JSONObject(str).getJSONObject("data");
            int seat = jSONObject.getInt("seat");
            String card = jSONObject.getString("card");
            this.gameState.roundSuit = jSONObject.getString("cs");
            this.deck.currentSuit = jSONObject.getString("cs");
            if (seat == 1) {
                // The local card may already have been played by the tap handler; this guard keeps
                // it from being animated and recorded twice when the echo arrives.
                if (!this.hasPlayedCard) {
                    // Index of the played card in the hand. If the card is not found this stays 0
                    // and the first hand slot is animated. With duplicates the last match wins.
                    int i = 0;
                    for (int i2 = 0; i2 < this.gameState.handCards.size(); i2++) {
                        if (card.equals(this.gameState.handCards.get(i2))) i = i2;
                    }
                    this.hasPlayedCard = true;
                    this.cardThrown = true;
                    this.canPlayCard = false;
                    playSouthCard(i);
                    this.gameState.playedCards.add(card);
                    this.deck.suitList.add(card);
                }
            } else if (seat == 2) {
                playWestCard(card);
                this.gameState.playedCards.add(card);
                this.deck.suitList.add(card);
            } else if (seat == 4) {
                playNorthCard(card);
                this.gameState.playedCards.add(card);
                this.deck.suitList.add(card);
            } else if (seat == 3) {
                playEastCard(card);
                this.gameState.playedCards.add(card);
                this.deck.suitList.add(card);
            }

            // Stops here if the activity is closing, so no sound is played and no winner check is
            // scheduled against a dead screen.
            if (isFinishing()) return;

            if (this.soundEnabled) this.soundManager.playThrowSound();
            this.gameState.trickCards.add(card);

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
        if (this.resultLayout.getVisibility() == 0) return;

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
        if (this.resultLayout.getVisibility() == 0) return;

        Dialog dialog2 = this.bidDialog;
        if (dialog2 != null && dialog2.isShowing()) return;

        this.settings.animateView(view);

        if (view == this.backButton) {
            this.soundManager.playButtonSound();
            try {
                this.exitDialog = new Dialog(this, R.style.Theme_Transparent);
                this.exitDialog.requestWindowFeature(1);
                this.exitDialog.setContentView(R.layout.alert);
                this.exitDialog.setCancelable(false);
                if (this.exitDialog.getWindow() != null) {
                    this.exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                }

                TextView title = (MagicTextView) this.exitDialog.findViewById(R.id.title);
                TextView message = (MagicTextView) this.exitDialog.findViewById(R.id.message);
                TextView button1 = (MagicTextView) this.exitDialog.findViewById(R.id.button1);
                TextView button2 = (MagicTextView) this.exitDialog.findViewById(R.id.button2);

                button2.setVisibility(0);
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

                button1.setOnClickListener(new SelectClickListener(this, 1));
                button2.setOnClickListener(new ActionClickListener(this, 1));

                if (!isFinishing()) {
                    // Setting flag 8 (not focusable) before show and clearing it after lets the
                    // dialog copy the activity's system UI visibility without the bars
                    // reappearing.
                    this.exitDialog.getWindow().setFlags(8, 8);
                    this.exitDialog.show();
                    this.exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                    this.exitDialog.getWindow().clearFlags(8);
                }
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        } else if (view == this.selfAvatar) {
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
        this.binding.setGameModel(this.gameModel);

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
            if (this.settings.playerList.size() > 0) {
                this.tableSettings = this.settings.playerList.get(0);
            } else {
                finish();
            }
        }

        if (getIntent().hasExtra("isSoloMode")) {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            this.soloMode = extras.getBoolean("isSoloMode", false);
        }

        delayMillis = this.settings.defaultDelay;
        getApplicationContext();
        this.soundManager = SoundManager.getInstance();
        new DatabaseHelper(getApplicationContext());

        // Card size scales from a 1280-pixel-wide design, keeping a 101:137 ratio. For example a
        // 1920-pixel width gives 151 by 204.
        this.cardWidth = (this.settings.screenWidth * 101) / 1280;
        this.cardHeight = (this.cardWidth * 137) / 101;
        this.scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scaledown);

        this.animationDelay = 300L;

        initViews();
        bindViews();

        // Solo mode shows twelve bid buttons btnBid1 to btnBid12 with bids starting at 1. Team
        // mode shows five buttons btnBid3 to btnBid7 with bids starting at 3. The layout must
        // define every id, or findViewById returns null and setting the listener crashes.
        if (this.soloMode) {
            this.bidButtons = new MagicTextView[12];
            this.bidBase = 1;

            this.bidDialog = new Dialog(this, R.style.Theme_Transparent);
            this.bidDialog.requestWindowFeature(1);
            this.bidDialog.setContentView(R.layout.bidselection_solo);
            this.bidDialog.setCancelable(false);

            if (this.bidDialog.getWindow() != null)
                this.bidDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            int i = 0;
            while (i < this.bidButtons.length) {
                Resources resources = getResources();
                StringBuilder b10 = androidx.activity.c_2.b("btnBid");
                int i3 = i + 1;
                b10.append(i3);
                int identifier = resources.getIdentifier(b10.toString(), "id", getPackageName());
                this.bidButtons[i] = (MagicTextView) this.bidDialog.findViewById(identifier);
                this.bidButtons[i].setOnClickListener(this.bidClickListener);
                i = i3;
            }
        } else {
            this.bidButtons = new MagicTextView[5];
            this.bidBase = 3;

            this.bidDialog = new Dialog(this, R.style.Theme_Transparent);
            this.bidDialog.requestWindowFeature(1);
            this.bidDialog.setContentView(R.layout.bidselection);
            this.bidDialog.setCancelable(false);

            if (this.bidDialog.getWindow() != null)
                this.bidDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            for (int i4 = 0; i4 < this.bidButtons.length; i4++) {
                int identifier2 = getResources().getIdentifier(
                        androidx.activity.c_2.b("btnBid").append(i4 + 3).toString(), "id", getPackageName());
                this.bidButtons[i4] = (MagicTextView) this.bidDialog.findViewById(identifier2);
                this.bidButtons[i4].setOnClickListener(this.bidClickListener);
            }
        }

        this.uptownButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnUptown);
        this.downtownButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnDowntown);
        this.noTrumpButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnNoTrump);
        this.bidButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnBid);
        this.passButton = (MagicTextView) this.bidDialog.findViewById(R.id.btnPass);

        setButtonsEnabled(true);

        this.uptownButton.setOnClickListener(new NextClickListener(this, 0));
        this.downtownButton.setOnClickListener(new SelectClickListener(this, 0));
        this.noTrumpButton.setOnClickListener(new ActionClickListener(this, 0));
        this.bidButton.setOnClickListener(new BidClickListener(this, 0));
        this.passButton.setOnClickListener(new ConfirmClickListener(this, 0));

        this.trumpDialog = new Dialog(this, R.style.Theme_Transparent);
        this.trumpDialog.requestWindowFeature(1);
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
        this.rankDialog.requestWindowFeature(1);
        this.rankDialog.setContentView(R.layout.rankchoose);
        this.rankDialog.setCancelable(false);

        if (this.rankDialog.getWindow() != null)
            this.rankDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        this.uptownOption = (ImageView) this.rankDialog.findViewById(R.id.uptownlinear);
        this.downtownOption = (ImageView) this.rankDialog.findViewById(R.id.downtownlinear);

        TextView btnuptownrank = (MagicTextView) this.rankDialog.findViewById(R.id.btnuptownrank);
        TextView btndonwtownrank = (MagicTextView) this.rankDialog.findViewById(R.id.btndonwtownrank);

        ImageView imguparrow = (ImageView) this.rankDialog.findViewById(R.id.imguparrow);
        ImageView imgdownarrow = (ImageView) this.rankDialog.findViewById(R.id.imgdownarrow);

        this.uptownOption.setOnClickListener(new PassClickListener(this, 1));
        btnuptownrank.setOnClickListener(new NextClickListener(this, 2));
        imguparrow.setOnClickListener(new SelectClickListener(this, 2));
        this.downtownOption.setOnClickListener(new ActionClickListener(this, 2));
        btndonwtownrank.setOnClickListener(new BidClickListener(this, 1));
        imgdownarrow.setOnClickListener(new ConfirmClickListener(this, 1));

        initHandler();

        this.scoreDialog = new Dialog(this, R.style.Theme_Transparent);
        this.scoreDialog.requestWindowFeature(1);
        this.scoreDialog.setContentView(R.layout.scorelist);
        this.scoreDialog.setCancelable(true);

        // The score dialog window must exist; flag 32 (watch outside touch) lets
        // DismissTouchListener close it on taps outside.
        Window window = this.scoreDialog.getWindow();
        Objects.requireNonNull(window);
        window.setFlags(32, 32);
        window.getDecorView().setOnTouchListener(new DismissTouchListener(this));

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

        setUpOverlays();
        setUpViews();

        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) notificationManager.cancelAll();
        } catch (Exception e7) {
            e7.printStackTrace();
        }

        highlightSeat(0);
        delayMillis = this.settings.defaultDelay;

        // Pick three neighbouring bot profiles for the left, top and right seats
        int rand1 = new Random().nextInt(50);
        int topIndex;
        int rightIndex;
        if (rand1 >= 0 && rand1 < 47) {
            topIndex = rand1 + 1;
            rightIndex = topIndex + 1;
        } else {
            topIndex = rand1 - 1;
            rightIndex = topIndex - 1;
        }

        this.myNameText.setText("" + PreferenceManager.formatName(PreferenceManager.getUserName()));

        this.userInfo.put("bottom_user_name", PreferenceManager.getUserName());
        this.settings.loadProfileImage(this.binding.avatar, this);

        this.selfAvatar.setTag(this.selfAvatar.getDrawable());
        this.leftNameText.setText(PreferenceManager.formatName(this.settings.playerNames[rand1]));
        this.leftAvatar.setImageResource(this.settings.avatarResIds[rand1]);
        this.leftAvatar.setTag(Integer.valueOf(this.settings.avatarResIds[rand1]));
        leftAvatarRes = this.settings.avatarResIds[rand1];

        this.userInfo.put("left_user_name", this.settings.playerNames[rand1]);
        this.userInfo.put("leftuserprofilepic", String.valueOf(rand1));

        this.topAvatar.setImageResource(this.settings.avatarResIds[topIndex]);
        this.topAvatar.setTag(Integer.valueOf(this.settings.avatarResIds[topIndex]));
        topAvatarRes = this.settings.avatarResIds[topIndex];
        this.userInfo.put("top_user_name", this.settings.playerNames[topIndex]);
        this.userInfo.put("topuserprofile", String.valueOf(topIndex));

        this.rightNameText.setText(PreferenceManager.formatName(this.settings.playerNames[rightIndex]));
        this.rightAvatar.setImageResource(this.settings.avatarResIds[rightIndex]);
        this.rightAvatar.setTag(Integer.valueOf(this.settings.avatarResIds[rightIndex]));
        rightAvatarRes = this.settings.avatarResIds[rightIndex];
        this.userInfo.put("right_user_name", this.settings.playerNames[rightIndex]);
        this.userInfo.put("rightuserprofilepic", String.valueOf(rightIndex));

        // Solo mode uses individual score labels per seat instead of team totals.
        if (this.soloMode) {
            this.selfFrame.setBackgroundResource(R.drawable.own);
            this.topFrame.setBackgroundResource(R.drawable.opponent);
            this.leftFrame.setBackgroundResource(R.drawable.opponent);
            this.rightFrame.setBackgroundResource(R.drawable.opponent);
            this.scoreButton.setBackgroundResource(R.drawable.scorebtn);
            this.bottomSeatRing.setBackgroundResource(R.drawable.ringanimation);
            this.topSeatRing.setBackgroundResource(R.drawable.ringanimation);
            this.leftSeatRing.setBackgroundResource(R.drawable.ringanimation);
            this.rightSeatRing.setBackgroundResource(R.drawable.ringanimation);

            this.soloScoreSelf.setVisibility(0);
            this.soloScoreLeft.setVisibility(0);
            this.soloScoreTop.setVisibility(0);
            this.soloScoreRight.setVisibility(0);
            this.myTotalScore.setVisibility(8);
            this.opponentTotalScore.setVisibility(8);
        }

        // Delayed setup runs 1.5 seconds after creation, once the views have been laid out.
        new Handler().postDelayed(new PlayingCleanupRunnable(this, 0), 1500L);

        this.bottomFrame.setVisibility(4);
        PreferenceManager.setPlayCount(PreferenceManager.getPlayCount() + 1);

        if (this.tableSettings != null) {
            this.betText.setText(String.format("%s %s",
                    getApplicationContext().getResources().getString(R.string.bet), String.valueOf(0)));
            this.pointsText.setVisibility(0);

            // In quavonia mode the shown points are the table points in solo and a fixed 7 in team
            // play. Other modes show the points as "-points/points".
            if (this.settings.gameMode.equals("whistmode")) {
                String text = androidx.activity.c_2.b("Points<br> <font color=\"#ffffff\">")
                        .append(this.soloMode ? (Object) Integer.valueOf(this.tableSettings.points) : "7")
                        .append("</font>").toString();
                this.pointsText.setText(Html.fromHtml(text));
            } else {
                String text = y0_2.h(androidx.activity.c_2.b("Points<br><font color=\"#ffffff\">-")
                        .append(this.tableSettings.points).append("/"), this.tableSettings.points, "</font>");
                this.pointsText.setText(Html.fromHtml(text));
            }
        }

        // The card list is emptied last so that no card left over from an earlier game is dealt
        // again.
        this.deck.cards.clear();
    }
}
