// Stand-in for the talterel SDK's AdcLog (not served): writes to android.util.Log.
package net.talterel.sdk.util;

import android.util.Log;

public class AdcLog {
    private static final String TAG = "talterel-stub";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
