package unnamed

import android.graphics.drawable.Drawable

/**
 * One row of the recording options sheet (RecordingOptionsAdapter): its icon and its label. The
 * label is also what the sheet's caller receives when the row is tapped.
 */
class FileItem(val drawable: Drawable?, val name: String)
