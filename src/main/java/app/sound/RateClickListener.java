/*
 * Rate-us button handler: it animates the click and plays its sound, records RATEUS_CLICK in
 * preferences, opens the Play Store through the helper, and then dismisses the rate-us dialog.
 */
package app.sound;

import android.app.Activity;
import android.view.View;

import com.utils.PreferenceManager;

public final class RateClickListener implements View.OnClickListener {

    public final QuavoniaHelper appHelper;
    public final SoundManager sound;
    public final Activity activity;

    public RateClickListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager,Activity activity){
        appHelper = quavoniaHelper;
        sound = soundManager;
        this.activity = activity;
    }

    public final void onClick(View v) {
        appHelper.animateView(v);
        if(sound != null) sound.playButtonSound();
        // commit() writes synchronously, so the flag is already stored when the store opens.
        PreferenceManager.editor.putBoolean("RATEUS_CLICK", true).commit();
        appHelper.openPlayStore(activity);
        QuavoniaHelper.dismissSafely(appHelper.rateUsDialog);
    }
}
