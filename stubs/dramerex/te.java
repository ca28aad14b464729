// Stand-in for the obfuscated AdMob app-open ad result (AppOpenAd) handed to onAdLoaded.
package dramerex;

public class te {
}
