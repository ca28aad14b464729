/*
 * Hosts the private files list in a one-page ViewPager2 under a toolbar, tabs and status bar
 * coloured with RecorderState.themeColor, plus a search field that filters that page. Each text
 * change sends the trimmed query to searchInPFolder, which the pager adapter sets when it builds
 * the PrivateFilesFragment. If it is still unset, the watcher takes the first SearchableFragment
 * held by supportFragmentManager. The search and cancel icons share one click handler class, told
 * apart by the integers 2 and 6. After the views are wired, a banner ad is requested into adFrame.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import h2.SearchBarVisibilityListener
import h2.SearchableFragment

import unnamed.PrivateFolderSearchClickHandler as ClickHandler
import unnamed.PrivateFolderSearchClickHandler as ClickHandlerTwo

import unnamed.CancelClickHandler
import com.galtanex.recordaudio.BaseActivity as ThemedActivity

import com.galtanex.recordaudio.databinding.ActivityPrivateFolderBinding

import unnamed.AppConfig

import u2.PrivateFilesFragment

import unnamed.MediaUtils as RecorderState

class PrivateFolderActivity : ThemedActivity() , SearchBarVisibilityListener {
    lateinit var activityPrivateFolderBinding: ActivityPrivateFolderBinding
    /**
     * Set in createFragment, or taken from the restored page on the first search; a search
     * before any page exists is skipped.
     */
    lateinit var searchInPFolder: SearchableFragment

    /**
     * Hides the search icon when it is showing; the argument is not read, so every call has the
     * same effect.
     */
    override fun hideBannerIfVisible(visible: Boolean) {
        if (activityPrivateFolderBinding.searchIcon.visibility == View.VISIBLE) activityPrivateFolderBinding.searchIcon.visibility =
            View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPrivateFolderBinding = ActivityPrivateFolderBinding.inflate(layoutInflater)
        setContentView(activityPrivateFolderBinding.root)
        val window: Window = window
        // This flag is needed for the statusBarColor set on the next line to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = RecorderState.themeColor
        activityPrivateFolderBinding.toolbar.setBackgroundColor(RecorderState.themeColor)
        val adapter = FilesPagerAdapter(this)
        activityPrivateFolderBinding.vpPrivateFilesContainer.adapter = adapter
        activityPrivateFolderBinding.tabs.setSelectedTabIndicatorColor(RecorderState.themeColor)
        activityPrivateFolderBinding.searchIcon.setOnClickListener(ClickHandler(2,activityPrivateFolderBinding,this))
        activityPrivateFolderBinding.cancelImageView.setOnClickListener(ClickHandlerTwo(6,activityPrivateFolderBinding,this))
        activityPrivateFolderBinding.backArrowImageView.setOnClickListener(CancelClickHandler(2,this))

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checked on every change, so the fragment lookup runs only while the field is
                // unset; if no SearchableFragment is attached yet, that keystroke's search is
                // dropped.
                if (!this@PrivateFolderActivity::searchInPFolder.isInitialized) {
                    searchInPFolder = supportFragmentManager.fragments
                        .firstOrNull { it is SearchableFragment } as? SearchableFragment ?: return
                }
                // Reads the field itself rather than s and trims it, so "  memo " searches for
                // "memo" and a field of only spaces searches for the empty string.
                searchInPFolder.search(activityPrivateFolderBinding.searchEditText.text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {}

        }

        activityPrivateFolderBinding.searchEditText.addTextChangedListener(textWatcher)

        val configKey : Boolean  = AppConfig.adFlag
        loadBannerAd(configKey, activityPrivateFolderBinding.adFrame)

    }

    inner class FilesPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return 1
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = PrivateFilesFragment()
            // Storing the new page here gives the text watcher its target without a lookup.
            searchInPFolder = fragment
            return fragment
        }
    }

}
