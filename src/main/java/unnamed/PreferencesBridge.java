package unnamed;

/**
 * MessageBuilder2 subclass whose constructor only hands its argument to the superclass.
 */
public final class PreferencesBridge extends MessageBuilder2 {
    public PreferencesBridge(androidx.datastore.preferences.protobuf.e buffer) {
        super(buffer);
    }
}
