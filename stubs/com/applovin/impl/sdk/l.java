// Stand-in for an AppLovin SDK internal (obfuscated com.applovin.impl.sdk.l: the SDK instance),
// only as a type the app casts to.
package com.applovin.impl.sdk;

public class l {
}
