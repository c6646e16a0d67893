/*
 * Click handler that animates the tapped view, plays the button sound when a SoundManager was
 * given, and dismisses the helper's rate-us dialog.
 */
package app.sound;

import android.view.View;

public final class ClickSoundListener implements View.OnClickListener {

    public final QuavoniaHelper appHelper;
    public final SoundManager sound;

    public ClickSoundListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager) {
        appHelper = quavoniaHelper;
        sound = soundManager;
    }

    public final void onClick(View v) {
        appHelper.animateView(v);
        if(sound != null) sound.playButtonSound();
        QuavoniaHelper.dismissSafely(appHelper.rateUsDialog);
    }
}
