/*
 * Plays the scratch-card mini game, opened through the dashboard and the mini-games screen, on
 * real screens. Each play costs coins. The card chosen decides the outcome: a winning card opens
 * ScratchWon, whose collect button adds the revealed amount to the chips once, while the losing
 * card pays nothing. With too few coins, an alert appears instead and leads to the Store.
 */
package com.selnozo.quavonia;

import static com.selnozo.quavonia.Screens.dialogText;
import static com.selnozo.quavonia.Screens.follow;
import static com.selnozo.quavonia.Screens.fromDashBoard;
import static com.selnozo.quavonia.Screens.later;
import static com.selnozo.quavonia.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScratchTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {
    /**
     * The losing card's text, one word per line as shown on the card.
     */
    static final String LOSS = "Better\nLuck\nNext\nTime";

    static ScratchCard open() {
        MiniGames miniGames = fromDashBoard(R.id.minigamesbtn, MiniGames.class);
        miniGames.findViewById(R.id.scratchcardbtn).performClick();
        return follow(miniGames, ScratchCard.class);
    }

    /** Plays for 2 coins, scratches the first card that is (or is not) the losing one. */
    static ScratchWon playAndScratch(ScratchCard scratchCard, boolean losing) {
        // Starts a game, then waits 1.5 s before the coin balance is checked.
        scratchCard.findViewById(R.id.scratchcardbtn).performClick();
        later(1500);
        assertEquals(8, PreferenceManager.getCoins());
        for (ScratchTextView card : scratchCard.scratchViews) {
            // Comparing the two booleans picks a losing card when losing is true and a winning one
            // otherwise; the break scratches only the first match.
            if (LOSS.equals(card.getText().toString()) == losing) {
                long t = SystemClock.uptimeMillis();
                // A down at (5,5) and an up at (60,60) make one scratch stroke across the card.
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 60, 0));
                break;
            }
        }
        return follow(scratchCard, ScratchWon.class);
    }

    @Test
    public void aWinningCardIsCollectedAsChipsThenTheCardsStartAfresh() {
        ScratchCard scratchCard = open();
        ScratchWon won = playAndScratch(scratchCard, false);
        // The amount revealed on the winning card is a plain number, and it is also shown as
        // ScratchWon's message.
        long amount = Long.parseLong(scratchCard.revealedText);
        assertEquals(scratchCard.revealedText, ((TextView) won.findViewById(R.id.message)).getText().toString());
        // a second tap on collect pays nothing more
        tap(won.findViewById(R.id.coincollectbtn));
        tap(won.findViewById(R.id.coincollectbtn));
        assertEquals(5000 + amount, PreferenceManager.getChips());
        // After 2.5 s the win screen closes, and the card screen restarts itself as a new
        // ScratchCard and finishes.
        later(2500);
        assertTrue(won.isFinishing());
        follow(scratchCard, ScratchCard.class);
        assertTrue(scratchCard.isFinishing());
    }

    @Test
    public void theLosingCardSaysBetterLuckAndPaysNothing() {
        ScratchWon won = playAndScratch(open(), true);
        assertEquals("Better Luck Next Time", ((TextView) won.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, won.findViewById(R.id.coincollectbtn).getVisibility());
        assertEquals(5000, PreferenceManager.getChips());
    }

    @Test
    public void outOfCoinsTheAlertLeadsToTheStore() {
        // Initialised first so that the coin balance below is written to the app's stored
        // preferences.
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        // a game costs 2 coins, so 1 is not enough
        PreferenceManager.setCoins(1);
        ScratchCard scratchCard = open();
        scratchCard.findViewById(R.id.scratchcardbtn).performClick();
        assertEquals("Out of Coins", dialogText(R.id.title));
        later(1500);
        // The failed play must not have charged anything.
        assertEquals(1, PreferenceManager.getCoins());
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        follow(scratchCard, Store.class);
    }
}
