package com.selnozo.quavonia;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import game.bot.BotPlayer;
import app.quavonia.callbacks.PlayingActionRunnable;
import app.quavonia.callbacks.PlayingAnimationRunnable;
import app.quavonia.callbacks.PlayingCleanupRunnable;
import app.quavonia.callbacks.PlayingRoundRunnable;
import app.quavonia.callbacks.PlayingScoreRunnable;
import app.quavonia.callbacks.PlayingSetupRunnable;
import app.quavonia.callbacks.PlayingTaskRunnable;
import card.game.CardStrategy;
import card.game.GameState;
import card.game.RoundState;
import ranking.CardRanker;
import app.registry.CandidateSelector;
import app.sound.SoundManager;
import app.sound.QuavoniaHelper;

import com.utils.CircularImageView;
import com.utils.MagicTextView;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Main game screen: the card table, the trick card animations and the bot moves.
 */
public class Playing extends BaseAd implements View.OnClickListener {
    public MagicTextView bottomScoreText;
    public LinearLayout leftLayout;
    public MagicTextView soloScoreRight;
    public LinearLayout rightLayout;
    public LinearLayout bottomLayout;
    public LinearLayout bidLayout;
    public ImageView avatarIcon;
    public ImageView cardViewD;
    public ImageView leftArrowIcon;
    public ImageView cardViewC;
    public ImageView handIconC;
    public ConstraintLayout kittyPanel;
    public ImageView handIconD;
    public ConstraintLayout sidePanel;
    public ImageView cardViewSeat2;
    public ConstraintLayout bottomPanel;
    public ImageView cardViewA;
    public ImageView cardViewB;
    public ImageView leftUserFrame;
    public ImageView kittyIcon;
    public int roundIndex;
    public ImageView sideIcon;
    public int tableSize;
    public ImageView bottomIcon;
    public int countA;
    public int countB;
    public ImageView frontIcon;
    public CircularImageView avatarTop;
    public CircularImageView avatarView;
    public CircularImageView avatarLeft;
    public CircularImageView avatarBottom;
    public MagicTextView labelText;
    public TranslateAnimation slideAnimation1;
    public ConstraintLayout tableLayout2;
    public TranslateAnimation slideAnimation;
    public TranslateAnimation moveAnimation;
    public int cardHeight2;
    public TranslateAnimation shakeAnimation;
    public SoundManager soundManager;
    public ImageView cardSlotA;
    public int cardHeight3;
    public Animation fadeAnimation;
    public ImageView cardSlotC;
    public int status;
    public ImageView centerCardView;
    public ImageView cardSlotD;
    public ImageView cardSlotE;
    public int passTurns;
    public int winCount;
    public ImageView playerPanel4;
    public int lastTrick;
    public MagicTextView actionButton;
    public int lastBid;
    public MagicTextView betText;
    public Dialog bidDialog;
    public MagicTextView cardCountText;
    public MagicTextView myTotalScore;
    public MagicTextView opponentTotalScore;
    public MagicTextView jokerText;
    public MagicTextView soloScoreLeft;
    public final String[] suitCodes = {"L", "K", "S", "F", "NT"};
    public final RotateAnimation spinAnimation = new RotateAnimation(-30.0f, 30.0f, 0.5f, 0.5f);
    public ArrayList<Integer> myScoreHistory = new ArrayList<>();
    public QuavoniaHelper settings = QuavoniaHelper.getInstance();
    public RoundState gameState;
    public GameState matchState;
    public BotPlayer bidStore;
    public CardStrategy deckState;
    public CandidateSelector analytics;
    public CardRanker adHelper2;
    // true = cards fly to the table with an animation
    public boolean adsEnabled;
    public String[] suitCodes2;
    // Card images, indexed like suitCodes2
    public int[] cardDrawables;
    // Trump card images, indexed like suitCodes2
    public int[] bidArray;
    // Rotation of each hand card, per row
    public int[][] cardGrid;
    // Top margin of each hand card, per row
    public int[][] cardPositions;
    public ArrayList<String> bidList;
    public boolean trickStarted;
    public float scaleFactor;
    public int cardCountX;
    public int cardSpacing;
    public ImageView[] cardRowTop;
    public ImageView[] cardRowLeft;
    public ImageView[] cardRowRight;
    public ImageView[] bottomCards;
    public long animationDelay;
    public boolean allPassed;

    /**
     * Shows the card played from seat one: cardViewB flies to the table,
     * then cardViewC takes its place.
     */
    public final void animateSeatOneCard(final String code) {
        if (cardViewC.getAnimation() != null) cardViewC.clearAnimation();
        cardViewC.setVisibility(View.INVISIBLE); // hide static card until cardViewB animation ends
        cardViewB.setBackgroundResource(R.drawable.backcard);
        cardViewC.setBackgroundResource(R.drawable.backcard);
        for (int i = 0; i < suitCodes2.length; i++) {
            // Every suitCodes2 entry contained in the code sets the images in turn, so the last
            // matching index wins. A code that matches none keeps the card back.
            if (code.contains(suitCodes2[i])) {
                // Trump cards use bidArray and other cards use cardDrawables, both indexed like
                // suitCodes2.
                if (code.contains(gameState.trumpSuit)) {
                    cardViewB.setBackgroundResource(bidArray[i]);
                    cardViewC.setBackgroundResource(bidArray[i]);
                } else {
                    cardViewB.setBackgroundResource(cardDrawables[i]);
                    cardViewC.setBackgroundResource(cardDrawables[i]);
                }
            }
        }
        // Travel distance: from the start position to the static card position
        final AnimationSet setA = new AnimationSet(true);
        RotateAnimation rtArn = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rtArn.setStartOffset(50);
        // The rotation starts 50 ms late and ends together with the translation. animationDelay
        // must exceed 50, or the duration goes negative.
        rtArn.setDuration(animationDelay - 50);
        setA.addAnimation(rtArn);
        // Both travel offsets are differences of layout fields that the posted seat runnables are
        // expected to have filled.
        float travelX1 = roundIndex - passTurns;
        float travelY1 = countA - winCount;
        TranslateAnimation mvArn = new TranslateAnimation(0, travelX1, 0, travelY1);
        mvArn.setDuration(animationDelay);
        setA.addAnimation(mvArn);
        // Without fill-after, cardViewB snaps back when the animation ends. The end listener hides
        // it and shows cardViewC in its place.
        setA.setFillAfter(false);
        tableLayout2.invalidate();
        cardViewB.bringToFront();
        cardViewB.setVisibility(View.VISIBLE);
        if (adsEnabled) {
            cardViewB.startAnimation(setA);
        } else {
            // No animation: skip the travel and show cardViewC immediately
            cardViewB.setVisibility(View.INVISIBLE);
            cardViewC.setVisibility(View.VISIBLE);
            cardViewC.bringToFront();
            bringSeatToFront();
        }
        // The card leaves seat one's hand and the table redraws right away, without waiting for
        // the animation.
        removeCard(code, gameState.cardsSeat1);
        refreshTable();
        // The listener is attached after startAnimation but within the same call, before any frame
        // runs, so onAnimationEnd still fires.
        setA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Animation finished — hide cardViewB, reveal cardViewC
                    cardViewB.setVisibility(View.INVISIBLE);
                    cardViewC.setVisibility(View.VISIBLE);
                    cardViewC.bringToFront();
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
        final int centerY = settings.boardHeight / 2;
        final int spreadZ = cardHeight3 / 2;
        final int centerX = settings.boardWidth / 2;
        final int spreadY = cardHeight2 / 2;
        // These runnables run after layout, when view sizes are known. The seat positions the
        // animations use depend on them.
        avatarLeft.post(new PlayingAnimationRunnable(this, 0));
        handIconC.post(new PlayingCleanupRunnable(this, 1));
        cardViewA.post(new PlayingTaskRunnable(this, 0));
        cardViewC.post(new PlayingSetupRunnable(this, 0));
        handIconD.post(new PlayingActionRunnable(this, 1));
        cardViewB.post(new PlayingRoundRunnable(this, 0));
        cardViewD.post(new PlayingAnimationRunnable(this, 1));
        cardViewSeat2.post(new PlayingScoreRunnable(this, 1));
        avatarBottom.post(new PlayingCleanupRunnable(this, 2));
        avatarView.post(new PlayingTaskRunnable(this, 1));
        avatarTop.post(new PlayingScoreRunnable(this, 0));
        // The card is 514/1280 of the screen width, with height at a ratio of 265:514. For
        // example, a width of 1280 gives cardW 514 and cardH 265.
        int cardW = settings.screenWidth * 514 / 1280;
        int cardH = cardW * 265 / 514;
        // Integer division truncates before the float conversion in every position below.
        int offsetX = cardHeight2 / 2 + cardHeight3 / 10;
        float startY5 = settings.screenHeight - cardHeight2 / 2;
        float endX = settings.screenWidth / 2 - cardW / 2;
        float endY = settings.screenHeight / 2 - cardH / 2;
        // The set takes a snapshot of the current table constraints. It recentres playerPanel4 at
        // bias 0.5 horizontally and 0.52 vertically each time one of the four slide animations
        // ends.
        final ConstraintSet set = new ConstraintSet();
        set.clone(tableLayout2);
        set.connect(playerPanel4.getId(), 3, playerPanel4.getId(), 3, 0);
        set.connect(playerPanel4.getId(), 1, playerPanel4.getId(), 1, 0);
        set.setHorizontalBias(playerPanel4.getId(), 0.5f);
        set.setVerticalBias(playerPanel4.getId(), 0.52f);
        // If building any animation fails, the null field makes the listener setup below throw.
        try {
            moveAnimation = new TranslateAnimation(offsetX, endX, startY5, endY);
            moveAnimation.setDuration(1000);
            float px1 = settings.screenWidth / 2 - cardW / 2;
            float py1 = cardHeight2 / 2;
            slideAnimation = new TranslateAnimation(px1, endX, py1, endY);
            slideAnimation.setDuration(1000);
            px1 = cardHeight2 / 2 + cardHeight3 / 2;
            py1 = settings.screenHeight / 2 - cardHeight2 / 2;
            slideAnimation1 = new TranslateAnimation(px1, endX, py1, endY);
            slideAnimation1.setDuration(1000);
            px1 = settings.screenWidth - cardW;
            py1 = settings.screenHeight / 2 - cardHeight2 / 2;
            shakeAnimation = new TranslateAnimation(px1, endX, py1, endY);
            shakeAnimation.setDuration(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All four slide animations share one end action: clear playerPanel4, apply the centred
        // constraints and, when allPassed is set, show the solo score texts instead of the totals.
        moveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (playerPanel4.getAnimation() != null) playerPanel4.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (allPassed) {
                        settings.setVisibilityAll(View.VISIBLE, jokerText, soloScoreLeft, bottomScoreText, soloScoreRight);
                        settings.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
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
                    if (playerPanel4.getAnimation() != null) playerPanel4.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (allPassed) {
                        settings.setVisibilityAll(View.VISIBLE, jokerText, soloScoreLeft, bottomScoreText, soloScoreRight);
                        settings.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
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
                    if (playerPanel4.getAnimation() != null) playerPanel4.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (allPassed) {
                        settings.setVisibilityAll(View.VISIBLE, jokerText, soloScoreLeft, bottomScoreText, soloScoreRight);
                        settings.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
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
                    if (playerPanel4.getAnimation() != null) playerPanel4.clearAnimation();
                    set.applyTo(tableLayout2);
                    if (allPassed) {
                        settings.setVisibilityAll(View.VISIBLE, jokerText, soloScoreLeft, bottomScoreText, soloScoreRight);
                        settings.setVisibilityAll(View.GONE, myTotalScore, opponentTotalScore);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // When the fade ends, playerPanel4 is biased to the top-left corner and hidden.
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (playerPanel4.getAnimation() != null) playerPanel4.clearAnimation();
                    final ConstraintSet set2 = new ConstraintSet();
                    set2.clone(tableLayout2);
                    set2.connect(playerPanel4.getId(), 3, playerPanel4.getId(), 3, 0);
                    set2.connect(playerPanel4.getId(), 1, playerPanel4.getId(), 1, 0);
                    set2.setHorizontalBias(playerPanel4.getId(), 0.0f);
                    set2.setVerticalBias(playerPanel4.getId(), 0.0f);
                    set2.applyTo(tableLayout2);
                    playerPanel4.setVisibility(View.GONE);
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // Hand card width is 45/1280 of the screen width and height is 70/40 of that width. For
        // example, 1280 gives 45 by 78.
        int x = settings.screenWidth * (52 - 7) / 1280;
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
            lp.topMargin = settings.screenHeight * 100 / 720;
            cardRowLeft[i] = new ImageView(getApplicationContext());
            cardRowTop[i] = new ImageView(getApplicationContext());
            cardRowRight[i] = new ImageView(getApplicationContext());
            bottomCards[i] = new ImageView(getApplicationContext());
            // Every card but the last takes its margin and rotation from row 1 of cardPositions
            // and cardGrid. The last card keeps the fixed 100/720 top margin and no rotation.
            if (i < cardRowLeft.length - 1) {
                lp.leftMargin = -(x / 2);
                lp.topMargin = cardPositions[1][i] * w / 720;
                cardRowLeft[i].setRotation(cardGrid[1][i]);
                cardRowTop[i].setRotation(cardGrid[1][i]);
                cardRowRight[i].setRotation(cardGrid[1][i]);
                bottomCards[i].setRotation(cardGrid[1][i]);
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
     * Shows the card played from seat two: cardViewSeat2 flies to the table,
     * then cardViewD takes its place.
     */
    public final void animateSeatTwoCard(final String code) {
        if (cardViewD.getAnimation() != null) cardViewD.clearAnimation();
        cardViewD.setVisibility(View.INVISIBLE); // hide static card until cardViewSeat2 animation ends
        cardViewSeat2.setBackgroundResource(R.drawable.backcard);
        cardViewD.setBackgroundResource(R.drawable.backcard);
        for (int i = 0; i < suitCodes2.length; i++) {
            if (code.contains(suitCodes2[i])) {
                if (code.contains(gameState.trumpSuit)) {
                    cardViewSeat2.setBackgroundResource(bidArray[i]);
                    cardViewD.setBackgroundResource(bidArray[i]);
                } else {
                    cardViewSeat2.setBackgroundResource(cardDrawables[i]);
                    cardViewD.setBackgroundResource(cardDrawables[i]);
                }
            }
        }
        // Travel from the start position to the static card position
        final AnimationSet setA = new AnimationSet(true);
        RotateAnimation rtArn = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rtArn.setStartOffset(50);
        rtArn.setDuration(animationDelay - 50);
        setA.addAnimation(rtArn);
        // Seat two's travel offsets come from tableSize, lastTrick, countB and lastBid, which the
        // posted seat runnables are expected to have filled.
        float travelX = tableSize - lastTrick;
        float travelY = countB - lastBid;
        TranslateAnimation mvArn = new TranslateAnimation(0, travelX, 0, travelY);
        mvArn.setDuration(animationDelay);
        setA.addAnimation(mvArn);
        setA.setFillAfter(false);
        tableLayout2.invalidate();
        cardViewSeat2.bringToFront();
        cardViewSeat2.setVisibility(View.VISIBLE);
        if (adsEnabled) {
            cardViewSeat2.startAnimation(setA);
        } else {
            // No animation: skip the travel and show cardViewD immediately
            cardViewSeat2.setVisibility(View.INVISIBLE);
            cardViewD.setVisibility(View.VISIBLE);
            cardViewD.bringToFront();
            bringSeatToFront();
        }
        // The card leaves seat two's hand and the table redraws right away, without waiting for
        // the animation.
        removeCard(code, gameState.cardsSeat2);
        refreshTable();
        setA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Animation finished — hide cardViewSeat2, reveal cardViewD
                    cardViewSeat2.setVisibility(View.INVISIBLE);
                    cardViewD.setVisibility(View.VISIBLE);
                    cardViewD.bringToFront();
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
            int hs = 0;
            String code;
            hs = isCardPlayable(gameState.leadSuit, botSeat);
            // In bidwhist mode the strategy depends on the bid tokens. bidWinnerToken is checked
            // first, then winnerToken together with bidOpen. Failing both, the "up"/"down" tag of
            // whichever of bottomPanel, kittyPanel or sidePanel is visible decides. That branch
            // also stores the choice into bidWinnerToken, so later calls take the first branches.
            if (settings.gameMode.equals("bidwhist_mode")) {
                if (gameState.bidWinnerToken.equals("order_up")) {
                    code = bidStore.choosePlay(botSeat, handCardCodes, allPassed);
                } else if (gameState.bidWinnerToken.equals("order_down")) {
                    code = deckState.chooseCard(botSeat, handCardCodes, allPassed);
                } else if (gameState.winnerToken.equals("order_up") && gameState.bidOpen) {
                    code = adHelper2.rankCards(botSeat, handCardCodes, allPassed);
                } else if (gameState.winnerToken.equals("order_down") && gameState.bidOpen) {
                    code = analytics.pickCandidate(botSeat, handCardCodes, allPassed);
                } else if (gameState.bidOpen && gameState.bidWinnerToken.equals("order_up")) {
                    code = adHelper2.rankCards(botSeat, handCardCodes, allPassed);
                } else if (gameState.bidOpen && gameState.bidWinnerToken.equals("order_down")) {
                    code = analytics.pickCandidate(botSeat, handCardCodes, allPassed);
                } else if (bottomPanel.getVisibility() == View.VISIBLE) {
                    if (bottomIcon.getTag().toString().equalsIgnoreCase("up")) {
                        gameState.bidWinnerToken = "order_up";
                        code = bidStore.choosePlay(botSeat, handCardCodes, allPassed);
                    } else {
                        gameState.bidWinnerToken = "order_down";
                        code = deckState.chooseCard(botSeat, handCardCodes, allPassed);
                    }
                } else if (kittyPanel.getVisibility() == View.VISIBLE) {
                    if (kittyIcon.getTag().toString().equalsIgnoreCase("up")) {
                        gameState.bidWinnerToken = "order_up";
                        code = bidStore.choosePlay(botSeat, handCardCodes, allPassed);
                    } else {
                        gameState.bidWinnerToken = "order_down";
                        code = deckState.chooseCard(botSeat, handCardCodes, allPassed);
                    }
                } else if (sidePanel.getVisibility() == View.VISIBLE) {
                    if (sideIcon.getTag().toString().equalsIgnoreCase("up")) {
                        gameState.bidWinnerToken = "order_up";
                        code = bidStore.choosePlay(botSeat, handCardCodes, allPassed);
                    } else {
                        gameState.bidWinnerToken = "order_down";
                        code = deckState.chooseCard(botSeat, handCardCodes, allPassed);
                    }
                } else {
                    code = "N";
                }
            } else if (matchState.useRanker) {
                code = adHelper2.rankCards(botSeat, handCardCodes, allPassed);
            } else {
                code = bidStore.choosePlay(botSeat, handCardCodes, allPassed);
            }

            // Compares only the part before the first "-" against leadSuit, so the suit is read as
            // that leading segment. A trump played off-suit marks leadSuit in the bot's own flag
            // set.
            if (!gameState.leadSuit.equals(firstPart(code))) {
                if (firstPart(code).equals(gameState.trumpSuit)) {
                    if (botSeat == 1) setSuitFlag(gameState.flagsSeat1, gameState.leadSuit);
                    else if (botSeat == 2) setSuitFlag(gameState.flagsSeat2, gameState.leadSuit);
                    else if (botSeat == 4) setSuitFlag(gameState.flagsSeat4, gameState.leadSuit);
                    else if (botSeat == 3) setSuitFlag(gameState.flagsSeat3, gameState.leadSuit);
                }
            }

            message.put("card", code);
            // "hs" and "hukam" carry values only when trumpSuit is "N". Otherwise they are always
            // sent as 0 and "N".
            if (gameState.trumpSuit != null && gameState.trumpSuit.equals("N")) {
                message.put("hs", hs);
                // hs equal to 1 makes this card's suit part the "hukam" value. Any other hs sends
                // "N".
                if (hs == 1) {
                    message.put("hukam", firstPart(code));
                } else {
                    message.put("hukam", "N");
                }
            } else {
                message.put("hs", 0);
                message.put("hukam", "N");
            }
            // A leadSuit of "N" means this card leads the trick, so its own suit becomes "cs".
            if (gameState.leadSuit.equals("N")) {
                message.put("cs", firstPart(code));
            } else {
                message.put("cs", gameState.leadSuit);
            }
            // The card data is wrapped under "data" with event name "TOC" and goes through the
            // same onCardPlayed path as other played cards.
            JSONObject wrapper = new JSONObject();
            wrapper.put("data", message);
            wrapper.put("en", "TOC");
            onCardPlayed(wrapper.toString());
        } catch (Exception e) { e.printStackTrace(); }
    }

}
