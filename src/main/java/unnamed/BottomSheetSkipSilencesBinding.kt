/*
 * A mutable holder whose properties are all lateinit, so it can be created empty and filled one
 * view at a time; the Int argument is ignored.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * Views of the skip-silences sheet (bottom_sheet_skip_silences): off / automatic / manual, the
 * manual threshold seek bar and its text, and the yes / no buttons. Filled field by field after
 * the lookups (ClickActionListener kind 4); the Int argument is the decompiled marker.
 */
class BottomSheetSkipSilencesBinding(marker: Int) {
    /**
     * Reading any of these properties before it is assigned throws
     * UninitializedPropertyAccessException, so every one must be set before the sheet's handlers
     * use it.
     */
    lateinit var btnNo: TextView
    lateinit var btnYes: TextView
    lateinit var llBsSeekbar: LinearLayout
    lateinit var rbAutomatic: RadioButton
    lateinit var rbManual: RadioButton
    lateinit var rbOff: RadioButton
    lateinit var rgSkipSilences: RadioGroup
    lateinit var rootLayout: RelativeLayout
    lateinit var seekbarThreshold: SeekBar
    lateinit var tvSkipSilenceDesc: TextView
    lateinit var tvSkipSilenceHead: TextView
    lateinit var tvThreshold: TextView
}
