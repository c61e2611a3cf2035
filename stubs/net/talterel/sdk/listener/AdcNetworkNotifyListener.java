// Stand-in for the talterel SDK's network notify listener (not served).
package net.talterel.sdk.listener;

public interface AdcNetworkNotifyListener {
    void onAdcRequestNotReachableStatusError();
}
