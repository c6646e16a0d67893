/*
 * Handles messages sent to an Android Handler for one of two screens, and mode picks the behavior.
 * Mode 0 treats the target as a ScoreBoard and closes it for three message codes. One of those
 * codes first forwards a start event to the static Playing.delayHandler. Any other mode treats the
 * target as a Spinner and hands the message to a SpinnerMessageRunnable on that activity's UI
 * thread. handleMessage returns false on both paths, so the Handler's own handleMessage still runs
 * after this callback.
 */
package app.quavonia.callbacks;

import android.os.Handler;
import android.os.Message;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.ScoreBoard;
import com.selnozo.quavonia.Spinner;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityMessageCallback implements Handler.Callback {
    public final int mode;
    /**
     * Typed as Object but set from a BaseAd; handleMessage casts it to ScoreBoard or Spinner by
     * mode, so a mismatched pair fails with ClassCastException.
     */
    public final Object target;

    public ActivityMessageCallback(BaseAd baseAd, int mode) {
        this.mode = mode;
        this.target = baseAd;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                ScoreBoard scoreBoard = (ScoreBoard) this.target;
                Objects.requireNonNull(scoreBoard);
                int what = message.what;
                if (what == 770077) {
                    scoreBoard.finish();
                } else if (what == 2012) {
                    // Unlike the first code, this one calls finish() only when the activity is not
                    // already finishing.
                    if (!scoreBoard.isFinishing()) {
                        scoreBoard.finish();
                    }
                } else if (what == 5862) {
                    // pass the remaining time on to the game screen, then close
                    try {
                        JSONObject startData = new JSONObject();
                        // gameStartSeconds is turned into milliseconds, e.g. 30 seconds gives a
                        // time of 30000.
                        startData.put("time", scoreBoard.gameStartSeconds * 1000);
                        JSONObject startEvent = new JSONObject();
                        startEvent.put("data", startData);
                        startEvent.put("en", "GS");
                        Message startMessage = new Message();
                        startMessage.what = 1017;
                        startMessage.obj = startEvent;
                        startMessage.arg1 = 22222;
                        Handler delayHandler = Playing.delayHandler;
                        // When Playing.delayHandler is null the event is dropped, but the
                        // ScoreBoard still finishes.
                        if (delayHandler != null) {
                            delayHandler.sendMessage(startMessage);
                        }
                        scoreBoard.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            default:
                Spinner spinner = (Spinner) this.target;
                Objects.requireNonNull(spinner);
                spinner.runOnUiThread(new SpinnerMessageRunnable(spinner, message));
                return false;
        }
    }
}
