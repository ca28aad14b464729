package com.galtanex.recordaudio.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LanguageLoadCoroutine
import unnamed.PreferenceStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewLanguageActivityTest {

    @Test
    fun pickingALanguageAndContinuingFromSplashStoresItAndOpensOnboarding() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewLanguageActivity::class.java)
            .putExtra("FromSplash", "fromSplash")
        val activity = Robolectric.buildActivity(NewLanguageActivity::class.java, intent).setup().get()
        val main = shadowOf(Looper.getMainLooper())
        // Splash launch: the apply delay shows the progress bar, then Continue.
        main.idleFor(Duration.ofMillis(LanguageLoadCoroutine.APPLY_DELAY_MS + 100))
        val continueButton = activity.findViewById<View>(R.id.llContinue)
        assertEquals(View.VISIBLE, continueButton.visibility)

        val list = activity.findViewById<RecyclerView>(R.id.language_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // Position 7 is French in FileUtils.buildLanguageList.
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        main.idle()
        assertEquals("fr", activity.selectedCode)

        continueButton.performClick()
        main.idle()

        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("VOICE_RECORDER_PREF", Context.MODE_PRIVATE)
        assertEquals("fr", prefs.getString(PreferenceStore.KEY_APP_LANGUAGE, null))
        assertTrue(prefs.getBoolean(PreferenceStore.KEY_LANGUAGE_SELECTED, false))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.galtanex.recordaudio.activities.OnBoardingActivity", next.component!!.className)
        assertTrue(next.getBooleanExtra("OnBoardingFromSplash", false))
        assertTrue(activity.isFinishing)
    }
}
