/*
 * Logs debug text under one fixed tag; a null message prints as "null".
 */
package com.norlavex.support.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "Norlavex";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
