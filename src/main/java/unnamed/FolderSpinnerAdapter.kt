/*
 * An ArrayAdapter over the given list that uses the platform spinner layouts and recolours only
 * the closed spinner's text.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * The playlist spinner of the save-recording sheet: one row per folder name, its text in the
 * colour of the saved scheme's text (black on the white sheet).
 */
class FolderSpinnerAdapter(
    context: Context,
    private val folders: List<String>,
    private val preferences: PreferenceStore
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, folders) {

    init {
        // The open list uses the platform drop-down row, whose text colour is not changed here.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super recycles convertView and sets the folder name; the colour is set on every bind, so
        // a recycled view never keeps another colour.
        val view = super.getView(position, convertView, parent)
        (view as? TextView)?.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.galtanex.recordaudio.R.color.blackColor))
        return view
    }
}
