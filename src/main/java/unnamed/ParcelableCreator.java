/*
 * One Parcelable.Creator implementation serves many parcelable types, and the type code passed in
 * at construction picks which one. A class's CREATOR is an instance built with that class's code,
 * as the DrmSchemeData CREATOR uses 14. newArray and createFromParcel switch on the same codes, so
 * a code added or changed in one must be changed in the other too. Any code outside 0 to 28 falls
 * through to the calendar month helpers. Many branches read fields inline, so their read order
 * must mirror the writer of each type exactly.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.media3.common.DrmInitData;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CalendarConstraintsAccess;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.stateful.ExtendableSavedState;

import java.util.ArrayList;
import java.util.Locale;

public final class ParcelableCreator implements Parcelable.Creator {

    /**
     * Fixed at construction. Codes 0 to 28 have their own cases, and every other code is treated
     * as the month type.
     */
    public final int type;

    @Override
    public final Object[] newArray(int i) {
        // i is the requested array length. Each new array starts out filled with nulls.
        switch (this.type) {
            case 21:
                return new ItemsSavedState[i];
            case 20:
                return new ItemSavedState[i];
            case 19:
                return new FieldSavedState[i];
            case 18:
                return new androidx.fragment.app.w[i];
            case 17:
                return new ManagerSavedState[i];
            case 16:
                return new LaunchedRequestInfo[i];
            case 15:
                return new ExtendableSavedState[i];
            case 14:
                return new DrmSchemeData[i];
            case 13:
                return new DrmInitData[i];
            case 12:
                return new DateValidatorPointForward[i];
            case 11:
                return new LayoutSavedState[i];
            case 10:
                return new ToggleSavedState[i];
            case 9:
                return new GroupSavedState[i];
            case 8:
                return new CalendarConstraints[i];
            case 7:
                return new SheetSavedState[i];
            case 6:
                return new BadgeStyleState[i];
            case 5:
                return new BackStackEntryState[i];
            case 4:
                return new androidx.fragment.app.b[i];
            case 3:
                return new IndexedName[i];
            case 2:
                return new CheckableSavedState[i];
            case 1:
                return new ListSavedState[i];
            case 0:
                return new ActivityResult[i];
            case 22:
                return new IntentSenderRequest[i];
            case 23:
                return new PagerSavedState[i];
            case 24:
                return new LinearSavedState[i];
            case 25:
                return new ToggleGroupSavedState[i];
            case 26:
                return new CheckBoxSavedState[i];
            case 27:
                return new SwitchSavedState[i];
            case 28:
                return new SliderSavedState[i];
            default:
                return CalendarConstraintsAccess.newMonthArray(i);
        }
    }

    public ParcelableCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case must consume exactly the bytes its type wrote, because a Parcel is read
        // sequentially and has no field names.
        switch (this.type) {
            case 28:
                return new SliderSavedState(parcel, null);
            case 27:
                return new SwitchSavedState(parcel);
            case 26:
                return new CheckBoxSavedState(parcel);
            case 25:
                // The superclass constructor reads its own part of the parcel first. checkedId
                // comes from readValue and can be null if a null was written.
                final ToggleGroupSavedState toggleState = new ToggleGroupSavedState(parcel);
                toggleState.checkedId = (Integer) parcel.readValue(ToggleGroupSavedState.class.getClassLoader());
                return toggleState;
            case 24:
                final LinearSavedState linearState = new LinearSavedState();
                linearState.anchorPosition = parcel.readInt();
                linearState.anchorOffset = parcel.readInt();
                // The boolean is stored as an int: only 1 reads as true, and any other value reads
                // as false.
                linearState.anchorLayoutFromEnd = (parcel.readInt() == 1);
                return linearState;
            case 23:
                return new PagerSavedState(parcel, null);
            case 22:
                // getClass() throws on a null parcel. The IntentSender must be non-null, or the
                // following getClass() throws, while the fill-in Intent may be null.
                parcel.getClass();
                final Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                parcelable.getClass();
                // Java evaluates arguments from left to right, so the Intent and the two ints
                // (flagsMask, then flagsValues) are read in that order after the sender.
                return new IntentSenderRequest((IntentSender) parcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 21:
                return new ItemsSavedState(parcel);
            case 20:
                return new ItemSavedState(parcel);
            case 19:
                return new FieldSavedState(parcel);
            case 18:
                return new androidx.fragment.app.w(parcel);
            case 17:
                final ManagerSavedState managerState = new ManagerSavedState();
                // These fields are first set to null and empty lists, and every one of them is
                // then overwritten by the reads below.
                managerState.primaryNavActiveWho = null;
                managerState.backStackStateKeys = new ArrayList<>();
                managerState.backStackStates = new ArrayList<>();
                // Reads in this fixed order: active, added, the back-stack array, backStackIndex,
                // primaryNavActiveWho (which may be null), the state keys, the states, and the
                // launched request infos.
                managerState.active = parcel.createStringArrayList();
                managerState.added = parcel.createStringArrayList();
                managerState.backStack = parcel.createTypedArray(androidx.fragment.app.b.CREATOR);
                managerState.backStackIndex = parcel.readInt();
                managerState.primaryNavActiveWho = parcel.readString();
                managerState.backStackStateKeys = parcel.createStringArrayList();
                managerState.backStackStates = parcel.createTypedArrayList(BackStackEntryState.CREATOR);
                managerState.launchedInfos = parcel.createTypedArrayList(LaunchedRequestInfo.CREATOR);
                return managerState;
            case 16:
                final LaunchedRequestInfo launchInfo = new LaunchedRequestInfo();
                // who is read first and requestCode second.
                launchInfo.who = parcel.readString();
                launchInfo.requestCode = parcel.readInt();
                return launchInfo;
            case 15:
                return ExtendableSavedState.CREATOR.createFromParcel(parcel);
            case 14:
                return new DrmSchemeData(parcel);
            case 13:
                return DrmInitData.CREATOR.createFromParcel(parcel);
            case 12:
                // A single long is read and passed to DateValidatorPointForward.from.
                return DateValidatorPointForward.from(parcel.readLong());
            case 11:
                return new LayoutSavedState(parcel);
            case 10:
                return new ToggleSavedState(parcel);
            case 9:
                return new GroupSavedState(parcel);
            case 8: {
                // The order read is start, end, openAt, then the validator, then the first day of
                // the week. create takes the validator before openAt, so the read order and the
                // argument order differ and each must be kept as it is.
                final Parcelable start = parcel.readParcelable(CalendarConstraints.class.getClassLoader());
                final Parcelable end = parcel.readParcelable(CalendarConstraints.class.getClassLoader());
                final Parcelable openAt = parcel.readParcelable(CalendarConstraints.class.getClassLoader());
                final CalendarConstraints.DateValidator validator = (CalendarConstraints.DateValidator) parcel.readParcelable(CalendarConstraints.DateValidator.class.getClassLoader());
                final int firstDayOfWeek = parcel.readInt();
                return CalendarConstraintsAccess.create(start, end, validator, openAt, firstDayOfWeek);
            }
            case 7:
                return new SheetSavedState(parcel, null);
            case 6:
                // These defaults are all overwritten later in this branch by values read from the
                // parcel.
                final BadgeStyleState badgeState = new BadgeStyleState(0);
                badgeState.alpha = 255;
                badgeState.number = -2;
                badgeState.maxCharacterCount = -2;
                badgeState.maxNumber = -2;
                badgeState.isVisible = Boolean.TRUE;
                badgeState.badgeResId = parcel.readInt();
                // The boxed fields are read with readSerializable, so each one can come back null
                // if null was written. The exact order of all the reads that follow has to mirror
                // the writer.
                badgeState.backgroundColor = (Integer) parcel.readSerializable();
                badgeState.badgeTextColor = (Integer) parcel.readSerializable();
                badgeState.badgeTextAppearanceResId = (Integer) parcel.readSerializable();
                badgeState.badgeWithTextTextAppearanceResId = (Integer) parcel.readSerializable();
                badgeState.badgeShapeAppearanceResId = (Integer) parcel.readSerializable();
                badgeState.badgeShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                badgeState.badgeWithTextShapeAppearanceResId = (Integer) parcel.readSerializable();
                // alpha is read only after the seven boxed resource and color values.
                badgeState.alpha = parcel.readInt();
                badgeState.text = parcel.readString();
                badgeState.number = parcel.readInt();
                badgeState.maxCharacterCount = parcel.readInt();
                badgeState.maxNumber = parcel.readInt();
                badgeState.contentDescriptionForText = parcel.readString();
                badgeState.contentDescriptionNumberless = parcel.readString();
                badgeState.contentDescriptionQuantityStrings = parcel.readInt();
                badgeState.badgeGravity = (Integer) parcel.readSerializable();
                badgeState.badgeHorizontalPadding = (Integer) parcel.readSerializable();
                badgeState.badgeVerticalPadding = (Integer) parcel.readSerializable();
                badgeState.horizontalOffsetWithoutText = (Integer) parcel.readSerializable();
                badgeState.verticalOffsetWithoutText = (Integer) parcel.readSerializable();
                badgeState.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                badgeState.verticalOffsetWithText = (Integer) parcel.readSerializable();
                badgeState.largeFontVerticalOffsetAdjustment = (Integer) parcel.readSerializable();
                badgeState.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                badgeState.additionalVerticalOffset = (Integer) parcel.readSerializable();
                badgeState.isVisible = (Boolean) parcel.readSerializable();
                badgeState.numberLocale = (Locale) parcel.readSerializable();
                badgeState.autoAdjustToWithinBounds = (Boolean) parcel.readSerializable();
                badgeState.badgeWithTextShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                return badgeState;
            case 5:
                return new BackStackEntryState(parcel);
            case 4:
                return new androidx.fragment.app.b(parcel);
            case 3: {
                final String name = parcel.readString();
                // The name must be non-null, or getClass() throws. The int is read after the name
                // but passed as the first constructor argument.
                name.getClass();
                final int value = parcel.readInt();
                return new IndexedName(value, name);
            }
            case 2:
                final CheckableSavedState checkableState = new CheckableSavedState(parcel);
                // The checked state is a single byte, and any nonzero value means true.
                checkableState.checked = (parcel.readByte() != 0);
                return checkableState;
            case 1:
                return new ListSavedState(parcel, null);
            case 0:
                parcel.getClass();
                // resultCode is read first and a presence flag second. The Intent is parsed only
                // when the flag is nonzero. Example: a parcel holding -1 and then 0 produces
                // ActivityResult(-1, null).
                final int resultCode = parcel.readInt();
                final int hasIntent = parcel.readInt();
                Intent intent2 = null;
                if (hasIntent != 0) {
                    intent2 = Intent.CREATOR.createFromParcel(parcel);
                }
                return new ActivityResult(resultCode, intent2);
            default:
                // Two ints are read, and by Java's left-to-right evaluation the first one becomes
                // the first argument to month.
                return CalendarConstraintsAccess.month(parcel.readInt(), parcel.readInt());
        }
    }
}
