// Stand-in for the AppLovin SDK's MaxError (the AppLovin SDK is not served here): a mediated ad's
// error. No AppLovin ad loads in this build.
package com.applovin.mediation;

/**
 * AppLovin's MaxError declares getCode and getMessage; this interface declares nothing.
 */
public interface MaxError {
}
