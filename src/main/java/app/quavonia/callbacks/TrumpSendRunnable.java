package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brings the whist trump that announceTrump chose, sent as {"data":{"hukam":suit}}, to the table:
 * the trump icon shows, the bots play a no-trump hand by CardRanker, and the first seat has the
 * turn.
 */
public final class TrumpSendRunnable implements Runnable {
    public final Playing playing;
    public final String message;
    public final int seat;

    public TrumpSendRunnable(Playing playing, String message, int seat) {
        this.playing = playing;
        this.message = message;
        this.seat = seat;
    }

    @Override
    public void run() {
        try {
            String trump = new JSONObject(message).getJSONObject("data").getString("hukam");
            playing.botGameState.useRanker = trump.equals("NT");
            playing.pickSuitLabel(1);
            playing.roundState.turn = seat;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
