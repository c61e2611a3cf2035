// Stand-in for Google Analytics v4's ExceptionReporter (not served): reports an uncaught exception as a
// (logged, unsent) hit through its ExceptionParser, then hands it on to the original handler.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler original;
    private ExceptionParser parser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler original, Context context) {
        this.tracker = tracker;
        this.original = original;
    }

    public void setExceptionParser(ExceptionParser parser) {
        this.parser = parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Without a parser set, this stub describes the exception with String.valueOf(e), where
        // Google Analytics falls back to StandardExceptionParser.
        String description = parser != null
                ? parser.getDescription(thread != null ? thread.getName() : null, e)
                : String.valueOf(e);
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("&t", "exception");
        hit.put("&exd", description);
        hit.put("&exf", "1");
        if (tracker != null) {
            tracker.send(hit);
        }
        if (original != null) {
            original.uncaughtException(thread, e);
        }
    }
}
