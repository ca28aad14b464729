/*
 * Gives the shadow connectivity manager an active network with the internet capability, so the
 * load runs as if online, and then loads an app-open ad. isAvailableToLoad is false while the load
 * runs. It is true again once the main looper has delivered the result, with no ad kept and none
 * showing.
 */
package com.galtanex.recordaudio.ads.openAd

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.galtanex.recordaudio.AppClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    @Test
    fun aLoadOnlineFindsNoFillAndShowsNoAd() {
        val app = RuntimeEnvironment.getApplication() as AppClass
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)

        app.initializeOpenAd()
        val manager = app.appOpenManager!!
        manager.loadAd()
        // The flag drops as soon as loadAd is called, before anything has run on the main looper.
        assertFalse(manager.isAvailableToLoad)

        // Running the main looper delivers the load's result; here no ad comes back.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isAvailableToLoad)
        assertNull(manager.appOpenAd)
        assertFalse(AppOpenManager.isShowingAd)
    }
}
