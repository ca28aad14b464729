/*
 * Runs a settings screen where the user picks a microphone source and a quality rate; both are
 * stored as display strings in the preference store. onCreate binds the views, loads both saved
 * strings into their summary text views and fields, colors the screen with the current accent, and
 * then registers this activity as the click listener for the back arrow and the two rows. onClick
 * routes on the clicked view's id. The back arrow closes the screen, and each row opens a
 * radio-button dialog that is tinted for the theme, has the saved choice checked, and hands check
 * changes, cancel and select to listener objects. onClick reads the string fields, so the load
 * methods must have run before any click arrives.
 */
package com.galtanex.recordaudio.activities

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galtanex.recordaudio.R
import unnamed.RecorderState
import unnamed.SettingsSelectListener as ClickHandler
import unnamed.DialogSelectListener
import unnamed.DialogCloseListener as MicDialogCancelListener
import unnamed.DialogCloseListener as QualityDialogCancelListener
import com.galtanex.recordaudio.BaseActivity
import unnamed.MicrophoneCheckedChangeListener
import unnamed.QualityCheckedChangeListener
import com.galtanex.recordaudio.databinding.TuningBinding
import unnamed.AppConfig

/**
 * Implements View.OnClickListener itself, so a single onClick serves the back arrow and both
 * setting rows instead of one listener object per view.
 */
class TuningActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: TuningBinding
    lateinit var microphoneSelectionTextView: TextView
    lateinit var qualityRateSelectionTextView: TextView
    lateinit var microphoneLinearLayout: LinearLayout
    lateinit var qualityRateLinearLayout: LinearLayout
    lateinit var backArrowImageView: ImageView
    /**
     * Holds the last microphone label read from preferences; onClick compares it against fixed
     * labels to decide which radio button starts checked, and reading it before
     * loadMicrophoneSetting runs throws UninitializedPropertyAccessException.
     */
    lateinit var microphoneText: String
    lateinit var qualityRateText: String

    /**
     * Reads the "Microphone" key, falling back to "Main (Unprocessed)", and writes it to both the
     * field and the summary view, so microphoneSelectionTextView must already be assigned.
     */
    fun loadMicrophoneSetting() {
        microphoneText = preferenceStore().getString("Microphone", "Main (Unprocessed)")
        microphoneSelectionTextView.text = microphoneText
    }

    /**
     * Same pattern for the "Quality Rate" key, whose fallback is "44 kHz (CD)".
     */
    fun loadQualityRateSetting() {
        qualityRateText = preferenceStore().getString("Quality Rate", "44 kHz (CD)")
        qualityRateSelectionTextView.text = qualityRateText
    }

    /**
     * finish() follows the base class's back handling so the screen closes whatever that handling
     * does.
     */
    override fun onBackPressed() {
        @Suppress("deprecation")
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?){
        // The view is force-unwrapped, so a null argument throws; an id matching none of the three
        // branches does nothing.
        if(v!!.id == R.id.back_arrow_image_view){
            finish()
        }
        else if(v.id == R.id.microphone_click_linear_layout){
            // Inflated with a null parent because the AlertDialog, not an existing layout, becomes
            // the view's container.
            val dialogView = layoutInflater.inflate(R.layout.microphone_dialog_layout, null)
            val builder = AlertDialog.Builder(this).setView(dialogView).setCancelable(true)
            val alertDialog = builder.create()
            alertDialog.show()

            val microphoneRadioGroup = dialogView.findViewById<RadioGroup>(R.id.microphone_radio_group)
            val microphoneMainUnprocessedRadioButton = microphoneRadioGroup.findViewById<RadioButton>(R.id.Main_unprocessed_radio_button)
            val microphoneMainTunedForVoiceCommunicationRadioButton = microphoneRadioGroup.findViewById<RadioButton>(R.id.main_tuned_for_voice_communications_radio_button)
            val cancelButton = dialogView.findViewById<Button>(R.id.cancel_button)
            val selectButton = dialogView.findViewById<Button>(R.id.select_button)

            // In a light theme the dialog title and the select button take the accent color and
            // each radio button is tinted with 0; in a dark theme the radio buttons are tinted
            // with R.color.white instead.
            if(!isDarkTheme){
                val microphoneTextView = dialogView.findViewById<TextView>(R.id.microphone_text_view)
                microphoneTextView.setTextColor(RecorderState.currentAccentColor)
                selectButton.setTextColor(RecorderState.currentAccentColor)
                RecorderState.tintButton(activity, microphoneMainUnprocessedRadioButton, 0)
                RecorderState.tintButton(activity, microphoneMainTunedForVoiceCommunicationRadioButton, 0)
            }
            else{
                RecorderState.tintButton(activity, microphoneMainUnprocessedRadioButton, R.color.white)
                RecorderState.tintButton(activity, microphoneMainTunedForVoiceCommunicationRadioButton, R.color.white)
            }

            // The comparison ignores case, so "main (unprocessed)" also checks the first button;
            // any other stored text falls back to Main (Unprocessed).
            if(microphoneText.equals("Main (Unprocessed)", true)){
                microphoneMainUnprocessedRadioButton.isChecked = true
            }
            else if(microphoneText.equals("Main (tuned for voice communications)", true)){
                microphoneMainTunedForVoiceCommunicationRadioButton.isChecked = true
            }
            else{
                microphoneMainUnprocessedRadioButton.isChecked = true
            }
            // Listeners are attached only after the initial check is set, so pre-selecting the
            // saved option does not trigger the change listener.
            microphoneRadioGroup.setOnCheckedChangeListener(MicrophoneCheckedChangeListener(dialogView, this))
            // Cancel and select are each handled by a separate listener object holding the dialog;
            // the mic dialog passes 1 to its cancel listener and uses DialogSelectListener for
            // select.
            cancelButton.setOnClickListener(MicDialogCancelListener(alertDialog, 1))
            selectButton.setOnClickListener(DialogSelectListener(4, this, alertDialog))
        }
        else if(v.id == R.id.quality_rate_click_linear_layout){
            val dialogView = layoutInflater.inflate(R.layout.quality_rate_dialog_layout, null)
            val builder = AlertDialog.Builder(this).setView(dialogView).setCancelable(true)
            val alertDialog = builder.create()
            alertDialog.show()

            val qualityRateRadioGroup = dialogView.findViewById<RadioGroup>(R.id.quality_rate_radio_group)
            val highestQualityRateRadioButton = qualityRateRadioGroup.findViewById<RadioButton>(R.id.highest_quality_rate_radio_button)
            val cdQualityRateRadioButton = qualityRateRadioGroup.findViewById<RadioButton>(R.id.cd_radio_button)
            val fmRadioQualityRateRadioButton = qualityRateRadioGroup.findViewById<RadioButton>(R.id.fm_radio_radio_button)
            val amRadioQualityRateRadioButton = qualityRateRadioGroup.findViewById<RadioButton>(R.id.am_radio_radio_button)
            val defaultQualityRateRadioButton = qualityRateRadioGroup.findViewById<RadioButton>(R.id.default_radio_button)
            val lowestQualityRateRadioButton = qualityRateRadioGroup.findViewById<RadioButton>(R.id.lowest_radio_button)
            val cancelButton = dialogView.findViewById<Button>(R.id.cancel_button)
            val selectButton = dialogView.findViewById<Button>(R.id.select_button)

            if(!isDarkTheme){
                val qualityRateTextView = dialogView.findViewById<TextView>(R.id.quality_rate_text_view)
                qualityRateTextView.setTextColor(RecorderState.currentAccentColor)
                selectButton.setTextColor(RecorderState.currentAccentColor)
                RecorderState.tintButton(activity, highestQualityRateRadioButton, 0)
                RecorderState.tintButton(activity, cdQualityRateRadioButton, 0)
                RecorderState.tintButton(activity, fmRadioQualityRateRadioButton, 0)
                RecorderState.tintButton(activity, amRadioQualityRateRadioButton, 0)
                RecorderState.tintButton(activity, defaultQualityRateRadioButton, 0)
                RecorderState.tintButton(activity, lowestQualityRateRadioButton, 0)

            }
            else{
                RecorderState.tintButton(activity, highestQualityRateRadioButton, R.color.white)
                RecorderState.tintButton(activity, cdQualityRateRadioButton, R.color.white)
                RecorderState.tintButton(activity, fmRadioQualityRateRadioButton, R.color.white)
                RecorderState.tintButton(activity, amRadioQualityRateRadioButton, R.color.white)
                RecorderState.tintButton(activity, defaultQualityRateRadioButton, R.color.white)
                RecorderState.tintButton(activity, lowestQualityRateRadioButton, R.color.white)
            }

            // Six fixed labels, compared case-insensitively, map to the six buttons. Unmatched
            // text checks 16 kHz (Default), which is not the load fallback: a stored "96 kHz"
            // shows in the row but opens the dialog on 16 kHz.
            if(qualityRateText.equals("48 kHz (Highest)", true)){
                highestQualityRateRadioButton.isChecked = true
            }
            else if(qualityRateText.equals("44 kHz (CD)", true)){
                cdQualityRateRadioButton.isChecked = true
            }
            else if(qualityRateText.equals("32 kHz (FM Radio)", true)){
                fmRadioQualityRateRadioButton.isChecked = true
            }
            else if(qualityRateText.equals("22 kHz (AM Radio)", true)){
                amRadioQualityRateRadioButton.isChecked = true
            }
            else if(qualityRateText.equals("16 kHz (Default)", true)){
                defaultQualityRateRadioButton.isChecked = true
            }
            else if(qualityRateText.equals("08 kHz (Lowest)", true)){
                lowestQualityRateRadioButton.isChecked = true
            }
            else{
                defaultQualityRateRadioButton.isChecked = true
            }
            qualityRateRadioGroup.setOnCheckedChangeListener(QualityCheckedChangeListener(dialogView, this))
            // This dialog passes 5 to its cancel listener and uses the ClickHandler alias for
            // select, unlike the mic dialog.
            cancelButton.setOnClickListener(QualityDialogCancelListener(alertDialog, 5))
            selectButton.setOnClickListener(ClickHandler(4, this, alertDialog))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View binding inflates the layout once; every view field below is copied from this
        // binding after setContentView.
        binding = TuningBinding.inflate(layoutInflater)
        setContentView(binding.root)

        backArrowImageView = binding.backArrowImageView
        microphoneSelectionTextView = binding.microphoneSelectionTextView
        qualityRateSelectionTextView = binding.qualityRateSelectionTextView
        microphoneLinearLayout = binding.microphoneClickLinearLayout
        qualityRateLinearLayout = binding.qualityRateClickLinearLayout


        // Loading comes after the view fields are assigned because both methods write into the
        // summary text views.
        loadMicrophoneSetting()
        loadQualityRateSetting()

        if(!isDarkTheme){
            // SRC_ATOP paints the accent color over the icons' opaque pixels only; in a dark theme
            // the icons keep their own colors.
            binding.microphoneImageView.setColorFilter(RecorderState.currentAccentColor, PorterDuff.Mode.SRC_ATOP)
            binding.qualityRateImageView.setColorFilter(RecorderState.currentAccentColor, PorterDuff.Mode.SRC_ATOP)
        }

        window.apply {
            // The window must draw the system bar backgrounds itself for the statusBarColor
            // assignment to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = RecorderState.currentAccentColor
        }

        binding.toolbar.setBackgroundColor(RecorderState.currentAccentColor)
        //Setting Ad
        setupAds(AppConfig.showAds,binding.adFrame)

        // Listeners are registered last, so no click can reach onClick before both text fields
        // have been loaded.
        backArrowImageView.setOnClickListener(this)
        microphoneLinearLayout.setOnClickListener(this)
        qualityRateLinearLayout.setOnClickListener(this)
    }

    companion object{
        public const val defaultValue: Int = 0
    }

    /** The screen, as the context the dialogs' tint helpers take. */
    val activity: TuningActivity get() = this
}
