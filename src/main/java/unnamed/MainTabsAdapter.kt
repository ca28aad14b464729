package unnamed

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in: the home screen's tab strip adapter, with only the member ClickDispatcher2 case 5
 * reads: its differ over the tabs (LanguageSelectionModel rows, one selected).
 */
abstract class MainTabsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listDiffer: AsyncListDiffer<LanguageSelectionModel> = AsyncListDiffer(this, LanguageDiffCallback)
}
