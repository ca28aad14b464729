// Stand-in for AppLovin's banner view: an empty view, no ad is ever loaded (no-fill path).
package com.applovin.adview;

import android.content.Context;
import android.view.View;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {
    /**
     * The sdk and size arguments are ignored here, unlike AppLovin's view, which uses them to set
     * up its ad.
     */
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }
}
