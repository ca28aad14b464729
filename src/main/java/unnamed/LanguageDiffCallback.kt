/*
 * Identity needs shortFom and flagImage together, so two rows with the same code but different
 * flags count as different items. Content change falls back to the model's equals.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffing of the language list: a row is the same language when its code and flag match, and
 * unchanged when the whole model is equal.
 */
object LanguageDiffCallback : DiffUtil.ItemCallback<LanguageSelectionModel>() {
    override fun areItemsTheSame(oldItem: LanguageSelectionModel, newItem: LanguageSelectionModel): Boolean =
        oldItem.shortFom == newItem.shortFom && oldItem.flagImage == newItem.flagImage

    override fun areContentsTheSame(oldItem: LanguageSelectionModel, newItem: LanguageSelectionModel): Boolean =
        oldItem == newItem
}
