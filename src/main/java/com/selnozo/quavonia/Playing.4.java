package com.selnozo.quavonia;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sound.CardAnimator;
import bidding.BidInfo;
import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import card.game.GameState;
import card.game.RoundState;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game-table screen: finds the table, seat and card views, fills the card grids, and clears them
 * again at the end of a round.
 */
public class Playing extends BaseAd
        implements View.OnClickListener {
    public ImageView bidArrow4;
    public MagicTextView bottomScoreText;
    public LinearLayout bidLayout;
    public MagicTextView soloScoreRight;
    public LinearLayout leftLayout;
    public FrameLayout animOverlay;
    public LinearLayout rightLayout;
    public FrameLayout bottomFrame;
    public MagicTextView scoreText;
    public LinearLayout bottomLayout;
    public LinearLayout cardContainer;
    public ImageView frontIcon;
    public TextView resultBanner;
    public ImageView goldIcon;
    public MagicTextView pointsText;
    public ImageView hintIcon;
    public ImageView animatePlayCard;
    public ImageView centerCardView;
    public ImageView clearSlots;
    public ConstraintLayout tableLayout;
    public ImageView handIconC;
    public CardAnimator adHelper;
    public ConstraintLayout boardLayout;
    public ImageView handIconD;
    public ConstraintLayout bidLayout2;
    public ImageView cardViewSeat2;
    public ConstraintLayout playerPanel4;
    public ImageView cardViewA;
    public MagicTextView bottomBidText;
    public ImageView cardViewB;
    public MagicTextView topBidText;
    public LinearLayout cardsFrame;
    public MagicTextView leftBidText;
    public MagicTextView rightBidText;
    public FrameLayout handFrame;
    public ImageView ownBidArrow;
    public ConstraintLayout resultLayout;
    public ImageView kittyIcon;
    public ImageView leftArrowIcon;
    public ImageView bottomIcon;
    public ImageView bottomPlayerImage;
    public ImageView cardBackIcon;
    public ImageView leftUserFrame;
    public ImageView closeIcon;
    public CircularImageView avatarTop;
    public CircularImageView avatarView;
    public CircularImageView avatarLeft;
    public CircularImageView avatarBottom;
    public MagicTextView leftScoreText;
    public MagicTextView handCountThree;
    public MagicTextView titleText;
    public MagicTextView bidText;
    public ImageView backIcon;
    public MagicTextView infoText;
    public MagicTextView bottomScoreText2;
    public ImageView cardDeal;
    public MagicTextView labelText;
    public ImageView cardFaceIcon;
    public TranslateAnimation slideAnimation1;
    public ConstraintLayout tableLayout2;
    public ImageView dealIcon;
    public TranslateAnimation slideAnimation;
    public ConstraintLayout bottomPanel;
    public ImageView leftDealer;
    public TranslateAnimation moveAnimation;
    public ImageView backButton;
    public ImageView resultIcon2;
    public TranslateAnimation shakeAnimation;
    public ImageView nextButton;
    public ImageView cardSlotA;
    public ImageView cardSlotB;
    public ImageView cardSlotC;
    public ImageView cardSlotD;
    public ImageView cardSlotE;
    public ImageView cardSlotF;
    public ImageView cardSlotG;
    public ImageView cardSlotH;
    public ConstraintLayout bottomLayout2;
    public LinearLayout actionBar;
    public ImageView avatarIcon;
    public ConstraintLayout dealerPanel;
    public MagicTextView resultText;
    public ConstraintLayout leftInfoLayout;
    public MagicTextView betText;
    public ConstraintLayout kittyPanelEast;
    public MagicTextView cardCountText;
    public MagicTextView ownBidTextInfo;
    public MagicTextView myTotalScore;
    public MagicTextView bidText3;
    public MagicTextView opponentTotalScore;
    public MagicTextView bidText1;
    public MagicTextView bonusText;
    public MagicTextView bidText4;
    public MagicTextView highText;
    public ImageView bidIcon;
    public MagicTextView greenDeckCounter;
    public ImageView bidArrow3;
    public MagicTextView jokerText;
    public ImageView bidArrow1;
    public MagicTextView soloScoreLeft;
    public RoundState gameState;
    public GameState deck;
    public ImageView[] backCards;
    public ImageView[] coinIcons;
    public String[] suitCodes2;
    public int[] cardDrawables;
    public int[] cardValues;
    public int[][] cardGrid;
    public ImageView[] cardViews;
    public ArrayList<String> cardCodes;
    public boolean roundOver;
    public ImageView[] bottomCardViews;
    public int[] handCounts;
    public HashMap<String, String> cardNames;
    public String leadSuit;
    public boolean isMyTurn;
    public int highestBid;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, BidInfo> bidRecords;
    public int roundNumber;
    public ImageView[] cardRowTop;
    public ImageView[] cardRowLeft;
    public ImageView[] cardRowRight;
    public ImageView[] bottomCards;
    public ImageView[] discardIcons;

    /**
     * Must run after the arrays backCards, coinIcons, discardIcons, cardViews and bottomCardViews
     * are allocated; each loop fills every slot, so a null array throws NullPointerException and
     * an unsized array leaves nothing to fill.
     */
    public final void initViews() {

        tableLayout2 = findViewById(R.id.dashboardmainframe);
        resultText = findViewById(R.id.txtwonmsg);
        animOverlay = findViewById(R.id.cardsbunchframe);
        backIcon = findViewById(R.id.carddeck);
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


        bottomFrame = findViewById(R.id.hukammiddleback);
        cardSlotD = findViewById(R.id.hukummiddleicon);
        scoreText = findViewById(R.id.storebtn);
        betText = findViewById(R.id.betvalue);
        cardCountText = findViewById(R.id.pointcounter);
        backButton = findViewById(R.id.backbtn);
        nextButton = findViewById(R.id.scorebuttonlinear);
        myTotalScore = findViewById(R.id.txtmytotalscore);
        opponentTotalScore = findViewById(R.id.txtopponenttotalscore);
        cardSlotB = findViewById(R.id.imgtrumpbtn);

        jokerText = findViewById(R.id.soloscorebottom);

        soloScoreLeft = findViewById(R.id.soloscoreleft);

        bottomScoreText = findViewById(R.id.soloscoretop);

        soloScoreRight = findViewById(R.id.soloscoreright);

        bonusText = findViewById(R.id.txtroundnumber);
        // Built with a line break so "Round" and the number sit on two lines, the number in white;
        // roundNumber must already be set, as the label is not refreshed here.
        String editTextValue = "Round" + "<br>" + "<font color=\"#ffffff\"> " + roundNumber + "</font>";
        bonusText.setText(Html.fromHtml(editTextValue));

        goldIcon = findViewById(R.id.topuserturnanimation);
        boardLayout = findViewById(R.id.topuserbidlinear);
        topBidText = findViewById(R.id.topbidtext);
        kittyIcon = findViewById(R.id.topbidarrow);
        cardBackIcon = findViewById(R.id.topuserframe);
        avatarView = findViewById(R.id.topuserprofile);
        handCountThree = findViewById(R.id.topuserhands);
        dealIcon = findViewById(R.id.topuserdealer);
        cardSlotC = findViewById(R.id.topuserbetamount);
        dealerPanel = findViewById(R.id.topuserinfolinear);
        bidText3 = findViewById(R.id.topuserbidtextinfo);
        bidArrow3 = findViewById(R.id.topuserbidimginfo);



        frontIcon = findViewById(R.id.ownturnanimation);
        tableLayout = findViewById(R.id.bottomuserbidlinear);
        bottomBidText = findViewById(R.id.ownbidtext);
        ownBidArrow = findViewById(R.id.imgownbidarrow);
        bottomPlayerImage = findViewById(R.id.bottomuserframe);
        titleText = findViewById(R.id.bottom_user_name);
        avatarTop = findViewById(R.id.ownuserprofilepic);
        leftScoreText = findViewById(R.id.ownuserhands);
        cardFaceIcon = findViewById(R.id.ownuserdealer);
        cardSlotA = findViewById(R.id.ownuserbetamount);
        bottomLayout2 = findViewById(R.id.ownuserinfolinear);
        ownBidTextInfo = findViewById(R.id.ownbidtextinfo);
        bidIcon = findViewById(R.id.ownbidimginfo);



        hintIcon = findViewById(R.id.leftuserturnanimation);
        bidLayout2 = findViewById(R.id.leftuserbidlinear);
        leftBidText = findViewById(R.id.leftuserbidtext);
        leftArrowIcon = findViewById(R.id.leftuserbidimg);
        leftUserFrame = findViewById(R.id.leftuserframe);
        infoText = findViewById(R.id.left_user_name);
        avatarLeft = findViewById(R.id.leftuserprofilepic);
        bidText = findViewById(R.id.leftuserhands);
        leftDealer = findViewById(R.id.leftuserdealer);
        cardSlotE = findViewById(R.id.leftuserbetamount);
        leftInfoLayout = findViewById(R.id.leftuserinfolinear);
        bidText1 = findViewById(R.id.leftuserbidtextinfo);
        bidArrow1 = findViewById(R.id.leftuserbigimginfo);


        centerCardView = findViewById(R.id.rightuserturnanimation);
        playerPanel4 = findViewById(R.id.rightuserbidlinear);
        bottomIcon = findViewById(R.id.rightuserbidimg);
        rightBidText = findViewById(R.id.rightuserbidtext);
        closeIcon = findViewById(R.id.rightuserframe);
        labelText = findViewById(R.id.right_user_name);
        avatarBottom = findViewById(R.id.rightuserprofilepic);
        bottomScoreText2 = findViewById(R.id.rightuserhands);
        resultIcon2 = findViewById(R.id.rightuserdealer);
        cardSlotG = findViewById(R.id.rightuserbetamount);
        kittyPanelEast = findViewById(R.id.rightuserinfolinear);
        bidText4 = findViewById(R.id.rightuserbodtextinfo);
        bidArrow4 = findViewById(R.id.rightuserbidarrowinfo);



        leftLayout = findViewById(R.id.leftusercardlinear);
        bidLayout = findViewById(R.id.topusercardlinear);
        rightLayout = findViewById(R.id.rightusercardlinear);
        bottomLayout = findViewById(R.id.ownusercardlinear);


        this.bottomPanel = findViewById(R.id.winnerframe);
        resultBanner = findViewById(R.id.winnertext);
        pointsText = findViewById(R.id.winnerdescription);


        cardSlotF = findViewById(R.id.deckredcardframehathwinner);
        highText = findViewById(R.id.deckredcounterhathwinner);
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


        animatePlayCard = findViewById(R.id.topusercard);
        clearSlots = findViewById(R.id.rightusercard);
        handIconC = findViewById(R.id.leftusercard);
        handIconD = findViewById(R.id.ownusercard);


        cardViewSeat2 = findViewById(R.id.topusercardoftop);
        cardViewB = findViewById(R.id.rightusercardofright);
        cardViewA = findViewById(R.id.leftusercardofleft);

        cardsFrame = findViewById(R.id.cardsframe);


        // Ids are 1-based ("mycard1" for index 0), unlike the 0-based table_card ids above.
        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i] = findViewById(getResources().getIdentifier("mycard" + (i + 1), "id", getPackageName()));
        }
        for (int i = 0; i < bottomCardViews.length; i++) {
            bottomCardViews[i] = findViewById(getResources().getIdentifier("myextracard" + (i + 1), "id", getPackageName()));
        }


        avatarIcon = findViewById(R.id.rungdeclaredtextimage);
        avatarIcon.setVisibility(View.INVISIBLE);

        actionBar = findViewById(R.id.extrafardsframe);


        // Bet-amount markers for all four seats start hidden.
        cardSlotA.setVisibility(View.INVISIBLE);

        cardSlotC.setVisibility(View.INVISIBLE);

        cardSlotE.setVisibility(View.INVISIBLE);

        cardSlotG.setVisibility(View.INVISIBLE);


    }




    /**
     * Each entry of cardCodes is matched to the slot with the same index in discardIcons, so
     * discardIcons must hold at least cardCodes.size() views.
     */
    public final void showTableCards() {
        try {
            resultLayout.setVisibility(View.GONE);
            handFrame.setVisibility(View.GONE);
            cardContainer.setVisibility(View.VISIBLE);
            final int STEP = 500;
            int card = 0;
            // A code that contains several of suitCodes2 matches more than once; the image is then
            // set again and another flip is queued.
            for (int index = 0; index < cardCodes.size(); index++) {
                for (int i = 0; i < suitCodes2.length; i++) {
                    if (cardCodes.get(index).contains(suitCodes2[i])) {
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
        int counter = PreferenceManager.prefs.getInt("LAUNCH_COUNT", 0);
        counter += 1;
        PreferenceManager.editor.putInt("LAUNCH_COUNT", counter).commit();
        try {
            tableLayout2.setBackgroundResource(0);
            for (ImageView cardView : cardViews) {
                cardView.setImageResource(0);
            }
            // Each running animation is cleared before its background is dropped.
            if (animatePlayCard.getAnimation() != null) {
                animatePlayCard.clearAnimation();
            }
            if (clearSlots.getAnimation() != null) {
                clearSlots.clearAnimation();
            }
            if (handIconC.getAnimation() != null) {
                handIconC.clearAnimation();
            }
            if (handIconD.getAnimation() != null) {
                handIconD.clearAnimation();
            }


            animatePlayCard.setBackgroundResource(0);
            clearSlots.setBackgroundResource(0);
            handIconC.setBackgroundResource(0);
            handIconD.setBackgroundResource(0);
            if (cardViewSeat2.getAnimation() != null) {
                cardViewSeat2.clearAnimation();
            }
            if (cardViewA.getAnimation() != null) {
                cardViewA.clearAnimation();
            }
            if (cardViewB.getAnimation() != null) {
                cardViewB.clearAnimation();
            }
            cardViewSeat2.setBackgroundResource(0);
            cardViewA.setBackgroundResource(0);
            cardViewB.setBackgroundResource(0);

            // Avatar clearing has its own try so a failure there does not skip the rest of the
            // reset.
            try {
                avatarView.setImageResource(0);
                avatarLeft.setImageResource(0);
                avatarBottom.setImageResource(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cardSlotA.getAnimation() != null) {
                cardSlotA.clearAnimation();
            }
            if (cardSlotC.getAnimation() != null) {
                cardSlotC.clearAnimation();
            }
            if (cardSlotE.getAnimation() != null) {
                cardSlotE.clearAnimation();
            }
            if (cardSlotG.getAnimation() != null) {
                cardSlotG.clearAnimation();
            }
            cardSlotA.setBackgroundResource(0);
            cardSlotC.setBackgroundResource(0);
            cardSlotE.setBackgroundResource(0);
            cardSlotG.setBackgroundResource(0);
            cardSlotF.setBackgroundResource(0);
            cardSlotH.setBackgroundResource(0);
            highText.setBackgroundResource(0);
            greenDeckCounter.setBackgroundResource(0);
            backButton.setImageResource(0);
            scoreText.setBackgroundResource(0);
            // Dropped references are rebuilt elsewhere; any later use before that sees null.
            cardNames = null;
            slideAnimation1 = null;
            slideAnimation = null;
            moveAnimation = null;
            shakeAnimation = null;
            resultBanner.setBackgroundResource(0);
            if (avatarIcon.getAnimation() != null) {
                avatarIcon.clearAnimation();
            }
            avatarIcon.setImageResource(0);
            adHelper = null;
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
            bottomFrame.setBackgroundResource(0);
            cardSlotD.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Forces an "order_up" bid of 3 for the given seat.
    public final void forceBid(int order) {
        // Debug print; it throws NullPointerException when order has no entry in bidRecords,
        // before any state is changed.
        System.out.println("_SET FORCE FULLY BID....." + "ORDER......." + bidRecords.get(order).bidType + ":::::BID:::::" + findEnabledIndex());
        // The forced bid is always 3 and becomes the highest bid, whatever was bid before.
        bidRecords.get(order).bidValue = 3;
        highestBid = 3;
        gameState.bidderIndex = order;
        bidRecords.get(order).canBid = false;
        gameState.bidAction = "order_up";
        bidRecords.get(order).bidType = "order_up";
        // goingAlone is set false here, so the check below never passes and the shared state's
        // goingAlone is left as it was.
        bidRecords.get(order).goingAlone = false;
        bidRecords.get(order).hasBid = true;
        // Trump is copied from the seat's record into both the round state and the game state.
        gameState.trump = bidRecords.get(order).trump;
        deck.trump = bidRecords.get(order).trump;
        if (bidRecords.get(order).goingAlone) {
            gameState.goingAlone = false;
            deck.goingAlone = false;
            bidRecords.get(order).goingAlone = false;
        }
    }



    // Left offset of the view summed over its parents up to the root view.
    public final int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

}
