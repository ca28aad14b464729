/*
 * Singleton that returns the platform's version for a given SDK extension number via
 * SdkExtensions.getExtensionVersion.
 */
package unnamed;

import android.os.ext.SdkExtensions;

import org.jetbrains.annotations.NotNull;

public final class SdkExtensionReader {
    @NotNull
    public static final SdkExtensionReader INSTANCE;

    private SdkExtensionReader() {}

    public final int getVersion(int n) {
        return SdkExtensions.getExtensionVersion(n);
    }

    static {
        INSTANCE = new SdkExtensionReader();
    }
}
