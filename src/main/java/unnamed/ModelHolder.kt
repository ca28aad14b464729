package unnamed

import androidx.room.InvalidationTracker

/**
 * Room's invalidation tracker, as ApplicationDatabase_Impl.createInvalidationTracker builds it.
 */
typealias ModelHolder = InvalidationTracker
