/*
 * Shows the premium offer screen in full screen, fills the price from the launching intent and
 * styles the layout from stored preferences. The "Day_Night" flag picks the dark or light
 * background and, only when it is off, also tints the two images with RecorderState.themeColor.
 * The stored "Colors" index picks the continue button's tint. The close and continue buttons both
 * get PremiumClickListener under two import aliases, told apart only by the integers 2 and 3, with
 * this activity passed in.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources

import com.galtanex.recordaudio.R

import unnamed.PremiumClickListener as BackClickHandler
import com.galtanex.recordaudio.BaseActivity as BaseActivity2
import unnamed.PremiumClickListener as ButtonClickHandler

import unnamed.RecorderState

import com.galtanex.recordaudio.databinding.ActivityPremiumBinding

class PremiumActivity : BaseActivity2() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityPremiumBinding: ActivityPremiumBinding

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPremiumBinding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(activityPremiumBinding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val extras = intent.extras
        // Without extras the price keeps the layout's text; with extras but no "price" key,
        // getString returns null and the text is set to null.
        extras?.let { activityPremiumBinding.tvPrice.text = it.getString("price") }

        // A true flag gives premium_bg_dark; false gives premium_bg.
        if (getPreferenceStore().getBoolean("Day_Night" , false)){
            activityPremiumBinding.rootLayout.setBackgroundResource(R.drawable.premium_bg_dark)
        }else{
            activityPremiumBinding.rootLayout.setBackgroundResource(R.drawable.premium_bg)
        }

        activityPremiumBinding.crossImageView.setOnClickListener(ButtonClickHandler(2,this))

        activityPremiumBinding.premiumPlanTextView.setTextColor(RecorderState.themeColor)

        // The same flag as above is read again, so in night mode the two images keep their own
        // colours and only the light scheme tints them.
        if (!getPreferenceStore().getBoolean("Day_Night" , false)){
            activityPremiumBinding.imageView1.setColorFilter(RecorderState.themeColor)
            activityPremiumBinding.imageView2.setColorFilter(RecorderState.themeColor)
        }

        // Indices 0 to 8 each map to one colour resource, and any other value, such as 9 or -1,
        // falls to lightPurpleColor; a stored 2, for example, gives greenColor.
        when (getPreferenceStore().getInt(0 , "Colors")) {
            0 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.blue)
            }

            1 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.orangeColor)
            }

            2 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.greenColor)
            }

            3 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.blueColor)
            }

            4 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.cyanColor)
            }

            5 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.purpleColor)
            }

            6 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.pinkColor)
            }

            7 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.darkBlueColor)
            }

            8 -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.redColor)
            }

            else -> {
                activityPremiumBinding.continueButton.backgroundTintList =
                    AppCompatResources.getColorStateList(getCurrentActivity(), R.color.lightPurpleColor)
            }
        }

        activityPremiumBinding.continueButton.setOnClickListener(BackClickHandler(3,this))

    }
}
