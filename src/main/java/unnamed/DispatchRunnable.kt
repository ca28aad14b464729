/*
 * Packs many unrelated deferred actions into one Runnable. The integer kind picks a branch in run,
 * and that branch casts target and argument to the types it expects before acting. Each instance
 * is built with a kind and its matching pair and handed to an executor or handler, and its fields
 * never change after construction. A kind paired with the wrong types fails at the cast when run
 * executes, not when the object is built. Any kind outside 0 to 28 falls to the typeface branch.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Trace
import android.text.format.Formatter
import android.util.Log
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.strictmode.Violation
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.MainScreenActivity
import com.galtanex.recordaudio.activities.NewSubscriptionActivity
import com.galtanex.recordaudio.activities.PurchaseActivity
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.button.MaterialButton
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.N5
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import java.util.concurrent.CountDownLatch

/**
 * JvmField exposes the three values as plain fields to Java callers. The target is usually the
 * object acted on, and the argument is its input.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        val t = target
        val arg = argument

        when (kind) {

            0 -> FragmentStateHelper.restoreState(t as FragmentStateHelper, arg as HashMap<*, *>)

            1 -> {
                val message = t as String
                val violation = arg as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                // The violation is logged before it is rethrown, so the message is already in the
                // log if the death penalty ends the thread or process running this task.
                throw violation
            }

            2 -> {
                val continuation = t as kotlinx.coroutines.CancellableContinuation<Unit>
                val exception = arg as kotlinx.coroutines.CoroutineDispatcher
                // resumeUndispatched is an extension scoped to the continuation, so it needs
                // with() to be called. It resumes with Unit on the current thread instead of
                // posting the resumption through the dispatcher.
                with(continuation) { exception.resumeUndispatched(Unit) }
            }

            3 -> ResultDispatcher.dispatch(t as String, arg as (Any?) -> Unit)

            // Kinds 4 to 6 and 13 to 19 only cast the pair and forward it to static helpers of the
            // ad libraries; nothing else happens in those branches.
            4 -> ImageViewUtils.b(t as ImageView, arg as Bitmap)

            5 -> InMobiBanner.a(t as InMobiBanner, arg as () -> Unit)

            6 -> InMobiSdk.b(t as SdkInitializationListener, arg as String)

            7 -> {
                val yourTag = t as String
                val uploadCallback = arg as UploadCallback

                NetLog.debug("JavaUploadDataSinkBase#executeOnExecutor $yourTag running callback")
                // On failure the trace section is ended before rethrowing. An error from
                // endSection is added as suppressed, so the callback's own exception stays the one
                // thrown.
                try {
                    uploadCallback.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                // endSection closes the section most recently begun on this thread. It must run
                // exactly once on each path, which is why the success path calls it separately
                // from the catch.
                Trace.endSection()
            }

            8 -> {
                val holder = t as UrlRequestHolder
                val responseInfo = arg as RedirectResponseInfo

                // The redirect is not handled inline. It is posted again through the holder's
                // dispatcher as a RedirectTask under the name onRedirectReceived.
                holder.dispatcher.post(
                    RedirectTask(holder.dispatcher, responseInfo, holder.url, 8),
                    "onRedirectReceived"
                )
            }

            9 -> {
                val holder = t as UrlRequestHolder
                val buffer = arg as ReadBuffer
                // Follows the same pattern as kind 8: the read is routed back through the holder's
                // execute, with an UploadCallback built over the buffer.
                holder.execute("read", UploadCallback(holder, buffer, 2))
            }

            10 -> {
                val service = t as JobInfoSchedulerService
                val params = arg as JobParameters
                // Passing false for the reschedule flag tells the job scheduler this job is
                // complete and should not be retried.
                service.jobFinished(params, false)
            }

            // Switches the main pager to the page of the selected tab
            11 -> {
                val adapter = t as MainTabsAdapter
                val tabRef = arg as DataHolder

                // With no listener attached the branch does nothing. Here return leaves run, which
                // is equivalent because no later step exists in this branch.
                val cb = adapter.tabClickListener ?: return
                // The force unwrap on the next line throws NullPointerException when the tab or
                // its langName is null.
                val tab = tabRef.value as LanguageSelectionModel?
                val itemTitle = tab?.langName!!

                val b = cb.binding as ActivityMainScreenBinding
                val recorderViewPager = b.viewPager as ViewPager2

                val activity = cb.activity as MainScreenActivity

                // Titles are compared with localized string resources, so the match follows the
                // current locale. A title that matches none of the four leaves the pager as it is.
                // For example, the my recordings title selects page 3, while the voice to text
                // page logs no event.
                if (itemTitle == activity.getString(R.string.recorder_text)) {
                    MediaUtils.logToFile("main_recorder_clck")
                    if (recorderViewPager.currentItem != 0) recorderViewPager.currentItem = 0

                } else if (itemTitle == activity.getString(R.string.voice_changer)) {
                    MediaUtils.logToFile("main_voice_changer_clck")
                    if (recorderViewPager.currentItem != 1) recorderViewPager.currentItem = 1

                } else if (itemTitle == activity.getString(R.string.voice_to_text)) {
                    if (recorderViewPager.currentItem != 2) recorderViewPager.currentItem = 2

                } else if (itemTitle == activity.getString(R.string.my_recordings)) {
                    MediaUtils.logToFile("main_my_recording_clck")
                    if (recorderViewPager.currentItem != 3) recorderViewPager.currentItem = 3
                }
            }

            // Runs the pending change, then restores the saved layout params
            12 -> {
                val button = t as MaterialButton
                val runnable = arg as Runnable

                // The runnable runs first, so any layout params it sets are replaced when saved
                // params are restored below.
                runnable.run()

                val restoreParams = button.C

                if (restoreParams != null) {
                    button.layoutParams = restoreParams
                    button.C = null
                    button.z = -2.1474836E9f
                }

                // requestLayout runs whether or not params were restored, so the button is
                // measured again after the runnable in both cases.
                button.requestLayout()
            }

            13 -> MaxFullscreenAdImpl.o(t as MaxFullscreenAdImpl, arg as Long)

            14 -> MaxFullscreenAdImpl.b.c(t as MaxFullscreenAdImpl.b, arg as MaxAd)

            15 -> MaxFullscreenAdImpl.b.a(t as MaxFullscreenAdImpl.b, arg as com.applovin.impl.e3)

            16 -> MediationServiceImpl.b.a(t as MediationServiceImpl.b, arg as MaxAd)

            17 -> N5.a(t as Int, arg as Context)

            18 -> N5.b(t as WindowInsets, arg as Context)

            19 -> N5.a(t as Map<*, *>, arg as Context)

            20 -> {
                val provider = t as ItemProvider
                val callback = arg as ItemListener
                val itemOrNull = provider.getItem()
                callback.onItem(itemOrNull)
            }

            // File size label update
            21 -> {
                val fragment = t as RecorderFragment
                val binding = arg as RecorderViewBinding

                val file = fragment.recordingService().outputFile
                // When there is no output file, the label keeps its old text. Otherwise length is
                // formatted for the activity's locale. length gives 0 for a missing file, and
                // requireActivity throws if the fragment is detached.
                if (file != null) {
                    binding.tvRecordingFileSize.text =
                        Formatter.formatFileSize(fragment.requireActivity(), file.length())
                }
            }

            22 -> {
                val subscriptionUiModel = t as SubscriptionUiModel
                val activity = arg as NewSubscriptionActivity

                val hasFreeTrial = subscriptionUiModel.hasFreeTrial
                val hasIntroOffer = subscriptionUiModel.hasIntroOffer
                val mPrice = subscriptionUiModel.mainPrice

                // A free trial takes precedence when both flags are set. The free trial and
                // fallback paths both fill the third view with the main price in the
                // week-after-trial text, and only the fallback also sets the fourth view to the
                // continue label.
                if (hasFreeTrial) {
                    Log.e("BillingRelease", "hasFreeTrial")
                    (activity.binding.third as TextView).text =
                        activity.getString(R.string.week_after_free_trial_for_days, mPrice)
                } else if (hasIntroOffer) {
                    Log.e("BillingRelease", "hasIntroOffer")
                    activity.binding
                } else {
                    Log.e("BillingRelease", "else")
                    (activity.binding.third as TextView).text =
                        activity.getString(R.string.week_after_free_trial_for_days, mPrice)
                    activity.binding.apply {
                        (fourth as TextView).text = activity.getString(R.string.str_continue)
                    }
                }
            }

            23 -> (t as ResultPublisher).publish(arg as ResultEvent, Unit)

            24 -> {
                val holder = t as ListenerHolder
                val key = arg as CacheKey

                // Listeners are walked while the holder's lock is held, so code that changes the
                // list under the same lock cannot alter it during the loop. Each listener gets the
                // key with false as its second argument.
                synchronized(holder.lock) {
                    for (l in holder.listeners) {
                        l.onKeyChanged(key, false)
                    }
                }
            }

            25 -> {
                val holder = t as MediaSeekState
                val seekMap = arg as SeekInfo

                // The incoming seek map is stored only when there is no source loader; otherwise
                // an UnseekableSeekMap is stored. durationUs is still read from the incoming map
                // in both cases.
                holder.seekMap =
                    if (holder.sourceLoader == null) seekMap else UnseekableSeekMap(-9223372036854775807L)

                holder.durationUs = seekMap.getDurationUs()
                // The stream counts as live only when the holder is not seekable and the incoming
                // duration equals the same constant given to UnseekableSeekMap. A live stream gets
                // stream type 7, and any other stream gets 1.
                holder.isLiveStream =
                    !holder.seekable && seekMap.getDurationUs() == -9223372036854775807L

                holder.streamType = if (holder.isLiveStream) 7 else 1

                // Once the holder is prepared, only the timeline is updated, using seekability
                // from the incoming map rather than the stored one. Before that point,
                // finishPreparation runs instead.
                if (holder.isPrepared) {
                    holder.timeline.onSeekMapAvailable(
                        holder.durationUs,
                        seekMap.isSeekable(),
                        holder.isLiveStream
                    )
                    return
                }

                holder.finishPreparation()
            }

            26 -> {
                val audioSource = t as AudioSource
                val listener = arg as AudioProcessorListener

                // The assignment replaces any listener already set on the recorder's processor.
                audioSource.recorder.processor.listener = listener
            }

            27 -> {
                val activity = t as PurchaseActivity
                val result = arg as ProductQueryResult

                // A null product list does nothing. Otherwise each product is logged offer by
                // offer and phase by phase, then reduced to one ProductOffer that is stored on the
                // activity and shown for its plan type.
                val detailsList = result.products
                if (detailsList != null) {
                    for (product in detailsList) {

                        val offersList = product.subscriptionOfferDetails
                        val productId = product.productId

                        Log.d("BillingDetailsLogger", "=========================================================")
                        Log.d("BillingDetailsLogger", "📦 PRODUCT: $productId | Title: ${product.title}")
                        Log.d("BillingDetailsLogger", "=========================================================")

                        if (offersList.isNullOrEmpty()) {
                            Log.d("BillingDetailsLogger", "❌ No offers available for this product.")
                        } else {
                            offersList.forEachIndexed { index, offer ->
                                Log.d("BillingDetailsLogger", "  🎁 OFFER #${index + 1}")
                                Log.d("BillingDetailsLogger", "  🆔 Base Plan ID: ${offer.basePlanId}")
                                Log.d("BillingDetailsLogger", "  🔑 Offer Token: ${offer.offerToken}")

                                val tags = offer.offerTags
                                Log.d("BillingDetailsLogger", "  🏷️ Offer Tags: ${tags.joinToString(", ")}")

                                val phasesList = offer.pricingPhases.pricingPhaseList
                                if (phasesList.isEmpty()) {
                                    Log.d("BillingDetailsLogger", "    ⚠️ No pricing phases found in this offer.")
                                } else {
                                    phasesList.forEachIndexed { phaseIndex, phase ->
                                        val cycles = phase.billingCycleCount
                                        val price = phase.priceAmountMicros

                                        // These labels are used only for logging. A price of 0 is
                                        // a free trial even with zero cycles, because that test
                                        // comes first. Zero cycles at a price is the recurring
                                        // base plan, one cycle is an intro, and more cycles are a
                                        // discount. For example, 3 cycles at a nonzero price logs
                                        // DISCOUNT (3 Cycles).
                                        val isFreeTrial = price == 0L
                                        val isInfinite = cycles == 0
                                        val isFinite = !isFreeTrial && !isInfinite

                                        val phaseType = when {
                                            isFreeTrial -> "🆓 FREE TRIAL"
                                            isFinite && cycles == 1 -> "💸 INTRO OFFER (1 Cycle)"
                                            isFinite && cycles > 1 -> "📉 DISCOUNT ($cycles Cycles)"
                                            isInfinite -> "♾️ BASE PLAN (Recurring)"
                                            else -> "❓ UNKNOWN PHASE"
                                        }

                                        Log.d("BillingDetailsLogger", "    ---------------------------------------------------")
                                        Log.d("BillingDetailsLogger", "    ⏱️ Phase #${phaseIndex + 1}: $phaseType")
                                        Log.d("BillingDetailsLogger", "       Price: ${phase.formattedPrice} (Micros: $price ${phase.priceCurrencyCode})")
                                        Log.d("BillingDetailsLogger", "       Billing Period: ${phase.billingPeriod}")
                                        Log.d("BillingDetailsLogger", "       Billing Cycles: ${if (isInfinite) "Infinite" else cycles.toString()}")
                                    }
                                }
                                Log.d("BillingDetailsLogger", "  ---------------------------------------------------------")
                            }
                        }

                        // =========================================================
                        // 🛠️ UI MAPPING LOGIC
                        // =========================================================
                        if (offersList != null) {
                            // Prefers an offer with both a free phase and a paid limited phase
                            val yearlyFreeBase = offersList.firstOrNull {
                                it.pricingPhases.pricingPhaseList.any { p -> p.priceAmountMicros == 0L } &&
                                    it.pricingPhases.pricingPhaseList.any { p -> p.priceAmountMicros > 0L && p.billingCycleCount > 0 }
                            }
                                ?: offersList.firstOrNull { it.pricingPhases.pricingPhaseList.any { p -> p.priceAmountMicros == 0L } }
                                ?: offersList.firstOrNull { it.pricingPhases.pricingPhaseList.any { p -> p.priceAmountMicros > 0L && p.billingCycleCount > 0 } }
                                ?: offersList.firstOrNull()

                            // The fallback chain ends with the first offer, so yearlyFreeBase is
                            // null only for an empty list. In that case every value below keeps
                            // its default of false, zero or an empty string.
                            var hasTrial = false
                            var trialDays = 0

                            var hasIntro = false
                            var introDays = 0
                            var introPriceStr = ""

                            var hasDiscount = false
                            var discountCycles = 0
                            var discountPriceStr = ""
                            var discountPeriod = ""

                            var offerToken = ""
                            var basePriceStr = ""

                            if (yearlyFreeBase != null) {
                                offerToken = yearlyFreeBase.offerToken
                                // A free phase with cycles sets the trial and keeps the longest
                                // period in days. A paid phase with one cycle is the intro, and a
                                // paid phase with more cycles is the discount. A paid phase with
                                // zero cycles gives the base price. A free phase with zero cycles
                                // matches no case. When several phases match the intro or discount
                                // case, the last one wins.
                                for (phase in yearlyFreeBase.pricingPhases.pricingPhaseList) {
                                    val price = phase.priceAmountMicros
                                    val cycles = phase.billingCycleCount

                                    when {
                                        price == 0L && cycles > 0 -> {
                                            hasTrial = true
                                            trialDays = maxOf(trialDays, BaseEvent.parsePeriodToDays(phase.billingPeriod))
                                        }
                                        price > 0L && cycles > 0 -> {
                                            val periodDays = BaseEvent.parsePeriodToDays(phase.billingPeriod)
                                            if (cycles == 1) {
                                                hasIntro = true
                                                introPriceStr = phase.formattedPrice
                                                introDays = periodDays
                                            } else {
                                                hasDiscount = true
                                                discountCycles = cycles
                                                discountPriceStr = phase.formattedPrice
                                                discountPeriod = phase.billingPeriod
                                            }
                                        }
                                        price > 0L && cycles == 0 -> {
                                            basePriceStr = phase.formattedPrice
                                        }
                                    }
                                }
                            }

                            // Arguments are matched by position, so the order must follow the
                            // constructor: the intro price comes before the intro days, and the
                            // discount price comes before its cycle count.
                            val productOffer = ProductOffer(
                                hasTrial, trialDays,
                                hasIntro, introPriceStr, introDays, hasDiscount, discountPriceStr, discountCycles, discountPeriod, basePriceStr,
                                offerToken
                            )

                            // Products whose id is not one of these three literals are logged but
                            // never stored or shown.
                            when (productId) {
                                "weekly_subscription" -> {
                                    activity.weeklyDetails = product
                                    activity.weeklyOffer = productOffer
                                    activity.updatePlanPrices(productOffer, PlanType.WEEKLY)
                                }
                                "monthly_subscription" -> {
                                    activity.monthlyDetails = product
                                    activity.monthlyOffer = productOffer
                                    activity.updatePlanPrices(productOffer, PlanType.MONTHLY)
                                }
                                "yearly_subscriptions" -> {
                                    activity.yearlyDetails = product
                                    activity.yearlyOffer = productOffer
                                    activity.updatePlanPrices(productOffer, PlanType.YEARLY)
                                }
                            }
                        }
                    }
                }
            }


            28 -> {
                val task = t as SyncRequestTask
                val latch = arg as CountDownLatch
                try {
                    val item = (task.requestHolder.first as SyncRequest).withPriority(SyncPriority.HIGHEST)
                    SyncManager.getInstance().scheduler.schedule(item, 1)
                } catch (e: Exception) {
                }
                // countDown runs whether scheduling succeeds or throws an Exception, so any thread
                // waiting on the latch is released in both cases.
                latch.countDown()
            }

            else -> (t as FileUtils).setTypefaceOverride(arg as Typeface)
        }
    }
}
