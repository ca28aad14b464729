/*
 * Presents a grid of colour schemes to pick from and styles the screen around it. onCreate
 * inflates the layout, logs the launch and tints the first tab from the shared MediaUtils colours.
 * It then builds a ColorSchemeAdapter over RecorderState.colorSchemeList(), marks the saved choice
 * and lays the schemes out five per row. In dark mode the tab tint from that first step is later
 * replaced. Last, the banner frame is either hidden or handed to the inherited banner code, while
 * loadAds separately prepares the interstitial.
 */
package com.galtanex.recordaudio.activities;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galtanex.recordaudio.R;
import unnamed.RecorderState;

import java.util.ArrayList;

import unnamed.ColorSchemeAdapter;

import unnamed.AppConfig;

import com.galtanex.recordaudio.databinding.ThemeSelectionBinding;

import unnamed.ColorSelectionListener;

import com.galtanex.recordaudio.BaseActivity;
import unnamed.ClickHandler;

import unnamed.MediaUtils;

public final class ThemeSelectionActivity extends BaseActivity {

    public ThemeSelectionBinding binding;
    public ColorSchemeAdapter colorAdapter;

    public int selectedColorIndex;
    /**
     * Selection used when the "Colors" preference has never been written, so the first scheme
     * starts marked.
     */
    public static final int DEFAULT_SELECTION = 0;

    public ThemeSelectionActivity() {
        super(2);
    }

    @Override
    public final void loadAds() {
        initAds();

        // Loads the interstitial shown when a colour scheme is picked.
        getViewModelFactory().loadInterstitial(getAppContext(), AppConfig.AD_PLACEMENT);
    }



    /**
     * SRC_ATOP paints the colour only where the drawable is already opaque, so the tab background
     * keeps its outline and rounded shape while taking the shared tab colour.
     */
    public final void applyThemeColors()
    {
        binding.tabOneText.getBackground().setColorFilter(new PorterDuffColorFilter(
                MediaUtils.tabBgColor,
                PorterDuff.Mode.SRC_ATOP
        ));
        binding.tabOneText.setTextColor(MediaUtils.textColor);
        binding.tabIndicator.setColorFilter(new PorterDuffColorFilter(
                MediaUtils.textColor,
                PorterDuff.Mode.SRC_ATOP
        ));
    }


    public final ThemeSelectionBinding getBinding() {
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThemeSelectionBinding.inflate(getLayoutInflater());
        setContentView(getBinding().root);

        MediaUtils.logEvent(getAppContext(), "ThemeSelectionActivity_launched");

        ThemeSelectionBinding binding = getBinding();

        // Runs before the dark-mode block, so in dark mode the tab one text and background colours
        // set there replace the ones applied here.
        applyThemeColors();

        ArrayList<Integer> mData = RecorderState.colorSchemeList();

        // The saved "Colors" int is passed as the starting selection, falling back to
        // DEFAULT_SELECTION when no value is stored.
        colorAdapter = new ColorSchemeAdapter(mData, new ColorSelectionListener(6, this), getSharePreference().getPreferences().getInt("Colors", DEFAULT_SELECTION));

        // Five columns: a list of 12 schemes, for example, fills rows of 5, 5 and 2.
        binding.colorRecycler.setLayoutManager(new GridLayoutManager(getAppContext(), 5));
        binding.colorRecycler.setAdapter(colorAdapter);


        binding.backButton.setOnClickListener(new ClickHandler(4, this));

        // Dark mode: recolour the loading view, toolbar, icons, texts and tabs.
        if (MediaUtils.isDarkMode) {
            ((TextView) binding.loadingLayout.title).setTextColor(getColorCompat(themeTextColor));
            ((ProgressBar) binding.loadingLayout.progressBar).getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(
                    getColorCompat(themeTextColor),
                    PorterDuff.Mode.SRC_IN
            ));

            int darkModeColor = getColorCompat(R.color.darkModeColor);
            binding.toolbar.setBackgroundColor(darkModeColor);
            binding.headerLayout.setBackgroundResource(R.color.darkModeColor);
            binding.backButton.setColorFilter(getColorCompat(themeTextColor));
            binding.checkIcon.setColorFilter(getColorCompat(themeTextColor));
            binding.doneIcon.setColorFilter(getColorCompat(themeTextColor));
            binding.titleText.setTextColor(getColorCompat(themeTextColor));
            binding.subtitleText.setTextColor(getColorCompat(themeTextColor));
            binding.labelText.setTextColor(getColorCompat(themeTextColor));

            binding.tabOneText.setTextColor(getColorCompat(themeTextColor));
            // Tab one takes the darker tab shade while tabs two and three below take
            // darkModeLightColor, so the first tab is drawn in a different shade from the other
            // two.
            int bgColor = MediaUtils.isDarkMode ? getColorCompat(R.color.main_tabs_bg_dark_shade): MediaUtils.tabBgColor;
            binding.tabOneText.getBackground().setColorFilter(new PorterDuffColorFilter(
                    bgColor,
                    PorterDuff.Mode.SRC_ATOP
            ));

            binding.tabTwoText.setTextColor(getColorCompat(themeTextColor));
            int bgColorTabTwo = MediaUtils.isDarkMode ? getColorCompat(R.color.darkModeLightColor): getColorCompat(R.color.main_tabs_bg_shade) ;
            binding.tabTwoText.getBackground().setColorFilter(new PorterDuffColorFilter(
                    bgColorTabTwo,
                    PorterDuff.Mode.SRC_ATOP
            ));

            binding.tabThreeText.setTextColor(getColorCompat(themeTextColor));
            int bgColorThree = MediaUtils.isDarkMode ? getColorCompat(R.color.darkModeLightColor): getColorCompat(R.color.main_tabs_bg_shade) ;

            binding.tabThreeText.getBackground().setColorFilter(new PorterDuffColorFilter(
                    bgColorThree,
                    PorterDuff.Mode.SRC_ATOP
            ));

        }

        try {
            // The premium check comes first, so for premium users the connection is never queried;
            // any exception in banner setup is swallowed and the screen stays usable without an
            // ad.
            if (getSharePreference().isPremium() || !getInternetController().isConnected()) {
                MediaUtils.setViewVisible(binding.adFrame2, false);
            } else {
                // The inherited container, showAds and adLoaded fields are filled in before
                // showBannerAd is called.
                adContainer = binding.adFrame2;
                showAds = AppConfig.adsEnabled;


                adLoaded = true;
                showBannerAd();
            }
        } catch (Exception ignored) {
        }


    }

}
