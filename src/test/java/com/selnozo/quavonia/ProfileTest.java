/*
 * Covers the profile screen's name editing and its two picture sources, gallery and camera. Each
 * source leads through a crop step before the image is kept. Each case opens the profile from the
 * dashboard. The picture cases replay the result chain by hand: the profile starts an intent, the
 * test feeds it a result, the profile starts the cropper, and the test builds the cropper and
 * hands its result back. Once the crop result returns, the saved profile-image URI in
 * PreferenceManager must point to a real file.
 */
package com.selnozo.quavonia;

import static com.selnozo.quavonia.DashBoardTest.openDashBoard;
import static com.selnozo.quavonia.DashBoardTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

  /**
   * Builds the profile activity from the intent the dashboard's profile button starts.
   */
  static Profile openProfile() {
    return Robolectric.buildActivity(Profile.class, tap(openDashBoard(), R.id.profile)).setup().get();
  }

  @Test
  public void aNameTypedIsSavedWithDone() {
    Profile profile = openProfile();
    tap(profile, R.id.editnamebtn);
    assertTrue(profile.nameState.editing);
    profile.binding.nameEditText.setText("Alice");
    // Runs a second of queued main-looper work after the text changes and before the Done action
    // is sent.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    profile.binding.nameEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertFalse(profile.nameState.editing);
    assertEquals("Alice", PreferenceManager.getUserName());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aGalleryPictureIsCroppedAndKept() throws IOException {
    Profile profile = openProfile();
    tap(profile, R.id.changeprofilebtn);
    // Closing the dialog must hide it; the button is then tapped again to get a fresh dialog for
    // the gallery choice.
    profile.pictureDialog.findViewById(R.id.close).performClick();
    assertFalse(profile.pictureDialog.isShowing());
    tap(profile, R.id.changeprofilebtn);
    profile.pictureDialog.findViewById(R.id.button1).performClick();
    Intent pick = shadowOf(profile).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());

    // A real 200×100 PNG in the cache dir gives the picker result a readable file to crop.
    File picked = new File(profile.getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(picked)) {
      Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    Intent crop = shadowOf(profile).getNextStartedActivity();
    // Only create() is run; that is enough for the cropper to set the result code and intent
    // handed back below.
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
    shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

    Uri kept = Uri.parse(PreferenceManager.getProfileImage());
    assertTrue(new File(kept.getPath()).exists());
    // The kept image must be a new file, not the picked one.
    assertFalse(kept.equals(Uri.fromFile(picked)));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aCameraPhotoIsCroppedSquareAndKept() {
    Profile profile = openProfile();
    tap(profile, R.id.changeprofilebtn);
    profile.pictureDialog.findViewById(R.id.button2).performClick();
    Intent camera = shadowOf(profile).getNextStartedActivity();
    assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());

    // The camera returns its photo as a 120×80 bitmap in the "data" extra, not as a file.
    Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
    shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    Intent crop = shadowOf(profile).getNextStartedActivity();
    // The crop request must carry a content URI as its source, inside the extras bundle the
    // cropper reads.
    assertEquals("content", ((Uri) crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        .getParcelable("CROP_IMAGE_EXTRA_SOURCE")).getScheme());
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
    assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
    shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

    Bitmap kept = BitmapFactory.decodeFile(Uri.parse(PreferenceManager.getProfileImage()).getPath());
    // A square crop of the 120×80 photo keeps the shorter side, so 80×80 is expected.
    assertEquals(80, kept.getWidth());
    assertEquals(80, kept.getHeight());
  }
}
