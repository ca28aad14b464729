/*
 * Groups the DSP effects of one group id and answers which of them are enabled. getEnabledEffects
 * copies the enabled entries, in list order, into a new list. hasEnabledEffect stops at the first
 * enabled entry. Both require dspEffectArrayList to be non-null.
 */
package com.galtanex.recordaudio.voicechanger;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@Keep
public class DspInfo implements Serializable {
    public ArrayList<DspEffect> dspEffectArrayList;
    public int groupId;

    public ArrayList<DspEffect> getEnabledEffects() {
        ArrayList<DspEffect> arrayList = new ArrayList<>();
        Iterator<DspEffect> it = this.dspEffectArrayList.iterator();
        while (it.hasNext()) {
            DspEffect next = it.next();
            if (next.enabled) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public boolean hasEnabledEffect() {
        Iterator<DspEffect> it = this.dspEffectArrayList.iterator();
        while (it.hasNext()) {
            if (it.next().enabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public String toString() {
        return "DspInfo{f29876a=" + this.groupId + ", dspEffectArrayList=" + this.dspEffectArrayList + "}";
    }

    /**
     * The name argument is not stored, and the list is kept by reference, so later changes the
     * caller makes to it show up here.
     */
    public DspInfo(String name, int groupId, ArrayList<DspEffect> dspEffectArrayList) {
        this.groupId = groupId;
        this.dspEffectArrayList = dspEffectArrayList;
    }
}
