/*
 * One callback for all tap targets of a row, told apart by the name string.
 */
package unnamed

/**
 * Row clicks of the favourite voice-to-text files list (FileAdapter): the row's position, its item
 * and which part was tapped ("item" the row, "fav" the favourite icon, "dots" the menu icon).
 */
interface ClickListener {
    fun onItemMenuClick(p: Int, dvitem: RecordingItem, name: String)
}
