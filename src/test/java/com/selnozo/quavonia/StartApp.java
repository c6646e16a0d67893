/*
 * Runs the app's launch path under Robolectric and records what the first real screen looks like.
 * It starts the splash activity, builds the activity it launches from that intent, and lets queued
 * looper work finish. It then draws the decor view into a bitmap, writes it out as a PNG, and
 * walks the view tree to print the text that can be seen.
 */
package com.selnozo.quavonia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host: launches SplashLogin, follows the activity it starts,
 * saves the screen shown as target/screens/&lt;Activity&gt;.png and prints its visible texts.
 *   mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    Activity splash = Robolectric.buildActivity(SplashLogin.class).setup().get();
    Intent next = shadowOf(splash).getNextStartedActivity();
    // Resolves the started intent's class name with reflection, so whichever screen the splash
    // chooses is built with that same intent.
    Activity screen = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    View root = screen.getWindow().getDecorView();
    // The decor view must already be laid out; createBitmap rejects a width or height of zero.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
    // Creates target/screens if needed, so the file stream can open.
    out.getParentFile().mkdirs();
    try (FileOutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("Screen: " + screen.getClass().getSimpleName() + " -> " + out);
    printTexts(root);
  }

  /**
   * Walks the tree depth-first; a hidden view is skipped along with all its children. Buttons and
   * edit fields also print, since they extend TextView.
   */
  private static void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
