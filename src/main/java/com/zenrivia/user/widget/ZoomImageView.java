/*
 * Image view that controls its image through one Matrix. fitImage resets it to centre and fit the
 * drawable whenever the drawable or layout size changes, recording that scale as initScale.
 * Pinches reach onScale through ScaleGestureDetector, which keeps the total scale between
 * initScale and four times it; moving fingers pan by the change in their average point. After each
 * change checkBounds pulls the image back against the edges before setImageMatrix applies it.
 */
package com.zenrivia.user.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView showing its image fitted to the view; two fingers zoom it up to four times, one finger
 * moves the zoomed image. The image never leaves a gap at an edge it covers.
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_SCALE = 4f;

    /**
     * Shared by fitImage, onScale and onTouchEvent; each ends with setImageMatrix so the view
     * draws the latest state.
     */
    private Matrix matrix;
    private float[] values = new float[9];
    /**
     * Fit-to-view scale of the current image, the lower bound for zooming.
     */
    private float initScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Finger count seen on the last event, used to notice fingers being added or lifted.
     */
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, this);
        setScaleType(ScaleType.MATRIX);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitImage();
        }
    }

    /**
     * Centres the image and scales it to fit the view. Called for each new image and size; the
     * matrix is null only while the ImageView constructor runs.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        if (matrix == null || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit; e.g. a 1000x500 image in a 500x500 view
        // gets min(0.5, 1) = 0.5 and is shown 500x250.
        initScale = Math.min(getWidth() * 1f / dw, getHeight() * 1f / dh);
        matrix.reset();
        // Translating first puts the image centre on the view centre; scaling around that centre
        // then leaves it there.
        matrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
        matrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    private float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getMatrixRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Keeps an image larger than the view against its edges and centres a smaller one.
     */
    private void checkBounds() {
        RectF rect = getMatrixRect();
        int width = getWidth();
        int height = getHeight();
        float dx = 0;
        float dy = 0;
        // Wider than the view: close a gap at the left or right edge; narrower: centre it. E.g.
        // view width 500 and image rect 50..650 gives dx = -50.
        if (rect.width() >= width) {
            if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
        } else {
            dx = width / 2f - rect.centerX();
        }
        if (rect.height() >= height) {
            if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
        } else {
            dy = height / 2f - rect.centerY();
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Clamps the factor so the total scale stops exactly at the limit; e.g. scale 1.8 with
        // initScale 0.5 and factor 1.2 would reach 2.16 > 2, so factor becomes 2/1.8 ≈ 1.11.
        if (scale * factor > initScale * MAX_SCALE) {
            factor = initScale * MAX_SCALE / scale;
        } else if (scale * factor < initScale) {
            factor = initScale / scale;
        }
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        // Zooming around the fingers can open gaps at the edges, which checkBounds closes before
        // the matrix is applied.
        checkBounds();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / count;
        y = y / count;
        // A finger added or lifted moves the centre point, so the drag starts again from there.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    // Pans by how far the average point moved since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                    checkBounds();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to 0 makes the next ACTION_DOWN count differ, so its point becomes the
                // new drag start.
                lastPointerCount = 0;
                break;
        }
        return true;
    }
}
