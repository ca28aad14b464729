/*
 * Builds the screen for picking recordings to add to the private folder. onCreate inflates the
 * layout and checks that every required child view exists, wraps the kept ones in a
 * SaveDialogViews binding, and only then wires the ad slot, the three-page tab and pager pair, and
 * the click handlers. Selection mode is shown through ivSelection and tvSelect:
 * showCheckedSelection, showUncheckedSelection and showSelectionIcon enter it, and initViews
 * leaves it by calling updateSelectionCount(0). updateSelectionCount keeps the Add Files label in
 * step with the count and locks the tabs and paging while items are selected.
 */
package com.galtanex.recordaudio.activities

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.google.android.material.tabs.TabLayout
import unnamed.ContextAvailableInjector as ActivityCallback
import unnamed.ActivityComponent
import unnamed.AddFilesClickListener
import unnamed.BindingAction
import androidx.core.content.ContextCompat as ContextColorCompat
import unnamed.ErrorReporter
import unnamed.FavouritesPagerAdapter
import unnamed.LiveDataObserver
import unnamed.MediaUtils
import unnamed.PageChangeCallback
import unnamed.RecorderUtils
import unnamed.SaveDialogViews
import unnamed.SortViewModel
import unnamed.Logger3 as TabConfigStrategy
import unnamed.TabTouchListener
import unnamed.ViewFinder as ViewBindingUtils
import com.google.android.material.tabs.TabLayoutMediator

class AddFilesToPvtActivity : BaseActivity() {
    /**
     * Assigned only after every required view is found in onCreate. If a view is missing it stays
     * unset, and any later read, such as in updateSelectionCount or initViews, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SaveDialogViews
    /**
     * Obtained lazily through the activity's ViewModelProvider, so the same SortViewModel instance
     * is returned across configuration changes of this activity.
     */
    val viewModel: SortViewModel by viewModels()
    /**
     * Guard that lets injectDependencies assign the dependency fields at most once per instance,
     * even if it is invoked again.
     */
    var isAlreadyCalled = false

    companion object {
        /**
         * Passed as the code for the ivSelection click handler, next to the literal codes 1 and 2
         * used for the other AddFilesClickListener handlers.
         */
        const val TAB_FAV = 0
    }

    /**
     * Casts the generated component to ActivityComponent and copies each provider's value from its
     * appComponent into the inherited fields through get(). The cast throws ClassCastException if
     * the generated component is of another type.
     */
    override fun injectDependencies() {
        if (!isAlreadyCalled) {
            isAlreadyCalled = true

            val activityComponent3 = generatedComponent() as ActivityComponent
            val singletonComponent3 = activityComponent3.appComponent

            mainDispatcher = singletonComponent3.adManager.get()
            ioScope = singletonComponent3.coroutineScope.get()
            internetController = singletonComponent3.analyticsLogger.get()
            inputController = singletonComponent3.inputController.get()
            sharedPref = singletonComponent3.preferenceStore.get()
            sessionUtils = singletonComponent3.localeManager.get()
            appConfig = singletonComponent3.appConfigProvider.get()
            appLogEvents = singletonComponent3.audioConfig.get()
        }
    }


    init {
        // Registered in the constructor so the listener is in place before the context becomes
        // available, which happens during super.onCreate, before the rest of onCreate runs.
        addOnContextAvailableListener(ActivityCallback(this, 0))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached, so the root can be handed to setContentView
        // afterwards.
        val inflate = layoutInflater.inflate(R.layout.activity_add_files_to_pvt, null, false)
        // Holds the ID of the view currently being looked up, and each nested check advances it
        // first. When a lookup returns null, the fall-through report names exactly that view. For
        // example, if tabMain is absent, missingViewId is R.id.tabMain when the chain stops.
        var missingViewId = R.id.adFrame
        // adFrame, llHead and private_folder_text_view are checked for presence only and are not
        // stored in the binding, yet the screen still fails if any of them is absent.
        if ((ViewBindingUtils.findChildViewById(R.id.adFrame, inflate) as LinearLayout?) != null) {
            missingViewId = R.id.adsWidget
            val adsWidget = ViewBindingUtils.findChildViewById(R.id.adsWidget, inflate) as RelativeLayout?
            if (adsWidget != null) {
                missingViewId = R.id.back_arrow_image_view
                val backArrowImageView = ViewBindingUtils.findChildViewById(R.id.back_arrow_image_view, inflate) as ImageView?
                if (backArrowImageView != null) {
                    missingViewId = R.id.ivSelection
                    val ivSelection = ViewBindingUtils.findChildViewById(R.id.ivSelection, inflate) as ImageView?
                    if (ivSelection != null) {
                        missingViewId = R.id.llHead
                        if ((ViewBindingUtils.findChildViewById(R.id.llHead, inflate) as LinearLayout?) != null) {
                            // The root itself must be a ConstraintLayout; otherwise this cast
                            // throws instead of reaching the missing-view report.
                            val constraintLayout = inflate as ConstraintLayout
                            missingViewId = R.id.private_folder_text_view
                            if ((ViewBindingUtils.findChildViewById(R.id.private_folder_text_view, inflate) as TextView?) != null) {
                                missingViewId = R.id.tabMain
                                val tabMain = ViewBindingUtils.findChildViewById(R.id.tabMain, inflate) as TabLayout?
                                if (tabMain != null) {
                                    missingViewId = R.id.tvAddFiles
                                    val tvAddFiles = ViewBindingUtils.findChildViewById(R.id.tvAddFiles, inflate) as Button?
                                    if (tvAddFiles != null) {
                                        missingViewId = R.id.tvSelect
                                        val tvSelect = ViewBindingUtils.findChildViewById(R.id.tvSelect, inflate) as TextView?
                                        if (tvSelect != null) {
                                            missingViewId = R.id.viewPagerMain
                                            val viewPagerMain = ViewBindingUtils.findChildViewById(R.id.viewPagerMain, inflate) as ViewPager2?
                                            if (viewPagerMain != null) {
                                                binding = SaveDialogViews(constraintLayout, adsWidget, backArrowImageView, ivSelection, tabMain, tvAddFiles, tvSelect, viewPagerMain)
                                                setContentView(constraintLayout)
                                                BaseActivity.applyWindowInsets(this, constraintLayout)

                                                // Requests the ad for the "Add_Files_To_Pvt_Bottom"
                                                // placement into the adsWidget container held by the
                                                // binding.
                                                viewModelFactory.loadAd("Add_Files_To_Pvt_Bottom", binding.adsWidget)

                                                val addFilesTv = this.binding.tvAddFiles
                                                val tabFavourite = this.binding.tabMain
                                                val vpFavButtons = this.binding.viewPagerMain
                                                // Observes uiState with activityContext as the
                                                // lifecycle owner, so updates arrive only while that
                                                // owner is active and the observer is dropped when
                                                // it is destroyed.
                                                this.viewModel.uiState.observe(this.activityContext, LiveDataObserver(BindingAction(binding, 0), 0))

                                                // The stored colour choice, 0 when nothing is saved,
                                                // is mapped to a colour resource that tints the Add
                                                // Files button background.
                                                val colorValue = this.sharedPref.preferences.getInt("Colors", 0)
                                                addFilesTv.setBackgroundTintList(
                                                    ContextColorCompat.getColorStateList(
                                                        this.activityContext, RecorderUtils.getColorSchemeResId(colorValue)
                                                    )
                                                )
                                                // SRC_ATOP paints blendColor only over the opaque
                                                // pixels of the selected-tab indicator, so its shape
                                                // is kept.
                                                tabFavourite.getTabSelectedIndicator().setColorFilter(
                                                    PorterDuffColorFilter(MediaUtils.blendColor, PorterDuff.Mode.SRC_ATOP)
                                                )

                                                // Three tabs are added here so that getTabCount
                                                // returns 3 when the adapter and the offscreen limit
                                                // are set below.
                                                val recorderFilesTab = tabFavourite.newTab()
                                                recorderFilesTab.setText(R.string.recorder_files)
                                                tabFavourite.addTab(recorderFilesTab)
                                                val voiceToTextFilesTab = tabFavourite.newTab()
                                                voiceToTextFilesTab.setText(R.string.Voice_To_Text_Files)
                                                tabFavourite.addTab(voiceToTextFilesTab)
                                                val importedFilesTab = tabFavourite.newTab()
                                                importedFilesTab.setText(R.string.imported_files)
                                                tabFavourite.addTab(importedFilesTab)

                                                tabFavourite.setTabGravity(TabLayout.GRAVITY_FILL)

                                                val fm = supportFragmentManager
                                                // The page count given to the adapter is read from
                                                // the tab count, so the tabs must already be added
                                                // when this runs.
                                                vpFavButtons.setAdapter(
                                                    FavouritesPagerAdapter(
                                                        this,
                                                        fm,
                                                        binding.tabMain.getTabCount()
                                                    )
                                                )

                                                // attach() removes the current tabs and creates one
                                                // per adapter item, configuring each through the
                                                // given strategy. It then keeps tab selection and
                                                // pager position in sync.
                                                TabLayoutMediator(tabFavourite, vpFavButtons, TabConfigStrategy(6)).attach()

                                                // With the limit equal to the tab count, all three
                                                // pages stay created while the user moves between
                                                // them.
                                                vpFavButtons.setOffscreenPageLimit(tabFavourite.getTabCount())

                                                vpFavButtons.registerOnPageChangeCallback(PageChangeCallback(binding, this))

                                                RecorderUtils.setOnClickAction(
                                                    this.binding.ivSelection, AddFilesClickListener(this, TAB_FAV)
                                                )

                                                RecorderUtils.setOnClickAction(
                                                    this.binding.backArrowImageView,
                                                    AddFilesClickListener(this, 1)
                                                )

                                                RecorderUtils.setOnClickAction(addFilesTv, AddFilesClickListener(this, 2))

                                                // tvSelect gets a binding-based action, unlike the
                                                // three AddFilesClickListener handlers above.
                                                RecorderUtils.setOnClickAction(this.binding.tvSelect, BindingAction(binding, 1))

                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message carries the resource name of the view
        // that missingViewId pointed at.
        ErrorReporter.report("Missing required view with ID: ".plus(inflate.getResources().getResourceName(missingViewId)))
    }


    /**
     * Called with the current number of selected items; -1 and 0 both take the unlocked branch.
     */
    fun updateSelectionCount(selectedCount:Int)
    {
        val vpFavButtons = this.binding.viewPagerMain
        val tabFavourite = this.binding.tabMain

        // For a count of 3, the label becomes the add_files string followed by " (3)".
        binding.tvAddFiles.text = getString(R.string.add_files) + " (" + selectedCount + ")"
        // Any positive count locks navigation. Pager swiping is turned off, the TabLayout is
        // disabled and made unclickable, and each tab view gets TabTouchListener(0).
        if (selectedCount != -1 && selectedCount > 0) {
            vpFavButtons.setUserInputEnabled(false)
            tabFavourite.setEnabled(false)
            tabFavourite.setClickable(false)
            // Assumes the TabLayout's first child is the LinearLayout strip that holds the tab
            // views; the cast throws if it is not.
            val favChildTabStrip = tabFavourite.getChildAt(0)
            val childLayout = favChildTabStrip as LinearLayout
            for (index in 0 until childLayout.getChildCount()) {
                childLayout.getChildAt(index).setOnTouchListener(TabTouchListener(0))
            }
        } else {
            // Zero or negative counts restore pager swiping and TabLayout interaction and give
            // each tab view TabTouchListener(1).
            vpFavButtons.setUserInputEnabled(true)
            tabFavourite.setEnabled(true)
            tabFavourite.setClickable(true)
            val favChildTabStrip = tabFavourite.getChildAt(0)
            val childLayout = favChildTabStrip as LinearLayout
            for (index in 0 until childLayout.getChildCount()) {
                childLayout.getChildAt(index).setOnTouchListener(TabTouchListener(1))
            }
        }
    }

    /**
     * Finishes the activity only when ivSelection is hidden. Otherwise it resets the selection
     * views and the count and keeps the screen open.
     */
    override fun initViews() {
        // Leave selection mode instead of closing the screen
        if (binding.ivSelection.getVisibility() == View.VISIBLE) {
            // Publishes "CLOSESELECTION" under the key "All" before the views are swapped back.
            RecorderUtils.publishConfigValue("All", "CLOSESELECTION")

            MediaUtils.getInstance()
            binding.tvSelect.setVisibility(View.VISIBLE)
            binding.ivSelection.setVisibility(View.GONE)
            binding.ivSelection.setImageResource(R.drawable.ic_uncheck_circular)
            // Resets the label to " (0)" and, because 0 is not positive, unlocks the pager and the
            // tabs.
            updateSelectionCount(0)
            return
        }
        finish()
    }

    /**
     * Switches the selection icon to the checked drawable and makes sure selection mode is
     * showing. showUncheckedSelection does the same with the unchecked drawable.
     */
    fun showCheckedSelection() {
        binding.ivSelection.setImageResource(R.drawable.ic_check_circular)
        showSelectionIcon()
    }

    fun showUncheckedSelection() {
        binding.ivSelection.setImageResource(R.drawable.ic_uncheck_circular)
        showSelectionIcon()
    }

    fun showSelectionIcon() {
        // Swaps the views only while the icon is hidden, so repeated calls leave an icon that is
        // already visible as it is.
        if (binding.ivSelection.getVisibility() != View.VISIBLE) {
            MediaUtils.getInstance()
            binding.tvSelect.setVisibility(View.GONE)
            binding.ivSelection.setVisibility(View.VISIBLE)
        }
    }
}
