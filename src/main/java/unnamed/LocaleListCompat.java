/*
 * Wraps a platform LocaleList in a PlatformLocaleList and provides value equality, hashing and
 * toString through it. A single EMPTY instance, built from a zero-length list, is returned for
 * null or empty input.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
   public static final LocaleListCompat EMPTY;
   public final PlatformLocaleList wrapper;

   static {
      Locale[] locales = new Locale[0];
      LocaleList list = new LocaleList(locales);
      EMPTY = new LocaleListCompat(new PlatformLocaleList(list));
   }

   public LocaleListCompat(PlatformLocaleList wrapper) {
      this.wrapper = wrapper;
   }

   // Builds a list from comma-separated language tags; null or empty input gives the empty list.
   public static LocaleListCompat forLanguageTags(String tags) {
      if (tags != null && !tags.isEmpty()) {
         // The limit -1 keeps trailing empty parts, so "en," produces two entries, and the second
         // one comes from an empty tag.
         String[] parts = tags.split(",", -1);
         int length = parts.length;
         Locale[] locales = new Locale[length];
         for (int i = 0; i < length; i++) {
            locales[i] = Locale.forLanguageTag(parts[i]);
         }
         LocaleList list = new LocaleList(locales);
         return new LocaleListCompat(new PlatformLocaleList(list));
      }
      return EMPTY;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality is delegated to the wrapper, while hashCode and toString below read its
      // localeList directly.
      if (other instanceof LocaleListCompat) {
         PlatformLocaleList otherWrapper = ((LocaleListCompat)other).wrapper;
         if (this.wrapper.equals(otherWrapper)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.wrapper.localeList.hashCode();
   }

   @Override
   public final String toString() {
      return this.wrapper.localeList.toString();
   }
}
