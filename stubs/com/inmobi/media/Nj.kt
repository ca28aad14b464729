// Stand-in for an obfuscated InMobi SDK class (InMobi's SDK is not served here): its static `a`
// handles a click on a native ad's image; with no ad network nothing is shown to click.
package com.inmobi.media

import android.view.View
import com.inmobi.media.ads.network.inmobiJson.model.Image

class Nj {
    companion object {
        @JvmStatic
        fun a(target: Nj, image: Image, view: View) {}
    }
}
