/*
 * Shows a passcode entry screen with four input fields. When all four are filled and each equals
 * an integer kept in the preference store, it opens the private folder screen, sets a shared
 * static unlock flag and closes itself. onCreate inflates the view binding, which every other
 * member reads through getBinding. It then colors the views for light or dark display, attaches
 * click, text and key listeners to the fields and links, and finally requests an ad for the ad
 * frame. validatePasscode does the comparison and only shows a toast on a mismatch.
 * showInterstitialAd hands the interstitial request to the ad loader with a callback bound to this
 * activity.
 */
package com.galtanex.recordaudio.activities;

import unnamed.AppConfig;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import unnamed.AdsLoader;

import com.galtanex.recordaudio.R;

import util.EditTextUtils;

import unnamed.MediaUtils;
import unnamed.PreferenceStore;

import r2.PrivateFolderLogInBinding;

import kotlin.jvm.internal.Intrinsics;

import com.galtanex.recordaudio.databinding.LoadingBinding;

import common.ActivityCallback;
import com.galtanex.recordaudio.BaseActivity;
import common.EditTextStyler;
import common.LogInClickListener;
import common.LogInKeyListener;
import common.LogInTextWatcher;

public final class PrivateFolderLogInBActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Assigned once in onCreate from the inflated layout and null until then; getBinding throws
     * instead of handing out that null.
     */
    public PrivateFolderLogInBinding binding;

    public PrivateFolderLogInBActivity() {
        super(10);
    }

    /**
     * Returns the binding, or throws Kotlin's UninitializedPropertyAccessException naming the
     * property if onCreate has not assigned it yet. The throw null after it is never reached,
     * because that call always throws.
     */
    public final PrivateFolderLogInBinding getBinding() {
        PrivateFolderLogInBinding privateFolderLogInBinding = this.binding;
        if (privateFolderLogInBinding != null) {
            return privateFolderLogInBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actPriFolLogInBind");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int textColor;
        int whiteColor;
        super.onCreate(bundle);
        // The binding has to be set here, before getBinding is first called on the next line, or
        // that call throws.
        this.binding = PrivateFolderLogInBinding.inflate(getLayoutInflater());
        setContentView(getBinding().root);
        MediaUtils.logEvent(getActivityContext(), "PrivateFolderLogin_Launched");
        // The theme color resource is captured once and used only for dark-mode colors: the
        // loading message, spinner, back arrow and title, and the Day_Night overrides below.
        int themeColor = this.themeColorRes;
        // Light mode uses the shared MediaUtils text color and dark mode uses plain white. The
        // chosen value colors the passcode label and all four passcode fields further down.
        if (!isNightMode()) {
            textColor = MediaUtils.textColor;
        } else {
            whiteColor = ContextCompat.getColor(getActivityContext(), R.color.white);
            textColor = whiteColor;
        }
        PrivateFolderLogInBinding binding = getBinding();
        // In light mode the toolbar takes the theme color and its arrow and title take the
        // contrast color. In dark mode these roles swap, and the loading overlay's message and
        // spinner are tinted with the theme color too.
        if (!isNightMode()) {
            binding.forgotPasscodeTextView.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.dim_grey_new));
            binding.backArrowImageView.setColorFilter(new PorterDuffColorFilter(resolveColor(this.contrastColorRes), PorterDuff.Mode.SRC_IN));
            binding.titleTextView.setTextColor(resolveColor(this.contrastColorRes));
            binding.toolbar.setBackgroundResource(this.themeColorRes);
        } else {
            LoadingBinding loadingBinding = binding.loadingLayout;
            ((TextView) loadingBinding.messageText).setTextColor(resolveColor(themeColor));
            ((ProgressBar) loadingBinding.progressBar).getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(resolveColor(themeColor), PorterDuff.Mode.SRC_IN));
            binding.backArrowImageView.setColorFilter(new PorterDuffColorFilter(resolveColor(themeColor), PorterDuff.Mode.SRC_IN));
            binding.titleTextView.setTextColor(resolveColor(themeColor));
            binding.toolbar.setBackgroundResource(this.contrastColorRes);
            binding.forgotPasscodeTextView.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.light_grey));
        }
        binding.passcodeLabelTextView.setTextColor(textColor);
        EditTextStyler.applyColors(binding.firstPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.secondPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.thirdPasscodeEditText, textColor, textColor);
        // The fourth field gets the same text color and background tint set directly, not through
        // EditTextStyler like the other three.
        binding.fourthPasscodeEditText.setTextColor(textColor);
        binding.fourthPasscodeEditText.setBackgroundTintList(ColorStateList.valueOf(textColor));
        MediaUtils.applyScreenSettings(getActivityContext());
        PrivateFolderLogInBinding viewBinding = getBinding();
        // Both links share one listener class and are told apart only by the integer passed: 0 for
        // the back arrow and 1 for the forgot-passcode text.
        LogInClickListener backClickListener = new LogInClickListener(this, 0);
        viewBinding.backArrowImageView.setOnClickListener(backClickListener);
        LogInClickListener forgotClickListener = new LogInClickListener(this, 1);
        viewBinding.forgotPasscodeTextView.setOnClickListener(forgotClickListener);
        PrivateFolderLogInBinding inputBinding = getBinding();
        // Each of the first three fields gets a watcher built with the binding, this activity and
        // its index 0 to 2. The fourth uses a different constructor that takes the activity first.
        LogInTextWatcher firstWatcher = new LogInTextWatcher(inputBinding, this, 0);
        inputBinding.firstPasscodeEditText.addTextChangedListener(firstWatcher);
        LogInTextWatcher secondWatcher = new LogInTextWatcher(inputBinding, this, 1);
        inputBinding.secondPasscodeEditText.addTextChangedListener(secondWatcher);
        LogInTextWatcher thirdWatcher = new LogInTextWatcher(inputBinding, this, 2);
        inputBinding.thirdPasscodeEditText.addTextChangedListener(thirdWatcher);
        LogInTextWatcher fourthWatcher = new LogInTextWatcher(this, inputBinding);
        inputBinding.fourthPasscodeEditText.addTextChangedListener(fourthWatcher);
        // Key listeners go on the fourth, third and second fields with indices 0, 1 and 2; the
        // first field gets none.
        LogInKeyListener fourthKeyListener = new LogInKeyListener(inputBinding, 0);
        inputBinding.fourthPasscodeEditText.setOnKeyListener(fourthKeyListener);
        LogInKeyListener thirdKeyListener = new LogInKeyListener(inputBinding, 1);
        inputBinding.thirdPasscodeEditText.setOnKeyListener(thirdKeyListener);
        LogInKeyListener secondKeyListener = new LogInKeyListener(inputBinding, 2);
        inputBinding.secondPasscodeEditText.setOnKeyListener(secondKeyListener);
        // This runs after the isNightMode styling. So when the stored Day_Night flag is on, its
        // background, title, arrow and toolbar colors replace whatever was set above, whichever
        // way isNightMode went.
        if (getPreferenceStore().getPreferences().getBoolean("Day_Night", false)) {
            viewBinding.contentLayout.setBackgroundColor(ContextCompat.getColor(getActivityContext(), R.color.darkModeColor));
            viewBinding.titleTextView.setTextColor(resolveColor(themeColor));
            viewBinding.backArrowImageView.setColorFilter(new PorterDuffColorFilter(resolveColor(themeColor), PorterDuff.Mode.SRC_IN));
            viewBinding.toolbar.setBackgroundResource(R.color.darkModeColor);
        }
        // Whether and how an ad shows is driven by the private-pin settings in AppConfig; it is
        // placed in the binding's ad frame under the tag "PrivatePin".
        loadAd(AppConfig.privatePinAdEnabled, viewBinding.adFrame, AppConfig.privatePinNativeEnabled, AppConfig.privatePinBannerEnabled, AppConfig.privatePinCollapsibleEnabled, true, AppConfig.privatePinAdId, "PrivatePin");
    }

    /**
     * Does nothing unless all four fields hold text, so a partly filled entry is left alone
     * without any message.
     */
    public final void validatePasscode() {
        PrivateFolderLogInBinding binding = getBinding();
        String firstDigit = EditTextUtils.textOf(binding.firstPasscodeEditText);
        String secondDigit = EditTextUtils.textOf(binding.secondPasscodeEditText);
        String thirdDigit = EditTextUtils.textOf(binding.thirdPasscodeEditText);
        String fourthDigit = EditTextUtils.textOf(binding.fourthPasscodeEditText);
        if (!(firstDigit.length() == 0) && !(secondDigit.length() == 0) && !(thirdDigit.length() == 0) && !(fourthDigit.length() == 0)) {
            // Every entered digit has to match the stored passcode
            PreferenceStore prefs = getPreferenceStore();
            // Each field is parsed with Integer.parseInt and compared numerically with its stored
            // int, so the text must be a decimal integer or parseInt throws NumberFormatException.
            // For example, entries 1, 2, 3, 4 against stored 1, 2, 3, 4 open the folder, while 1,
            // 2, 3, 5 shows the invalid-passcode toast.
            if (prefs.getInt(0, "First Passcode") == Integer.parseInt(firstDigit) && prefs.getInt(0, "Second Passcode") == Integer.parseInt(secondDigit) && prefs.getInt(0, "Third Passcode") == Integer.parseInt(thirdDigit) && prefs.getInt(0, "Fourth Passcode") == Integer.parseInt(fourthDigit)) {
                // The unlock flag is set and this screen finished after the next activity is
                // started, so this screen is not left on the back stack behind the folder.
                startActivity(new Intent(getActivityContext(), PrivateFolderCActivity.class));
                MediaUtils.isPrivateFolderUnlocked = true;
                finish();
            } else {
                String string = getString(R.string.enter_valid_passcode);
                showToast(string);
            }
        }
    }

    @Override
    public final void showInterstitialAd() {
        // Uses the login-specific interstitial id and priority from AppConfig, and passes an
        // ActivityCallback with code 7 bound to this activity for the loader to invoke.
        AdsLoader.showInterstitial(getInterstitialHelper(), getActivityContext(), AppConfig.admobInterPrivateFolderLogin, AppConfig.priorityInterPrivateFolderLogin, new ActivityCallback(7, this));
    }
}
