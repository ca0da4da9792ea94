/*
 * Shows a toast built from a context, message and duration; the second helper also pins it to the
 * middle of the screen.
 */
package com.zenrivia.user.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short helpers for showing a toast.
 */
public class ToastUtils {

    public static void showMessage(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showMessageCenter(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        // Zero offsets keep it exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
