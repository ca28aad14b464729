/*
 * Stands in for many callback and helper roles, chosen by the kind given at construction and
 * backed by one untyped value field. Each callback casts value to the type its role expects and
 * forwards to it, for example an ad frame layout, a RecyclerView adapter, a diff snapshot or a
 * billing wrapper. A call made on an instance built for another role therefore throws.
 * Constructors either store the given object or build one, such as audio attributes or a ViewModel
 * provider core. A few callbacks switch on kind to pick a fragment class, and setEventReceiver
 * replaces value after construction.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.AddFilesToPvtActivity;
import com.galtanex.recordaudio.activities.MainScreenActivity;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import kotlin.reflect.KClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented interface is one role; a caller only sees the interface it registered this
 * holder under, so the other roles stay out of its way.
 */
public class MultiTypeHolder implements StateChangeListener, MenuHoverListener, AdComponentViewParentApi, ListChangeCallback, FileSelectionCallback, BreadcrumbHandlerRegistry, AnalyticsEventSink, AdPreloadListener, com.android.billingclient.api.BillingClientStateListener, SdkInitListener, androidx.core.view.OnApplyWindowInsetsListener, KeyValueListener, ProgressCallback, MenuActionListener, SuppressionStrategy
{
    /**
     * Volatile so that a reference written on one thread is visible to readers on other threads
     * without extra locking.
     */
    public static volatile MultiTypeHolder sInstance;
    
    private void emptyHook() {
    }
    
    private void emptyCallback() {
    }
    
    private void emptyStub() {
    }
    
    // Selects which role this holder plays and how value is interpreted.
    public final int kind;
    /**
     * Not final: setEventReceiver can overwrite it at any time. Most callbacks dereference it
     * without a null check, so a holder built with the (int, boolean) constructor has nothing to
     * forward to until value is set.
     */
    public Object value;
    /**
     * Fallback factories for the kind 1 and kind 2 construction paths, used when the
     * descriptor-based factory cannot be loaded by reflection.
     */
    public static final CryptoGeneratedInfoFactory sFallbackFactoryA = new CryptoGeneratedInfoFactory(1);
    public static final DatastoreGeneratedInfoFactory sFallbackFactoryB = new DatastoreGeneratedInfoFactory(1);
    public static final LimiterConfig sDefaultLimiter = new LimiterConfig(25);
    
    /**
     * Always returns null whatever index is passed, so callers get no node info from this holder.
     */
    public NodeInfoWrapper createNodeInfo(final int n) {
        return null;
    }
    
    public NodeInfoWrapper findFocusedNode(final int n) {
        return null;
    }
    
    /**
     * Keeps only the fragment as value; the extra argument is not stored anywhere.
     */
    public MultiTypeHolder(final BaseFragment baseFragment, final Object extra, final int kind) {
        this.kind = kind;
        value = baseFragment;
    }
    
    public MultiTypeHolder(final Object value, final int kind) {
        this.kind = kind;
        this.value = value;
    }
    
    /**
     * Valid only for a kind 3 holder, whose value is a ModelProviderCore. The key is a fixed
     * prefix plus the class's qualified name, so a class com.x.Foo is looked up under
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.Foo" and every request for the same
     * class uses the same key.
     */
    public CloseableRegistry getViewModel(final KClass kClass) {
        final ModelProviderCore controllerHolder = (ModelProviderCore)value;
        final String qualifiedName = kClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be formed and the
        // request is refused through ErrorHelper.fail.
        if (qualifiedName != null) {
            return controllerHolder.getModel(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        ErrorHelper.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }
    
    /**
     * Produces {"name": s, "parameters": {...}} with one parameter per bundle key. For example, a
     * bundle holding count=3 with s "tap" gives name "tap" and parameters {"count":3}. An empty
     * bundle gives an empty parameters object.
     */
    public static String bundleToJson(final Bundle bundle, final String s) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject jsonObject2 = new JSONObject();
        for (final String key : bundle.keySet()) {
            // Values go in as Bundle.get returns them. A null value removes that key rather than
            // storing JSON null, and a NaN or infinite double makes put throw JSONException to the
            // caller.
            jsonObject2.put(key, bundle.get(key));
        }
        jsonObject.put("name", s);
        jsonObject.put("parameters", jsonObject2);
        return jsonObject.toString();
    }
    
    /**
     * Reads the MaterialCalendarItem attributes of one style. Four inset dimensions become a Rect
     * (left from index 0, top 2, right 1, bottom 3), missing ones default to 0. Three color lists,
     * a stroke width and a shape built from two resource ids are also read, and the results go to
     * the kind 27 constructor.
     */
    public static MultiTypeHolder fromStyle(final int styleResId, final Context context) {
        // A style id of 0 is rejected before any attribute is read.
        Checks.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        final TypedArray array = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem);
        final int left = array.getDimensionPixelOffset(0, 0);
        final int top = array.getDimensionPixelOffset(2, 0);
        final int right = array.getDimensionPixelOffset(1, 0);
        final int bottom = array.getDimensionPixelOffset(3, 0);
        final Rect rect = new Rect(left, top, right, bottom);
        final ColorStateList backgroundColor = com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 4);
        final ColorStateList textColor = com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 9);
        final ColorStateList strokeColor = com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 7);
        final int strokeWidth = array.getDimensionPixelSize(8, 0);
        final com.google.android.material.shape.ShapeAppearanceModel shape = com.google.android.material.shape.ShapeAppearanceModel.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0)).build();
        // Recycled only after every attribute has been read, since a TypedArray must not be used
        // after recycle.
        array.recycle();
        // The kind 27 constructor then checks that all four insets are non-negative.
        return new MultiTypeHolder(backgroundColor, textColor, strokeColor, strokeWidth, shape, rect);
    }
    
    /**
     * Always yields kind 21 with fixed platform AudioAttributes: content type 0, flags 0 and usage
     * 1.
     */
    public MultiTypeHolder(final androidx.media3.common.AudioAttributes audioSettings) {
        this.kind = 21;
        final AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
        final int sdk = androidx.media3.common.util.Util.SDK_INT;
        // setAllowedCapturePolicy exists only from API 29 and setSpatializationBehavior only from
        // API 32. Each is therefore applied only when the running SDK level reaches it, and older
        // devices get the builder without them.
        if (sdk >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, 1);
        }
        if (sdk >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, 0);
        }
        value = builder.build();
    }
    
    public MultiTypeHolder(final ModelStore modelStore, final ModelFactory modelFactory, final androidx.lifecycle.viewmodel.CreationExtras extras) {
        this.kind = 3;
        // The getClass calls act as null checks, throwing NullPointerException before the provider
        // core is built if any argument is null.
        modelStore.getClass();
        modelFactory.getClass();
        extras.getClass();
        value = new ModelProviderCore(modelStore, modelFactory, extras);
    }
    
    /**
     * Every View-related override in this class forwards its arguments unchanged to a static
     * access$ method on the AdComponentFrameLayout held in value. The accessor is picked to match
     * the overload, so value must be that layout for all of them.
     */
    @Override
    public void addView(final View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout)value, view);
    }
    
    @Override
    public void addView(final View view, final int n) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout)value, view, n);
    }
    
    @Override
    public void addView(final View view, final int n, final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout)value, view, n, viewGroup$LayoutParams);
    }
    
    @Override
    public void addView(final View view, final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout)value, view, viewGroup$LayoutParams);
    }
    
    @Override
    public void addView(final View view, final int n, final int n2) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout)value, view, n, n2);
    }
    
    /**
     * Compares old position i with new position n. Two non-null items defer to the item callback's
     * content check, and two nulls count as equal. Exactly one null throws AssertionError;
     * areItemsEqual already reports such a pair as different items.
     */
    public boolean areContentsEqual(final int i, final int n) {
        final DiffSnapshot snapshot = (DiffSnapshot)value;
        final Object oldItem = snapshot.oldItems.get(i);
        final Object newItem = snapshot.newItems.get(n);
        if (oldItem != null && newItem != null) {
            return ((ItemDiffCallback)((DiffConfig)snapshot.config).owner.itemCallback).areContentsSame(oldItem, newItem);
        }
        if (oldItem != null || newItem != null) {
            throw new AssertionError();
        }
        return true;
    }
    
    /**
     * Both null counts as the same item and one null as different; otherwise the item callback
     * decides. Example: old null and new "a" gives false, old null and new null gives true.
     */
    public boolean areItemsEqual(final int i, final int n) {
        final DiffSnapshot snapshot = (DiffSnapshot)value;
        final Object oldItem = snapshot.oldItems.get(i);
        final Object newItem = snapshot.newItems.get(n);
        if (oldItem != null && newItem != null) {
            return ((ItemDiffCallback)((DiffConfig)snapshot.config).owner.itemCallback).areItemsSame(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }
    
    /**
     * Builds a new edge-to-edge callback from each new insets value and binds it to the dialog
     * window. It replaces the previous callback in the behavior's a0 list. The insets are returned
     * unchanged, so nothing is consumed here.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(final View view, final androidx.core.view.WindowInsetsCompat insets) {
        final BottomSheetDialogBase dialog = (BottomSheetDialogBase)value;
        final EdgeToEdgeCallback n = dialog.edgeToEdgeCallback;
        if (n != null) {
            // The old callback is removed first so that a0 does not keep it next to the new one.
            dialog.behavior.a0.remove(n);
        }
        (dialog.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog.sheetView, insets)).setWindow(dialog.getWindow());
        final SheetBehavior behavior = dialog.behavior;
        final EdgeToEdgeCallback n2 = dialog.edgeToEdgeCallback;
        final ArrayList a0 = behavior.a0;
        // The contains check stops a repeated registration from adding the same callback twice.
        if (!a0.contains(n2)) {
            a0.add(n2);
        }
        return insets;
    }
    
    @Override
    public void bringChildToFront(final View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout)value, view);
    }
    
    /**
     * List-change callbacks map one to one onto adapter notifications. Inserted, changed and
     * removed take a start position and a count, while moved takes a from and a to position.
     */
    @Override
    public void onItemsInserted(final int i, final int n) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter)value).notifyItemRangeInserted(i, n);
    }
    
    /**
     * A null payload asks RecyclerView for a full rebind of the changed rows rather than a partial
     * update.
     */
    @Override
    public void onItemsChanged(final int n, final int n2) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter)value).notifyItemRangeChanged(n, n2, (Object)null);
    }
    
    @Override
    public void onItemsMoved(final int n, final int n2) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter)value).notifyItemMoved(n, n2);
    }
    
    @Override
    public void onItemsRemoved(final int n, final int n2) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter)value).notifyItemRangeRemoved(n, n2);
    }
    
    /**
     * Throws AssertionError if either item of the pair is null; with two non-null items it returns
     * without further effect.
     */
    public void checkItemPair(final int n, final int n2) {
        final DiffSnapshot snapshot = (DiffSnapshot)value;
        final Object oldItem = snapshot.oldItems.get(n);
        final Object newItem = snapshot.newItems.get(n2);
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        final Object callback = ((DiffConfig)snapshot.config).owner.itemCallback;
    }
    
    /**
     * Always reports the accessibility action as not handled.
     */
    public boolean onPerformAction(final int n, final int n2, final Bundle bundle) {
        return false;
    }
    
    /**
     * Only kind 11 reacts. value is used as a RecordingsFragment whose host must be a
     * MainScreenActivity, and the item is opened with the localized Voice_To_Text_Files title and
     * both positions. Every kind null-checks recordingItem first, then the other kinds return
     * without doing anything.
     */
    @Override
    public void onFileSelected(final RecordingItem recordingItem, final int i, final int n) {
        final int kind = this.kind;
        recordingItem.getClass();
        switch (kind) {
            case 11: {
                final BaseFragment recordingsFragment = (RecordingsFragment)value;
                final MainScreenActivity activity = (MainScreenActivity)recordingsFragment.getHostActivity();
                final String title = recordingsFragment.getHostActivity().getString(R.string.Voice_To_Text_Files);
                title.getClass();
                activity.openRecordingItem(recordingItem, title, i, n);
                return;
            }
            default: {
                return;
            }
        }
    }
    
    /**
     * The flag chooses between the checked and unchecked selection display on the hosting
     * AddFilesToPvtActivity. Kind 11 expects a RecordingsFragment and kind 12 a FilesFragment.
     * Every other kind expects a RecordingFilesFragment, and each cast throws if value is
     * something else.
     */
    @Override
    public void onLoadingChanged(final boolean b) {
        switch (this.kind) {
            case 11: {
                final BaseFragment fragment = (RecordingsFragment)value;
                if (b) {
                    ((AddFilesToPvtActivity)fragment.getHostActivity()).showCheckedSelection();
                }
                else {
                    ((AddFilesToPvtActivity)fragment.getHostActivity()).showUncheckedSelection();
                }
                return;
            }
            case 12: {
                final BaseFragment fragment = (FilesFragment)value;
                if (b) {
                    ((AddFilesToPvtActivity)fragment.getHostActivity()).showCheckedSelection();
                }
                else {
                    ((AddFilesToPvtActivity)fragment.getHostActivity()).showUncheckedSelection();
                }
                return;
            }
            default: {
                final BaseFragment fragment = (RecordingFilesFragment)value;
                if (b) {
                    ((AddFilesToPvtActivity)fragment.getHostActivity()).showCheckedSelection();
                }
                else {
                    ((AddFilesToPvtActivity)fragment.getHostActivity()).showUncheckedSelection();
                }
                return;
            }
        }
    }
    
    /**
     * Gives non-image or missing MIME types create(0,0,0,0). JPEG, WebP, BMP and PNG always get a
     * first argument of 4, AVIF gets 4 from API 34 and HEIC/HEIF from API 26. Any other image
     * type, and those three below their level, fall through to 1. Example: image/heic on API 24
     * returns create(1,0,0,0).
     */
    public int getImageSupportFlags(final androidx.media3.common.Format formatInfo) {
        final String m = formatInfo.sampleMimeType;
        if (m == null || !androidx.media3.common.MimeTypes.isImage(m)) {
            return CapabilityFlags.create(0, 0, 0, 0);
        }
        final String m2 = formatInfo.sampleMimeType;
        final int sdk = androidx.media3.common.util.Util.SDK_INT;
        m2.getClass();
        int n = -1;
        // Turns the MIME string into a small index; n stays -1 for any type not listed, which the
        // second switch sends to the default result.
        switch (m2) {
            case "image/avif": {
                n = 0;
                break;
            }
            case "image/heic": {
                n = 1;
                break;
            }
            case "image/heif": {
                n = 2;
                break;
            }
            case "image/jpeg": {
                n = 3;
                break;
            }
            case "image/webp": {
                n = 4;
                break;
            }
            case "image/bmp": {
                n = 5;
                break;
            }
            case "image/png": {
                n = 6;
                break;
            }
            default: {
                break;
            }
        }
        switch (n) {
            case 0: {
                if (sdk >= 34) {
                    return CapabilityFlags.create(4, 0, 0, 0);
                }
                break;
            }
            case 1:
            case 2: {
                if (sdk >= 26) {
                    return CapabilityFlags.create(4, 0, 0, 0);
                }
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6: {
                return CapabilityFlags.create(4, 0, 0, 0);
            }
            default: {
                break;
            }
        }
        return CapabilityFlags.create(1, 0, 0, 0);
    }
    
    /**
     * The boolean is not stored and value stays null, so a role needing value must have it
     * assigned later.
     */
    public MultiTypeHolder(final int kind, final boolean b) {
        this.kind = kind;
    }
    
    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout)value, viewGroup$LayoutParams);
    }
    
    /**
     * value must be the mediation InitializationCompleteCallback; success is passed straight
     * through with no state of its own.
     */
    @Override
    public void onInitializeSuccess() {
        ((InitializationCompleteCallback)value).onInitializationSucceeded();
    }
    
    /**
     * Does nothing until setEventReceiver has stored a handler. An event becomes the JSON from
     * bundleToJson prefixed with "$A$:". It is stamped with the milliseconds elapsed since the
     * core's startTime, and the write is submitted to the core's common executor so the caller
     * does not wait for it.
     */
    @Override
    public void logBreadcrumb(final Bundle bundle, final String s) {
        final BreadcrumbEventHandler handler = (BreadcrumbEventHandler)value;
        if (handler != null) {
            try {
                final String string = "$A$:" + bundleToJson(bundle, s);
                final CrashReporterCore core = handler.core;
                // Relative time, not wall-clock time: an event logged 1500 ms after startTime is
                // submitted with n = 1500.
                final long n = System.currentTimeMillis() - core.startTime;
                ((java.util.concurrent.ExecutorService)core.workers.common).submit(new BreadcrumbWriteTask(core, n, string));
            }
            catch (final JSONException ex) {
                // A serialization failure drops the event and logs a warning; the exception is not
                // attached to the log entry.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
            }
        }
    }
    
    @Override
    public void onMeasure(final int n, final int n2) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout)value, n, n2);
    }
    
    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout)value);
    }
    
    @Override
    public void onWindowFocusChanged(final boolean b) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout)value, b);
    }
    
    @Override
    public void onVisibilityChanged(final View view, final int n) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout)value, view, n);
    }
    
    @Override
    public void setMeasuredDimension(final int n, final int n2) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout)value, n, n2);
    }
    
    /**
     * Asks each menu provider in list order and returns true at the first that handles the item.
     * It returns false when the host's z field is null or no provider accepts. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so providers added or removed during the loop do not
     * break it.
     */
    @Override
    public boolean onMenuItemSelected(final MenuHolder menuHolder, final MenuItem menuItem) {
        final MenuItemClickHandler z = ((ActionMenuHost)value).z;
        if (z != null) {
            for (final MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>)((ToolbarMenuBridge)z).toolbar.menuHostHelper.providers) {
                if (entry.provider.onMenuItemSelected(menuItem)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public void dispatchMenuChanged(final MenuHolder menuHolder) {
        // The menu change reaches the host's u bridge only when one is set; otherwise nothing
        // happens.
        final ToolbarMenuBridge u = ((ActionMenuHost)value).u;
        if (u != null) {
            u.onMenuModeChange(menuHolder);
        }
    }
    
    @Override
    public void onPageScrolled(final int n, final float n2) {
    }
    
    @Override
    public void onStateChanged(final int n) {
    }
    
    @Override
    public void onProgress(final int n) {
    }
    
    /**
     * The presenter's own root menu always yields false. Any other menu must be a SubMenuHolder
     * with a non-null menuItem, and the presenter's callback makes the decision, with false when
     * no callback is set.
     */
    @Override
    public boolean canChange(final MenuHolder menuHolder) {
        final ActionMenuPresenterBase presenter = (ActionMenuPresenterBase)value;
        if (menuHolder != presenter.menu) {
            ((SubMenuHolder)menuHolder).menuItem.getClass();
            final StateChangeListener e = presenter.callback;
            if (e != null) {
                return e.canChange(menuHolder);
            }
        }
        return false;
    }
    
    @Override
    public void onStateChanged(final MenuHolder menuHolder, final boolean b) {
        // A submenu closes its whole root menu tree first, then the presenter's callback, if any,
        // hears the same change.
        if (menuHolder instanceof SubMenuHolder) {
            ((SubMenuHolder)menuHolder).parentMenu.getRootMenu().close(false);
        }
        final StateChangeListener e = ((ActionMenuPresenterBase)value).callback;
        if (e != null) {
            e.onStateChanged(menuHolder, b);
        }
    }
    
    /**
     * Sends the selection count to the hosting AddFilesToPvtActivity, using the same
     * kind-to-fragment mapping as onLoadingChanged.
     */
    @Override
    public void onItemSelected(final int n) {
        switch (this.kind) {
            case 11: {
                ((AddFilesToPvtActivity)((RecordingsFragment)value).getHostActivity()).updateSelectionCount(n);
                return;
            }
            case 12: {
                ((AddFilesToPvtActivity)((FilesFragment)value).getHostActivity()).updateSelectionCount(n);
                return;
            }
            default: {
                ((AddFilesToPvtActivity)((RecordingFilesFragment)value).getHostActivity()).updateSelectionCount(n);
                return;
            }
        }
    }
    
    /**
     * Both arguments are null-checked first. readyCheck is asked with the preloader's own adKey,
     * not the s argument; true hands the ad to handlePreloadedAd and false only logs. A null
     * answer from readyCheck would throw when unboxed.
     */
    @Override
    public void onAdPreloaded(final String s, final ResponseInfo responseInfo) {
        s.getClass();
        responseInfo.getClass();
        Log.d("AppOpenAdsPreLoaderTAG", "onAdPreloaded: " + s);
        final AppOpenAdPreloader preloader = (AppOpenAdPreloader)value;
        if ((Boolean)((kotlin.jvm.functions.Function1)preloader.readyCheck).invoke(preloader.adKey)) {
            preloader.handlePreloadedAd();
        }
        else {
            Log.d("AppOpenAdsPreLoaderTAG", "onAdPreloaded: ad polled in cache");
        }
    }
    
    /**
     * The failure goes to failureCallback under the preloader's adKey; s is used only in the log
     * line.
     */
    @Override
    public void onAdFailedToPreload(final String s, final AdLoadResult adLoadResult) {
        s.getClass();
        adLoadResult.getClass();
        Log.d("AppOpenAdsPreLoaderTAG", "onAdFailedToPreload: " + s);
        final AppOpenAdPreloader preloader = (AppOpenAdPreloader)value;
        preloader.failureCallback.invoke(preloader.adKey, adLoadResult);
    }
    
    /**
     * Only checks s for null and logs; no state changes.
     */
    @Override
    public void onAdsExhausted(final String s) {
        s.getClass();
        Log.d("AppOpenAdsPreLoaderTAG", "onAdsExhausted: ");
    }
    
    /**
     * Reconnects only when autoReconnect is set and a client exists. A fresh kind 22 holder around
     * the same wrapper becomes the listener, so each later disconnect comes back here and retries.
     */
    @Override
    public void onBillingServiceDisconnected() {
        final BillingClientWrapper billingClientWrapper = (BillingClientWrapper)value;
        if (billingClientWrapper.autoReconnect) {
            final com.android.billingclient.api.BillingClient client = billingClientWrapper.getBillingClient();
            if (client != null) {
                client.startConnection(new MultiTypeHolder(billingClientWrapper, 22));
            }
        }
    }
    
    /**
     * On response code 0 it queues, in this order, the in-app product details, subscription
     * product details, in-app purchases and subscription purchases queries. The two in-app steps
     * are skipped when inAppProductIds is null. Each result goes to a BillingResponseHandler on
     * the wrapper, tagged 2, 3, 0 and 1 respectively, and a missing client skips just that query.
     */
    @Override
    public void onBillingSetupFinished(final com.android.billingclient.api.BillingResult result) {
        result.getClass();
        final int code = result.getResponseCode();
        final BillingClientWrapper billingClientWrapper = (BillingClientWrapper)value;
        final ArrayList inAppIds = (ArrayList)billingClientWrapper.inAppProductIds;
        if (code == 0) {
            if (inAppIds != null) {
                final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(inAppIds, 10));
                for (final Object next : inAppIds) {
                    final ProductEntryBuilder entryBuilder = new ProductEntryBuilder();
                    entryBuilder.productId = (String)next;
                    // "inapp" and "subs" are the billing library's product type strings for
                    // one-time products and subscriptions.
                    entryBuilder.productType = "inapp";
                    list.add(entryBuilder.build());
                }
                final ProductQuery query = new ProductQuery();
                query.setProducts(list);
                // If products is still null, setup stops here and no subscription or purchase
                // query is made.
                if (query.products == null) {
                    ErrorHelper.fail("Product list must be set to a non empty list.");
                    return;
                }
                final ProductQuery inAppQuery = new ProductQuery(query);
                final com.android.billingclient.api.BillingClient client = billingClientWrapper.getBillingClient();
                if (client != null) {
                    client.queryProductDetailsAsync(inAppQuery.params, new BillingResponseHandler(billingClientWrapper, 2));
                }
            }
            // subscriptionProductIds must be non-null, since it is iterated directly.
            final ArrayList subsIds = (ArrayList)billingClientWrapper.subscriptionProductIds;
            final ArrayList list2 = new ArrayList<>(CollectionUtils.sizeOrDefault(subsIds, 10));
            for (final Object next2 : subsIds) {
                final ProductEntryBuilder entryBuilder2 = new ProductEntryBuilder();
                entryBuilder2.productId = (String)next2;
                entryBuilder2.productType = "subs";
                list2.add(entryBuilder2.build());
            }
            final ProductQuery query2 = new ProductQuery();
            query2.setProducts(list2);
            if (query2.products != null) {
                final ProductQuery subsQuery = new ProductQuery(query2);
                final com.android.billingclient.api.BillingClient client2 = billingClientWrapper.getBillingClient();
                if (client2 != null) {
                    client2.queryProductDetailsAsync(subsQuery.params, new BillingResponseHandler(billingClientWrapper, 3));
                }
                if (inAppIds != null) {
                    final QueryParams params = new QueryParams(24);
                    params.productType = "inapp";
                    final QueryParams inAppParams = params.build();
                    final com.android.billingclient.api.BillingClient client3 = billingClientWrapper.getBillingClient();
                    if (client3 != null) {
                        client3.queryPurchasesAsync(inAppParams.params, new BillingResponseHandler(billingClientWrapper, 0));
                    }
                }
                final QueryParams params2 = new QueryParams(24);
                params2.productType = "subs";
                final QueryParams subsParams = params2.build();
                final com.android.billingclient.api.BillingClient client4 = billingClientWrapper.getBillingClient();
                if (client4 != null) {
                    client4.queryPurchasesAsync(subsParams.params, new BillingResponseHandler(billingClientWrapper, 1));
                }
                return;
            }
            // Reached only when the subscription query has no product list; the purchase queries
            // are then skipped too.
            ErrorHelper.fail("Product list must be set to a non empty list.");
            return;
        }
        // Any non-zero code skips every query and reports the code and non-null debug message to
        // the listener.
        final BillingListener listener = billingClientWrapper.getListener();
        final String message = result.getDebugMessage();
        message.getClass();
        listener.onBillingSetupFailed(code, message);
    }
    
    @Override
    public void onReset() {
        final int kind = this.kind;
    }
    
    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout)value);
    }
    
    /**
     * Cancels pending handler work tagged with this menu, such as the delayed hover task that
     * onItemsChanged posts with the same token.
     */
    @Override
    public void onMenuItemClick(final MenuHolder menuHolder, final MenuItem menuItem) {
        ((CascadeMenu)value).handler.removeCallbacksAndMessages((Object)menuHolder);
    }
    
    /**
     * Each inset is checked separately for being non-negative; value keeps only the shape model.
     */
    public MultiTypeHolder(final ColorStateList colorStateList, final ColorStateList colorStateList2, final ColorStateList colorStateList3, final int n, final com.google.android.material.shape.ShapeAppearanceModel value, final Rect rect) {
        this.kind = 27;
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.left);
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.top);
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.right);
        androidx.core.util.Preconditions.checkArgumentNonnegative(rect.bottom);
        this.value = value;
    }
    
    /**
     * Sets where logBreadcrumb sends events; passing null turns breadcrumbs off. The message is
     * logged only when DEBUG (level 3) is enabled for the tag.
     */
    @Override
    public void setEventReceiver(final BreadcrumbEventHandler handler) {
        this.value = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }
    }
    
    /**
     * Clears every pending message on the handler, since a null token matches all, then finds
     * menuHolder among the showing menus. If found, it posts a HoverSubmenuTask 200 ms later
     * tagged with menuHolder. The task gets the entry after the match, or null when the match is
     * last. Example: three menus showing and a match at index 1 gives entry 2.
     */
    @Override
    public void onItemsChanged(final MenuHolder menuHolder, final MenuItemsSnapshot menuEntry) {
        final CascadeMenu cascadeMenu = (CascadeMenu)value;
        final Handler handler = cascadeMenu.handler;
        CascadeMenuEntry none = null;
        handler.removeCallbacksAndMessages((Object)null);
        final ArrayList entries = cascadeMenu.showingMenus;
        final int size = entries.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                // -1 marks not found, and the method then returns without posting anything.
                index = -1;
                break;
            }
            if (menuHolder == ((CascadeMenuEntry)entries.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        final CascadeMenuEntry nextEntry = index < entries.size() ? (CascadeMenuEntry)entries.get(index) : none;
        // uptimeMillis is used because postAtTime schedules on the uptime clock, which does not
        // jump with wall-clock changes.
        handler.postAtTime(new HoverSubmenuTask(this, nextEntry, menuEntry, menuHolder), (Object)menuHolder, SystemClock.uptimeMillis() + 200L);
    }
    
    /**
     * Returns at once when both throwables are the same object. Otherwise value, a reflective
     * Method, is invoked on t with t2 as its argument. If that call fails for any reason, t2 is
     * logged at WARNING with the closeable's description, and the failure of the call itself is
     * not logged.
     */
    @Override
    public void suppress(final Closeable closeable, final Throwable t, final Throwable t2) {
        if (t == t2) {
            return;
        }
        try {
            ((Method)value).invoke(t, t2);
        }
        catch (final Throwable t3) {
            SuppressionLogging.logger.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, t2);
        }
    }
    
    /**
     * Builds value from kind. Kinds 1 and 2 get a composite protobuf message-info factory, 4 a
     * node provider picked by API level, 19 an AtomicInteger at 0, 20 an empty AtomicReference and
     * 23 an ErrorHelper built with 12. Every other kind gets an empty HashSet.
     */
    public MultiTypeHolder(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                final CryptoProtoRegistry registry = CryptoProtoRegistry.instance;
                CryptoMessageInfoFactory factory;
                try {
                    // The descriptor-based factory is looked up by reflection, so its absence at
                    // runtime is tolerated. Any exception while loading the class or invoking
                    // getInstance falls back to sFallbackFactoryA.
                    factory = (CryptoMessageInfoFactory)Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", (Class[])null).invoke(null, new Object[0]);
                }
                catch (final Exception ex) {
                    factory = MultiTypeHolder.sFallbackFactoryA;
                }
                // The composite holds the generated default instance first, then the loaded or
                // fallback factory.
                final CryptoMessageInfoFactory[] factories = { CryptoGeneratedInfoFactory.defaultInstance, factory };
                final CryptoCompositeInfoFactory composite = new CryptoCompositeInfoFactory();
                composite.factories = factories;
                final Charset charset = CryptoInternal.UTF_8;
                this.value = composite;
                return;
            }
            case 2: {
                final DatastoreProtoRegistry registry = DatastoreProtoRegistry.instance;
                DatastoreMessageInfoFactory factory;
                try {
                    // Same reflective lookup as kind 1 for the datastore variant, falling back to
                    // sFallbackFactoryB on any exception.
                    factory = (DatastoreMessageInfoFactory)Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", (Class[])null).invoke(null, new Object[0]);
                }
                catch (final Exception ex) {
                    factory = MultiTypeHolder.sFallbackFactoryB;
                }
                final DatastoreMessageInfoFactory[] factories = { DatastoreGeneratedInfoFactory.defaultInstance, factory };
                final DatastoreCompositeInfoFactory composite = new DatastoreCompositeInfoFactory();
                composite.factories = factories;
                final Charset charset = DatastoreInternal.UTF_8;
                this.value = composite;
                return;
            }
            case 4: {
                // API 26 and above get NodeProviderApi26, older releases NodeProviderAdapter; both
                // are given this holder itself.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.value = new NodeProviderApi26(this);
                }
                else {
                    this.value = new NodeProviderAdapter(this);
                }
                return;
            }
            case 19: {
                this.value = new AtomicInteger(0);
                return;
            }
            case 20: {
                this.value = new AtomicReference<>(null);
                return;
            }
            case 23: {
                this.value = new ErrorHelper(12);
                return;
            }
            default: {
                this.value = new HashSet<>();
                return;
            }
        }
    }
    
    /**
     * Throws NullPointerException if either string is null; otherwise both are accepted without
     * further checks.
     */
    @Override
    public void validateStrings(final String s, final String s2) {
        final int kind = this.kind;
        s.getClass();
        s2.getClass();
    }
}
