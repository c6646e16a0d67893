/*
 * Handles the rate-us dialog's never option: after the click animation and sound it stores
 * RATEUS_NEVER, which PostClickListener checks before it offers the dialog again, and then it
 * dismisses the dialog.
 */
package app.sound;

import android.view.View;

import com.utils.PreferenceManager;

public final class RateNeverListener implements View.OnClickListener {

    public final QuavoniaHelper appHelper;
    public final SoundManager sound;

    public RateNeverListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager) {
        appHelper = quavoniaHelper;
        sound = soundManager;
    }

    public final void onClick(View v) {
        appHelper.animateView(v);
        if(sound != null) sound.playButtonSound();
        PreferenceManager.editor.putBoolean("RATEUS_NEVER", true).commit();
        QuavoniaHelper.dismissSafely(appHelper.rateUsDialog);
    }
}
