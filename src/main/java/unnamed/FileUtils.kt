/*
 * Gathers the helpers the screens call directly: colour-scheme lookups and tinting, time and size
 * text, file copies and deletes, audio length reads, click guarding, and starting the recording
 * worker. Two members hold state that other code reads: overrideTypeface, and currentItem, which
 * reads and writes RecorderUtils.cachedStore. The time formatters differ in locale: formatTime and
 * formatMinutesSeconds use the device locale, while formatDurationEnglish always uses English.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.galtanex.recordaudio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

/** File and theme helpers shared by the screens. */
object FileUtils {
    /** The colour of each scheme index stored under "Colors" (0..9); other values give scheme 0. */
    private val colorSchemes = intArrayOf(
        R.color.newBlueColorScheme,
        R.color.newOrangeColorScheme,
        R.color.newMutedLavendereColorScheme,
        R.color.newGreenColorScheme,
        R.color.newBrownColorScheme,
        R.color.newLilacColorScheme,
        R.color.newSavoyBlueColorScheme,
        R.color.newPeachPunchColorScheme,
        R.color.newTinderPinkColorScheme,
        R.color.newPurpleColorScheme
    )

    /**
     * Any index outside 0..9, such as -1 or 12, falls back to the first scheme rather than
     * throwing.
     */
    @JvmStatic
    fun getColorSchemeResId(index: Int): Int =
        if (index in colorSchemes.indices) colorSchemes[index] else colorSchemes[0]

    /**
     * Resolves the scheme's colour resource through the given context, so the colour follows that
     * context's resources.
     */
    @JvmStatic
    fun getThemeColor(index: Int, context: Context): Int =
        ContextCompat.getColor(context, getColorSchemeResId(index))

    /** Tints the radio circle: the scheme colour when checked, grey when not. */
    @JvmStatic
    fun tintRadioButton(colorRes: Int, context: Context, radioButton: RadioButton) {
        // A ColorStateList takes the first state set that matches. The checked set therefore comes
        // first, and the empty set, which matches anything, catches every other state.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        // A colorRes of 0 tints checked buttons in the blue scheme.
        val colors = intArrayOf(
            ContextCompat.getColor(context, if (colorRes != 0) colorRes else R.color.newBlueColorScheme),
            ContextCompat.getColor(context, R.color.color_grey_negative)
        )
        CompoundButtonCompat.setButtonTintList(radioButton, ColorStateList(states, colors))
    }


    /**
     * The languages the app can be shown in and the speech recogniser can listen to, in display
     * order: flag, name (in the current locale), name in the language itself, the app-language
     * code stored in the settings, and the recogniser's language tag.
     */
    @JvmStatic
    fun buildLanguageList(context: Context): ArrayList<LanguageSelectionModel> {
        // Every entry starts unselected; that is the last argument.
        fun lang(flag: Int, name: Int, native: String, code: String, speak: String) =
            LanguageSelectionModel(flag, context.getString(name), native, code, speak, false)
        return arrayListOf(
            lang(R.drawable.english_flag, R.string.english, "English", "en", "en-US"),
            lang(R.drawable.arabic_flag, R.string.arabic, "العربية", "ar", "ar-SA"),
            lang(R.drawable.africa_flag, R.string.africa, "Afrikaans", "af", "af-ZA"),
            lang(R.drawable.chinese_flag, R.string.chinese, "中文", "zh", "zh-CN"),
            lang(R.drawable.czech_flag, R.string.czech, "Čeština", "cs", "cs-CZ"),
            lang(R.drawable.dutch_flag, R.string.dutch, "Nederlands", "nl", "nl-NL"),
            lang(R.drawable.filipino_flag, R.string.filipino, "Filipino", "fil", "fil-PH"),
            lang(R.drawable.france_flag, R.string.france, "Français", "fr", "fr-FR"),
            lang(R.drawable.germany_flag, R.string.germany, "Deutsch", "de", "de-DE"),
            lang(R.drawable.hebrew_flag, R.string.hebrew, "עברית", "he", "he-IL"),
            lang(R.drawable.hindi_flag, R.string.hindi, "हिन्दी", "hi", "hi-IN"),
            lang(R.drawable.indonesian_flag, R.string.indonesian, "Bahasa Indonesia", "id", "id-ID"),
            lang(R.drawable.italy_flag, R.string.italy, "Italiano", "it", "it-IT"),
            lang(R.drawable.japan_flag, R.string.japan, "日本語", "ja", "ja-JP"),
            lang(R.drawable.korea_flag, R.string.korea, "한국어", "ko", "ko-KR"),
            lang(R.drawable.portuguese_flag, R.string.portuguese, "Português", "pt", "pt-PT"),
            lang(R.drawable.russia_flag, R.string.russia, "Русский", "ru", "ru-RU"),
            lang(R.drawable.spain_flag, R.string.spain, "Español", "es", "es-ES"),
            lang(R.drawable.thailand_flag, R.string.thai, "ไทย", "th", "th-TH"),
            lang(R.drawable.turkish_flag, R.string.turkish, "Türkçe", "tr", "tr-TR"),
            lang(R.drawable.ukraine_flag, R.string.ukraine, "Українська", "uk", "uk-UA"),
            lang(R.drawable.vietnam_flag, R.string.vietnam, "Tiếng Việt", "vi", "vi-VN")
        )
    }

    /** A click listener that ignores repeated taps for a second (ClickDispatcher2 case 1). */
    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Any?) {
        // Each call installs a new ClickDispatcher2, replacing any listener the view already had.
        view.setOnClickListener(ClickDispatcher2(1, view, action))
    }

    /** A playback position in ms as mm:ss, or h:mm:ss from one hour on. */
    @JvmStatic
    fun formatTime(ms: Long): String {
        // Only whole seconds count and the rest of a second is dropped: 3725000 ms gives "1:02:05"
        // and 65400 ms gives "01:05". The digits follow the device locale.
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(java.util.Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(java.util.Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /** A length in ms as mm:ss; minutes go past 59 rather than into hours. */
    @JvmStatic
    fun formatMinutesSeconds(ms: Long): String {
        // Example: 3725000 ms gives "62:05".
        val totalSeconds = ms / 1000
        return String.format(java.util.Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /** Copies the file's bytes to target, replacing it; the target's folder must exist. */
    @JvmStatic
    fun copyFile(source: java.io.File, target: java.io.File) {
        // use closes both streams even when the copy throws; opening the output stream empties an
        // existing target first.
        source.inputStream().use { input -> target.outputStream().use { output -> input.copyTo(output) } }
    }

    /** The speed text of a row, "1.0x" for normal speed. */
    @JvmStatic
    fun getSpeedLabel(context: Context, speed: Float): String = String.format(java.util.Locale.US, "%.1fx", speed)

    /**
     * Reads the recording's length on the dispatcher in a coroutine named after the path, then
     * hands it (in ms, 0 when it cannot be read) to the callback on the main thread.
     */
    @JvmStatic
    fun launchNamedCoroutine(
        scope: kotlinx.coroutines.CoroutineScope,
        dispatcher: AdManager,
        path: String,
        callback: (Long) -> Unit
    ): kotlinx.coroutines.Job = scope.launch(dispatcher + kotlinx.coroutines.CoroutineName(path)) {
        // The inner finally releases the retriever even when setDataSource or the read throws. The
        // outer catch turns any failure into 0, and so does a missing or non-numeric duration.
        val duration = try {
            val retriever = android.media.MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            0L
        }
        // Only the callback runs on the main thread; the read stays on the given dispatcher.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { callback(duration) }
    }

    /** Milliseconds as "HH:mm:ss" with English digits (e.g. 75000 gives "00:01:15"). */
    @JvmStatic
    fun formatDurationEnglish(millis: Long): String {
        // Hours are not wrapped at 24: 90000000 ms gives "25:00:00".
        val totalSeconds = millis / 1000
        return String.format(
            java.util.Locale.ENGLISH, "%02d:%02d:%02d",
            totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60
        )
    }

    /** The audio file's duration in ms from its metadata; 0 when it cannot be read. */
    @JvmStatic
    fun getAudioDurationMs(file: java.io.File): Long {
        // Unlike launchNamedCoroutine, this reads on the caller's thread and blocks until the
        // metadata is read.
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            // release has its own catch, so a failure there cannot replace the returned duration.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    /** True when READ_PHONE_STATE is granted (calls pause the recording). */
    @JvmStatic
    fun hasPhoneStatePermission(context: Context): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(
            context, android.Manifest.permission.READ_PHONE_STATE
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /** A click listener guarded against repeated taps, as setOnClickAction's. */
    @JvmStatic
    fun setOnSafeClick(view: View, listener: View.OnClickListener) {
        // The lambda hands the clicked view on, so listener sees the same view a plain
        // OnClickListener would.
        setOnClickAction(view) { listener.onClick(it) }
    }

    /** The typeface text views take in place of their own once set (DispatchRunnable's last case). */
    @JvmStatic
    var overrideTypeface: android.graphics.Typeface? = null

    @JvmStatic
    fun setTypefaceOverride(typeface: android.graphics.Typeface) {
        overrideTypeface = typeface
    }

    /**
     * Starts the recording service through RecordingWorker (API 31+, where a foreground service
     * may not be started from the background): an expedited one-time work with "Source".
     */
    @JvmStatic
    fun enqueueRecordingWorker(context: Context, source: String) {
        // With RUN_AS_NON_EXPEDITED_WORK_REQUEST, once the app's expedited quota is used up the
        // work still runs as ordinary work instead of being dropped.
        val request = androidx.work.OneTimeWorkRequest.Builder(
            com.galtanex.recordaudio.recorderService.RecordingWorker::class.java
        )
            .setInputData(androidx.work.Data.Builder().putString("Source", source).build())
            .setExpedited(androidx.work.OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        androidx.work.WorkManager.getInstance(context.applicationContext).enqueue(request)
    }

    /**
     * The recording sample rate in Hz for the "Quality Rate" setting (default "44 kHz (CD)").
     */
    @JvmStatic
    fun getSampleRate(preferences: PreferenceStore): Int {
        // A null from the preferences is treated as the default text.
        val rate = preferences.preferences.getString("Quality Rate", "44 kHz (CD)") ?: "44 kHz (CD)"
        // Only the leading digits are read: "22 kHz" gives 22050, "8 kHz" or "08 kHz" gives 8000,
        // and any unknown text gives 44100.
        return when {
            rate.startsWith("48") -> 48000
            rate.startsWith("44") -> 44100
            rate.startsWith("32") -> 32000
            rate.startsWith("22") -> 22050
            rate.startsWith("16") -> 16000
            rate.startsWith("08") || rate.startsWith("8") -> 8000
            else -> 44100
        }
    }
    /** The voice-to-text item handed to VoiceToTextResultActivity: RecorderUtils.cachedStore. */
    var currentItem: RecordingItem?
        get() = RecorderUtils.cachedStore
        set(value) {
            // Both accessors go straight to RecorderUtils.cachedStore, so this property and that
            // field always hold the same value.
            RecorderUtils.cachedStore = value
        }

    /** Opens this app's system settings page (permissions), when something can show it. */
    fun openAppSettings(context: Context) {
        val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(android.net.Uri.fromParts("package", context.packageName, null))
        // NEW_TASK lets the page be started from a context that is not an activity, such as the
        // application.
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no matching activity, startActivity would throw ActivityNotFoundException. In that
        // case nothing happens, and suppressAds is left as it was.
        if (intent.resolveActivity(context.packageManager) != null) {
            com.galtanex.recordaudio.AppClass.suppressAds = true
            context.startActivity(intent)
        }
    }

    /**
     * Hands callback the position of the speech language named languageName in the app's
     * language list (buildLanguageList), or -1 when it is not there.
     */
    @JvmStatic
    fun resolveLabel(context: Context, languageName: String, callback: (Any?) -> Any?) {
        // A match on either the display name or the recogniser tag counts: "ar-SA" gives 1, and
        // unknown text gives -1. The display names come from context, so a name given in another
        // language finds nothing.
        callback.invoke(buildLanguageList(context).indexOfFirst { it.langName == languageName || it.speakAbbr == languageName })
    }

    /** The full path of the file named name beside file (the renamed recording's path). */
    @JvmStatic
    fun fileDetails(file: java.io.File, name: String): String = HashCombiner.fullPath(file, name)

    /** Shows the view (VISIBLE) or takes it out of the layout (GONE). */
    @JvmStatic
    fun setShown(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** Copies the file (copyFile) on the IO dispatcher; the caller joins the job to wait for it. */
    @JvmStatic
    fun copyFileDeferred(source: java.io.File, target: java.io.File): kotlinx.coroutines.Deferred<Unit> =
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { copyFile(source, target) }

    /** Deletes the file or the folder with everything in it; the result tells whether all went. */
    @JvmStatic
    fun deleteRecursively(file: java.io.File): Boolean = file.deleteRecursively()

    /** Logs an analytics event (name and value joined) to the app's event log. */
    @JvmStatic
    fun trackEvent(name: String, value: String) {
        // No separator is added: "save" and "_ok" are logged as "save_ok".
        MediaUtils.logEvent(name + value)
    }
}
