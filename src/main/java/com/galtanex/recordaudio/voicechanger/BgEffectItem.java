/*
 * Holds one background-effect entry: a name, two resource ids, an enabled flag, a recommended
 * flag, and a value that starts at startValue and is tracked in currentValue. Every constructor
 * sets ratio to 3.0 and offset to 0.0. The four constructors that take arguments mark the entry as
 * item type 1 at level 1. The no-argument one marks it as type 2 at level 3 and leaves the name,
 * values and ids at their defaults. The getters only read public fields, so callers can also
 * change those fields directly.
 */
package com.galtanex.recordaudio.voicechanger;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BgEffectItem implements MultiItemEntity, Serializable {
    public int altResId;
    public float currentValue;
    public boolean enabled;
    public boolean isRecommended;
    public int itemType;
    public int level;
    public String name;
    public float offset;
    public float ratio;
    public int resId;
    public float startValue;

    /**
     * Returns 1 for entries built with arguments and 2 for the no-argument entry, which lets a
     * MultiItemEntity consumer tell the two kinds apart.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public String getName() {
        return this.name;
    }

    public int getResId() {
        return this.resId;
    }

    public float getRatio() {
        return this.ratio;
    }

    public float getOffset() {
        return this.offset;
    }

    public int getLevel() {
        return this.level;
    }

    public BgEffectItem(String name, boolean enabled, float startValue, int resId, int altResId) {
        this.ratio = 3.0f;
        this.offset = 0.0f;
        this.name = name;
        this.enabled = enabled;
        this.resId = resId;
        this.altResId = altResId;
        this.itemType = 1;
        this.level = 1;
        this.isRecommended = false;
        this.startValue = startValue;
        // currentValue begins equal to startValue, so later changes to currentValue still leave
        // the starting value in startValue.
        this.currentValue = startValue;
    }

    /**
     * Returns true for every entry; no field is consulted.
     */
    public boolean isSupported() {
        return true;
    }

    public float getCurrentValue() {
        return this.currentValue;
    }

    public float getStartValue() {
        return this.startValue;
    }

    public int getAltResId() {
        return this.altResId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Same as the five-argument constructor, but with enabled fixed at true and isRecommended at
     * false.
     */
    public BgEffectItem(String name, float startValue, int resId, int altResId) {
        this.ratio = 3.0f;
        this.offset = 0.0f;
        this.name = name;
        this.enabled = true;
        this.resId = resId;
        this.altResId = altResId;
        this.itemType = 1;
        this.level = 1;
        this.isRecommended = false;
        this.startValue = startValue;
        this.currentValue = startValue;
    }

    /**
     * Takes isRecommended from the caller instead of fixing it to false.
     */
    public BgEffectItem(String name, boolean enabled, float startValue, int resId, int altResId, boolean isRecommended) {
        this.ratio = 3.0f;
        this.offset = 0.0f;
        this.name = name;
        this.enabled = enabled;
        this.resId = resId;
        this.altResId = altResId;
        this.itemType = 1;
        this.level = 1;
        this.isRecommended = isRecommended;
        this.startValue = startValue;
        this.currentValue = startValue;
    }

    public boolean isRecommended() {
        return this.isRecommended;
    }

    /**
     * Takes isRecommended from the caller while fixing enabled at true.
     */
    public BgEffectItem(String name, float startValue, int resId, int altResId, boolean isRecommended) {
        this.ratio = 3.0f;
        this.offset = 0.0f;
        this.name = name;
        this.enabled = true;
        this.resId = resId;
        this.altResId = altResId;
        this.itemType = 1;
        this.level = 1;
        this.isRecommended = isRecommended;
        this.startValue = startValue;
        this.currentValue = startValue;
    }

    /**
     * Leaves name null, resId and altResId 0, enabled false and both values 0.0, so type 2 and
     * level 3 are what set this entry apart.
     */
    public BgEffectItem() {
        this.ratio = 3.0f;
        this.offset = 0.0f;
        this.itemType = 2;
        this.level = 3;
    }
}
