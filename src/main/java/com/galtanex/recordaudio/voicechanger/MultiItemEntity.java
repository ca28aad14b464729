/*
 * Entries report an int row type; the lists pick each row's layout from it.
 */
package com.galtanex.recordaudio.voicechanger;

/**
 * A list entry that tells the effect lists which row layout it uses (EffectItem, BgEffectItem).
 */
public interface MultiItemEntity {
    int getItemType();
}
