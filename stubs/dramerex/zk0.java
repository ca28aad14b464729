// Stand-in for a protobuf-lite generated message (dramerex.zk0 = a GeneratedMessageLite subclass)
// that BackgroundTaskCoroutine task 6 builds with bit 4 of its presence mask set. No proto schema
// is linked here: only the builder factory and the accessors that task calls.
package dramerex;

public final class zk0 extends ro0 {
    private int bitField0;
    private boolean fieldSet;

    /** newBuilder(): a builder over a fresh message. */
    public static po0 w() {
        return new po0(new zk0());
    }

    /** The presence mask (bitField0_). */
    public static int o(zk0 message) {
        return message.bitField0;
    }

    public static void r(zk0 message, int bits) {
        message.bitField0 = bits;
    }

    /** Sets the field that bit 4 marks present. */
    public static void v(zk0 message) {
        message.fieldSet = true;
    }
}
