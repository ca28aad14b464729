/*
 * Runs the app's home screen: a side drawer of settings rows, and a main area with a pager behind
 * three tab labels, plus search and multi-select bars that take over the header. onCreate inflates
 * the binding, registers the result launchers, wires the listeners and styles the drawer and
 * content for the current light or dark mode. Two seconds later it forwards any action found in
 * the launching intent. selectTab, setMultiSelectMode and the search methods all set the
 * visibility of llSearch, llMulSelection, clHeadNewMain and clTabNewMain, and handleBackPress
 * reads those same visibilities to undo one state per press. When nothing is left to undo it shows
 * a full-screen exit dialog, which dismissExitDialog tears down before finishing or opening
 * another screen.
 */
package com.galtanex.recordaudio.activities

import unnamed.DrawerActions
import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import unnamed.PasscodeFocusWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.galtanex.recordaudio.databinding.ExitDialogBinding
import com.galtanex.recordaudio.AppClass
import com.galtanex.recordaudio.R
import unnamed.AppOpenAdManager as AppOpenManager
import unnamed.FavouritesViewModel as FavouriteViewModel
import unnamed.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import com.galtanex.recordaudio.databinding.MainBinding
import unnamed.NotificationActionRunnable as v0_2
import kotlin.jvm.internal.Ref
import com.galtanex.recordaudio.BaseActivity as BaseActivity2
import unnamed.BindingClickListener
import unnamed.CheckedChangeListener
import unnamed.ExitDialogClickListener
import unnamed.MainPagerAdapter
import unnamed.ObserverAdapter
import unnamed.ObserverCallback
import unnamed.PermissionResultCallback as ResultCallback
import unnamed.SearchClickListener
import unnamed.SimpleResultCallback
import unnamed.TabClickListener
import unnamed.ThemeClickListener
import unnamed.MediaUtils as AppConstants
import unnamed.PickAudioCallback
import unnamed.InternalStoragePathsProvider as AudioSession
import unnamed.PreferenceStore as SettingsPrefs

/**
 * The activity is built with argument 0 to its base class, which supplies themedContext, colorOf,
 * themeTextColor, colorTextPrimary and the handler, ad and router helpers used below.
 */
class NewDrawerMainActivity : BaseActivity2(0) {

    /**
     * Assigned first thing in onCreate; every other method here reads views through it, so none
     * may run before onCreate has inflated it.
     */
    lateinit var binding: MainBinding

    /**
     * Registered in onCreate with callback code 2; the activity result API requires registration
     * before the activity reaches STARTED, which onCreate satisfies.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var mediaPermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var pickAudioLauncher: ActivityResultLauncher<Array<String>>
    lateinit var internalStoragePathsProvider: AudioSession
    /**
     * The only launcher registered in a property initializer, so it already exists while the
     * activity is being constructed, before onCreate runs.
     */
    val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(RequestMultiplePermissions(), ResultCallback(this, 0))

    lateinit var appOpenManager: AppOpenManager
    lateinit var settingsPrefs: SettingsPrefs

    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val favouriteViewModel: FavouriteViewModel by viewModels()

    companion object {
        // Page shown when onCreate first calls selectTab.
        const val initialTabIndex = 0

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        // Fetched from the app component before any page can use it; onPostCreate writes a root
        // path into it, and reading this lateinit property before this line would throw.
        internalStoragePathsProvider = (unnamed.ComponentLookup.getAppComponent(this) as unnamed.AppComponent).internalStoragePathsProvider.get()
        setContentView(binding.root)

        AppConstants.logEvent(themedContext(), "main_scr_launch")
        AppConstants.applyTheme(themedContext())

        // Holds a colour resource id, not a colour value; it is passed through colorOf wherever
        // used. It must be set here, before applySettingsTheme and applyMainTheme run later in
        // onCreate.
        colorTextPrimary = R.color.blackColor
        // Resets the shared ad-showing flag each time this screen is created.
        adState().isAdShowing = false

        // Any failure here, including appContext not being an AppClass, is swallowed so the screen
        // still builds without ads.
        try {
            val appClass = AppClass.appContext as AppClass
            appClass.initializeAds()
            appClass.initializeOpenAd()

            AppConstants.logEvent(themedContext(), "NewMain_initializeOpenAd")
        } catch (ignored: Exception) {
        }

        // Both description resources are 0. syncState aligns the toggle's indicator with the
        // drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            themedContext(), binding.drawerLayout, 0, 0
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        permissionLauncher = registerForActivityResult(RequestMultiplePermissions(), ResultCallback(this, 2))
        mediaPermissionLauncher = registerForActivityResult(RequestMultiplePermissions(), ResultCallback(this, 1))
        // Unlike the other permission launchers, this callback gets no reference to the activity,
        // only the code 1.
        requestPermissionLauncher = registerForActivityResult(RequestMultiplePermissions(), SimpleResultCallback(1))

        // Swiping is disabled on the next line, so pages change only when code calls
        // setCurrentItem, which in this class happens only inside selectTab.
        binding.content.mainViewPager.setAdapter(MainPagerAdapter(this, themedContext()))
        binding.content.mainViewPager.setUserInputEnabled(false)

        // Runs before any listener is attached, so the first page's tab colours and header icons
        // are set without user input.
        selectTab(initialTabIndex)
        binding.content.tvFirstTab.setOnClickListener(TabClickListener(this, 0))
        binding.content.tvSecondTab.setOnClickListener(TabClickListener(this, 2))
        binding.content.tvThirdTab.setOnClickListener(TabClickListener(this, 3))
        // BindingClickListener is keyed by its last argument; this screen uses codes 0 through 11,
        // with 9 to 11 on the header and 0 to 8 on the private-folder icon and the drawer rows.
        binding.content.ivHomeMenu.setOnClickListener(BindingClickListener(this, binding, 9))

        binding.content.lottieAnimView.setOnClickListener(BindingClickListener(this, binding, 10))
        binding.content.ivHomeSettings.setOnClickListener(BindingClickListener(this, binding, 11))


        // SearchClickListener receives the content binding so it can open the search bar that
        // handleSearchBack and clearSearch later close.
        binding.content.ivHomeSearch.setOnClickListener(SearchClickListener(binding.content, 1, this))
        binding.content.ivHomeMore.setOnClickListener(TabClickListener(this, 4))

        // OpenDocument takes an array of MIME types and returns the picked document Uri, or null
        // if the user cancels; PickAudioCallback receives it with code 2.
        pickAudioLauncher = registerForActivityResult(
            OpenDocument(),
            PickAudioCallback(themedContext(), 2, this)
        )

        binding.content.ivHomeImport.setOnClickListener(TabClickListener(this, 5))

        // Watches every edit of the search field; handleSearchBack and clearSearch change the same
        // text, so their setText calls also pass through this watcher.
        binding.content.searchEditText.addTextChangedListener(PasscodeFocusWatcher(1, this, binding.content))

        // Subscribes to shared media events with themedContext as the owner, through an adapter
        // that forwards them to a callback on this activity.
        AppConstants.mediaEvents.observe(
            themedContext(),
            ObserverAdapter(1, ObserverCallback(this, 0))
        )

        binding.content.ivCloseMulSelection.setOnClickListener(TabClickListener(this, 6))
        binding.content.ivMulSelectionOptions.setOnClickListener(TabClickListener(this, 1))
        binding.content.ivHomePvtFolder.setOnClickListener(BindingClickListener(this, binding, 0))

        // Set before the change listener is attached below, so restoring the stored mode does not
        // fire CheckedChangeListener and trigger a theme switch at startup.
        binding.settings.mSwitchTheme.setChecked(AppConstants.isDarkMode)

        binding.settings.tvAppVersion.setText("2.2.6")
        binding.settings.drawerRow6.setOnClickListener(BindingClickListener(this, binding, 1))
        binding.settings.drawerRow5.setOnClickListener(BindingClickListener(this, binding, 2))
        // drawerRow3 is the only row given a ThemeClickListener, which also receives the settings
        // binding.
        binding.settings.drawerRow3.setOnClickListener(ThemeClickListener(this, binding, binding.settings, 0))
        binding.settings.drawerRow4.setOnClickListener(BindingClickListener(this, binding, 3))
        binding.settings.drawerRow1.setOnClickListener(BindingClickListener(this, binding, 4))
        binding.settings.drawerRow2.setOnClickListener(BindingClickListener(this, binding, 5))
        binding.settings.drawerRow9.setOnClickListener(BindingClickListener(this, binding, 6))
        binding.settings.drawerRow8.setOnClickListener(BindingClickListener(this, binding, 7))
        binding.settings.drawerRow7.setOnClickListener(BindingClickListener(this, binding, 8))
        // Attached last so only changes the user makes after setup reach the listener.
        binding.settings.mSwitchTheme.setOnCheckedChangeListener(CheckedChangeListener(this, 0, binding.settings))


        // Runs after the switch state is set, because applySettingsTheme tints the switch from
        // isChecked.
        applySettingsTheme()
        applyMainTheme()


        val intent = getIntent()
        if (intent != null) {
            // Wrapped in a Ref so the delayed runnable below can read the value chosen here.
            val action = Ref.ObjectRef<String>()
            action.element = ""
            // The four extras are checked in this order and only the first one present is used; if
            // both DISCARD and SAVE exist, SAVE is ignored. A present key with a null value
            // becomes the string "null", because toString on a null String? gives "null".
            if (intent.hasExtra("com.galtanex.recordaudio_DISCARD")) {
                action.element = intent.getStringExtra("com.galtanex.recordaudio_DISCARD").toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_SAVE")) {
                action.element = intent.getStringExtra("com.galtanex.recordaudio_SAVE").toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_RESUME")) {
                action.element = intent.getStringExtra("com.galtanex.recordaudio_RESUME").toString()
            } else if (intent.hasExtra("com.galtanex.recordaudio_PAUSE")) {
                action.element = intent.getStringExtra("com.galtanex.recordaudio_PAUSE").toString()
            }

            // The event name carries the chosen value, for example "MainActivity_actionExtra_null"
            // for the null case above. When no extra matched, the initial value is kept and the
            // runnable is still posted.
            AppConstants.logEvent(
                themedContext(),
                "MainActivity_actionExtra_" + action.element
            )

            // The notification action is handled after a delay
            mainHandler().postDelayed(v0_2(action, 9, this), 2000)
        }
    }

    /**
     * Each back press undoes exactly one state, checked top to bottom. For example, with search
     * open on tab 2, the first press clears any typed text, the next closes search, and the third
     * returns to tab 0.
     */
    override fun handleBackPress() {
        AppConstants.logEvent(themedContext(), "NewMain_Back_clk")

        AppConstants.logToFile("isFromMainBackClick")


        when {
            // 1️⃣ Drawer handling first
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                // The follow-up action runs 160 ms after the drawer starts closing, as scheduled
                // by closeDrawerThen.
                closeDrawerThen(binding, DrawerActions.afterClose)
            }

            // 2️⃣ Search visible
            binding.content.llSearch.visibility == View.VISIBLE -> {
                // Typed text is cleared on one press and the bar is closed on the next, so leaving
                // a non-empty search takes two presses.
                handleSearchBack()
            }

            // 3️⃣ Multi-select visible
            binding.content.llMulSelection.visibility == View.VISIBLE -> {
                // Also hides the search bar and brings back the header and tabs.
                setMultiSelectMode(false)
            }

            // 4️⃣ Not on first tab → move to tab 0
            binding.content.mainViewPager.currentItem != 0 -> {
                selectTab(0)
            }

            // 5️⃣ Final fallback → exit dialog
            else -> {

                val contextForTheme = themedContext()
                // A colour resource id from the base class; colorOf resolves it below.
                val color = themeTextColor

                try {
                    // Clears focus before the dialog takes over the window.
                    clearFocus()
                    AppConstants.logEvent(contextForTheme, "Main_ExitDialog_load")


                    val dialogBinding: ExitDialogBinding =
                        ExitDialogBinding.inflate(LayoutInflater.from(this))



                    // In dark mode the dialog uses themeTextColor for all three texts on a flat
                    // dark background. In light mode it uses a drawable background and
                    // colorTextPrimary, and titleBinding's text keeps its layout colour.
                    if (AppConstants.isDarkMode) {
                        dialogBinding.titleBinding.text.setTextColor(colorOf(color))
                        dialogBinding.dialogBg.setBackgroundColor(colorOf(R.color.darkModeLightColor))
                        dialogBinding.tvTitle.setTextColor(colorOf(color))
                        dialogBinding.tvMessage.setTextColor(colorOf(color))
                    } else {
                        dialogBinding.dialogBg.setBackgroundResource(R.drawable.exit_bg_shape)
                        dialogBinding.tvTitle.setTextColor(colorOf(colorTextPrimary))
                        dialogBinding.tvMessage.setTextColor(colorOf(colorTextPrimary))
                    }


                    // The banner is loaded only when the ad policy allows it; otherwise the frame
                    // is GONE, so it takes no space in the layout.
                    if (adPolicy().shouldShowAds()) {
                        dialogBinding.adFrame.visibility = View.VISIBLE
                        loadBannerAd(AppConfig.adsEnabled, dialogBinding.adFrame, 0)
                    } else {
                        dialogBinding.adFrame.visibility = View.GONE
                    }


                    // A full-screen theme, and the window is also stretched to MATCH_PARENT below,
                    // so the dialog covers the whole screen.
                    val dialog = Dialog(
                        contextForTheme,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen
                    )

                    // Showing a dialog for a finishing or destroyed activity fails, so setup and
                    // show are skipped in that case.
                    if (!contextForTheme.isFinishing && !contextForTheme.isDestroyed) {
                        dialog.setContentView(dialogBinding.root)
                        // Neither back nor an outside touch can close it; only the two buttons
                        // can, through dismissExitDialog.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)

                        dialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        dialog.show()
                    }

                    AppConstants.logEvent(contextForTheme, "Main_ExitDialog_open")
                    val colo = ContextCompat.getColor(contextForTheme, R.color.grey_shade)

                    dialogBinding.btnCancel.setTextColor(colo)
                    // Both buttons share one listener class with the same dialog and binding;
                    // codes 0 and 1 tell them apart.
                    dialogBinding.btnCancel.setOnClickListener(
                        ExitDialogClickListener(
                            this,
                            dialog,
                            dialogBinding,
                            0
                        )
                    )


                    // Tints the exit button's existing background drawable with the theme colour.
                    dialogBinding.btnExit.background.setTint(AppConstants.themeColor)
                    dialogBinding.btnExit.setOnClickListener(
                        ExitDialogClickListener(
                            this,
                            dialog,
                            dialogBinding,
                            1
                        )
                    )

                } catch (e: Exception) {
                    // Any failure while building or showing the dialog is reported to Crashlytics
                    // with its message, so the back press does not crash the app.
                    CrashReporter.getInstance().recordException(Exception("showExitDialog exc \n ${e.message}"))

                }

            }
        }
    }


    /**
     * Called with the dialog's own views. exitApp chooses between closing this activity and
     * opening the screen given by AppConfig.nextScreenId.
     */
    fun dismissExitDialog(dialog: Dialog, adFrame: LinearLayout, exitApp: Boolean) {
        val context = themedContext()
        clearFocus()
        // Emptying the frame detaches the banner view before the ad object is destroyed just
        // below.
        adFrame.removeAllViews()

        // pendingAd is set to null after destroying it, so a second dismissal does not destroy the
        // same ad twice.
        pendingAd?.let {
            destroyAd(it)
            pendingAd = null
        }

        // Dismiss runs only while the dialog is showing and the activity is alive, so calling this
        // twice or after teardown is harmless.
        if (!context.isFinishing && !context.isDestroyed && dialog.isShowing) {
            dialog.dismiss()
        }

        if (exitApp) {
            finish()
        } else {
            // The last argument true is passed to the router together with the ads flag and the
            // stored next-screen id.
            screenRouter().openScreen(themedContext(), AppConfig.adsEnabled, AppConfig.nextScreenId, true)
        }
    }

    /**
     * Accepts 0, 1 or 2. Any other value still reaches setCurrentItem and the log line, but no
     * icons or tab colours change.
     */
    fun selectTab(i: Int) {
        binding.content.mainViewPager.setCurrentItem(i)
        // Switching tabs always leaves multi-select mode, which also restores the header and tab
        // bar.
        if ((binding.content.llMulSelection.visibility == View.VISIBLE) == java.lang.Boolean.TRUE) {
            setMultiSelectMode(false)
        }

        // The selected tab gets the theme colour, or themeTextColor in dark mode, with a
        // highlighted background, while the other two get grey text. SRC_ATOP tints the drawable's
        // opaque pixels and keeps its shape.
        when (i) {
            0 -> {
                // Tabs 0 and 1 share the same header icons: settings is shown, and search, import
                // and the private folder are hidden.
                AppConstants.setViewVisible(binding.content.ivHomeSearch, false)
                AppConstants.setViewVisible(binding.content.ivHomeImport, false)

                AppConstants.setViewVisible(binding.content.ivHomePvtFolder, false)
                AppConstants.setViewVisible(binding.content.ivHomeSettings, true)
                binding.content.tvFirstTab.setTextColor(
                    if (!AppConstants.isDarkMode) AppConstants.themeColor else colorOf(
                        themeTextColor
                    )
                )
                binding.content.tvFirstTab.getBackground()
                    .setColorFilter(
                        PorterDuffColorFilter(
                            if (!AppConstants.isDarkMode) AppConstants.tabBgColor else colorOf(R.color.main_tabs_bg_dark_shade),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    )
                binding.content.tvSecondTab.setTextColor(colorOf(R.color.highlight_grey_shade))
                binding.content.tvSecondTab.getBackground()
                    .setColorFilter(
                        PorterDuffColorFilter(
                            if (!AppConstants.isDarkMode) colorOf(R.color.main_tabs_bg_shade) else colorOf(
                                R.color.darkModeLightColor
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                binding.content.tvThirdTab.setTextColor(colorOf(R.color.highlight_grey_shade))
                binding.content.tvThirdTab.getBackground().setColorFilter(
                    PorterDuffColorFilter(
                        if (!AppConstants.isDarkMode) colorOf(R.color.main_tabs_bg_shade) else colorOf(
                            R.color.darkModeLightColor
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
            }

            1 -> {
                AppConstants.setViewVisible(binding.content.ivHomeSearch, false)
                AppConstants.setViewVisible(binding.content.ivHomeImport, false)

                AppConstants.setViewVisible(binding.content.ivHomePvtFolder, false)
                AppConstants.setViewVisible(binding.content.ivHomeSettings, true)
                binding.content.tvSecondTab.setTextColor(if (!AppConstants.isDarkMode) AppConstants.themeColor else colorOf(themeTextColor))
                binding.content.tvSecondTab.getBackground().setColorFilter(
                    PorterDuffColorFilter(
                        if (!AppConstants.isDarkMode) AppConstants.tabBgColor else colorOf(
                            R.color.main_tabs_bg_dark_shade
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
                binding.content.tvFirstTab.setTextColor(colorOf(R.color.highlight_grey_shade))
                binding.content.tvFirstTab.getBackground()
                    .setColorFilter(
                        PorterDuffColorFilter(
                            if (!AppConstants.isDarkMode) colorOf(R.color.main_tabs_bg_shade) else colorOf(
                                R.color.darkModeLightColor
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                binding.content.tvThirdTab.setTextColor(colorOf(R.color.highlight_grey_shade))
                binding.content.tvThirdTab.getBackground().setColorFilter(
                    PorterDuffColorFilter(
                        if (!AppConstants.isDarkMode) colorOf(R.color.main_tabs_bg_shade) else colorOf(
                            R.color.darkModeLightColor
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
            }

            // Tab 2 shows ivHomeSearch again after tabs 0 and 1 hid it. Tabs 0 and 1 hide the
            // import and private-folder icons that this tab shows.
            2 -> {
                AppConstants.setViewVisible(binding.content.ivHomeSearch, true)
                AppConstants.setViewVisible(binding.content.ivHomeSettings, false)
                AppConstants.setViewVisible(binding.content.ivHomeImport, true)

                AppConstants.setViewVisible(binding.content.ivHomePvtFolder, true)
                binding.content.tvThirdTab.setTextColor(if (!AppConstants.isDarkMode) AppConstants.themeColor else colorOf(themeTextColor))
                binding.content.tvThirdTab.getBackground().setColorFilter(
                    PorterDuffColorFilter(
                        if (!AppConstants.isDarkMode) AppConstants.tabBgColor else colorOf(
                            R.color.main_tabs_bg_dark_shade
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
                // Tab 2 resolves its grey colours with ContextCompat.getColor on themedContext
                // directly instead of through colorOf.
                binding.content.tvSecondTab.setTextColor(
                    ContextCompat.getColor(
                        themedContext(),
                        R.color.highlight_grey_shade
                    )
                )
                binding.content.tvSecondTab.getBackground()
                    .setColorFilter(
                        PorterDuffColorFilter(
                            if (!AppConstants.isDarkMode) ContextCompat.getColor(
                                themedContext(),
                                R.color.main_tabs_bg_shade
                            ) else ContextCompat.getColor(
                                themedContext(),
                                R.color.darkModeLightColor
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                binding.content.tvFirstTab.setTextColor(
                    ContextCompat.getColor(
                        themedContext(),
                        R.color.highlight_grey_shade
                    )
                )
                binding.content.tvFirstTab.getBackground()
                    .setColorFilter(
                        PorterDuffColorFilter(
                            if (!AppConstants.isDarkMode) ContextCompat.getColor(
                                themedContext(),
                                R.color.main_tabs_bg_shade
                            ) else ContextCompat.getColor(
                                themedContext(),
                                R.color.darkModeLightColor
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    )
            }

            else -> {}
        }
        // Logged for every index, including values outside 0 to 2.
        AppConstants.logToFile("changeViewPagerAndTabs")
    }


    /**
     * Back-button handling for the search bar: a non-empty query is only cleared, and the bar
     * closes only when the query is already empty. For example, "abc" becomes empty on one call
     * and the bar closes on the next.
     */
    fun handleSearchBack() {
        if (binding.content.searchEditText.getText() != null) {
            if (binding.content.searchEditText.getText().toString().length == 0) {
                searchHelper().hideKeyboard(binding.content.searchEditText)
                AppConstants.setViewVisible(binding.content.llSearch, false)
                AppConstants.setViewVisible(binding.content.clHeadNewMain, true)
                AppConstants.setViewVisible(binding.content.clTabNewMain, true)
                AppConstants.logToFile("clearSearch")
            } else {
                // Emptying the text passes through the search watcher, so any filtering tied to it
                // sees the empty query.
                binding.content.searchEditText.setText("")
            }
        }
    }

    /**
     * Unlike handleSearchBack, this empties the query and closes the bar in a single call. Both
     * skip all work if getText returns null.
     */
    fun clearSearch() {
        if (binding.content.searchEditText.getText() != null) {
            if (binding.content.searchEditText.getText().toString().length > 0) {
                binding.content.searchEditText.setText("")
            }
            searchHelper().hideKeyboard(binding.content.searchEditText)
            AppConstants.setViewVisible(binding.content.llSearch, false)
            AppConstants.setViewVisible(binding.content.clHeadNewMain, true)
            AppConstants.setViewVisible(binding.content.clTabNewMain, true)
            AppConstants.logToFile("clearSearch")
        }
    }

    /**
     * Takes the binding as a parameter instead of reading the field, though onCreate and
     * handleBackPress both pass the same one.
     */
    fun closeDrawerThen(binding: MainBinding, action: Function1<*, *>) {

        binding.drawerLayout.closeDrawer(GravityCompat.START)

        // The action is wrapped with code 10 and posted 160 ms after the close starts, so it does
        // not run while the drawer is still animating.
        mainHandler().postDelayed(unnamed.ScreenRunnable(10, action), 160)
    }

    /**
     * Restyles every drawer row for the current mode. themeTextColor serves as the item colour in
     * dark mode and as the drawer background in light mode, where items use colorTextPrimary
     * instead.
     */
    fun applySettingsTheme() {
        val settingsBinding = binding.settings
        // The switch tint follows its checked state, so it must already be set; onCreate sets it
        // from isDarkMode first.
        AppConstants.tintSwitch(
            settingsBinding.mSwitchTheme,
            settingsBinding.mSwitchTheme.isChecked,
            themedContext()
        )
        val isDark = AppConstants.isDarkMode
        val textColor = themeTextColor
        if (isDark) {
            settingsBinding.tvDrawerHeader1.setTextColor(colorOf(R.color.newDarkModeAppColor))
            settingsBinding.tvDrawerHeader2.setTextColor(colorOf(R.color.newDarkModeAppColor))
            settingsBinding.tvDrawerHeader3.setTextColor(colorOf(R.color.newDarkModeAppColor))
            settingsBinding.tvDrawerHeader4.setTextColor(colorOf(R.color.newDarkModeAppColor))
            settingsBinding.tvDrawerHeader5.setTextColor(colorOf(R.color.newDarkModeAppColor))
            settingsBinding.tvDrawerHeader6.setTextColor(colorOf(R.color.newDarkModeAppColor))
            settingsBinding.dividerView1.setBackgroundColor(colorOf(R.color.listBgDarkLight))
            settingsBinding.dividerView2.setBackgroundColor(colorOf(R.color.listBgDarkLight))
            settingsBinding.dividerView3.setBackgroundColor(colorOf(R.color.listBgDarkLight))
            settingsBinding.dividerView4.setBackgroundColor(colorOf(R.color.listBgDarkLight))
            settingsBinding.drawerBackground.setBackgroundColor(colorOf(R.color.darkModeColor))
            settingsBinding.tvDrawerItem1.setTextColor(colorOf(textColor))
            settingsBinding.tvDrawerItem2.setTextColor(colorOf(textColor))
            settingsBinding.tvDrawerItem3.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem1.setColorFilter(colorOf(textColor))
            settingsBinding.tvDrawerItem4.setTextColor(colorOf(textColor))
            settingsBinding.tvDrawerItem5.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem2.setColorFilter(colorOf(textColor))
            settingsBinding.tvDrawerItem6.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem3.setColorFilter(colorOf(textColor))
            settingsBinding.tvDrawerItem7.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem4.setColorFilter(colorOf(textColor))
            settingsBinding.ivDrawerItem5.setColorFilter(colorOf(textColor))
            settingsBinding.tvDrawerItem9.setTextColor(colorOf(textColor))
            settingsBinding.tvDrawerItem8.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem6.setColorFilter(colorOf(textColor))
            // Switches to a differently drawn import icon instead of tinting it, unlike the other
            // drawer icons.
            settingsBinding.ivImportAudio.setImageResource(R.drawable.ic_import_audio_dark_dotted)
            settingsBinding.tvDrawerItem10.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem7.setColorFilter(colorOf(textColor))
            settingsBinding.tvDrawerItem11.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem8.setColorFilter(colorOf(textColor))
            settingsBinding.tvDrawerItem12.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem9.setColorFilter(colorOf(textColor))
            settingsBinding.tvDrawerItem13.setTextColor(colorOf(textColor))
            settingsBinding.ivDrawerItem10.setColorFilter(colorOf(textColor))
        } else {
            settingsBinding.tvDrawerHeader1.setTextColor(AppConstants.themeColor)
            settingsBinding.tvDrawerHeader2.setTextColor(AppConstants.themeColor)
            settingsBinding.tvDrawerHeader3.setTextColor(AppConstants.themeColor)
            settingsBinding.tvDrawerHeader4.setTextColor(AppConstants.themeColor)
            settingsBinding.tvDrawerHeader5.setTextColor(AppConstants.themeColor)
            settingsBinding.tvDrawerHeader6.setTextColor(AppConstants.themeColor)
            settingsBinding.drawerBackground.setBackgroundColor(colorOf(textColor))
            settingsBinding.dividerView4.setBackgroundColor(colorOf(R.color.settings_view_day))
            settingsBinding.dividerView1.setBackgroundColor(colorOf(R.color.settings_view_day))
            settingsBinding.dividerView3.setBackgroundColor(colorOf(R.color.settings_view_day))
            settingsBinding.dividerView2.setBackgroundColor(colorOf(R.color.settings_view_day))
            settingsBinding.tvDrawerItem1.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem2.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem3.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem1.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem4.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem5.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem2.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem4.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem6.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem3.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem7.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem5.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem8.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem9.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem6.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.ivImportAudio.setImageResource(R.drawable.ic_import_audio_day_dotted)
            settingsBinding.tvDrawerItem10.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem7.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem11.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem8.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem12.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem9.setColorFilter(colorOf(colorTextPrimary))
            settingsBinding.tvDrawerItem13.setTextColor(colorOf(colorTextPrimary))
            settingsBinding.ivDrawerItem10.setColorFilter(colorOf(colorTextPrimary))
        }
    }


    /**
     * Mirrors applySettingsTheme for the main content. In dark mode themeTextColor colours icons
     * and text on a darkModeColor background, and in light mode it becomes the background behind
     * colorTextPrimary content.
     */
    fun applyMainTheme() {
        val mainBinding = binding.content
        val isDark = AppConstants.isDarkMode
        val textColor = themeTextColor

        if (isDark) {
            mainBinding.clMainContent.setBackgroundColor(colorOf(R.color.darkModeColor))
            mainBinding.ivHomeMenu.setColorFilter(colorOf(textColor))
            mainBinding.ivHomeSettings.setColorFilter(colorOf(textColor))
            // The import icon is swapped between dark and day drawables rather than tinted, like
            // its drawer counterpart.
            mainBinding.ivHomeImport.setImageResource(R.drawable.ic_import_audio_dark_dotted)
            mainBinding.ivHomeSearch.setColorFilter(colorOf(textColor))
            mainBinding.ivHomePvtFolder.setColorFilter(colorOf(textColor))
            mainBinding.ivHomeMore.setColorFilter(colorOf(textColor))
            mainBinding.tvHomeTitle.setTextColor(colorOf(textColor))
            mainBinding.searchEditText.setTextColor(colorOf(textColor))
            mainBinding.tvMulSelectionCount.setTextColor(colorOf(textColor))
        } else {
            mainBinding.clMainContent.setBackgroundColor(colorOf(textColor))
            mainBinding.ivHomeMenu.setColorFilter(colorOf(colorTextPrimary))
            mainBinding.ivHomeSettings.setColorFilter(colorOf(colorTextPrimary))
            mainBinding.ivHomeImport.setImageResource(R.drawable.ic_import_audio_day_dotted)
            mainBinding.ivHomeSearch.setColorFilter(colorOf(colorTextPrimary))
            mainBinding.ivHomePvtFolder.setColorFilter(colorOf(colorTextPrimary))
            mainBinding.ivHomeMore.setColorFilter(colorOf(colorTextPrimary))
            mainBinding.tvHomeTitle.setTextColor(colorOf(colorTextPrimary))
            mainBinding.searchEditText.setTextColor(colorOf(colorTextPrimary))
            mainBinding.tvMulSelectionCount.setTextColor(colorOf(colorTextPrimary))
        }
    }

    /**
     * Runs after onCreate and onStart, when internalStoragePathsProvider is already assigned. With
     * a root "A" and a folder "B" the path becomes "/A/B".
     */
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        internalStoragePathsProvider.setRootPath("/" + AppConstants.storageRoot + "/" + AppConstants.storageFolder)
    }

    /**
     * The theme may have changed while the screen was in the background, so onRestart reapplies
     * it, re-selects the current page to recolour its tab, and restyles the drawer.
     */
    public override fun onRestart() {
        super.onRestart()
        AppConstants.applyTheme(themedContext())
        selectTab(binding.content.mainViewPager.getCurrentItem())
        applySettingsTheme()
    }

    /**
     * Search and multi-select never show together: both branches hide llSearch. Leaving
     * multi-select therefore closes search too, without clearing the text typed into it.
     */
    fun setMultiSelectMode(show: Boolean) {
        if (show) {
            AppConstants.setViewVisible(binding.content.llSearch, false)
            AppConstants.setViewVisible(binding.content.clTabNewMain, false)
            AppConstants.setViewVisible(binding.content.clHeadNewMain, false)
            AppConstants.setViewVisible(binding.content.llMulSelection, true)
        } else {
            AppConstants.setViewVisible(binding.content.llSearch, false)
            AppConstants.setViewVisible(binding.content.llMulSelection, false)
            AppConstants.setViewVisible(binding.content.clHeadNewMain, true)
            AppConstants.setViewVisible(binding.content.clTabNewMain, true)
            // Logged only when leaving multi-select while page 2 is showing.
            if (binding.content.mainViewPager.getCurrentItem() == 2) {
                AppConstants.logToFile("showHideMulSelectionOptions")
            }
        }
    }


}
