/*
 * Restarts the scratch card screen when a handler message arrives with arg1 set to 1001,
 * relaunching the same intent with transitions turned off; other messages are ignored.
 */
package app.quavonia.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selnozo.quavonia.ScratchCard;

import java.util.Objects;

public final class ScratchCardRestartCallback implements Handler.Callback {
    public final ScratchCard scratchCard;

    public ScratchCardRestartCallback(ScratchCard scratchCard) {
        this.scratchCard = scratchCard;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        ScratchCard scratchCard2 = this.scratchCard;
        Objects.requireNonNull(scratchCard2);
        if (message.arg1 == 1001) {
            // restart this screen without a transition animation
            Intent intent = scratchCard2.getIntent();
            // overridePendingTransition(0, 0) is called both before and after finish, so neither
            // the close nor the relaunch animates.
            scratchCard2.overridePendingTransition(0, 0);
            // FLAG_ACTIVITY_NO_ANIMATION suppresses the launch transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            scratchCard2.finish();
            scratchCard2.overridePendingTransition(0, 0);
            scratchCard2.startActivity(intent);
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }
}
