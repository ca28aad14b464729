/*
 * Lets the user pick the app language from a two-column grid filled by
 * FileUtils.buildLanguageList, with a search field and a clear icon wired to listeners that
 * receive the binding. The "source" intent extra read in onCreate decides both the ads and what
 * handleBackPress does. From the splash flow the back button is hidden, a native ad is loaded and
 * leaving goes on to a main screen. From settings a banner is shown and leaving passes through a
 * counted interstitial. The moveView animation runs only between onResume and onPause.
 */
package com.galtanex.recordaudio.activities;

import unnamed.LanguageSelectorAdapter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanex.recordaudio.R;
import com.google.gson.Gson;

import unnamed.AppConfig;

import com.galtanex.recordaudio.databinding.LanguageBinding;

import java.util.ArrayList;

import com.galtanex.recordaudio.databinding.LoadingBinding;

import unnamed.NativeAdRequestHelper;

import unnamed.AdCallback;
import com.galtanex.recordaudio.BaseActivity;
import unnamed.LanguageSelectListener;
import unnamed.LanguageTypeToken;
import unnamed.NavigationClickListener;
import unnamed.PasscodeFocusWatcher;
import unnamed.ViewClickListener;

import unnamed.FileUtils;
import unnamed.MediaUtils;

public final class LanguageActivity extends BaseActivity {
   public static final int DEFAULT_CODE = 0;

   public LanguageBinding binding;
   public Animation moveAnim;
   public LanguageSelectorAdapter languageActivityAdapter;
   public NativeAdRequestHelper addSingleNativeRequestConfig = new NativeAdRequestHelper();
   /**
    * Filled from the stored app language code in onCreate; String.valueOf turns a null code into
    * "null".
    */
   public String currentLanguage = "";
   public String previousLanguage = "";
   /**
    * Stays "fromSplash" only when getIntent() is null; otherwise onCreate overwrites it with the
    * extra.
    */
   public String source = "fromSplash";

   public LanguageActivity() {
      super(0);
   }

   @Override
   public final void handleBackPress() {
      // A missing extra was stored as "null", so it takes the settings branch below.
      if ("fromSplash".equals(this.source)) {
         this.getNativeAds().preloadNativeAd(this.getActivity(), AppConfig.adPlacementHome, AppConfig.adIdHome, true);
         // Stores the first-run flag under the key "isForFirsTime", which is matched exactly as
         // written.
         this.getPrefs().putBoolean("isForFirsTime", true);
         // Starts loading the main interstitial before the next screen opens.
         this.getInterstitialAds().loadInterstitial(this.getActivity(), AppConfig.adPlacementMain, AppConfig.adIdMain, AppConfig.adFlagMain);
         MediaUtils.logEvent(this.getActivity(), "Language_towards_Main");
         // Picks NewDrawerMainActivity when AppConfig.mainScreenType equals "New", and
         // MainActivityC for any other value, null included.
         this.startActivity(new Intent(this.getActivity(), "New".equals(AppConfig.mainScreenType) ? NewDrawerMainActivity.class : MainActivityC.class));
         // Finishing removes this screen from the back stack, so back from the main screen does
         // not return here.
         this.finish();
      } else {
         // Goes through the interstitial helper with a named counter and
         // AppConfig.settingsInterCounterLimit; AdCallback(this, 0) receives the outcome.
         this.getInterstitialAds().showInterstitialWithCounter(this.getActivity(), AppConfig.adPlacementSettings, AppConfig.adIdSettings, new AdCallback(this, 0), "INTER_B_SETTINGS_LANGUAGE_SELECTION_COUNTER", AppConfig.settingsInterCounterLimit);
      }
   }

   public final LanguageSelectorAdapter getLanguageActivityAdapter() {
      return this.languageActivityAdapter;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = LanguageBinding.inflate(this.getLayoutInflater());
      this.languageActivityAdapter = new LanguageSelectorAdapter(this, this.getPrefs());
      this.setContentView(this.binding.rootView);
      MediaUtils.logEvent(this.getActivity(), "LanguageActivity_launched");
      this.currentLanguage = String.valueOf(this.getPrefs().appLanguageCode());
      LanguageBinding languageBinding = this.binding;
      Intent intent = this.getIntent();
      ImageView backButton = languageBinding.backButton;
      if (intent != null) {
         // String.valueOf maps an absent extra to "null", which matches neither branch below: the
         // back button keeps its layout visibility and no ad is loaded.
         String sourceExtra = String.valueOf(intent.getStringExtra("source"));
         this.source = sourceExtra;
         boolean fromSplash = "fromSplash".equals(sourceExtra);
         LinearLayout nativeAdContainer = languageBinding.nativeAdContainer;
         if (fromSplash) {
            // In the splash flow the back button is hidden. The language native ad is loaded under
            // "native_key_for_language", and the home native ad is requested now under
            // "native_key_for_home".
            backButton.setVisibility(View.GONE);
            boolean nativeEnabled = AppConfig.isLanguageNativeEnabled;
            String nativeAdId = AppConfig.languageNativeAdId;
            this.loadNativeAd(nativeEnabled, "native_key_for_language", nativeAdContainer, true, false, false, nativeAdId, "Language");
            this.addSingleNativeRequestConfig.requestNativeAd(this.getActivity(), AppConfig.adPlacementHome, AppConfig.adIdHome, false, "native_key_for_home");
         } else if ("fromSettings".equals(sourceExtra)) {
            backButton.setVisibility(View.VISIBLE);
            boolean nativeEnabled = AppConfig.isLanguageNativeEnabled;
            String nativeAdId = AppConfig.languageNativeAdId;
            // The settings flow shows the back button and loads a banner into the same container,
            // with the same enable flag and ad id.
            this.loadBannerAd(nativeEnabled, nativeAdContainer, true, false, false, true, nativeAdId, "Language");
         }
      }

      boolean darkMode = MediaUtils.isDarkMode;
      int themeColorRes = this.themeColorRes;
      ImageView clearIcon = languageBinding.clearIcon;
      View headerBackground = languageBinding.headerBackground;
      TextView searchEditText = languageBinding.searchEditText;
      ImageView headerIcon = languageBinding.headerIcon;
      TextView titleText = languageBinding.titleText;
      LoadingBinding loadingLayout = languageBinding.loadingLayout;
      // Dark mode tints the loading text and spinner with the theme colour; SRC_IN keeps the
      // drawable's shape and replaces its colour.
      if (darkMode) {
         ((TextView) loadingLayout.loadingText).setTextColor(this.getColorCompat(themeColorRes));
         Drawable indeterminateDrawable = ((ProgressBar) loadingLayout.progressBar).getIndeterminateDrawable();
         indeterminateDrawable.setColorFilter(new PorterDuffColorFilter(this.getColorCompat(themeColorRes), PorterDuff.Mode.SRC_IN));
         headerBackground.setBackgroundColor(this.getColorCompat(R.color.darkModeColor));
         languageBinding.bottomBackground.setBackgroundColor(this.getColorCompat(R.color.darkModeColor));
         backButton.setImageResource(R.drawable.ic_arrow_back_b);
         languageBinding.searchIcon.setColorFilter(this.getColorCompat(themeColorRes));
         clearIcon.setColorFilter(this.getColorCompat(themeColorRes));
         searchEditText.setTextColor(this.getColorCompat(themeColorRes));
         searchEditText.setHintTextColor(this.getColorCompat(R.color.textDullColor));
         backButton.setColorFilter(this.getColorCompat(themeColorRes));
         headerIcon.setColorFilter(this.getColorCompat(themeColorRes));
         languageBinding.subtitleText.setTextColor(this.getColorCompat(themeColorRes));
         titleText.setTextColor(this.getColorCompat(themeColorRes));
         // These two calls replace the theme-resource colours set just above. In both branches,
         // therefore, the title and header icon end up in MediaUtils.themeColor.
         titleText.setTextColor(MediaUtils.themeColor);
         headerIcon.setColorFilter(new PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP));
      } else {
         titleText.setTextColor(MediaUtils.themeColor);
         headerIcon.setColorFilter(new PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP));
         ((TextView) loadingLayout.loadingText).setTextColor(this.getColorCompat(this.fallbackTextColor));
         Drawable indeterminateDrawable = ((ProgressBar) loadingLayout.progressBar).getIndeterminateDrawable();
         indeterminateDrawable.setColorFilter(new PorterDuffColorFilter(this.getColorCompat(this.fallbackTextColor), PorterDuff.Mode.SRC_IN));
         // In light mode the header takes the theme colour instead of the dark background.
         headerBackground.setBackgroundColor(this.getColorCompat(themeColorRes));
      }

      languageBinding.moveView.setOnClickListener(new NavigationClickListener(this, 0));
      // Two columns, so the grid fills row by row with two languages per row.
      GridLayoutManager manager = new GridLayoutManager(this.getActivity(), 2);
      RecyclerView languageRecyclerView = languageBinding.languageRecyclerView;
      languageRecyclerView.setLayoutManager(manager);
      languageRecyclerView.setAdapter(this.getLanguageActivityAdapter());
      // The selection listener is attached before submitList, so it is in place before any items
      // are submitted.
      this.getLanguageActivityAdapter().onLanguageSelectedListener = new LanguageSelectListener(this);
      LanguageSelectorAdapter adapter = this.getLanguageActivityAdapter();
      ArrayList languages = FileUtils.buildLanguageList(this.getActivity());
      ArrayList list;
      try {
         // Copies the list through a JSON round trip
         Gson gson = new Gson();
         // Gson builds the elements as the type held in LanguageTypeToken's b field, so the
         // adapter gets new objects rather than the ones buildLanguageList returned.
         Object parsed = gson.fromJson(gson.toJson(languages), new LanguageTypeToken().b);
         list = (ArrayList) parsed;
      } catch (Exception | OutOfMemoryError | StackOverflowError e) {
         // If serialising or parsing fails, even by running out of memory or stack, the adapter
         // gets a shallow copy holding the same items.
         list = new ArrayList<>(languages);
      }

      adapter.submitList(list);
      searchEditText.addTextChangedListener(new PasscodeFocusWatcher(0, this, languageBinding));
      clearIcon.setOnClickListener(new ViewClickListener(languageBinding, 0, this));
      backButton.setOnClickListener(new NavigationClickListener(this, 1));
   }

   @Override
   public final void onResume() {
      super.onResume();

      // Any exception from starting the animation is swallowed so that resuming cannot fail on it;
      // the null check skips the call while no binding is set.
      try {
         LanguageBinding languageBinding = this.binding;
         if (languageBinding != null) {
            View moveView = languageBinding.moveView;
            moveView.startAnimation(this.moveAnim);
         }
      } catch (Exception e) {
      }
   }

   @Override
   public final void onPause() {
      super.onPause();

      // Mirrors onResume, so the animation does not run while the screen is paused.
      try {
         LanguageBinding languageBinding = this.binding;
         if (languageBinding != null) {
            languageBinding.moveView.clearAnimation();
         }
      } catch (Exception e) {
      }
   }

   /** The screen itself, as the activity its ad and list helpers take (the older base's name). */
   public final com.galtanex.recordaudio.BaseActivity getActivity() {
      return this;
   }

   /** The app's settings file (the older base's name). */
   public final unnamed.PreferenceStore getPrefs() {
      return this.appSettingsStore();
   }

   /** The result extras' keys: the picked language's name and code (read by SettingsActivity). */
   public static final String languageName = "languageName";
   public static final String languageX5Code = "languageX5Code";
}
