/*
 * Tests two custom text views: that a touch stroke on ScratchTextView reports about the share of
 * its layer it cleared, and that TextViewWithImages turns into an ImageSpan only an image tag
 * naming an existing drawable.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ScratchTextViewTest {

  /**
   * NATIVE graphics mode makes drawing change real pixels, which the reported share depends on;
   * the 100 by 100 layout gives the layer its size.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aStrokeReportsTheShareScratchedAway() {
    ScratchTextView view = new ScratchTextView(RuntimeEnvironment.getApplication(), null);
    view.layout(0, 0, 100, 100);
    // A one-element array, because the lambda can only write into an effectively final holder.
    float[] reported = new float[1];
    view.setRevealListener((tv, percent) -> {
      assertSame(view, tv);
      reported[0] = percent;
    });
    long t = SystemClock.uptimeMillis();
    // A 20 px wide stroke across the middle clears a fifth of the layer.
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 50, 0));
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 50, 0));
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));
    // A 20 px band across 100 px is 2000 of 10000 pixels, or 20 percent; the 15 to 25 range lets
    // edge pixels shift the figure.
    assertTrue("reported " + reported[0], reported[0] > 15 && reported[0] < 25);
  }

  @Test
  public void imageTagsBecomeImages() {
    TextViewWithImages view = new TextViewWithImages(RuntimeEnvironment.getApplication(), null);
    // The leading 8 puts the first tag at index 1, and the second tag names no drawable, so
    // exactly one span is expected.
    view.setText("8[img src=abc_btn_check_to_on_mtrl_000/] [img src=nosuchdrawable/]");
    ImageSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class);
    assertEquals(1, spans.length);
    assertEquals(1, ((Spanned) view.getText()).getSpanStart(spans[0]));
  }
}
