/*
 * Alert-dialog button handler that plays the click sound, animates the view and dismisses the
 * alert dialog, and sets RATE in preferences only when its button text is "Rate Us".
 */
package app.sound;

import android.view.View;

import com.utils.PreferenceManager;

public final class RateTagListener implements View.OnClickListener {

    public final QuavoniaHelper appHelper;
    public final SoundManager sound;
    public final String tag;

    public RateTagListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager, String buttonText){
        appHelper = quavoniaHelper;
        sound = soundManager;
        tag = buttonText;
    }

    public final void onClick(View v) {
        if (sound != null) sound.playButtonSound();
        appHelper.animateView(v);
        // equals is case-sensitive and throws if tag is null, so the text must match exactly.
        if (tag.equals("Rate Us")) {
            PreferenceManager.editor.putBoolean("RATE", true).commit();
        }
        QuavoniaHelper.dismissSafely(appHelper.alertDialog);
    }

}
