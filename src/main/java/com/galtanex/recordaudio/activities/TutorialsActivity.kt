/*
 * Shows the tutorials layout on a screen whose only actions close it. The home button, the back
 * button and initViews each call finish.
 */
package com.galtanex.recordaudio.activities

import android.os.Bundle
import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.databinding.LayoutTutorialsBinding
import dagger.hilt.android.AndroidEntryPoint
import unnamed.MediaUtils.applyStatusBarColor
import unnamed.setOnClickAction

@AndroidEntryPoint
class TutorialsActivity : BaseActivity() {

    override fun initViews() {
        finish()
    }

    lateinit var binding: LayoutTutorialsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTutorialsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root)
        intent?.extras?.getBoolean("isFromSetting", false)
        applyStatusBarColor(activityContext)
        binding.ivHome.setOnClickAction {
            finish()
        }
        binding.ivbackTuts.setOnClickListener {
            finish()
        }

    }

    /**
     * Holds the screen's fixed request code, which other classes read without needing an instance.
     */
    companion object {
        /** The screen's default request code, read by the kind-switch classes. */
        const val DEFAULT_CODE = 0
    }
}
