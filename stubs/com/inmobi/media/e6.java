// Stand-in for the InMobi SDK's internal class com.inmobi.media.e6 (obfuscated; not served): a value
// type the app's merged dispatchers pass on. No ad network runs in this build.
package com.inmobi.media;

public final class e6 {
}
