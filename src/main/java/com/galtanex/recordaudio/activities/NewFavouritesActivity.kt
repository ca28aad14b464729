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
import unnamed.ActivityLayoutBinding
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
import unnamed.cn0
import unnamed.ve2
import unnamed.z50

class NewFavouritesActivity : BaseActivity() {


    private var isInjected = false
    private val binding = ve2.b(DispatchingThunk(this, 14))
    private val resultIntent = Intent()
    private var source = "from"
    override fun initViews() {
        // resultIntent is private and never filled in this class, so the caller gets RESULT_OK
        // with no extras.
        this.setResult(Activity.RESULT_OK, this.resultIntent)
        this.finish()
    }

    override fun injectDependencies() {
        if (!isInjected) {
            isInjected = true
            val component =
                ((b() as ActivityComponentHolder) as ActivityComponent).appComponent
            this.mainDispatcher = component.adManagerProvider.get() as AdManager
            this.ioScope = component.coroutineScopeProvider.get() as cn0
            this.internetController = component.analyticsLoggerProvider.get() as AnalyticsLogger
            this.inputController = component.inputControllerProvider.get() as InputController
            this.sharedPref = component.preferenceStoreProvider.get() as PreferenceStore
            this.sessionUtils = component.localeManagerProvider.get() as LocaleManager2
            this.appConfig = component.networkMonitorProvider.get() as NetworkMonitor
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


        // Kotlin's toString on a null String? returns "null", so a missing "from" extra leaves
        // source as the text "null", not the "from" default.
        source = this.intent?.getStringExtra("from").toString()

        FileUtils.setOnClickAction(container.backButton, CallbackDispatcher2(this, 18))
        container.settingsButton.setOnClickListener(SettingsClickListener(this, 7))

        val tabs = container.tabLayout
        val mask = MediaUtils.blendColor
        // SRC_ATOP paints the colour only where the indicator drawable is opaque, so its shape is
        // kept and its colour replaced.
        tabs.tabSelectedIndicator.setColorFilter(
            PorterDuffColorFilter(
                mask,
                PorterDuff.Mode.SRC_ATOP
            )
        )

        val recorderFilesTab = tabs.h()
        recorderFilesTab.a(R.string.recorder_files)
        tabs.a(recorderFilesTab)

        val vttTab = tabs.h()
        vttTab.a(R.string.Voice_To_Text_Files)
        tabs.a(vttTab)

        val importedFilesTab = tabs.h()
        importedFilesTab.a(R.string.imported_files)
        tabs.a(importedFilesTab)
        tabs.setTabGravity(0)

        val pager = container.viewPager
        val adapter = FavouritesPagerAdapter(
            this,
            Objects.requireNonNull(this.B())!!,
            (binding.value as ActivityLayoutBinding).tabLayout.tabCount
        )
        pager.setAdapter(adapter)

        val mediator = z50(tabs, pager, Logger3(5))
        mediator.b()
    }


    init {
        // This runs at construction, before onCreate.
        this.y(ActivityResultCallback(this, 3))
    }

    companion object {
        val DEFAULT_VALUE: Int = 0
    }
}
