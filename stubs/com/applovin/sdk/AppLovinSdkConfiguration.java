// Stand-in for the AppLovin MAX SDK: the (empty) configuration handed over once initialised.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
