/*
 * A Parcelable value holding a UUID, two strings and a byte array. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them: the UUID as two longs, then both
 * strings, then the array. The two methods therefore have to change together. Equality compares
 * all four fields, with the array compared by content, and hashCode is computed once and then
 * cached in a field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;

public final class DrmSchemeData implements Parcelable {

    public final String mimeType;

    public final byte[] data;

    public int hashCodeCache;

    public final String licenseUrl;

    public final UUID schemeUuid;

    public static final Creator CREATOR;

    static {
        CREATOR = new ParcelableCreator(14);
    }

    public DrmSchemeData(Parcel parcel) {
        super();
        // The UUID is rebuilt from its most significant bits first and then its least significant
        // bits, which is the order writeToParcel writes them.
        this.schemeUuid = new UUID(parcel.readLong(), parcel.readLong());
        this.mimeType = parcel.readString();
        final String licenseUrl = parcel.readString();
        final int sdkInt = androidx.media3.common.util.Util.SDK_INT;
        this.licenseUrl = licenseUrl;
        this.data = parcel.createByteArray();
    }

    public DrmSchemeData(UUID uuid, String s, String s2, byte[] array) {
        super();
        // getClass() throws NullPointerException for a null uuid, so a null UUID fails here and
        // not later in hashCode. The second string gets the same check, while the first string and
        // the array may be null.
        uuid.getClass();
        this.schemeUuid = uuid;
        this.mimeType = s;
        s2.getClass();
        // The second string is stored after passing through MimeTypes.normalizeMimeType, whereas
        // the parcel constructor stores that string exactly as it was read.
        this.licenseUrl = androidx.media3.common.MimeTypes.normalizeMimeType(s2);
        this.data = array;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check comes first, so a null argument returns false before any field is
        // read.
        final boolean b = o instanceof DrmSchemeData;
        final boolean b2 = false;
        if (!b) {
            return false;
        }
        if (o == this) {
            return true;
        }
        final DrmSchemeData other = (DrmSchemeData) o;
        boolean b3 = b2;
        if (androidx.media3.common.util.Util.areEqual(this.mimeType, other.mimeType)) {
            b3 = b2;
            if (androidx.media3.common.util.Util.areEqual(this.licenseUrl, other.licenseUrl)) {
                b3 = b2;
                if (androidx.media3.common.util.Util.areEqual(this.schemeUuid, other.schemeUuid)) {
                    b3 = b2;
                    // Arrays.equals compares the bytes by content, and two null arrays count as
                    // equal.
                    if (Arrays.equals(this.data, other.data)) {
                        b3 = true;
                    }
                }
            }
        }
        return b3;
    }

    @Override
    public int hashCode() {
        // A value of 0 means the hash has not been computed yet. A hash that really is 0 is
        // recomputed on every call, with the same result each time. Caching is sound because every
        // field read here is final.
        if (this.hashCodeCache == 0) {
            final int hashCode = this.schemeUuid.hashCode();
            final String mimeType = this.mimeType;
            // Folds in the UUID hash, then the first string (a null counts as 0), then the second
            // string through HashMix.combine, and finally the content hash of the array.
            this.hashCodeCache = HashMix.combine((hashCode * 31 + ((mimeType == null) ? 0 : mimeType.hashCode())) * 31, 31, this.licenseUrl) + Arrays.hashCode(this.data);
        }
        return this.hashCodeCache;
    }

    /**
     * The write order must match what the Parcel constructor reads, because a Parcel has no field
     * names.
     */
    public void writeToParcel(Parcel parcel, int n) {
        final UUID schemeUuid = this.schemeUuid;
        parcel.writeLong(schemeUuid.getMostSignificantBits());
        parcel.writeLong(schemeUuid.getLeastSignificantBits());
        parcel.writeString(this.mimeType);
        parcel.writeString(this.licenseUrl);
        parcel.writeByteArray(this.data);
    }
}
