/*
 * Gson maps the four snake_case JSON keys onto these non-null fields through the aliased
 * SerializedName annotation.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonField

data class ParentCommonConfig(
    @JsonField("nofill_urls") val noFillUrls: List<String>,
    @JsonField("refresh_interval") val refreshIntervalInSeconds: Long,
    @JsonField("gws_query_id") val gwsQueryId: String,
    @JsonField("response_info_extras") val responseInfoExtras: ResponseInfoExtras
)
