// Stand-in for the talterel SDK's AdcConfig (not served): the app only constructs it.
package net.talterel.sdk.config;

public class AdcConfig {
    public AdcConfig() {
    }
}
