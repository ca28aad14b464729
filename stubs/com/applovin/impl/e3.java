// Stand-in for an AppLovin SDK internal (obfuscated com.applovin.impl.e3: a mediated ad's
// display error), only as the type DispatchRunnable casts to.
package com.applovin.impl;

public class e3 {
}
