// Stand-in for the talterel SDK's AdcInitNotReachableNextworkExcepsion (not served).
package net.talterel.sdk.exception;

public class AdcInitNotReachableNextworkExcepsion extends Exception {
    public AdcInitNotReachableNextworkExcepsion(String message) {
        super(message);
    }
}
