/*
 * Shows favourites in three tabs over a paged view. The binding is created lazily by
 * DispatchingThunk on its first value access in onCreate. The tabs are added first because the
 * pager adapter is sized from the tab count (3), and TabLayoutMediator then links tab selection
 * and page position. initViews, also reached through handleBackClick, returns RESULT_OK with
 * resultIntent and finishes.
 */
package com.galtanex.recordaudio.activities

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import java.util.Objects
import unnamed.ActivityComponent
import unnamed.ActivityComponentHolder
import unnamed.ActivityNewFavouritesBinding as ActivityLayoutBinding
import unnamed.ActivityResultCallback
import unnamed.AdManager
import unnamed.AnalyticsLogger
import unnamed.AudioConfig
import unnamed.CallbackDispatcher2
import unnamed.DispatchingThunk
import unnamed.FavouritesPagerAdapter
import unnamed.FileUtils
import unnamed.InputController
import unnamed.LocaleManager2
import unnamed.Logger3
import unnamed.MediaUtils
import unnamed.NetworkMonitor
import unnamed.PreferenceStore
import unnamed.SettingsClickListener
import kotlinx.coroutines.CoroutineScope
import unnamed.ActionListener
import com.google.android.material.tabs.TabLayoutMediator

class NewFavouritesActivity : BaseActivity() {


    private var isInjected = false
    /**
     * Uses the default synchronized lazy, so the thunk runs once on the first value access and
     * later reads reuse the same binding.
     */
    private val binding = lazy(DispatchingThunk(this, 14))
    /**
     * No extras are put into this intent in the code shown, so the caller receives it empty with
     * RESULT_OK.
     */
    private val resultIntent = Intent()
    /**
     * Holds "from" only until onCreate overwrites it from the intent.
     */
    private var source = "from"
    override fun initViews() {
        this.setResult(Activity.RESULT_OK, this.resultIntent)
        this.finish()
    }

    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            val component =
                ((generatedComponent() as ActivityComponentHolder) as ActivityComponent).appComponent
            this.mainDispatcher = component.adManagerProvider.get() as AdManager
            this.ioScope = component.coroutineScopeProvider.get() as CoroutineScope
            this.internetController = component.analyticsLoggerProvider.get() as AnalyticsLogger
            this.inputController = component.inputControllerProvider.get() as InputController
            this.sharedPref = component.preferenceStoreProvider.get() as PreferenceStore
            this.sessionUtils = component.localeManagerProvider.get() as LocaleManager2
            this.appConfig = component.appConfigProvider.get()
            this.appLogEvents = component.audioConfigProvider.get() as AudioConfig
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        val clAppBar = (binding.value as ActivityLayoutBinding).root
        setContentView(clAppBar)
        BaseActivity.applyWindowInsets(this, clAppBar)

        val container = binding.value as ActivityLayoutBinding


        // The Kotlin toString on a nullable String gives the text "null" when the "from" extra is
        // absent, so source never stays null.
        source = this.intent?.getStringExtra("from").toString()

        FileUtils.setOnClickAction(container.backButton, CallbackDispatcher2(this, 18))
        container.settingsButton.setOnClickListener(ActionListener(this, 7))

        val tabs = container.tabLayout
        // SRC_ATOP paints the blend color over the indicator drawable's opaque pixels, tinting it
        // without changing its shape.
        val mask = MediaUtils.blendColor
        tabs.tabSelectedIndicator.setColorFilter(
            PorterDuffColorFilter(
                mask,
                PorterDuff.Mode.SRC_ATOP
            )
        )

        val recorderFilesTab = tabs.newTab()
        recorderFilesTab.setText(R.string.recorder_files)
        tabs.addTab(recorderFilesTab)

        val vttTab = tabs.newTab()
        vttTab.setText(R.string.Voice_To_Text_Files)
        tabs.addTab(vttTab)

        val importedFilesTab = tabs.newTab()
        importedFilesTab.setText(R.string.imported_files)
        tabs.addTab(importedFilesTab)
        // Gravity 0 is TabLayout.GRAVITY_FILL, so the tabs share the bar's width.
        tabs.setTabGravity(0)

        val pager = container.viewPager
        val adapter = FavouritesPagerAdapter(
            this,
            Objects.requireNonNull(this.supportFragmentManager)!!,
            (binding.value as ActivityLayoutBinding).tabLayout.tabCount
        )
        pager.setAdapter(adapter)

        val mediator = TabLayoutMediator(tabs, pager, Logger3(5))
        // attach() rebuilds the tab list from the adapter's item count and lets the Logger3
        // strategy configure each tab, so the adapter's count decides how many tabs remain.
        mediator.attach()
    }


    init {
        addOnContextAvailableListener(ActivityResultCallback(this, 3))
    }

    companion object {
        val DEFAULT_VALUE: Int = 0
    }

    /** The back arrow and the home button leave the screen as back does. */
    fun handleBackClick() {
        initViews()
    }
}
