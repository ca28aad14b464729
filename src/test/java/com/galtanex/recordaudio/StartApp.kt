/*
 * Walks the app's screens under Robolectric. Each pass builds the activity named by the current
 * intent, idles the main looper and saves a screenshot of its decor view. It then idles in
 * two-second steps, looking for an activity started by that screen or by the application. The
 * intent it finds drives the next pass, and the previous controller is paused and stopped, then
 * destroyed only if it was finishing. The walk ends when nothing starts within the idle steps or
 * the screen cap is reached.
 */
package com.galtanex.recordaudio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * START command, not a test (its name does not end in Test): `mvn -B test -Pstart`.
 * Launches the app as Android does: the manifest's Application (Robolectric creates it before
 * run()), then the manifest's MAIN/LAUNCHER activity; idles the main looper in steps of virtual
 * time and follows each activity started, printing each screen and saving a PNG of its decor view
 * to target/screens/NN-ClassName.png. At most 6 screens (-Dstart.maxScreens=N to change).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-port-440dpi") // 1080x2340 px at 440 dpi
class StartApp {
    /**
     * Integer.getInteger falls back to 6 when the property is absent or not a number.
     */
    private val maxScreens = Integer.getInteger("start.maxScreens", 6)
    private val idleSteps = 5 // idles of `step` each before deciding no new activity starts
    /**
     * With 5 idles of 2 s, each screen gets 10 s of virtual time to start the next one before the
     * walk stops.
     */
    private val step = Duration.ofSeconds(2)
    /**
     * basedir is the project folder when Maven sets it; otherwise the path is relative to the
     * working directory.
     */
    private val outDir = File(System.getProperty("basedir", "."), "target/screens")

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("START application ${app.javaClass.name} (package ${app.packageName})")
        outDir.mkdirs()
        // Only PNGs are deleted, so the folder holds just this run's screens and any other files
        // stay.
        outDir.listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() }
        // error throws IllegalStateException, which fails the run at once when no launcher entry
        // exists.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?: error("no MAIN/LAUNCHER activity in the manifest of ${app.packageName}")
        var previous: ActivityController<out Activity>? = null
        var n = 0
        while (intent != null && n < maxScreens) {
            // component is non-null here because the launch intent names one and nextStarted fills
            // in a class name for any intent that lacks it.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // The old screen is paused and stopped as it would be when covered; it is destroyed
            // only if it called finish.
            previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
            val controller = Robolectric.buildActivity(cls, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            n++
            val png = File(outDir, "%02d-%s.png".format(n, cls.simpleName))
            screenshot(activity.window.decorView, png)
            println("START screen $n: ${cls.name} -> target/screens/${png.name}")
            previous = controller
            // intent is cleared first, so if no idle step finds a started activity, the while
            // condition ends the walk.
            intent = null
            for (i in 1..idleSteps) {
                shadowOf(Looper.getMainLooper()).idleFor(step)
                intent = nextStarted(activity)
                if (intent != null) break
            }
        }
        // intent is still non-null after the loop only when the cap stopped it.
        println(if (intent == null) "START done: no new activity started" else "START done: stopped after $maxScreens screens")
    }

    /** The next activity intent started by the activity or the application, resolved to a component. */
    private fun nextStarted(activity: Activity): Intent? {
        // Reading nextStartedActivity removes it from the queue. The activity's queue is checked
        // before the application's.
        val next = shadowOf(activity).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        // An implicit intent is resolved through the package manager to a class name. If nothing
        // resolves it, the walk stops.
        if (next.component == null) {
            val info = activity.packageManager.resolveActivity(next, 0)?.activityInfo
            if (info == null) { println("START not followed (no activity resolves it): $next"); return null }
            next.setClassName(info.packageName, info.name)
        }
        return next
    }

    private fun screenshot(decor: View, file: File) {
        val dm = decor.resources.displayMetrics
        val w = dm.widthPixels
        val h = dm.heightPixels
        // Layout is forced only when the decor does not already match the display, here 1080x2340
        // px from the Config qualifiers.
        if (decor.width != w || decor.height != h) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, w, h)
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value 100 has no effect. use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
