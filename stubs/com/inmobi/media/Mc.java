// Stand-in for an InMobi SDK internal (com.inmobi.media.Mc) whose two lazy accessors
// DualAccessorFunction0 reads. No InMobi SDK state exists here: both answer null.
package com.inmobi.media;

public final class Mc {
    public static Object a(Mc owner) {
        return null;
    }

    public static Object b(Mc owner) {
        return null;
    }
}
