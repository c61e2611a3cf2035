// Stand-in for Google Analytics v4's ExceptionParser (not served).
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable t);
}
