/*
 * Pairs a fixed bookmark duration with a name that can be changed later.
 */
package unnamed

data class BookmarksModel(val bookmarkDuration : Long , var bookmarkName : String)
