/*
 * Click handler for the same two screens as the camera listener, and mode picks the action. Mode 0
 * treats the target as a Profile: it gives the usual button feedback, closes the picture dialog
 * and opens the system picker for images with request code 1. That code keeps the result apart
 * from the camera's code 2 when it comes back to the Profile. Any other mode treats the target as
 * a ScratchCard: it opens the Store screen and then closes the out-of-coins dialog.
 */
package app.quavonia.callbacks;

import android.content.Intent;
import android.view.View;

import com.selnozo.quavonia.BaseAd;
import com.selnozo.quavonia.Profile;
import com.selnozo.quavonia.R;
import com.selnozo.quavonia.ScratchCard;
import com.selnozo.quavonia.Store;

import java.util.Objects;

public final class ImagePickOrStoreClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;

    public ImagePickOrStoreClickListener(BaseAd baseAd, int mode) {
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
                    try {
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        profile.startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ScratchCard scratchCard = (ScratchCard) this.target;
                Objects.requireNonNull(scratchCard);
                scratchCard.startActivity(new Intent(scratchCard.getApplicationContext(), Store.class));
                // overridePendingTransition must come right after startActivity to affect that
                // transition.
                scratchCard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                // The dialog is dismissed after the Store launch is requested, so it is gone when
                // the user comes back to this screen.
                scratchCard.outOfCoinsDialog.dismiss();
                return;
        }
    }
}
