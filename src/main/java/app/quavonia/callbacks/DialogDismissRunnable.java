/*
 * A Runnable that dismisses the exitDialog of the given Playing screen when run.
 */
package app.quavonia.callbacks;

import com.selnozo.quavonia.Playing;

public class DialogDismissRunnable implements Runnable { public final Playing playing; public DialogDismissRunnable(Playing playing) { this.playing = playing; } @Override public void run() { playing.exitDialog.dismiss(); } }
