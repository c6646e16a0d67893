package com.selnozo.quavonia;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import androidx.emoji2.text.k_2;

import app.quavonia.callbacks.PlayingAnimationRunnable;
import card.game.Card;
import card.game.GameState;
import card.game.RoundState;
import com.utils.CircularImageView;
import com.utils.MagicTextView;
import java.util.ArrayList;
import java.util.Objects;
import logging.Logger;
import app.sound.SoundManager;
import app.sound.SoundRunnable;
import app.sound.QuavoniaHelper;

public class Playing extends BaseAd implements View.OnClickListener {
    public static Handler delayHandler;
    public ImageView bidArrow2;
    public ImageView bidArrow3;
    public ImageView bidArrow4;
    public ImageView trumpLeft;
    public ImageView trumpRight;
    public CircularImageView avatarView;
    public CircularImageView avatarLeft;
    public CircularImageView avatarBottom;
    public MagicTextView bidText1;
    public MagicTextView titleText;
    public ImageView backIcon;
    public ImageView cardDeal;
    public SoundManager soundManager;
    public MagicTextView bidText3;
    public MagicTextView bidText4;
    public final boolean[] seatEnabled = {true, true, true, true};
    public QuavoniaHelper settings = QuavoniaHelper.getInstance();
    public RoundState gameState;
    public GameState deck;
    public ImageView[] backCards;
    public String[] cardKeys;
    public ImageView[] cardViews;
    public boolean isDirectPlay;
    public ArrayList<String> cardCodes;
    public boolean cardsDealt;
    public int[] cardOffsets;
    public int cardSpacing;
    public boolean finished;
    public int animIndex;
    public int cardIndex;
    public ImageView[] discardIcons;
    public boolean allPassed;

    // Deals cards from the deck icon: to the own card slots and to the three other seats in turn.
    private void animateToSlots(int[] leftLoc, int[] bottomLoc, int[] viewLoc, int[] deckLoc, ScaleAnimation scale, int[] cardLoc, int count) {
        avatarLeft.getLocationOnScreen(leftLoc);
        int leftX = leftLoc[0];
        int leftY = leftLoc[1];
        avatarBottom.getLocationOnScreen(bottomLoc);
        int bottomX = bottomLoc[0];
        int bottomY = bottomLoc[1];
        avatarView.getLocationOnScreen(viewLoc);
        int viewX = viewLoc[0];
        int viewY = viewLoc[1];
        cardDeal.getLocationOnScreen(deckLoc);
        int deckX = deckLoc[0];
        int deckY = deckLoc[1];
        // Offsets are relative to the deck icon's screen position, since the animation runs on
        // cardDeal itself. For example, a deck at (500, 900) and an avatar at (120, 1500) give a
        // move of (-380, 600).
        TranslateAnimation toView = new TranslateAnimation(0.0F, (float) (viewX - deckX), 0.0F, (float) (viewY - deckY));
        toView.setDuration(60);
        toView.setFillAfter(false);
        TranslateAnimation toLeft = new TranslateAnimation(0.0F, (float) (leftX - deckX), 0.0F, (float) (leftY - deckY));
        toLeft.setDuration(60);
        toLeft.setFillAfter(false);
        TranslateAnimation toBottom = new TranslateAnimation(0.0F, (float) (bottomX - deckX), 0.0F, (float) (bottomY - deckY));
        toBottom.setDuration(60);
        toBottom.setFillAfter(false);
        // Alpha stays at 1.0 from start to end, so the card stays fully opaque for the 60 ms
        // flight.
        AlphaAnimation fade = new AlphaAnimation(1.0F, 1.0F);
        fade.setDuration(60);
        // The same scale and fade objects are added to all three sets, so changing them changes
        // every seat's flight.
        AnimationSet setView = new AnimationSet(true);
        setView.addAnimation(scale);
        setView.addAnimation(fade);
        setView.addAnimation(toView);
        AnimationSet setLeft = new AnimationSet(true);
        setLeft.addAnimation(scale);
        setLeft.addAnimation(fade);
        setLeft.addAnimation(toLeft);
        AnimationSet setBottom = new AnimationSet(true);
        setBottom.addAnimation(scale);
        setBottom.addAnimation(fade);
        setBottom.addAnimation(toBottom);
        // There is one flight per own card slot. All 13 cardViews must exist and be laid out
        // before this runs, or the measured positions will not match the slots.
        TranslateAnimation[] cardAnims = new TranslateAnimation[13];
        int i = 0;
        for (int j = 0; j < 13; j++) {
            cardViews[j].getLocationOnScreen(cardLoc);
            int cardX = cardLoc[0];
            int cardY = cardLoc[1];
            cardAnims[j] = new TranslateAnimation(0.0F, (float) (cardX - deckX), 0.0F, (float) (cardY - deckY));
            cardAnims[j].setDuration(60);
            cardAnims[j].setFillAfter(false);
        }
        // animIndex is the next own slot to reveal. Only the own-card listener advances it.
        animIndex = 0;
        boolean[] seats = seatEnabled;
        // The first flight goes to the first enabled seat in the order own, left, bottom, view. If
        // every seat is disabled, nothing starts and the deal never reaches its end branch.
        if (seats[0]) {
            cardDeal.startAnimation(cardAnims[0]);
        } else if (seats[1]) {
            cardDeal.startAnimation(setLeft);
        } else if (seats[3]) {
            cardDeal.startAnimation(setBottom);
        } else if (seats[2]) {
            cardDeal.startAnimation(setView);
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
                    nextTickId(Playing.this);
                    // A slot becomes visible only when its own flight lands, so the hand appears
                    // card by card.
                    cardViews[animIndex].setVisibility(View.VISIBLE);
                    animIndex++;
                    if (!finished) {
                        // Once cardIndex reaches count, the deal stops. The deck and back icons
                        // are hidden, and cardIndex is reset for the next deal.
                        if (cardIndex >= count) {
                            finished = true;
                            if (cardDeal.getAnimation() != null) {
                                cardDeal.clearAnimation();
                            }
                            cardDeal.setVisibility(View.GONE);
                            backIcon.setVisibility(View.GONE);
                            cardIndex = 0;
                        } else {
                            if (cardDeal.getAnimation() != null) {
                                cardDeal.clearAnimation();
                            }
                            boolean[] seatFlags = seatEnabled;
                            // After an own card, the rotation continues to the left, then the view
                            // seat, then the bottom seat, skipping disabled seats.
                            if (seatFlags[1]) {
                                cardDeal.startAnimation(setLeft);
                            } else if (seatFlags[2]) {
                                cardDeal.startAnimation(setView);
                            } else if (seatFlags[3]) {
                                cardDeal.startAnimation(setBottom);
                            }
                        }
                    } else {
                        cardIndex = 0;
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        backIcon.setVisibility(View.GONE);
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
                nextTickId(Playing.this);
                if (!finished) {
                    if (cardIndex >= count) {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        backIcon.setVisibility(View.GONE);
                        finished = true;
                        cardIndex = 0;
                    } else {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        boolean[] seatFlags = seatEnabled;
                        // After the left seat, the rotation goes to the view seat, then bottom,
                        // then back to the own slots at animIndex.
                        if (seatFlags[2]) {
                            cardDeal.startAnimation(setView);
                        } else if (seatFlags[3]) {
                            cardDeal.startAnimation(setBottom);
                        } else if (seatFlags[0]) {
                            cardDeal.startAnimation(cardAnims[animIndex]);
                        }
                    }
                } else {
                    cardIndex = 0;
                    if (cardDeal.getAnimation() != null) {
                        cardDeal.clearAnimation();
                    }
                }
            }
        });
        ((Animation) setBottom.getAnimations().get(2)).setAnimationListener(new Animation.AnimationListener() {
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
                nextTickId(Playing.this);
                if (!finished) {
                    // Only the bottom seat's listener schedules what follows the deal. A deal that
                    // ends on another seat hides the deck but posts no follow-up here.
                    if (cardIndex >= count) {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        backIcon.setVisibility(View.GONE);
                        finished = true;
                        cardIndex = 0;
                        try {
                            // In "quavonia_mode", the round start is scheduled with
                            // gameState.firstPlayer and a sound runnable follows after 3500 ms.
                            // Other modes post a runnable after 500 ms instead.
                            if (settings.lastMessage.equals("quavonia_mode")) {
                                scheduleRoundStart(Playing.this, gameState.firstPlayer);
                                // delayHandler is static and may be null, in which case nothing is
                                // posted.
                                if (Playing.delayHandler != null) {
                                    Playing.delayHandler.postDelayed(new SoundRunnable(this, 2), 3500L);
                                }
                            } else if (Playing.delayHandler != null) {
                                Playing.delayHandler.postDelayed(new k_2(this, 2), 500L);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        boolean[] seatFlags = seatEnabled;
                        // After the bottom seat, the rotation returns to the own slots, then left,
                        // then the view seat.
                        if (seatFlags[0]) {
                            cardDeal.startAnimation(cardAnims[animIndex]);
                        } else if (seatFlags[1]) {
                            cardDeal.startAnimation(setLeft);
                        } else if (seatFlags[2]) {
                            cardDeal.startAnimation(setView);
                        }
                    }
                } else {
                    cardIndex = 0;
                    if (cardDeal.getAnimation() != null) {
                        cardDeal.clearAnimation();
                    }
                }
            }
        });
        ((Animation) setView.getAnimations().get(2)).setAnimationListener(new Animation.AnimationListener() {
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
                nextTickId(Playing.this);
                if (!finished) {
                    if (cardIndex >= count) {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        cardDeal.setVisibility(View.GONE);
                        backIcon.setVisibility(View.GONE);
                        finished = true;
                        cardIndex = 0;
                    } else {
                        if (cardDeal.getAnimation() != null) {
                            cardDeal.clearAnimation();
                        }
                        boolean[] seatFlags = seatEnabled;
                        // After the view seat, the rotation goes to bottom, then own slots, then
                        // left.
                        if (seatFlags[3]) {
                            cardDeal.startAnimation(setBottom);
                        } else if (seatFlags[0]) {
                            cardDeal.startAnimation(cardAnims[animIndex]);
                        } else if (seatFlags[1]) {
                            cardDeal.startAnimation(setLeft);
                        }
                    }
                } else {
                    cardIndex = 0;
                    if (cardDeal.getAnimation() != null) {
                        cardDeal.clearAnimation();
                    }
                    cardDeal.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loops over the length of discardIcons but indexes backCards, so backCards must be at least
     * as long as discardIcons.
     */
    private void clearSlots() {
        for (int i = 0; i < this.discardIcons.length; i++) {
            // Resource id 0 removes the current image before the slot is hidden.
            this.backCards[i].setImageResource(0);
            this.backCards[i].setVisibility(View.GONE);
        }
    }

    private void beginRound(View target) {
        this.settings.animateView(target);
        for (ImageView slot : this.discardIcons) {
            slot.setVisibility(View.VISIBLE);
        }
        // Logs the round's noTrump flag and trump suit before the hand is built.
        StringBuilder sb = androidx.activity.c_2.b(">>>>>>>>>>>>>>>>>>>>>>>>>>??????     notrump::");
        sb.append(this.gameState.noTrump);
        sb.append("    ::");
        sb.append(this.gameState.trumpSuit);
        Logger.e(sb.toString());
        Objects.toString(this.cardCodes);
        this.deck.cards.toString();
        // Cards are appended to whatever deck.cards already holds, one Card per code in cardCodes
        // order. An empty cardCodes adds nothing.
        for (int i = 0; i < this.cardCodes.size(); i++) {
            this.deck.cards.add(new Card(this.cardCodes.get(i)));
        }
        this.deck.cards.toString();
        this.soundManager.playButtonSound();
        // The table is shown and isDirectPlay is cleared before the hand is shown, so the hand
        // display sees the round as not direct.
        showTableCards();
        this.isDirectPlay = false;
        try {
            showSelectedHand(1);
            // The follow-up runs 3500 ms later on a Handler created on the calling thread.
            new Handler().postDelayed(new PlayingAnimationRunnable(this, 2), 3500L);
            // bidText1 shows "1" only when not every player passed.
            if (!this.allPassed) {
                this.bidText1.setText("1");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
