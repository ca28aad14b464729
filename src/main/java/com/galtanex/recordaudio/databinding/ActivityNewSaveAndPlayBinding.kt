/*
 * Gathers the views of the save-and-play screen. These are the header with its save icon, three
 * framed sections with the recording's name, date, size, length and duration, and a name field
 * with edit and reset icons. They also include a playlist dropdown with its add-playlist entry and
 * the delete and play buttons. inflate looks them all up once and hands them to the constructor,
 * which only stores them.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import com.galtanex.recordaudio.R

/** Views of activity_new_save_and_play that NewSaveAndPlayActivity binds. */
class ActivityNewSaveAndPlayBinding(
    @JvmField val root: View,
    @JvmField val containerView: android.view.View,
    @JvmField val headerText1: android.widget.TextView,
    @JvmField val saveIcon: android.widget.ImageView,
    @JvmField val headerText2: android.widget.TextView,
    @JvmField val frameOne: android.view.View,
    @JvmField val recordingName: android.widget.TextView,
    @JvmField val dateText: android.widget.TextView,
    @JvmField val sizeText: android.widget.TextView,
    @JvmField val frameTwo: android.view.View,
    @JvmField val lengthLabel: android.widget.TextView,
    @JvmField val recordingLength: android.widget.TextView,
    @JvmField val durationLabel: android.widget.TextView,
    @JvmField val recordingDuration: android.widget.TextView,
    @JvmField val frameThree: android.view.View,
    @JvmField val labelText: android.widget.TextView,
    @JvmField val fileNameInput: android.widget.EditText,
    @JvmField val editIcon: android.widget.ImageView,
    @JvmField val resetIcon: android.widget.ImageView,
    @JvmField val frameFour: android.view.View,
    @JvmField val dropdownSelectFolder: androidx.appcompat.widget.AppCompatSpinner,
    @JvmField val playlistIcon: android.widget.ImageView,
    @JvmField val addPlaylistText: android.widget.TextView,
    @JvmField val deleteButton: android.widget.TextView,
    @JvmField val playButton: android.widget.TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNewSaveAndPlayBinding {
            // Inflated without a parent, so the root's layout_ attributes take effect only once
            // setContentView attaches it.
            val view = inflater.inflate(R.layout.activity_new_save_and_play, null, false)
            // Arguments follow the constructor's order. findViewById infers each type from its
            // slot, so an id that points at a different widget class throws ClassCastException;
            // dropdownSelectFolder, for example, must be an AppCompatSpinner. An id absent from
            // the layout throws NullPointerException at construction.
            return ActivityNewSaveAndPlayBinding(
                view,
                view.findViewById(R.id.containerView),
                view.findViewById(R.id.headerText1),
                view.findViewById(R.id.saveIcon),
                view.findViewById(R.id.headerText2),
                view.findViewById(R.id.frameOne),
                view.findViewById(R.id.recordingName),
                view.findViewById(R.id.dateText),
                view.findViewById(R.id.sizeText),
                view.findViewById(R.id.frameTwo),
                view.findViewById(R.id.lengthLabel),
                view.findViewById(R.id.recordingLength),
                view.findViewById(R.id.durationLabel),
                view.findViewById(R.id.recordingDuration),
                view.findViewById(R.id.frameThree),
                view.findViewById(R.id.labelText),
                view.findViewById(R.id.fileNameInput),
                view.findViewById(R.id.editIcon),
                view.findViewById(R.id.resetIcon),
                view.findViewById(R.id.frameFour),
                view.findViewById(R.id.dropdownSelectFolder),
                view.findViewById(R.id.playlistIcon),
                view.findViewById(R.id.addPlaylistText),
                view.findViewById(R.id.deleteButton),
                view.findViewById(R.id.playButton)
            )
        }
    }
}
