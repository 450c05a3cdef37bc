// Stand-in for the AppLovin MAX SDK: an ad that was served (none ever is here).
package com.applovin.mediation;

public interface MaxAd {
}
