/*
 * Holds two untyped slots, primary and secondary, plus a kind code; each constructor fills the
 * slots with the objects that one group of methods expects. The groups cover ad loading and
 * requester queues, an atomic file writer, an SQLite cache-metadata table, a media codec adapter
 * factory, a database driver wrapper, serializer caches, emoji-aware EditText support, seek bar
 * drawable styling, action mode callbacks and constraint set XML parsing. Methods cast the slots
 * to the types they need, so a method works only on an instance built by the matching constructor;
 * any other instance fails with a ClassCastException. Only resolveCached, resolveCachedWithArgs
 * and loadStyledAttributes branch on kind. The static fields are shared by every instance.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.TintTypedArray;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewPaddingBridge;
import androidx.media3.database.DatabaseIOException;

import com.galtanex.recordaudio.AppClass;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.xmlpull.v1.XmlPullParserException;

public class ComponentHolder2 implements AdLoadListener, MessageListener, CodecAdapterFactory, SqlDriver {
    /**
     * Set only by the Function1 constructor's default branch; each such construction replaces the
     * previous value, and it stays null until the first one runs.
     */
    public static ComponentHolder2 instance;
    // Selects which behaviour the shared methods use for this instance.
    public final int kind;
    /**
     * One supplier, created in the static block, is shared by every holder built from a
     * SupplierOwner.
     */
    public static final ContextSupplier defaultSupplier;
    /**
     * Its type depends on the constructor used; it is not final because setKeySize replaces it
     * after construction.
     */
    public Object primary;
    /**
     * Its type depends on the constructor used; createMetadataTable and roundDrawableCorners
     * reassign it after construction.
     */
    public Object secondary;
    /**
     * The order is fixed: readCacheEntries reads index 0 as the name, 1 as the length and 2 as the
     * last-touch time, matching the CREATE TABLE in createMetadataTable.
     */
    public static final String[] cacheColumns;
    /**
     * Index 0 is the indeterminate drawable and index 1 the progress drawable;
     * loadStyledAttributes reads them with getDrawable(0) and getDrawable(1).
     */
    public static final int[] drawableAttrs;

    /**
     * Kind 22 pairs the function with a soft-reference class cache for resolveCached's first
     * branch. Kind 25 pairs it with a concurrent map for resolveCached's default branch. Any other
     * kind publishes the instance statically and pairs the function with a CapacityCache sized 13.
     */
    public ComponentHolder2(Function1 lambda, int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.primary = lambda;
                this.secondary = new SoftReferenceClassValue();
                break;
            case 25:
                this.primary = lambda;
                this.secondary = new ConcurrentHashMap();
                break;
            default:
                this.primary = lambda;
                ComponentHolder2.instance = this;
                this.secondary = new CapacityCache(13);
        }
    }

    /**
     * Logs the raw message, then dispatches only when the bundle has a "name" string. Example:
     * name "x" with params {_o: "clx"} calls primary.handle(params, "x"); any other or missing
     * origin goes to secondary. A null handler in the chosen slot drops the event.
     */
    public void onAnalyticsEvent(int i, Bundle bundle) {
        Locale locale = Locale.US;
        String msg = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        // Log level 2 is Log.VERBOSE, so the message is built every time but is written only when
        // verbose logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                // An empty bundle yields a null origin, which routes the event to the secondary
                // handler.
                params = new Bundle();
            }
            String origin = params.getString("_o");
            EventHandler h = "clx".equals(origin) ? (OriginEventHandler) this.primary : (EventHandler) this.secondary;
            if (h != null) {
                h.handle(params, name);
            }
        }
    }

    /**
     * The three-argument constructor takes secondary before primary, so the manager lands in
     * secondary and the wrapped resolved value in primary.
     */
    public static ComponentHolder2 of(SourceHandle manager) {
        return new ComponentHolder2(0, manager, Wrappers.wrap(manager.resolve()));
    }

    /**
     * The getClass calls serve as null checks that throw NullPointerException. The answer comes
     * from the ViewModelHolder in primary, so the holder must come from the AppClass constructor.
     */
    public static boolean hasAdUnit(ComponentHolder2 holder, String name) {
        holder.getClass();
        name.getClass();
        return ((ViewModelHolder) holder.primary).isAdLoaded(name);
    }

    static {
        // Runs once per class load, before any constructor can read defaultSupplier.
        defaultSupplier = new ContextSupplier(5);
        drawableAttrs = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
        cacheColumns = new String[]{"name", "length", "last_touch_timestamp"};
    }

    /**
     * Accepts only 16 or 32 and stores the boxed value for buildKeyConfig. Example: 24 throws with
     * the message "Invalid key size 24; only 16-byte and 32-byte AES keys are supported" and
     * leaves primary unchanged.
     */
    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size == 16 || size == 32) {
            this.primary = size;
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", new Object[]{size}));
    }

    /**
     * Records the four values as the shadow bounds, then sets the view's real padding to each
     * shadow inset plus the matching content padding. Example: shadow left 4 and content left 8
     * give a left padding of 12.
     */
    public void setCardPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.secondary;
        CardViewPaddingBridge.shadowBounds(cardView).set(i, i2, i3, i4);
        Rect rect = CardViewPaddingBridge.contentPadding(cardView);
        CardViewPaddingBridge.setSuperPadding(cardView, i + rect.left, i2 + rect.top, i3 + rect.right, i4 + rect.bottom);
    }

    /**
     * Primary is the target file and secondary its ".bak" sibling, set by the File constructor. If
     * the target exists and no backup does, the target is renamed to the backup so its old
     * contents survive until the new write finishes. If a backup already exists, it is kept as the
     * last good copy and the target is deleted. Opening is retried once after creating the parent
     * directories.
     */
    public SafeFileOutputStream openAtomicFile() throws IOException {
        File backupName = (File) this.secondary;
        File baseName = (File) this.primary;
        if (baseName.exists()) {
            if (!backupName.exists()) {
                // A failed rename only logs a warning; writing continues without a backup of the
                // previous contents.
                if (!baseName.renameTo(backupName)) {
                    AwaitAll.warn("AtomicFile", "Couldn't rename file " + baseName + " to backup file " + backupName);
                }
            } else {
                baseName.delete();
            }
        }
        try {
            return new SafeFileOutputStream(baseName);
        } catch (FileNotFoundException e) {
            File parent = baseName.getParentFile();
            // A null parent, or a false result from mkdirs, ends here with an IOException that
            // wraps the first FileNotFoundException.
            if (parent == null || !parent.mkdirs()) {
                throw new IOException(EditTextUtils.describe(baseName, "Couldn't create "), e);
            }
            try {
                return new SafeFileOutputStream(baseName);
            } catch (FileNotFoundException e2) {
                throw new IOException(EditTextUtils.describe(baseName, "Couldn't create "), e2);
            }
        }
    }

    /**
     * Recursive. A LayerDrawable is rebuilt layer by layer, and only child layers whose id is
     * progress or secondaryProgress are treated as progress layers. A BitmapDrawable becomes a
     * rounded ShapeDrawable painted with the bitmap. Every other drawable type is returned
     * unchanged.
     */
    public Drawable roundDrawableCorners(Drawable drawable, boolean isProgressLayer) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] newDrawables = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                newDrawables[i] = roundDrawableCorners(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable newLayerDrawable = new LayerDrawable(newDrawables);
            // Copies each layer's id, gravity, size and insets onto the rebuilt layer; without
            // this the new layers would fall back to default sizing and placement, and the
            // progress ids needed by the seek bar would be lost.
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                newLayerDrawable.setId(i2, layerDrawable.getId(i2));
                newLayerDrawable.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                newLayerDrawable.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                newLayerDrawable.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                newLayerDrawable.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                newLayerDrawable.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                newLayerDrawable.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                newLayerDrawable.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                newLayerDrawable.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                newLayerDrawable.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return newLayerDrawable;
        } else if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap processed is kept; later calls leave the stored bitmap in
            // place.
            if (this.secondary == null) {
                this.secondary = bitmap;
            }
            float cornerRadius = 5.0f;
            // RoundRectShape takes an x and a y radius for each of the four corners, so eight
            // values of 5 round every corner by 5 pixels.
            float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            // REPEAT tiles the bitmap across the width and CLAMP stretches its edge pixels
            // vertically, so a narrow slice fills a bar of any length.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // Keeps any color filter or tint from the source drawable on the new shape.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (isProgressLayer) {
                // Gravity 3 is Gravity.LEFT and 1 is ClipDrawable.HORIZONTAL, so the level reveals
                // the shape from the left. Example: level 5000 of 10000 shows the left half.
                return new ClipDrawable(shapeDrawable, 3, 1);
            }
            return shapeDrawable;
        }
    }

    /**
     * Pairs with tryBlock on the counter in primary, built by the BlockingMarker constructor. The
     * counter is decremented first and then checked, so an extra call leaves it at -1 before
     * throwing.
     */
    public void unblock2() {
        synchronized (this) {
            AtomicInteger atomicInteger = (AtomicInteger) this.primary;
            atomicInteger.decrementAndGet();
            if (atomicInteger.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * A group id missing from the loaders map fails with AD_NOT_REQUESTED. For a loaded group, an
     * AdInfo is built and handed off in a new coroutine scope, or AD_INFO_PAIR_FAILED is reported
     * if none can be built. For a group not yet loaded, an AdLoadCallback is queued in secondary,
     * an ImmediateAdRequester fails with AD_NOT_LOADED, and any other requester type is ignored.
     */
    public void addAdGroupRequester(AdResponseHolder adResponseHolder) {
        ViewModelHolder sdkProxy = (ViewModelHolder) this.primary;
        String loadKey = adResponseHolder.getGroupId();
        sdkProxy.getClass();
        loadKey.getClass();
        LinkedHashMap map = (LinkedHashMap) sdkProxy.loaders;
        boolean containsKey = map.containsKey(loadKey);
        if (containsKey) {
            if (sdkProxy.isAdLoaded(adResponseHolder.getGroupId())) {
                Log.d("AdMobClientTAG", "addAdGroupRequester: " + adResponseHolder.getGroupId() + " ad loaded success");
                String groupId = adResponseHolder.getGroupId();
                groupId.getClass();
                AdGroupLoadWrapper loadWrapper = (AdGroupLoadWrapper) map.get(groupId);
                AdInfo adInfo = null;
                // An AdInfo is built only when a wrapper exists, reports a loaded ad and has a
                // loaded unit; each missing step is logged and leaves adInfo null.
                if (loadWrapper == null) {
                    Log.d("AdGroupLoadWrapperTAG", "getAdManager: no ad available for ".concat(groupId));
                } else if (!loadWrapper.isAdLoaded()) {
                    Log.d("AdGroupLoadWrapperTAG", "getAdManager: no ad loaded for ".concat(groupId));
                } else {
                    LoadedAdUnit loadedResult = loadWrapper.getLoadedUnit();
                    if (loadedResult != null) {
                        Log.d("AdGroupLoadWrapperTAG", "getAdManager: sending ad manager for ".concat(groupId));
                        String managerName = loadWrapper.getAdManager().getName();
                        adInfo = new AdInfo(managerName, loadedResult.unitId, loadedResult.ad);
                    } else {
                        Log.d("AdGroupLoadWrapperTAG", "getAdManager: no ad unit loaded for ".concat(groupId));
                    }
                }
                if (adInfo != null) {
                    AdHandoffCallback callback = new AdHandoffCallback(this, adInfo, 0);
                    CoroutineContext2 context = CoroutineUtils2.newScope();
                    // The coroutine receives the requester, the ad info and a callback built on
                    // this holder, and runs in the scope created just above.
                    CoroutineLauncher.launch(context, null, null, new FileScanCoroutine(adResponseHolder, adInfo, callback, context, null, 1), 3);
                    return;
                }
                AdLoadFailureReporter.reportFailure(adResponseHolder, new Exception("AD_INFO_PAIR_FAILED"));
                return;
            }
            if (adResponseHolder instanceof AdLoadCallback) {
                StringBuilder builder = new StringBuilder("addAdGroupRequester: ");
                String adId = adResponseHolder.getGroupId();
                StringBuilderUtils.appendAndLog(builder, adId, " added into waiting", "AdMobClientTAG");
                Object groupRequestersMap = this.secondary;
                LinkedHashMap linkedHashMap = (LinkedHashMap) groupRequestersMap;
                Object requesterList = linkedHashMap.get(adId);
                // Each group's waiting list is created on first use; the same requester added
                // twice appears twice, because the list does not check for duplicates.
                if (requesterList == null) {
                    requesterList = new ArrayList();
                    linkedHashMap.put(adId, requesterList);
                }
                ((List) requesterList).add(adResponseHolder);
                return;
            }
            if (adResponseHolder instanceof ImmediateAdRequester) {
                Log.d("AdMobClientTAG", "addAdGroupRequester: " + ((ImmediateAdRequester) adResponseHolder).groupId + " ad not loaded yet");
                AdLoadFailureReporter.reportFailure(adResponseHolder, new Exception("AD_NOT_LOADED"));
                return;
            }
            return;
        }
        Log.d("AdMobClientTAG", "addAdGroupRequester: ad not requested for " + adResponseHolder.getGroupId());
        AdLoadFailureReporter.reportFailure(adResponseHolder, new Exception("AD_NOT_REQUESTED"));
    }

    /**
     * Runs under the same monitor as unblock2. While the flag in secondary is false, it increments
     * the counter and returns true; otherwise the counter is untouched and false is returned. Each
     * true result must be matched by one unblock2 call.
     */
    public boolean tryBlock() {
        synchronized (this) {
            boolean isDisabled = ((AtomicBoolean) this.secondary).get();
            if (!isDisabled) {
                ((AtomicInteger) this.primary).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    /**
     * Needs both the key size from setKeySize and the variant in secondary. The size is checked
     * first, so with neither set only "Key size is not set" is reported; both failures return
     * null.
     */
    public KeyConfig buildKeyConfig() {
        Integer keySize = (Integer) this.primary;
        if (keySize != null) {
            if ((KeyVariant) this.secondary != null) {
                return new KeyConfig(keySize, (KeyVariant) this.secondary);
            }
            ErrorReporter.report("Variant is not set");
            return null;
        }
        ErrorReporter.report("Key size is not set");
        return null;
    }

    /**
     * A null value throws from getClass before the map changes. The key is then stored and its
     * first occurrence removed from the pending list in secondary.
     */
    public void putCachedValue(Object value, String key) {
        HashMap the_map = (HashMap) this.primary;
        value.getClass();
        the_map.put(key, value);
        ((ArrayList) this.secondary).remove(key);
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        MediaCodec codec = null;
        String str = configuration.codecInfo.name;
        AsyncCodecAdapter adapter = null;
        try {
            Trace.beginSection("createCodec:" + str);
            codec = MediaCodec.createByCodecName(str);
            MediaFormatInfo format = configuration.format;
            int i = Platform.sdkInt;
            BufferEnqueuer enqueuer;
            int i2;
            // Picks the input path by platform level. Example: SDK 33 uses the async enqueuer on
            // its own thread with flag 0. SDK 34 uses it for audio but not for video. SDK 35 and
            // above always use the direct DelegateHolder path with flag 4.
            if (i < 34 || (i < 35 && !MimeTypeRules.isVideo(format.sampleMimeType))) {
                enqueuer = new AsyncBufferEnqueuer(codec, (HandlerThread) ((ThreadSupplier) this.secondary).get());
                i2 = 0;
            } else {
                enqueuer = new DelegateHolder(codec, 14);
                i2 = 4;
            }
            adapter = new AsyncCodecAdapter(codec, (HandlerThread) ((ThreadSupplier) this.primary).get(), enqueuer);
            Trace.endSection();
            AsyncCodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto, i2);
            return adapter;
        } catch (Exception e) {
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * Kind 22 keeps one soft-referenced holder per Java class and recomputes the serializer
     * through the primary function whenever the collector has cleared it. Any other kind, as built
     * for kind 25, keeps entries strongly in a ConcurrentHashMap.
     */
    public ValueSerializer resolveCached(TypeRef type) {
        switch (this.kind) {
            case 22:
                Object cached = ((SoftReferenceClassValue) this.secondary).get(TypeMapping.toJavaClass(type));
                // A null from the class cache throws NullPointerException here.
                cached.getClass();
                SoftReferenceHolder resolver = (SoftReferenceHolder) cached;
                Object cachedProvider = resolver.reference.get();
                if (cachedProvider != null) {
                    return ((CachedValue) cachedProvider).value;
                }
                // The reference is rechecked under the holder's lock so that only one thread per
                // class rebuilds a cleared entry; the others reuse its result.
                synchronized (resolver) {
                    cachedProvider = resolver.reference.get();
                    if (cachedProvider == null) {
                        cachedProvider = new CachedValue((ValueSerializer) ((Function1) this.primary).invoke(type));
                        resolver.reference = new SoftReference(cachedProvider);
                    }
                }
                return ((CachedValue) cachedProvider).value;
            default:
                ConcurrentHashMap caches = (ConcurrentHashMap) this.secondary;
                Class javaClass = TypeMapping.toJavaClass(type);
                Object cache = caches.get(javaClass);
                // Two threads may both compute on a miss, but putIfAbsent keeps only the first
                // stored value and both callers return that one.
                if (cache == null) {
                    cache = new CachedValue((ValueSerializer) ((Function1) this.primary).invoke(type));
                    Object existing = caches.putIfAbsent(javaClass, cache);
                    if (existing != null) {
                        cache = existing;
                    }
                }
                return ((CachedValue) cache).value;
        }
    }

    @Override
    public boolean hasConnectionPool() {
        // Delegates to the wrapped driver held in primary.
        return ((SqlDriver) this.primary).hasConnectionPool();
    }

    @Override
    public DatabaseConnection open(String fileName) {
        try {
            fileName.getClass();
            DatabaseSetup configuration = (DatabaseSetup) this.secondary;
            if (!fileName.equals(":memory:")) {
                fileName = ((DatabaseOptions) configuration.options).context.getDatabasePath(fileName).getAbsolutePath();
                fileName.getClass();
            }
            // A cross-process lock is requested only before the database is configured, outside
            // initialization, and for on-disk files. Example: the first open of "app.db" asks for
            // it; once configured, only the in-process lock is used.
            OpenLock openLock = new OpenLock(fileName, !configuration.configured && !configuration.initializing && !fileName.equals(":memory:"));
            ReentrantLock lock = openLock.lock;
            lock.lock();
            ProcessFileLock fileLock = openLock.fileLock;
            try {
                if (fileLock != null) {
                    try {
                        fileLock.acquire();
                    } catch (Throwable throwable) {
                        throw new IllegalStateException("Unable to open database '" + fileName + "'. Was a proper path / name used in Room's database builder?", throwable);
                    }
                }
                DatabaseConnection connection;
                try {
                    if (configuration.initializing) {
                        // Guards against reentrant opens: initialize runs with the flag set, so a
                        // callback that opens the database again fails here.
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((SqlDriver) this.primary).open(fileName);
                    if (!configuration.configured) {
                        try {
                            configuration.initializing = true;
                            DatabaseSetup.initialize(configuration, connection);
                        } finally {
                            // Reset in finally so that a failed initialization leaves the database
                            // unconfigured but retryable by a later open.
                            configuration.initializing = false;
                        }
                    } else {
                        DatabaseSetup.configureConnection(connection);
                        // Write-ahead logging is paired with synchronous NORMAL and every other
                        // journal mode with FULL.
                        if (((DatabaseOptions) configuration.options).journalMode == JournalSetting.WRITE_AHEAD_LOGGING) {
                            FlowHelper.execute(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            FlowHelper.execute(connection, "PRAGMA synchronous = FULL");
                        }
                        ((ConnectionCallbacks) configuration.callbacks).onOpen(connection);
                    }
                } finally {
                    if (fileLock != null) {
                        // Closing the channel releases the cross-process lock once the connection
                        // is set up, and clearing the handle stops a second close.
                        FileChannel channel = (FileChannel) fileLock.handle;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.handle = null;
                            }
                        }
                    }
                }
                return connection;
            } finally {
                lock.unlock();
            }
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so this throw is never reached; it only ends the method
            // for Java's flow analysis.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Two-level cache: a per-class ParamCache, then an entry keyed by the list of wrapped argument
     * types. Kind 23 keeps the per-class level behind soft references; any other kind, as built
     * for kind 26, keeps it in a ConcurrentHashMap. The primary Function2 computes missing
     * entries.
     */
    public Object resolveCachedWithArgs(TypeRef type, ArrayList arrayList) {
        switch (this.kind) {
            case 23:
                Object cached = ((SoftReferenceClassValue) this.secondary).get(TypeMapping.toJavaClass(type));
                cached.getClass();
                SoftReferenceHolder resolver = (SoftReferenceHolder) cached;
                Object cachedProvider = resolver.reference.get();
                if (cachedProvider == null) {
                    // Rechecked under the holder's lock so that a cleared entry is replaced by
                    // only one new ParamCache.
                    synchronized (resolver) {
                        cachedProvider = resolver.reference.get();
                        if (cachedProvider == null) {
                            cachedProvider = new ParamCache();
                            resolver.reference = new SoftReference(cachedProvider);
                        }
                    }
                }
                ParamCache argedCache = (ParamCache) cachedProvider;
                ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                // Wrapping each argument gives the list the equality the map key needs; two calls
                // with equal argument types hit the same entry.
                for (Object item : arrayList) {
                    list.add(new KTypeWrapper((WorkItemHost) item));
                }
                ConcurrentHashMap map = argedCache.entries;
                Object result = map.get(list);
                if (result == null) {
                    Object computedResult;
                    try {
                        OutcomeCompanion companion = Outcome.Companion;
                        // The function receives the original, unwrapped argument list.
                        computedResult = (ValueSerializer) ((Function2) this.primary).invoke(type, arrayList);
                    } catch (Throwable th) {
                        OutcomeCompanion companion = Outcome.Companion;
                        // A throw is captured as an OutcomeFailure and cached like a success, so
                        // the same arguments return the stored failure without calling the
                        // function again.
                        computedResult = new OutcomeFailure(th);
                    }
                    Outcome marker = new Outcome(computedResult);
                    // When two threads race, putIfAbsent keeps the first Outcome and both callers
                    // return it.
                    result = map.putIfAbsent(list, marker);
                    if (result == null) {
                        result = marker;
                    }
                }
                return ((Outcome) result).value;
            default:
                ConcurrentHashMap m = (ConcurrentHashMap) this.secondary;
                Class javaClass = TypeMapping.toJavaClass(type);
                Object cache = m.get(javaClass);
                // A missing per-class ParamCache is created and published the same way, so racing
                // threads end up sharing one instance.
                if (cache == null) {
                    cache = new ParamCache();
                    Object existing = m.putIfAbsent(javaClass, cache);
                    if (existing != null) {
                        cache = existing;
                    }
                }
                list = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                for (Object item : arrayList) {
                    list.add(new KTypeWrapper((WorkItemHost) item));
                }
                map = ((ParamCache) cache).entries;
                result = map.get(list);
                if (result == null) {
                    Object computedResult;
                    try {
                        OutcomeCompanion companion = Outcome.Companion;
                        computedResult = (ValueSerializer) ((Function2) this.primary).invoke(type, arrayList);
                    } catch (Throwable th) {
                        OutcomeCompanion companion = Outcome.Companion;
                        computedResult = new OutcomeFailure(th);
                    }
                    Outcome marker = new Outcome(computedResult);
                    result = map.putIfAbsent(list, marker);
                    if (result == null) {
                        result = marker;
                    }
                }
                return ((Outcome) result).value;
        }
    }

    /**
     * Requires the table name set by createMetadataTable; otherwise getClass throws
     * NullPointerException. Returns name mapped to CacheEntry(length, last touch time) for every
     * row, or an empty map for an empty table. SQLException is wrapped in DatabaseIOException.
     */
    public HashMap readCacheEntries() throws DatabaseIOException {
        String tableName = (String) this.secondary;
        tableName.getClass();
        try {
            SQLiteDatabase db = ((CacheDatabaseHelper) this.primary).getReadableDatabase();
            Cursor cursor = db.query((String) this.secondary, cacheColumns, null, null, null, null, null);
            HashMap rows;
            try {
                rows = new HashMap(cursor.getCount());
                while (cursor.moveToNext()) {
                    String str = cursor.getString(0);
                    // A null name throws here; the table declares the column NOT NULL.
                    str.getClass();
                    long pos1Long = cursor.getLong(1);
                    long pos2Long = cursor.getLong(2);
                    rows.put(str, new CacheEntry(pos1Long, pos2Long));
                }
            } catch (Throwable throwable) {
                // On failure the cursor is closed, and any close error is attached as suppressed
                // so the first exception is the one that propagates.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th) {
                        throwable.addSuppressed(th);
                    }
                }
                throw throwable;
            }
            cursor.close();
            return rows;
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }


    /**
     * A NumberKeyListener is returned as is, as is a listener already wrapped. Null stays null,
     * and any other listener is wrapped.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        } else {
            ((EmojiHelperBase) ((EmojiEditHelper) this.secondary).helper).getClass();
            if (keyListener instanceof WrappedKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new WrappedKeyListener(keyListener);
        }
    }

    /**
     * Stores the table name before the version check, so the read, write and delete methods can
     * use it even when no rebuild is needed. Example: uid 255 gives the suffix "ff".
     */
    public void createMetadataTable(long uid) throws DatabaseIOException {
        SQLiteOpenHelper helper = (CacheDatabaseHelper) this.primary;
        try {
            String uidHex = Long.toHexString(uid);
            this.secondary = "ExoPlayerCacheFileMetadata" + uidHex;
            // The table is dropped and recreated whenever the recorded version is not 1, which
            // discards all stored entries.
            int tableVersion = VersionTable.getVersion(helper.getReadableDatabase(), 2, uidHex);
            if (tableVersion != 1) {
                SQLiteDatabase db = helper.getWritableDatabase();
                // The version write, drop and create commit together; if any step throws,
                // endTransaction runs without the success mark and all of them roll back.
                db.beginTransactionNonExclusive();
                try {
                    VersionTable.setVersion(db, 2, uidHex);
                    db.execSQL("DROP TABLE IF EXISTS " + ((String) this.secondary));
                    db.execSQL("CREATE TABLE " + ((String) this.secondary) + " (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)");
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadResult adError) {
        adError.getClass();
        StringBuilder builder = new StringBuilder();
        AppOpenAdHolder holder = (AppOpenAdHolder) this.primary;
        StringBuilder builder2 = builder.append(holder.config.name).append(" failed to load ");
        String errorMessage = adError.message;
        EditTextUtils.appendAndLog(builder2, errorMessage, "MonetizationLib Admob AppOpen");
        holder.loadedAd = null;
        Exception exception = new Exception(errorMessage);
        holder.state = new FailedLoadState(exception);
        ((LoadCallback) this.secondary).onFailure(exception);
    }

    @Override
    public void onAdLoaded(Object adResult) {
        dramerex.te appOpenAdResult = (dramerex.te) adResult;
        appOpenAdResult.getClass();
        StringBuilder builder = new StringBuilder();
        AppOpenAdHolder holder = (AppOpenAdHolder) this.primary;
        StringBuilderUtils.appendAndLog(builder, holder.config.name, " loaded", "MonetizationLib Admob AppOpen");
        holder.loadedAd = appOpenAdResult;
        holder.state = new LoadedState();
        ((LoadCallback) this.secondary).onSuccess();
    }

    /**
     * Kind 1 styles an AbsSeekBar held in primary; every other kind treats primary as an EditText
     * and reads only its emoji-enabled attribute.
     */
    public void loadStyledAttributes(AttributeSet set, int i) {
        boolean enableFlag = true;
        switch (this.kind) {
            case 1:
                AbsSeekBar seekBar = (AbsSeekBar) this.primary;
                Context context = seekBar.getContext();
                TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, set, drawableAttrs, i, 0);
                Drawable indeterminateDrawable = typedArray.getDrawable(0);
                Drawable processedIndeterminateDrawable = indeterminateDrawable;
                // Only an AnimationDrawable is rebuilt. Any other indeterminate drawable is set
                // without rounding.
                if (processedIndeterminateDrawable != null) {
                    if (processedIndeterminateDrawable instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) processedIndeterminateDrawable;
                        int frameCount = animationDrawable.getNumberOfFrames();
                        AnimationDrawable newAnimationDrawable = new AnimationDrawable();
                        newAnimationDrawable.setOneShot(animationDrawable.isOneShot());
                        for (int i2 = 0; i2 < frameCount; i2++) {
                            Drawable frameDrawable = roundDrawableCorners(animationDrawable.getFrame(i2), true);
                            // Level 10000 is the maximum, so the clipped frame shows in full; at
                            // the default level 0 a ClipDrawable draws nothing.
                            frameDrawable.setLevel(10000);
                            newAnimationDrawable.addFrame(frameDrawable, animationDrawable.getDuration(i2));
                        }
                        newAnimationDrawable.setLevel(10000);
                        processedIndeterminateDrawable = newAnimationDrawable;
                    }
                    seekBar.setIndeterminateDrawable(processedIndeterminateDrawable);
                }
                Drawable progressDrawable = typedArray.getDrawable(1);
                if (progressDrawable != null) {
                    // Passing false leaves the top drawable unclipped; inside a LayerDrawable,
                    // only the progress and secondaryProgress layers get a ClipDrawable.
                    Drawable processedProgressDrawable = roundDrawableCorners(progressDrawable, false);
                    seekBar.setProgressDrawable(processedProgressDrawable);
                }
                typedArray.recycle();
                break;
            default:
                EditText target = (EditText) this.primary;
                TypedArray a = target.getContext().obtainStyledAttributes(set, Styleables.editTextAttrs, i, 0);
                try {
                    // Only an explicit value at index 14 of Styleables.editTextAttrs overrides the
                    // default of true.
                    if (a.hasValue(14)) {
                        enableFlag = a.getBoolean(14, true);
                    }
                } finally {
                    // Recycled in finally so the array is released even if reading the value
                    // throws.
                    a.recycle();
                }
                setEnabledState(enableFlag);
                break;
        }
        return;
    }

    /**
     * Does nothing when the value is unchanged. On a change, any pending init callback is first
     * removed from the registry under its write lock. The new flag is then stored, and enabling
     * immediately updates the target with the registry's current load state.
     */
    public void setEnabledState(boolean enabled) {
        EmojiTransformer emojiTransformationMethod = (EmojiTransformer) ((EmojiHelperBase) ((EmojiEditHelper) this.secondary).helper).handle;
        if (emojiTransformationMethod.enabled != enabled) {
            if (emojiTransformationMethod.initCallback != null) {
                EmojiRegistry emojiCompatInstance = EmojiRegistry.get();
                InitCallback initCallback = emojiTransformationMethod.initCallback;
                emojiCompatInstance.getClass();
                Checks.requireNonNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock readWriteLock = emojiCompatInstance.lock;
                ((ReadWriteLock) readWriteLock).writeLock().lock();
                try {
                    emojiCompatInstance.initCallbacks.remove(initCallback);
                } finally {
                    ((ReadWriteLock) readWriteLock).writeLock().unlock();
                }
            }
            emojiTransformationMethod.enabled = enabled;
            if (enabled) {
                EmojiTransformer.update(emojiTransformationMethod.target, EmojiRegistry.get().getLoadState());
            }
        }
    }


    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditHelper completer = (EmojiEditHelper) this.secondary;
        InputConnection wrapped;
        // A null connection gives a null result.
        if (inputConnection == null) {
            completer.getClass();
            wrapped = null;
        } else {
            EmojiHelperBase helper = (EmojiHelperBase) completer.helper;
            helper.getClass();
            // An existing WrappedInputConnection is returned as is, so repeated calls never stack
            // wrappers.
            wrapped = !(inputConnection instanceof WrappedInputConnection)
                    ? new WrappedInputConnection(editorInfo, inputConnection, (EditText) helper.owner)
                    : inputConnection;
        }
        return (WrappedInputConnection) wrapped;
    }

    /**
     * The app's callback is told the mode is destroyed, and any pending popup show is cancelled.
     * When an action mode view exists, any running fade is cancelled and a fade to alpha 0 starts.
     * The mode reference is then cleared, insets are requested again, and the host's end hook runs
     * last.
     */
    public void onActionModeFinished(ActionModeBase actionMode) {
        ActionModeCallbackWrapper helper = (ActionModeCallbackWrapper) this.primary;
        ((ActionMode.Callback) helper.callback).onDestroyActionMode(helper.wrap(actionMode));
        ActionModeHost appCompatDelegate = (ActionModeHost) this.secondary;
        if (appCompatDelegate.actionModePopup != null) {
            appCompatDelegate.window.getDecorView().removeCallbacks(appCompatDelegate.showActionModePopup);
        }
        if (appCompatDelegate.actionModeView != null) {
            PropertyAnimation fadeAnim = appCompatDelegate.fadeAnimation;
            if (fadeAnim != null) {
                fadeAnim.cancel();
            }
            float startAlpha = 0.0f;
            PropertyAnimation fadeInAnim = ViewHelpers.animate(appCompatDelegate.actionModeView);
            fadeInAnim.alpha(startAlpha);
            appCompatDelegate.fadeAnimation = fadeInAnim;
            fadeInAnim.setListener(new AnimationEndListener(this, 2));
        }
        appCompatDelegate.actionMode = null;
        View originalView = appCompatDelegate.subDecor;
        WeakHashMap map = ViewHelpers.tags;
        originalView.requestApplyInsets();
        appCompatDelegate.afterActionModeEnded();
    }

    /**
     * Insets are requested again, and the platform menu is mapped to a wrapper. The cache returns
     * the same wrapper for the same menu, and a missing one is created from the helper's context.
     * The app's callback then decides whether the mode is updated.
     */
    public boolean onPrepareActionMode(ActionModeBase actionMode, Menu menu) {
        ActionModeHost appCompatDelegate = (ActionModeHost) this.secondary;
        View originalView = appCompatDelegate.subDecor;
        WeakHashMap map = ViewHelpers.tags;
        originalView.requestApplyInsets();
        ActionModeCallbackWrapper helper = (ActionModeCallbackWrapper) this.primary;
        ActionMode.Callback actionModeCallback = (ActionMode.Callback) helper.callback;
        ActionMode supportActionMode = helper.wrap(actionMode);
        MenuCache supportMenuCache = (MenuCache) helper.menus;
        // The menu must implement MenuModel for the cast used when creating a new wrapper.
        Menu wrappedMenu = (Menu) supportMenuCache.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new WrappedMenu((Context) helper.context, (MenuModel) menu);
            supportMenuCache.put(menu, wrappedMenu);
        }
        return actionModeCallback.onPrepareActionMode(supportActionMode, wrappedMenu);
    }

    public void onTypefaceResult(TypefaceResult typefaceResult) {
        MainExecutor handler = (MainExecutor) this.secondary;
        DelegateHolder callback = (DelegateHolder) this.primary;
        int errorCode = typefaceResult.status;
        // Status 0 posts the typeface to the callback. Any other status posts that code instead,
        // and both paths run through the executor in secondary.
        if (errorCode == 0) {
            Typeface typeface = typefaceResult.typeface;
            handler.execute(new IndexedTask(7, callback, typeface));
        } else {
            handler.execute(new StatusTask(errorCode, 0, callback));
        }
    }

    /**
     * Only the first "id" attribute on the start tag is handled, and the method returns after
     * storing its set; with no id attribute nothing is stored. Parsing stops at the end of the
     * document or at the closing constraintset tag.
     */
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintGroup constraint = new ConstraintGroup();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);
            if (attrName != null && attrValue != null && "id".equals(attrName)) {
                int id = -1;
                // Example: "@+id/button" looks up "button" as an id resource in the app's package.
                if (attrValue.contains("/")) {
                    String identifier = attrValue.substring(attrValue.indexOf(47) + 1);
                    String defType = "id";
                    String defPackage = context.getPackageName();
                    id = context.getResources().getIdentifier(identifier, defType, defPackage);
                }
                if (id == -1) {
                    // Without a slash, the text after the first character is parsed as an integer.
                    // Example: "#42" gives 42. A one-character value logs an error and keeps -1.
                    if (attrValue.length() > 1) {
                        id = Integer.parseInt(attrValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = parser.getEventType();
                    ConstraintEntry constraintRef = null;
                    parsing:
                    while (eventType != 1) {
                        // XmlPullParser event codes: 0 is START_DOCUMENT, 1 END_DOCUMENT, 2
                        // START_TAG and 3 END_TAG.
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    String name = parser.getName();
                                    // Lowercasing with Locale.ROOT makes the match on closing tags
                                    // independent of case and of the device locale.
                                    String lowerName = name.toLowerCase(Locale.ROOT);
                                    switch (lowerName) {
                                        case "guideline":
                                        case "constraint":
                                        case "constraintoverride":
                                            // Closing one of these tags stores the current entry
                                            // under its view id, replacing any earlier entry with
                                            // the same id.
                                            constraint.constraints.put(constraintRef.viewId, constraintRef);
                                            constraintRef = null;
                                            break;
                                        case "constraintset":
                                            // The enclosing set is complete.
                                            break parsing;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                String name = parser.getName();
                                switch (name) {
                                    case "PropertySet": {
                                        // Nested property elements must follow a Constraint,
                                        // Guideline, Barrier or ConstraintOverride start tag. This
                                        // RuntimeException is not caught below and ends parsing.
                                        if (constraintRef == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        constraintRef.propertySet.fill(context, attrs);
                                        break;
                                    }
                                    case "Motion": {
                                        if (constraintRef == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        constraintRef.motion.fill(context, attrs);
                                        break;
                                    }
                                    case "Layout": {
                                        if (constraintRef == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        constraintRef.layout.fill(context, attrs);
                                        break;
                                    }
                                    case "CustomAttribute":
                                    case "CustomMethod": {
                                        if (constraintRef == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        CustomAttributeParser.parse(context, parser, constraintRef.customAttributes);
                                        break;
                                    }
                                    case "Transform": {
                                        if (constraintRef == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        constraintRef.transform.fill(context, attrs);
                                        break;
                                    }
                                    case "Guideline": {
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        // Guideline, Barrier, Constraint and ConstraintOverride
                                        // each start a new current entry; only ConstraintOverride
                                        // passes true to createConstraint.
                                        constraintRef = ConstraintGroup.createConstraint(context, attrs, false);
                                        constraintRef.layout.isGuideline = true;
                                        break;
                                    }
                                    case "Barrier": {
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        constraintRef = ConstraintGroup.createConstraint(context, attrs, false);
                                        constraintRef.layout.helperType = 1;
                                        break;
                                    }
                                    case "Constraint": {
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        constraintRef = ConstraintGroup.createConstraint(context, attrs, false);
                                        break;
                                    }
                                    case "ConstraintOverride": {
                                        AttributeSet attrs = Xml.asAttributeSet(parser);
                                        constraintRef = ConstraintGroup.createConstraint(context, attrs, true);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        } else {
                            parser.getName();
                        }
                        eventType = parser.next();
                    }
                } catch (XmlPullParserException e) {
                    // Parse errors are only logged, and the set parsed so far is still stored
                    // below.
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e2) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e2);
                }
                ((SparseArray) this.secondary).put(id, constraint);
                return;
            }
        }
    }

    /**
     * Deletes every named row in one transaction, so either all deletions commit or none do. Names
     * not in the table delete nothing, and an empty set commits an empty transaction.
     */
    public void deleteEntries(Set names) throws DatabaseIOException {
        String tableName = (String) this.secondary;
        tableName.getClass();
        try {
            SQLiteDatabase db = ((CacheDatabaseHelper) this.primary).getWritableDatabase();
            db.beginTransactionNonExclusive();

            try {
                Iterator iterator = names.iterator();
                while(iterator.hasNext()) {
                    String name = (String)iterator.next();
                    String[] whereClause = new String[]{name};
                    // The name is bound as a parameter, so it is matched literally and never
                    // parsed as SQL.
                    db.delete((String)this.secondary, "name = ?", whereClause);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    /**
     * Removes the first equal requester from its group's waiting list. A group with no list is
     * ignored, and emptied lists stay in the map.
     */
    public void removeRequester(AdResponseHolder adResponseHolder) {
        LinkedHashMap map = (LinkedHashMap) this.secondary;
        String adId = adResponseHolder.getGroupId();
        List list = (List) map.get(adId);
        if (list != null) {
            Log.d("AdMobClientTAG", "removeRequester: removing requester for " + adResponseHolder.getGroupId() + " " + adResponseHolder.getRequesterId());
            list.remove(adResponseHolder);
        }
    }

    /**
     * The table name must already be set. replaceOrThrow overwrites any row with the same name,
     * since name is the primary key, and failures are wrapped in DatabaseIOException.
     */
    public void writeCacheEntry(String name, long length, long lastAccessTimestamp) throws DatabaseIOException {
        ((String) this.secondary).getClass();
        try {
            SQLiteDatabase db = ((CacheDatabaseHelper) this.primary).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("length", length);
            values.put("last_touch_timestamp", lastAccessTimestamp);
            db.replaceOrThrow((String) this.secondary, (String)null, values);
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    /**
     * Takes secondary before primary, unlike the four-argument form.
     */
    public ComponentHolder2(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The boolean only picks this overload; primary comes before secondary here.
     */
    public ComponentHolder2(int kind, Object primary, Object secondary, boolean marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Secondary stays null.
     */
    public ComponentHolder2(Object primary, int kind) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * The boolean only picks this overload; primary stays null.
     */
    public ComponentHolder2(Object secondary, boolean marker, int kind) {
        this.kind = kind;
        this.secondary = secondary;
    }

    /**
     * The char only picks this overload; both slots stay null.
     */
    public ComponentHolder2(char marker, int kind) {
        this.kind = kind;
    }

    /**
     * Kind 4: primary is the ad ViewModelHolder, and secondary maps group ids to waiting
     * requesters for addAdGroupRequester and removeRequester. The holder's listener is built from
     * this instance.
     */
    public ComponentHolder2(AppClass app, AdDependencies dependencies, AdOptions options) {
        this.kind = 4;
        dependencies.getClass();
        ViewModelHolder holder = new ViewModelHolder(app, dependencies, options);
        this.primary = holder;
        this.secondary = new LinkedHashMap<>();
        holder.listener = new AdGroupLoadedListener(this, 8);
    }

    /**
     * Kind 3: every holder of this kind shares the static defaultSupplier.
     */
    public ComponentHolder2(SupplierOwner owner) {
        this.kind = 3;
        this.primary = owner;
        this.secondary = defaultSupplier;
    }

    /**
     * Kind 24: the counter starts at 0 and the flag at false, so tryBlock succeeds until the flag
     * is set.
     */
    public ComponentHolder2(BlockingMarker marker) {
        this.kind = 24;
        this.primary = new AtomicInteger(0);
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Kind 12: the new ad view is attached to the container during construction.
     */
    public ComponentHolder2(AppLovinSdk sdk, AppLovinAdSize size, FrameLayout container, Context context) {
        this.kind = 12;
        AppLovinAdView view = new AppLovinAdView(sdk, size, context);
        this.primary = view;
        this.secondary = container;
        container.addView(view);
    }

    /**
     * Kind 10: the emoji helper in secondary serves wrapKeyListener, setEnabledState,
     * wrapInputConnection and loadStyledAttributes.
     */
    public ComponentHolder2(EditText editText) {
        this.kind = 10;
        this.primary = editText;
        this.secondary = new EmojiEditHelper(editText);
    }

    /**
     * Kind 16: the backup name is the base path plus ".bak". Example: "data/x.json" gives
     * "data/x.json.bak".
     */
    public ComponentHolder2(File baseName) {
        this.kind = 16;
        this.primary = baseName;
        this.secondary = new File(baseName.getPath() + ".bak");
    }

    /**
     * Kind 17: a null driver throws here, before either slot is set.
     */
    public ComponentHolder2(DatabaseSetup configuration, SqlDriver driver) {
        this.kind = 17;
        driver.getClass();
        this.secondary = configuration;
        this.primary = driver;
    }

    /**
     * Kind 15: two suppliers share the thread id, with 0 giving the callback thread in primary and
     * 1 the queueing thread in secondary.
     */
    public ComponentHolder2(int threadId) {
        this.kind = 15;
        ThreadSupplier callbackThread = new ThreadSupplier(threadId, 0);
        ThreadSupplier queueingThread = new ThreadSupplier(threadId, 1);
        this.primary = callbackThread;
        this.secondary = queueingThread;
    }

    /**
     * Kind 26 gets a ConcurrentHashMap, and any other kind a soft-reference class cache;
     * resolveCachedWithArgs reads them in its default and kind 23 branches.
     */
    public ComponentHolder2(Function2 lambda, int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                this.primary = lambda;
                this.secondary = new ConcurrentHashMap<>();
                return;
            default:
                this.primary = lambda;
                this.secondary = new SoftReferenceClassValue();
                return;
        }
    }

    /**
     * Kind 28 sets up putCachedValue's map and pending list. Any other kind captures the calling
     * thread's Choreographer and Looper, so it must run on a thread that has a Looper.
     */
    public ComponentHolder2(byte marker, int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                this.primary = new HashMap<>();
                this.secondary = new ArrayList<>();
                return;
            default:
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
                return;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave undeclared, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
