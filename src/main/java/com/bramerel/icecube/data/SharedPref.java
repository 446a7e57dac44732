/*
 * Wraps one private SharedPreferences file in string and boolean get and set helpers that take a
 * context on each call.
 */
package com.bramerel.icecube.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state: flags and the JSON of the reward model and the reward list.
 */
public class SharedPref {
    private static final String NAME = "icecube";

    /**
     * Every call opens the same file by name, so a value written through any context is seen by
     * all readers.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after the write sees the new value.
     */
    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
