/*
 * Adds no behaviour of its own: both constructors pass straight to PrivateBookmarksObserver,
 * keeping its two argument orders and its default mode of 0.
 */
package unnamed

import java.io.File

/** The rename flow's answer to a lookup of the old path, for the private files' rename: as PrivateBookmarksObserver. */
class PrivateFavoriteObserver : PrivateBookmarksObserver {
    constructor(adapter: RecordingsAdapter2, file: File, item: RecordingItem) : super(adapter, file, item)
    constructor(adapter: RecordingsAdapter2, item: RecordingItem, file: File, mode: Int) : super(adapter, item, file, mode)
}
