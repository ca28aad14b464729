// Bridge for the fragment library's package-private BackStackRecordState (obfuscated b), as
// ParcelableCreator case 4 and the fragment manager's saved state (case 17) name it: one saved
// back-stack transaction. It is read and written by the real class (same package); this only wraps it.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class b implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<b> CREATOR = new unnamed.ParcelableCreator(4);

    /** The real saved transaction. */
    final BackStackRecordState state;

    public b(Parcel parcel) {
        this.state = new BackStackRecordState(parcel);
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
