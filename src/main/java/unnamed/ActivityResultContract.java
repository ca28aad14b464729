/*
 * Base for contracts that build an Intent from an input and parse a result code and Intent back; b
 * returns null unless overridden.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract {
  public abstract Intent createIntent(Context context, Object input);

  public androidx.activity.result.contract.ActivityResultContract.SynchronousResult b(Context context, Object input) {
    return null;
  }

  public abstract Object parseResult(int resultCode, Intent intent);
}
