// Stand-in for the Vungle SDK's protobuf class Sdk.SDKError (the Vungle SDK is not served here), under
// the binary name the app's SwitchRunnable2 imports it by: only its nested reason type b, which the
// error-report case casts to. No Vungle SDK runs in this build.
package com.vungle.ads.internal.protos;

public final class Sdk$SDKError {
    public static final class b {
    }
}
