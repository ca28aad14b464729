package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One binding name for two layouts: the sound-quality sheet that AppUtils shows (quality rows,
 * yes/no) and the voice-to-text player (activity_vttplaying: the banner slot, the editable text,
 * the player row and the top actions). Each constructor sets its layout's views; the helpers read
 * some player views under their job's name (speechText, progressBar, micButton, clearButton).
 */
class ActivityVttPlayingBinding {
    @JvmField val root: View
    lateinit var btnNo: TextView
    lateinit var btnYes: TextView
    lateinit var ivSelectAmQlty: ImageView
    lateinit var ivSelectCallQlty: ImageView
    lateinit var ivSelectHighQlty: ImageView
    lateinit var ivSelectLowQlty: ImageView
    lateinit var ivSelectMediumQlty: ImageView
    lateinit var ivSelectPremiumQlty: ImageView
    lateinit var llCallQlty: ConstraintLayout
    lateinit var llHighQlty: ConstraintLayout
    lateinit var llLowQlty: ConstraintLayout
    lateinit var llMediumAmQlty: ConstraintLayout
    lateinit var llMediumFmQlty: ConstraintLayout
    lateinit var llPremiumQlty: ConstraintLayout
    lateinit var container: ConstraintLayout
    lateinit var soundQualityTextView: TextView
    lateinit var tvAmQltyDesc: TextView
    lateinit var tvAmQltyHead: TextView
    lateinit var tvCallQltyDesc: TextView
    lateinit var tvCallQltyHead: TextView
    lateinit var tvHighQltyDesc: TextView
    lateinit var tvHighQltyHead: TextView
    lateinit var tvLowQltyDesc: TextView
    lateinit var tvLowQltyHead: TextView
    lateinit var tvMediumQltyDesc: TextView
    lateinit var tvMediumQltyHead: TextView
    lateinit var tvPremiumQltyDesc: TextView
    lateinit var tvPremiumQltyHead: TextView
    lateinit var adsWidget: RelativeLayout
    lateinit var clLangSpeak: ConstraintLayout
    lateinit var clSpeak: ConstraintLayout
    lateinit var edtSpeakToText: EditText
    lateinit var exeDuration: TextView
    lateinit var exePosition: TextView
    lateinit var exeProgressPlaceholder: SeekBar
    lateinit var ivBack: ImageView
    lateinit var ivCopyText: ImageView
    lateinit var ivHomeDiscard: ImageView
    lateinit var ivHomeNewRecord: ImageView
    lateinit var ivHomeSave: ImageView
    lateinit var ivPlaySpeaking: ImageView
    lateinit var ivShareSpeak: ImageView
    lateinit var progress: ProgressBar
    lateinit var tvPlayBackSpeed: TextView
    lateinit var tvSpeakFileName: TextView

    constructor(
        root: View,
        btnNo: TextView,
        btnYes: TextView,
        ivSelectAmQlty: ImageView,
        ivSelectCallQlty: ImageView,
        ivSelectHighQlty: ImageView,
        ivSelectLowQlty: ImageView,
        ivSelectMediumQlty: ImageView,
        ivSelectPremiumQlty: ImageView,
        llCallQlty: ConstraintLayout,
        llHighQlty: ConstraintLayout,
        llLowQlty: ConstraintLayout,
        llMediumAmQlty: ConstraintLayout,
        llMediumFmQlty: ConstraintLayout,
        llPremiumQlty: ConstraintLayout,
        container: ConstraintLayout,
        soundQualityTextView: TextView,
        tvAmQltyDesc: TextView,
        tvAmQltyHead: TextView,
        tvCallQltyDesc: TextView,
        tvCallQltyHead: TextView,
        tvHighQltyDesc: TextView,
        tvHighQltyHead: TextView,
        tvLowQltyDesc: TextView,
        tvLowQltyHead: TextView,
        tvMediumQltyDesc: TextView,
        tvMediumQltyHead: TextView,
        tvPremiumQltyDesc: TextView,
        tvPremiumQltyHead: TextView
    ) {
        this.root = root
        this.btnNo = btnNo
        this.btnYes = btnYes
        this.ivSelectAmQlty = ivSelectAmQlty
        this.ivSelectCallQlty = ivSelectCallQlty
        this.ivSelectHighQlty = ivSelectHighQlty
        this.ivSelectLowQlty = ivSelectLowQlty
        this.ivSelectMediumQlty = ivSelectMediumQlty
        this.ivSelectPremiumQlty = ivSelectPremiumQlty
        this.llCallQlty = llCallQlty
        this.llHighQlty = llHighQlty
        this.llLowQlty = llLowQlty
        this.llMediumAmQlty = llMediumAmQlty
        this.llMediumFmQlty = llMediumFmQlty
        this.llPremiumQlty = llPremiumQlty
        this.container = container
        this.soundQualityTextView = soundQualityTextView
        this.tvAmQltyDesc = tvAmQltyDesc
        this.tvAmQltyHead = tvAmQltyHead
        this.tvCallQltyDesc = tvCallQltyDesc
        this.tvCallQltyHead = tvCallQltyHead
        this.tvHighQltyDesc = tvHighQltyDesc
        this.tvHighQltyHead = tvHighQltyHead
        this.tvLowQltyDesc = tvLowQltyDesc
        this.tvLowQltyHead = tvLowQltyHead
        this.tvMediumQltyDesc = tvMediumQltyDesc
        this.tvMediumQltyHead = tvMediumQltyHead
        this.tvPremiumQltyDesc = tvPremiumQltyDesc
        this.tvPremiumQltyHead = tvPremiumQltyHead
    }

    constructor(
        root: ConstraintLayout,
        adsWidget: RelativeLayout,
        clLangSpeak: ConstraintLayout,
        clSpeak: ConstraintLayout,
        edtSpeakToText: EditText,
        exeDuration: TextView,
        exePosition: TextView,
        exeProgressPlaceholder: SeekBar,
        ivBack: ImageView,
        ivCopyText: ImageView,
        ivHomeDiscard: ImageView,
        ivHomeNewRecord: ImageView,
        ivHomeSave: ImageView,
        ivPlaySpeaking: ImageView,
        ivShareSpeak: ImageView,
        progress: ProgressBar,
        tvPlayBackSpeed: TextView,
        tvSpeakFileName: TextView
    ) {
        this.root = root
        this.adsWidget = adsWidget
        this.clLangSpeak = clLangSpeak
        this.clSpeak = clSpeak
        this.edtSpeakToText = edtSpeakToText
        this.exeDuration = exeDuration
        this.exePosition = exePosition
        this.exeProgressPlaceholder = exeProgressPlaceholder
        this.ivBack = ivBack
        this.ivCopyText = ivCopyText
        this.ivHomeDiscard = ivHomeDiscard
        this.ivHomeNewRecord = ivHomeNewRecord
        this.ivHomeSave = ivHomeSave
        this.ivPlaySpeaking = ivPlaySpeaking
        this.ivShareSpeak = ivShareSpeak
        this.progress = progress
        this.tvPlayBackSpeed = tvPlayBackSpeed
        this.tvSpeakFileName = tvSpeakFileName
    }

    val speechText: EditText get() = edtSpeakToText
    val progressBar: ProgressBar get() = progress
    val micButton: ImageView get() = ivHomeNewRecord
    val clearButton: ImageView get() = ivHomeSave
}
