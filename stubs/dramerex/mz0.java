// Stand-in for a renamed library base class (dramerex.mz0) that wraps an unnamed.AdapterSource;
// BaseAdapterWrapper only passes the source to this constructor.
package dramerex;

import unnamed.AdapterSource;

public class mz0 {
    public final AdapterSource source;

    public mz0(AdapterSource source) {
        this.source = source;
    }
}
