// Stand-in for the talterel SDK's AdcSecurityException (not served).
package net.talterel.sdk.exception;

public class AdcSecurityException extends Exception {
    public AdcSecurityException(String message) {
        super(message);
    }
}
