/*
 * Runs after a seat plays a card; index is the seat that just played. When the trick holds four
 * cards, it clears the highlight, finds the winner and runs onTrickComplete. It then announces the
 * winner unless the activity is finishing, and sets roundState.turn to the winner so play resumes
 * from that seat. Otherwise it hands play to the next seat in order.
 */
package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

import java.util.Objects;

import logging.Logger;

public final class PlayingWinnerCheckRunnable implements Runnable {
    public final int index;

    public final Playing playing;

    public PlayingWinnerCheckRunnable(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        Objects.requireNonNull(playing);
        try {
            Logger.log(">>>>>>  in handlerprofile checking is last turn....= LastTurn() = " + (playing.roundState.trickCards.size() == 4));
            if (playing.roundState.trickCards.size() == 4) {
                playing.highlightSeat(0);
                int winnerSeat = playing.findTrumpIndex();
                Logger.log(">>>>>> WINNER USER :: " + winnerSeat);
                playing.onTrickComplete(i);
                if (!playing.isFinishing()) {
                    playing.sendWinnerRound(winnerSeat);
                }
                playing.roundState.turn = winnerSeat;
            } else if (!playing.isFinishing()) {
                // Seats play in the order 1, 2, 3, 4 and then back to 1; e.g. after seat 4 plays,
                // seat 1 plays from playerCards.
                if (i == 1) {
                    playing.handlePlay(2, playing.roundState.seat2Cards);
                } else if (i == 4) {
                    playing.handlePlay(1, playing.roundState.playerCards);
                } else if (i == 3) {
                    playing.handlePlay(4, playing.roundState.seat4Cards);
                } else if (i == 2) {
                    playing.handlePlay(3, playing.roundState.seat3Cards);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
