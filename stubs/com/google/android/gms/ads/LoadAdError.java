// Stand-in for Google Mobile Ads: why an ad failed to load (no ads are ever served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
