/*
 * Holds one view action chosen by kind and run through invoke, so the same class can serve as a
 * state observer and as a click handler.
 */
package unnamed

import android.view.View

/**
 * Actions on the add-files screen's views (SaveDialogViews, activity_add_files_to_pvt), kind
 * picking one. 0 observes SortViewModel.uiState: the select text shows only while the page lists
 * files and selection mode is off. 1 is the select text's click: the pages are told to show their
 * selection boxes ("SHOWSELECTION"), and they switch the screen into selection mode.
 */
class BindingAction(val binding: SaveDialogViews, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // While the selection icon is visible, updates are ignored and the select text
                // keeps its state; any value other than true hides it.
                if (binding.ivSelection.visibility != View.VISIBLE) {
                    binding.tvSelect.visibility = if (value == true) View.VISIBLE else View.GONE
                }
            }
            1 -> RecorderUtils.publishConfigValue("All", "SHOWSELECTION")
        }
    }
}
