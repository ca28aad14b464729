// RecyclerView's package-private decoration list (mItemDecorations) and markItemDecorInsetsDirty(),
// reached from RecyclerView's own package for unnamed/FastScrollerDecoration's inlined
// removeItemDecoration (the first commit reads them as the obfuscated p and S()). No reflection:
// both are package-private, not private.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public final class RecyclerViewAccess {
    private RecyclerViewAccess() {}

    public static ArrayList<RecyclerView.ItemDecoration> itemDecorations(RecyclerView recyclerView) {
        return recyclerView.mItemDecorations;
    }

    public static void markItemDecorInsetsDirty(RecyclerView recyclerView) {
        recyclerView.markItemDecorInsetsDirty();
    }
}
