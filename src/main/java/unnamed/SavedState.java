/*
 * Keeps a parent Parcelable state. EMPTY_STATE stands for having none: the Parcelable constructor
 * turns it into null, and reading a null back from a parcel turns it into EMPTY_STATE.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public final Parcelable superState;

    public SavedState(Parcelable superState) {
        // A null superState is rejected through Logger2.fail; throw null ends the path if that
        // call returns.
        if (superState == null) {
            Logger2.fail("superState must not be null");
            throw null;
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        this.superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // superState may be null here, for instance after the no-argument constructor.
        dest.writeParcelable(this.superState, flags);
    }

    public static final Creator<SavedState> CREATOR = new ParcelableCreator2(0);
}
