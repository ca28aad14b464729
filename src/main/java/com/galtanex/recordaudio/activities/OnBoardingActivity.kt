/*
 * Runs the onboarding tutorial. onCreate inflates the layout and checks that each required view
 * exists, then builds the binding, loads a top and a bottom ad, and wires a ViewPager2 of tutorial
 * pages to a dots indicator, a next button and a skip button. The launchedFromSplash flag is read
 * from the intent in onCreate. It decides whether initViews steps back through pages and whether
 * openNextScreen records a pending home state. Page changes reach onTutorialPageSelected, which
 * relabels the next button and hides skip on the last page. continueFlow and the first-page case
 * of initViews both end in openNextScreen, which picks the next activity from splashLogic and
 * finishes this one.
 */
package com.galtanex.recordaudio.activities

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import unnamed.ActionListener
import unnamed.ActivityComponentImpl
import unnamed.AdapterChangeObserver
import kotlinx.coroutines.channels.Channel
import unnamed.ContextAvailableInjector
import unnamed.DispatchingThunk
import unnamed.ErrorReporter
import unnamed.FlowSource
import unnamed.Logger2
import unnamed.MediaUtils
import unnamed.OnBoardingActivityInjector
import unnamed.PageChangeListener
import unnamed.RenameDialogBinding
import unnamed.TutorialViewPagerAdapter
import unnamed.ViewFinder
import unnamed.ViewPager2Pager

class OnBoardingActivity : BaseActivity() {
    /**
     * Stays false until onCreate reads the "OnBoardingFromSplash" extra. initViews and
     * openNextScreen do extra work only when it is true.
     */
    private var launchedFromSplash = false
    /**
     * Assigned only after every required view is found in onCreate. If any view is missing it
     * stays unset, and initViews or onTutorialPageSelected would then throw on access.
     */
    private lateinit var binding: RenameDialogBinding
    /**
     * Guards injectDependencies so the singleton fields are assigned only on the first call.
     */
    private var injected5: Boolean = false

    init {
        // Registered in the constructor so the listener is already in place when ComponentActivity
        // dispatches context-available callbacks at the start of onCreate.
        addOnContextAvailableListener(ContextAvailableInjector(this, 9))
    }

    /**
     * Capacity 0 makes a rendezvous channel, where a send suspends until a receiver takes the
     * value. It is handed to the bottom ad load as its onAdLoaded source.
     */
    val events = Channel<Any?>(0)
    private val actionListener = ActionListener(this, 11)

    override fun initViews() {
        // The event is logged on every call, even when launchedFromSplash is false and nothing
        // else happens.
        MediaUtils.logToFile("onboard_back_clck")

        if (launchedFromSplash) {
            // On the first page there is nowhere to step back to, so onboarding ends. On index 1
            // the pager moves to index 0 instead.
            if (binding.viewPager.currentItem == 0) {
                openNextScreen()
            } else {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_on_boarding, null, false)
        // missingId is advanced just before each lookup, so when a lookup returns null the report
        // at the end names exactly that view. For example, a layout without tvSkip reports
        // R.id.tvSkip's resource name.
        var missingId = R.id.adsWidget
        val adsWidget = ViewFinder.findChildViewById(R.id.adsWidget, view) as RelativeLayout?
        if (adsWidget != null) {
            missingId = R.id.adsWidgetTop
            val adsWidgetTop = ViewFinder.findChildViewById(R.id.adsWidgetTop, view) as RelativeLayout?
            if (adsWidgetTop != null) {
                missingId = R.id.dotsIndicator
                val dotsIndicatorView = ViewFinder.findChildViewById(R.id.dotsIndicator, view) as DotsIndicator?
                if (dotsIndicatorView != null) {
                    // The root is cast only after the first three children are found. A root that
                    // is not a ConstraintLayout throws ClassCastException instead of reaching the
                    // report.
                    val root = view as ConstraintLayout
                    missingId = R.id.tvNext
                    val tvNext = ViewFinder.findChildViewById(R.id.tvNext, view) as TextView?
                    if (tvNext != null) {
                        missingId = R.id.tvSkip
                        val tvSkip = ViewFinder.findChildViewById(R.id.tvSkip, view) as TextView?
                        if (tvSkip != null) {
                            missingId = R.id.viewPagerTutorials
                            val viewPagerTutorials =
                                ViewFinder.findChildViewById(R.id.viewPagerTutorials, view) as ViewPager2?
                            if (viewPagerTutorials != null) {
                                binding = RenameDialogBinding(
                                    root, adsWidget, adsWidgetTop, dotsIndicatorView, tvNext, tvSkip,
                                    viewPagerTutorials
                                )
                                // Content is set only once the full binding exists, so a missing
                                // view leaves the activity without content and only reports it.
                                setContentView(root)
                                applyWindowInsets(root)
                                getAppLogEvents().logEvent("BP_ONBOARDING_APPEAR")
                                if (launchedFromSplash) {
                                    getAppLogEvents().logEvent("BP_HOME_PENDING")
                                }
                                viewModelFactory.loadAd(
                                    "Onboarding_Bottom", binding.bottomAdContainer,
                                    onAdLoaded = FlowSource(events)
                                )
                                viewModelFactory.loadAd(
                                    "Onboarding_Top", binding.topAdContainer
                                )
                                // The extra defaults to false, so an intent without it counts as a
                                // normal launch.
                                launchedFromSplash = intent.getBooleanExtra("OnBoardingFromSplash", false)
                                if (launchedFromSplash) {
                                    getAppLogEvents().logEvent("onboarding_launched_from_splash")
                                } else {
                                    getAppLogEvents().logEvent("onboarding_launched")
                                }
                                MediaUtils.applyStatusBarColor(activityContext)
                                val viewPager = binding.viewPager
                                viewPager.adapter = TutorialViewPagerAdapter(this, 1)
                                val dotsIndicator = binding.dotsIndicator
                                val adapter = viewPager.adapter
                                // The dots need a non-null adapter. Without one the dots are not
                                // attached, the buttons stay unwired and only the error is logged.
                                if (adapter != null) {
                                    // Attach the dots to the pager and redraw them whenever the adapter changes
                                    adapter.registerAdapterDataObserver(
                                        AdapterChangeObserver(DispatchingThunk(dotsIndicator, 5), 3)
                                    )
                                    // refreshDots runs after the pager is linked, so the dots are
                                    // drawn against this pager.
                                    dotsIndicator.pager = ViewPager2Pager(viewPager)
                                    dotsIndicator.refreshDots()
                                    viewPager.registerOnPageChangeCallback(PageChangeListener(this, 3))
                                    // The next button gets a listener built on the binding, while
                                    // skip shares the activity's actionListener field.
                                    binding.actionButton.setOnClickListener(ActionListener(binding, 10))
                                    binding.skipButton.setOnClickListener(actionListener)
                                    return
                                }
                                Logger2.error("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null. The activity then has no content
        // view.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun injectDependencies() {
        // The method can be entered more than once; the flag keeps the providers from being
        // queried again.
        if (!injected5) {
            injected5 = true
            // Both casts must hold for the generated component, otherwise a ClassCastException is
            // thrown.
            val singletonComponent =
                (generatedComponent() as OnBoardingActivityInjector as ActivityComponentImpl).singletonComponent
            mainDispatcher = singletonComponent.mainDispatcherProvider.get()
            ioScope = singletonComponent.ioScopeProvider.get()
            internetController = singletonComponent.internetControllerProvider.get()
            inputController = singletonComponent.inputControllerProvider.get()
            sharedPref = singletonComponent.sharedPrefProvider.get()
            sessionUtils = singletonComponent.sessionUtilsProvider.get()
            appConfig = singletonComponent.appConfigProvider.get()
            appLogEvents = singletonComponent.appLogEventsProvider.get()
        }
    }

    /**
     * PurchaseActivity opens only when no offer screen is due and the premium screen is due. Every
     * other case opens MainScreenActivity flagged as coming from the splash screen. finish() stops
     * back from returning to onboarding. From the splash, onboarding is then done: the next start
     * owes home.
     */
    fun openNextScreen() {
        if (launchedFromSplash) sharedPref.savePendingState("BP_HOME_PENDING")
        startActivity(if (splashLogic.shouldUserGetOfferScreen.invoke()) {
            Intent().setClassName(
                activityContext,
                "com.galtanex.recordaudio.activities.MainScreenActivity"
            ).putExtra("fromNotification", false).putExtra("MainFromSplash", true)
        } else {
            if (splashLogic.shouldShowPremiumScreen.invoke()) {
                Intent(activityContext, PurchaseActivity::class.java)
                    .putExtra("PremiumFromSplash", true)
            } else {
                Intent().setClassName(
                    activityContext,
                    "com.galtanex.recordaudio.activities.MainScreenActivity"
                ).putExtra("fromNotification", false).putExtra("MainFromSplash", true)
            }
        }
        )
        finish()
    }

    /** Goes on from onboarding, after skip, the last page or the exit ad. */
    fun continueFlow() {
        openNextScreen()
    }

    /** The last tutorial page's next button reads as the start; skip is not needed there. */
    fun onTutorialPageSelected(position: Int) {
        // itemCount - 1 is the last index. With 4 pages last is 3, so position 3 shows get_started
        // and hides skip, while positions 0 to 2 show next. A null adapter gives last = -1, so
        // every position counts as the last.
        val last = (binding.viewPager.adapter?.itemCount ?: 0) - 1
        binding.actionButton.setText(if (position >= last) R.string.get_started else R.string.next)
        // INVISIBLE keeps the skip button's space, so the layout does not shift on the last page.
        binding.skipButton.visibility = if (position >= last) android.view.View.INVISIBLE else android.view.View.VISIBLE
    }
}
