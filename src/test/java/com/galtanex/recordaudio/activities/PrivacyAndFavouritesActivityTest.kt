/*
 * Opens PrivacyActivity and NewFavouritesActivity. It checks which page the privacy WebView last
 * loaded, and that the favourites screen shows three titled tabs and closes from its back icon.
 */
package com.galtanex.recordaudio.activities

import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import com.galtanex.recordaudio.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyAndFavouritesActivityTest {
    @Test
    fun privacyShowsThePolicyPage() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webviewPrivacy)
        // The shadow WebView records the URL of the last load call; no page is fetched.
        assertEquals("https://policy.example/index", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun favouritesHasItsThreeTabsAndBackLeaves() {
        val activity = Robolectric.buildActivity(NewFavouritesActivity::class.java).setup().get()
        // Idles before the tabs are read, so the work the screen posts to build them has run.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabMain)
        assertEquals(3, tabs.tabCount)
        // Tab order is recorder files, then voice-to-text files, then imported files, each title
        // taken from a string resource.
        assertEquals(activity.getString(R.string.recorder_files), tabs.getTabAt(0)?.text)
        assertEquals(activity.getString(R.string.Voice_To_Text_Files), tabs.getTabAt(1)?.text)
        assertEquals(activity.getString(R.string.imported_files), tabs.getTabAt(2)?.text)
        // Tapping the back icon is expected to finish the activity directly.
        activity.findViewById<ImageView>(R.id.ivFvtBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
