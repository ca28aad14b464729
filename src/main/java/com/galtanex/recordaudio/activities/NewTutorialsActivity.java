/*
 * Shows the tutorial pager. onCreate inflates the binding, reads whether the screen was opened
 * from settings, installs a TutorialViewPagerAdapter and a PageChangeListener, and attaches
 * TutorialClickListener cases 0 and 1 to the skip text and next button. In dark mode it also
 * recolours the bottom and footer bars and tints the next button and page counter with the accent
 * colour.
 */
package com.galtanex.recordaudio.activities;

import android.content.Intent;
import android.os.Bundle;

import unnamed.PageChangeListener;

import com.galtanex.recordaudio.R;

import androidx.core.content.ContextCompat;

import java.util.List;

import unnamed.MediaUtils;

import com.galtanex.recordaudio.databinding.TutorialsBinding;

import kotlin.UninitializedPropertyAccessException;

import com.galtanex.recordaudio.BaseActivity;
import unnamed.TutorialClickListener;
import unnamed.TutorialViewPagerAdapter;

public final class NewTutorialsActivity extends BaseActivity {
    /**
     * Taken from the launch extras. It stays false when the intent carries none.
     */
    public boolean isFromSettings;
    public final int selectedDotRes = R.drawable.dot_color;
    public final int unselectedDotRes = R.drawable.dot_unselected_color;
    public TutorialsBinding binding;
    public static final int zero = 0;

    public NewTutorialsActivity() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TutorialsBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());

        MediaUtils.logEvent(getThemedContext(),"setting_tutorials_scrlaunch");

        Intent tutorialIntent = getIntent();
        // getExtras returns null when nothing was put on the intent, hence the null check before
        // reading.
        Bundle bundle = tutorialIntent.getExtras();
        if(bundle != null) {
            isFromSettings = bundle.getBoolean("isFromSettings");
            // This read comes last, so the "isFromSettingsB" value is the one kept. getBoolean
            // gives false when a key is absent.
            isFromSettings=bundle.getBoolean("isFromSettingsB");
        }
        MediaUtils.applyStatusBarColor(getThemedContext());

        TutorialsBinding binding=getBinding();

        int defaultColor = MediaUtils.darkColor;
        // The skip text takes MediaUtils.darkColor in both modes. The dark-mode block below does
        // not change it.
        binding.skipText.setTextColor(defaultColor);
        TutorialViewPagerAdapter adapter = new TutorialViewPagerAdapter(this, 2);
        binding.viewPager.setAdapter(adapter);
        // Page change callback goes straight into the pager's callback list
        binding.viewPager.registerOnPageChangeCallback(new PageChangeListener(this, 2));


        binding.skipText.setOnClickListener(new TutorialClickListener(this,0));
        binding.nextButton.setOnClickListener(new TutorialClickListener(this,1));


        // In light mode the bars, next button and counter keep the layout's own colours.
        if (isDarkMode()) {
            int darkColor = ContextCompat.getColor(getThemedContext(),R.color.darkModeColor);
            binding.bottomBar.setBackgroundColor(darkColor);
            binding.footerBar.setBackgroundResource(R.color.darkModeColor);

            int accent = accentColor;
            binding.nextButton.setColorFilter(resolveColor(accent));
            binding.pageCounter.setTextColor(resolveColor(accent));
        }

    }

    /**
     * Throws if called before onCreate has assigned binding.
     */
    private TutorialsBinding getBinding() {
        TutorialsBinding b = binding;
        if (b == null)
            throw new UninitializedPropertyAccessException("binding");
        return b;
    }
}
