/*
 * A serializable pair made of a process id and a UUID string.
 */
package unnamed

import kotlinx.serialization.Serializable as SerializableModel

@SerializableModel
data class ProcessData(
    val pid: Int,
    val uuid: String
) {
    companion object
}
