package com.zenrivia.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's small string settings (token, phone, user type...) in one preferences file.
 */
public class SharedUtils {
    private static final String FILE_NAME = "zenrivia_user";

    public static void setShard(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key that was never set.
     */
    public static String getShard(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
