package unnamed

import kotlinx.serialization.Serializable as a04

/**
 * Plain value holder. Equality compares all four fields.
 */
@a04
data class SessionDetails(
  val sessionId: String,

  val firstSessionId: String,

  val sessionIndex: Int,

  val sessionStartTimestampUs: Long,
)
