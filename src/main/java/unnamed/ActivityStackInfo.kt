/*
 * Holds a list of activities, an empty flag and a nullable stack token as a value type whose
 * equality, hash and text form use exactly those three fields, in that order.
 */
package unnamed

import android.app.Activity
import androidx.window.extensions.embedding.ActivityStack

class ActivityStackInfo(val activitiesInProcess: List<Activity>, val isEmpty: Boolean, val token: ActivityStack.Token?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityStackInfo) return false

        if (activitiesInProcess != other.activitiesInProcess) return false
        if (isEmpty != other.isEmpty) return false
        if (token != other.token) return false

        return true
    }

    /**
     * Mixes the three field hashes with the factor 31, and a null token adds 0.
     */
    override fun hashCode(): Int {
        var result = activitiesInProcess.hashCode() * 31
        result = 31 * (result + isEmpty.hashCode())
        result += token?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "ActivityStack{" +
                "activitiesInProcess=" + activitiesInProcess +
                ", isEmpty=" + isEmpty +
                ", token=" + token +
                '}'
    }
}
