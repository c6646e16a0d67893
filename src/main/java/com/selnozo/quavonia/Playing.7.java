package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quavonia.callbacks.NextClickListener;
import app.quavonia.callbacks.PassClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import card.game.RoundState;
import app.sound.QuavoniaHelper;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import logging.Logger;
import model.GameSettings;
import model.RoundResult;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends BaseAd implements View.OnClickListener {
    public static boolean gameTouched;
    public static int seatValue;
    public MagicTextView firstActionButton;
    public MagicTextView secondActionButton;
    public MagicTextView thirdActionButton;
    public MagicTextView lai_set_blind;
    public ImageView back;
    public ConstraintLayout rootLayout;
    public int points_mine_total;
    public MagicTextView statusText;
    public int points_opponent_total;
    public FrameLayout opponent;
    public ImageView trumpImage;
    public ImageView dealerImage;
    public ImageView leftPlayedCard;
    public ImageView turnImage;
    public ImageView rightPlayedCard;
    public ImageView bidImage;
    public CircularImageView top;
    public CircularImageView side;
    public CircularImageView left;
    public CircularImageView bottom;
    public MagicTextView text_left_name;
    public MagicTextView text_top_name;
    public MagicTextView text_bid;
    public BidListAdapter scoreAdapter;
    public MagicTextView text_right_name;
    public ConstraintLayout table;
    public ImageView deckView;
    public TranslateAnimation dealAnimation;
    public ConstraintLayout scoreLayout;
    public ImageView next;
    public int cardHeight;
    public ImageView dealit;
    public int distanceX;
    public Animation blinkAnimation;
    public int moveCount;
    public ImageView trumpIndicator;
    public ImageView dealerIndicator;
    public MagicTextView text_my_score;
    public MagicTextView text_opponent_score;
    public GameSettings params;
    public MagicTextView undo;
    public ListView scoreListView;
    public MagicTextView text_bar_my_score;
    public MagicTextView text_bar_opponent_score;
    public ArrayList<Integer> myRoundScores = new ArrayList<>();
    public ArrayList<Integer> opponentRoundScores = new ArrayList<>();
    public QuavoniaHelper quavoniaHelper = QuavoniaHelper.getInstance();
    public RoundState card_game_round;
    public ImageView[] backCards;
    public String[] trump_single_chars;
    public int[] cardid_trump;
    public int[] trumpCardImages;
    public ImageView[] cardView;
    public boolean isDealing;
    public boolean bidding;
    public int[][] cardPositions;
    public boolean blink;
    public boolean myTurn;
    public ImageView[] bottomCardView;
    public int[] cardOffsets;
    public float originalX;
    public int[] cardid;
    public HashMap<String, String> opponentDataMap;
    public int f1hundred;
    public int bidValue;
    public ArrayList<RoundResult> roundResults;
    public int dealerId;
    public int bidCount3;
    public int pos_bottom;
    public int passCount;
    public int roundNumber;
    public int trickCount;
    public boolean animToggle;
    public int noTrumpJackCount;
    public int dimColor;
    public int normalColor;
    public int card_id;
    public View.OnClickListener bottomCardClickListener;
    public int startX;
    public int startY;
    public View.OnClickListener cardClickListener;

    @SuppressLint("SetTextI18n")
    public final void setUpViews() {
        this.next.setOnClickListener(this);
        try {
            this.top.setOnClickListener(this);
            this.left.setOnClickListener(this);
            this.side.setOnClickListener(this);
            this.bottom.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView imageView : this.cardView) {
            imageView.setOnClickListener(this.cardClickListener);
        }
        for (ImageView imageView2 : this.bottomCardView) {
            imageView2.setOnClickListener(this.bottomCardClickListener);
        }
        this.opponent.setOnClickListener(this);
        this.table.setOnClickListener(this);
        this.text_bar_my_score.setText("" + this.points_mine_total);
        this.text_bar_opponent_score.setText("" + this.points_opponent_total);
        Logger.log("Playing Screen :: myScore::" + this.points_mine_total + " oppoScore::" + this.points_opponent_total);
        this.text_my_score.setText("" + this.points_mine_total);
        this.text_opponent_score.setText("" + this.points_opponent_total);
        this.dealit.setOnClickListener(new PassClickListener(this, 0));
        this.undo.setOnClickListener(new NextClickListener(this, 1));
        this.myRoundScores.clear();
        this.opponentRoundScores.clear();
        this.scoreAdapter = new BidListAdapter();
        this.scoreListView.setAdapter(this.scoreAdapter);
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

    public final void setActionButtonsEnabled(boolean enabled) {
        if (enabled) {
            this.firstActionButton.setBackgroundResource(R.drawable.nobtn);
            this.secondActionButton.setBackgroundResource(R.drawable.nobtn);
            this.thirdActionButton.setBackgroundResource(R.drawable.nobtn);
        } else {
            this.firstActionButton.setBackgroundResource(R.drawable.disablebtn);
            this.secondActionButton.setBackgroundResource(R.drawable.disablebtn);
            this.thirdActionButton.setBackgroundResource(R.drawable.disablebtn);
        }
        this.firstActionButton.setEnabled(enabled);
        this.secondActionButton.setEnabled(enabled);
        this.thirdActionButton.setEnabled(enabled);
    }

    public final void refreshCards() {
        this.card_id = -1;
        double screenWidth = this.quavoniaHelper.screenWidth;
        int startX = (int) (screenWidth / 5.3d);
        int offsetY = this.distanceX / 4;
        int cardCount = this.card_game_round.myCards.size();
        try {
            int missingCards = 13 - cardCount;
            if (this.card_game_round.myCards.size() > 0) {
                this.cardid = new int[this.card_game_round.myCards.size()];
                this.cardid[0] = (offsetY * missingCards) + startX;
                for (int index = 1; index < this.cardid.length; index++) {
                    double first = this.cardid[0];
                    double spacing = this.distanceX;
                    double position = index;
                    double step = spacing / 1.8d;
                    this.cardid[index] = (int) (first + (step * position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView imageView : this.cardView) {
            if (imageView.getAnimation() != null) {
                imageView.clearAnimation();
            }
            imageView.setRotation(0.0f);
            imageView.bringToFront();
            imageView.setVisibility(View.GONE);
        }
        refreshTable();
        try {
            for (int index = 0; index < this.card_game_round.myCards.size(); index++) {
                this.cardView[index].bringToFront();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.card_game_round.myCards = sortCards(this.card_game_round.myCards);
        try {
            for (int cardIndex = 0; cardIndex < this.card_game_round.myCards.size(); cardIndex++) {
                for (int charIndex = 0; charIndex < this.trump_single_chars.length; charIndex++) {
                    if (this.card_game_round.myCards.get(cardIndex).contains(this.trump_single_chars[charIndex])) {
                        try {
                            ImageView[] imageViewArr = this.cardView;
                            if (cardIndex < imageViewArr.length) {
                                imageViewArr[cardIndex].setColorFilter(this.normalColor);
                                this.cardView[cardIndex].setImageResource(this.cardid_trump[charIndex]);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        } catch (NumberFormatException e8) {
            e8.printStackTrace();
        }

        if (!this.card_game_round.trumpSuit.equals("N")) {
            for (int cardIndex = 0; cardIndex < this.card_game_round.myCards.size(); cardIndex++) {
                for (int charIndex = 0; charIndex < this.trump_single_chars.length; charIndex++) {
                    if (this.card_game_round.myCards.get(cardIndex).contains(this.card_game_round.trumpSuit) && this.card_game_round.myCards.get(cardIndex).contains(this.trump_single_chars[charIndex])) {
                        try {
                            ImageView[] imageViewArr2 = this.cardView;
                            if (cardIndex < imageViewArr2.length) {
                                imageViewArr2[cardIndex].setImageResource(this.trumpCardImages[charIndex]);
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                }

            }
        }
        if (this.myTurn) {
            try {
                for (int cardIndex = 0; cardIndex < this.card_game_round.myCards.size(); cardIndex++) {
                    if (cardIndex < this.cardView.length) {
                        if (this.card_game_round.myCards.get(cardIndex).contains(this.card_game_round.leadSuit)) {
                            this.cardView[cardIndex].setColorFilter(this.normalColor);
                        } else {
                            RoundState roundState = this.card_game_round;
                            if (!roundState.leadSuit.equals(roundState.trumpSuit) || !this.card_game_round.myCards.get(cardIndex).contains("J")) {
                                if (!this.card_game_round.leadSuit.equals("J") || !this.card_game_round.myCards.get(cardIndex).contains(this.card_game_round.trumpSuit)) {
                                    if (hasTrumpCard()) {
                                        this.cardView[cardIndex].setColorFilter(this.dimColor);
                                    } else {
                                        this.cardView[cardIndex].setColorFilter(this.normalColor);
                                    }
                                } else {
                                    this.cardView[cardIndex].setColorFilter(this.normalColor);
                                }
                            } else {
                                this.cardView[cardIndex].setColorFilter(this.normalColor);
                            }
                        }
                    }
                }
                if (this.card_game_round.trumpSuit.equals("N")) {
                    RoundState roundState2 = this.card_game_round;
                    if (roundState2.hasCard(roundState2.myCards, "J")) {
                        RoundState roundState3 = this.card_game_round;
                        if (!roundState3.hasCard(roundState3.myCards, roundState3.leadSuit)) {
                            this.noTrumpJackCount++;
                            for (int cardIndex = 0; cardIndex < this.card_game_round.myCards.size(); cardIndex++) {
                                if (this.card_game_round.trumpSuit.equals("N")) {
                                    this.cardView[cardIndex].setColorFilter(this.normalColor);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else {
            try {
                for (int cardIndex = 0; cardIndex < this.card_game_round.myCards.size(); cardIndex++) {
                    ImageView[] imageViewArr4 = this.cardView;
                    if (cardIndex < imageViewArr4.length) {
                        imageViewArr4[cardIndex].setColorFilter(this.normalColor);
                    }
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
        try {
            for (int cardIndex = 0; cardIndex < this.card_game_round.myCards.size(); cardIndex++) {
                ImageView[] imageViewArr5 = this.cardView;
                if (cardIndex < imageViewArr5.length) {
                    imageViewArr5[cardIndex].bringToFront();
                    this.cardView[cardIndex].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    public final void finishRound() {
        RoundResult roundResult = this.roundResults.get(this.roundResults.size() - 1);
        if (this.quavoniaHelper.lastMessage.equals("bidwhist_mode")) {
            StringBuilder sb = new StringBuilder("(-");
            sb.append(this.params.threshold);
            sb.append("/");
            sb.append(this.params.threshold);
            sb.append(")");
            roundResult.targetLabel = sb.toString();
            int seat = seatValue;
            if (seat == 1 || seat == 3) {
                if (this.bidCount3 >= this.f1hundred + 6) {
                    System.out.println("MYHATH _  --   final my score 1 " + (this.card_game_round.partnerRound ? (this.bidCount3 - 6) * 2 : this.bidCount3 - 6));
                    roundResult.myScore = this.card_game_round.partnerRound ? (this.bidCount3 - 6) * 2 : this.bidCount3 - 6;
                    roundResult.opponentScore = 0;
                    this.bidValue = this.card_game_round.partnerRound ? (this.bidCount3 - 6) - this.f1hundred + (this.f1hundred * 2) : this.bidCount3 - 6;
                } else {
                    System.out.println("MYHATH _  --   final my score 2 " + (0 - (this.card_game_round.partnerRound ? this.f1hundred * 2 : this.f1hundred)));
                    roundResult.myScore = 0 - (this.card_game_round.partnerRound ? this.f1hundred * 2 : this.f1hundred);
                    this.bidValue = 0 - (this.card_game_round.partnerRound ? this.f1hundred * 2 : this.f1hundred);
                    roundResult.opponentScore = 0;
                }
                this.points_mine_total += roundResult.myScore;
            } else if (seat == 2 || seat == 4) {
                if (this.pos_bottom >= this.f1hundred + 6) {
                    roundResult.myScore = 0;
                    roundResult.opponentScore = this.card_game_round.partnerRound ? (this.pos_bottom - 6) - this.f1hundred + (this.f1hundred * 2) : this.pos_bottom - 6;
                    this.bidValue = this.card_game_round.partnerRound ? (this.pos_bottom - 6) - this.f1hundred + (this.f1hundred * 2) : this.pos_bottom - 6;
                } else {
                    roundResult.myScore = 0;
                    this.bidValue = 0 - (this.card_game_round.partnerRound ? this.f1hundred * 2 : this.f1hundred);
                    roundResult.opponentScore = 0 - (this.card_game_round.partnerRound ? this.f1hundred * 2 : this.f1hundred);
                }
                this.points_opponent_total += roundResult.opponentScore;
            }
        } else {
            roundResult.targetLabel = "(7)";
            this.quavoniaHelper.opponentScoreSaved = roundResult.opponentScore;
            if (this.bidCount3 > 6) {
                roundResult.myScore = this.bidCount3 - 6;
                roundResult.opponentScore = 0;
                this.points_mine_total += roundResult.myScore;
            } else if (this.pos_bottom > 6) {
                roundResult.myScore = 0;
                roundResult.opponentScore = this.pos_bottom - 6;
                this.points_opponent_total += roundResult.opponentScore;
            } else {
                roundResult.myScore = 0;
                roundResult.opponentScore = 0;
            }
            this.quavoniaHelper.scaleBase = this.points_mine_total;
            this.quavoniaHelper.opponentScoreSaved = this.points_opponent_total;
        }
        roundResult.trumpSuit = this.card_game_round.trumpSuit;
        roundResult.leftCount = Integer.parseInt(this.text_left_name.getText().toString());
        roundResult.myCount = Integer.parseInt(this.text_bid.getText().toString());
        roundResult.topCount = Integer.parseInt(this.text_top_name.getText().toString());
        roundResult.rightCount = Integer.parseInt(this.text_right_name.getText().toString());
        roundResult.leftName = this.opponentDataMap.get("left_user_name");
        roundResult.rightName = this.opponentDataMap.get("right_user_name");
        roundResult.dealerId = this.dealerId;
        if (this.card_game_round.trumpSuit.equals("N")) {
            roundResult.bidValue = this.bidValue;
        } else {
            roundResult.bidValue = this.bidValue;
        }
        roundResult.myTotal = this.points_mine_total;
        roundResult.opponentTotal = this.points_opponent_total;
        this.roundResults.set(this.roundResults.size() - 1, roundResult);
        BidListAdapter bidListAdapter = this.scoreAdapter;
        if (bidListAdapter != null) {
            bidListAdapter.notifyDataSetChanged();
        }
        JSONObject jSONObject = new JSONObject();
        if (this.bidCount3 == 13) {
            this.bidCount3 -= 6;
        }
        this.text_bar_my_score.setText("" + this.points_mine_total);
        this.text_bar_opponent_score.setText("" + this.points_opponent_total);
        this.myRoundScores.clear();
        this.opponentRoundScores.clear();
        int myTotal = 0;
        int opponentTotal = 0;
        if (this.roundResults != null) {
            for (int index = 0; index < this.roundResults.size(); index++) {
                this.myRoundScores.add(Integer.valueOf(this.roundResults.get(index).myScore));
                this.opponentRoundScores.add(Integer.valueOf(this.roundResults.get(index).opponentScore));
                myTotal += this.roundResults.get(index).myScore;
                opponentTotal += this.roundResults.get(index).opponentScore;
            }
        }
        this.text_my_score.setText("" + myTotal);
        this.text_opponent_score.setText("" + opponentTotal);
        this.text_bar_my_score.setText("" + myTotal);
        this.text_bar_opponent_score.setText("" + opponentTotal);
        this.points_mine_total = myTotal;
        this.points_opponent_total = opponentTotal;
        try {
            jSONObject.put("LeftName", this.opponentDataMap.get("left_user_name"));
            jSONObject.put("RightName", this.opponentDataMap.get("right_user_name"));
            jSONObject.put("TopName", this.opponentDataMap.get("top_user_name"));
            jSONObject.put("LeftImage", this.opponentDataMap.get("leftuserprofilepic"));
            jSONObject.put("RightImage", this.opponentDataMap.get("rightuserprofilepic"));
            jSONObject.put("TopImage", this.opponentDataMap.get("topuserprofile"));
            jSONObject.put("prize", this.params.prize);
            jSONObject.put("myTricks", this.bidCount3);
            jSONObject.put("opponentTricks", this.pos_bottom);
            if (this.quavoniaHelper.lastMessage.equals("bidwhist_mode")) {
                System.out.println("_SCORE OF PLAYERS  :  myTotalScore " + this.points_mine_total + "  <=com  " + this.params.threshold + ".....opponenttotalscore   " + this.points_opponent_total + "   >=-com  " + (-this.params.threshold));
                int myScore = this.points_mine_total;
                GameSettings settings = this.params;
                if (myScore < settings.threshold) {
                    int opponentScore = this.points_opponent_total;
                    if (opponentScore > (-settings.threshold)) {
                        // Neither side reached the target: no winner is recorded
                        if (myScore <= (-settings.threshold) || opponentScore >= settings.threshold) {
                            jSONObject.put("SCORE_my", myScore);
                            jSONObject.put("SCORE_oppo", this.points_opponent_total);
                            jSONObject.put("winnerGroup", "oppo");
                        }
                    } else {
                        jSONObject.put("SCORE_my", myScore);
                        jSONObject.put("SCORE_oppo", this.points_opponent_total);
                        jSONObject.put("winnerGroup", "mine");
                    }
                } else {
                    jSONObject.put("SCORE_my", myScore);
                    jSONObject.put("SCORE_oppo", this.points_opponent_total);
                    jSONObject.put("winnerGroup", "mine");
                }
                if (jSONObject.has("winnerGroup")) {
                    if (jSONObject.getString("winnerGroup").equals("mine")) {
                        PreferenceManager.setGamesWon(PreferenceManager.getGamesWon() + 1);
                        PreferenceManager.setChips(PreferenceManager.getChips() + this.params.prize);
                        this.lai_set_blind.setText("" + QuavoniaHelper.formatChips(PreferenceManager.getChips()));
                    }
                    Intent intent = new Intent(getApplicationContext(), Winner.class);
                    intent.putExtra("DATA", jSONObject.toString());
                    startActivity(intent);
                    resetRound2();
                    this.roundResults.clear();
                    this.scoreAdapter.notifyDataSetChanged();
                    this.points_mine_total = 0;
                    this.points_opponent_total = 0;
                } else {
                    resetRound2();
                    dismissResultDialog();
                    Intent intent2 = new Intent(getApplicationContext(), ScoreBoard.class);
                    gameTouched = false;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<RoundResult>>() {
                    }.getType();
                    Logger.log("_SCORE OF PLAYERS  PLAYINGSCORE  : type : " + type + " ********:" + this.roundResults);
                    intent2.putExtra("DATA", gson.toJson(this.roundResults, type));
                    startActivity(intent2);
                }
            } else if (this.points_mine_total > 6 || this.points_opponent_total > 6) {
                if (this.points_mine_total > 6) {
                    PreferenceManager.setRoundsWon(PreferenceManager.getRoundsWon() + 1);
                    PreferenceManager.setChips(PreferenceManager.getChips() + this.params.prize);
                    this.lai_set_blind.setText(QuavoniaHelper.formatChips(PreferenceManager.getChips()));
                }
                Intent intent3 = new Intent(getApplicationContext(), Winner.class);
                intent3.putExtra("DATA", jSONObject.toString());
                startActivity(intent3);
                resetRound2();
                this.roundResults.clear();
                this.scoreAdapter.notifyDataSetChanged();
                this.points_mine_total = 0;
                this.points_opponent_total = 0;
            } else {
                resetRound2();
                dismissResultDialog();
                Intent intent4 = new Intent(getApplicationContext(), ScoreBoard.class);
                gameTouched = false;
                Gson gson2 = new Gson();
                Type type2 = new TypeToken<ArrayList<RoundResult>>() {
                }.getType();
                intent4.putExtra("DATA", gson2.toJson(this.roundResults, type2));
                startActivity(intent4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void removeCard(int cardIndex) {
        this.back.setVisibility(View.VISIBLE);
        this.back.bringToFront();
        refreshTable();
        this.card_game_round.myCards.remove(cardIndex);
        refreshCards();
    }

    public final void showSelectedHand(int i) {
        this.undo.setEnabled(true);
        this.dealit.setEnabled(true);
        if (i == 1) {
            this.myTurn = true;
            this.blink = true;
            handlePlay(1, this.card_game_round.myCards);
            return;
        }
        RoundState roundState = this.card_game_round;
        int seat = roundState.seat;
        if (seat == 1) {
            handlePlay(seat, roundState.myCards);
        } else if (seat == 2) {
            handlePlay(seat, roundState.seat2Cards);
        } else if (seat == 4) {
            handlePlay(seat, roundState.seat4Cards);
        } else if (seat == 3) {
            handlePlay(seat, roundState.seat3Cards);
        }
    }
}
