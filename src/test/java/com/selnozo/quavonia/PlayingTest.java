/*
 * Plays whole games of the card screen against its three bots, starting Playing from the intent a
 * DashBoard table button fires. Robolectric's main looper is the clock: later() advances it, and
 * waitUntil only waits. playUntil alternates half-second steps with act(), which answers whichever
 * player prompt is open: bid, trump, kitty lay-away or a normal turn. The tests read Playing's
 * fields and RoundState directly and decode the Gson payloads passed to ScoreBoard, Winner and
 * WinnerSolo.
 */
package com.selnozo.quavonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import card.game.RoundState;
import model.BidInfo;
import model.RoundResult;
import model.UserState;

/** A game against the three bots, from DashBoard's table buttons through the real classes. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    // One game at a time, as in the app: the shared round starts empty
    @Before
    public void emptyRound() {
        // RoundState.instance survives between tests, so the player's hand, the trick and the turn
        // and lead markers are reset; the bot hands are not touched here.
        RoundState round = RoundState.instance;
        if (round != null) {
            round.playerCards.clear();
            round.trickCards.clear();
            round.turn = 0;
            round.leadSeat = 0;
        }
    }

    // Waits, without playing, until the condition holds
    static void waitUntil(BooleanSupplier done) {
        // At most 200 steps of 100 ms, 20 simulated seconds; the assert afterwards turns a timeout
        // into a failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) later(100);
        assertTrue(done.getAsBoolean());
    }

    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Playing as DashBoard's table button starts it
    static Playing start(int button) {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        // 1.5 s passes before the click, which clears the screens' one-second tap guard.
        later(1500);
        dashBoard.findViewById(button).performClick();
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        // Built from the button's intent, so the table's extras, such as the solo flag, reach
        // Playing.
        return Robolectric.buildActivity(Playing.class, intent).setup().get();
    }

    // The player's part: bid 7 uptown, name spades, lay the kitty away, play the first card allowed
    static void act(Playing p) {
        if (p.bidDialog.isShowing()) {
            // The last bid button gives 7, the amount the bidding test later reads as highestBid;
            // 7 uptown is a bid no bot tops.
            p.bidButtons[p.bidButtons.length - 1].performClick();
            p.uptownButton.performClick();
            p.bidButton.performClick();
        } else if (p.trumpDialog.isShowing()) {
            p.trumpDialog.findViewById(R.id.btnTrumpS).performClick();
        } else if (p.isDirectPlay) {
            // In the lay-away phase Confirm is pressed once it is enabled. Until then, the first
            // kitty slot still holding a card is tapped, one per step.
            if (p.confirmButton.isEnabled()) {
                p.confirmButton.performClick();
            } else {
                for (int i = 0; i < 6; i++) {
                    if (p.kittyCards[i] != null) {
                        p.bottomCardViews[i].performClick();
                        break;
                    }
                }
            }
        } else if (p.canPlay && p.isMyTurn) {
            // Two clicks on a card make a play here. A card the screen refuses leaves
            // hasPlayedCard false, and the next card is tried.
            for (int i = 0; i < p.roundState.playerCards.size() && !p.hasPlayedCard; i++) {
                p.cardViews[i].performClick();
                p.cardViews[i].performClick();
            }
        }
    }

    // Plays on, half a second at a time, until the condition holds
    static void playUntil(Playing p, BooleanSupplier done) {
        // At most 400 steps of 500 ms, 200 simulated seconds, before the assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            later(500);
            act(p);
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent started(Playing p, Class<?> screen) {
        // peek leaves the intent queued, so the test can read it again or consume it later.
        Intent next = shadowOf(p).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName()) ? next : null;
    }

    static ArrayList<String> hand(Playing p, int seat) {
        // Seat 1 is the player, and seats 2 to 4 are the bots.
        return seat == 1 ? p.roundState.playerCards : seat == 2 ? p.roundState.seat2Cards : seat == 3 ? p.roundState.seat3Cards : p.roundState.seat4Cards;
    }

    @Test
    public void bidWhistDealsTwelveEachAndAKittyOfSix() {
        Playing p = start(R.id.playnow);
        later(2500);
        HashSet<String> cards = new HashSet<>();
        for (int seat = 1; seat <= 4; seat++) {
            assertEquals(12, hand(p, seat).size());
            cards.addAll(hand(p, seat));
        }
        for (String card : p.kittyCards) cards.add(card);
        // 4 × 12 + 6 = 54 distinct cards; any duplicate dealt would shrink the set below that.
        assertEquals(54, cards.size());
    }

    @Test
    public void whistDealsThirteenEachAndNamesATrump() {
        Playing p = start(R.id.quavonia);
        later(2500);
        HashSet<String> cards = new HashSet<>();
        for (int seat = 1; seat <= 4; seat++) cards.addAll(hand(p, seat));
        // 4 × 13 = 52 distinct cards, with no kitty in this mode.
        assertEquals(52, cards.size());
        playUntil(p, () -> p.roundState.trickCards.size() > 0);
        // trumpSuit is read only after the first card is down, by which point it has been named.
        assertTrue("LKSFNT".contains(p.roundState.trumpSuit));
    }

    @Test
    public void botsBidInTurnAndTheBidClosesOnTheHighest() {
        Playing p = start(R.id.playnow);
        // Four bid records and a winning seat mean the bidding has closed.
        playUntil(p, () -> p.bidRecords.size() == 4 && p.roundState.bidWinnerSeat != 0);
        // the player bid 7 uptown, which no bot can top
        assertEquals(7, p.highestBid);
        assertEquals(1, p.roundState.bidWinnerSeat);
        for (int seat = 2; seat <= 4; seat++) {
            // Each bot either passed or bid at least 3.
            assertTrue(p.bidRecords.get(seat).passed || p.bidRecords.get(seat).amount >= 3);
        }
    }

    @Test
    public void sevenNoTrumpClosesTheBiddingAtOnce() {
        Playing p = start(R.id.playnow);
        waitUntil(() -> p.bidDialog.isShowing());
        // The last bid button with no trump makes 7 no trump.
        p.bidButtons[p.bidButtons.length - 1].performClick();
        p.noTrumpButton.performClick();
        p.bidButton.performClick();
        // The count is taken right after the bid, so any bot bid in the next 3 s would show up as
        // growth.
        int bids = p.bidRecords.size();
        later(3000);
        // no bot bid after it; the player picks uptown or downtown for the no-trump hand
        assertEquals(bids, p.bidRecords.size());
        assertTrue(p.rankDialog.isShowing());
        assertEquals("N", p.roundState.trumpSuit);
        p.uptownOption.performClick();
        // Uptown is kept as pendingOrder, and play moves to the lay-away phase.
        assertEquals("order_up", p.roundState.pendingOrder);
        assertTrue(p.isDirectPlay);
    }

    @Test
    public void whenAllPassABidIsForced() {
        Playing p = start(R.id.playnow);
        waitUntil(() -> p.roundState.playerCards.size() == 12);
        // hands of middle cards: every bot passes
        for (int seat = 2; seat <= 4; seat++) {
            hand(p, seat).clear();
            // Ranks 5 to 10 in two suits give each bot 6 × 2 = 12 cards.
            for (int rank = 5; rank <= 10; rank++) {
                hand(p, seat).add("S-" + rank + "-0");
                hand(p, seat).add("F-" + rank + "-0");
            }
        }
        for (int i = 0; i < 400 && !p.bidDialog.isShowing(); i++) later(100);
        if (p.bidRecords.size() == 3) {
            // the player bids last and may not pass
            assertFalse(p.passButton.isEnabled());
        } else {
            // Otherwise the player passes too, and the dealer is then made to take the bid at 3
            // uptown.
            p.passButton.performClick();
            for (int i = 0; i < 100 && p.roundState.bidWinnerSeat == 0; i++) later(100);
            assertEquals(3, p.highestBid);
            assertEquals(p.dealerSeat, p.roundState.bidWinnerSeat);
            assertEquals("order_up", p.roundState.bidOrder);
        }
    }

    @Test
    public void aBidStillDueIsDroppedWhenTheTableCloses() {
        Playing p = start(R.id.playnow);
        waitUntil(() -> p.bidDialog.isShowing());
        BidInfo seat2 = p.bidRecords.get(2);
        // seat 2's bid is due in 1.5 s, and the table closes before it
        p.updateBidButtons(2);
        p.finish();
        later(2000);
        // The same record object remains for seat 2, so the queued bid never replaced it after
        // finish().
        assertSame(seat2, p.bidRecords.get(2));
    }

    @Test
    public void theBidWinnerNamesTrumpAndLaysSixAway() {
        Playing p = start(R.id.playnow);
        waitUntil(() -> p.bidDialog.isShowing());
        // The first act bids 7 uptown and wins the bid; after the trump dialog opens, the second
        // act names trump.
        act(p);
        waitUntil(() -> p.trumpDialog.isShowing());
        act(p);
        // the spade button names K, the spade code
        assertEquals("K", p.roundState.trumpSuit);
        assertEquals("K", p.botGameState.trumpSuit);
        playUntil(p, () -> !p.isDirectPlay);
        assertEquals(12, p.roundState.playerCards.size());
        // After lay-away the player is back to 12 cards, and the six laid-away cards sit in
        // botGameState.cards.
        assertEquals(6, p.botGameState.cards.size());
        // The bid winner, seat 1, leads the first trick.
        assertEquals(1, p.roundState.leadSeat);
    }

    @Test
    public void eachFollowsSuitWhenItCanAndTheWinnerLeads() {
        Playing p = start(R.id.quavonia);
        waitUntil(() -> p.roundState.playerCards.size() == 13);
        // Waits for a trick boundary, with the trick empty and turn and lead set, so the next
        // trick is watched from its first card.
        playUntil(p, () -> p.roundState.turn != 0 && p.roundState.trickCards.isEmpty() && p.roundState.leadSeat != 0);
        int lead = p.roundState.leadSeat;
        List<List<String>> hands = new ArrayList<>();
        // The hands are copied before the trick, so each seat's holdings at the moment it played
        // can be checked.
        for (int seat = 1; seat <= 4; seat++) hands.add(new ArrayList<>(hand(p, seat)));
        playUntil(p, () -> p.roundState.trickCards.size() == 4);
        List<String> trick = new ArrayList<>(p.roundState.trickCards);
        String led = trick.get(0).split("-")[0];
        String trump = p.roundState.trumpSuit;
        int best = 0;
        for (int i = 1; i < 4; i++) {
            String suit = trick.get(i).split("-")[0];
            // Seat of the i-th card counted from the lead, wrapping 4 to 1; e.g. lead 3 and i = 2
            // give (3 + 2 - 1) % 4 + 1 = 1.
            int seat = (lead + i - 1) % 4 + 1;
            if (!suit.equals(led)) {
                // A seat that did not follow must have held no card of the led suit.
                for (String card : hands.get(seat - 1)) assertFalse(card.startsWith(led + "-"));
            }
            String bestSuit = trick.get(best).split("-")[0];
            int rank = Integer.parseInt(trick.get(i).split("-")[1]);
            int bestRank = Integer.parseInt(trick.get(best).split("-")[1]);
            // A card takes the lead by outranking the current best in its suit, or by being trump
            // when the best is another suit.
            if (suit.equals(bestSuit) ? rank > bestRank : suit.equals(trump)) best = i;
        }
        int winner = (lead + best - 1) % 4 + 1;
        playUntil(p, () -> p.roundState.trickCards.isEmpty());
        // Once the trick clears, the turn passes to the computed winner, who then leads the next
        // trick.
        assertEquals(winner, p.roundState.turn);
        playUntil(p, () -> p.roundState.trickCards.size() == 1);
        assertEquals(winner, p.roundState.leadSeat);
    }

    @Test
    public void aRoundEndsIntoScoreBoardAndTheNextRoundIsDealt() {
        Playing p = start(R.id.playnow);
        // A high points target keeps the first round from ending the game, so ScoreBoard follows
        // instead of Winner.
        p.gameSettings.points = 100;
        playUntil(p, () -> started(p, ScoreBoard.class) != null);
        Intent intent = started(p, ScoreBoard.class);
        assertFalse(Playing.roundOver);
        List<RoundResult> rounds = new Gson().fromJson(intent.getStringExtra("DATA"), new TypeToken<List<RoundResult>>() {
        }.getType());
        assertEquals(1, rounds.size());
        assertTrue(rounds.get(0).teamOneScore != 0 || rounds.get(0).teamTwoScore != 0);
        // Bid team 1 holds the bid, because act has the player win it with 7.
        assertEquals(1, rounds.get(0).bidTeam);
        // getNextStartedActivity consumes the intent peeked earlier and builds the scoreboard from
        // it.
        ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class, shadowOf(p).getNextStartedActivity()).setup().get();
        // 2 s pass before Continue is tapped, clearing the screen's tap guard.
        later(2000);
        board.findViewById(R.id.scoreboardcontinuebtn).performClick();
        playUntil(p, () -> p.roundNumber == 2 && p.roundState.playerCards.size() == 12);
        assertTrue(Playing.roundOver);
    }

    @Test
    public void aTeamGameEndsIntoWinnerWithTheChipsSettled() {
        Playing p = start(R.id.playnow);
        // Expected chips are the stake deducted at the start, plus the table prize only if the
        // winner data marks the player's team as "mine".
        long chips = PreferenceManager.getChips() - Playing.tableBet;
        // A target of 1 point lets the first round end the game.
        p.gameSettings.points = 1;
        playUntil(p, () -> started(p, Winner.class) != null);
        String data = started(p, Winner.class).getStringExtra("DATA");
        assertTrue(data.contains("winnerGroup"));
        long prize = data.contains("\"mine\"") ? p.gameSettings.prize : 0;
        assertEquals(chips + prize, PreferenceManager.getChips());
    }

    @Test
    public void aSoloGameEndsIntoWinnerSoloWithTheCoinsSettled() {
        Playing p = start(R.id.solobidwhist);
        // Coins are read after the game starts; the player's entry's bonus is the only amount
        // expected to be added.
        long coins = PreferenceManager.getCoins();
        p.gameSettings.points = 1;
        playUntil(p, () -> started(p, WinnerSolo.class) != null);
        List<UserState> players = new Gson().fromJson(started(p, WinnerSolo.class).getStringExtra("WINNER_INFO"), new TypeToken<List<UserState>>() {
        }.getType());
        assertEquals(4, players.size());
        // The first entry is the rank-1 player.
        assertEquals(1, players.get(0).rank);
        for (UserState player : players) {
            if (player.seatId == 1) assertEquals(coins + player.bonus, PreferenceManager.getCoins());
        }
    }
}
