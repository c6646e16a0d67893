/*
 * Shows the player's profile and lets them rename themselves and replace their picture. The edit
 * button toggles nameState.editing and, on leaving edit mode, saves a non-blank name to
 * preferences. The picture flow opens a dialog whose gallery and camera buttons are handled by
 * listener objects. Their results reach onActivityResult: request 1 supplies a content URI and
 * request 2 a bitmap that is saved as a cached JPEG, and both go to cropImage. The crop screen
 * answers with request 203, whose output URI is stored as USER_PROFILE and reloaded into the image
 * view.
 */
package com.selnozo.quavonia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.binding.ProfileDataBinding;

import app.quavonia.callbacks.BidClickListener;
import app.quavonia.callbacks.ClickActionListener;
import app.quavonia.callbacks.ImagePickOrStoreClickListener;
import app.quavonia.callbacks.PlayingMessageCallback;
import app.quavonia.callbacks.ProfileEditorActionListener;

import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImageActivity;
import eu.janmuller.android.simplecropimage.CropImageView;
import eu.janmuller.android.simplecropimage.CropImage;
import eu.janmuller.android.simplecropimage.CropImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;

import model.CardGameState;
import model.CloseListener;
import model.UserProfile;

import app.sound.SoundManager;
import app.sound.QuavoniaHelper;

public class Profile extends BaseAd implements CloseListener {

  public ProfileDataBinding binding;
  public CardGameState nameState = CardGameState.getInstance();
  public UserProfile profileModel;
  public SoundManager soundManager;
  /**
   * Static, so it outlives any one instance; finish removes its pending messages and nulls it.
   */
  public static Handler handler;
  public boolean openedFromGame = false;
  public Dialog pictureDialog;
  public ArrayList<Boolean> permissions = new ArrayList<>();

  public QuavoniaHelper appHelper = QuavoniaHelper.getInstance();
  public long lastClickTime;
  public boolean photoChangeAllowed = true;

  /**
   * All instances share UserProfile.instance, created here on first use, so the bound user model
   * survives leaving and reopening the screen.
   */
  public Profile() {
    if (UserProfile.instance == null) {
      UserProfile.instance = new UserProfile();
    }
    this.profileModel = UserProfile.instance;
    this.lastClickTime = 0;
  }

  @Override
  public void finish() {

    try {
      if (handler != null) {
        // Passing null removes every pending callback and message, so none reaches this activity
        // after it finishes.
        handler.removeCallbacksAndMessages(null);
        handler = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed pickers are ignored.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // A null data intent or URI is skipped or caught and printed, so the profile stays as it
      // was.
      case 1 -> {

        try {
          if (data.getData() != null) {
            cropImage(data.getData());
          }
        } catch (Exception e) {

          e.printStackTrace();
        }
      }
      case 2 -> {
        // The bitmap is written as a full-quality JPEG to demo_path/temp_photo1.jpg under the
        // cache dir, replacing the previous one, and exposed through FileProvider. The authority
        // string and folder must match the provider's declaration in the manifest, or
        // getUriForFile throws.
        if (data.hasExtra("data")) {
          android.os.Bundle extras = data.getExtras();
          Objects.requireNonNull(extras);
          Bitmap photo = (Bitmap) extras.get("data");
          File imagePath = new File(getCacheDir(), "demo_path");
          Uri contentUri = null;
          try {
            imagePath.mkdirs();
            File newFile = new File(imagePath, "temp_photo1.jpg");
            FileOutputStream out = new FileOutputStream(newFile);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            contentUri = FileProvider.getUriForFile(this, "com.selnozo.quavonia.provider", newFile);
          } catch (Exception e) {
            e.printStackTrace();
          }
          cropImage(contentUri);
        }
      }
    }
    // Result of the crop screen started by cropImage
    if (requestCode == 203) {

      String imagePath;
      final CropImage.ActivityResult result = data != null
          ? data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
          : null;

      // The crop result's URI, as a string, replaces USER_PROFILE before the image view is
      // reloaded.
      imagePath = result.getUri().toString();
      PreferenceManager.editor.putString("USER_PROFILE", imagePath).commit();
      PreferenceManager.editor.putInt("profilepic", 0).commit();
      appHelper.loadProfileImage(binding.profileImage, this);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onCloseClick(View view) {
    appHelper.animateView(view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.profile);
    binding.setEditState(this.nameState);
    binding.setUser(this.profileModel);
    getApplicationContext();
    this.soundManager = SoundManager.getSharedInstance();
    // FromWhere marks a launch from a game; in that case the name field and its edit button are
    // hidden.
    this.openedFromGame = this.getIntent().getBooleanExtra("FromWhere", false);
    appHelper.loadProfileImage(binding.profileImage, this);
    binding.nameEditText.setOnEditorActionListener(new ProfileEditorActionListener(this));
    if (this.openedFromGame) {
      binding.nameEditText.setVisibility(View.GONE);
      binding.editNameButton.setVisibility(View.GONE);
    }
    handler = new Handler(new PlayingMessageCallback(this, 1));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A dialog still showing when the activity is destroyed is dismissed so its window is not
    // leaked.
    if (pictureDialog != null && pictureDialog.isShowing()) {
      pictureDialog.dismiss();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void onclickforprofile(View view) {
    // Clicks within 1000 ms of the last accepted one are ignored, and only accepted clicks move
    // lastClickTime. With clicks at 5000, 5600 and 6100 ms, the second is dropped and the third is
    // accepted, as 1100 ms have passed since 5000. elapsedRealtime keeps counting regardless of
    // wall-clock changes.
    if ((SystemClock.elapsedRealtime() - this.lastClickTime) < 1000) {

      return;
    }
    this.lastClickTime = SystemClock.elapsedRealtime();
    if (soundManager != null) {
      soundManager.playButtonSound();
    }
    appHelper.animateView(view);

    int id = view.getId();
    if (id == R.id.changeprofilebtn) {
      if (photoChangeAllowed) {
        String profileStr = getApplicationContext().getResources()
            .getString(R.string.profile_pic);
        String selectAvatarStr = getApplicationContext().getResources()
            .getString(R.string.select_your_avatar);
        String galleryStr = getApplicationContext().getResources()
            .getString(R.string.gallery);
        String cameraStr = getApplicationContext().getResources()
            .getString(R.string.camera);
        String avatarStr = getApplicationContext().getResources()
            .getString(R.string.avatar);
        pictureDialog = new Dialog(this, R.style.Theme_Transparent);
        pictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pictureDialog.setContentView(R.layout.alert);
        pictureDialog.setCancelable(false);
        if (pictureDialog.getWindow() != null) {
          pictureDialog.getWindow()
              .getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }

        MagicTextView title = pictureDialog.findViewById(R.id.title);
        MagicTextView message = pictureDialog.findViewById(R.id.message);
        MagicTextView button1 = pictureDialog.findViewById(R.id.button1);
        MagicTextView button2 = pictureDialog.findViewById(R.id.button2);
        ImageView close = pictureDialog.findViewById(R.id.close);

        button1.setBackgroundResource(R.drawable.yesbtn);
        button2.setBackgroundResource(R.drawable.yesbtn);
        title.setText(profileStr);
        message.setText(selectAvatarStr);
        button1.setText(galleryStr);
        button2.setText(cameraStr);
        button2.setVisibility(View.VISIBLE);
        // The close icon shows only when the avatar string resource is non-empty.
        if (avatarStr.equals("")) {
          close.setVisibility(View.GONE);
        } else {
          close.setVisibility(View.VISIBLE);
        }

        button1.setOnClickListener(new ImagePickOrStoreClickListener(Profile.this, 0));

        button2.setOnClickListener(new ClickActionListener(Profile.this, 0));

        close.setOnClickListener(new BidClickListener(Profile.this, 2));


        // The window is made non-focusable while showing, and the activity's system UI
        // flags are copied before focus is restored. The dialog then keeps the same immersive look
        // as the screen behind it.
        if (!isFinishing()) {
          pictureDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
          pictureDialog.show();
          pictureDialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
          pictureDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

      }
    } else if (id == R.id.close) {
      finish();
    } else if (id == R.id.editnamebtn) {
      // Moves the cursor to the end of the current text before the mode changes.
      binding.nameEditText.setSelection(binding.nameEditText.getText().length());
      if (this.nameState.editing) {
        this.nameState.setEditing(false);

        // Whitespace-only names fail the trimmed length check, so only names with visible
        // characters are saved; the stored name is then reloaded and a change notification is sent
        // to the binding.
        if (!this.nameState.name.equalsIgnoreCase("") && this.nameState.name.trim().length() > 0) {
          String newName = this.nameState.name;

          PreferenceManager.editor.putString("USER_NAME", newName).commit();
          PreferenceManager.loadUserName();
          this.nameState.notifyPropertyChanged(9);
        }
      } else {
        this.nameState.setEditing(true);

        // Entering edit mode asks the input method to show the keyboard for the name field, if the
        // service is available.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.showSoftInput(binding.nameEditText, 0);
        }
      }
    }
  }

  /**
   * Starts the crop screen for imageUri with a fixed square ratio and JPEG output, passing the
   * source and options inside a bundle. Request code 203 must match the branch in onActivityResult
   * that stores the result. Any exception is printed and the profile is left unchanged.
   */
  public final void cropImage(Uri imageUri) {
    try {
      CropImageOptions options = new CropImageOptions();
      options.cropShape = CropImageView.CropShape.RECTANGLE;
      options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
      options.cropMenuCropButtonIcon = R.drawable.ic_launcher;
      options.aspectRatioX = 100;
      options.aspectRatioY = 100;
      options.fixAspectRatio = true;
      options.validate();
      options.validate();

      Intent intent = new Intent();
      intent.setClass(this, CropImageActivity.class);
      Bundle bundle = new Bundle();
      bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
      bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
      intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
      startActivityForResult(intent, 203);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
