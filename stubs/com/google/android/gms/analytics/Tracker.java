// Stand-in for Google Analytics v4's Tracker (not served): logs each hit with android.util.Log, sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    static final String TAG = "GAv4-stub";

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit (not sent) screen=" + screenName + " " + hit);
    }
}
