// Stand-in for a protobuf-lite generated message (dramerex.ob = a GeneratedMessageLite subclass)
// with two dramerex.eo fields, each marked present by a bit of its presence mask (MessageBuilderWrapper
// sets bit 8 for the one q() writes, bit 4 for the one r() writes). Only the accessors it calls.
package dramerex;

public final class ob extends ro0 {
    private int bitField0;
    private eo extraInfo;
    private eo logEntry;

    /** The presence mask (bitField0_). */
    public static int o(ob message) {
        return message.bitField0;
    }

    public static void p(ob message, int bits) {
        message.bitField0 = bits;
    }

    public static void q(ob message, eo value) {
        message.extraInfo = value;
    }

    public static void r(ob message, eo value) {
        message.logEntry = value;
    }
}
