// Stand-in for InMobi's native-ad image model (InMobi's SDK is not served here).
package com.inmobi.media.ads.network.inmobiJson.model

class Image
