package unnamed

import android.content.Context
import com.galtanex.recordaudio.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet of a recording's options (DialogSetupCoroutine kind 0 fills it with
 * RecordingOptionsAdapter rows and shows it), in the app's sheet theme.
 */
open class OptionsSheetDialog(context: Context) : BottomSheetDialog(context, R.style.Theme_NoWiredStrapInNavigationBar)
