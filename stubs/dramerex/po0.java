// Stand-in for protobuf-lite's message builder base (dramerex.po0 = GeneratedMessageLite.Builder):
// a builder starts from its message's default instance. Only the constructor its subclasses call.
package dramerex;

public class po0 {
    public final ro0 defaultInstance;

    public po0(ro0 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /** The message being built (Builder.instance); set from the default instance on first write. */
    public ro0 b;

    /** copyOnWrite(): makes the builder's message ready to be written. */
    public void b() {
        // Protobuf-lite's builder writes into a copy and never into the default instance, and its
        // build() makes later writes copy again; this stub writes into the instance it was given,
        // and a() hands back that same object.
        if (b == null) {
            b = defaultInstance;
        }
    }

    /** build(): the message written so far. */
    public ro0 a() {
        b();
        return b;
    }
}
