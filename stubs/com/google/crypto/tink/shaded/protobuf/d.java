// Stand-in for tink-android's shaded protobuf GeneratedMessageLite under its obfuscated name
// (com.google.crypto.tink.shaded.protobuf.d; the served tink-android has no class of this name): the default-instance
// type that the renamed Tink message builders hold. The renamed messages that name it are not linked to the real Tink protos.
package com.google.crypto.tink.shaded.protobuf;

public abstract class d {
}
