/*
 * Hooks Google Analytics into crash handling by installing an ExceptionReporter as the default
 * uncaught exception handler. Its parser turns a crash into the thread name plus the stack trace
 * and its cause. The previous default handler is passed to the reporter rather than dropped.
 */
package jp.co.pridevex.ga.util;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.Tracker;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Utils {
    private Utils() {
    }

    /**
     * 传入全局的异常到google analytics
     *
     * @param context Context
     * @param tracker Tracker
     */
    public static void setupUncaughtExceptionReporter(Context context,
                                                      Tracker tracker) {
        Thread.UncaughtExceptionHandler defaultExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        // Skipped when the default is already an ExceptionReporter, so calling this more than once
        // does not wrap reporters inside each other.
        if (defaultExceptionHandler == null
                || !(defaultExceptionHandler instanceof ExceptionReporter)) {
            ExceptionReporter exceptionReporter =
                    new ExceptionReporter(tracker, defaultExceptionHandler,
                            context);
            // This parser decides the text sent for each crash: the thread name, then the trace
            // with its cause.
            exceptionReporter
                    .setExceptionParser(new AnalyticsExceptionParser());
            Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
        }
    }

    /**
     * Handles various methods to extract data to be sent to Google Analytics.
     */
    public static class AnalyticsExceptionParser implements ExceptionParser {
        @Override
        public String getDescription(String thread, Throwable t) {
            StringBuffer sb = new StringBuffer();
            sb.append("Thread: " + thread + "\n");
            sb.append(getStackTraceWithCause(t));
            return sb.toString();
        }

        /**
         * Returns an empty string if printing the trace throws; the writers are closed either way.
         */
        public String getStackTraceString(Throwable throwable) {
            String exceptionStackString = "";
            StringWriter stringWriter = null;
            PrintWriter printWriter = null;
            try {
                stringWriter = new StringWriter();
                printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                exceptionStackString = stringWriter.toString();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                try {
                    if (stringWriter != null) {
                        stringWriter.close();
                    }
                    if (printWriter != null) {
                        printWriter.close();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return exceptionStackString;
        }

        private String getStackTraceWithCause(Throwable exception) {
            StringBuffer ret = new StringBuffer();

            try {
                ret.append(exception.toString());
                ret.append("\n");
                StackTraceElement[] stack = exception.getStackTrace();

                // Each frame gets its own line, in the same "\tat" form that printStackTrace uses.
                for (int i = 0; i < stack.length; i++) {
                    ret.append("\tat ");
                    ret.append(stack[i].toString());
                    ret.append("\n");
                }

                // Only the direct cause is handled here, but its printStackTrace output also lists
                // its own causes, so the whole chain ends up in the text.
                if ((exception = exception.getCause()) != null) {
                    ret.append("Caused by: ");
                    ret.append(getStackTraceString(exception));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();
        }
    }

}
