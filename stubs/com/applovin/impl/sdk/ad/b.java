// Stand-in for an AppLovin SDK internal (obfuscated com.applovin.impl.sdk.ad.b: a loaded ad),
// only as a type the app casts to.
package com.applovin.impl.sdk.ad;

public class b {
}
