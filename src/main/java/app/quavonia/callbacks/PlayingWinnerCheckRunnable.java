package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

import java.util.Objects;

import logging.Logger;

/**
 * Runs after a card is played by the seat in index: it either settles a full trick or moves play
 * to the next seat.
 */
public final class PlayingWinnerCheckRunnable implements Runnable {
    public final int index;

    public final Playing playing;

    public PlayingWinnerCheckRunnable(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Playing playing2 = this.playing;
        int i = this.index;
        Objects.requireNonNull(playing2);
        try {
            Logger.log(">>>>>>  in handlerprofile checking is last turn....= LastTurn() = " + (playing2.roundState.trickCards.size() == 4));
            // Four cards complete a trick.
            if (playing2.roundState.trickCards.size() == 4) {
                playing2.highlightSeat(0);
                int winnerSeat = playing2.findTrumpIndex();
                Logger.log(">>>>>> WINNER USER :: " + winnerSeat);
                playing2.onTrickComplete(i);
                if (!playing2.isFinishing()) {
                    playing2.sendWinnerRound(winnerSeat);
                }
                // The trick winner leads next.
                playing2.roundState.turn = winnerSeat;
            } else if (!playing2.isFinishing()) {
                // Play order is 1 to 2, 2 to 3, 3 to 4, 4 to 1; any other index passes to no one.
                if (i == 1) {
                    playing2.handlePlay(2, playing2.roundState.seat2Cards);
                } else if (i == 4) {
                    playing2.handlePlay(1, playing2.roundState.playerCards);
                } else if (i == 3) {
                    playing2.handlePlay(4, playing2.roundState.seat4Cards);
                } else if (i == 2) {
                    playing2.handlePlay(3, playing2.roundState.seat3Cards);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
