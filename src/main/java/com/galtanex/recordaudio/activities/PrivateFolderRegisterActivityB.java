/*
 * Shows a screen for setting a passcode, with four entry fields, four confirmation fields, an
 * answer to a security question and a save button. onCreate inflates the binding, colors every
 * field according to the Day_Night preference and reads the "Reset Passcode" intent extra. Only
 * when that extra is Reset, REGISTER or REGISTERandLOGIN does it load an ad, copy the eight
 * passcode views into public fields and wire the save and back buttons, text watchers and key
 * listeners. In any other case those fields stay null and no listeners are attached, though a
 * final block still colors the toolbar and layouts. showInterstitialAd asks the interstitial
 * helper for a counted ad with a callback bound to this activity.
 */
package com.galtanex.recordaudio.activities;

import unnamed.AppConfig;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.galtanex.recordaudio.R;

import unnamed.MediaUtils;

import com.galtanex.recordaudio.databinding.PrivateFolderRegisterBinding2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galtanex.recordaudio.BaseActivity;
import common.EditTextStyler;
import common.RegisterAdCallback;
import common.RegisterClickListener;
import common.RegisterKeyListener;
import common.RegisterTextWatcher;

public final class PrivateFolderRegisterActivityB extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Set once in onCreate; getBinding throws if it is read earlier.
     */
    public PrivateFolderRegisterBinding2 binding;
    /**
     * Holds the "Reset Passcode" intent extra. It is null when the intent or the extra is absent,
     * which makes onCreate skip all listener setup.
     */
    public String resetMode;

    /**
     * These four fields mirror the binding's entry views and are filled only inside the mode check
     * in onCreate; in any other mode they stay null.
     */
    public EditText firstPasscodeEditText;

    public EditText secondPasscodeEditText;

    public EditText thirdPasscodeEditText;

    public EditText fourthPasscodeEditText;

    /**
     * Confirmation counterparts of the four entry fields above, filled in the same branch and
     * otherwise null.
     */
    public EditText firstConfirmPasscodeEditText;

    public EditText secondConfirmPasscodeEditText;

    public EditText thirdConfirmPasscodeEditText;

    public EditText fourthConfirmPasscodeEditText;

    public PrivateFolderRegisterActivityB() {
        super(11);
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException from the Kotlin runtime
     * naming the property. The throw null is unreachable because that call always throws.
     */
    public final PrivateFolderRegisterBinding2 getBinding() {
        PrivateFolderRegisterBinding2 privateFolderRegisterBinding2 = this.binding;
        if (privateFolderRegisterBinding2 != null) {
            return privateFolderRegisterBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actPrFolRegiBind");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int textColor;
        super.onCreate(bundle);
        this.binding = PrivateFolderRegisterBinding2.inflate(getLayoutInflater());
        setContentView(getBinding().root);
        // Replaces the contrast color with black before anything reads it. As a result, the
        // light-mode back arrow, subtitle and title colored at the end of onCreate are black.
        this.contrastColorRes = R.color.blackColor;
        // The launch event is logged before any mode check, so it is recorded whatever extra the
        // intent carries.
        MediaUtils.logEvent(getActivityContext(), "PrivateFolderRegister_Launched");
        MediaUtils.applyScreenSettings(this);
        // The text color here follows only the stored Day_Night preference, not isNightMode():
        // white when the preference is on, the MediaUtils text color otherwise.
        if (!getPreferenceStore().getPreferences().getBoolean("Day_Night", false)) {
            textColor = MediaUtils.textColor;
        } else {
            textColor = ContextCompat.getColor(getActivityContext(), R.color.white);
        }
        PrivateFolderRegisterBinding2 binding = getBinding();
        // All eight passcode fields and the answer field get the same color for both applyColors
        // arguments. The question text, save button and both headings get it as their text color.
        EditTextStyler.applyColors(binding.firstPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.secondPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.thirdPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.fourthPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.firstConfirmPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.secondConfirmPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.thirdConfirmPasscodeEditText, textColor, textColor);
        EditTextStyler.applyColors(binding.fourthConfirmPasscodeEditText, textColor, textColor);
        binding.securityQuestionTextView.setTextColor(textColor);
        EditTextStyler.applyColors(binding.answerEditText, textColor, textColor);
        binding.saveButton.setTextColor(textColor);
        binding.confirmPasscodeTextView.setTextColor(textColor);
        binding.enterPasscodeTextView.setTextColor(textColor);
        // The extra is read only when an intent exists; otherwise resetMode keeps its null
        // default.
        Intent intent = getIntent();
        if (intent != null) {
            this.resetMode = intent.getStringExtra("Reset Passcode");
        }
        // The stored "Time" flag picks the event name. True logs PVTRegister_oldUser, and false or
        // missing logs PVTRegister_newUser.
        boolean isOldUser = getPreferenceStore().getPreferences().getBoolean("Time", false);
        MediaUtils.logEvent(getActivityContext(), "PVTRegister_".concat(isOldUser ? "oldUser" : "newUser"));
        // Kotlin's equals with ignoreCase false is case-sensitive and returns false for a null
        // resetMode. So a value like "reset" or a missing extra skips this whole block, leaving
        // save, back and all fields without listeners, while the coloring below still applies.
        if (StringsKt.equals(this.resetMode, "Reset", false) || StringsKt.equals(this.resetMode, "REGISTER", false) || StringsKt.equals(this.resetMode, "REGISTERandLOGIN", false)) {
            PrivateFolderRegisterBinding2 adBinding = getBinding();
            // The ad is requested only in one of the three accepted modes, using the
            // register-specific AppConfig settings under the tag "PrivatePinRegister".
            loadAd(AppConfig.privatePinRegisterAdEnabled, adBinding.adFrame, AppConfig.privatePinRegisterNativeEnabled, AppConfig.privatePinRegisterBannerEnabled, AppConfig.privatePinRegisterCollapsibleEnabled, true, AppConfig.privatePinRegisterAdId, "PrivatePinRegister");
            // The views are copied from the binding into the fields before any listener is
            // created, because the null checks and listener calls below read these copies rather
            // than the binding.
            EditText firstPasscodeView = getBinding().firstPasscodeEditText;
            this.firstPasscodeEditText = firstPasscodeView;
            EditText secondPasscodeView = getBinding().secondPasscodeEditText;
            this.secondPasscodeEditText = secondPasscodeView;
            EditText thirdPasscodeView = getBinding().thirdPasscodeEditText;
            this.thirdPasscodeEditText = thirdPasscodeView;
            EditText fourthPasscodeView = getBinding().fourthPasscodeEditText;
            this.fourthPasscodeEditText = fourthPasscodeView;
            EditText firstConfirmView = getBinding().firstConfirmPasscodeEditText;
            this.firstConfirmPasscodeEditText = firstConfirmView;
            EditText secondConfirmView = getBinding().secondConfirmPasscodeEditText;
            this.secondConfirmPasscodeEditText = secondConfirmView;
            EditText thirdConfirmView = getBinding().thirdConfirmPasscodeEditText;
            this.thirdConfirmPasscodeEditText = thirdConfirmView;
            EditText fourthConfirmView = getBinding().fourthConfirmPasscodeEditText;
            this.fourthConfirmPasscodeEditText = fourthConfirmView;
            PrivateFolderRegisterBinding2 saveBinding = getBinding();
            // Save and back share RegisterClickListener, told apart only by index 0 for save and 1
            // for the back arrow.
            RegisterClickListener saveClickListener = new RegisterClickListener(this, 0);
            saveBinding.saveButton.setOnClickListener(saveClickListener);
            PrivateFolderRegisterBinding2 backBinding = getBinding();
            RegisterClickListener backClickListener = new RegisterClickListener(this, 1);
            backBinding.backArrowImageView.setOnClickListener(backClickListener);
            // Each copied field is checked in turn, and a null one throws
            // UninitializedPropertyAccessException naming that field. Because every check nests
            // inside the previous one, one failure stops all later listener wiring.
            EditText firstPasscodeInput = this.firstPasscodeEditText;
            if (firstPasscodeInput != null) {
                // Entry-field watchers take indices 4 to 7, from the first to the fourth field.
                // The confirmation watchers below take 0 to 3, so each of the eight watchers gets
                // a distinct index.
                firstPasscodeInput.addTextChangedListener(new RegisterTextWatcher(this, 4));
                EditText secondPasscodeInput = this.secondPasscodeEditText;
                if (secondPasscodeInput != null) {
                    secondPasscodeInput.addTextChangedListener(new RegisterTextWatcher(this, 5));
                    EditText thirdPasscodeInput = this.thirdPasscodeEditText;
                    if (thirdPasscodeInput != null) {
                        thirdPasscodeInput.addTextChangedListener(new RegisterTextWatcher(this, 6));
                        EditText fourthPasscodeInput = this.fourthPasscodeEditText;
                        if (fourthPasscodeInput != null) {
                            fourthPasscodeInput.addTextChangedListener(new RegisterTextWatcher(this, 7));
                            EditText fourthPasscodeKeyInput = this.fourthPasscodeEditText;
                            if (fourthPasscodeKeyInput != null) {
                                // Key listeners go on the fourth, third and second entry fields
                                // with indices 3, 4 and 5; the first entry field gets none.
                                fourthPasscodeKeyInput.setOnKeyListener(new RegisterKeyListener(this, 3));
                                EditText thirdPasscodeKeyInput = this.thirdPasscodeEditText;
                                if (thirdPasscodeKeyInput != null) {
                                    thirdPasscodeKeyInput.setOnKeyListener(new RegisterKeyListener(this, 4));
                                    EditText secondPasscodeKeyInput = this.secondPasscodeEditText;
                                    if (secondPasscodeKeyInput != null) {
                                        secondPasscodeKeyInput.setOnKeyListener(new RegisterKeyListener(this, 5));
                                        EditText firstConfirmInput = this.firstConfirmPasscodeEditText;
                                        if (firstConfirmInput != null) {
                                            // Confirmation watchers take indices 0 to 3, from the
                                            // first to the fourth confirmation field.
                                            firstConfirmInput.addTextChangedListener(new RegisterTextWatcher(this, 0));
                                            EditText secondConfirmInput = this.secondConfirmPasscodeEditText;
                                            if (secondConfirmInput != null) {
                                                secondConfirmInput.addTextChangedListener(new RegisterTextWatcher(this, 1));
                                                EditText thirdConfirmInput = this.thirdConfirmPasscodeEditText;
                                                if (thirdConfirmInput != null) {
                                                    thirdConfirmInput.addTextChangedListener(new RegisterTextWatcher(this, 2));
                                                    EditText fourthConfirmInput = this.fourthConfirmPasscodeEditText;
                                                    if (fourthConfirmInput != null) {
                                                        fourthConfirmInput.addTextChangedListener(new RegisterTextWatcher(this, 3));
                                                        EditText fourthConfirmKeyInput = this.fourthConfirmPasscodeEditText;
                                                        if (fourthConfirmKeyInput != null) {
                                                            // Key listeners on the fourth, third and second
                                                            // confirmation fields take indices 0, 1 and 2; the
                                                            // first confirmation field gets none, so all six key
                                                            // listeners have distinct indices.
                                                            fourthConfirmKeyInput.setOnKeyListener(new RegisterKeyListener(this, 0));
                                                            EditText thirdConfirmKeyInput = this.thirdConfirmPasscodeEditText;
                                                            if (thirdConfirmKeyInput != null) {
                                                                thirdConfirmKeyInput.setOnKeyListener(new RegisterKeyListener(this, 1));
                                                                EditText secondConfirmKeyInput = this.secondConfirmPasscodeEditText;
                                                                if (secondConfirmKeyInput != null) {
                                                                    secondConfirmKeyInput.setOnKeyListener(new RegisterKeyListener(this, 2));
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("secondConfirmPasscodeEditText");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("thirdConfirmPasscodeEditText");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("fourthConfirmPasscodeEditText");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("fourthConfirmPasscodeEditText");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("thirdConfirmPasscodeEditText");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("secondConfirmPasscodeEditText");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("firstConfirmPasscodeEditText");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("secondPasscodeEditText");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("thirdPasscodeEditText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fourthPasscodeEditText");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("fourthPasscodeEditText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("thirdPasscodeEditText");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("secondPasscodeEditText");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firstPasscodeEditText");
                throw null;
            }
        }
        // This runs whatever the mode, so the screen is colored even when the setup block above
        // was skipped.
        PrivateFolderRegisterBinding2 themeBinding = getBinding();
        // With Day_Night on, the layouts and toolbar use the dark color and the title and arrow
        // use the theme color. Otherwise the layouts and toolbar take the theme color, and the
        // arrow, subtitle and title take the contrast color that was set to black above.
        if (getPreferenceStore().getPreferences().getBoolean("Day_Night", false)) {
            themeBinding.subtitleTextView.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.tabsDarkInactiveColor));
            themeBinding.passcodeLayout.setBackgroundColor(resolveColor(R.color.darkModeColor));
            themeBinding.toolbar.setBackgroundResource(R.color.darkModeColor);
            themeBinding.confirmPasscodeLayout.setBackgroundColor(resolveColor(R.color.darkModeColor));
            themeBinding.titleTextView.setTextColor(resolveColor(this.themeColorRes));
            themeBinding.backArrowImageView.setColorFilter(new PorterDuffColorFilter(resolveColor(this.themeColorRes), PorterDuff.Mode.SRC_IN));
        } else {
            themeBinding.backArrowImageView.setColorFilter(new PorterDuffColorFilter(resolveColor(this.contrastColorRes), PorterDuff.Mode.SRC_IN));
            themeBinding.subtitleTextView.setTextColor(resolveColor(this.contrastColorRes));
            themeBinding.passcodeLayout.setBackgroundColor(resolveColor(this.themeColorRes));
            themeBinding.confirmPasscodeLayout.setBackgroundColor(resolveColor(this.themeColorRes));
            themeBinding.toolbar.setBackgroundResource(this.themeColorRes);
            themeBinding.titleTextView.setTextColor(resolveColor(this.contrastColorRes));
        }
    }

    @Override
    public final void showInterstitialAd() {
        // Passes the register-specific interstitial id and priority, the counter key
        // INTER_PRIVATE_FOLDER_REGISTER_COUNTER with the configured counter value, and a
        // RegisterAdCallback of index 0 bound to this activity.
        getInterstitialHelper().showWithCounter(getActivityContext(), AppConfig.admobInterPrivateFolderRegister, AppConfig.priorityInterPrivateFolderRegister, new RegisterAdCallback(this, 0), "INTER_PRIVATE_FOLDER_REGISTER_COUNTER", AppConfig.privateFolderRegisterInterCounter);
    }
}
