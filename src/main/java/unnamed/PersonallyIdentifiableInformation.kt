/*
 * Holds device and advertising identifiers and their tracking flags, for JSON mapping with Gson.
 * Each property is bound to its wire key by @SerializedName, so renaming a property in Kotlin does
 * not change the JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import org.jetbrains.annotations.Nullable

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so keys
 * missing from the JSON stay null. Gson's default settings also leave null fields out when
 * writing. The first per-app creation time is carried under two keys, one in milliseconds and one
 * in seconds.
 */
data class PersonallyIdentifiableInformation(
    @SerializedName("pvid")
    @Nullable
    var appSetId: String? = null,

    @SerializedName("pvid_s")
    @Nullable
    var appSetIdScope: Int? = null,

    @SerializedName("paidv1_id_android")
    @Nullable
    var perAppIdV1: String? = null,

    @SerializedName("paidv1_creation_time_android")
    @Nullable
    var paidV1CreationTimeMilliseconds: Long? = null,

    @SerializedName("paidv1_creation_time_android_seconds")
    @Nullable
    var paidV1CreationTimeSeconds: Long? = null,

    @SerializedName("paidv2_id_android")
    @Nullable
    var perAppIdV2: String? = null,

    @SerializedName("paidv2_creation_time_android")
    @Nullable
    var paidV2CreationTimeMilliseconds: Long? = null,

    @SerializedName("paidv2_user_option_android")
    @Nullable
    var paidV2UserOption: Boolean? = null,

    @SerializedName("paidv2_pub_option_android")
    @Nullable
    var paidV2PubOption: Boolean? = null,

    @SerializedName("rdid")
    @Nullable
    var adId: String? = null,

    @SerializedName("is_lat")
    @Nullable
    var isLimitedAdTracking: Boolean? = null,

    @SerializedName("idtype")
    @Nullable
    var idTypeParameter: String? = null,

    @SerializedName("adsid")
    @Nullable
    var adsId: String? = null,

    @SerializedName("afai")
    @Nullable
    var amazonFireAdId: String? = null,

    @SerializedName("is_afai_lat")
    @Nullable
    var isAmazonFireAdIdLimitAdTracking: Boolean? = null,
)
