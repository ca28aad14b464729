/*
 * Unlocks the private folder by checking a four-box passcode against four integers saved in shared
 * preferences. onCreate themes the screen and loads its ad. It also attaches a PasscodeTextWatcher
 * to each box, key listeners to boxes four, three and two, and click listeners to the back icon,
 * the title and the submit button. checkPasscode does the comparison. On a match it opens
 * NewPrivateFolderActivity, sets MediaUtils.isPrivateFolderUnlocked and finishes; on a mismatch it
 * shows a toast; with any box empty it does nothing. Back presses go through an interstitial shown
 * by AdsLoader.
 */
package com.galtanex.recordaudio.activities;

import unnamed.AdsLoader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import colors.ColorHelper;

import com.galtanex.recordaudio.R;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.AppConfig;

import com.galtanex.recordaudio.databinding.PrivateFolderLoginBinding;

import com.galtanex.recordaudio.BaseActivity;
import shared.InterstitialCallback;
import shared.LoginClickListener;
import shared.PasscodeKeyListener;
import shared.PasscodeTextWatcher;
import shared.UiHelper;
import shared.ViewClickListener;

import kotlin.text.StringsKt;

import textfields.TextHelper;
import unnamed.PreferenceStore;
import unnamed.ActivityContext;

import unnamed.MediaUtils;

public final class NewPrivateFolderLoginActivity extends BaseActivity {
   public static final int DEFAULT_CODE = 0;

   public PrivateFolderLoginBinding binding;
   public String hideLabel = "Hide";

   public NewPrivateFolderLoginActivity() {
      super(4);
   }

   @Override
   public final void handleBackPressed() {
      // The passcode placement and ad id from AppConfig select the interstitial;
      // InterstitialCallback(3, this) receives the outcome.
      AdsLoader.showInterstitial(this.getInterstitialAds(), this.getActivity(), AppConfig.adPlacementPasscode, AppConfig.adIdPasscode, new InterstitialCallback(3, this));
   }

   public final void checkPasscode() {
      PrivateFolderLoginBinding binding = this.getBinding();
      // Box one is trimmed here with StringsKt.trim; the other three go through
      // TextHelper.getTextValue.
      String firstDigit = StringsKt.trim((CharSequence) String.valueOf(binding.passcodeDigit1.getText())).toString();
      String secondDigit = TextHelper.getTextValue(binding.passcodeDigit2);
      String thirdDigit = TextHelper.getTextValue(binding.passcodeDigit3);
      String fourthDigit = TextHelper.getTextValue(binding.passcodeDigit4);
      // Returns with no message unless all four boxes hold text, so a partly filled code is
      // neither checked nor rejected.
      if (!(firstDigit.length() == 0) && !(secondDigit.length() == 0) && !(thirdDigit.length() == 0) && !(fourthDigit.length() == 0)) {
         SharedPreferences sf = this.getPrefs().getSharedPreferences();
         // A digit that was never saved reads as the default 0.
         int first = sf.getInt("First Passcode", 0);
         int second = sf.getInt("Second Passcode", 0);
         int third = sf.getInt("Third Passcode", 0);
         int fourth = sf.getInt("Fourth Passcode", 0);
         // Each box is compared as a parsed integer: boxes holding 1, 2, 3 and 4 match saved First
         // to Fourth values of 1, 2, 3 and 4. Because && stops at the first mismatch, later boxes
         // are not parsed.
         if (first == Integer.parseInt(firstDigit) && second == Integer.parseInt(secondDigit) && third == Integer.parseInt(thirdDigit) && fourth == Integer.parseInt(fourthDigit)) {
            // Finishing afterwards removes the login from the back stack, so back from the folder
            // does not return to it.
            this.startActivity(new Intent(this.getActivity(), NewPrivateFolderActivity.class));
            MediaUtils.isPrivateFolderUnlocked = true;
            this.finish();
         } else {
            String message = this.getString(R.string.enter_valid_passcode);
            this.showToast(message);
         }
      }
   }

   public final PrivateFolderLoginBinding getBinding() {
      return this.binding;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = PrivateFolderLoginBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.getBinding().rootView);
      MediaUtils.logEvent(this.getActivity(), "privatefolder_login_scr_launch");
      int textColor;
      // Light mode colours the passcode area with the accent colour, and dark mode with white.
      if (!this.isDarkMode()) {
         textColor = MediaUtils.accentColor;
      } else {
         textColor = ColorHelper.getColor(this.getActivity(), R.color.white);
      }

      PrivateFolderLoginBinding binding = this.getBinding();
      boolean darkMode = this.isDarkMode();
      int themeColorRes = this.themeColorRes;
      TextView titleText = binding.titleText;
      TextView labelText = binding.labelText;
      ImageView backIcon = binding.backIcon;
      // The title is dim grey in light mode and light grey in dark mode; the back icon and label
      // follow the fallback or theme colour resource.
      if (!darkMode) {
         titleText.setTextColor(ColorHelper.getColor(this.getActivity(), R.color.dim_grey_new));
         backIcon.setColorFilter(new PorterDuffColorFilter(this.getColorCompat(this.fallbackTextColor), PorterDuff.Mode.SRC_IN));
         labelText.setTextColor(this.getColorCompat(this.fallbackTextColor));
      } else {
         backIcon.setColorFilter(new PorterDuffColorFilter(this.getColorCompat(themeColorRes), PorterDuff.Mode.SRC_IN));
         labelText.setTextColor(this.getColorCompat(themeColorRes));
         titleText.setTextColor(ColorHelper.getColor(this.getActivity(), R.color.light_grey));
      }

      // The same colour goes to the hint and to every box. Boxes one and four get their text
      // colour and background tint here, and boxes two and three through UiHelper.applyTint.
      binding.hintText.setTextColor(textColor);
      TextInputEditText passcodeDigit1 = binding.passcodeDigit1;
      passcodeDigit1.setTextColor(textColor);
      passcodeDigit1.setBackgroundTintList(ColorStateList.valueOf(textColor));
      UiHelper.applyTint(binding.passcodeDigit2, textColor, textColor);
      UiHelper.applyTint(binding.passcodeDigit3, textColor, textColor);
      EditText passcodeDigit4 = binding.passcodeDigit4;
      passcodeDigit4.setTextColor(textColor);
      passcodeDigit4.setBackgroundTintList(ColorStateList.valueOf(textColor));
      MediaUtils.initialize(this.getActivity());
      PrivateFolderLoginBinding adBinding = this.getBinding();
      boolean nativeEnabled = AppConfig.isLoginNativeEnabled;
      boolean bannerEnabled = AppConfig.isLoginBannerEnabled;
      String nativeAdId = AppConfig.loginNativeAdId;
      boolean collapsibleEnabled = AppConfig.isLoginCollapsibleEnabled;
      boolean bannerBottom = AppConfig.isLoginBannerBottom;
      LinearLayout nativeAdContainer = adBinding.nativeAdContainer;
      // Loads the ad into nativeAdContainer using the login screen's native, banner, position and
      // collapsible flags from AppConfig, tagged "NewPrivateFolderLogin".
      this.loadBannerAd(nativeEnabled, nativeAdContainer, bannerEnabled, bannerBottom, collapsibleEnabled, true, nativeAdId, "NewPrivateFolderLogin");
      ImageView backIcon1 = adBinding.backIcon;
      backIcon1.setOnClickListener(new LoginClickListener(this, 0));
      adBinding.titleText.setOnClickListener(new LoginClickListener(this, 1));
      PrivateFolderLoginBinding watcherBinding = this.getBinding();
      // Each box gets its own watcher, built with the binding and the box's index from 0 to 3.
      watcherBinding.passcodeDigit1.addTextChangedListener(new PasscodeTextWatcher(watcherBinding, this, 0));
      EditText passcodeDigit2 = watcherBinding.passcodeDigit2;
      passcodeDigit2.addTextChangedListener(new PasscodeTextWatcher(watcherBinding, this, 1));
      EditText passcodeDigit3 = watcherBinding.passcodeDigit3;
      passcodeDigit3.addTextChangedListener(new PasscodeTextWatcher(watcherBinding, this, 2));
      EditText passcodeDigit4b = watcherBinding.passcodeDigit4;
      passcodeDigit4b.addTextChangedListener(new PasscodeTextWatcher(watcherBinding, this, 3));
      // Key listeners go on boxes four, three and two only; box one has none.
      passcodeDigit4b.setOnKeyListener(new PasscodeKeyListener(watcherBinding, 0));
      passcodeDigit3.setOnKeyListener(new PasscodeKeyListener(watcherBinding, 1));
      passcodeDigit2.setOnKeyListener(new PasscodeKeyListener(watcherBinding, 2));
      // Reads the "Day_Night" preference directly rather than calling isDarkMode(). When it is
      // true, the background turns dark and the label and back icon take the theme colour again.
      if (this.getPrefs().getSharedPreferences().getBoolean("Day_Night", false)) {
         int darkModeColor = ColorHelper.getColor(this.getActivity(), R.color.darkModeColor);
         adBinding.darkBackground.setBackgroundColor(darkModeColor);
         int labelColor = this.getColorCompat(themeColorRes);
         adBinding.labelText.setTextColor(labelColor);
         backIcon1.setColorFilter(new PorterDuffColorFilter(this.getColorCompat(themeColorRes), PorterDuff.Mode.SRC_IN));
      }

      // The submit button's listener gets the binding along with code 2.
      adBinding.submitButton.setOnClickListener(new ViewClickListener(this, 2, adBinding));
   }

   /** The screen itself, under the name its calls use (the base cannot carry getActivity()). */
   public final ActivityContext getActivity() {
      return this;
   }

   /** The app's settings file, under the name its calls use. */
   public final PreferenceStore getPrefs() {
      return this.getPreferenceStore();
   }

   /** Back goes through this screen's back step (its full-screen ad, then leaving). */
   @Override
   public void handleBackPress() {
      this.handleBackPressed();
   }
}
