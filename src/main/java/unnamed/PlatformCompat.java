/*
 * Wrappers around Android calls that exist only on newer API levels. They cover package info
 * through a flags object, a typed Bundle lookup for ActivityResult, an accessibility node's unique
 * id and text selectability, and the app locales from a LocaleManager passed as Object. The
 * methods do no version check themselves.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.activity.result.ActivityResult;

public abstract class PlatformCompat {
    public static PackageInfo getPackageInfoCompat(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
        // Flags of 0 request the default package info for this app's own package; the call fails
        // with NameNotFoundException if that lookup fails.
        return manager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelableCompat(Bundle bundle, String key) {
        return bundle.getParcelable(key, ActivityResult.class);
    }

    public static String getUniqueId(AccessibilityNodeInfo info) {
        return info.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo info) {
        return info.isTextSelectable();
    }

    public static LocaleList getApplicationLocales2(Object localeManager) {
        return ((LocaleManager)localeManager).getApplicationLocales();
    }
}
