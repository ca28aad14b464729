/*
 * Holds the arguments of one deferred callback and replays it on run, with kind choosing how the
 * untyped fields are cast and delivered. Kind 0 forwards a load error straight to a listener,
 * using the target's window index and period id. Kind 1 sends it through a forwarding listener's
 * owner, taking the window index and period id from a Pair. Kind 2 shows a speech-to-text result
 * on the playing screen, and any other kind passes the stored values to the handler. The secondary
 * constructors fix kinds 2 and 3, while the load-error constructor takes kind from its caller.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtanex.recordaudio.activities.VTTPlayingActivity
import java.io.File
import java.io.IOException
import java.io.Serializable
import unnamed.ActivityVttPlayingBinding as VttScreenViews
import unnamed.MediaUtils as AppCache

/**
 * Runnable that performs one of several deferred callbacks; [kind] selects which one.
 */
class VoiceResultRunnable private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val info: Any?,
    @JvmField val flag: Boolean,
    @JvmField val data: Any?,
    @JvmField val extra: Serializable?
) : Runnable {

    /**
     * The success flag is stored in flag, and in run it decides whether the text and file are
     * applied at all.
     */
    constructor(
        views: VttScreenViews,
        success: Boolean,
        activity: VTTPlayingActivity,
        sourceFile: File,
        finalFile: File,
        text: String
    ) : this(2, views, activity, sourceFile, success, finalFile, text)

    /**
     * payload is stored in the Serializable extra field and cast back to ByteArray in run.
     */
    constructor(
        handler: dramerex.fv0,
        eventName: String,
        eventData: AdEventData,
        flag: Boolean,
        eventValue: String,
        payload: ByteArray
    ) : this(3, handler, eventName, eventData, flag, eventValue, payload as Serializable)

    /**
     * error goes into extra and wasCanceled into flag, so the argument order here differs from the
     * primary constructor.
     */
    constructor(
        target: Any?,
        source: Any?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean,
        kind: Int
    ) : this(kind, target, source, loadInfo, wasCanceled, loadData, error)

    override fun run() {
        when (kind) {
            0 -> {
                val eventTarget = target as LoadEventTarget
                val listener = source as LoadErrorListener
                val loadInfo = info as LoadInfo
                val loadData = data as LoadData
                val error = extra as IOException
                listener.onLoadError(eventTarget.windowIndex, eventTarget.periodId, loadInfo, loadData, error, flag)
            }

            1 -> {
                val forwardingListener = target as ForwardingListener
                val pair = source as Pair<*, *>
                val loadInfo = info as LoadInfo
                val loadData = data as LoadData
                val error = extra as IOException
                ((forwardingListener.owner as SourceList).eventListener as EventCollector)
                    .onLoadError(pair.first as Int, pair.second as PeriodId, loadInfo, loadData, error, flag)
            }

            2 -> {
                val views = target as VttScreenViews
                val activity = source as VTTPlayingActivity
                val sourceFile = info as File
                val finalFile = data as File
                val text = extra as String
                val requestCode = VTTPlayingActivity.requestCode
                val items = AppCache.items
                val progressBar: View = views.progressBar as ProgressBar
                val editText = views.editText as EditText
                // The progress bar is hidden whether or not recognition succeeded.
                progressBar.visibility = View.GONE
                if (flag) {
                    activity.mSpeechTempFinalFile = finalFile
                    // When the field is blank after trimming, the text replaces it and the cursor
                    // goes to the end of the trimmed text.
                    if (TextUtils.isEmpty(editText.text.toString().trim())) {
                        editText.setText(text)
                        editText.setSelection(editText.text.toString().trim().length)
                    } else {
                        // Insert the recognized text at the cursor, padded with spaces
                        val selectionStart = editText.selectionStart
                        val editable: Editable? = editText.text
                        editable?.insert(selectionStart, " $text ")
                        // The cursor lands after the inserted text but before the trailing space.
                        // For example, with selectionStart 5 and text "hi", " hi " occupies
                        // indices 5 to 8 and the cursor moves to 8.
                        editText.setSelection(text.length + 1 + selectionStart)
                    }
                    (views.resultLayout as ConstraintLayout).visibility = View.VISIBLE
                    (views.loadingLayout as ConstraintLayout).visibility = View.GONE
                    views.primaryAction.visibility = View.VISIBLE
                    views.secondaryAction.visibility = View.VISIBLE
                    editText.requestFocus()
                    // Both flags are set before loadAudioFile, which is given the final file just
                    // stored.
                    activity.hasSpeechResult = true
                    activity.isTextModified = true
                    activity.loadAudioFile(activity.mSpeechTempFinalFile)
                }
            }

            else -> {
                val handler = target as dramerex.fv0
                val eventName = source as String
                val eventData = info as AdEventData
                val eventValue = data as String
                val payload = extra as ByteArray
                handler.a(eventName, eventData, flag, eventValue, payload)
            }
        }
    }
}
