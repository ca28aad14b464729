// Stand-in for Pangle's (bytedance open ad SDK) landing-page activity, as reached by
// ClickActionListener kind 6. No ad network is linked into this build: no ad is ever shown, so
// the landing page has nothing to open and the click is ignored.
package com.bytedance.sdk.openadsdk.activity.single;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.wp;
import com.bytedance.sdk.openadsdk.core.uq.uq;

public class TTWebsiteActivity extends Activity {
    /** The landing page's click: with no ad there is nothing to open. */
    public static void a(TTWebsiteActivity activity, uq web, wp material, View view) {
    }
}
