// Stand-in for protobuf-lite's message builder base (dramerex.po0 = GeneratedMessageLite.Builder):
// a builder starts from its message's default instance. Only the constructor its subclasses call.
package dramerex;

public class po0 {
    public final ro0 defaultInstance;

    public po0(ro0 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
