// Stand-in for the AppLovin MAX ad handle (com.applovin.mediation.MaxAd); no ad is ever loaded here.
package com.applovin.mediation;

public interface MaxAd {
}
