/*
 * Describes one voice effect shown in a list: string and drawable resource ids, a category and
 * group, the DSP groups that make up the sound, an effect name, a volume, and pinned, premium,
 * hidden and selection flags. The full constructor resolves the effect name from the name string
 * resource through the Activity when no name is passed; the shorter constructors pass an empty
 * name and, where absent, premium false. getAllDspEffects flattens the enabled effects of every
 * DSP group, and hasEffects reports whether the item has anything to apply. Selection is a
 * nullable Boolean that isSelected reads as false.
 */
package com.galtanex.recordaudio.voicechanger;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Keep
public class EffectItem implements MultiItemEntity, Serializable {
    public int avatar;
    public int avatarSmall;
    public int category;
    public ArrayList<DspInfo> dspInfoArrayList;
    public String effectName;
    /**
     * Boxed so it can be null; the three-argument constructor may store null here.
     */
    private Boolean isSelected;
    public int itemType;
    /**
     * A string resource id, not text; the resolved text is kept in effectName.
     */
    public int name;
    public boolean pinned;
    /**
     * Stays 0 until setSoundSavingType is called; no constructor sets it.
     */
    private int soundSavingType;
    public int sortOrder;
    public float volume;
    public int group;
    public boolean premium;
    public boolean hidden;

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public String getEffectName() {
        return this.effectName;
    }

    public int getGroup() {
        return this.group;
    }

    public float getVolume() {
        return this.volume;
    }

    public int getAvatar() {
        return this.avatar;
    }

    public List<DspInfo> getDspInfoList() {
        return this.dspInfoArrayList;
    }

    public int getCategory() {
        return this.category;
    }

    /**
     * Returns the raw value, which may be null, unlike isSelected.
     */
    public Boolean getSelected() {
        return this.isSelected;
    }

    public int getSoundSavingType() {
        return this.soundSavingType;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public int getAvatarSmall() {
        return this.avatarSmall;
    }

    public int getNameRes() {
        return this.name;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    /**
     * Only category 39 is reported as special.
     */
    public boolean isSpecialCategory() {
        return getCategory() == 39;
    }

    /**
     * Returns false when there is no DSP list at all, even if effectName is set. Returns true when
     * any group has an enabled effect. Otherwise it returns true only when effectName is
     * non-empty: two groups with nothing enabled and effectName "Echo" give true, while effectName
     * "" gives false.
     */
    public boolean hasEffects() {
        if (this.dspInfoArrayList == null) {
            return false;
        }
        Iterator<DspInfo> it = this.dspInfoArrayList.iterator();
        while (it.hasNext()) {
            if (it.next().hasEnabledEffect()) {
                return true;
            }
        }
        return !TextUtils.isEmpty(getEffectName());
    }

    public boolean isPremium() {
        return this.premium;
    }

    /**
     * Replaces name, volume and pinned together; the DSP groups stay as they were, so hasEffects
     * can still find enabled effects.
     */
    public void updateEffect(String effectName, float volume, boolean pinned) {
        this.effectName = effectName;
        this.pinned = pinned;
        this.volume = volume;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSoundSavingType(int soundSavingType) {
        this.soundSavingType = soundSavingType;
    }

    /**
     * Collects only enabled effects, group by group in list order, and returns an empty list when
     * there are no groups. Each group's own effect list must be non-null.
     */
    public ArrayList<DspEffect> getAllDspEffects() {
        ArrayList<DspEffect> arrayList = new ArrayList<>();
        if (this.dspInfoArrayList != null) {
            Iterator<DspInfo> it = this.dspInfoArrayList.iterator();
            while (it.hasNext()) {
                DspInfo next = it.next();
                arrayList.addAll(next.getEnabledEffects());
            }
        }
        return arrayList;
    }

    @Override
    @NonNull
    public String toString() {
        // Ends with two newlines so that dumps of several items stay visually separated.
        return "EffectItem{isSelected=" + this.isSelected + ", dspInfoArrayList=" + this.dspInfoArrayList + ", avatar=" + this.avatar + ", avatarSmall=" + this.avatarSmall + ", name=" + this.name + ", f29882f=" + this.category + ", effectName=" + this.effectName + ", f29884h=" + this.volume + ", f29885i=" + this.pinned + ", f29886j=" + this.itemType + ", f29887k=" + this.group + ", f29888l=" + this.sortOrder + ", f29889m=" + this.premium + ", f29890n=" + this.hidden + "}\n\n";
    }

    public EffectItem(Activity activity, ArrayList<DspInfo> dspInfoArrayList, int avatar, int avatarSmall, int name, int category, int group) {
        // The empty effectName makes the full constructor look up the name resource.
        this(activity, dspInfoArrayList, "", avatar, avatarSmall, name, category, group, false);
    }

    public EffectItem(Activity activity, ArrayList<DspInfo> dspInfoArrayList, int avatar, int avatarSmall, int name, int category, int group, boolean premium) {
        this(activity, dspInfoArrayList, "", avatar, avatarSmall, name, category, group, premium);
    }

    /**
     * Leaves dspInfoArrayList null, so hasEffects returns false and getAllDspEffects returns an
     * empty list. itemType, category and name stay 0.
     */
    public EffectItem(int avatar, String effectName, Boolean isSelected) {
        this.avatar = avatar;
        this.effectName = effectName;
        this.isSelected = isSelected;
    }

    public EffectItem(Activity activity, ArrayList<DspInfo> dspInfoArrayList, String effectName, int avatar, int avatarSmall, int name, int category, int group, boolean premium) {
        this.dspInfoArrayList = dspInfoArrayList;
        this.avatar = avatar;
        this.avatarSmall = avatarSmall;
        this.name = name;
        this.category = category;
        this.itemType = 1;
        this.group = group;
        // effectName must be non-null. When it is empty, activity must be non-null and name a
        // valid string resource.
        if (effectName.isEmpty()) {
            this.effectName = activity.getString(name);
        } else {
            this.effectName = effectName;
        }
        // sortOrder starts at 1 only for items built through this constructor; the three-argument
        // constructor leaves it 0.
        this.sortOrder = 1;
        this.premium = premium;
    }

    /** Whether this is the picked effect (null reads as not picked). */
    public boolean isSelected() {
        return Boolean.TRUE.equals(this.isSelected);
    }

    /**
     * Autoboxes the primitive, so after this call the stored value is never null.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
