// Stand-ins for the library and ad-SDK internals that the cases of ComponentHolder2 (a first-commit
// kind-switch grab-bag) reach into: Crashlytics' analytics listener, AndroidX AtomicFile, Tink key
// params, the MonetizationLib AdMob client, media3's async codec adapter and cache index, kotlinx
// serialization's serializer caches, Room's connection setup, emoji2 / appcompat edit-text helpers,
// appcompat's action mode, ConstraintSet parsing and AppLovin. Only the members ComponentHolder2
// uses; none of them references an app class. Ads answer with the no-fill path.
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock

/** Kind holder for the shared default supplier of kind 3. */
class ContextSupplier(@JvmField val kind: Int)

/** A source whose resolved value gets wrapped (ComponentHolder2.of). */
interface SourceHandle {
    fun resolve(): Any?
}

object Wrappers {
    /** Identity wrap: the resolved value is kept as it is. */
    @JvmStatic
    fun wrap(value: Any?): Any? = value
}

/** Crashlytics analytics-event receiver. */
interface EventHandler {
    fun handle(params: Bundle, name: String)
}

/** Receiver for events of Crashlytics' own ("clx") origin. */
interface OriginEventHandler : EventHandler

/** AndroidX AtomicFile's output stream. */
class SafeFileOutputStream @Throws(FileNotFoundException::class) constructor(file: File) : FileOutputStream(file)

object AwaitAll {
    @JvmStatic
    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}

/** MonetizationLib: something that asks the AdMob client for a group's ad. */
interface AdResponseHolder {
    fun getGroupId(): String
    fun getRequesterId(): String

    /** The response the requester waits with (FileScanCoroutine case 1); none without an ad network. */
    fun getResponse(): Any? = null
}

/** A requester that wants the ad now and fails when none is loaded. */
open class ImmediateAdRequester(@JvmField val groupId: String) : AdResponseHolder {
    override fun getGroupId(): String = groupId
    override fun getRequesterId(): String = groupId
}

/** The ad manager of a load wrapper; only its name is read. */
class AdManagerRef(private val name: String) {
    fun getName(): String = name
}

/** A loaded unit: the unit id and the ad object. */
class LoadedAdUnit(@JvmField val unitId: String, @JvmField val ad: Any?)

/** Per-group loader. Without an ad network nothing ever loads. */
class AdGroupLoadWrapper(private val adManager: AdManagerRef) {
    fun isAdLoaded(): Boolean = false
    fun getLoadedUnit(): LoadedAdUnit? = null
    fun getAdManager(): AdManagerRef = adManager
}

/** What is handed to a requester: manager name, unit id, ad. */
class AdInfo(@JvmField val managerName: String, @JvmField val unitId: String, @JvmField val ad: Any?)

/** Callback run after an ad was handed off. */
class AdHandoffCallback(@JvmField val owner: Any?, @JvmField val adInfo: AdInfo, @JvmField val kind: Int)

/** A plain coroutine context wrapper (the main-immediate context of the AdMob client). */
class CoroutineContext2(override val coroutineContext: kotlin.coroutines.CoroutineContext) : kotlinx.coroutines.CoroutineScope

object CoroutineUtils2 {
    @JvmStatic
    fun newScope(): CoroutineContext2 = CoroutineContext2(kotlinx.coroutines.Dispatchers.Main)
}

object AdLoadFailureReporter {
    @JvmStatic
    fun reportFailure(requester: AdResponseHolder, error: Exception) {
        android.util.Log.d("AdMobClientTAG", "request of " + requester.getGroupId() + " failed: " + error.message)
    }
}

/** Tink AesGcmParameters.Variant stand-in. */
class KeyVariant(@JvmField val name: String)

/** Tink AesGcmParameters stand-in: key size in bytes and variant. */
class KeyConfig(@JvmField val keySize: Int, @JvmField val variant: KeyVariant)

/** media3 MediaFormat info: only the sample MIME type is read. */
class MediaFormatInfo(@JvmField val sampleMimeType: String?)

object Platform {
    @JvmField
    val sdkInt: Int = android.os.Build.VERSION.SDK_INT
}

object MimeTypeRules {
    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("video/")
}

/** media3 MediaCodecBufferEnqueuer stand-in. */
interface BufferEnqueuer {
    fun start() {}
    fun shutdown() {}
}

/** Queues input buffers on its own thread (media3 AsynchronousMediaCodecBufferEnqueuer). */
class AsyncBufferEnqueuer(@JvmField val codec: MediaCodec, @JvmField val thread: HandlerThread) : BufferEnqueuer {
    /**
     * The inherited start() is empty here, so this thread is never started; media3's enqueuer
     * starts its HandlerThread in start() and queues input buffers on it.
     */
    override fun shutdown() {
        thread.quit()
    }
}

/** Synchronous enqueuer (kind 14) and, elsewhere, a typeface callback holder. */
class DelegateHolder(@JvmField val target: Any?, @JvmField val kind: Int) : BufferEnqueuer

/** media3 AsynchronousMediaCodecAdapter stand-in. */
class AsyncCodecAdapter(
    @JvmField val codec: MediaCodec,
    @JvmField val callbackThread: HandlerThread,
    @JvmField val enqueuer: BufferEnqueuer
) : CodecAdapter {
    fun release() {
        enqueuer.shutdown()
        callbackThread.quit()
        codec.release()
    }

    companion object {
        @JvmStatic
        fun initialize(adapter: AsyncCodecAdapter, format: MediaFormat?, surface: android.view.Surface?, crypto: MediaCrypto?, flags: Int) {
            // Only the thread is started and no MediaCodec callback is installed, so the codec
            // runs in synchronous mode; media3 sets its asynchronous callback on this thread
            // before configure.
            adapter.callbackThread.start()
            adapter.codec.configure(format, surface, crypto, flags)
            adapter.enqueuer.start()
            adapter.codec.start()
        }
    }
}

/** Supplies a fresh HandlerThread named after the track (kind 0 callback, 1 queueing). */
class ThreadSupplier(@JvmField val trackType: Int, @JvmField val kind: Int) {
    /**
     * Appends the raw track type number, whereas media3 appends Audio, Video or Unknown(n) to the
     * thread label.
     */
    fun get(): Any = HandlerThread(
        (if (kind == 0) "ExoPlayer:MediaCodecAsyncAdapter:" else "ExoPlayer:MediaCodecQueueingThread:") + trackType
    )
}

/** kotlin KClass stand-in for the serializer caches: the Java class it stands for. */
class TypeRef(@JvmField val javaClass: Class<*>)

object TypeMapping {
    @JvmStatic
    fun toJavaClass(type: TypeRef): Class<*> = type.javaClass
}

/** kotlinx serialization's per-class cache slot. */
class SoftReferenceHolder {
    @JvmField
    var reference: SoftReference<Any?> = SoftReference(null)
}

class CachedValue(@JvmField val value: ValueSerializer?)

class ParamCache {
    @JvmField
    val entries: ConcurrentHashMap<Any?, Any?> = ConcurrentHashMap()
}

/** kotlin Result stand-in: value is the result or an OutcomeFailure. */
class Outcome(@JvmField val value: Any?) {
    companion object : OutcomeCompanion()
}

open class OutcomeCompanion

class OutcomeFailure(@JvmField val exception: Throwable)

/** kotlin KType stand-in of a type argument: nullability, arguments and classifier. */
interface WorkItemHost {
    fun isMarkedNullable(): Boolean
    fun arguments(): List<Any?>
    fun classifier(): Any?
}

/** kotlin's KClassifier -> Java class mapping. */
object ClassifierMapping {
    @JvmStatic
    fun toJavaClass(classifier: Any): Class<*> = when (classifier) {
        is TypeRef -> classifier.javaClass
        is Class<*> -> classifier
        else -> classifier.javaClass
    }
}

/** Room DatabaseConfiguration's journal modes. */
enum class JournalSetting { TRUNCATE, WRITE_AHEAD_LOGGING }

class DatabaseOptions(@JvmField val context: Context, @JvmField val journalMode: JournalSetting)

interface ConnectionCallbacks {
    fun onOpen(connection: DatabaseConnection)
}

/** Room's connection setup state. */
class DatabaseSetup(@JvmField val options: Any?, @JvmField val callbacks: Any?) {
    @JvmField
    var configured = false

    @JvmField
    var initializing = false

    companion object {
        @JvmStatic
        fun initialize(setup: DatabaseSetup, connection: DatabaseConnection) {
            configureConnection(connection)
            (setup.callbacks as? ConnectionCallbacks)?.onOpen(connection)
            setup.configured = true
        }

        @JvmStatic
        fun configureConnection(connection: DatabaseConnection) {
            // Only foreign keys are turned on and the journal mode in DatabaseOptions is never
            // applied, whereas Room sets the journal mode while setting up a connection.
            FlowHelper.execute(connection, "PRAGMA foreign_keys = ON")
        }
    }
}

object FlowHelper {
    @JvmStatic
    fun execute(connection: DatabaseConnection, sql: String) {
        val statement = connection.prepare(sql)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }
}

/** A file lock next to the database file ("<name>.lck"). */
class ProcessFileLock(private val fileName: String) {
    @JvmField
    var handle: Any? = null

    /**
     * There is no unlock, so the channel stays locked until it is closed, unlike Room's
     * ProcessLock, whose unlock() releases the file lock.
     */
    fun acquire() {
        val channel = java.io.RandomAccessFile(File("$fileName.lck").also { it.parentFile?.mkdirs() }, "rw").channel
        handle = channel
        (channel as FileChannel).lock()
    }
}

/** Room's open lock: an in-process lock per file plus, when asked, a file lock. */
class OpenLock(fileName: String, useFileLock: Boolean) {
    @JvmField
    val lock: ReentrantLock = locks.getOrPut(fileName) { ReentrantLock() }

    @JvmField
    val fileLock: ProcessFileLock? = if (useFileLock) ProcessFileLock(fileName) else null

    companion object {
        private val locks = ConcurrentHashMap<String, ReentrantLock>()
    }
}

/** media3 StandaloneDatabaseProvider stand-in. */
open class CacheDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "exoplayer_internal.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}
    /**
     * onDowngrade is not overridden, so SQLiteOpenHelper's default throws on a downgrade, unlike
     * media3's StandaloneDatabaseProvider, which wipes the database instead.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** media3 VersionTable: versions of feature tables, keyed by feature and instance uid. */
object VersionTable {
    private fun ensure(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ExoPlayerVersions (feature INTEGER NOT NULL,instance_uid TEXT NOT NULL,version INTEGER NOT NULL,PRIMARY KEY (feature, instance_uid))")
    }

    @JvmStatic
    fun getVersion(db: SQLiteDatabase, feature: Int, instanceUid: String): Int {
        val exists = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name = ?", arrayOf("table", "ExoPlayerVersions"))
        val hasTable = exists.use { it.moveToFirst() }
        if (!hasTable) return -1
        db.rawQuery("SELECT version FROM ExoPlayerVersions WHERE feature = ? AND instance_uid = ?", arrayOf(feature.toString(), instanceUid)).use {
            return if (it.moveToFirst()) it.getInt(0) else -1
        }
    }

    /**
     * Always stores version 1, while media3's setVersion takes the version to store as an
     * argument.
     */
    @JvmStatic
    fun setVersion(db: SQLiteDatabase, feature: Int, instanceUid: String) {
        ensure(db)
        val values = android.content.ContentValues()
        values.put("feature", feature)
        values.put("instance_uid", instanceUid)
        values.put("version", 1)
        db.replaceOrThrow("ExoPlayerVersions", null, values)
    }
}

/** One cached file's metadata row. */
class CacheEntry(@JvmField val length: Long, @JvmField val lastTouchTimestamp: Long)

/** emoji2 EmojiTextWatcher / transformation state kept by the edit-text helper. */
class EmojiTransformer(@JvmField val target: EditText?) {
    @JvmField
    var enabled = true

    @JvmField
    var initCallback: InitCallback? = null

    companion object {
        @JvmStatic
        fun update(target: EditText?, loadState: Int) {}
    }
}

/** emoji2 EmojiCompat.InitCallback stand-in. */
open class InitCallback

/** emoji2 EmojiCompat stand-in: no emoji font is ever loaded here (load state 2 = LOAD_STATE_FAILED). */
class EmojiRegistry private constructor() {
    @JvmField
    val lock = ReentrantReadWriteLock()

    @JvmField
    val initCallbacks: MutableSet<InitCallback> = HashSet()

    fun getLoadState(): Int = 2

    companion object {
        private val instance = EmojiRegistry()

        /**
         * Always returns the single instance, whereas EmojiCompat.get() throws
         * IllegalStateException when EmojiCompat was never initialized.
         */
        @JvmStatic
        fun get(): EmojiRegistry = instance
    }
}

/** emoji2 EmojiEditTextHelper's inner helper: owner is the EditText, handle the text watcher. */
class EmojiHelperBase(@JvmField val owner: EditText) {
    @JvmField
    var handle: Any? = EmojiTransformer(owner)
}

/** emoji2 EmojiEditTextHelper stand-in. */
class EmojiEditHelper(editText: EditText) {
    @JvmField
    val helper: Any? = EmojiHelperBase(editText)
}

/** emoji2 EmojiKeyListener stand-in: passes every call to the wrapped listener. */
class WrappedKeyListener(private val delegate: android.text.method.KeyListener) : android.text.method.KeyListener by delegate

/** emoji2 EmojiInputConnection stand-in. */
class WrappedInputConnection(
    @JvmField val editorInfo: EditorInfo?,
    target: InputConnection,
    @JvmField val editText: EditText?
) : InputConnectionWrapper(target, false)

/** appcompat's text-view styleable, as the edit-text helper reads it (index 14 = emojiCompatEnabled). */
object Styleables {
    @JvmField
    val editTextAttrs: IntArray = androidx.appcompat.R.styleable.AppCompatTextView
}

/** appcompat SupportActionModeWrapper.CallbackWrapper stand-in. */
abstract class ActionModeCallbackWrapper(
    @JvmField val callback: Any?,
    @JvmField val context: Any?
) {
    @JvmField
    val menus: MenuCache = MenuCache()

    abstract fun wrap(actionMode: ActionModeBase): ActionMode
}

/** appcompat MenuBuilder (the menu of a support action mode). */
open class MenuHolder(context: Context) : androidx.appcompat.view.menu.MenuBuilder(context)

/** Framework menu -> wrapped menu. */
class MenuCache {
    private val map = HashMap<Any?, Any?>()
    fun get(key: Any?): Any? = map[key]
    fun put(key: Any?, value: Any?) {
        map[key] = value
    }
}

/** appcompat SupportMenu stand-in. */
interface MenuModel : Menu

/** appcompat MenuWrapperICS stand-in. */
class WrappedMenu(context: Context, @JvmField val model: MenuModel) : Menu by model

/** ViewPropertyAnimatorCompat stand-in. */
class PropertyAnimation(private val view: View) {
    fun cancel() {
        view.animate().cancel()
    }

    fun alpha(value: Float) {
        view.animate().alpha(value)
    }

    /**
     * Any listener that is not a framework AnimatorListener is silently ignored, whereas
     * ViewPropertyAnimatorCompat.setListener takes a ViewPropertyAnimatorListener and wires it up.
     */
    fun setListener(listener: Any?) {
        if (listener is android.animation.Animator.AnimatorListener) view.animate().setListener(listener)
    }
}

object ViewHelpers {
    @JvmField
    val tags: WeakHashMap<View, Any?> = WeakHashMap()

    @JvmStatic
    fun animate(view: View): PropertyAnimation = PropertyAnimation(view)
}

class AnimationEndListener(@JvmField val owner: Any?, @JvmField val kind: Int)

/** appcompat AppCompatDelegateImpl's action-mode state. */
abstract class ActionModeHost(@JvmField val window: Window, @JvmField val subDecor: View) {
    @JvmField
    var actionModePopup: Any? = null

    @JvmField
    var showActionModePopup: Runnable? = null

    @JvmField
    var actionModeView: View? = null

    @JvmField
    var fadeAnimation: PropertyAnimation? = null

    @JvmField
    var actionMode: Any? = null

    abstract fun afterActionModeEnded()

    // The sub-decor flag and the pending panel-menu invalidations PopupRunnable reads.
    @JvmField
    var subDecorInstalled = false

    @JvmField
    var invalidatePanelMenuFeatures = 0

    @JvmField
    var invalidatePanelMenuPosted = false

    abstract fun doInvalidatePanelMenu(featureId: Int)
}

/** FontsContractCompat's typeface result. */
class TypefaceResult(@JvmField val typeface: Typeface?, @JvmField val status: Int)

/** Runs tasks on the main thread. */
class MainExecutor : Executor {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

class IndexedTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val value: Any?) : Runnable {
    override fun run() {}

    /** EventDispatcher's upstream-discarded post (kind 21): the listener and the load data. */
    constructor(dispatcher: Any?, listener: Any?, value: Any?, kind: Int) : this(kind, listener, value)
}

class StatusTask(@JvmField val status: Int, @JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {}
}

/** One attribute block of a ConstraintSet constraint. */
class ConstraintAttrs {
    @JvmField
    var isGuideline = false

    @JvmField
    var helperType = -1

    fun fill(context: Context, attrs: AttributeSet) {}
}

/** ConstraintSet.Constraint stand-in. */
class ConstraintEntry(@JvmField val viewId: Int) {
    @JvmField
    val propertySet = ConstraintAttrs()

    @JvmField
    val motion = ConstraintAttrs()

    @JvmField
    val layout = ConstraintAttrs()

    @JvmField
    val transform = ConstraintAttrs()

    @JvmField
    val customAttributes: HashMap<String, Any?> = HashMap()
}

/** ConstraintSet stand-in: constraints per view id. */
class ConstraintGroup {
    @JvmField
    val constraints: HashMap<Int, ConstraintEntry> = HashMap()

    companion object {
        // Only the view id is read and every block keeps its defaults, unlike ConstraintSet, which
        // fills the blocks from the attribute set.
        @JvmStatic
        fun createConstraint(context: Context, attrs: AttributeSet, override: Boolean): ConstraintEntry =
            ConstraintEntry(attrs.getIdAttributeResourceValue(View.NO_ID))
    }
}

object CustomAttributeParser {
    /**
     * Parses nothing, so no custom attribute is ever added, whereas ConstraintAttribute.parse
     * reads the tag's attributes into the map.
     */
    @JvmStatic
    fun parse(context: Context, parser: org.xmlpull.v1.XmlPullParser, custom: Any?) {}
}

/** MonetizationLib AppOpen config: only the name is read. */
class AppOpenAdConfig(@JvmField val name: String)

/** MonetizationLib AdMob app-open ad holder. */
class AppOpenAdHolder(@JvmField val config: AppOpenAdConfig) {
    @JvmField
    var loadedAd: Any? = null

    @JvmField
    var state: Any? = null
}

interface LoadCallback {
    fun onSuccess()
    fun onFailure(error: Exception)
}

class SupplierOwner
class BlockingMarker
class AdDependencies
class AdOptions

/** A bounded LRU cache of the given capacity. */
class CapacityCache(private val capacity: Int) : java.util.LinkedHashMap<Any?, Any?>(capacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > capacity
}

/**
 * The AdMob client's group-loaded listener (kind 8 hands a loaded group's ad to the requesters
 * waiting in the owner's map). No group ever loads without an ad network, so it is never called.
 */
class AdGroupLoadedListener(@JvmField val owner: Any?, @JvmField val kind: Int)
