package unnamed

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Trace
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.window.extensions.embedding.ActivityEmbeddingComponent

import com.galtanex.recordaudio.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.google.common.util.concurrent.ListenableFuture

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.appcompat.app.AlertDialog.Builder as LottieUtils
import androidx.core.content.ContextCompat as ContextColorCompat
import androidx.fragment.app.Fragment as HostFragment
import androidx.tracing.Trace as TracingSupport
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog as AdCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers as UiDispatchers
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import unnamed.AnalyticsLogger as AnalyticsHolder
import unnamed.BooleanHolder as FlagRef
import unnamed.ClickActionListener as ClickActionListener2
import unnamed.DataHolder as StringRef
import unnamed.InputController as BillingHolder
import unnamed.PreferenceStore as PreferenceHelper
import unnamed.RadioButtonsHolder as SetRingtoneBinding
import unnamed.RenameDialogBinding as MicPresetsBinding
import unnamed.ViewFinder as ViewLookup

/**
 * Being a Kotlin object, it has a single instance for the whole process, so its var fields act as
 * process-wide state that every caller reads and writes directly.
 */
object AppUtils {
    var backgroundExecutor: ExecutorService? = null
    /**
     * Drawable id for the selected-row tick; it is -1 until showSoundQualityDialog assigns it,
     * right before both icons are resolved through ContextCompat.getDrawable, so it must not be
     * read as a resource id before that.
     */
    var tickIconRes = -1
    /**
     * Same life cycle as tickIconRes, for the empty-row icon whose drawable updateQualityViews
     * tints white.
     */
    var uncheckIconRes = -1
    var tracingSupported: Boolean? = null
    /**
     * Value of android.os.Trace's TRACE_TAG_APP field, read once by reflection in isTracingEnabled
     * below API level 29 and reused on every later call; it stays 0 until that read succeeds.
     */
    var traceTagApp: Long = 0
    /**
     * Cached isTagEnabled(long) method of android.os.Trace; isTracingEnabled uses its null state
     * as the trigger for the one-time reflection, and it is written only after traceTagApp, so a
     * non-null method always comes with an already read tag.
     */
    var isTagEnabledMethod: Method? = null
    var setTraceEnabledMethod: Method? = null
    var getWindowMethod: Method? = null

    val lock = Any()

    /**
     * Ten entries, 10^0 through 10^9; 10^9 is the largest power of ten that fits in an Int, whose
     * maximum is 2147483647.
     */
    val powersOfTen = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)
    val stepOffsets = intArrayOf(1, 2, 4, 5, 7, 8, 10, 11, 13, 14)
    val pairedValues = intArrayOf(3, 6)
    val cyclicDigits = intArrayOf(1, 2, 4, 5, 7, 8)

    /**
     * Each entry is a whole 32-bit type code that isSupportedBoxType compares in a linear scan of
     * these 29 values; only membership matters, not order.
     */
    val knownBoxTypes = intArrayOf(
        1769172845, 1769172786, 1769172787, 1769172788, 1769172789,
        1769172790, 1769172793, 1635148593, 1752589105, 1751479857,
        1635135537, 1836069937, 1836069938, 862401121, 862401122,
        862417462, 862417718, 862414134, 862414646, 1295275552,
        1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
        1297305174, 1684175153, 1769172332, 1885955686
    )
    val pool = ObjectPool(10)
    val emptyHolder = HolderBox(0)

    /**
     * Converts density-independent pixels to pixels with the display's current metrics: at a
     * density of 2.0, 16 dp becomes 32.0f. The result stays fractional, so callers round or
     * truncate as they need.
     */
    fun dpToPx(dp: Int, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    /**
     * Kotlin's == is null-safe: two nulls are equal, a null against a value is not, and otherwise
     * a.equals(b) decides.
     */
    fun equalObjects(a: Any?, b: Any?): Boolean = a == b

    /**
     * Clips text longer than maxLength to its first maxLength chars and appends "...", so the
     * result can be three chars longer than maxLength: with maxLength 64, a 70-char string comes
     * back as 67 chars. A text of exactly maxLength chars is returned unchanged.
     */
    fun truncateText(maxLength: Int, text: String): String {
        return if (text.length > maxLength) {
            text.subSequence(0, maxLength).toString() + "..."
        } else text
    }

    /**
     * Integer division of p by q rounded toward positive infinity, built as a truncating division
     * plus a one-step correction chosen by the fixed rounding mode. Examples: 7 / 2 gives 4, and
     * -7 / 2 gives -3, since ceil(-3.5) is -3.
     */
    fun divideCeiling(p: Int, q: Int): Int {
        val mode = RoundingMode.CEILING
        // A zero divisor throws here with the same message the JVM division below would give.
        if (q == 0) {
            throw ArithmeticException("/ by zero")
        }
        // JVM integer division truncates toward zero, so div is already the ceiling whenever the
        // exact quotient is negative, and rem carries the dividend's sign: for -7 and 2, div is -3
        // and rem is -1.
        val div = p / q
        val rem = p - q * div
        // An exact division needs no rounding under any mode.
        if (rem == 0) {
            return div
        }
        // Sign of the exact quotient: 1 or -1
        val signum = ((p xor q) shr 31) or 1
        // With CEILING the quotient moves up only when the exact result is positive. signum comes
        // from the sign bit of p xor q, which is set exactly when p and q differ in sign. For 7
        // and 2, signum is 1, so 3 becomes 4; for -7 and 2, signum is -1, so no increment happens
        // and -3 stays.
        val increment = when (mode) {
            RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            RoundingMode.DOWN -> false
            RoundingMode.FLOOR -> signum < 0
            RoundingMode.UP -> true
            RoundingMode.CEILING -> signum > 0
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val absRem = Math.abs(rem)
                val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                if (cmpRemToHalfDivisor == 0) {
                    false
                } else {
                    cmpRemToHalfDivisor > 0
                }
            }
        }
        // Adding signum moves the truncated quotient one step away from zero, in the direction of
        // the true result.
        return if (increment) div + signum else div
    }

    /**
     * Builds the recording-options bottom sheet for one recording and hands all further work to
     * RecordingOptionsBuilder, launched on the IO dispatcher through CoroutineLauncher. This
     * method neither fills the sheet's rows nor calls show(); it only passes the dialog, binding,
     * flag, preferences and callback to that job.
     */
    fun showBottomSheet(
        activity: Activity,
        path: String,
        isPlaying: Boolean,
        dbmHelper: RecordingItem,
        preferenceHelper: PreferenceHelper,
        onItemClick: (Any, Any) -> Unit
    ) {
        val toolbar = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
        // Opening the sheet fully expanded shows the whole content at once instead of stopping at
        // the peek height.
        toolbar.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val binding = MicPresetsBinding.inflate(activity.layoutInflater)

        // The binding's container must be the inflated ConstraintLayout root; any other view type
        // throws ClassCastException here.
        toolbar.setContentView(binding.container as ConstraintLayout)

        // A fresh FlagRef starting at 0 is made for this one sheet and handed to the launched job,
        // so sheets never share it.
        val done = FlagRef(0)
        val mainDispatcher = UiDispatchers.Main
        // Launch the sheet's work in the IO dispatcher
        CoroutineLauncher.launch(
            CoroutineScope(Dispatchers.IO),
            null,
            null,
            RecordingOptionsBuilder(
                activity,
                path,
                binding,
                dbmHelper,
                isPlaying,
                toolbar,
                done,
                preferenceHelper,
                onItemClick,
                null
            ),
            3
        )
    }

    /**
     * Sizes the dialog window to 90% of the screen width with wrap-content height: a
     * 1000-pixel-wide screen gives 900. When the dialog has no window, the call does nothing.
     */
    fun setDialogWidth(activity: ActivityContext, dialog: BottomSheetDialog) {

        val width =
            (activity.resources.displayMetrics.widthPixels * 0.9).toInt() // 90% of screen width
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    /**
     * Shows the sheet that moves a recording to or from the private playlist folder. playType
     * picks both the title string and how storagePathsProvider loads entries. The loader callback,
     * spinner listener and Save and Discard listeners all receive the same binding, and several
     * receive the same holder objects. If any of the nine looked-up views is absent, nothing is
     * shown and the absent id is reported.
     */
    fun showMovePlaylistDialog(
        activity: Activity,
        playType: String,
        storagePathsProvider: InternalStoragePathsProvider,
        p1BillingHolder: BillingHolder,
        preferenceHelper: PreferenceHelper,
        onItemClick: (Any, Any) -> Unit
    ) {
        val dialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)

        val view = LayoutInflater.from(activity).inflate(R.layout.move_file_to_pvt_new_dialog_b, null, false)
        // missingId always names the view being looked up next. Each return@run leaves the run
        // block with it still set, so the report after the block names exactly the first absent
        // view.
        var missingId = R.id.add_to_playlist_spinner
        run {
            val spinner = ViewLookup.findChildViewById(R.id.add_to_playlist_spinner, view) as AppCompatSpinner?
                ?: return@run
            // The cancel button's id comes from a library's R class rather than the app's, so the
            // layout must use that same id.
            missingId = com.appsflyer.R.id.cancel_button
            val cancelButton = ViewLookup.findChildViewById(com.appsflyer.R.id.cancel_button, view) as TextView?
                ?: return@run
            missingId = R.id.discard_button
            val discardButton = ViewLookup.findChildViewById(R.id.discard_button, view) as TextView? ?: return@run
            missingId = R.id.llBottom
            // llBottom is only checked for presence; it is not stored.
            ViewLookup.findChildViewById(R.id.llBottom, view) as LinearLayout? ?: return@run
            missingId = R.id.llSpinner
            val llSpinner = ViewLookup.findChildViewById(R.id.llSpinner, view) as LinearLayout? ?: return@run
            missingId = R.id.playlist_name_edit_text
            val nameEditText = ViewLookup.findChildViewById(R.id.playlist_name_edit_text, view) as EditText?
                ?: return@run
            // The cast assumes the layout's root is a ConstraintLayout; it runs only after the
            // first six lookups have succeeded.
            val root = view as ConstraintLayout
            missingId = R.id.rvNames
            val rvNames = ViewLookup.findChildViewById(R.id.rvNames, view) as RecyclerView? ?: return@run
            missingId = R.id.save_button
            val saveButton = ViewLookup.findChildViewById(R.id.save_button, view) as TextView? ?: return@run
            missingId = R.id.tv_move_to_pvt
            val tvMoveToPvt = ViewLookup.findChildViewById(R.id.tv_move_to_pvt, view) as TextView? ?: return@run

            // The binding is assembled by hand from the found views. The loader callbacks, the
            // spinner listener, the Discard listener and the Save listener below all take this one
            // instance.
            val binding = MicPresetsBinding()
            binding.spinner = spinner
            binding.discardButton = discardButton
            binding.container = llSpinner
            binding.nameEditText = nameEditText
            binding.namesList = rvNames
            binding.saveButton = saveButton

            dialog.setContentView(root)
            // Back press and outside taps can close the sheet. showDialogSafely below does not
            // undo this, since its own setCancelable argument only chooses window styling.
            dialog.setCancelable(true) // User can tap outside to cancel
            val preferences: SharedPreferences = preferenceHelper.preferences

            // The stored "Colors" value (0 when unset) is an index that
            // FileUtils.getColorSchemeResId turns into a colour resource, so the Save tint follows
            // the user's chosen scheme.
            val color_id = FileUtils.getColorSchemeResId(preferences.getInt("Colors", 0))
            saveButton.backgroundTintList = ContextColorCompat.getColorStateList(activity, color_id)
            // SRC_ATOP paints the grey only where the button's background drawable already has
            // pixels, keeping its alpha, so the rounded outline stays and only the fill colour
            // changes.
            cancelButton.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextColorCompat.getColor(activity, R.color.color_grey_negative),
                    PorterDuff.Mode.SRC_ATOP
                )
            )


            discardButton.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextColorCompat.getColor(activity, R.color.color_grey_negative),
                    PorterDuff.Mode.SRC_ATOP
                )
            )


            // Shared holder for the chosen playlist type, starting empty. The spinner listener and
            // the Save listener receive the same instance, so a value stored by one is the value
            // the other reads.
            val playListTypeStringRef = StringRef(0)
                .apply {
                    value = ""
                }

            // "Day_Night" true means the dark theme; an unset key falls back to light.
            val isDarkTheme = preferences.getBoolean("Day_Night", false)
            if (isDarkTheme) {
                tvMoveToPvt.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                val items = MediaUtils.items
                root.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextColorCompat.getColor(
                            activity,
                            R.color.darkModeLightColor
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                // Only the dark branch repaints the popup, root, spinner box and name field. The
                // light branch tints the spinner alone and leaves the layout's own backgrounds.
                spinner.setPopupBackgroundResource(R.color.darkModeLightColor)
                spinner.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextColorCompat.getColor(
                            activity,
                            R.color.light_color
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )

                llSpinner.setBackgroundResource(R.drawable.test_dark)

                nameEditText.setBackgroundResource(R.drawable.edt_custom_bg_dark_b)


            } else {
                val items = MediaUtils.items
                spinner.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextColorCompat.getColor(
                            activity,
                            R.color.bottomIconsUnselected_color
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )

            }
            // inputFields starts empty and is the same list given to the loader callback and to
            // the spinner listener.
            val inputFields = ArrayList<Any>()
            // The six preset names are read from string resources on every call, so they follow
            // the current locale; their order here is the order the spinner listener receives.
            val nameList = ArrayList<String>()
            nameList.add(activity.getString(R.string.classical_text))
            nameList.add(activity.getString(R.string.music_text))
            nameList.add(activity.getString(R.string.rock_text))
            nameList.add(activity.getString(R.string.notes_text))
            nameList.add(activity.getString(R.string.speeches_text))
            nameList.add(activity.getString(R.string.english_lectures_text))


            // Each of the four play types sets the title and starts a load with its own
            // ExecuteErrorCallback2, whose trailing int runs from 0 to 3. The two private types
            // load from the private playlist folder path, and the two public types load
            // everything. Any other playType starts no load and keeps the layout's default title.
            when (playType) {
                MediaUtils.moveToPrivateType -> {

                    tvMoveToPvt.text = activity.getString(R.string.move_to_pvt)
                    storagePathsProvider.loadFromPath(
                        "/Playlist Private Folder/",
                        ExecuteErrorCallback2(
                            inputFields,
                            activity,
                            preferenceHelper,
                            binding,
                            0
                        )
                    )


                }


                MediaUtils.setPublicType -> {

                    tvMoveToPvt.text = activity.getString(R.string.set_public)

                    storagePathsProvider.loadAll(
                        ExecuteErrorCallback2(
                            inputFields,
                            activity,
                            preferenceHelper,
                            binding,
                            1
                        )
                    )

                }


                MediaUtils.setPublicFromPlaylistType -> {
                    tvMoveToPvt.text = activity.getString(R.string.set_public)
                    storagePathsProvider.loadAll(
                        ExecuteErrorCallback2(
                            inputFields,
                            activity,
                            preferenceHelper,
                            binding,
                            2
                        )
                    )

                }


                MediaUtils.moveToPrivateFromPlaylistType -> {
                    tvMoveToPvt.text = activity.getString(R.string.move_to_pvt)
                    storagePathsProvider.loadFromPath(
                        "/Playlist Private Folder",
                        ExecuteErrorCallback2(
                            inputFields,
                            activity,
                            preferenceHelper,
                            binding,
                            3
                        )
                    )

                }


            }

            // A second holder, separate from playListTypeStringRef; both go to the spinner
            // listener.
            val selectedIndexRef = StringRef(0)
            val adapter45 = RecordingSelectionListener(
                inputFields,
                playListTypeStringRef,
                activity,
                binding,
                p1BillingHolder,
                selectedIndexRef,
                nameList
            )

            // A Spinner reports its initial selection on a later layout pass, so the listener must
            // be set up with all its holders before that pass.
            spinner.onItemSelectedListener = adapter45

            // Discard gets DiscardClickListener with the binding only (trailing 2), Cancel gets
            // ClickActionListener2 with the callback (trailing 3), and Save gets
            // DialogActionListener with the type holder, binding and callback.
            discardButton.setOnClickListener(
                DiscardClickListener(
                    binding,
                    2
                )
            )
            cancelButton.setOnClickListener(
                ClickActionListener2(
                    activity,
                    dialog, onItemClick,
                    3
                )
            )
            saveButton.setOnClickListener(
                DialogActionListener(
                    playListTypeStringRef,
                    activity,
                    binding,
                    onItemClick,
                    dialog
                )
            )
            // Passing false here only makes showDialogSafely apply the transparent background and
            // skip its width and animation settings; the dialog stays cancelable from the call
            // above.
            showDialogSafely(activity, dialog, false, true, true)
            return
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into its
        // package:type/name form for the report.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Shows a two-text info sheet with a confirm button and a close button. The confirm label is
     * details and its tint follows the "Colors" scheme. Both buttons get an InfoClickListener with
     * the same dialog, callback and binding, differing only in the trailing int: 0 for confirm, 1
     * for close.
     */
    fun showInfoDialog(
        activity: Activity,
        engText: String,
        hindiText: String,
        details: String,
        preferenceHelper: PreferenceHelper,
        onItemClick: (String) -> Unit
    ) {
        val dialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val inflater = activity.layoutInflater
        // ContentViews.inflate supplies all views at once, so unlike the lookup-based builders
        // here there is no absent-id report; a view of the wrong type fails at the casts below.
        val binding = ContentViews.inflate(inflater)

        dialog.setContentView(binding.root as LinearLayout)
        val tvEngTextNoResult = binding.titleView as TextView
        tvEngTextNoResult.text = engText
        val tvHindiTextNoResult = binding.messageView as TextView
        tvHindiTextNoResult.text = hindiText
        val tvDetails = binding.confirmButton as TextView
        tvDetails.text = details
        tvDetails.backgroundTintList = ContextColorCompat.getColorStateList(
            activity, FileUtils.getColorSchemeResId(
                preferenceHelper.preferences.getInt(
                    "Colors",
                    0
                )
            )
        )

        val tvClose = binding.closeButton as TextView

        tvClose.background.setColorFilter(
            PorterDuffColorFilter(
                ContextColorCompat.getColor(activity, R.color.color_grey_negative),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        // The sheet is shown only for a live activity. showDialogSafely repeats this check and
        // also skips a dialog that is already showing.
        if (!activity.isFinishing && !activity.isDestroyed) {

            showDialogSafely(activity, dialog, true, true, true)
        }
        // The listeners are attached after show(). When this runs on the main thread, no tap can
        // be handled before the method returns, so this order still precedes any click.
        tvDetails.setOnClickListener(
            InfoClickListener(
                activity,
                dialog,
                onItemClick,
                binding,
                0
            )
        )
        tvClose.setOnClickListener(
            InfoClickListener(
                activity,
                dialog,
                onItemClick,
                binding,
                1
            )
        )


    }

    /**
     * Same sheet and styling as showInfoDialog, but both buttons get FragmentClickListener, with
     * trailing 0 for confirm and 1 for close.
     */
    fun showInfoFragmentDialog(
        activity: FragmentActivity,
        fragment: HostFragment,
        engText: String,
        hindiText: String,
        details: String,
        preferenceHelper: PreferenceHelper,
        onItemClick: (String) -> Unit
    ) {
        val dialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val inflater = activity.layoutInflater
        val binding = ContentViews.inflate(inflater)

        dialog.setContentView(binding.root as LinearLayout)
        val tvEngTextNoResult = binding.titleView as TextView
        tvEngTextNoResult.text = engText
        val tvHindiTextNoResult = binding.messageView as TextView
        tvHindiTextNoResult.text = hindiText
        val tvDetails = binding.confirmButton as TextView
        tvDetails.text = details
        tvDetails.backgroundTintList = ContextColorCompat.getColorStateList(
            activity, FileUtils.getColorSchemeResId(
                preferenceHelper.preferences.getInt(
                    "Colors",
                    0
                )
            )
        )

        val tvClose = binding.closeButton as TextView

        tvClose.background.setColorFilter(
            PorterDuffColorFilter(
                ContextColorCompat.getColor(activity, R.color.color_grey_negative),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        if (!activity.isFinishing && !activity.isDestroyed) {

            showDialogSafely(activity, dialog, true, true, true)
        }
        tvDetails.setOnClickListener(
            FragmentClickListener(
                activity,
                dialog,
                onItemClick,
                binding,
                0
            )
        )
        tvClose.setOnClickListener(
            FragmentClickListener(
                activity,
                dialog,
                onItemClick,
                binding,
                1
            )
        )


    }


    /**
     * Shows dialog only while activity is neither finishing nor destroyed and the dialog is not
     * already up, and drops any exception from the window calls or show(). The three flags choose
     * window styling only: setCancelable selects the branch, isTransparent clears the background
     * and setCanceledOnTouchOutside sets the width. None of them calls the Dialog method with the
     * same name.
     */
    fun showDialogSafely(
        activity: Activity,
        dialog: Dialog,
        setCancelable: Boolean,
        setCanceledOnTouchOutside: Boolean,
        isTransparent: Boolean
    ) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed&&!dialog.isShowing) {
                // With setCancelable false, at most the transparent background is applied and
                // width and animation are skipped; for (false, true, true), the window keeps
                // whatever size it already had.
                if (!setCancelable) {
                    if (isTransparent) {
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                } else { val window = dialog.window
                    window?.let {
                        if (isTransparent) {
                            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                        // Width is 90% of the screen with wrap-content height, for example 900 of
                        // 1000 pixels. It is tied to this flag, not to any touch behaviour.
                        if (setCanceledOnTouchOutside) {
                            val screenWidth =
                                (activity.resources.displayMetrics.widthPixels * 0.9).toInt() // 90% of screen width
                            it.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        // Enter and exit animations come from R.style.DialogAnimation, which is
                        // set only in this branch.
                        it.attributes.windowAnimations = R.style.DialogAnimation
                    }
                }
                // show() runs in both branches, even when the window was null and no styling was
                // applied.
                dialog.show()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Walks the ContextWrapper chain through baseContext until it meets an Application. An
     * application context returns at once, and a wrapper directly around the Application returns
     * after one step. When the chain ends at a context that is neither, the failure is reported
     * and null is returned.
     */
    fun findApplication(context: Context): Application? {
        var current: Context? = context
        while (current != null) {
            if (current is Application) {
                return current
            } else if (current is ContextWrapper) {
                current = current.baseContext
            } else {
                break
            }
        }
        ErrorReporter.reportMissingApplication(
            context,
            "Could not find an Application in the given context: "
        )
        return null
    }


    /**
     * Shows a plain dialog with the layout's own texts. The cancel button is hidden, the close
     * icon gets DialogCloseListener and OK gets PermissionClickListener with trailing 2. It is
     * shown only when the activity is alive and the window exists; unlike showDialogSafely, there
     * is no check for a dialog already showing.
     */
    fun showVoiceRecordingDialog(activity: Activity, preferenceHelper: PreferenceHelper) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_voice_is_recording, null, false)
        var missingId = R.id.btnCancel
        run {
            val btnCancel = ViewLookup.findChildViewById(R.id.btnCancel, view) as Button? ?: return@run
            missingId = R.id.btnOk
            val btnOk = ViewLookup.findChildViewById(R.id.btnOk, view) as Button? ?: return@run
            missingId = R.id.ivCross
            val ivCross = ViewLookup.findChildViewById(R.id.ivCross, view) as ImageView? ?: return@run
            missingId = R.id.ivDlt
            ViewLookup.findChildViewById(R.id.ivDlt, view) as ImageView? ?: return@run
            val root = view as RelativeLayout
            missingId = R.id.tvPermissionDesc
            ViewLookup.findChildViewById(R.id.tvPermissionDesc, view) as TextView? ?: return@run
            missingId = R.id.tvPermissionHead
            val tvPermissionHead = ViewLookup.findChildViewById(R.id.tvPermissionHead, view) as TextView?
                ?: return@run

            val dialog = Dialog(activity)


            dialog.setContentView(root)

            // Apply theme color
            val items = MediaUtils.items
            // FileUtils.getThemeColor returns an already resolved colour for the stored scheme
            // index, so it goes straight to setTextColor without ContextCompat.
            val themeColor = FileUtils.getThemeColor(preferenceHelper.preferences.getInt("Colors", 0), activity)
            btnOk.setTextColor(themeColor)


            // Background color of dialog
            root.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextColorCompat.getColor(activity, R.color.white),
                    PorterDuff.Mode.SRC_ATOP
                )
            )

            // Text color
            tvPermissionHead.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor))


            // GONE also removes the button from layout, leaving OK alone in its row.
            btnCancel.visibility = View.GONE


            // Close button action
            ivCross.setOnClickListener(DialogCloseListener(dialog, 0))

            // OK button action
            btnOk.setOnClickListener(
                PermissionClickListener(
                    activity,
                    dialog,
                    2
                )
            )

            // Show dialog if activity is alive
            if (!activity.isFinishing && !activity.isDestroyed) {
                val window = dialog.window
                if (window != null) {
                    // A transparent window background lets the layout's own tinted background show
                    // as the dialog's shape instead of the default window frame.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setLayout(
                        (activity.resources.displayMetrics.widthPixels * 0.9).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.show()
                }
            }
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Empty heading and description make showDeleteConfirmDialog keep the layout's default texts.
     */
    fun showDefaultDeleteDialog(
        activity: Activity, preferenceHelper: PreferenceHelper,
        onItemClick: (Any, Any) -> Unit
    ) {

        showDeleteConfirmDialog(activity, preferenceHelper, "", "", onItemClick)

    }

    /**
     * Shows the yes/no delete sheet. Both buttons get a ConfirmClickListener with the same dialog,
     * callback and binding, differing only in the trailing int: 0 for No, 1 for Yes.
     */
    fun showDeleteConfirmDialog(
        activity: Activity, preferenceHelper: PreferenceHelper,
        heading: String,
        description: String, onItemClick: (Any, Any) -> Unit
    ) {

        val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_dialog_layout_b, null, false)
        var missingId = R.id.are_you_sure_text_view
        run {
            val areYouSureTextView = ViewLookup.findChildViewById(R.id.are_you_sure_text_view, view) as TextView?
                ?: return@run
            missingId = R.id.btnNo
            val btnNo = ViewLookup.findChildViewById(R.id.btnNo, view) as TextView? ?: return@run
            missingId = R.id.btnYes
            val btnYes = ViewLookup.findChildViewById(R.id.btnYes, view) as TextView? ?: return@run
            missingId = R.id.deleting_message_text_view
            val deletingMessageTextView =
                ViewLookup.findChildViewById(R.id.deleting_message_text_view, view) as TextView? ?: return@run
            missingId = R.id.llBottom
            ViewLookup.findChildViewById(R.id.llBottom, view) as LinearLayout? ?: return@run
            val root = view as RelativeLayout
            val binding = ContentViews(root, areYouSureTextView, btnNo, btnYes, deletingMessageTextView, root)

            val dialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
            dialog.setContentView(root)


            // Apply theme color to the "Yes" button
            btnYes.backgroundTintList = ContextColorCompat.getColorStateList(
                activity,
                FileUtils.getColorSchemeResId(preferenceHelper.preferences.getInt("Colors", 0))
            )
            btnNo.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextColorCompat.getColor(activity, R.color.color_grey_negative),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            val items = MediaUtils.items


            // Custom texts apply only when both are non-empty. With just one given, both keep the
            // layout defaults: ("Delete?", "") changes nothing.
            val hasValidText = listOf(heading, description)
                .all { it.length > 0 }

            if (hasValidText) {
                areYouSureTextView.text = heading
                deletingMessageTextView.text = description
            }

            // Cancel button
            btnNo.setOnClickListener(ConfirmClickListener(dialog, onItemClick, binding, 0))

            // Yes (delete) button
            btnYes.setOnClickListener(ConfirmClickListener(dialog, onItemClick, binding, 1))

            // Show dialog if activity is alive
            showDialogSafely(activity, dialog, false, true, true)
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Shows the recording-quality picker. The two current values go into StringRef holders that
     * several row listeners and the Yes listener receive, so a value a row stores there is the one
     * Yes hands on. Only selectedSoundQuality decides the initial tick; selectedRecQuality is only
     * carried in its holder.
     */
    fun showSoundQualityDialog(
        activity: FragmentActivity,
        selectedSoundQuality: String,
        selectedRecQuality: String,  preferenceHelper: PreferenceHelper,
        onItemClick: FunctionThreeArgs
    ) {
        val dialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_sound_quality, null, false)
        var missingId = R.id.btnNo
        run {
            val btnNo = ViewLookup.findChildViewById(R.id.btnNo, view) as TextView? ?: return@run
            missingId = R.id.btnYes
            val btnYes = ViewLookup.findChildViewById(R.id.btnYes, view) as TextView? ?: return@run
            missingId = R.id.ivSelectAmQlty
            val ivSelectAmQlty = ViewLookup.findChildViewById(R.id.ivSelectAmQlty, view) as ImageView? ?: return@run
            missingId = R.id.ivSelectCallQlty
            val ivSelectCallQlty = ViewLookup.findChildViewById(R.id.ivSelectCallQlty, view) as ImageView?
                ?: return@run
            missingId = R.id.ivSelectHighQlty
            val ivSelectHighQlty = ViewLookup.findChildViewById(R.id.ivSelectHighQlty, view) as ImageView?
                ?: return@run
            missingId = R.id.ivSelectLowQlty
            val ivSelectLowQlty = ViewLookup.findChildViewById(R.id.ivSelectLowQlty, view) as ImageView?
                ?: return@run
            missingId = R.id.ivSelectMediumQlty
            val ivSelectMediumQlty = ViewLookup.findChildViewById(R.id.ivSelectMediumQlty, view) as ImageView?
                ?: return@run
            missingId = R.id.ivSelectPremiumQlty
            val ivSelectPremiumQlty = ViewLookup.findChildViewById(R.id.ivSelectPremiumQlty, view) as ImageView?
                ?: return@run
            missingId = R.id.llBottom
            ViewLookup.findChildViewById(R.id.llBottom, view) as ConstraintLayout? ?: return@run
            missingId = R.id.llCallQlty
            val llCallQlty = ViewLookup.findChildViewById(R.id.llCallQlty, view) as ConstraintLayout? ?: return@run
            missingId = R.id.llHighQlty
            val llHighQlty = ViewLookup.findChildViewById(R.id.llHighQlty, view) as ConstraintLayout? ?: return@run
            missingId = R.id.llLowQlty
            val llLowQlty = ViewLookup.findChildViewById(R.id.llLowQlty, view) as ConstraintLayout? ?: return@run
            missingId = R.id.llMediumAmQlty
            val llMediumAmQlty = ViewLookup.findChildViewById(R.id.llMediumAmQlty, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.llMediumFmQlty
            val llMediumFmQlty = ViewLookup.findChildViewById(R.id.llMediumFmQlty, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.llPremiumQlty
            val llPremiumQlty = ViewLookup.findChildViewById(R.id.llPremiumQlty, view) as ConstraintLayout?
                ?: return@run
            val root = view as ConstraintLayout
            missingId = R.id.sound_quality_text_view
            val soundQualityTextView = ViewLookup.findChildViewById(R.id.sound_quality_text_view, view) as TextView?
                ?: return@run
            missingId = R.id.tvAmQltyDesc
            val tvAmQltyDesc = ViewLookup.findChildViewById(R.id.tvAmQltyDesc, view) as TextView? ?: return@run
            missingId = R.id.tvAmQltyHead
            val tvAmQltyHead = ViewLookup.findChildViewById(R.id.tvAmQltyHead, view) as TextView? ?: return@run
            missingId = R.id.tvCallQltyDesc
            val tvCallQltyDesc = ViewLookup.findChildViewById(R.id.tvCallQltyDesc, view) as TextView? ?: return@run
            missingId = R.id.tvCallQltyHead
            val tvCallQltyHead = ViewLookup.findChildViewById(R.id.tvCallQltyHead, view) as TextView? ?: return@run
            missingId = R.id.tvHighQltyDesc
            val tvHighQltyDesc = ViewLookup.findChildViewById(R.id.tvHighQltyDesc, view) as TextView? ?: return@run
            missingId = R.id.tvHighQltyHead
            val tvHighQltyHead = ViewLookup.findChildViewById(R.id.tvHighQltyHead, view) as TextView? ?: return@run
            missingId = R.id.tvLowQltyDesc
            val tvLowQltyDesc = ViewLookup.findChildViewById(R.id.tvLowQltyDesc, view) as TextView? ?: return@run
            missingId = R.id.tvLowQltyHead
            val tvLowQltyHead = ViewLookup.findChildViewById(R.id.tvLowQltyHead, view) as TextView? ?: return@run
            missingId = R.id.tvMediumQltyDesc
            val tvMediumQltyDesc = ViewLookup.findChildViewById(R.id.tvMediumQltyDesc, view) as TextView?
                ?: return@run
            missingId = R.id.tvMediumQltyHead
            val tvMediumQltyHead = ViewLookup.findChildViewById(R.id.tvMediumQltyHead, view) as TextView?
                ?: return@run
            missingId = R.id.tvPremiumQltyDesc
            val tvPremiumQltyDesc = ViewLookup.findChildViewById(R.id.tvPremiumQltyDesc, view) as TextView?
                ?: return@run
            missingId = R.id.tvPremiumQltyHead
            val tvPremiumQltyHead = ViewLookup.findChildViewById(R.id.tvPremiumQltyHead, view) as TextView?
                ?: return@run
            missingId = R.id.viewOptionsTop
            // viewOptionsTop only has to exist, so it is fetched as a plain View and not stored.
            ViewLookup.findChildViewById<View>(R.id.viewOptionsTop, view) ?: return@run

            // The binding receives root twice, first as its root and again in the slot after
            // llPremiumQlty; the constructor's order must match these 29 arguments exactly.
            val binding = SoundQualitySheetBinding(
                root, btnNo, btnYes, ivSelectAmQlty,
                ivSelectCallQlty, ivSelectHighQlty, ivSelectLowQlty, ivSelectMediumQlty, ivSelectPremiumQlty,
                llCallQlty, llHighQlty, llLowQlty, llMediumAmQlty,
                llMediumFmQlty, llPremiumQlty, root, soundQualityTextView,
                tvAmQltyDesc, tvAmQltyHead, tvCallQltyDesc, tvCallQltyHead, tvHighQltyDesc,
                tvHighQltyHead, tvLowQltyDesc, tvLowQltyHead, tvMediumQltyDesc, tvMediumQltyHead,
                tvPremiumQltyDesc, tvPremiumQltyHead
            )

            dialog.setContentView(root)
            // The heading joins two separate strings with a space, so the word order is fixed as
            // "%s %s" in every locale.
            soundQualityTextView.text =
                String.format("%s %s", activity.getString(R.string.select_text),activity.getString(R.string.recording_quality))

            val selectedSoundQualityStringRef = StringRef(0)
            val selectedRecQualityStringRef = StringRef(0)
            selectedSoundQualityStringRef.value = selectedSoundQuality
            selectedRecQualityStringRef.value = selectedRecQuality
            val primaryQualityIconVisibility = MediaUtils.items

            // White goes to the sheet's background and black to every row heading;
            // updateQualityViews then recolours the selected row.
            val unselectedTextColor = ContextColorCompat.getColor(activity, R.color.white)
            val selectedTextColor = ContextColorCompat.getColor(activity, R.color.blackColor)

            // The icon ids are stored in the object's fields, which outlive this dialog, before
            // being resolved; updateQualityViews receives the drawables, not the ids.
            AppUtils.tickIconRes = R.drawable.ic_tick_save_new
            AppUtils.uncheckIconRes = R.drawable.ic_uncheck

            btnYes.backgroundTintList =
                ContextColorCompat.getColorStateList(
                    activity, FileUtils.getColorSchemeResId(
                        preferenceHelper.preferences.getInt(
                            "Colors",
                            0
                        )
                    )
                )

            root.background.setColorFilter(
                PorterDuffColorFilter(
                    unselectedTextColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            )

            tvPremiumQltyHead.setTextColor(selectedTextColor)
            tvHighQltyHead.setTextColor(selectedTextColor)
            tvMediumQltyHead.setTextColor(selectedTextColor)
            tvAmQltyHead.setTextColor(selectedTextColor)
            tvCallQltyHead.setTextColor(selectedTextColor)
            tvLowQltyHead.setTextColor(selectedTextColor)
            // Initial marking: a selectedSoundQuality of "High", for instance, ticks the High row
            // and colours its two texts blue.
            updateQualityViews(
                binding,
                activity,
                selectedSoundQualityStringRef.value as String,
                ContextColorCompat.getDrawable(activity, AppUtils.tickIconRes),
                ContextColorCompat.getDrawable(activity, AppUtils.uncheckIconRes)
            )

            if (!activity.isFinishing && !activity.isDestroyed) {

                showDialogSafely(activity, dialog, true, true, true)
            }


            // Premium and High use SoundQualityClickListener, which also gets preferenceHelper;
            // the other four rows use SoundQualityClickListener2 with trailing 0 to 3 and no
            // preferences.
            llPremiumQlty.setOnClickListener(
                SoundQualityClickListener(
                    preferenceHelper,
                    selectedSoundQualityStringRef,
                    selectedRecQualityStringRef,
                    binding,
                    activity,
                    0
                )
            )

            llHighQlty.setOnClickListener(
                SoundQualityClickListener(
                    preferenceHelper,
                    selectedSoundQualityStringRef,
                    selectedRecQualityStringRef,
                    binding,
                    activity,
                    1
                )
            )

            llMediumFmQlty.setOnClickListener(
                SoundQualityClickListener2(
                    selectedSoundQualityStringRef,
                    selectedRecQualityStringRef,
                    binding,
                    activity,
                    0
                )
            )
            llMediumAmQlty.setOnClickListener(
                SoundQualityClickListener2(
                    selectedSoundQualityStringRef,
                    selectedRecQualityStringRef,
                    binding,
                    activity,
                    1
                )
            )
            llCallQlty.setOnClickListener(
                SoundQualityClickListener2(
                    selectedSoundQualityStringRef,
                    selectedRecQualityStringRef,
                    binding,
                    activity,
                    2
                )
            )
            llLowQlty.setOnClickListener(
                SoundQualityClickListener2(
                    selectedSoundQualityStringRef,
                    selectedRecQualityStringRef,
                    binding,
                    activity,
                    3
                )
            )

            // No gets SettingsClickListener with trailing 0; Yes below gets
            // SoundQualityConfirmListener with both holders and onItemClick.
            btnNo.setOnClickListener(
                SettingsClickListener(
                    activity,
                    dialog,
                    0
                )
            )

            btnNo.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextColorCompat.getColor(activity, R.color.color_grey_negative),
                    PorterDuff.Mode.SRC_ATOP
                )
            )


            btnYes.setOnClickListener(
                SoundQualityConfirmListener(
                    preferenceHelper,
                    activity,
                    dialog,
                    onItemClick,
                    selectedSoundQualityStringRef,
                    selectedRecQualityStringRef
                )
            )
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Log.isLoggable checks the tag's level, which is INFO by default, so verbose lines appear
     * only after that tag's level has been lowered on the device.
     */
    fun logVerbose(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", message)
        }
    }

    /**
     * WARN is above the default INFO threshold, so this logs unless the tag's level has been
     * raised past WARN.
     */
    fun logWarning(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", message)
        }
    }

    /**
     * Sorts reflection failures. An InvocationTargetException means the invoked method itself
     * threw: a RuntimeException cause is rethrown unchanged, and any other cause goes to
     * ErrorLogger.logThrowable. Lookup or access failures, such as NoSuchFieldException, are only
     * logged at verbose level under "Trace", so the caller falls back to its default.
     */
    fun logReflectionError(methodName: String, e: Exception) {
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            ErrorLogger.logThrowable(cause)
            return
        }
        Log.v("Trace", "Unable to call $methodName via reflection", e)
    }

    /**
     * Shows a permission explanation dialog. The heading, description and button text replace the
     * layout's texts only when non-empty, so "" keeps the default; the image is always set. OK
     * goes through ClickActionListener2 with onItemClick and trailing 1, while the hidden cancel
     * button and the close icon use PermissionClickListener with trailing 0 and 1.
     */
    fun showPermissionDialog(
        activity: Activity,
        heading: String,
        description: String,
        btnColorText: String,
        imageResource: Int,
        preferenceHelper: PreferenceHelper,
        onItemClick: (Any) -> Unit
    ) {
        val dialog = Dialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_layout, null, false)
        var missingId = R.id.btnCancel
        run {
            val btnCancel = ViewLookup.findChildViewById(R.id.btnCancel, view) as Button? ?: return@run
            missingId = R.id.btnOk
            val btnOk = ViewLookup.findChildViewById(R.id.btnOk, view) as Button? ?: return@run
            missingId = R.id.ivCross
            val ivCross = ViewLookup.findChildViewById(R.id.ivCross, view) as ImageView? ?: return@run
            missingId = R.id.ivDlt
            val ivDlt = ViewLookup.findChildViewById(R.id.ivDlt, view) as ImageView? ?: return@run
            val root = view as RelativeLayout
            missingId = R.id.tvPermissionDesc
            val tvPermissionDesc = ViewLookup.findChildViewById(R.id.tvPermissionDesc, view) as TextView?
                ?: return@run
            missingId = R.id.tvPermissionHead
            val tvPermissionHead = ViewLookup.findChildViewById(R.id.tvPermissionHead, view) as TextView?
                ?: return@run

            dialog.setCancelable(true)
            dialog.setContentView(root)

            ivDlt.setImageResource(imageResource)
            val preferences: SharedPreferences = preferenceHelper.preferences
            val isDarkTheme = preferences.getBoolean("Day_Night", false)

            if (isDarkTheme) {
                root.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextColorCompat.getColor(activity, R.color.darkModeColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                ivCross.setColorFilter(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                tvPermissionHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                tvPermissionDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
            } else {
                ivCross.setColorFilter(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                root.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextColorCompat.getColor(activity, R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )

                tvPermissionHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                tvPermissionDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
            }


            // OK takes MediaUtils.blendColor in both themes.
            btnOk.setTextColor(MediaUtils.blendColor)
            if (heading.length > 0) {
                tvPermissionHead.text = heading
            }
            if (description.length > 0) {
                tvPermissionDesc.text = description
            }

            btnCancel.text ="0"
            // Cancel is hidden right after its text is set, so its listener below can only run if
            // something shows the button again.
            btnCancel.visibility = View.GONE
            if (btnColorText.length > 0) {
                btnOk.text = btnColorText
            }
            ivDlt.visibility = View.VISIBLE
            tvPermissionDesc.visibility = View.VISIBLE

            btnOk.setOnClickListener(ClickActionListener2(onItemClick, dialog, activity, 1))
            btnCancel.setOnClickListener(PermissionClickListener(activity, dialog, 0))
            ivCross.setOnClickListener(PermissionClickListener(activity, dialog, 1))

            // Shown by hand rather than through showDialogSafely: transparent window and 90%
            // width, but no animation, and nothing happens when the window is null.
            if (!activity.isFinishing && !activity.isDestroyed && !dialog.isShowing) {
                val window = dialog.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setLayout(
                        (activity.resources.displayMetrics.widthPixels * 0.9).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.show()
                }
            }
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Marks one quality row as selected. The tick drawable goes on that row's icon and its heading
     * and description turn newBlueColorScheme; every other heading and description turns black and
     * every other icon is cleared. "Premium", "High", "Medium" and "Medium AM" select their own
     * rows, "Default" selects the call row, and any other string, including "", selects the low
     * row.
     */
    fun updateQualityViews(
        binding: SoundQualitySheetBinding,
        activity: Activity,
        selectedSoundQuality: String,
        tickIcon: Drawable?,
        uncheckIcon: Drawable?
    ) {
        // A bitmap icon shares its paint with every view that shows it: only this copy is tinted.
        val uncheckIcon = uncheckIcon?.mutate()
        // Tint the unchecked icon white
        uncheckIcon?.setColorFilter(
            PorterDuffColorFilter(
                -0x1,
                PorterDuff.Mode.SRC_ATOP
            )
        )

        // LightingColorFilter(mul, add) multiplies each RGB channel by mul and then adds add. With
        // add full on every channel, each channel saturates at 255, so visible pixels turn white
        // while alpha keeps the icon's shape.
        uncheckIcon?.colorFilter = LightingColorFilter(-0x1, -0x1)
        // Update tick icon based on selected sound quality
        when (selectedSoundQuality) {
            "Premium" -> {
                // Each branch sets all twelve text colours and all six icons, so running it again
                // after a selection change leaves no blue text or tick from the previous choice.
                binding.ivSelectPremiumQlty.setImageDrawable(tickIcon)
                binding.tvPremiumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )
                binding.tvPremiumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )
                binding.tvHighQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvMediumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvHighQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )


                binding.ivSelectHighQlty.setImageDrawable(null)
                binding.ivSelectMediumQlty.setImageDrawable(null)
                binding.ivSelectAmQlty.setImageDrawable(null)
                binding.ivSelectCallQlty.setImageDrawable(null)
                binding.ivSelectLowQlty.setImageDrawable(null)
            }

            "High" -> {
                // The High branch differs from Premium only in which row gets the tick and the
                // blue texts.
                binding.ivSelectHighQlty.setImageDrawable(tickIcon)
                binding.tvHighQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )

                binding.tvPremiumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvMediumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvHighQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )
                binding.tvPremiumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )


                binding.ivSelectPremiumQlty.setImageDrawable(null)
                binding.ivSelectMediumQlty.setImageDrawable(null)
                binding.ivSelectAmQlty.setImageDrawable(null)
                binding.ivSelectCallQlty.setImageDrawable(null)
                binding.ivSelectLowQlty.setImageDrawable(null)
            }

            "Medium" -> {
                binding.ivSelectMediumQlty.setImageDrawable(tickIcon)
                binding.tvMediumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )

                binding.tvPremiumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvHighQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvHighQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvAmQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )
                binding.tvPremiumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )


                binding.ivSelectPremiumQlty.setImageDrawable(null)
                binding.ivSelectHighQlty.setImageDrawable(null)
                binding.ivSelectAmQlty.setImageDrawable(null)
                binding.ivSelectCallQlty.setImageDrawable(null)
                binding.ivSelectLowQlty.setImageDrawable(null)
            }

            "Medium AM" -> {
                // In this branch the AM row's icon and texts are the ones marked; the other five
                // icons are cleared.
                binding.ivSelectPremiumQlty.setImageDrawable(null)
                binding.ivSelectHighQlty.setImageDrawable(null)
                binding.tvPremiumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvHighQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvHighQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )


                binding.ivSelectMediumQlty.setImageDrawable(null)
                binding.ivSelectCallQlty.setImageDrawable(null)
                binding.ivSelectLowQlty.setImageDrawable(null)
                binding.ivSelectAmQlty.setImageDrawable(tickIcon)
                binding.tvAmQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )

                binding.tvMediumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )
                binding.tvPremiumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
            }

            "Default" -> {
                // "Default" maps to the call-quality row, not to a row of its own.
                binding.ivSelectPremiumQlty.setImageDrawable(null)
                binding.ivSelectHighQlty.setImageDrawable(null)
                binding.ivSelectAmQlty.setImageDrawable(null)
                binding.ivSelectMediumQlty.setImageDrawable(null)
                binding.ivSelectLowQlty.setImageDrawable(null)
                binding.ivSelectCallQlty.setImageDrawable(tickIcon)
                binding.tvCallQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )

                binding.tvLowQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvHighQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvHighQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvAmQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvCallQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )
                binding.tvPremiumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvPremiumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
            }

            else -> {
                // Fallback for every unlisted string, so an unknown or empty stored value shows
                // the low row as chosen.
                binding.ivSelectPremiumQlty.setImageDrawable(null)
                binding.ivSelectHighQlty.setImageDrawable(null)
                binding.ivSelectAmQlty.setImageDrawable(null)
                binding.ivSelectMediumQlty.setImageDrawable(null)
                binding.ivSelectCallQlty.setImageDrawable(null)
                binding.ivSelectLowQlty.setImageDrawable(tickIcon)
                binding.tvLowQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )

                binding.tvCallQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvHighQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvHighQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )

                binding.tvAmQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvAmQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvMediumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvLowQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.newBlueColorScheme
                    )
                )
                binding.tvCallQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvPremiumQltyDesc.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
                binding.tvPremiumQltyHead.setTextColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.blackColor
                    )
                )
            }
        }
    }




    /**
     * Builds the voice-to-text sheet for one recording. It checks five views, binds four of them
     * and sets the content, then hands the sheet, binding, recording, a fresh FlagRef and the
     * callback to VoiceToTextSheetJob on the IO dispatcher. Showing the sheet and filling
     * rvOptions are left to that job.
     */
    fun showVoiceToTextSheet(

        activity: FragmentActivity,
        recordingItem: RecordingItem,
        preferenceHelper: PreferenceHelper,
        onItemClick: (Any, Any) -> Unit
    ) {

        val dialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED


        val view = activity.layoutInflater.inflate(R.layout.voice_to_text_bottom_sheet, null, false)
        // The root cast happens before any lookup, so a layout with another root type throws
        // instead of being reported.
        val root = view as ConstraintLayout
        var missingId = R.id.ivRec
        run {
            ViewLookup.findChildViewById(R.id.ivRec, view) as ImageView? ?: return@run
            missingId = R.id.rvOptions
            val rvOptions = ViewLookup.findChildViewById(R.id.rvOptions, view) as RecyclerView? ?: return@run
            missingId = R.id.tvDateList
            val tvDateList = ViewLookup.findChildViewById(R.id.tvDateList, view) as TextView? ?: return@run
            missingId = R.id.tvRename
            val tvRename = ViewLookup.findChildViewById(R.id.tvRename, view) as TextView? ?: return@run
            missingId = R.id.viewOptionsTop
            ViewLookup.findChildViewById<View>(R.id.viewOptionsTop, view) ?: return@run

            val binding = AdRowBinding(root, rvOptions, tvDateList, tvRename)

            dialog.setContentView(root)

            val done = FlagRef(0)
            val mainDispatcher = UiDispatchers.Main
            CoroutineLauncher.launch(
                CoroutineScope(Dispatchers.IO),
                null,
                null,
                VoiceToTextSheetJob(
                    activity,
                    binding,
                    recordingItem,
                    dialog,
                    done,
                    preferenceHelper,
                    onItemClick,
                    null,
                    2
                ),
                3
            )
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Shows the rate-us dialog. Its width is set to 95% of the screen here; showDialogSafely is
     * then called with setCancelable false, which applies only the transparent background and so
     * keeps the 95% instead of resetting it to 90%. onItemClick is attached through the dismiss
     * listener, so it follows every way the dialog closes, not only the buttons.
     */
    fun showRateUsDialog(
        activity: FragmentActivity,
        preferenceHelper: PreferenceHelper,
        onItemClick: (Any) -> Unit
    ) {

        val builder = Dialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.rate_us_dialog_layout, null, false)
        var missingId = R.id.btnRateUs
        run {
            val btnRateUs = ViewLookup.findChildViewById(R.id.btnRateUs, view) as Button? ?: return@run
            missingId = R.id.ivRateDismiss
            val ivRateDismiss = ViewLookup.findChildViewById(R.id.ivRateDismiss, view) as ImageView? ?: return@run
            missingId = R.id.ivRateUs
            val ivRateUs = ViewLookup.findChildViewById(R.id.ivRateUs, view) as ImageView? ?: return@run
            val root = view as ConstraintLayout
            missingId = R.id.rating_bar
            val ratingBar = ViewLookup.findChildViewById(R.id.rating_bar, view) as RatingBar? ?: return@run
            missingId = R.id.tvRateUsDesc
            val tvRateUsDesc = ViewLookup.findChildViewById(R.id.tvRateUsDesc, view) as TextView? ?: return@run
            missingId = R.id.tvRateUsHead
            val tvRateUsHead = ViewLookup.findChildViewById(R.id.tvRateUsHead, view) as TextView? ?: return@run

            val binding = RateUsDialogLayoutBinding(
                root, btnRateUs, ivRateDismiss, ivRateUs, root, ratingBar, tvRateUsDesc, tvRateUsHead
            )
            builder.setCancelable(true)
            builder.setContentView(root)

            // Apply theme colors
            val preferences = preferenceHelper.preferences
            val isDarkTheme = preferences.getBoolean("Day_Night", false)
            // The icon follows the theme, using a dark variant when "Day_Night" is true.
            val rateIcon = if (isDarkTheme) R.drawable.rate_us_dark else R.drawable.rate_us
            ivRateUs.setImageResource(rateIcon)

            val color_id = FileUtils.getColorSchemeResId(preferences.getInt("Colors", 0))
            btnRateUs.backgroundTintList =
                ContextColorCompat.getColorStateList(activity, color_id)
            val items = MediaUtils.items
            root.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextColorCompat.getColor(
                        activity,
                        if (isDarkTheme) R.color.darkModeLightColor else R.color.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            )

            tvRateUsHead.setTextColor(
                ContextColorCompat.getColor(
                    activity,
                    if (isDarkTheme) R.color.white else R.color.blackColor
                )
            )
            tvRateUsDesc.setTextColor(
                ContextColorCompat.getColor(
                    activity,
                    if (isDarkTheme) R.color.white else R.color.blackColor
                )
            )

            // Handle the dismiss button
            ivRateDismiss.setOnClickListener(DismissClickListener(activity, builder, 2))

            // Handle dialog dismiss event
            builder.setOnDismissListener(
                DismissListener(
                    onItemClick,
                    0
                )
            )

            // Handle the Rate Us button
            btnRateUs.setOnClickListener(
                SettingsClickListener2(
                    binding,
                    activity,
                    preferenceHelper,
                    builder,
                    2
                )
            )

            // Set dialog window properties
            builder.window?.setLayout(
                (activity.resources.displayMetrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showDialogSafely(activity, builder, false, true, true)
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Shows the pro-features dialog with two choices. ProClickListener with trailing 0 goes on the
     * unlock-free row and with trailing 1 on the purchase row, each with analyticsHolder, the
     * dialog and onItemClick. The SRC_IN filters replace every visible pixel with the filter
     * colour, and the drawable's alpha keeps the shape.
     */
    fun showProLFeaturesDialog(
        activity: Activity,
        title: String,
        details: String,
        analyticsHolder: AnalyticsHolder, onItemClick: (Any) -> Unit
    ) {
        val dialog = Dialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_pro_features, null, false)
        var missingId = R.id.animGift
        run {
            ViewLookup.findChildViewById(R.id.animGift, view) as LottieAnimationView? ?: return@run
            val root = view as ConstraintLayout
            missingId = R.id.clPurchase
            val clPurchase = ViewLookup.findChildViewById(R.id.clPurchase, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clUnlockFree
            val clUnlockFree = ViewLookup.findChildViewById(R.id.clUnlockFree, view) as ConstraintLayout?
                ?: return@run
            missingId = R.id.ivAd
            ViewLookup.findChildViewById(R.id.ivAd, view) as ImageView? ?: return@run
            missingId = R.id.ivCrownPurchase
            ViewLookup.findChildViewById(R.id.ivCrownPurchase, view) as ImageView? ?: return@run
            missingId = R.id.ivVideoAd
            ViewLookup.findChildViewById(R.id.ivVideoAd, view) as ImageView? ?: return@run
            missingId = R.id.tvFeatureDesc
            val tvFeatureDesc = ViewLookup.findChildViewById(R.id.tvFeatureDesc, view) as TextView? ?: return@run
            missingId = R.id.tvFeatureTitle
            val tvFeatureTitle = ViewLookup.findChildViewById(R.id.tvFeatureTitle, view) as TextView? ?: return@run
            missingId = R.id.tvPurchase
            val tvPurchase = ViewLookup.findChildViewById(R.id.tvPurchase, view) as TextView? ?: return@run
            missingId = R.id.tvUnlockFree
            val tvUnlockFree = ViewLookup.findChildViewById(R.id.tvUnlockFree, view) as TextView? ?: return@run

            dialog.setCancelable(true)
            dialog.setContentView(root)

            tvFeatureTitle.text = title
            tvFeatureDesc.text = details

            root.background.setColorFilter(
                PorterDuffColorFilter(
                    MediaUtils.pendingCount,
                    PorterDuff.Mode.SRC_IN
                )
            )
            tvUnlockFree.setTextColor(
                ContextColorCompat.getColor(
                    activity,
                    R.color.white
                )
            )
            clUnlockFree.background.setColorFilter(
                PorterDuffColorFilter(
                    MediaUtils.blendColor,
                    PorterDuff.Mode.SRC_IN
                )
            )
            tvPurchase.setTextColor(MediaUtils.blendColor)
            clPurchase.background.setColorFilter(
                PorterDuffColorFilter(
                    MediaUtils.blendColor,
                    PorterDuff.Mode.SRC_IN
                )
            )

            clUnlockFree.setOnClickListener(ProClickListener(analyticsHolder, activity, dialog, onItemClick, 0))
            clPurchase.setOnClickListener(ProClickListener(analyticsHolder, activity, dialog, onItemClick, 1))
            if (!activity.isFinishing && !activity.isDestroyed&&!dialog.isShowing) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(
                    (activity.resources.displayMetrics.widthPixels * 0.9).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.show()
            }
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Builds a non-cancelable progress dialog. For a live activity it posts DrawRunnable with
     * trailing 20 through runOnUiThread and passes true, the dialog and its binding to
     * onItemClick, so the caller holds both. For a finishing or destroyed activity nothing is
     * shown and onItemClick is not called.
     */
    fun showProgressDialog(
        activity: Activity,
        title: String,
        preferenceHelper: PreferenceHelper,
        isSampling: Boolean,
        onItemClick: FunctionThreeArgs
    ) {
        // LottieUtils is this file's import alias for AppCompat's AlertDialog.Builder.
        val onItemClicked = LottieUtils(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null, false)
        val layout = view as LinearLayout
        var missingId = R.id.pb
        run {
            val progressBar = ViewLookup.findChildViewById(R.id.pb, view) as ProgressBar? ?: return@run
            missingId = R.id.tv
            val txt = ViewLookup.findChildViewById(R.id.tv, view) as MaterialTextView? ?: return@run
            missingId = R.id.tvProgress
            val progressTextView = ViewLookup.findChildViewById(R.id.tvProgress, view) as TextView? ?: return@run

            val binding = ProgressDialogBinding(layout, layout, progressBar, txt, progressTextView)

            // create() builds the AlertDialog without showing it; setView then makes the inflated
            // layout its custom content.
            val progressDialog = onItemClicked.create()
            val controller = progressDialog
            controller.setView(layout)
            // setView(view) leaves the view spacing unspecified (viewSpacingSpecified = false)
            progressDialog.setCancelable(false)
            // Back presses and outside taps are both ignored, so only the caller's own dismiss
            // closes it.
            progressDialog.setCanceledOnTouchOutside(false)


            // Ten scheme colours. The stored "Colors" value indexes this list directly, so it must
            // lie in 0..9 or the get throws IndexOutOfBoundsException.
            val themeColorIds = arrayListOf(
                ColorOption(R.color.newBlueColorScheme),
                ColorOption(R.color.newOrangeColorScheme),
                ColorOption(R.color.newMutedLavendereColorScheme),
                ColorOption(R.color.newGreenColorScheme),
                ColorOption(R.color.newBrownColorScheme),
                ColorOption(R.color.newLilacColorScheme),
                ColorOption(R.color.newSavoyBlueColorScheme),
                ColorOption(R.color.newPeachPunchColorScheme),
                ColorOption(R.color.newTinderPinkColorScheme),
                ColorOption(R.color.newPurpleColorScheme)
            )

            // Retrieve user preferences
            val preferences = preferenceHelper.preferences
            val themeColorResId = themeColorIds[preferences.getInt("Colors", 0)]

            val themeColor = themeColorResId.colorRes
            val isDarkTheme = preferences.getBoolean("Day_Night", false)

            if (isDarkTheme) {
                layout.setBackgroundColor(
                    ContextColorCompat.getColor(
                        activity,
                        R.color.darkModeLightColor
                    )
                ) // Dark theme background
                txt.setTextColor(ContextColorCompat.getColor(activity, R.color.white)) // Dark theme text
            } else {
                layout.setBackgroundColor(ContextColorCompat.getColor(activity, R.color.white)) // Light theme background
                txt.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor)) // Light theme text
            }

            // Show progress percentage if in sampling mode
            if (isSampling) {
                val items = MediaUtils.items
                // The percentage text is revealed only in sampling mode; otherwise it keeps the
                // visibility the layout gives it.
                progressTextView.visibility = View.VISIBLE
            }

            // Set title text
            txt.text = title

            // Apply dynamic theme color
            val color = ContextColorCompat.getColor(activity, themeColor)

            // SRC_IN recolours the spinning drawable with the scheme colour while its alpha keeps
            // the shape.
            progressBar.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))


            if (!activity.isFinishing && !activity.isDestroyed && !progressDialog.isShowing) {


                // Activity.runOnUiThread runs the runnable at once when already on the main thread
                // and posts it otherwise, so whether it runs before or after onItemClick depends
                // on the calling thread.
                activity.runOnUiThread(DrawRunnable(progressDialog, 20))
                onItemClick.invoke(
                    true,
                    progressDialog,
                    binding
                )

            }
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Fails through ExecuteErrorCallback.fail only when the boolean named format is false;
     * condition serves as the template and context as its argument, combined by AppState.format.
     */
    fun checkArgument(condition: String, context: Long, format: Boolean) {
        if (!format) {
           ExecuteErrorCallback.fail(AppState.format(condition, context))
        }
    }


    /**
     * context is passed to ExecuteErrorCallback.fail as the message when condition is false.
     */
    fun requireCondition(condition: Boolean, context: String) {
        if (!condition) {
            ExecuteErrorCallback.fail(context)
        }
    }

    /**
     * The message is formatted with arg only on failure, so a passing check does no string work.
     */
    fun checkArgument(condition: Boolean, message: String, arg: Any?) {
        if (!condition) {
            ExecuteErrorCallback.fail(AppState.format(message, arg))
        }
    }

    /**
     * Zero passes; only strictly negative values fail.
     */
    fun checkNonNegative(value: Long, msg: String) {
        if (value < 0L) {
            ExecuteErrorCallback.fail(msg)
        }
    }

    /**
     * The message comes first here, unlike the other checks; a false condition goes to failState
     * rather than fail.
     */
    fun checkState(message: String, condition: Boolean) {
        if (!condition) {
            ExecuteErrorCallback.failState(message)
        }
    }


    /**
     * No message is built; a false expression goes straight to StateErrors.unexpected().
     */
    fun checkTrue(expression: Boolean) {
        if (!expression) StateErrors.unexpected()
    }

    /**
     * Adds in 64 bits, where two Ints cannot overflow, and then narrows; if narrowing changes the
     * value, the Int sum overflowed. Int.MAX_VALUE + 1 is 2147483648 as a Long but -2147483648 as
     * an Int, so it throws.
     */
    fun checkedAdd2(a: Int, b: Int): Int {
        val decremented = a.toLong() + b
        val result = decremented.toInt()
        if (result.toLong() == decremented) return result
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }

    /**
     * Shows the offline notice. The activity check comes before inflating, so a closing screen
     * costs nothing. Both the dismiss icon and Connect Now get DismissClickListener, with trailing
     * 0 and 1.
     */
    fun showInternetOffDialog(context: FragmentActivity) {
        if (context.isFinishing || context.isDestroyed) return

        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_internet_off, null, false)
        var missingId = R.id.btnConnectNow
        run {
            val btnConnectNow = ViewLookup.findChildViewById(R.id.btnConnectNow, view) as AppCompatButton?
                ?: return@run
            missingId = R.id.ivDismiss
            val ivDismiss = ViewLookup.findChildViewById(R.id.ivDismiss, view) as ImageView? ?: return@run
            missingId = R.id.tvMessage
            ViewLookup.findChildViewById(R.id.tvMessage, view) as TextView? ?: return@run
            missingId = R.id.tvTitle
            ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView? ?: return@run

            dialog.setContentView(view as ConstraintLayout)

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            ivDismiss.setOnClickListener(DismissClickListener(context, dialog, 0))

            btnConnectNow.setOnClickListener(DismissClickListener(context, dialog, 1))

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 94% of the screen width, wider than the 90% the other dialogs use: 1080 pixels give
            // 1015.
            val width = (context.resources.displayMetrics.widthPixels * 0.94).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Shown without an isShowing check, so every call shows its own new dialog.
            dialog.show()
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Reports whether app-level tracing is on. From API level 29, the androidx Trace call answers
     * directly. Below that, the platform's TRACE_TAG_APP field and isTagEnabled(long) are looked
     * up by reflection once and cached in the object's fields. Any lookup or call failure goes to
     * logReflectionError, and the answer falls back to false.
     */
    fun isTracingEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            return TracingSupport.isEnabled()
        }
        try {
            // The lookup runs again on every call until it has succeeded once, because the method
            // field stays null after a failure.
            if (isTagEnabledMethod == null) {
                val traceClass: Class<*> = Trace::class.java
                val traceTagField = traceClass.getField("TRACE_TAG_APP")
                // It is a static field, so getLong takes null as its receiver.
                traceTagApp = traceTagField.getLong(null)
                isTagEnabledMethod = traceClass.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            // A static method also takes null as receiver; the cached tag is its only argument,
            // and the boxed result is unboxed by the cast.
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            logReflectionError("isTagEnabled", e)
        }
        return false
    }


    /**
     * Registers ComponentImpl with type 1 and a ComponentFactory that is given the already built
     * component and 0.
     */
    fun createRegistration(svc: String, annotation: String): ComponentInfo {
        val component = ComponentImpl(svc, annotation)
        val builder = ComponentInfo.builder(ComponentImpl::class.java)
        builder.type = 1
        builder.factory = ComponentFactory(component, 0)
        return builder.build()
    }

    /**
     * Unlike createRegistration, this declares a required Context dependency and defers creation
     * to BoundFactory, which receives 14, svc and annotation.
     */
    fun registerComponent(svc: String, annotation: ComponentRegistration): ComponentInfo {
        val builder = ComponentInfo.builder(ComponentImpl::class.java)
        builder.type = 1
        builder.add(Dependency.required(Context::class.java))
        builder.factory = BoundFactory(14, svc, annotation)
        return builder.build()
    }

    fun wrapFailure(throwable: Throwable): Failure {
        return Failure(throwable)
    }

    /**
     * Pairs with wrapFailure: a Failure rethrows its stored exception, and any other value, null
     * included, passes.
     */
    fun throwOnFailure(value: Any?) {
        if (value is Failure) {
            throw value.exception
        }
    }

    /**
     * Each bit of mask replaces one argument with a fixed value before fuse is called: bit 1 swaps
     * context for EmptyCoroutineContext, bit 2 sets capacity to -3 and bit 4 sets SUSPEND. With
     * mask 6, the given context is kept while capacity becomes -3 and overflow SUSPEND; mask 0
     * passes all three unchanged.
     */
    fun fuseFlow(
        flow: FusibleSource,
        context: CoroutineContext?,
        capacity: Int,
        onBufferOverflow: OverflowPolicy?,
        mask: Int
    ): DataFlow {
        return flow.fuse(
            if (mask and 1 != 0) EmptyCoroutineContext else context,
            if (mask and 2 != 0) -3 else capacity,
            if (mask and 4 != 0) OverflowPolicy.SUSPEND else onBufferOverflow
        )
    }

    /**
     * Membership test for a 32-bit type code. The first check compares only the top three bytes,
     * so codes differing only in the low byte all match. One further code counts only when isDebug
     * is true, and any other code must equal an entry of knownBoxTypes.
     */
    fun isSupportedBoxType(type: Int, isDebug: Boolean): Boolean {
        if (type ushr 8 == 3368816) return true

        if (type == 1751476579 && isDebug) return true

        for (boxType in knownBoxTypes) {
            if (boxType == type) return true
        }

        return false
    }

    /**
     * Tries to build the activity-embedding extension. It needs a vendor API level of at least 1,
     * an available EmbeddingComponentProvider and a class loader for EmbeddingBackendHolder. Any
     * Throwable during this is logged at debug level and leaves null, and a null result is always
     * followed by a second debug line.
     */
    fun loadEmbeddingExtension(context: Context): EmbeddingExtension? {
        val apiLevel = WindowExtensionsLevel.vendorApiLevel()
        var extension: EmbeddingExtension? = null
        if (apiLevel >= 1) {
            try {
                if (EmbeddingComponentProvider.isAvailable()) {
                    val classLoader = EmbeddingBackendHolder::class.java.classLoader
                    if (classLoader != null) {
                        val component: ActivityEmbeddingComponent = EmbeddingComponentProvider.component()
                        val ruleAdapter = EmbeddingRuleAdapter(PredicateBridge(classLoader))
                        val predicateBridge = PredicateBridge(classLoader)
                        // Bridges for levels 8 and 6 are constructed from the component, and the
                        // extension below is built whether or not they were.
                        if (apiLevel >= 8) {
                            OverlayBridge(component, ruleAdapter)
                        }
                        if (apiLevel >= 6) {
                            WindowInfoBridge(component)
                        }
                        extension = EmbeddingExtension(component, ruleAdapter, predicateBridge, context)
                    }
                }
            } catch (e: Throwable) {
                Log.d("EmbeddingBackend", "Failed to load embedding extension: $e")
            }
        }
        if (extension == null) {
            Log.d("EmbeddingBackend", "No supported embedding extension found")
        }
        return extension
    }

    /**
     * Peeks through the start of a box-structured media input to decide whether it can be parsed,
     * without consuming it. Each box header gives a size and a type, and boxes are skipped, or for
     * one container type entered, until the search window is used up, the input ends or a fragment
     * type appears. It returns null when a supported brand was seen and the fragmentation matches
     * fragmented, and a failure object otherwise.
     */
    fun sniffFile(input: ExtractorSource, fragmented: Boolean, acceptHeif: Boolean): SniffFailure? {
        val inputLength = input.length
        // lengthSign is -1 for lengths below -1, 0 for an unknown length (-1) and 1 otherwise. A
        // known length of 1000 gives a 1000-byte window, while unknown or larger lengths give
        // 4096.
        val lengthSign = if (inputLength < -1L) -1 else if (inputLength == -1L) 0 else 1
        var bytesToSearch = (if (lengthSign != 0 && inputLength <= 4096L) inputLength else 4096L).toInt()
        val scratch = ByteScanner(64)
        var bytesSearched = 0
        var foundGoodFileType = false
        val isFragmented: Boolean
        while (true) {
            // Falling through to the end of the loop means the window is used up or no further
            // 8-byte header could be peeked; both count as not fragmented.
            if (bytesSearched < bytesToSearch) {
                // scratch is reused for every header; reset(8) readies it for the 4-byte size and
                // 4-byte type.
                scratch.reset(8)
                if (input.peekFully(scratch.data, 0, 8, true)) {
                    var atomSize = scratch.readUnsignedInt()
                    val atomType = scratch.readInt()
                    val headerSize: Int
                    // A size of 1 marks a 64-bit size in the next 8 bytes, making the header 16
                    // bytes long.
                    if (atomSize == 1L) {
                        // 64-bit extended size follows the header
                        input.peekInto(8, 8, scratch.data)
                        headerSize = 16
                        scratch.setLimit(16)
                        atomSize = scratch.readUnsignedLongToLong()
                    } else {
                        // A size of 0 means the box runs to the end of the input. peekPosition is
                        // already past the 8-byte header, so adding 8 counts it back in: length
                        // 5000 at peek position 108 gives 4900. With an unknown length, the size
                        // stays 0 and fails the next check.
                        if (atomSize == 0L) {
                            val endPosition = input.length
                            if (endPosition != -1L) {
                                atomSize = endPosition - input.peekPosition() + 8L
                            }
                        }
                        headerSize = 8
                    }
                    val headerLength = headerSize.toLong()
                    // A size smaller than its own header cannot be valid, and ends the sniff with
                    // failure code 15.
                    if (atomSize < headerLength) {
                        return SniffSizeFailure(15)
                    }
                    bytesSearched += headerSize
                    // For the container type only the header is consumed, so the next pass reads
                    // its first child. The window grows by the box's size, for example 4096 + 600,
                    // but never beyond a known input length.
                    if (atomType == 1836019574) {
                        // Search inside the container atom as well
                        bytesToSearch += atomSize.toInt()
                        if (lengthSign != 0 && bytesToSearch > inputLength) {
                            bytesToSearch = inputLength.toInt()
                        }
                        continue
                    }
                    // The two types excluded here signal fragmented media, and end the loop with
                    // isFragmented true.
                    if (atomType != 1836019558 && atomType != 1836475768) {
                        if (atomType == 1835295092) {
                            foundGoodFileType = true
                        }
                        // A box reaching past the window stops the scan as not fragmented instead
                        // of reading beyond it. With 4000 bytes searched after the header and a
                        // 200-byte box, 4000 + 192 >= 4096 stops.
                        if (bytesSearched + atomSize - headerLength >= bytesToSearch) {
                            isFragmented = false
                            break
                        }
                        val atomDataSize = (atomSize - headerLength).toInt()
                        bytesSearched += atomDataSize
                        // For the brand-list type, the body must hold at least 8 bytes: one major
                        // code and 4 skipped bytes. Everything after those is read as 4-byte
                        // codes, so a 24-byte body yields 4 of them.
                        if (atomType == 1718909296) {
                            if (atomDataSize < 8) {
                                return SniffSizeFailure(15)
                            }
                            // The body is peeked from offset 0 of the current peek position, which
                            // is already past the header.
                            scratch.reset(atomDataSize)
                            input.peekInto(0, atomDataSize, scratch.data)
                            if (isSupportedBoxType(scratch.readInt(), acceptHeif)) {
                                foundGoodFileType = true
                            }
                            scratch.skipBytes(4)
                            val brandCount = scratch.bytesLeft() / 4
                            // The list is scanned only when the major code did not match, and
                            // scanning stops at the first supported code.
                            val brands: IntArray?
                            if (!foundGoodFileType && brandCount > 0) {
                                brands = IntArray(brandCount)
                                for (index in 0 until brandCount) {
                                    brands[index] = scratch.readInt()
                                    if (isSupportedBoxType(brands[index], acceptHeif)) {
                                        foundGoodFileType = true
                                        break
                                    }
                                }
                            } else {
                                brands = null
                            }
                            // Without a supported code in either the major slot or the list, the
                            // sniff ends with failure code 23.
                            if (!foundGoodFileType) {
                                val failure = SniffBrandFailure(23)
                                if (brands != null) {
                                    if (brands.isEmpty()) {
                                        return failure
                                    }
                                    brands.copyOf(brands.size)
                                }
                                return failure
                            }
                        } else if (atomDataSize != 0) {
                            // Other boxes are skipped by moving the peek position over their body.
                            input.advancePeekPosition(atomDataSize)
                        }
                        continue
                    }
                    isFragmented = true
                    break
                }
            }
            isFragmented = false
            break
        }
        // A window without any supported brand yields noBrand, checked before fragmentation.
        if (!foundGoodFileType) {
            return SniffFailures.noBrand
        }
        // When the expected and found fragmentation differ, the failure returned names what was
        // found.
        if (fragmented != isFragmented) {
            if (isFragmented) {
                return FragmentationFailures.fragmented
            }
            return FragmentationFailures.notFragmented
        }
        return null
    }

    /**
     * Locates the end-of-central-directory record at the tail of a file, allowing a trailing
     * comment of up to maxCommentSize bytes. The tail is read into a little-endian buffer and
     * scanned from the latest possible record position backward. The result is the record as a
     * buffer slice together with its absolute file offset, or null when nothing matches.
     */
    @Throws(IOException::class)
    fun findEndOfCentralDirectory(
        file: RandomAccessFile,
        maxCommentSize: Int
    ): android.util.Pair<ByteBuffer, Long>? {
        // The comment length is a 16-bit field, so only 0..65535 is accepted; out-of-range values
        // go to ExecuteErrorCallback.fail and yield null.
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            ExecuteErrorCallback.fail(CoroutineUtils.formatFailure("maxCommentSize: ", maxCommentSize))
            return null
        }

        val fileSize = file.length()
        // Fewer than 22 bytes cannot hold the record's fixed part, so there is nothing to scan.
        if (fileSize < 22L) return null // EOCD_FIXED_SIZE

        // Read the tail of the file into a buffer
        val bufferSize = kotlin.math.min(maxCommentSize.toLong(), fileSize - 22L).toInt() + 22
        // The buffer holds the 22-byte record plus the longest comment that can fit. A 1000-byte
        // file with maxCommentSize 100 reads its last 122 bytes, and a 100-byte file with 65535
        // reads all 100.
        val buffer = ByteBuffer.allocate(bufferSize)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        // File position of buffer index 0: 1000 - 122 = 878 in that example.
        val bufferFileOffset = fileSize - buffer.capacity()
        file.seek(bufferFileOffset)
        // readFully throws EOFException rather than returning fewer bytes, so the buffer is either
        // completely filled or the call fails.
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity())
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            ExecuteErrorCallback.fail("ByteBuffer byte order must be little endian")
            return null
        }

        // Scan backwards for the EOCD signature whose comment length matches its position
        var offset = -1
        // The candidate start for a record with no comment is capacity - 22; each step back
        // assumes one more comment byte.
        val capacity = buffer.capacity()
        if (capacity >= 22) {
            val eocdStartPos = capacity - 22
            val maxComment = kotlin.math.min(eocdStartPos, 65535)
            for (commentSize in 0 until maxComment) {
                val eocdStart = eocdStartPos - commentSize
                // A match needs both the signature at the candidate position and a comment-length
                // field, at offset 20, equal to the assumed comment size; this rejects signature
                // bytes that only happen to appear inside a comment. The and 0xFFFF reads the
                // short as unsigned.
                if (buffer.getInt(eocdStart) == 101010256 &&
                    (buffer.getShort(eocdStart + 20).toInt() and 0xFFFF) == commentSize
                ) {
                    offset = eocdStart
                    break
                }
            }
        }

        return if (offset != -1) {
            buffer.position(offset)
            // slice() starts at the current position but comes back big-endian, so the order has
            // to be set again.
            val sliced = buffer.slice()
            sliced.order(ByteOrder.LITTLE_ENDIAN)
            // The buffer index is turned back into a file position: 878 + 100 = 978 when the
            // record sits at buffer index 100.
            android.util.Pair.create(sliced, bufferFileOffset + offset)
        } else {
            null
        }
    }

    /**
     * Builds a WebResourceResponse from response. The Content-Type entry of response.c, matched
     * case-insensitively, gives the MIME type and charset. response.a, response.b, response.c and
     * the bytes of response.d are passed on as status, reason, headers and body.
     */
    fun toWebResourceResponse(response: dramerex.wv0): WebResourceResponse {
        // When several keys match, only the first one found in iteration order is used.
        val contentTypeEntry = response.c.entries.firstOrNull {
            (it.key as String).equals("Content-Type", ignoreCase = true)
        }
        val contentType = if (contentTypeEntry != null) contentTypeEntry.value as String? else null
        // Defaults apply when the header is absent or lacks a part: text/html and UTF-8.
        var mimeType = "text/html"
        val encoding: String
        if (contentType != null) {
            val parts = contentType.split(";")
            val firstPart = parts.firstOrNull()
            val trimmedType = firstPart?.trim()?.toString()
            // The first part counts as a MIME type only if it contains "/": "text/plain;
            // charset=utf-8" gives text/plain, while a bare "utf-8" keeps text/html.
            if (trimmedType != null && trimmedType.contains("/")) {
                mimeType = trimmedType
            }
            // Only the parts after the first are searched for charset=, ignoring case and
            // surrounding spaces.
            val charsetPart = parts.drop(1).firstOrNull {
                it.trim().toString().startsWith("charset=", ignoreCase = true)
            }
            if (charsetPart != null) {
                val charset = charsetPart.substringAfter("=", charsetPart).trim().toString()
                val upper = charset.uppercase(Locale.ROOT)
                // The charset is upper-cased with Locale.ROOT, so "utf-8" becomes "UTF-8" whatever
                // the device language; an empty value after = falls back to UTF-8.
                encoding = if (upper.length == 0) "UTF-8" else upper
            } else {
                encoding = "UTF-8"
            }
        } else {
            encoding = "UTF-8"
        }
        val statusCode = response.a
        val reason = response.b
        // WebResourceResponse rejects an empty reason phrase, so null or "" becomes "OK"; the
        // status code must still lie in 100..599.
        val reasonPhrase = if (reason == null || reason.length == 0) "OK" else reason
        val headers = response.c
        val body = response.d
        // Without a body the stream is null.
        val stream = if (body != null) ByteArrayInputStream(body.a) else null
        return WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, headers, stream)
    }

    /**
     * Copies key and timestamp into a new CacheKey.
     */
    fun copyState(record: ConstraintsTracker): CacheKey {
        return CacheKey(record.key, record.timestamp)
    }

    /**
     * Shows the set-as-ringtone sheet. The IntHolder starts at 1, and the same holder goes to the
     * radio group listener and the Select listener, so a change stored by one is what the other
     * reads. The sheet is shown by hand with a transparent window, 90% width and no animation.
     */
    fun showRingtoneDialog(activity: Activity, preferenceHelper: PreferenceHelper, dbmHelper: RecordingItem) {
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar)
        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_set_as_ringtone, null, false)
        val layout = view as ConstraintLayout
        var missingId = com.appsflyer.R.id.cancel_button
        run {
            val cancelButton = ViewLookup.findChildViewById(com.appsflyer.R.id.cancel_button, view) as TextView?
                ?: return@run
            missingId = R.id.llBottom
            ViewLookup.findChildViewById(R.id.llBottom, view) as LinearLayout? ?: return@run
            missingId = R.id.rbAlarm
            val rbAlarm = ViewLookup.findChildViewById(R.id.rbAlarm, view) as RadioButton? ?: return@run
            missingId = R.id.rbNotification
            val rbNotification = ViewLookup.findChildViewById(R.id.rbNotification, view) as RadioButton?
                ?: return@run
            missingId = R.id.rbRing
            val rbRing = ViewLookup.findChildViewById(R.id.rbRing, view) as RadioButton? ?: return@run
            missingId = R.id.rgSetAs
            val rgSetAs = ViewLookup.findChildViewById(R.id.rgSetAs, view) as RadioGroup? ?: return@run
            missingId = R.id.select_button
            val selectButton = ViewLookup.findChildViewById(R.id.select_button, view) as TextView? ?: return@run
            missingId = R.id.tvSetRingtoneHead
            val tvSetRingtoneHead = ViewLookup.findChildViewById(R.id.tvSetRingtoneHead, view) as TextView?
                ?: return@run
            missingId = R.id.viewSetRingtoneTop
            ViewLookup.findChildViewById<View>(R.id.viewSetRingtoneTop, view) ?: return@run

            val binding = SetRingtoneBinding(
                layout, cancelButton, rbAlarm, rbNotification, rbRing, rgSetAs, selectButton, tvSetRingtoneHead
            )
            bottomSheetDialog.setContentView(layout)

            // Starting at 1 matches rbRing, which is checked below before the group listener
            // exists.
            val check: IntHolder = IntHolder(0).apply { value = 1 }

            val preferences: SharedPreferences = preferenceHelper.preferences

            val color_id = FileUtils.getColorSchemeResId(preferences.getInt("Colors", 0))

            selectButton.backgroundTintList = ContextColorCompat.getColorStateList(activity, color_id)
            cancelButton.background.setColorFilter(
                PorterDuffColorFilter(
                    ContextColorCompat.getColor(activity, R.color.color_grey_negative),
                    PorterDuff.Mode.SRC_ATOP
                )
            )

            // Apply theme colors
            val themeColor = MediaUtils.items
            selectButton.setTextColor(FileUtils.getThemeColor(preferences.getInt("Colors", 0),activity))
            tvSetRingtoneHead.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor))

            rbRing.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor))

            rbAlarm.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor))

            rbNotification.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor))

            // All three radio buttons get the same scheme tint; each call reads the "Colors" index
            // again.
            FileUtils.tintRadioButton(FileUtils.getColorSchemeResId(preferences.getInt("Colors", 0)), activity, rbRing)
            FileUtils.tintRadioButton(FileUtils.getColorSchemeResId(preferences.getInt("Colors", 0)), activity, rbAlarm)
            FileUtils.tintRadioButton(
                FileUtils.getColorSchemeResId(preferences.getInt("Colors", 0)),
                activity, rbNotification
            )

            // The check is set before the group listener is attached, so this initial selection
            // does not reach RadioGroupListener.
            rbRing.isChecked = true
            rbRing.setTextColor(ContextColorCompat.getColor(activity, R.color.newBlueColorScheme))
            rbAlarm.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor))
            rbNotification.setTextColor(ContextColorCompat.getColor(activity, R.color.blackColor))
            // This replaces the scheme text colour set on selectButton above, so Select ends with
            // white text on its tinted background.
            selectButton.setTextColor(Color.WHITE)

            // Handle radio button selection
            rgSetAs.setOnCheckedChangeListener( RadioGroupListener(
                check,
                binding,
                activity,
                3
            ))

            // Dialog button actions
            cancelButton.setOnClickListener(DialogDismissListener(bottomSheetDialog, activity))
            selectButton.setOnClickListener(DialogActionListener(activity, preferenceHelper, dbmHelper, check, bottomSheetDialog, 7))

            // Show dialog safely
            if (!activity.isFinishing && !activity.isDestroyed&&!bottomSheetDialog.isShowing) {
                val window = bottomSheetDialog.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Calculate width dynamically (90% of screen width)
                    val screenWidth = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                    bottomSheetDialog.show()
                }
            }
            return
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * True when ruleName equals signature, or when ruleName is signature wrapped in one balanced
     * outer pair of parentheses with optional spaces inside. "( foo )" matches "foo", "((x))"
     * matches "(x)", and "(a)(b)" and "(a" match nothing.
     */
    fun matchesSignature(ruleName: String, signature: String?): Boolean {
        if (ruleName == signature) return true
        if (ruleName.isEmpty()) return false

        var celebrity = 0
        var pointer = 0
        for (char in ruleName) {
            // pointer counts the characters seen so far, including the current one, so the first
            // character must be '('.
            if (pointer++ == 0 && char != '(') return false

            // A ')' that brings the depth back to 0 is allowed only as the last character: in
            // "(a)(b)" it comes at position 3 of 5 and fails.
            if (char == '(') celebrity++
            else if (char == ')' && --celebrity == 0 && pointer != ruleName.length) return false
        }

        if (celebrity != 0) return false

        // A null signature never matches here, since a String never equals null.
        return ruleName.substring(1, ruleName.length - 1).trim() == signature
    }

    /**
     * A number below 10 puts a '0' into result and the number into sb, so when both are the same
     * builder, 7 becomes "07". Negative numbers are also below 10 and get the '0'.
     */
    fun appendPadded(result: StringBuilder, sb: StringBuilder, number: Int) {
        if (number < 10) {
            result.append('0')
        }
        sb.append(number)
    }

    /**
     * Base-2 logarithm of a positive Int, with the rounding mode fixed to UNNECESSARY. A power of
     * two returns its exponent (8 gives 3, 1 gives 0), while any other positive value, such as 6,
     * throws ArithmeticException. Zero and negatives go to ExecuteErrorCallback.fail, and 0 is
     * returned if that call returns.
     */
    fun log2Ceil(value: Int): Int {
        val mode = RoundingMode.UNNECESSARY
        if (value > 0) {
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // value and (value - 1) clears the lowest set bit, so the result is 0 only for
                    // a power of two.
                    if (value and (value - 1) != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                }
                RoundingMode.DOWN, RoundingMode.FLOOR -> {
                }
                RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(value - 1)
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros = Integer.numberOfLeadingZeros(value)
                    return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - value) ushr 31)
                }
            }
            // 31 minus the leading zeros is the index of the highest set bit: 8 has 28 leading
            // zeros, giving 3.
            return 31 - Integer.numberOfLeadingZeros(value)
        }
        ExecuteErrorCallback.fail(CoroutineErrors.warn(value, "x (", ") must be > 0"))
        return 0
    }

    fun checkArgument(b: Boolean): Unit {
        if (!b) ErrorReporter.reportIllegalState()
    }

    /**
     * Half-open range: with interval 0 and i 5, a lastClickTime of 5.0 is false and 0.0 is true.
     */
    fun inRange(lastClickTime: Double, interval: Int, i: Int): Boolean {

        return lastClickTime >= interval && lastClickTime < i
    }

    /**
     * Closes resource after a block has ended, normally or with cause, and ignores a null
     * resource. With a cause, closing goes through EditTextUtils.closeResource, and any Throwable
     * from it is added to cause as suppressed, so the first failure stays the reported one.
     * Without a cause, AutoCloseable resources close directly, executors are shut down and
     * awaited, and a few platform types are recycled or released; anything else goes to
     * StateErrors.unexpected().
     */
    fun closeSafely(resource: SqlCursor?, cause: Throwable?) {
        if (resource == null) {
            return
        }
        if (cause != null) {
            try {
                EditTextUtils.closeResource(resource)
            } catch (t2: Throwable) {
                cause.addSuppressed(t2)
            }
            return
        }
        if (resource is AutoCloseable) {
            // Without a cause, any exception from close() propagates to the caller.
            resource.close()
            return
        }

        val target: Any = resource
        if (target is ExecutorService) {
            // The shared common pool is never shut down.
            if (target == ForkJoinPool.commonPool()) return

            if (target.isTerminated) return

            // shutdown() lets queued tasks finish, and the loop then waits in one-day slices until
            // all have ended.
            target.shutdown()
            var interrupted = false
            var terminated = false
            while (!terminated) {
                try {
                    terminated = target.awaitTermination(1, TimeUnit.DAYS)
                } catch (ignored: InterruptedException) {
                    // The first interrupt escalates to shutdownNow() to interrupt running tasks;
                    // waiting continues, and later interrupts change nothing.
                    if (!interrupted) {
                        target.shutdownNow()
                        interrupted = true
                    }
                }
            }
            if (interrupted) {
                // The swallowed interrupt is restored on the current thread, so code after the
                // close can still see it.
                Thread.currentThread().interrupt()
            }
            return
        }
        // These types have their own recycle or release calls; where the platform class is
        // AutoCloseable, the earlier branch has already closed it.
        when (target) {
            is TypedArray -> {
                target.recycle()
                return
            }
            is MediaMetadataRetriever -> {
                target.release()
                return
            }
            is MediaDrm -> {
                target.release()
                return
            }
        }

        StateErrors.unexpected()

    }

    /**
     * Tests the char at index with charPredicate: a match yields null, otherwise a ParseError
     * naming what was expected and the char found. index must lie inside iso, or the lookup throws
     * StringIndexOutOfBoundsException.
     */
    fun parseExpect(
        iso: String,
        arg: String,
        index: Int,
        charPredicate: (Char) -> Boolean
    ): ParseError? {
        val char = iso[index]
        if (charPredicate.invoke(char)) {
            return null
        }
        return parseError(iso, "Expected $arg, but got '$char' at position $index")
    }

    /**
     * The message quotes the input, but clips it to 64 chars plus "..." through truncateText, so a
     * long input cannot make the message arbitrarily long.
     */
    fun parseError(s: String, message: String): ParseError {

        return ParseError(
            StringBuilders.of(message, " when parsing an Instant from \"")
                .append(AppUtils.truncateText(64, s))
                .append('"')
                .toString(),
            s
        )
    }


    /**
     * Reads two chars as a two-digit number: "a1234" at idx 1 gives 1*10 + 2 = 12. Both chars must
     * be digits for a result in 0..99, since any char maps to its code minus '0'.
     */
    fun parseTwoDigits(idx: Int, str: String): Int {

        val d1 = str.get(idx)
        val d2 = str.get(idx + 1)
        return (d1 - '0') * 10 + (d2 - '0')
    }

    /**
     * Non-empty input is joined as "\na,\nb\n" for ["a", "b"]; trimIndent drops the blank first
     * and last lines and any common indent, giving "a,\nb", and "}," is then appended. An empty
     * collection gives " }".
     */
    fun formatCollection(vc: Collection<*>): String {
        if (!vc.isEmpty()) {
            return vc.joinToString(",\n", "\n", "\n").trimIndent() + "},"
        }
        return " }"
    }

    /**
     * Keeps at most the first 127 chars: a 200-char message comes back as 127, and shorter ones
     * unchanged.
     */
    fun truncateTo127(message: String): String {


        return if (message.length <= 127) {
            message
        } else {
            message.substring(0, 127)
        }
    }


    /**
     * Dismisses only a showing dialog of a live activity and drops exceptions from dismiss().
     * dismissDialogSafely and dismissSheetSafely below apply the same check to their own parameter
     * types.
     */
    fun dismissDialogIfShowing(activity: Activity, dialog: Dialog) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {

        }

    }

    fun dismissDialogSafely(dialog: BottomSheetDialog, activity: Activity) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {

                dialog.dismiss()
            }
        } catch (e: Exception) {

        }

    }
    /**
     * Builds the index error text. A negative index is reported first, whatever size is; a
     * negative size goes to ExecuteErrorCallback.fail and returns null; otherwise the text says
     * index exceeded size. Index -1 with size -5 reports the negative index.
     */
    fun formatIndexMessage(index: Int, size: Int, desc: String): String? {
        return when {
            index < 0 -> AppState.format("%s (%s) must not be negative", desc, index)
            size < 0 -> {
                ExecuteErrorCallback.fail(StringBuilderUtils.buildMessage(size, "negative size: "))
                null
            }
            else -> AppState.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }
    fun dismissSheetSafely(activity: Activity, dialog: Dialog) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {

        }

    }
    /**
     * Runs task once with a fresh TaskBuilder whose errorHandler is a ThrowingErrorHandler and
     * whose result points back at the returned TaskResult. A non-null value from run replaces the
     * builder's type. An Exception from run is stored with setError instead of thrown, so the
     * caller always gets the result object.
     */
    fun execute(task: Task<*>): TaskResult {
        val optionsBuilder = TaskBuilder()
        optionsBuilder.errorHandler = ThrowingErrorHandler()
        val result = TaskResult(optionsBuilder)
        optionsBuilder.result = result
        optionsBuilder.type = task::class.java

        return try {
            val newTask = task.run(optionsBuilder)
            if (newTask != null) {
                optionsBuilder.type = newTask
                result
            } else {
                result
            }
        } catch (e: Exception) {
            result.setError(e)
            result
        }
    }

    fun checkNotNullWithMessage(reference: Any?, errorMessage: String) {
        if (reference == null) {

            ErrorReporter.report(errorMessage)
        }

    }

    /**
     * Valid element indexes are 0..count-1, so index 3 with count 3 fails. A negative index is
     * reported first. A negative count goes to ExecuteErrorCallback.fail and returns without
     * throwing here. Otherwise the message says index must be less than size, and
     * IndexOutOfBoundsException is thrown.
     */
    fun checkElementIndex(index: Int, count: Int) {
        if (index < 0 || index >= count) {
            val errorMessage: String? = if (index < 0) {

                AppState.format("%s (%s) must not be negative", "index", index)
            } else if (count < 0) {
                val size = count

                ExecuteErrorCallback.fail(
                    StringBuilderUtils.buildMessage(
                        size,
                        "negative size: "
                    )
                )
                return
            } else {
                // index >= count
                AppState.format("%s (%s) must be less than size (%s)", "index", index, count)
            }

            throw IndexOutOfBoundsException(errorMessage)
        }
    }

    fun checkFutureNotNull(future: ListenableFuture<*>?, errorMessage: String, `object`: Any?) {
        if (future == null) {

            ErrorReporter.report(AppState.format(errorMessage, `object`))
        }

    }

    fun getColorCompat(context: FragmentActivity, colorRes: Int): Int {


        return ContextColorCompat.getColor(context, colorRes)
    }
    /**
     * Position indexes may equal size, unlike element indexes: with size 3, index 3 passes here
     * but fails checkElementIndex.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index >= 0 && index <= size) {
            return
        }
        IndexErrors.fail(AppUtils.formatIndexMessage(index, size, "index"))

    }
    /**
     * Valid when 0 <= start <= end <= size. The message names start first if start itself lies
     * outside 0..size, then end if it lies outside 0..size, and only otherwise the order: (2, 1,
     * 5) reports end less than start, and (6, 7, 5) reports start.
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        AppState.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        AppUtils.formatIndexMessage(end, size, "end index")
                    }
                } else {
                    AppUtils.formatIndexMessage(start, size, "start index")
                }
            )
        }
    }

    /** Playback speed of the players (0.5, 1, 1.25, 1.5 or 2), kept while the app runs. */
    @JvmStatic
    var playbackSpeed: Float = 1f

    /** The app's preferences file, the one PreferenceStore reads ("VOICE_RECORDER_PREF"). */
    @JvmStatic
    fun getPreferences(context: Context): android.content.SharedPreferences =
        context.getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)

    /** A short toast with message. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** The colour int of colorRes. */
    @JvmStatic
    fun resolveColor(colorRes: Int, context: Context): Int = ContextColorCompat.getColor(context, colorRes)
    /** Builds the voice changer's effect presets into MediaUtils.items (none first). */
    @JvmStatic
    fun loadItems(activity: Activity) {
        com.galtanex.recordaudio.voicechanger.MyEffectItemManager().createList(activity)
    }

    /** Dismisses the dialog when there is one and it still shows. */
    fun dismissDialog(activity: Activity, dialog: Dialog?) {
        if (dialog != null) {
            dismissDialogIfShowing(activity, dialog)
        }
    }

    /**
     * The confirm sheet of the delete dialog with its own heading, message and Yes text; the id of
     * the tapped button (R.id.btnYes or R.id.btnNo) goes to onItemClick. Nothing shows once the
     * screen's lifecycle is destroyed.
     */
    fun showConfirmDialog(
        activity: Activity,
        lifecycle: androidx.lifecycle.Lifecycle,
        heading: String,
        description: String,
        yesText: String,
        preferenceHelper: PreferenceHelper,
        onItemClick: (Any) -> Unit
    ) {
        // A destroyed lifecycle returns before anything is inflated, so no view or window is
        // created.
        if (lifecycle.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) return
        // The first callback argument is cast to Boolean, and anything else there throws
        // ClassCastException.
        showDeleteConfirmDialog(activity, preferenceHelper, heading, description) { confirmed, _ ->
            onItemClick(if (confirmed as Boolean) R.id.btnYes else R.id.btnNo)
        }
    }

    /** Logs an error with its cause under the tag (warn level, as the media renderers report). */
    @JvmStatic
    fun logError(tag: String, message: String, e: Throwable?) {
        // Logs at warn level with the throwable's stack trace; e may be null.
        Log.w(tag, message, e)
    }

    /**
     * The pro-features dialog under the name its callers use; analyticsHolder is the screen's
     * injected AnalyticsLogger and onItemClick hears the user's choice.
     */
    fun showProFeaturesDialog(activity: Activity, title: String, details: String, analyticsHolder: Any?, onItemClick: (Any?) -> Any?) {
        // The cast throws when analyticsHolder is null or not an AnalyticsLogger, and
        // onItemClick's return value is dropped.
        showProLFeaturesDialog(activity, title, details, analyticsHolder as AnalyticsHolder) { onItemClick(it) }
    }

    /** Keeps a broadcast inside this app: only the app's own receivers get it. */
    @JvmStatic
    fun restrictIntentToPackage(context: android.content.Context, intent: android.content.Intent) {
        // With the package set, the intent can reach only components of this app's package.
        intent.setPackage(context.packageName)
    }

    /** Opens the link in the browser; without a browser nothing happens. */
    fun openLink(context: Context, url: String) {
        try {
            // Exceptions, such as ActivityNotFoundException when no app handles the link, are
            // dropped.
            context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        } catch (e: Exception) {
        }
    }

    /**
     * dismissSheetSafely for callers holding the host as a Context (a fragment's requireContext())
     * and a sheet that may be null: a null sheet or a context that is no activity does nothing.
     */
    fun dismissSheetSafely(context: Context, dialog: Dialog?) {
        // When findActivity returns null, the call ends without touching the dialog.
        val activity = ActivityComponentManager.findActivity(context) ?: return
        if (dialog != null) dismissSheetSafely(activity, dialog)
    }

    /**
     * The menu of a voice-to-text row: the recording's voice-to-text sheet (showVoiceToTextSheet)
     * with the app's settings store; onDone runs once the sheet reports an action.
     */
    fun showItemMenu(context: Context, item: RecordingItem, activity: FragmentActivity, onDone: () -> Unit) {
        // The preference store comes from the app component's provider, not from the caller.
        val preferences = (ComponentLookup.getAppComponent(context.applicationContext) as AppComponent).preferenceStoreProvider.get()
        showVoiceToTextSheet(activity, item, preferences) { _, _ -> onDone() }
    }

    /** Shows a bottom sheet the way showDialogSafely shows any dialog (same flags). */
    fun showBottomSheet(
        activity: Activity,
        dialog: Dialog,
        setCancelable: Boolean,
        setCanceledOnTouchOutside: Boolean,
        isTransparent: Boolean
    ) = showDialogSafely(activity, dialog, setCancelable, setCanceledOnTouchOutside, isTransparent)
    /**
     * The trim screen's accent (icons and separator, MultiTaskContinuation case 12): the chosen
     * scheme's colour the lists use, MediaUtils.themeColor.
     */
    @JvmStatic
    val primaryColor: Int
        get() = MediaUtils.themeColor

    /**
     * The trim screen's row backgrounds: primaryColor at a fifth of its opacity, so dark text on
     * it stays readable.
     */
    @JvmStatic
    val secondaryColor: Int
        get() = androidx.core.graphics.ColorUtils.setAlphaComponent(MediaUtils.themeColor, 0x33)

    /**
     * The move-to-private-folder sheet of a recordings-list row (ItemActionHandler):
     * showMovePlaylistDialog with the list's storage paths and billing holder, or the app's own
     * when the list holds none; onItemClick hears the sheet's answer.
     */
    fun showPrivateFolderDialog(activity: Activity, playType: String, pathsProvider: Any?, billingHolder: Any?, preferenceHelper: PreferenceHelper, onItemClick: (Any?, Any?) -> Any?) {
        // as? falls back to the app component's instance when the argument is null or of another
        // type, so a caller may pass either.
        val component = ComponentLookup.getAppComponent(activity.applicationContext) as AppComponent
        showMovePlaylistDialog(
            activity,
            playType,
            pathsProvider as? InternalStoragePathsProvider ?: component.internalStoragePathsProvider.get(),
            billingHolder as? BillingHolder ?: component.inputControllerProvider.get(),
            preferenceHelper
        ) { p1, p2 -> onItemClick(p1, p2) }
    }

    /** MediaUtils.logToFile, audioStore and showToastOnMain under the names the row option handlers use. */
    fun logToFile(s: String) = MediaUtils.logToFile(s)

    val audioStore: RecordingItem?
        get() = MediaUtils.audioStore

    fun showToastOnMain(context: Context, message: String) = MediaUtils.showToastOnMain(context, message)
    /** The decompiled suspend blocks' first step: rethrows the failure a resumed Result holds. */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun rethrowFailure(result: Any?) {
        // Any other value, including a plain result, passes without effect.
        if (result is Result.Failure) throw result.exception
    }

    /**
     * The delete question of a bookmark row (BookmarkMenuAction): showConfirmDialog's sheet with the
     * given texts; onPositiveClick hears the tapped button's id (R.id.btnYes or R.id.btnNo).
     */
    fun showInfoDialog(
        activity: androidx.fragment.app.FragmentActivity,
        title: String,
        message: String,
        positiveBtnText: String,
        preferences: PreferenceHelper,
        onPositiveClick: (Int) -> Unit
    ) = showConfirmDialog(activity, activity.lifecycle, title, message, positiveBtnText, preferences) { onPositiveClick(it as Int) }
}
