/*
 * Parcelable creator shared by eleven saved-state classes, with type choosing the class: 0 to 9
 * select fixed classes and any other value selects RangeSavedState. Both createFromParcel
 * overloads follow the same mapping, the one without a class loader passing null. newArray builds
 * arrays of the matching class so callers get correctly typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator2 implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed for the creator's lifetime, so one instance always builds one class.
     */
    public final int type;

    public ParcelableCreator2(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader classLoader) {
        switch (type) {
            case 0: {
                // The base state carries no super state: null yields the shared EMPTY_STATE, and
                // anything else is reported through Logger2.fail, returning null if that call
                // returns.
                Parcelable readParcelable = in.readParcelable(classLoader);
                if (readParcelable == null) {
                    return SavedState.EMPTY_STATE;
                }
                Logger2.fail("superState must be null");
                return null;
            }
            case 1:
                return new ExpandableSavedState(in, classLoader);
            case 2:
                return new CheckedSavedState(in, classLoader);
            case 3:
                return new ScrollSavedState(in, classLoader);
            case 4:
                return new ListSavedState(in, classLoader);
            case 5:
                return new PagerSavedState(in, classLoader);
            case 6:
                return new SelectionSavedState(in, classLoader);
            case 7:
                return new SheetSavedState(in, classLoader);
            case 8:
                return new SliderSavedState(in, classLoader);
            case 9:
                return new TabSavedState(in, classLoader);
            default:
                // After the constructor reads its part, position, offset and the nested parcelable
                // are read in that order. Parcel data is read back in write order, so reordering
                // these reads would misalign every later field.
                RangeSavedState rangeState = new RangeSavedState(in, classLoader);
                rangeState.position = in.readInt();
                rangeState.offset = in.readInt();
                rangeState.nestedState = in.readParcelable(classLoader);
                return rangeState;
        }
    }

    /**
     * Same mapping as the class-loader overload, with null passed wherever a loader is needed.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        switch (type) {
            case 0: {
                Parcelable readParcelable = in.readParcelable(null);
                if (readParcelable == null) {
                    return SavedState.EMPTY_STATE;
                }
                Logger2.fail("superState must be null");
                return null;
            }
            case 1:
                return new ExpandableSavedState(in, null);
            case 2:
                return new CheckedSavedState(in, null);
            case 3:
                return new ScrollSavedState(in, null);
            case 4:
                return new ListSavedState(in, null);
            case 5:
                return new PagerSavedState(in, null);
            case 6:
                return new SelectionSavedState(in, null);
            case 7:
                return new SheetSavedState(in, null);
            case 8:
                return new SliderSavedState(in, null);
            case 9:
                return new TabSavedState(in, null);
            default:
                RangeSavedState rangeState = new RangeSavedState(in, null);
                rangeState.position = in.readInt();
                rangeState.offset = in.readInt();
                rangeState.nestedState = in.readParcelable(null);
                return rangeState;
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must keep the same type-to-class mapping as createFromParcel, e.g. type 4 gives
        // ListSavedState in both.
        switch (type) {
            case 0:
                return new SavedState[size];
            case 1:
                return new ExpandableSavedState[size];
            case 2:
                return new CheckedSavedState[size];
            case 3:
                return new ScrollSavedState[size];
            case 4:
                return new ListSavedState[size];
            case 5:
                return new PagerSavedState[size];
            case 6:
                return new SelectionSavedState[size];
            case 7:
                return new SheetSavedState[size];
            case 8:
                return new SliderSavedState[size];
            case 9:
                return new TabSavedState[size];
            default:
                return new RangeSavedState[size];
        }
    }
}
