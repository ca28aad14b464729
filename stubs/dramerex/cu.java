// Stand-in for a protobuf-lite generated enum (obfuscated dramerex.cu) that SharedCodecUtils'
// EnumLiteMap (valueForNumber) resolves: forNumber is a(int), unknown numbers give null.
package dramerex;

public enum cu {
    UNRECOGNIZED(-1);

    private final int value;

    cu(int value) {
        this.value = value;
    }

    /** forNumber: the constant with this wire number, or null when none is known. */
    public static cu a(int number) {
        return null;
    }
}
