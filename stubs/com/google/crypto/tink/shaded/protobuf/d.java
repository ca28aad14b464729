// Stand-in for tink-android's shaded protobuf GeneratedMessageLite under its obfuscated name
// (com.google.crypto.tink.shaded.protobuf.d; tink-android is not served here): the default-instance
// type that the renamed Tink message builders hold. No Tink protos are linked here.
package com.google.crypto.tink.shaded.protobuf;

public abstract class d {
}
