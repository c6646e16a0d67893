package app.sound;

import android.view.View;

/**
 * Button sound plays before the press animation, then the general alert dialog is dismissed.
 */
public final class SoundClickListener implements View.OnClickListener {

    public final QuavoniaHelper screen;
    public final SoundManager sound;

    public SoundClickListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager) {
        screen = quavoniaHelper;
        sound = soundManager;
    }

    public final void onClick(View view) {
        if (sound != null) sound.playButtonSound();
        screen.animateView(view);
        QuavoniaHelper.dismissSafely(screen.alertDialog);
    }
}
