// Stand-in for the talterel SDK's ad list request listener (not served).
package net.talterel.sdk.listener;

public interface AdcXMLRequestListener {
    void onAdcXMLRequestSucceful();

    void onAdcXMLRequestTimeout(Exception e);

    void onAdcXMLRequestError(Exception e);
}
