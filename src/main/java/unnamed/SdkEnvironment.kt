/*
 * Holds two process flags that Gson maps from JSON under the snake_case keys in the annotations;
 * instant-app status is nullable and privileged-process status defaults to false.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SdkEnvironment(

    @SerializedName("instant_app")
    var isInstantApp: Boolean? = null,

    @SerializedName("is_privileged_process")
    var isPrivilegedProcess: Boolean = false
)
