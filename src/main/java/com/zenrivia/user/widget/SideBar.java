/*
 * Index bar that draws 26 letters in equal-height slots down the view and maps a touch's y
 * position to a slot. While the finger is down it tints the background, highlights the slot and
 * calls the listener only when the slot changes; lifting or cancelling clears both. It returns
 * true for every event, so it consumes all touches it receives.
 */
package com.zenrivia.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter bar A to Z. Touching or sliding over a letter reports it to the listener once
 * per change.
 */
public class SideBar extends View {

    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 when none is touched.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int singleHeight = getHeight() / letters.length;
        // Letter size is capped by 70% of a slot's height and 80% of the view's width.
        float textSize = Math.min(singleHeight * 0.7f, width * 0.8f);
        for (int i = 0; i < letters.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setColor(i == choose ? Color.parseColor("#FF5A4E") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(letters[i]) / 2f;
            // The baseline sits a third of the text size below the slot's middle, roughly centring
            // the glyph; in a 520px view each slot is 20px, so letter 0 sits at 10 + textSize/3.
            float y = singleHeight * i + singleHeight / 2f + textSize / 3f;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Scales y into a slot index; e.g. y=130 in a 520px view gives 130/520*26 = 6.5, truncated
        // to 6 (G). Y past the bottom gives 26 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
        } else {
            setBackgroundColor(Color.parseColor("#22000000"));
            // Moves within one slot fire nothing; out-of-range indexes still tint the background
            // but leave the choice as it was.
            if (index != choose && index >= 0 && index < letters.length) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                }
                choose = index;
                invalidate();
            }
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
