package unnamed

import com.google.gson.annotations.SerializedName as g04
import org.jetbrains.annotations.Nullable

/**
 * Every field is nullable and defaults to null, so an instance can carry only the identifiers that
 * are available. The v1 creation time appears in both milliseconds and seconds.
 */
data class PersonallyIdentifiableInformation(
    @g04("pvid")
    @Nullable
    var appSetId: String? = null,

    @g04("pvid_s")
    @Nullable
    var appSetIdScope: Int? = null,

    @g04("paidv1_id_android")
    @Nullable
    var perAppIdV1: String? = null,

    @g04("paidv1_creation_time_android")
    @Nullable
    var paidV1CreationTimeMilliseconds: Long? = null,

    @g04("paidv1_creation_time_android_seconds")
    @Nullable
    var paidV1CreationTimeSeconds: Long? = null,

    @g04("paidv2_id_android")
    @Nullable
    var perAppIdV2: String? = null,

    @g04("paidv2_creation_time_android")
    @Nullable
    var paidV2CreationTimeMilliseconds: Long? = null,

    @g04("paidv2_user_option_android")
    @Nullable
    var paidV2UserOption: Boolean? = null,

    @g04("paidv2_pub_option_android")
    @Nullable
    var paidV2PubOption: Boolean? = null,

    @g04("rdid")
    @Nullable
    var adId: String? = null,

    @g04("is_lat")
    @Nullable
    var isLimitedAdTracking: Boolean? = null,

    @g04("idtype")
    @Nullable
    var idTypeParameter: String? = null,

    @g04("adsid")
    @Nullable
    var adsId: String? = null,

    @g04("afai")
    @Nullable
    var amazonFireAdId: String? = null,

    @g04("is_afai_lat")
    @Nullable
    var isAmazonFireAdIdLimitAdTracking: Boolean? = null,
)
