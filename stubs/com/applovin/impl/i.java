// Stand-in for an obfuscated AppLovin SDK class (com.applovin.impl.i: a loaded mediated ad), only as
// the type SwitchRunnable2 casts to. No AppLovin SDK runs in this build.
package com.applovin.impl;

public class i {
}
