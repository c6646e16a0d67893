/*
 * Makes the keyboard's Done action on the profile name field act like a tap on the edit-name
 * button, by calling performClick on it.
 */
package app.quavonia.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selnozo.quavonia.Profile;

import java.util.Objects;

public final class ProfileEditorActionListener implements TextView.OnEditorActionListener {
    public final Profile profile;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Profile profile2 = this.profile;
        Objects.requireNonNull(profile2);
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            profile2.binding.editNameButton.performClick();
        }
        // Returning false reports the event as not consumed, so the default editor-action handling
        // can still run.
        return false;
    }

    public ProfileEditorActionListener(Profile profile) {
        this.profile = profile;
    }
}
