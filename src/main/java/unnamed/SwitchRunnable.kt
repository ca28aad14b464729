/*
 * A single `Runnable` class that, when run, performs one of many unrelated actions chosen by
 * `caseId`, casting `firstArg` and `secondArg` to the types that case expects. A mismatched
 * `caseId` and argument pair is only detected as a `ClassCastException` when `run` executes, not
 * when the object is built. Cases 0 and 1 act on the text-to-voice screens, and case 3 runs a
 * wrapped runnable and then always releases a handle. Cases 11 and 12 pass audio sink results and
 * events on, and the remaining cases hand both arguments to app or library callbacks.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.hardware.SensorEventListener
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.Toast
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.ttv.TextToVoiceActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity
import com.galtanex.recordaudio.voicechanger.EffectItem
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinAd
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Uk
import com.inmobi.media.V1
import com.inmobi.media.W1
import io.microshow.aisound.AiSound
import java.io.File
import java.lang.ref.WeakReference

/**
 * `caseId` selects the branch in `run`; the meaning and required type of both arguments depend
 * entirely on that branch.
 */
class SwitchRunnable(val caseId: Int, val firstArg: Any?, val secondArg: Any?) : Runnable {
     override fun run() {
        // Only 0 through 28 are matched explicitly; any other value, negatives included, falls to
        // the last branch, which requires an `i8` and a `WeakReference`.
        when (caseId) {
            0 -> {
                val holder = firstArg as DataHolder
                val activity = secondArg as TextToVoiceActivity
                // A null value in the holder makes case 0 a no-op.
                val effect = holder.value as EffectItem?
                if (effect != null) {
                    try {
                        activity.selectedEffect = effect
                        Log.d("TAG", "applyEffect: " + effect.name)
                        activity.isEffectApplied = true
                        // An effect named like `R.string.act_none` clears every `AiSound` effect
                        // and marks no effect applied. Any other name keeps the flag true. A
                        // thrown exception is swallowed after `selectedEffect` has already been
                        // assigned.
                        if (activity.selectedEffect!!.effectName == activity.getString(R.string.act_none)) {
                            AiSound.removeAllEffect()
                            activity.isEffectApplied = false
                        } else {
                            activity.isEffectApplied = true
                        }
                    } catch (e: Exception) { }
                }
            }
            1 -> {
                val textToVoiceActivity = firstArg as TextToVoiceResultActivity
                val outputPath = secondArg as String
                // Each file is deleted only if it exists, and the result of `delete` is ignored;
                // the toast is shown regardless.
                File(textToVoiceActivity.audioPath).takeIf { it.exists() }?.delete()
                File(outputPath).takeIf { it.exists() }?.delete()
                Toast.makeText(textToVoiceActivity.getActivityContext(), "Audio save successfully", Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val cacheEntryKey = secondArg as CacheEntry
                val bitmapTracker = (firstArg as ControllerHolder).target as CacheEntryTracker
                // The entry is handed to the tracker with the fixed code 3.
                bitmapTracker.handleEntry(cacheEntryKey, 3)
            }
            3 -> {
                val fn = firstArg as Runnable
                val ref = secondArg as ReleaseHandle
                // The `finally` block releases the handle even when `fn` throws, and the exception
                // still propagates out of `run`.
                try {
                    fn.run()
                } finally {
                    ref.release()
                }
            }
            // Cases 4 to 8 each call a `Uk.a` overload, picked by the type `secondArg` is cast to.
            4 -> Uk.a(firstArg as Uk, secondArg as V1)
            5 -> Uk.a(firstArg as Uk, secondArg as AdMetaInfo)
            6 -> Uk.a(firstArg as Uk, secondArg as com.inmobi.media.xk)
            7 -> Uk.a(firstArg as Uk, secondArg as InMobiAdRequestStatus)
            8 -> Uk.a(firstArg as Uk, secondArg as String)
            9 -> StringHandler.handle(firstArg as StringHandler, secondArg as String)
            10 -> {
                val holder = firstArg as ImagePathHolder
                // The unchecked cast accepts any `List`, and its elements may be null.
                val l =
                    secondArg as List<StopWatchRecording?>
                val imagePath = holder.path as String
                val listener = holder.listener as IOnClickListener
                listener.onResult(imagePath, l)
            }
            11 -> {
                val holder = firstArg as AudioSinkHandler
                val result = secondArg as AudioSinkResult
                val listener = holder.listener
                val sharedMem = Crc32Util.sharedValue
                val impl = listener.impl
                // The result is both stored on `impl` and sent to its listeners as event 25
                // wrapped in a `ResultEvent`.
                impl.resultData = result
                impl.listeners.send(25, ResultEvent(result))
            }
            12 -> {
                val holder = firstArg as AudioSinkHandler
                val callbackHolder = secondArg as CallbackHolder
                // Only acquires and releases the monitor of the callback holder
                synchronized(callbackHolder) { }
                val listener = holder.listener
                val sharedMem = Crc32Util.sharedValue
                val dispatcher = listener.impl.eventDispatcher
                // The current period must be a `PeriodId` or the cast fails. The event is then
                // dispatched with code 1020 and a callback built from the event info, the callback
                // holder and 16.
                val eventInfo = dispatcher.eventInfoFor(dispatcher.periodHolder.current as PeriodId)
                dispatcher.dispatch(
                    eventInfo,
                    1020,
                    EventInfoCallback(
                        eventInfo,
                        callbackHolder,
                        16
                    )
                )
            }
            // Cases 13 to 28 only cast both arguments and pass them to one fixed function or
            // callback each.
            13 -> PresenterBinder.bind(firstArg as Presenter, secondArg as kotlinx.serialization.KSerializer<*>)
            14 -> W1.a(firstArg as W1, secondArg as RelativeLayout)
            // Case 15 invokes the callback directly on whatever thread runs this runnable.
            15 -> (firstArg as StatsSuccessCallback).onSuccess(secondArg as UiThreadStats)
            16 -> AdViewControllerInternals.a(firstArg as AdViewControllerInternals, secondArg as MotionEvent)
            17 -> AdViewControllerInternals.s(firstArg as AdViewControllerInternals, secondArg as WebView)
            18 -> AdViewControllerInternals.o(firstArg as AdViewControllerInternals, secondArg as AppLovinAd)
            19 -> com.inmobi.media.ak.a(firstArg as Intent, secondArg as Context)
            20 -> com.applovin.impl.sdk.nativeAd.b.e(
                firstArg as com.applovin.impl.sdk.nativeAd.b,
                secondArg as AppLovinNativeAdImpl
            )
            21 -> com.applovin.impl.mediation.b.a(
                firstArg as com.applovin.impl.mediation.b,
                secondArg as com.applovin.impl.e3
            )
            22 -> com.applovin.impl.mediation.c.a(
                firstArg as com.applovin.impl.mediation.c,
                secondArg as com.applovin.impl.e3
            )
            23 -> com.applovin.impl.mediation.h.f(firstArg as com.applovin.impl.mediation.h, secondArg as Runnable)
            24 -> com.applovin.impl.h0.b(firstArg as com.applovin.impl.h0, secondArg as SensorEventListener)
            25 -> com.applovin.impl.h4.c(firstArg as com.applovin.impl.h4, secondArg as WebView)
            26 -> com.applovin.impl.h4.e(firstArg as com.applovin.impl.h4, secondArg as String)
            27 -> com.applovin.impl.h6.e(firstArg as com.applovin.impl.h6, secondArg as MaxErrorImpl)
            28 -> com.applovin.impl.i6.e(firstArg as com.applovin.impl.i6, secondArg as MaxErrorImpl)
            else -> com.applovin.impl.i8.a(firstArg as com.applovin.impl.i8, secondArg as WeakReference<*>)
        }
    }
}
