/*
 * Shows the tutorial pages in a pager with skip and back controls. onCreate inflates the layout,
 * logs the launch, reads the settings flag from the intent extras, colours the status bar and the
 * skip text, then installs a TutorialViewPagerAdapter and a PageChangeListener on the pager and
 * click listeners on skip and back. In dark mode the header, indicators, back icon and title are
 * recoloured.
 */
package com.galtanex.recordaudio.activities;

import android.os.Bundle;

import unnamed.PageChangeListener;

import com.galtanex.recordaudio.R;

import androidx.core.content.ContextCompat;

import com.galtanex.recordaudio.databinding.TipsBinding;

import com.galtanex.recordaudio.BaseActivity;
import unnamed.TipsClickListener;
import unnamed.TutorialViewPagerAdapter;

import unnamed.MediaUtils;

public final class TipsActivityB extends BaseActivity {

    public TipsBinding mBinding;
    /**
     * Stays false when the activity is started without extras.
     */
    public boolean isFromSettings;

    public final int selectedDotColor = R.drawable.dot_color;
    public final int unselectedDotColor = R.drawable.dot_unselected_color;


    public static final int DEFAULT_TAB_INDEX = 0;

    public TipsActivityB() {
        super(4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = TipsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.root);

        MediaUtils.logEvent(getAppContext(), "TutorialsLaunch");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromSettings = bundle.getBoolean("isFromSettings");
            isFromSettings = bundle.getBoolean("isFromSettingsB");
        }

        MediaUtils.applyStatusBarColor(getAppContext());

        int textColor = MediaUtils.darkColor;

        mBinding.skipText.setTextColor(textColor);

        TutorialViewPagerAdapter tutorialPagerAdapter = new TutorialViewPagerAdapter(this, 4);
        mBinding.viewPager.setAdapter(tutorialPagerAdapter);

        PageChangeListener onPageChangeCallback = new PageChangeListener(this, 3);

        mBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback);


        mBinding.skipText.setOnClickListener(new TipsClickListener(this, 0));

        mBinding.backButton.setOnClickListener(new TipsClickListener(this, 1));


        // Uses the inherited dark-mode check, not the MediaUtils flag: the header and second
        // indicator take the dark background, while the first indicator, back icon and title take
        // the theme text colour.
        if (isDarkModeEnabled()) {
            int darkModeColor = ContextCompat.getColor(getAppContext(), R.color.darkModeColor);
            mBinding.header.setBackgroundColor(darkModeColor);
            mBinding.indicatorOne.setColorFilter(getColorCompat(themeTextColor));
            mBinding.indicatorTwo.setBackgroundResource(R.color.darkModeColor);
            mBinding.backButton.setColorFilter(getColorCompat(themeTextColor));
            mBinding.titleText.setTextColor(getColorCompat(themeTextColor));
        }

    }
}
