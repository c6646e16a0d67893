package eu.janmuller.android.simplecropimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void cropsTheCentreToTheAspectProfileAsksAndReturnsItsUri() throws Exception {
        // 200 x 100: red edges, green middle 100 x 100
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        Canvas canvas = new Canvas(wide);
        canvas.clipRect(50, 0, 150, 100);
        canvas.drawColor(Color.GREEN);
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageOptions options = new CropImageOptions();
        options.aspectRatioX = 100;
        options.aspectRatioY = 100;
        options.fixAspectRatio = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(source));
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);

        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class,
                new Intent().putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)).create().get();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CropImage.ActivityResult result = shadow.getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(result.getUri().getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        int corner = cropped.getPixel(0, 0);
        assertTrue(Color.green(corner) > 200 && Color.red(corner) < 60);
    }
}
