/*
 * Runs the app's main screen: a ViewPager2 with tabs, a header, a search bar and a multi-selection
 * bar, whose visibility is switched through the view binding. onCreate builds the binding, starts
 * ad loading, attaches the tabs, wires every click and text listener, and then schedules a delayed
 * action built from the first of four action extras found on the launch intent. Pager fragments
 * are caught in nullable fields as they attach, and the search and selection methods reach pages 1
 * and 2 through them by the pager's current item. A back press unwinds in a fixed order: search
 * bar, then selection mode, then a return to page 0, and finally an exit dialog whose close path
 * tears down the native ad.
 */
package com.galtanex.recordaudio.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import unnamed.AppOpenAdManager as AppOpenManager
import unnamed.AppConfig
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.galtanex.recordaudio.databinding.ActivityMainBinding
import com.galtanex.recordaudio.databinding.ExitDialogBinding
import unnamed.NotificationActionRunnable as v0_2
import unnamed.MyRecordingsFragment as PlaylistsFragment
import unnamed.RecorderFragment
import unnamed.FilesFragment as RecordingsFragment
import kotlin.jvm.internal.Ref.ObjectRef
import com.galtanex.recordaudio.BaseActivity
import unnamed.ExitDialogClickListener
import unnamed.LiveDataObserver
import unnamed.MainBindingClickListener
import unnamed.MainClickListener
import unnamed.PasscodeFocusWatcher
import unnamed.TabConfigStrategy
import unnamed.MainPagerAdapter as TutorialPagerAdapter
import unnamed.MainPageChangeCallback
import unnamed.HomeResultCallback
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.MediaUtils as AppConstants
import unnamed.InternalStoragePathsProvider as AudioSession
import unnamed.ObserverCallback

/**
 * Main activity; pages 1 and 2 of its pager are read as the recordings and playlists pages by the
 * search and selection code, and page 0 is where back presses lead before the exit dialog.
 */
class MainActivityC : BaseActivity(0) {
    lateinit var binding: ActivityMainBinding
    /**
     * Set only by the attach listener in onCreate; stays null until that page's fragment attaches,
     * so every use goes through a safe call or a null check.
     */
    var recordingsFragment: RecordingsFragment? = null
    var playlistsFragment: PlaylistsFragment? = null
    var recorderFragment: RecorderFragment? = null
    var appOpenManager: AppOpenManager? = null
    /**
     * Must be assigned in onCreate, because onPostCreate reads it to set the root path and a
     * lateinit read before assignment throws.
     */
    lateinit var internalStoragePathsProvider: AudioSession
    var pendingFlag = DEFAULT_FLAG
    var activityResultLauncher: androidx.activity.result.ActivityResultLauncher<Intent>? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * The listener is registered before super.onCreate because the fragments restored on
     * recreation are attached during that call and would be missed otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The pager's pages fill the fields the home reaches them by, restored pages as well.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is RecorderFragment -> recorderFragment = fragment
                is RecordingsFragment -> recordingsFragment = fragment
                is PlaylistsFragment -> playlistsFragment = fragment
            }
        }
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        // Fetched from the app component before setContentView; onPostCreate depends on it being
        // set by then.
        internalStoragePathsProvider = (unnamed.ComponentLookup.getAppComponent(this) as unnamed.AppComponent).internalStoragePathsProvider.get()
        setContentView(binding.root)
        AppConstants.logEvent(this, "MainScreen_Launched")
        AppConstants.applyStatusBarColor(currentActivity())

        // Must run before applyThemeColors further down, which uses darkColorRes for day-mode text
        // colors.
        darkColorRes = R.color.blackColor
        adController().showAdOnResume = false
        // Exceptions from the ad setup are swallowed, so the screen still opens without ads; the
        // log event is sent only if both init calls return normally.
        try {
            (AppClass.appContext as AppClass).initAdsSdk()

            (AppClass.appContext as AppClass).initializeOpenAd()
            AppConstants.logEvent(this, "Main_initializeOpenAd")
        } catch (ignored: Exception) {
        }
        nativeAdLoader().load(currentActivity(), AppConfig.nativeAdEnabled, AppConfig.nativeAdId, true)

        val contract = StartActivityForResult()
        activityResultLauncher = registerResultLauncher(HomeResultCallback(2, this), contract)

        // View Pager
        val bind: ActivityMainBinding = binding
        // A LiveData observer tied to the activity's lifecycle: it receives updates only while the
        // activity is at least started and is removed when the activity is destroyed.
        AppConstants.uiRefreshEvent.observe(
            currentActivity(),
            LiveDataObserver(
                0,
                ObserverCallback(this, 2)
            )
        )
        // The adapter must be set on the pager before the mediator below is attached.
        val pagerAdapter = TutorialPagerAdapter(this, currentActivity())
        bind.viewPager.adapter = pagerAdapter

        // Attaches the tabs to the pager
        val mediator = TabLayoutMediator(
            bind.tabMain, bind.viewPager, TabConfigStrategy(0)
        )
        // attach() throws when the mediator is already attached ("TabLayoutMediator is already
        // attached") or the pager has no adapter yet ("TabLayoutMediator attached before ViewPager2
        // has an adapter"); it registers the page and tab listeners (each once) and the adapter
        // observer, fills the tabs and scrolls the strip to the current page.
        mediator.attach()

        // Registered after the mediator, so this callback and the mediator's own listener both get
        // each page change.
        val tabChangeListener = MainPageChangeCallback(this, bind)
        bind.viewPager.registerOnPageChangeCallback(tabChangeListener)

        // text change listener
        val listener: TextWatcher = PasscodeFocusWatcher(1, this, bind)
        bind.etSearch.addTextChangedListener(listener)


        val searchListener = MainBindingClickListener(this, bind, 3)
        bind.ivDayNight.setOnClickListener(searchListener)

        val searchCancel = MainClickListener(this, 0)
        bind.ivSearchCancel.setOnClickListener(searchCancel)

        val sortingDomain = MainClickListener(this, 1)
        bind.btnSorting.setOnClickListener(sortingDomain)

        val recorderListener = MainBindingClickListener(this, bind, 4)
        bind.ivRecorder.setOnClickListener(recorderListener)

        val recordingsListener = MainClickListener(this, 2)
        bind.ivRecordings.setOnClickListener(recordingsListener)

        val filesListener = MainClickListener(this, 3)
        bind.btnFiles.setOnClickListener(filesListener)

        val playlistsListener = MainClickListener(this, 4)
        bind.ivPlaylists.setOnClickListener(playlistsListener)

        val deleteItem = MainBindingClickListener(this, bind, 5)
        bind.ivOnSelection.setOnClickListener(deleteItem)
        val shareItem = MainBindingClickListener(this, bind, 6)
        bind.ivShare.setOnClickListener(shareItem)

        // Every listener built as MainBindingClickListener(this, bind, n) or
        // MainClickListener(this, n) shares one class per kind, and the number alone picks the
        // behaviour for that view.
        bind.ivSelectAll.setOnClickListener(MainBindingClickListener(this, bind, 0))

        // Colors are applied once here from the saved preference; onRestart re-applies only the
        // tab colors.
        applyThemeColors(bind)

        bind.ivPlaylistViewStyle.setOnClickListener(MainBindingClickListener(this, bind, 1))
        bind.ivSorting.setOnClickListener(MainBindingClickListener(this, bind, 2))


        // Action passed in through the launch intent
        if (intent != null) {
            // A mutable box, so the delayed runnable reads whatever element holds when it runs
            // rather than a copy taken now.
            val actionBundle = ObjectRef<String>()
            actionBundle.element = ""
            // The checks are exclusive and ordered: if the intent carries several of these extras,
            // DISCARD wins over SAVE, SAVE over RESUME and RESUME over PAUSE. A present extra
            // whose value is not a string makes getStringExtra return null, and Kotlin's nullable
            // toString then turns it into the text "null".
            if (intent.hasExtra("com.galtanex.recordaudio_DISCARD")) {
                actionBundle.element = intent.getStringExtra("com.galtanex.recordaudio_DISCARD")
                    .toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_SAVE")) {
                actionBundle.element = intent.getStringExtra("com.galtanex.recordaudio_SAVE")
                    .toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_RESUME")) {
                actionBundle.element = intent.getStringExtra("com.galtanex.recordaudio_RESUME")
                    .toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_PAUSE")) {
                actionBundle.element = intent.getStringExtra("com.galtanex.recordaudio_PAUSE")
                    .toString()
            }

            // With none of the four extras the event name is just the prefix, since element keeps
            // its starting value.
            AppConstants.logEvent(currentActivity(), "MainActivity_actionExtra_" + actionBundle.element)

            // Runs on every launch that has an intent, with or without a matched extra, posted
            // 2000 ms later with the box, the number 8 and this activity.
            mainHandler()
                .postDelayed(
                    v0_2(
                        actionBundle, 8,
                        this
                    ), 2000
                )
        }
    }

    /**
     * Runs when the activity comes back from being stopped; onCreate does not run again, so status
     * bar, native ads and tab colors are refreshed here.
     */
    override fun onRestart() {
        super.onRestart()
        AppConstants.applyStatusBarColor(currentActivity())
        loadNativeAds()

        // Uses AppConstants.isDarkMode directly, unlike applyThemeColors, which reads the
        // "Day_Night" preference.
        binding.tabMain.setSelectedTabIndicatorColor(
            if (AppConstants.isDarkMode) resolveColor(lightColorRes) else AppConstants.themeColor
        )

        binding.tabMain.setTabTextColors(
            if (AppConstants.isDarkMode) resolveColor(R.color.tabsDarkInactiveColor) else resolveColor(R.color.tabsDayInactiveColor),
            if (AppConstants.isDarkMode) resolveColor(lightColorRes) else AppConstants.themeColor
        )

        // With the recordings page attached, the search and selection states are reset and the
        // list reloads directly; without it, true is posted to recordingsReloadEvent instead. Any
        // exception in either path is swallowed.
        try {
            if (recordingsFragment != null) {
                hideSearchBar()
                setSelectionMode(false)
                recordingsFragment?.reloadRecordings()
            } else {
                AppConstants.recordingsReloadEvent.postValue(true)
            }
        } catch (e: Exception) {
        }
    }

    public override fun onResume() {
        super.onResume()
        // The keep-screen-on flag is set only when both the preference and
        // AppConstants.keepScreenOn are true; otherwise it is cleared, so a flag from an earlier
        // resume is dropped as soon as either turns false.
        if (sharedPrefs().isKeepScreenOnEnabled() && AppConstants.keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    public override fun onPause() {
        super.onPause()
        // Only cleared here; nothing in this class sets isScreenActive back to true.
        if (recorderFragment != null) recorderFragment!!.isScreenActive = false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has finished, so the provider assigned there is available.
        internalStoragePathsProvider.setRootPath("/${AppConstants.appFolderName}/${AppConstants.recordingsFolderName}")
    }

    override fun handleBackPress() {
        AppConstants.logEvent(currentActivity(), "Main_Back_clk")

        // Priority of a back press: an open search bar is handled first, then selection mode, then
        // a page other than 0 jumps to page 0, and only on page 0 does the exit dialog open. For
        // example, on page 2 the first press goes to page 0 and the second shows the dialog.
        if (binding.llSearch.isVisible) {
            handleSearchBackOrClear()
        } else if (binding.llMulSelection.isVisible) {
            setSelectionMode(false)
        } else {
            if (binding.viewPager.currentItem == 0) {
                val thm = lightColorRes
                try {
                    resetUiState()
                    AppConstants.logEvent(currentActivity(), "Main_ExitDialog_load")
                    val exitDialogBinding = ExitDialogBinding.inflate(
                        LayoutInflater.from(this)
                    )

                    // Dark mode colors the title, message and description with lightColorRes on a
                    // darkModeLightColor background; day mode uses the shaped drawable and
                    // darkColorRes text and leaves the title as it is.
                    if (AppConstants.isDarkMode) {
                        exitDialogBinding.layoutHeader.tvTitle.setTextColor(resolveColor(thm))
                        exitDialogBinding.clContainer.setBackgroundColor(
                            resolveColor(R.color.darkModeLightColor)
                        )

                        exitDialogBinding.tvMessage.setTextColor(resolveColor(thm))
                        exitDialogBinding.tvDescription.setTextColor(resolveColor(thm))
                    } else {
                        exitDialogBinding.clContainer.setBackgroundResource(R.drawable.exit_bg_shape)
                        exitDialogBinding.tvMessage.setTextColor(resolveColor(darkColorRes))
                        exitDialogBinding.tvDescription.setTextColor(resolveColor(darkColorRes))
                    }

                    // The ad frame is shown and filled only when ads are allowed; otherwise GONE
                    // removes its space from the dialog.
                    if (adEligibility().canShowAds()) {
                        exitDialogBinding.adFrame.visibility = View.VISIBLE
                        showNativeAd(AppConfig.nativeAdEnabled, exitDialogBinding.adFrame, 0)
                    } else {
                        exitDialogBinding.adFrame.visibility = View.GONE
                    }

                    val exitDialog = Dialog(currentActivity())
                    // Showing a dialog on a finishing or destroyed activity fails because the
                    // window token is gone, so the content is set and the dialog shown only while
                    // the activity is alive.
                    if (!currentActivity().isFinishing && !currentActivity().isDestroyed) {
                        exitDialog.setContentView(exitDialogBinding.root)
                        // Neither the back key nor a tap outside closes the dialog, so only the
                        // two buttons below end it.
                        exitDialog.setCancelable(false)
                        exitDialog.setCanceledOnTouchOutside(false)
                        if (exitDialog.window != null) {
                            exitDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                        exitDialog.show()
                    }

                    AppConstants.logEvent(currentActivity(), "Main_ExitDialog_open")
                    exitDialogBinding.btnCancel.setTextColor(
                        ContextCompat.getColor(
                            currentActivity(),
                            R.color.grey_shade
                        )
                    )

                    // The cancel and exit listeners share one class and differ only in the last
                    // argument, 0 or 1.
                    exitDialogBinding.btnCancel.setOnClickListener((ExitDialogClickListener(
                        this,
                        exitDialog,
                        exitDialogBinding,
                        0
                    )))
                    exitDialogBinding.btnExit.background.setTint(AppConstants.themeColor)
                    exitDialogBinding.btnExit.setOnClickListener(ExitDialogClickListener(
                        this,
                        exitDialog,
                        exitDialogBinding,
                        1
                    ))
                } catch (e: Exception) {
                    // Any failure while building the dialog is reported to Crashlytics with its
                    // message instead of crashing the back press.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                        .recordException(Exception("showExitDialog exc \n " + e.message))
                }
            } else binding.viewPager.currentItem = 0
        }
    }

    /**
     * Closes the exit dialog and releases its ad; bind is the ad container, and finishApp chooses
     * between finishing the activity and staying.
     */
    fun closeExitDialog(
        exitDialog: Dialog,
        bind: LinearLayout,
        finishApp: Boolean
    ) {
        dismissProgress()
        resetUiState()
        // Views are removed from the container before the native ad is destroyed, and the field is
        // set to null so the destroyed ad is never shown again.
        bind.removeAllViews()
        val ad = nativeAd
        if (ad != null) {
            destroyNativeAd(ad)
            nativeAd = null
        }

        // Dismissed only if it is still showing and the activity is alive, so closing twice or
        // closing after teardown does nothing.
        if (!currentActivity().isFinishing && !currentActivity().isDestroyed && exitDialog.isShowing) exitDialog.dismiss()
        if (finishApp) this.finish()
        else {
            // When the activity stays open, a new native ad load starts with the same arguments as
            // in onCreate.
            nativeAdLoader().load(currentActivity(), AppConfig.nativeAdEnabled, AppConfig.nativeAdId, true)
        }
    }

    /**
     * Leaves search mode unconditionally, unlike handleSearchBackOrClear, and restores the header,
     * tabs and swipe. The block runs only when the field's text is not null.
     */
    fun hideSearchBar() {
        val bind: ActivityMainBinding = binding
        bind.let { ebind ->
            ebind.etSearch.text?.let {
                // Text is cleared only when the field has characters, since setText("") fires the
                // text watcher even when the field is already empty.
                if (ebind.etSearch.length() > 0) ebind.etSearch.setText("")
                searchHelper().hideKeyboard(ebind.etSearch)
                AppConstants.setViewVisible(bind.llSearch, false)
                AppConstants.setViewVisible(bind.clHead, true)
                AppConstants.setViewVisible(bind.tabMain, true)
                setPagerSwipeEnabled(true)

                // Only the visible page's search is cleared: page 1 clears recordings, page 2
                // clears playlists, and page 0 clears neither.
                if (binding.viewPager.currentItem == 1) recordingsFragment?.clearSearch()
                else if (binding.viewPager.currentItem == 2) playlistsFragment?.clearSearch()
            }
        }
    }

    /**
     * Handle the search bar back button or clear button press. If the search bar is empty, hide the
     * search bar. If it's not empty, clear the search bar.
     */
    fun handleSearchBackOrClear() {
        val bind: ActivityMainBinding = binding
        bind.let { ebind ->
            ebind.etSearch.text?.let {
                // Text made only of spaces counts as empty after trim. With "abc" typed, the first
                // back press only empties the field and keeps the bar open, and the second press
                // then hides it.
                if (it.toString().trim() == "") {
                    // Search bar is empty or just spaces
                    searchHelper().hideKeyboard(ebind.etSearch)
                    AppConstants.setViewVisible(bind.llSearch, false)
                    AppConstants.setViewVisible(bind.clHead, true)
                    AppConstants.setViewVisible(bind.tabMain, true)
                    setPagerSwipeEnabled(true)
                    if (binding.viewPager.currentItem == 1) recordingsFragment?.clearSearch()
                    else if (binding.viewPager.currentItem == 2) playlistsFragment?.clearSearch()
                } else {
                    // Search bar has some text
                    ebind.etSearch.setText("")
                }
            }
        }
    }

    /**
     * Turning off user input stops only finger swipes; setting currentItem in code, as
     * handleBackPress does, still changes the page.
     */
    fun setPagerSwipeEnabled(enabled: Boolean) {
        binding.viewPager.isUserInputEnabled = enabled
    }

    fun setCheckBoxSelected() {
        val bind: ActivityMainBinding = binding

        bind.ivSelectAll.let {
            it.setImageResource(R.drawable.outline_check_box)
            if (AppConstants.isDarkMode) {
                // The int overload of setColorFilter tints with SRC_ATOP, so both checkbox methods
                // tint the same way, and in dark mode both use white.
                it.setColorFilter(resolveColor(R.color.white))
            } else  // day_night == false
            {
                it.setColorFilter(AppConstants.themeColor)
            }
        }
    }

    fun setCheckBoxUnselected() {
        val bind: ActivityMainBinding = binding

        bind.ivSelectAll.let {
            it.setImageResource(R.drawable.outline_un_check_box)
            if (AppConstants.isDarkMode) {
                it.setColorFilter(
                    PorterDuffColorFilter(
                        resolveColor(R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            } else  // day_night == false
            {
                it.setColorFilter(
                    PorterDuffColorFilter(
                        resolveColor(R.color.blackColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
        }
    }

    /**
     * Only -1 is mapped to 0; any other value is shown as given. For example, 3 shows "3 "
     * followed by the recordings_selected string.
     */
    fun updateSelectedCount(selected: Int) {
        val bind: ActivityMainBinding = binding

        var count: Int = selected
        if (selected == -1) {
            count = 0
        }

        bind.tvSelectedCount.text =
            (count.toString() + " " + getString(R.string.recordings_selected))
    }

    fun setSelectionMode(select: Boolean) {
        val bind: ActivityMainBinding = binding

        // Entering selection hides the header, search bar, tabs and toolbar icons, shows the
        // multi-selection bar, and locks swiping so the page cannot change while items are
        // selected.
        if (select) {
            setPagerSwipeEnabled(false)
            AppConstants.setViewVisible(bind.clHead, false)
            AppConstants.setViewVisible(bind.llSearch, false)
            AppConstants.setViewVisible(bind.tabMain, false)
            AppConstants.setViewVisible(bind.ivOnSelection, false)
            AppConstants.setViewVisible(bind.ivSorting, false)
            AppConstants.setViewVisible(bind.ivPlaylistViewStyle, false)
            AppConstants.setViewVisible(bind.llMulSelection, true)
        } else {
            AppConstants.setViewVisible(bind.clHead, true)
            AppConstants.setViewVisible(bind.llSearch, false)
            AppConstants.setViewVisible(bind.tabMain, true)
            AppConstants.setViewVisible(bind.llMulSelection, false)
            // The toolbar icons return only on pages 1 and 2, and the attached page's adapter has
            // its selected count reset to 0 and its selection refreshed. On page 0 the icons stay
            // in whatever state they had.
            if (bind.viewPager.currentItem == 1) {
                AppConstants.setViewVisible(bind.ivOnSelection, true)
                AppConstants.setViewVisible(bind.ivSorting, true)
                AppConstants.setViewVisible(bind.ivPlaylistViewStyle, true)
                recordingsFragment?.let {
                    it.recordingsAdapter().setSelectedCount(0)
                    it.recordingsAdapter().refreshSelection()
                }
            } else if (bind.viewPager.currentItem == 2) {
                AppConstants.setViewVisible(bind.ivOnSelection, true)
                AppConstants.setViewVisible(bind.ivSorting, true)
                AppConstants.setViewVisible(bind.ivPlaylistViewStyle, true)
                playlistsFragment?.let {
                    it.playlistsAdapter()
                        .selectedCount = 0
                    it.playlistsAdapter().refreshSelection()
                }
            }
            // Swiping is re-enabled last, after the adapter selection has been reset.
            setPagerSwipeEnabled(true)
        }
    }

    fun applyThemeColors(ebind: ActivityMainBinding) {
        val mSharedPref = sharedPrefs()

        // The saved "Day_Night" flag decides the palette, and AppConstants.isDarkMode is used only
        // when the key has never been saved. True gives dark backgrounds with white icons, false
        // gives light backgrounds with black icons and theme-colored tabs.
        if (mSharedPref.preferences.getBoolean(
                "Day_Night",
                AppConstants.isDarkMode
            )
        ) {
            ebind.let { bind ->
                bind.mainLayout.setBackgroundColor(resolveColor(R.color.darkModeColor))
                bind.topLayout.setBackgroundColor(resolveColor(R.color.darkModeColor))
                bind.etSearch.setTextColor(resolveColor(lightColorRes))
                // The toggle shows the sun icon in dark mode and the moon icon in day mode, so it
                // always shows the mode a tap would switch to.
                bind.ivDayNight.setImageResource(R.drawable.ic_sun_b)
                bind.tvTitle.setTextColor(resolveColor(lightColorRes))
                bind.tvSelectedCount.setTextColor(resolveColor(lightColorRes))
                bind.tabMain.setSelectedTabIndicatorColor(resolveColor(lightColorRes))
                bind.tabMain.setBackgroundColor(resolveColor(R.color.darkModeColor))

                bind.tabMain.setTabTextColors(
                    resolveColor(R.color.tabsDarkInactiveColor),
                    resolveColor(lightColorRes)
                )

                bind.ivDayNight.setColorFilter(resolveColor(R.color.white))
                bind.ivPlaylists.setColorFilter(resolveColor(R.color.white))
                bind.ivRecorder.setColorFilter(resolveColor(R.color.white))
                bind.ivRecordings.setColorFilter(resolveColor(R.color.white))
                bind.ivSearchCancel.setColorFilter(resolveColor(R.color.white))
                bind.ivShare.setColorFilter(resolveColor(R.color.white))
                bind.ivSorting.setColorFilter(resolveColor(R.color.white))
                bind.ivSelectAll.setColorFilter(resolveColor(R.color.white))
                bind.ivOnSelection.setColorFilter(resolveColor(R.color.white))
                bind.ivPlaylistViewStyle.setColorFilter(resolveColor(R.color.white))
            }
        } else {
            ebind.let { bind ->

                bind.mainLayout.setBackgroundColor(resolveColor(lightColorRes))
                bind.topLayout.setBackgroundColor(resolveColor(lightColorRes))
                bind.tvTitle.setTextColor(resolveColor(darkColorRes))
                bind.tvSelectedCount.setTextColor(resolveColor(darkColorRes))
                bind.etSearch.setTextColor(resolveColor(darkColorRes))
                bind.tabMain.setSelectedTabIndicatorColor(AppConstants.themeColor)
                bind.tabMain.setBackgroundColor(resolveColor(lightColorRes))
                bind.tabMain.setTabTextColors(
                    resolveColor(R.color.tabsDayInactiveColor),
                    AppConstants.themeColor
                )
                bind.ivDayNight.setImageResource(R.drawable.ic_moon_b)

                bind.ivDayNight.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivPlaylists.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivSearchCancel.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivRecorder.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivRecordings.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivShare.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivSelectAll.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivOnSelection.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivSorting.setColorFilter(resolveColor(R.color.blackColor))
                bind.ivPlaylistViewStyle.setColorFilter(resolveColor(R.color.blackColor))
            }
        }
    }

    /**
     * Only swaps the drawable; the tint set by applyThemeColors stays on the view.
     */
    fun setPlaylistViewStyleIcon(drawableRes: Int) {
        binding.ivPlaylistViewStyle.setImageResource(drawableRes)
    }
}
