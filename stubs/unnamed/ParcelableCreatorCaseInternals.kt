// Stand-ins for the saved states that ParcelableCreator's cases build (private or package-private
// nested classes of Material / AndroidX widgets, the fragment manager's state and Material's badge
// state, renamed and not reachable under these names): only the members the creator touches. Each
// writes its parcel in the order the creator reads it back; fragment transactions are the bridge
// androidx.fragment.app.b over the real BackStackRecordState.
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

@Suppress("UNCHECKED_CAST")
private fun <T> creator(type: Int): Parcelable.Creator<T> = ParcelableCreator(type) as Parcelable.Creator<T>

/** A saved state over its parent's state (View.BaseSavedState-like), read by ParcelableCreator. */
class GroupSavedState(source: Parcel) : SavedState(source, null)

class ToggleSavedState(source: Parcel) : SavedState(source, null)

class LayoutSavedState(source: Parcel) : SavedState(source, null)

class FieldSavedState(source: Parcel) : SavedState(source, null)

class ItemSavedState(source: Parcel) : SavedState(source, null)

class ItemsSavedState(source: Parcel) : SavedState(source, null)

class CheckBoxSavedState(source: Parcel) : SavedState(source, null)

class SwitchSavedState(source: Parcel) : SavedState(source, null)

/** A checkable view's state: the parent state, then whether it is checked (one byte). */
class CheckableSavedState(source: Parcel) : SavedState(source, null) {
    @JvmField
    var checked = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (checked) 1 else 0)
    }
}

/** A toggle group's state: the parent state, then the checked id (boxed, may be null). */
class ToggleGroupSavedState(source: Parcel) : SavedState(source, null) {
    @JvmField
    var checkedId: Int? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeValue(checkedId)
    }
}

/** LinearLayoutManager's saved anchor: position, offset, and whether it lays out from the end. */
class LinearSavedState : Parcelable {
    @JvmField
    var anchorPosition = 0

    @JvmField
    var anchorOffset = 0

    @JvmField
    var anchorLayoutFromEnd = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(anchorPosition)
        dest.writeInt(anchorOffset)
        dest.writeInt(if (anchorLayoutFromEnd) 1 else 0)
    }
}

/** A name with an int value; parcelled name first, then the value. */
class IndexedName(@JvmField val value: Int, @JvmField val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(value)
    }
}

/** The fragment manager's record of a launched request: the fragment's who and request code. */
class LaunchedRequestInfo : Parcelable {
    @JvmField
    var who: String? = null

    @JvmField
    var requestCode = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(who)
        dest.writeInt(requestCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LaunchedRequestInfo> = creator(16)
    }
}

/** A saved back stack under a name: the fragments' whos and the saved transactions. */
class BackStackEntryState(source: Parcel) : Parcelable {
    @JvmField
    val fragments: ArrayList<String>? = source.createStringArrayList()

    @JvmField
    val transactions: ArrayList<androidx.fragment.app.b>? = source.createTypedArrayList(androidx.fragment.app.b.CREATOR)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(fragments)
        dest.writeTypedList(transactions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackStackEntryState> = creator(5)
    }
}

/** The fragment manager's saved state, written in the order ParcelableCreator case 17 reads it. */
class ManagerSavedState : Parcelable {
    @JvmField
    var active: ArrayList<String>? = null

    @JvmField
    var added: ArrayList<String>? = null

    @JvmField
    var backStack: Array<androidx.fragment.app.b>? = null

    @JvmField
    var backStackIndex = 0

    @JvmField
    var primaryNavActiveWho: String? = null

    @JvmField
    var backStackStateKeys: ArrayList<String>? = null

    @JvmField
    var backStackStates: ArrayList<BackStackEntryState>? = null

    @JvmField
    var launchedInfos: ArrayList<LaunchedRequestInfo>? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(active)
        dest.writeStringList(added)
        dest.writeTypedArray(backStack, flags)
        dest.writeInt(backStackIndex)
        dest.writeString(primaryNavActiveWho)
        dest.writeStringList(backStackStateKeys)
        dest.writeTypedList(backStackStates)
        dest.writeTypedList(launchedInfos)
    }
}

/**
 * Material's badge state (BadgeState.State, its fields private): written in the order
 * ParcelableCreator case 6 reads it; boxed values through writeSerializable, so they may be null.
 * The int the creator passes to the constructor sets nothing.
 */
class BadgeStyleState(@Suppress("UNUSED_PARAMETER") unused: Int) : Parcelable {
    @JvmField var badgeResId = 0
    @JvmField var backgroundColor: Int? = null
    @JvmField var badgeTextColor: Int? = null
    @JvmField var badgeTextAppearanceResId: Int? = null
    @JvmField var badgeWithTextTextAppearanceResId: Int? = null
    @JvmField var badgeShapeAppearanceResId: Int? = null
    @JvmField var badgeShapeAppearanceOverlayResId: Int? = null
    @JvmField var badgeWithTextShapeAppearanceResId: Int? = null
    @JvmField var alpha = 0
    @JvmField var text: String? = null
    @JvmField var number = 0
    @JvmField var maxCharacterCount = 0
    @JvmField var maxNumber = 0
    @JvmField var contentDescriptionForText: String? = null
    @JvmField var contentDescriptionNumberless: String? = null
    @JvmField var contentDescriptionQuantityStrings = 0
    @JvmField var badgeGravity: Int? = null
    @JvmField var badgeHorizontalPadding: Int? = null
    @JvmField var badgeVerticalPadding: Int? = null
    @JvmField var horizontalOffsetWithoutText: Int? = null
    @JvmField var verticalOffsetWithoutText: Int? = null
    @JvmField var horizontalOffsetWithText: Int? = null
    @JvmField var verticalOffsetWithText: Int? = null
    @JvmField var largeFontVerticalOffsetAdjustment: Int? = null
    @JvmField var additionalHorizontalOffset: Int? = null
    @JvmField var additionalVerticalOffset: Int? = null
    @JvmField var isVisible: Boolean? = null
    @JvmField var numberLocale: Locale? = null
    @JvmField var autoAdjustToWithinBounds: Boolean? = null
    @JvmField var badgeWithTextShapeAppearanceOverlayResId: Int? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(badgeResId)
        for (v in arrayOf(backgroundColor, badgeTextColor, badgeTextAppearanceResId, badgeWithTextTextAppearanceResId,
                badgeShapeAppearanceResId, badgeShapeAppearanceOverlayResId, badgeWithTextShapeAppearanceResId)) {
            dest.writeSerializable(v)
        }
        dest.writeInt(alpha)
        dest.writeString(text)
        dest.writeInt(number)
        dest.writeInt(maxCharacterCount)
        dest.writeInt(maxNumber)
        dest.writeString(contentDescriptionForText)
        dest.writeString(contentDescriptionNumberless)
        dest.writeInt(contentDescriptionQuantityStrings)
        for (v in arrayOf(badgeGravity, badgeHorizontalPadding, badgeVerticalPadding, horizontalOffsetWithoutText,
                verticalOffsetWithoutText, horizontalOffsetWithText, verticalOffsetWithText,
                largeFontVerticalOffsetAdjustment, additionalHorizontalOffset, additionalVerticalOffset)) {
            dest.writeSerializable(v)
        }
        dest.writeSerializable(isVisible)
        dest.writeSerializable(numberLocale)
        dest.writeSerializable(autoAdjustToWithinBounds)
        dest.writeSerializable(badgeWithTextShapeAppearanceOverlayResId)
    }
}
