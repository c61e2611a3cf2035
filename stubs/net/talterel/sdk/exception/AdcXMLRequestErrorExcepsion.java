// Stand-in for the talterel SDK's AdcXMLRequestErrorExcepsion (not served): the ad list could not be read.
package net.talterel.sdk.exception;

public class AdcXMLRequestErrorExcepsion extends Exception {
    public AdcXMLRequestErrorExcepsion(String message) {
        super(message);
    }

    public AdcXMLRequestErrorExcepsion(Exception cause) {
        super(cause);
    }
}
