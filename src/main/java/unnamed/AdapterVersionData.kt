/*
 * Gson maps the snake_case JSON keys onto these nullable version strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonField

data class AdapterVersionData(
    @JsonField("adapter_version") val adapterVersion: String?,
    @JsonField("sdk_version") val sdkVersion: String?
)
