// Stand-in for the InMobi SDK's internal class com.inmobi.media.zg (obfuscated; not served): the
// receiver of a view screenshot's pixel copy (PixelCopyListener's kind 1). No ad network runs in
// this build, so no screenshot is taken and a copy result goes nowhere.
package com.inmobi.media;

public final class zg {
    /** A pixel copy finished for the given capture state; nothing waits on it here. */
    public static void a(Object state, zg target, int copyResult) {
    }
}
