/*
 * Plainest alert-dialog button handler: it plays the click sound when a SoundManager is present,
 * animates the view and dismisses the helper's alert dialog, with no other side effect.
 */
package app.sound;

import android.view.View;

public final class SoundClickListener implements View.OnClickListener {

    public final QuavoniaHelper appHelper;
    public final SoundManager sound;

    public SoundClickListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager) {
        appHelper = quavoniaHelper;
        sound = soundManager;
    }

    public final void onClick(View view) {
        if (sound != null) sound.playButtonSound();
        appHelper.animateView(view);
        QuavoniaHelper.dismissSafely(appHelper.alertDialog);
    }
}
