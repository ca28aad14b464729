package com.galtanex.recordaudio.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.adapter.c_2;

import com.galtanex.recordaudio.R;

import compat.ColorHelper;

import java.util.List;

import common.AppConstants;

import databinding.TutorialsBinding;

import kotlin.UninitializedPropertyAccessException;

import ui.BaseActivity;
import ui.TutorialClickListener;
import ui.TutorialPagerAdapter;

/**
 * Tutorial pager screen with skip and next controls. Dark-mode colours are applied over the layout
 * defaults.
 */
public final class NewTutorialsActivity extends BaseActivity {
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
        setContentView(getBinding().getRoot());

        AppConstants.logEvent(getThemedContext(),"setting_tutorials_scrlaunch");

        Intent tutorialIntent = getIntent();
        // getIntent() is not null-checked here. Only the extras bundle may be absent.
        Bundle bundle = tutorialIntent.getExtras();
        if(bundle != null) {
            isFromSettings = bundle.getBoolean("isFromSettings");
            // This overwrites the previous line, so isFromSettings ends up holding
            // "isFromSettingsB", which is false when that key is missing.
            isFromSettings=bundle.getBoolean("isFromSettingsB");
        }
        AppConstants.applyStatusBar(getThemedContext());

        TutorialsBinding binding=getBinding();

        int defaultColor = AppConstants.defaultColor;
        binding.skipText.setTextColor(defaultColor);
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // Page change callback goes straight into the pager's callback list
        ((List) binding.viewPager.u.b).add(new c_2(2,this));


        // Mode 0 is wired to skip and mode 1 to next.
        binding.skipText.setOnClickListener(new TutorialClickListener(this,0));
        binding.nextButton.setOnClickListener(new TutorialClickListener(this,1));


        // Light mode keeps the layout's own colours. Only dark mode recolours the bars, the next
        // button and the counter.
        if (isDarkMode()) {
            int darkColor = ColorHelper.getColor(getThemedContext(),R.color.darkModeColor);
            binding.bottomBar.setBackgroundColor(darkColor);
            binding.footerBar.setBackgroundResource(R.color.darkModeColor);

            int accent = accentColor;
            binding.nextButton.setColorFilter(resolveColor(accent));
            binding.pageCounter.setTextColor(resolveColor(accent));
        }

    }

    private TutorialsBinding getBinding() {
        TutorialsBinding b = binding;
        if (b == null)
            throw new UninitializedPropertyAccessException("binding");
        return b;
    }
}
