/*
 * Describes one adjustable DSP parameter: a name, a display label, a value with its min and max,
 * the default it started from, and enabled and active flags. Each constructor that takes a value
 * also copies it into defaultValue, so the starting value survives later changes to value. None of
 * them checks that value lies between min and max. The two-argument constructor sets only name and
 * defaultValue, leaving value and the bounds at 0 and label null.
 */
package com.galtanex.recordaudio.voicechanger;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class DspEffect implements Serializable {
    public boolean active;
    public float defaultValue;
    public boolean enabled;
    public String label;
    public float max;
    public float min;
    public String name;
    public float value;

    public String getLabel() {
        return this.label;
    }

    public float getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    public float getMax() {
        return this.max;
    }

    public float getMin() {
        return this.min;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    @NonNull
    public String toString() {
        // The tags in this text differ from the field names; they follow the order name, label,
        // max, min, value, defaultValue, enabled, active.
        return "DspEffect{f29868a='" + this.name + "', f29869b='" + this.label + "', f29870c=" + this.max + ", f29871d=" + this.min + ", f29872f=" + this.value + ", f29873g=" + this.defaultValue + ", f29874h=" + this.enabled + ", f29875i=" + this.active + '}';
    }

    public DspEffect(String name, float defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public DspEffect(String name, String label, float value, float min, float max, boolean enabled) {
        // Delegates with active fixed at false.
        this(name, label, value, min, max, enabled, false);
    }

    public DspEffect(String name, String label, float value, float min, float max, boolean enabled, boolean active) {
        this.name = name;
        this.label = label;
        this.value = value;
        this.defaultValue = value;
        this.min = min;
        this.max = max;
        this.enabled = enabled;
        this.active = active;
    }

    public DspEffect(String name, float value, float min, float max) {
        this.name = name;
        // Uses an empty label rather than null, and starts with both enabled and active false.
        this.label = "";
        this.value = value;
        this.defaultValue = value;
        this.min = min;
        this.max = max;
        this.enabled = false;
        this.active = false;
    }
}
