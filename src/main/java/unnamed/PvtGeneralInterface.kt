/*
 * The empty default body lets an implementer leave onSelectionCleared out.
 */
package unnamed

/** The private-files screen's listener of its recordings list (selection cleared). */
interface PvtGeneralInterface {
    fun onSelectionCleared() {}
}
