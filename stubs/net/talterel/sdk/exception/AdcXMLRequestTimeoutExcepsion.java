// Stand-in for the talterel SDK's AdcXMLRequestTimeoutExcepsion (not served): the ad list request timed out.
package net.talterel.sdk.exception;

import java.net.SocketTimeoutException;

public class AdcXMLRequestTimeoutExcepsion extends Exception {
    public AdcXMLRequestTimeoutExcepsion(SocketTimeoutException cause) {
        super(cause);
    }
}
