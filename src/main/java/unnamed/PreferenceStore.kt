/*
 * Wraps one SharedPreferences file. Reads go straight to the file. Every write takes a fresh
 * editor, sets one key and calls apply(), so the in-memory value changes at once and the disk
 * write follows in the background. Several members are aliases over the same keys or the same
 * file, so renaming a key changes all of them.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose

/**
 * The app's settings file, VOICE_RECORDER_PREF, with the typed reads and writes the screens use.
 */
class PreferenceStore(context: Context) {
    /**
     * Every instance opens the same file by name, so stores made from different contexts see the
     * same values.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)
    /**
     * This is a getter, so each access returns a new Editor. A put and its apply must be chained
     * on one access, because values put on an editor that is never applied are not saved.
     */
    val editor: SharedPreferences.Editor get() = preferences.edit()

    /** Set only from the store's own answers (BillingClientWrapper callbacks). */
    fun setPurchased(purchased: Boolean) = editor.putBoolean(KEY_PURCHASED, purchased).apply()

    /** Which first-run step the next start still owes: BP_ONBOARDING_PENDING or BP_HOME_PENDING. */
    fun savePendingState(state: String) = editor.putString(KEY_PENDING_STATE, state).apply()

    /**
     * Returns null until savePendingState has run once.
     */
    fun pendingState(): String? = preferences.getString(KEY_PENDING_STATE, null)

    /**
     * Returns "en" until saveAppLanguageCode has stored a code. The speech language below works
     * the same way with its own key.
     */
    fun appLanguageCode(): String? = preferences.getString(KEY_APP_LANGUAGE, "en")

    fun speechLanguageCode(): String? = preferences.getString(KEY_SPEECH_LANGUAGE, "en")

    /**
     * Returns false until setLanguageSelected(true), so a fresh install reads as no language
     * applied.
     */
    fun isLanguageSelected(): Boolean = preferences.getBoolean(KEY_LANGUAGE_SELECTED, false)

    /**
     * These are the key names stored in the file. Renaming one leaves values already saved under
     * the old name unread, and dataSource depends on KEY_PURCHASED to notice purchase changes.
     */
    companion object {
        const val KEY_PURCHASED = "isPurchased"
        const val KEY_PENDING_STATE = "pendingState"
        const val KEY_APP_LANGUAGE = "appLanguageCode"
        const val KEY_SPEECH_LANGUAGE = "speechLanguageCode"
        const val KEY_LANGUAGE_SELECTED = "isLanguageSelected"
    }

    /** Stores a string setting (e.g. "Audio Track", "Sound Quality") in the app's preferences. */
    fun putString(key: String, value: String?) = editor.putString(key, value).apply()

    /** The folder picked for saved recordings (a document tree uri), "" when none was picked. */
    fun url(): String = preferences.getString("downloadLocationUri", "") ?: ""

    fun saveAppLanguageCode(code: String) = editor.putString(KEY_APP_LANGUAGE, code).apply()

    fun saveSpeechLanguageCode(code: String) = editor.putString(KEY_SPEECH_LANGUAGE, code).apply()

    /** Set once the user has applied an app language on the language screen. */
    fun setLanguageSelected(selected: Boolean) = editor.putBoolean(KEY_LANGUAGE_SELECTED, selected).apply()

    /** Whether the store reported the premium purchase (set only through setPurchased). */
    fun isPurchased(): Boolean = preferences.getBoolean(KEY_PURCHASED, false)

    /** The skip-silences mode the recorder's sheet stored: 0 off, 1 automatic, 2 manual. */
    fun selectedThreshold(): Int = preferences.getInt("skipSilences", 0)
    /** Marks the reward dialog as due; the screen that offers it reads and clears the flag. */
    fun showRewardDialog() = editor.putBoolean("showRewardDialog", true).apply()
    /** The settings file itself, for screens that read keys directly. */
    val prefs: SharedPreferences get() = preferences
    /** Whether the user holds the premium unlock (the purchase flag billing writes). */
    fun isPremium(): Boolean = isPurchased()
    /** Whether recording pauses on an incoming call (settings switch; needs READ_PHONE_STATE). */
    fun isPauseRecordingOnRinging(): Boolean = preferences.getBoolean("pauseRecordingOnRinging", false)
    /** The picked download folder's tree URI, or "" for the default Downloads folder. */
    fun getDownloadPath(): String = url()
    /** The picked download folder's display name; "Downloads" until one is picked. */
    fun getDownloadLocationName(): String = preferences.getString("downloadLocationName", "Downloads") ?: "Downloads"
    /** The name shown in the download-location sheet: the picked folder's display name. */
    fun getDefaultRecordingName(): String = getDownloadLocationName()

    /**
     * Refreshes the store after a write (the skip-silence sheet calls it): reads go straight to
     * the SharedPreferences, which already hold applied values, so there is nothing to re-read.
     */
    fun reload() {}
    /** The premium flag as a flow: its value now, then each change to it. */
    val dataSource: kotlinx.coroutines.flow.Flow<Boolean>
        get() = kotlinx.coroutines.flow.callbackFlow {
            // The listener hears about every key written to this file. Only purchase changes are
            // forwarded, and each is read back through isPurchased so the flow carries the stored
            // value.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == KEY_PURCHASED) trySend(isPurchased())
            }
            // The current value goes out first, so a collector gets an answer even if the flag
            // never changes.
            trySend(isPurchased())
            // SharedPreferences holds its listeners weakly, so this listener must stay referenced;
            // the awaitClose lambda below keeps it alive for as long as the flow is collected.
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Suspends until the collector cancels, then unregisters, so each collection adds
            // exactly one listener and removes it again.
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    /** The settings file, under the name the files tab reads its sort keys from. */
    val sharedPreferences: SharedPreferences get() = preferences

    /**
     * The recording folders the files tab scans: the folders under the app's files directory,
     * leaving out the trash, private, imported and voice-to-text folders (which have their own tabs).
     */
    fun getFoldersFromCache(): List<java.io.File> {
        // When external storage is unavailable, getExternalFilesDir returns null and no folders
        // are listed.
        val root = com.galtanex.recordaudio.AppClass.appContext.getExternalFilesDir(null) ?: return emptyList()
        val hidden = setOf(
            MediaUtils.TRASH_FOLDER, MediaUtils.PUBLIC_TRASH_FOLDER, MediaUtils.PRIVATE_TRASH_FOLDER,
            MediaUtils.PLAYLIST_PRIVATE_FOLDER, MediaUtils.IMPORTED_AUDIOS_FOLDER,
            MediaUtils.VOICE_TO_TEXT_FOLDER, MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER
        )
        // Returns only the root's direct sub-folders, in listFiles order without sorting. Loose
        // files at the root are left out, and an unreadable root gives an empty list.
        return root.listFiles()?.filter { it.isDirectory && it.name !in hidden } ?: emptyList()
    }

    /** The skip-silences setting as the silence notice reads it: 0 (or less) means skipping is off. */
    fun silenceSkipValue(): Int = selectedThreshold()
    fun putBoolean(key: String, value: Boolean) = editor.putBoolean(key, value).apply()

    // The other versions' settings helper: typed reads with a default and int writes, in the
    // argument orders their screens call them with.
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * The default comes first and the key second, unlike getString and getBoolean. For example,
     * getInt(0, "k") reads key "k" with default 0.
     */
    fun getInt(defaultValue: Int, key: String): Int = preferences.getInt(key, defaultValue)

    /**
     * The value comes first and the key second, matching getInt's order.
     */
    fun putInt(value: Int, key: String) = editor.putInt(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    /** Whether the screen stays on while the home is shown (setting "keepScreenOn"). */
    fun isKeepScreenOnEnabled(): Boolean = preferences.getBoolean("keepScreenOn", false)

    /** isPurchased, as the older player names it. */
    fun isPremiumUser(): Boolean = isPurchased()

    // --- The older private-folder screens' reads and writes ---

    /** The settings file under the name the older "register" screen reads it by. */
    val sharedPrefs: SharedPreferences get() = preferences

    /** Marks the private folder unlocked for this run (the flag a PIN login sets). */
    fun markLoggedIn(context: android.content.Context, value: Boolean) {
        // Nothing is written to the settings file; the flag is held in MediaUtils.
        MediaUtils.isPrivateFolderUnlocked = value
    }
}
