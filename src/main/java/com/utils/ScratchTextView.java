/*
 * Covers a TextView with an opaque grey bitmap the size of the view and draws that bitmap over the
 * text on every draw. Each touch gesture builds one path from down to up, and every move or up
 * erases the whole path from the bitmap with a clearing paint. The up event also scans every pixel
 * to report the cleared share. Until the view has a non-zero size there is no layer, and touches
 * go to TextView.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A scratch card: the text lies under a grey layer that a finger scratches away. At the end of
 * each stroke the RevealListener hears how much of the layer is gone.
 */
public class ScratchTextView extends TextView {

    public interface RevealListener {
        /** percent: the share of the layer scratched away so far, 0 to 100. */
        void onReveal(ScratchTextView tv, float percent);
    }

    public RevealListener revealListener;
    public Bitmap layer;
    public Canvas layerCanvas;
    public final Path stroke = new Path();
    public final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        // 20 density-independent pixels in device pixels, e.g. 60 px at density 3.
        eraser.setStrokeWidth(20 * getResources().getDisplayMetrics().density);
        // CLEAR makes the touched pixels fully transparent, which is what revealedPercent counts.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(RevealListener listener) {
        revealListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap throws on a zero width or height. A new size gives a fresh grey layer and
        // drops earlier scratches.
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layer.eraseColor(Color.GRAY);
            layerCanvas = new Canvas(layer);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke.reset();
                stroke.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                stroke.lineTo(event.getX(), event.getY());
                // The whole stroke is drawn again on each move; clearing pixels that are already
                // clear changes nothing.
                layerCanvas.drawPath(stroke, eraser);
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP && revealListener != null) {
                    revealListener.onReveal(this, revealedPercent());
                }
                break;
        }
        // Returning true claims the gesture so the move and up events keep arriving.
        return true;
    }

    /** Counts the layer's pixels that are fully clear. */
    public float revealedPercent() {
        int w = layer.getWidth();
        int h = layer.getHeight();
        int[] pixels = new int[w * h];
        layer.getPixels(pixels, 0, w, 0, 0, w, h);
        int clear = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                clear++;
            }
        }
        // For example, a 100 by 50 layer with 1250 clear pixels gives 25.
        return 100f * clear / pixels.length;
    }
}
