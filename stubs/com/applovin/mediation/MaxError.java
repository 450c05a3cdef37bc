// Stand-in for the AppLovin MAX SDK: why an ad failed.
package com.applovin.mediation;

/**
 * A class here; the SDK's MaxError is an interface.
 */
public class MaxError {

    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError: " + message;
    }
}
