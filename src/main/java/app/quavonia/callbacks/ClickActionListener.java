/*
 * Click handler shared by two screens, and mode picks the action. Mode 0 treats the target as a
 * Profile: it animates the tapped view, plays the button sound, closes the picture dialog and asks
 * the system camera for a picture with request code 2. Any other mode treats the target as a
 * ScratchCard and only dismisses its out-of-coins dialog.
 */
package app.quavonia.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Profile;
import com.selnozo.quavonia.ScratchCard;

import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;

    public final Object target;

    public ClickActionListener(BaseAd baseAd, int mode) {
        this.mode = mode;
        this.target = baseAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Profile profile = (Profile) this.target;
                Objects.requireNonNull(profile);
                try {
                    profile.appHelper.animateView(view);
                    profile.soundManager.playButtonSound();
                    profile.pictureDialog.dismiss();
                    // The inner catch covers a device with no camera app; the dialog is already
                    // closed by the time the launch fails.
                    try {
                        profile.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ((ScratchCard) this.target).outOfCoinsDialog.dismiss();
                return;
        }
    }
}
