/*
 * Kotlin Function0 lambda that returns the FavouritesRecorderFilesFragment it was built with;
 * every index, including values outside 0 to 2, gives that same fragment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StoreProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int index;

    public final FavouritesRecorderFilesFragment fragment;

    public StoreProvider(FavouritesRecorderFilesFragment favouritesRecorderFilesFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = favouritesRecorderFilesFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.fragment;
            case 1:
                return this.fragment;
            case 2:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
