package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.galtanex.recordaudio.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MediaUtils
{
    /**
     * Any exception is swallowed, so a failure leaves the status bar as it was.
     */
    public static void applyStatusBarColor(final ActivityContext activityContext) {
        try {
            final Window window = activityContext.getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(ContextCompat.getColor(activityContext, R.color.newBlueColorScheme));
        }
        catch (Exception ex) {}
    }

    public static void hideKeyboard(final View view) {
        final Object systemService = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
        ((InputMethodManager)systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    public static void launchWithScope(final CoroutineScope coroutineScope, final AdManager adManager, final androidx.fragment.app.Fragment fragment, final Function2 function2) {
        // The fragment, ad manager and block are captured in the coroutine body; launch returns at
        // once.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedBlockCoroutine(fragment, adManager, function2, null, 8));
    }
    
    /**
     * Failures, including OutOfMemoryError, are dropped. Nothing is logged while
     * AudioConfig.instance is null.
     */
    public static void logToFile(final String s) {
        try {
            final AudioConfig ac = AudioConfig.instance;
            if (ac != null) {
                ac.log(s);
            }
        }
        catch (Exception | OutOfMemoryError ex) {}
    }
    
    public static void restrictIntentToPackage(final Context context, final Intent intent) {
        // Only API 34 and later restrict the intent to this app's package; older versions leave it
        // unrestricted.
        if (Build.VERSION.SDK_INT > 33) {
            intent.setPackage(context.getPackageName());
        }
    }
    
    /**
     * true maps to View.VISIBLE (0) and false to View.GONE (8), so a hidden view takes no layout
     * space.
     */
    public static void setViewVisible(final View view, final boolean b) {
        int visibility;
        if (b) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        view.setVisibility(visibility);
    }

    /**
     * A view with a null background throws inside the try and is left unchanged.
     */
    public static void applyBlendTint(View v) {
        try {
            // BlendModeColorFilter needs API 29. Older versions use a PorterDuff LIGHTEN filter
            // instead, so the tint looks different there.
            if (Build.VERSION.SDK_INT >= 29) {
                v.getBackground().setColorFilter(new BlendModeColorFilter(MediaUtils.blendColor, BlendMode.SOFT_LIGHT));
            } else {
                v.getBackground().setColorFilter(MediaUtils.blendColor, PorterDuff.Mode.LIGHTEN);
            }
        } catch (Exception ignored) {
        }

    }

    public static int getColorCompat(int iColor, Context context) {
        return ContextCompat.getColor(context, iColor);
    }


    public static void showStartingPlayer(Activity activity, ArrayList playlist, PreferenceStore preferences, CoroutineScope scope, AdManager adManager, Function1 openPlayerActivity) {
        String message = activity.getString(R.string.startingPlayer);
        AppUtils.INSTANCE.showProgressDialog(activity, message, preferences, false, new StartPlayerCallback(scope, playlist, adManager, openPlayerActivity, 0));
    }

    /**
     * Read by applyBlendTint on every call; it starts at 0.
     */
    public static int blendColor = 0;

    /**
     * The dark text colour that screens apply on the light theme (e.g. the splash title); a plain
     * ARGB int, like blendColor.
     */
    public static int darkColor = 0xFF000000;

    /**
     * These flags are plain static fields with no synchronization, so all reads and writes should
     * stay on one thread.
     */
    public static boolean isSelectionMode = false;

    public static boolean isSearching = false;

    public static boolean isLoading = false;

    public static boolean isExporting = false;

    public static boolean isSyncing = false;

    public static boolean isImporting = false;
    public static boolean isPlaying = false;

    public static boolean isPaused = false;

    public static boolean isRecording = false;

    public static int pendingCount = 0;

    public static int selectedIndex = 0;

    public static int sortOrder = 0;

    public static final ArrayList items = new ArrayList();

    static {
        new ArrayList();
    }

    /**
     * Path strings start empty rather than null, so they can be concatenated before they are first
     * set.
     */
    public static String lastPath = "";

    public static String parentPath = "";

    public static String folderName = "";

    public static String filePrefix = "";

    public static String tempPath = "";

    public static String defaultFolder = "";

    public static String searchQuery = "";

    public static RecordingItem currentRecording = null;

    public static final ArrayList selectedFiles = new ArrayList();

    /**
     * Unlike the other lists, pendingFiles is not final, so the whole list can be replaced rather
     * than only cleared.
     */
    public static ArrayList pendingFiles = new ArrayList();

    public static final MutableLiveData<Boolean> recordingListeners = new MutableLiveData<>();

    public static final MutableLiveData<Boolean> playbackListeners = new MutableLiveData<>();

    public static final MutableLiveData<Boolean> trashListeners = new MutableLiveData<>();

    public static final MutableLiveData<Boolean> importListeners = new MutableLiveData<>();

    public static final MutableLiveData<Boolean> exportListeners = new MutableLiveData<>();

    public static final MutableLiveData<Boolean> syncListeners = new MutableLiveData<>();

    public static final MutableLiveData<Boolean> deleteListeners = new MutableLiveData<>();

    public static final ArrayList trashedItems = new ArrayList();

    public static final ArrayList playlistItems = new ArrayList();

    public static final MutableLiveData<Boolean> uiListeners = new MutableLiveData<>();

    /**
     * Both scales start at 1.0, meaning unscaled.
     */
    public static float scaleX = 1.0f;

    public static float scaleY = 1.0f;

    public static final String PRIVATE_SOURCE = "FromPrivate";

    public static final String PUBLIC_SOURCE = "FromPublic";

    public static final String VOICE_CHANGER_SOURCE = "FromVoiceChanger";

    public static final String TRASH_FOLDER = "TrashFolder";

    public static final String PUBLIC_TRASH_FOLDER = "PublicTrashFolder";

    public static final String PRIVATE_TRASH_FOLDER = "PrivateTrashFolder";

    public static final String PLAYLIST_PRIVATE_FOLDER = "Playlist Private Folder";

    public static final String IMPORTED_AUDIOS_FOLDER = "ImportedAudios";

    public static final String VOICE_CHANGER_FOLDER = "VoiceChangerAudios";

    public static final String VOICE_TO_TEXT_FOLDER = "VoiceToText";

    public static final String TEMP_VOICE_TO_TEXT_FOLDER = "TempVoiceToText";


    public static String getFileExtension(File file) {
        return StringsKt.substringAfterLast(file.getName(), '.', "");
    }

    public static void showToastOnMain(Context context, String message) {
        // Posting to the main looper makes this callable from any thread. The toast appears after
        // this method returns.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message, 0));
    }

    /** playType values of AppUtils.showMovePlaylistDialog. */
    public static final String moveToPrivateType = "MoveToPrivate";

    public static final String setPublicType = "SetPublic";

    public static final String setPublicFromPlaylistType = "SetPublicFromPlaylist";

    public static final String moveToPrivateFromPlaylistType = "MoveToPrivateFromPlaylist";

    /** Deletes the item's file and, once it is gone, runs onDeleted (a file that stays is left as it is). */
    public static void deleteCurrentItem(java.io.File file, kotlin.jvm.functions.Function0<kotlin.Unit> onDeleted) {
        if (file != null && file.exists() && !file.delete()) {
            return;
        }
        if (onDeleted != null) {
            onDeleted.invoke();
        }
    }

    /** Whether the private folder asks for its PIN; a reset by security answer skips it once. */
    public static boolean pinCheckRequired = true;

    /** A short toast; call on the main thread (showToastOnMain posts from any thread). */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Logs an analytics event name to the app's event log. */
    public static void logEvent(String name) {
        logToFile(name);
    }

    /**
     * The colour of the chosen scheme that lists tint their seek-bar thumbs and selection icons
     * with; starts at the default (blue) scheme.
     */
    public static int themeColor = 0xFF2D6BE4;

    /** Tints the seek bar's track with blendColor, as applyBlendTint does for backgrounds. */
    public static void setThumbBlend(android.widget.SeekBar seekBar) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                seekBar.getProgressDrawable().setColorFilter(new BlendModeColorFilter(MediaUtils.blendColor, BlendMode.SOFT_LIGHT));
            } else {
                seekBar.getProgressDrawable().setColorFilter(MediaUtils.blendColor, PorterDuff.Mode.LIGHTEN);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The light colour of dividers and separators on the light theme; a plain ARGB int, like
     * darkColor.
     */
    public static int lightColor = 0xFFE0E0E0;

    /** Set when files left the private folder, so the private folder list reloads on return. */
    public static boolean shouldRefreshPrivate = false;

    /** The recording being continued (new audio is appended to it); null for a fresh one. */
    public static RecordingItem audioStore = null;

    /** Posted true when the premium state changes, so the recorder re-checks its ad slot. */
    public static final MutableLiveData<Boolean> recorderEvents = new MutableLiveData<>();

    /** Posted when the recording service stops, so the recorder tab resets its controls. */
    public static final MutableLiveData<Boolean> recorderState = new MutableLiveData<>();

    /** Shows or hides an ad container. */
    public static void toggleAdView(android.view.View adView, boolean show) {
        adView.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    /**
     * The bookmarks set on the recording in progress (the recorder tab's bookmark list): the same
     * list as selectedFiles, under the name the recorder tab reads.
     */
    @SuppressWarnings("unchecked")
    public static final ArrayList<BookmarksModel> bookmarks = selectedFiles;

    /** Every recording of the lists; emptied with a list that has no items left. */
    public static final ArrayList allRecordings = new ArrayList();

    /** Analytics events logged in this session (kept for the screens that read them back). */
    public static final ArrayList events = new ArrayList();

    /** Applies the app's theme colour to the tint helpers (blendColor) once a screen starts. */
    public static void initialize(Context context) {
        blendColor = androidx.core.content.ContextCompat.getColor(context, com.galtanex.recordaudio.R.color.color_blue_new_default);
    }

    /** Set when the recordings list must reload when the home screen comes back. */
    public static boolean needsRefresh = false;

    /** Posted true to make the recordings list reload. */
    public static final MutableLiveData<Boolean> recordingsRefresh = new MutableLiveData<>();

    /** Posted true to make the voice changer's list reload. */
    public static final MutableLiveData<Boolean> voiceChangerRefresh = new MutableLiveData<>();

    /** Recordings added while the home screen was away. */
    public static final ArrayList pendingRecordings = new ArrayList();

    /** Voice-changer items added while the home screen was away. */
    public static final ArrayList pendingVoiceItems = new ArrayList();

    /** The recording chosen to be continued, and its range, for the recorder tab. */
    public static RecordingItem selectedRecording = null;

    public static int startRange = 0;

    public static int endRange = 0;

    /**
     * Told true when a locked (premium) option is tapped without a purchase (the recorder tab's
     * skip-silence switch). Nothing is registered by default, so only the "Purchase First" toast shows.
     */
    public static Action purchaseCallback = response -> { };

    /** Set once the right PIN opened the private folder (PrivateFolderPinLoginActivity). */
    public static boolean isPrivateFolderUnlocked = false;

    /** Posted when the files on disk changed; the files tab re-sorts and redraws its list. */
    public static final MutableLiveData<Boolean> filesLiveData = new MutableLiveData<>();

    /** Posted when the sort order was changed; the files tab re-sorts and scrolls to the top. */
    public static final MutableLiveData<Boolean> sortLiveData = new MutableLiveData<>();

    private static final MediaUtils INSTANCE = new MediaUtils();

    /** The holder's one instance; its state is all static, so callers only touch it. */
    public static MediaUtils getInstance() {
        return INSTANCE;
    }

    /** Set when the private playlists changed; the My-recordings tab reloads them on resume. */
    public static boolean playlistsChanged = false;

    /**
     * launchWithScope for a screen instead of a fragment (the save-recording sheet): runs the block
     * on the ad manager's (background) dispatcher; launch returns at once.
     */
    public static void launchWithScope(final CoroutineScope coroutineScope, final AdManager adManager, final android.app.Activity activity, final Object block) {
        // block is a suspend (CoroutineScope) -> Unit; on the JVM that is a Function2 taking the continuation.
        BuildersKt.launch(coroutineScope, adManager, CoroutineStart.DEFAULT, (Function2) block);
    }

    /** Set when a recordings-list row has been moved to the trash (RecordingRunnable kind 0). */
    public static boolean isTrashed = false;

    /** items under the name the save sheet's listener reads it by. */
    public static final ArrayList cachedItems = items;

    /** items under the name the recorder's save and tutorial flows read it by. */
    public static final ArrayList itemList = items;

    /** Addresses a broadcast for the recorder screens to this app only (the silence notice). */
    public static void prepareBroadcast(android.content.Context context, android.content.Intent intent) {
        intent.setPackage(context.getPackageName());
    }

    /** The recorder screen's update action, under the name the older battery receiver sends it by. */
    public static final String PULSES_BATTERY_RECEIVER_ACTION = "com.galtanex.recordaudio_UPDATE_NEW_RECORDER_UI";

    /**
     * Whether the dark theme is on (settings key "Day_Night"); set by applyTheme when a screen
     * starts, read by the screens that recolour their layout for it.
     */
    public static boolean isDarkMode = false;

    /** Logs an analytics event name; the context is the screen that logs it. */
    public static void logEvent(Context context, String name) {
        logEvent(name);
    }

    /** Reads the theme settings: dark mode ("Day_Night") and the colour scheme ("Colors") into themeColor. */
    public static void applyTheme(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE);
        isDarkMode = prefs.getBoolean("Day_Night", false);
        themeColor = ContextCompat.getColor(context, FileUtils.getColorSchemeResId(prefs.getInt("Colors", 0)));
    }
    /** The app's text colour on the light theme (the theme screen's selected tab and indicator). */
    public static int textColor = 0xFF000000;

    /** Posted true when a list enters multi-select and false when it leaves (the drawer home's bar follows it). */
    public static final MutableLiveData<Boolean> mediaEvents = new MutableLiveData<>();

    /** The recordings' folders the other-version homes name as their root ("/storageRoot/storageFolder"). */
    public static String storageRoot = "VoiceRecorder";

    public static String storageFolder = "Recordings";

    public static String appFolderName = storageRoot;

    public static String recordingsFolderName = storageFolder;

    /** Whether the screen may stay on while the home is shown (besides the setting). */
    public static boolean keepScreenOn = true;

    /** Posted true to make the tabbed home redraw its colours. */
    public static final MutableLiveData<Boolean> uiRefreshEvent = new MutableLiveData<>();

    /** Posted true to make the recordings page reload. */
    public static final MutableLiveData<Boolean> recordingsReloadEvent = new MutableLiveData<>();

    /** Tints a switch: the scheme colour when on, grey when off. */
    public static void tintSwitch(androidx.appcompat.widget.SwitchCompat switchView, boolean checked, Context context) {
        int color = checked ? themeColor : ContextCompat.getColor(context, R.color.highlight_grey_shade);
        switchView.setThumbTintList(android.content.res.ColorStateList.valueOf(color));
    }

    /** Background of the selected tab (the other version's name; kept once when merged). */
    public static int tabBgColor = 0xFFE3ECFC;

    // The trim editor's output formats and its closed flag

    /** The formats the trim editor can write (SoundFile writes 16-bit PCM WAV). */
    public static java.util.List<String> getFormats() {
        return java.util.Collections.singletonList("wav");
    }

    /** Set when the trim editor closes, so the list it was opened from reloads. */
    public static boolean trimmerClosed = false;

    // The save-and-play screen's message and playlist folders

    /** Shows message as a short toast. */
    public static void showMsg(Context context, String message) {
        showToast(context, message);
    }

    /** Hears the playlist folders found by setupFolders. */
    public interface FolderCallback {
        void onFoldersReceived(java.util.List<com.galtanex.recordaudio.activities.BookmarksTable> folders);
    }

    /**
     * Lists the playlist folders (the folders under the app's external files folder, as the folder
     * lists read them) and hands them to callback at once; onEmpty runs when there is none.
     */
    public static void setupFolders(androidx.fragment.app.FragmentActivity activity, androidx.lifecycle.LifecycleOwner owner,
                                    Context context, kotlin.jvm.functions.Function0<kotlin.Unit> onEmpty, FolderCallback callback) {
        java.util.List<File> folders = ((AppComponent) ComponentLookup.getAppComponent(context)).preferenceStoreProvider.get().getFoldersFromCache();
        java.util.ArrayList<com.galtanex.recordaudio.activities.BookmarksTable> rows = new java.util.ArrayList<>();
        for (File folder : folders) rows.add(new com.galtanex.recordaudio.activities.BookmarksTable(folder.getName()));
        if (rows.isEmpty()) onEmpty.invoke();
        callback.onFoldersReceived(rows);
    }

    /** Set once a recording was deleted for good from a list (RecordingActionListener). */
    public static boolean isDeleting = false;
    // --- The older private-folder screens' colours (RecorderState) ---

    /** The accent colour the older PIN screens paint their boxes and toolbar with (the default blue scheme). */
    public static int ACCENT_COLOR = 0xFF2D6BE4;

    /** The older register screen's toolbar and text colour (the default blue scheme). */
    public static int DEFAULT_COLOR = 0xFF2D6BE4;

    /** The older screens' start-up step: reads the theme settings and colours the status bar. */
    public static void applyScreenSettings(Context context) {
        applyTheme(context);
        if (context instanceof ActivityContext) applyStatusBarColor((ActivityContext) context);
    }

    /** Shows or hides a view (VISIBLE / GONE). */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The private folder's place under the app's files folder, as the older folder list names it. */
    public static String playlistRootFolder = PLAYLIST_PRIVATE_FOLDER;
    public static String privateFolderName = "";

    /** The accent and default colours the older PIN screens paint their boxes with (the default blue scheme). */
    public static int accentColor = 0xFF2D6BE4;
    public static int defaultColor = 0xFF2D6BE4;
    /** Set true when the files on storage changed; the add-files voice-to-text page then scans again. */
    public static final androidx.lifecycle.MutableLiveData<Boolean> storageChangeEvent = new androidx.lifecycle.MutableLiveData<>(false);
    /** Set true when the home screen's limited offer is closed (MultiTaskRunnable kind 8). */
    public static final androidx.lifecycle.MutableLiveData<Boolean> offerClosedEvent = new androidx.lifecycle.MutableLiveData<>();
}
