// Stand-in for the AppLovin MAX SDK: a banner view that stays empty; loadAd reports a failure.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {

    private MaxAdViewAdListener listener;

    public MaxAdView(Context context) {
        super(context);
    }

    /** For layouts. */
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once instead of loading over the network.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(null, new MaxError("no banner: ads are not served here"));
        }
    }

    /** Releases the view: no callback reaches its listener after this. */
    public void destroy() {
        listener = null;
    }
}
