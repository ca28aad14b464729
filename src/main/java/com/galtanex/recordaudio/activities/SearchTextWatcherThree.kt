/*
 * On every change to the playlist activity's search field, passes the field's trimmed text, taken
 * through the activity's binding and not from the callback arguments, to FileOptionsDialog.filter;
 * the other two callbacks are empty.
 */
package com.galtanex.recordaudio.activities

import android.text.Editable
import android.text.TextWatcher

import com.galtanex.recordaudio.activities.FileOptionsDialog

class SearchTextWatcherThree(
    private val fileOptionsDialog: FileOptionsDialog,
    private val activity: PlaylistPrivateFolderFilesListActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fileOptionsDialog.filter(activity.binding.searchEditText.text.toString().trim())
    }

    override fun afterTextChanged(s: Editable?) {}
}
