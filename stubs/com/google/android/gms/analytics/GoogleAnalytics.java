// Stand-in for Google Analytics v4 (not served): hands out trackers that log hits and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void setLocalDispatchPeriod(int seconds) {
        Log.d(Tracker.TAG, "local dispatch period " + seconds + " s (nothing is dispatched)");
    }
}
