package com.selnozo.quavonia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.registry.CandidateSelector;
import app.sound.SoundManager;
import app.sound.SoundRunnable;
import app.quavonia.callbacks.PlayingCleanupRunnable;
import app.quavonia.callbacks.PlayingTaskRunnable;
import app.quavonia.callbacks.TileAnimationListener;
import app.quavonia.callbacks.TrumpSendRunnable;
import bidding.BidInfo;
import card.game.GameState;
import card.game.RoundState;
import com.utils.CircularImageView;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends BaseAd implements View.OnClickListener {
    public static Handler gameHandler;
    public static int leadingSeat;
    public static boolean seat3Bidding;
    public static boolean seat2Bidding;
    public static boolean seat4Bidding;
    public static int lastBidValue;
    public static int seat4LastBid;
    public ImageView bidArrow4;
    public ImageView hintIcon;
    public ImageView cardViewA;
    public ImageView cardViewB;
    public ImageView cardViewSeat2;
    public ImageView handIconD;
    public LinearLayout bottomBar;
    public ConstraintLayout resultLayout;
    public ImageView kittyIcon;
    public ImageView leftArrowIcon;
    public ImageView bottomIcon;
    public ImageView[] westCardViews;
    public CircularImageView avatarBottom;
    public MagicTextView leftScoreText;
    public TranslateAnimation slideAnimation;
    public SoundManager soundManager;
    public int currentTurn;
    public ImageView overlayIcon;
    public ConstraintLayout dealerPanel;
    public ConstraintLayout eastPanel;
    public ConstraintLayout kittyPanelEast;
    public MagicTextView ownBidTextInfo;
    public MagicTextView bidText3;
    public MagicTextView bidText1;
    public MagicTextView bidText4;
    public ImageView bidArrow3;
    public ImageView bidArrow1;
    public final String[] suitLabels = {"L", "K", "S", "F", "NT"};
    public final RotateAnimation spinAnimation = new RotateAnimation(-30.0F, 30.0F, 0.5F, 0.5F);
    public final boolean[] activeSeats = {true, true, true, true};
    public ArrayList<Integer> cardIndices = new ArrayList<>();
    public RoundState roundState;
    public GameState gameState;
    public CandidateSelector candidateSelector;
    public ImageView[] northCardViews;
    public String[] seatNames;
    public int[][] handCards;
    public ImageView[] playerIcons;
    public int[][] westCardLocations;
    public int[][] northCardLocations;
    public int[][] eastCardLocations;
    public boolean cardSelected;
    public boolean cardDragged;
    public ImageView[] eastCardViews;
    public int[][] southCardLocations;
    public float startX;
    public boolean isLocked;
    public int highestBid;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, BidInfo> bids;
    public int bidCount;
    public int turnCounter;
    public boolean dealPending;
    public boolean isGameEnded;
    public int lastCardId;
    public int flippedCardCount;
    public ImageView[] discardIcons;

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
                bids.put(seat2, roundState.computeBid(roundState.seat2Hand, highestBid));
                bids.get(seat2).forcedUp = false;
                // When bidCount matches this seat and all four entries say passed, a bid is forced
                // onto this seat so the round cannot end with nobody bidding. This test reads
                // seats 1, 3 and 4 without a null check, so it relies on their entries already
                // existing whenever bidCount is 2.
                if (bidCount == 2 && bids != null && bids.get(seat4).passed && bids.get(seat3).passed && bids.get(seat1).passed && bids.get(seat2).passed) {
                    forceBid(2);
                }
                int n = bids.get(seat2).amount;
                try {
                    if (bids != null && bids.get(seat1) != null) {
                        if (n > bids.get(seat1).amount) {
                            leadingSeat = 4;
                        }
                    } else if (n > 0) {
                        leadingSeat = 4;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    if (n > 0) {
                        leadingSeat = 4;
                    }
                }
                isLocked = bids.get(seat2).noTrump;
                showBidAmount(n);
                eastPanel.setVisibility(View.VISIBLE);
                seat2Bidding = false;
                lastBidValue = n;
                // Only a strictly higher bid takes over highestBid, trumpOrder and bidderSeat, so
                // a tie keeps the earlier bidder. Losing bids have their order cleared, so only
                // the winning bid's order survives. For example, with highestBid 7, a bid of 7
                // keeps the old bidder and its order becomes "".
                if (n > highestBid) {
                    highestBid = n;
                    roundState.trumpOrder = bids.get(seat2).order;
                    roundState.bidderSeat = 2;
                } else {
                    bids.get(seat2).order = "";
                }
                // A missing entry for the next seat means that seat has not bid yet. Having an
                // entry means the turn has already come round, so bidding is closed.
                if (!bids.containsKey(seat3) || bids.get(seat3) == null) {
                    highlightSeat(3);
                    try {
                        updateBidButtons(3);
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                } else {
                    // An empty trumpOrder at close means no bid ever beat highestBid. A bid is
                    // then forced on this seat before the result is shown.
                    if (roundState.trumpOrder.equals("")) {
                        forceBid(2);
                    }
                    showBidForSeat(roundState.bidderSeat);
                }
                if (bids.get(seat2).passed) {
                    bidText1.setText("Pass");
                    bidArrow1.setVisibility(View.GONE);
                } else {
                    if (n != 0) {
                        bidText1.setText("Bid " + n + " : ");
                    }
                    bidArrow1.setVisibility(View.VISIBLE);
                }
                Logger.log("NO TRUMP SELECTION  : " + roundState.trumpOrder + " ... " + roundState.trumpOrder.equals("order_no_trump"));
                // forcedUp is reset to false right after computeBid. It can only be true here if
                // forceBid set it. A forced bid always shows the up arrow and skips the no-trump
                // and order handling below.
                if (bids.get(seat2).forcedUp) {
                    bidArrow1.setImageResource(R.drawable.upsidearrow);
                    leftArrowIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow1.setVisibility(View.VISIBLE);
                    return;
                }
                // A no-trump bid hides the arrow. A bid amount of 0 leaves the earlier text in
                // place.
                if (bids.get(seat2).noTrump) {
                    bidArrow1.setImageResource(0);
                    bidArrow1.setVisibility(View.GONE);
                    if (n != 0) {
                        bidText1.setText("Bid " + n + " : (NT)");
                        return;
                    }
                    return;
                }
                String bidOrder = bids.get(seat2).order;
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
                    bidArrow1.setImageResource(R.drawable.upsidearrow);
                    leftArrowIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow1.setVisibility(View.VISIBLE);
                } else if (orderIndex == 1) {
                    bidArrow1.setImageResource(R.drawable.downsidearrow);
                    leftArrowIcon.setImageResource(R.drawable.downsidearrow);
                    bidArrow1.setVisibility(View.VISIBLE);
                } else {
                    bidArrow1.setImageResource(0);
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        } else if (player == 4) {
            try {
                seat4Bidding = true;
                bids.put(seat4, roundState.computeBid(roundState.seat4Hand, highestBid));
                bids.get(seat4).forcedUp = false;
                // This is the same all-passed test as for seat 2. Here the other seats' entries
                // are null-checked before their passed flags are read.
                if (bidCount == 4 && bids != null && bids.get(seat2) != null && bids.get(seat3) != null && bids.get(seat1) != null && bids != null && bids.get(seat2).passed && bids.get(seat3).passed && bids.get(seat1).passed && bids.get(seat4).passed) {
                    forceBid(4);
                }
                int n2 = bids.get(seat4).amount;
                isLocked = bids.get(seat4).noTrump;
                showBidAmount(n2);
                kittyPanelEast.setVisibility(View.VISIBLE);

                if (n2 > highestBid) {
                    highestBid = n2;
                    roundState.trumpOrder = bids.get(seat4).order;
                    roundState.bidderSeat = 4;
                } else {
                    bids.get(seat4).order = "";
                }
                seat4LastBid = n2;
                // Seat 4 passes the turn to seat 1. An existing seat 1 entry means the round has
                // come full circle.
                if (!bids.containsKey(seat1) || bids.get(seat1) == null) {
                    highlightSeat(1);
                    try {
                        updateBidButtons(1);
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                } else {
                    if (roundState.trumpOrder.equals("")) {
                        forceBid(4);
                    }
                    showBidForSeat(roundState.bidderSeat);
                }

                seat4Bidding = false;
                if (bids.get(seat4).passed) {
                    bidText4.setText("Pass");
                    bidArrow4.setVisibility(View.GONE);
                } else {
                    if (n2 != 0) {
                        bidText4.setText("Bid " + n2 + " : ");
                    }
                    bidArrow4.setVisibility(View.VISIBLE);
                }
                Logger.log("NO TRUMP SELECTION  : " + roundState.trumpOrder + " ... " + roundState.trumpOrder.equals("order_no_trump"));
                if (bids.get(seat4).forcedUp) {
                    bidArrow4.setImageResource(R.drawable.upsidearrow);
                    bottomIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow4.setVisibility(View.VISIBLE);
                    return;
                }
                if (bids.get(seat4).noTrump) {
                    bidArrow4.setImageResource(0);
                    bidArrow4.setVisibility(View.GONE);
                    if (n2 != 0) {
                        bidText4.setText("Bid " + n2 + " : (NT)");
                        return;
                    }
                    return;
                }
                String order = bids.get(seat4).order;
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
                    bidArrow4.setImageResource(R.drawable.upsidearrow);
                    bottomIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow4.setVisibility(View.VISIBLE);
                } else if (orderIndex == 1) {
                    bidArrow4.setImageResource(R.drawable.downsidearrow);
                    bottomIcon.setImageResource(R.drawable.downsidearrow);
                    bidArrow4.setVisibility(View.VISIBLE);
                } else {
                    bidArrow4.setImageResource(0);
                }
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        } else if (player == 3) {
            try {
                // The seat3Bidding flag is raised only while the own-bid text is not "Pass".
                if (!ownBidTextInfo.getText().equals("Pass")) {
                    seat3Bidding = true;
                }
                bids.put(seat3, roundState.computeBid(roundState.seat3Hand, highestBid));
                bids.get(seat3).forcedUp = false;
                // This is the all-passed test for seat 3. Like seat 2, it reads the other entries
                // without a null check.
                if (bidCount == 3 && bids != null && bids.get(seat4).passed && bids.get(seat2).passed && bids.get(seat1).passed && bids.get(seat3).passed) {
                    forceBid(3);
                }
                int n3 = bids.get(seat3).amount;
                isLocked = bids.get(seat3).noTrump;
                showBidAmount(n3);
                seat3Bidding = false;
                dealerPanel.setVisibility(View.VISIBLE);

                if (n3 > highestBid) {
                    highestBid = n3;
                    roundState.trumpOrder = bids.get(seat3).order;
                    roundState.bidderSeat = 3;
                } else {
                    bids.get(seat3).order = "";
                }

                // Seat 3 passes the turn to seat 4.
                if (!bids.containsKey(seat4) || bids.get(seat4) == null) {
                    try {
                        highlightSeat(4);
                        updateBidButtons(4);
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                } else {
                    if (roundState.trumpOrder.equals("")) {
                        forceBid(3);
                    }
                    showBidForSeat(roundState.bidderSeat);
                }
                if (bids.get(seat3).passed) {
                    bidText3.setText("Pass");
                    bidArrow3.setVisibility(View.GONE);
                } else {
                    if (n3 != 0) {
                        bidText3.setText("Bid " + n3 + " : ");
                    }
                    bidArrow3.setVisibility(View.VISIBLE);
                }
                Logger.log("NO TRUMP SELECTION  : " + roundState.trumpOrder + " ... " + roundState.trumpOrder.equals("order_no_trump"));
                if (bids.get(seat3).forcedUp) {
                    bidArrow3.setImageResource(R.drawable.upsidearrow);
                    kittyIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow3.setVisibility(View.VISIBLE);
                    return;
                }
                if (bids.get(seat3).noTrump) {
                    bidArrow3.setImageResource(0);
                    bidArrow3.setVisibility(View.GONE);
                    if (n3 != 0) {
                        bidText3.setText("Bid " + n3 + "(NT)");
                        return;
                    }
                    return;
                }
                // This branch repeats the forcedUp test made above. That earlier test returns, so
                // control only reaches here with forcedUp false.
                if (bids.get(seat3).forcedUp) {
                    bidArrow3.setImageResource(R.drawable.upsidearrow);
                    kittyIcon.setImageResource(R.drawable.upsidearrow);
                    bidArrow3.setVisibility(View.VISIBLE);
                } else {
                    if (bids.get(seat3).order.equals("order_up")) {
                        bidArrow3.setImageResource(R.drawable.upsidearrow);
                        kittyIcon.setImageResource(R.drawable.upsidearrow);
                        bidArrow3.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (bids.get(seat3).order.equals("order_down")) {
                        bidArrow3.setImageResource(R.drawable.downsidearrow);
                        kittyIcon.setImageResource(R.drawable.downsidearrow);
                        bidArrow3.setVisibility(View.VISIBLE);
                    } else {
                        bidArrow3.setImageResource(0);
                    }
                }

            } catch (Exception e10) {
                e10.printStackTrace();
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
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "rotationY", 90.0f);
        ofFloat.setDuration(200);
        ObjectAnimator ofInt = ObjectAnimator.ofInt(imageView, "visibility", 0);
        ofInt.setDuration(0);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView2, "rotationY", -90.0f);
        ofFloat2.setDuration(0);
        ObjectAnimator ofInt2 = ObjectAnimator.ofInt(imageView2, "visibility", 0);
        ofInt2.setDuration(0);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(imageView2, "rotationY", 0.0f);
        ofFloat3.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        // The order matters: the jump to -90 degrees must come between the two 200 ms turns, or
        // the card would swing back the way it came instead of finishing the turn.
        animatorSet.playSequentially(ofFloat, ofInt, ofFloat2, ofInt2, ofFloat3);
        animatorSet.start();
        // The listener is attached after start(). It still gets the end callback because the set
        // runs asynchronously on the UI thread.
        animatorSet.addListener(new TileAnimationListener(this, i));
    }

    /**
     * The four record methods fill an existing location array in place with the view's screen x
     * and y. Each target array must already be allocated with at least two elements.
     */
    private void recordWestLocation(int i) {
        westCardViews[i].getLocationOnScreen(westCardLocations[i]);
    }

    private void recordNorthLocation(int i) {
        northCardViews[i].getLocationOnScreen(northCardLocations[i]);
    }

    private void recordEastLocation(int i) {
        eastCardViews[i].getLocationOnScreen(eastCardLocations[i]);
    }

    private void recordSouthLocation(int i) {
        discardIcons[i].getLocationOnScreen(southCardLocations[i]);
    }

    public static ImageView[] discardIconsOf(Playing playing) {
        return playing.discardIcons;
    }

    /**
     * This is a post-increment, so it returns the count before adding one. The first call returns
     * 0, so successive calls give the indexes 0, 1, 2 and so on.
     */
    public static int nextFlipIndex(Playing playing) {
        return playing.flippedCardCount++;
    }

    /**
     * Picks the trump suit, copies it into both round and game state, and wraps it in JSON as
     * {"data":{"hukam":suit}}. It then schedules three delayed steps: cleanup at 2.5 s, task 6 on
     * gameHandler at 8 s, and the send at 8.5 s. The send therefore always runs half a second
     * after task 6 is posted to run.
     */
    public static void announceTrump(final Playing playing, int i) {
        playing.roundState.trumpSuit = playing.pickTrump(0);
        playing.gameState.trumpSuit = playing.roundState.trumpSuit;
        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("hukam", playing.roundState.trumpSuit);
            jSONObject.put("data", jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON throws, jSONObject stays null and toString() throws here. Only the
        // put calls are guarded.
        final String jSONObject3 = jSONObject.toString();
        // gameHandler is static and created lazily. It must exist before the 8 s task is posted to
        // it.
        if (gameHandler == null) {
            playing.initHandler();
        }
        // The cleanup and send steps use fresh Handlers bound to the calling thread's Looper. This
        // call therefore has to run on a thread that has one, such as the UI thread.
        new Handler().postDelayed(new PlayingCleanupRunnable(playing, 8), 2500L);
        gameHandler.postDelayed(new PlayingTaskRunnable(playing, 6), 8000L);
        new Handler().postDelayed(new TrumpSendRunnable(playing, jSONObject3, i), 8500L);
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
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Tapping a card works in two steps. The first tap on a card selects it and recolours the
     * hand, and clears dealPending. A second tap on the same card plays it, unless dealPending is
     * set.
     */
    public static void onCardTapped(Playing playing, int i) {
        if (playing.lastCardId == i) {
            if (playing.dealPending) {
                return;
            }
            // The flags are cleared before playCard, so the play starts with no selection or drag
            // recorded.
            playing.isGameEnded = true;
            playing.cardSelected = false;
            playing.cardDragged = false;
            playing.playCard(i);
            playing.soundManager.playCardSound();
            return;
        }
        playing.dealPending = false;
        playing.lastCardId = i;
        playing.updateCardColors(i);
    }
}
