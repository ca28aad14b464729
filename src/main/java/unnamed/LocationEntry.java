/*
 * Metadata entry for a latitude/longitude pair that can be written to and rebuilt from an Android
 * Parcel, with value equality on both coordinates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationEntry implements com.google.android.exoplayer2.metadata.Metadata.Entry {
   public static final Parcelable.Creator<LocationEntry> CREATOR = new ParcelCreator(1);
   public final float latitude;
   public final float longitude;

   public LocationEntry(float latitude, float longitude) {
      // Rejects a latitude outside -90..90 or a longitude outside -180..180; values on either
      // bound are accepted.
      com.google.android.exoplayer2.util.Assertions.checkArgument(latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F, "Invalid latitude or longitude");
      this.latitude = latitude;
      this.longitude = longitude;
   }

   /**
    * Rebuilds an entry by reading latitude and then longitude, the order writeToParcel writes
    * them; this path does not run the range check.
    */
   public LocationEntry(Parcel parcel) {
      this.latitude = parcel.readFloat();
      this.longitude = parcel.readFloat();
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result = false;
         if (other == null) {
            return false;
         } else {
            // Requires an exact class match, so equality needs both float fields to compare equal
            // with ==.
            if (LocationEntry.class == other.getClass()) {
               LocationEntry that = (LocationEntry) other;
               if (this.latitude == that.latitude && this.longitude == that.longitude) {
                  result = true;
               }
            }

            return result;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from 17 * 31 = 527, giving (hash(latitude) + 527) * 31 + hash(longitude).
      return (Float.valueOf(this.latitude).hashCode() + 527) * 31 + Float.valueOf(this.longitude).hashCode();
   }

   @Override
   public final String toString() {
      float lat = this.latitude;
      float lon = this.longitude;
      StringBuilder builder = new StringBuilder("xyz: latitude=");
      builder.append(lat);
      builder.append(", longitude=");
      builder.append(lon);
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeFloat(this.latitude);
      parcel.writeFloat(this.longitude);
   }
}
