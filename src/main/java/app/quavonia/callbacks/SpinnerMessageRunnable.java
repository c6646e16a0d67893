package app.quavonia.callbacks;

import android.os.Message;

import com.selnozo.quavonia.Spinner;

/**
 * A message for Spinner, run on its UI thread. Spinner drops the handler it makes, so no message
 * ever comes, and no Spinner member takes one: there is nothing to run.
 */
public final class SpinnerMessageRunnable implements Runnable {
    /**
     * Kept only to be held; run reads neither field.
     */
    public final Spinner spinner;
    public final Message message;

    public SpinnerMessageRunnable(Spinner spinner, Message message) {
        this.spinner = spinner;
        this.message = message;
    }

    /**
     * Left empty: no Spinner member takes a message.
     */
    @Override
    public void run() {
    }
}
