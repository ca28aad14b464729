/*
 * Small string helpers: a blank check, a long parser that falls back to a default, and a lookup of
 * where a file extension starts.
 */
package com.galtanex.recordaudio.voicechanger;

import androidx.annotation.Keep;

@Keep
public class StringUtils {
    public static boolean isBlank(String value) {
        // Null, empty and whitespace-only strings all count as blank.
        return value == null || value.trim().length() <= 0;
    }

    /**
     * Returns defaultValue for blank input or anything Long.parseLong rejects, such as "12.5" or
     * an out-of-range number. Surrounding spaces also yield the default, since value is not
     * trimmed before parsing.
     */
    public static long parseLongOrDefault(String value, long defaultValue) {
        try {
            if (isBlank(value)) {
                return defaultValue;
            }
            return Long.parseLong(value);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /** Where name's extension starts (its last dot), or name's length when it has none. */
    public static int extensionIndex(String name) {
        int dot = name.lastIndexOf('.');
        // Example: "a.tar.gz" gives 5 and "notes" gives 5, while ".env" gives 0.
        return dot >= 0 ? dot : name.length();
    }
}
