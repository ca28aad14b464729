/*
 * Callback for an initialization outcome: a failure carrying an AdError, or success.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface AdInitListener {
   void onInitializeFailure(AdError error);

   void onInitializeSuccess();
}
