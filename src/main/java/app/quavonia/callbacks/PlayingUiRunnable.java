package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;
import com.utils.MagicTextView;

/**
 * After a trick: the cards sweep to its winner, whose books beside its name go up by one; in a
 * team game the team's count (handCount) shows in the winner frame's counter of that team.
 */
public final class PlayingUiRunnable implements Runnable {
    public final Playing playing;
    public final int winnerSeat;
    public final int handCount;

    /**
     * winnerSeat must be 1 to 4; other values throw ArrayIndexOutOfBoundsException below.
     */
    public PlayingUiRunnable(Playing playing, int winnerSeat, int handCount) {
        this.playing = playing;
        this.winnerSeat = winnerSeat;
        this.handCount = handCount;
    }

    @Override
    public void run() {
        playing.animateWinner(winnerSeat);
        // Seat 1 is the own row; seat 3, for example, picks topTricksText.
        MagicTextView books = new MagicTextView[]{playing.ownTricksText, playing.leftTricksText,
                playing.topTricksText, playing.rightTricksText}[winnerSeat - 1];
        // The label must hold a plain integer, else parseInt throws.
        books.setText(String.valueOf(Integer.parseInt(books.getText().toString()) + 1));
        // Odd seats (1 and 3) use the red counter, even seats the green one.
        if (!playing.isSoloMode) {
            (winnerSeat % 2 == 1 ? playing.redDeckCounter : playing.greenDeckCounter).setText(String.valueOf(handCount));
        }
    }
}
