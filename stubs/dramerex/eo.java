// Stand-in for a protobuf-lite generated message (dramerex.eo = a GeneratedMessageLite subclass)
// that MessageBuilderWrapper stores into dramerex.ob. No proto schema is linked here.
package dramerex;

public final class eo extends ro0 {
}
