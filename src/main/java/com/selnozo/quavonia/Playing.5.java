package com.selnozo.quavonia;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import callbacks.BetTextLayoutListener;
import callbacks.OverlayLayoutListener;
import app.quavonia.callbacks.PlayingMessageCallback;
import app.quavonia.callbacks.PlayingSetupRunnable;
import card.game.Card;
import card.game.GameState;
import card.game.RoundState;
import com.utils.MagicTextView;
import app.sound.QuavoniaHelper;
import java.util.ArrayList;
import java.util.List;
import logging.Logger;
import ranking.CardRanker;

public class Playing extends BaseAd implements View.OnClickListener {

    public static Handler delayHandler;
    public static int currentSeat;
    public FrameLayout animOverlay;
    public LinearLayout bottomLayout;
    public MagicTextView opponentScoreText;
    public LinearLayout rightLayout;
    public ImageView frontIcon;
    public TextView infoText;
    public ImageView hintIcon;
    public MagicTextView pointsText;
    public ImageView cardViewA;
    public ImageView cardViewB;
    public ImageView cardViewC;
    public ImageView cardViewD;
    public LinearLayout bottomBar;
    public ImageView[] cardViews2;
    public TranslateAnimation slideAnimation;
    public ConstraintLayout bottomPanel;
    public ImageView nextButton;
    public int bidRounds;
    public ImageView goldIcon;
    public MagicTextView resultText;
    public MagicTextView cardCountText;
    public int lastBid;
    public MagicTextView betText;
    public MagicTextView actionButton;
    public MagicTextView scoreText;

    public QuavoniaHelper settings = QuavoniaHelper.getInstance();
    public RoundState gameState;
    public GameState deck;
    public CardRanker adHelper2;
    public ImageView[] cardViews;
    public int[] bidArray;
    public int[][] cardPositions;
    public ImageView[] backCards;
    public boolean animating2;
    public ImageView[] bottomCardViews;
    public int[] cardOffsets;
    public float startX, startY;
    public int highestBid;
    public int bidCount3;
    public int bottomOffset;
    public ImageView[] discardIcons;

    /**
     * Returns true when the hand should end. In each ending branch the scoreboard is notified and
     * both buttons are disabled. Team seats are 1 with 3 and 2 with 4. bidCount3 and bottomOffset
     * are the books counted for those teams.
     */
    public final boolean isRoundOver() {
        if (this.settings.lastMessage.equals("bidwhist_mode")) {

            // This branch is for currentSeat 2 or 4; the else branch is for seats 1 and 3. Any
            // other seat skips both and falls through to the hand-empty check.
            if (!(currentSeat == 1) && !(currentSeat == 3)) {

                if (((currentSeat == 2) || (currentSeat == 4))) {
                    // A team needs highestBid + 6 books out of 13. For example, with highestBid 4
                    // they need 10, so the other team winning 4 books (more than 13 - 10 = 3)
                    // makes the bid impossible.
                    if (bottomOffset >= highestBid + 6 && gameState.player2Cards.size() == 0 && gameState.player4Cards.size() == 0) {
                        notifyScoreBoard();
                        actionButton.setEnabled(false);
                        nextButton.setEnabled(false);

                        return true;
                    } else if (bidCount3 > 13 - (highestBid + 6))

                    {
                        notifyScoreBoard();
                        actionButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        resultText.setText(" Your team made " + bidCount3 + " book(s)\n Opponents lose! ");
                        return true;
                    }

                }
            } else {
                if (bidCount3 >= highestBid + 6 && gameState.player1Cards.size() == 0 && gameState.player3Cards.size() == 0) {
                    resultText.setText(" Your team made \n" + bidCount3 +
                            " book(s) Opponents lose! ");
                    notifyScoreBoard();
                    actionButton.setEnabled(false);
                    nextButton.setEnabled(false);

                    return true;
                } else if (bottomOffset > 13 - (highestBid + 6)) {

                    resultText.setText("You lost, bid cannot be obtained!\nOpponents made "
                            + bottomOffset + " book(s)\n");
                    notifyScoreBoard();
                    actionButton.setEnabled(false);
                    nextButton.setEnabled(false);

                    return true;
                }
            }
        } else if (bottomOffset >= 6 && bidCount3 >= 1 && gameState.player2Cards.size() == 0 && gameState.player4Cards.size() == 0) {
            notifyScoreBoard();
            actionButton.setEnabled(false);
            nextButton.setEnabled(false);
            return true;
        } else if (bidCount3 > 6 && bottomOffset >= 1 && gameState.player2Cards.size() == 0 && gameState.player4Cards.size() == 0) {
            notifyScoreBoard();
            actionButton.setEnabled(false);
            nextButton.setEnabled(false);
            return true;
        }
        // When no branch above matched, the hand ends once player 1 has no cards left. This path
        // notifies the scoreboard but leaves the buttons enabled.
        if (gameState.player1Cards.size() > 0) {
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

        for (int i = 0; i < this.gameState.trickCards.size(); i++) {
            this.gameState.allPlayedCards.add(this.gameState.trickCards.get(i));

            // Adds one new Card per trick position, built from the code at that same index of
            // deck.cardCodes, so cardCodes needs at least as many entries as the trick.
            this.deck.cards.add(new Card(this.deck.cardCodes.get(i)));
        }
        // "N" stays the winner only if no candidate is picked. Then nothing is removed from
        // losingCards and every position test below fails.
        String winningCard = "N";
        List<String> candidates = new ArrayList<>();
        int highRank;
        // Seat 2 is the fallback. Each branch below assigns seats only to the other trick
        // positions and lets this value cover the remaining one.
        int winnerSeat = 2;
        if (!this.settings.lastMessage.equals("bidwhist_mode")) {

            for (int i = 0; i < this.gameState.trickCards.size(); i++) {
                if (this.gameState.trickCards.get(i).contains(suit)) {
                    candidates.add(this.gameState.trickCards.get(i));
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

            for (int i = 0; i < this.gameState.trickCards.size(); i++) {
                // In bid quavonia any card containing "J" can win, whatever the led suit.
                if ((this.gameState.trickCards.get(i).contains(suit)) || (this.gameState.trickCards.get(i).contains("J"))) {
                    candidates.add(this.gameState.trickCards.get(i));
                }
            }

            highRank = parseCardIndex(candidates.get(0));
            if (this.gameState.bidOrder.equals("order_up")) {
                for (int i = 0; i < candidates.size(); i++) {
                    if (parseCardIndex(candidates.get(i)) >= highRank) {
                        highRank = parseCardIndex(candidates.get(i));
                        winningCard = candidates.get(i);
                    }
                }
            } else if (this.gameState.bidOrder.equals("order_down")) {
                // J-16 beats the trick only when hasRank finds a rank "14" card among trickCards
                // and referenceCards. J-15 is checked second, so J-16 takes priority when both
                // conditions hold.
                if (this.gameState.containsCard(this.gameState.trickCards, "J-16")
                        && this.gameState.hasRank(this.gameState.trickCards, this.gameState.referenceCards, "14")) {
                    winningCard = this.gameState.findCard(this.gameState.trickCards, "J", "16");
                } else if (this.gameState.containsCard(this.gameState.trickCards, "J-15")
                        && this.gameState.hasRank(this.gameState.trickCards, this.gameState.referenceCards, "14")) {
                    winningCard = this.gameState.findCard(this.gameState.trickCards, "J", "15");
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

                    for (int i = 0; i < this.gameState.trickCards.size(); i++) {
                        if (this.gameState.trickCards.get(i).contains("J")) {
                            jokerCount++;
                        }
                    }
                    // With both jokers in the trick, J-16 overrides whatever the loop above chose.
                    if (jokerCount == 2) {
                        for (int i = 0; i < this.gameState.trickCards.size(); i++) {
                            if (this.gameState.trickCards.get(i).contains("J-16")) {
                                winningCard = this.gameState.trickCards.get(i);
                            }
                        }
                    }
                }
            } else {

                if (this.gameState.bidOrder.equals("order_no_trump")) {
                    // When the trick holds a joker, the suit becomes the text before "-" of the
                    // first card without "J". If every card is a joker, the passed suit stays. The
                    // candidates are then rebuilt from that suit alone.
                    if (this.gameState.containsCard(this.gameState.trickCards, "J")) {
                        // With no trump, the suit of the first non-joker card leads
                        int i = 0;
                        while (true) {
                            if (i >= this.gameState.trickCards.size()) {
                                break;
                            }
                            if (!this.gameState.trickCards.get(i).contains("J")) {
                                suit = this.gameState.trickCards.get(i).split("-")[0];
                                break;
                            }
                            i++;
                        }
                        candidates.clear();
                        for (i = 0; i < this.gameState.trickCards.size(); i++) {
                            if (this.gameState.trickCards.get(i).contains(suit)) {
                                candidates.add(this.gameState.trickCards.get(i));
                            }
                        }
                    }
                    if (this.gameState.noTrumpOrder.equals("order_up")) {
                        if (this.gameState.trickCards.get(0).contains("J")) {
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
                    } else if (this.gameState.noTrumpOrder.equals("order_down")) {
                        if (this.gameState.trickCards.get(0).contains("J")) {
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
        if (this.gameState.losingCards.size() == 0) {
            for (int i = 0; i < gameState.trickCards.size(); i++) {
                Logger.log(">>>>>>>  HighCardIndex.....in loop...111...of uttercards..= ");
                this.gameState.losingCards.add(this.gameState.trickCards.get(i));
            }
        }

        for (int i = 0; i < this.gameState.trickCards.size(); i++) {
            Logger.log(">>>>>>>  HighCardIndex.....in loop...222...of uttercards..= ");

            // Grows losingCards back to four entries after the previous trick's winner was
            // removed, so the set(i) below stays in range. With a four-card trick: 3 entries, add
            // makes 4, and then set replaces the same slot.
            if (this.gameState.losingCards.size() == 3) {
                this.gameState.losingCards.add(this.gameState.trickCards.get(i));
            }
            this.gameState.losingCards.set(i, this.gameState.trickCards.get(i));
        }


        Logger.log(">>>>>>>  HighCardIndex.....after ,,,,editing uttrcard 2..= ");
        Logger.log(">>>>>>>  HighCardIndex.....before remoiving....uttarcards.size =" + this.gameState.losingCards.size() + " and that array = "
                + this.gameState.losingCards);

        // Removes only the first matching entry, leaving the trick's non-winning cards.
        this.gameState.losingCards.remove(winningCard);

        Logger.log(">>>>>>>  HighCardIndex.....after remoiving....uttarcards.size =" + this.gameState.losingCards.size() + " and that array = "
                + this.gameState.losingCards);

        Logger.log("...WW WINNING CARD>>>>>>.::winning card is .... " + winningCard);
        // Map the winning card's position in the trick to a seat, relative to the lead seat
        if (this.gameState.leadSeat == 1) {

            if (!this.gameState.trickCards.get(1).equals(winningCard)) {
                if (this.gameState.trickCards.get(2).equals(winningCard)) {
                    winnerSeat = 3;
                } else if (this.gameState.trickCards.get(3).equals(winningCard)) {
                    winnerSeat = 4;
                } else {
                    winnerSeat = 1;
                }
            }
            Logger.log(">>>>>>>  HighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 1111   " + winnerSeat);

        } else if (this.gameState.leadSeat == 2) {

            if (this.gameState.trickCards.get(1).equals(winningCard)) {
                winnerSeat = 3;
            } else if (this.gameState.trickCards.get(2).equals(winningCard)) {
                winnerSeat = 4;
            } else if (!this.gameState.trickCards.get(0).equals(winningCard)) {
                winnerSeat = 1;
            }
            Logger.log(">>>>>>>  HighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 22   " + winnerSeat);
        } else if (this.gameState.leadSeat == 3) {

            if (this.gameState.trickCards.get(1).equals(winningCard)) {
                winnerSeat = 4;
            } else if (!this.gameState.trickCards.get(3).equals(winningCard)) {
                if (this.gameState.trickCards.get(0).equals(winningCard)) {
                    winnerSeat = 3;
                } else {
                    winnerSeat = 1;
                }
            }
            Logger.log(">>>>>>>  HighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 333   " + winnerSeat);
        } else {
            // Any leadSeat outside 1 to 4 returns seat 1 without mapping.
            if (this.gameState.leadSeat != 4) {
                return 1;
            }

            if (!this.gameState.trickCards.get(2).equals(winningCard)) {
                if (this.gameState.trickCards.get(3).equals(winningCard)) {
                    winnerSeat = 3;
                } else if (this.gameState.trickCards.get(0).equals(winningCard)) {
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
            for (int i = 0; i < this.gameState.player1Cards.size(); i++) {
                if (this.gameState.player1Cards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (player == 2) {
            for (int i = 0; i < this.gameState.player2Cards.size(); i++) {
                if (this.gameState.player2Cards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (player == 3) {
            for (int i = 0; i < this.gameState.player3Cards.size(); i++) {
                if (this.gameState.player3Cards.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (player == 4) {
            for (int i = 0; i < this.gameState.player4Cards.size(); i++) {
                if (this.gameState.player4Cards.get(i).contains(suit)) {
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
     * cardViews, bottomCardViews and discardIcons must be at least as long as cardViews2. These
     * listeners are not removed here, so they run on every global layout pass.
     */
    public final void registerLayoutListeners() {
        for (int i = 0; i < cardViews2.length; i++) {
            final int index = i;
            cardViews2[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordWestLocation(index));
            cardViews[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordNorthLocation(index));
            bottomCardViews[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordEastLocation(index));
            discardIcons[index].getViewTreeObserver().addOnGlobalLayoutListener(() -> recordSouthLocation(index));
        }
        betText.getViewTreeObserver().addOnGlobalLayoutListener(new BetTextLayoutListener(this));
        animOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new OverlayLayoutListener(this));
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
}
