// Stand-in for the talterel SDK's conversion watchdog (not served): start and stop do nothing.
package net.talterel.sdk;

public class AdcConversionSendWatchdog {
    public static void start() {
    }

    public static void stop() {
    }
}
