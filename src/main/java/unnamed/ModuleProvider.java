/*
 * Declares a factory that builds an object from a Context and lists its contents.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ModuleProvider {
   Object create(Context context);

   List getContents();
}
