// Bridge for the fragment library's package-private FragmentState (obfuscated w), as
// ParcelableCreator case 18 names it: one fragment's saved state. It is read and written by the
// real class (same package); this only wraps it.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class w implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<w> CREATOR = new unnamed.ParcelableCreator(18);

    /** The real saved fragment state. */
    final FragmentState state;

    public w(Parcel parcel) {
        this.state = new FragmentState(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        state.writeToParcel(dest, flags);
    }
}
