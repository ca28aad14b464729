/*
 * Shows the exit screen and, when MediaUtils.isDarkMode is set, switches its background,
 * animation, wave image and text colours to their dark variants. It then posts a ScreenRunnable on
 * a main-thread Handler to run after a configured delay. The delay is armed in onResume and
 * cancelled in onPause and onDestroy, so the runnable only fires if the screen stays in the
 * foreground for the whole delay. Each resume restarts the count from zero.
 */
package com.galtanex.recordaudio.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.galtanex.recordaudio.R;

import unnamed.AppConfig;

import com.galtanex.recordaudio.databinding.ExitInterBinding;

import com.galtanex.recordaudio.BaseActivity;

import unnamed.MediaUtils;
import unnamed.ScreenRunnable;

public final class ExitInterActivity extends BaseActivity {
   public static final int DEFAULT_CODE = 0;

   public ExitInterBinding binding;
   public Handler mHandler;
   /**
    * Set to true in onResume; onPause clears it, but only when a runnable exists.
    */
   public boolean resumed;
   public ScreenRunnable runnable;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.binding = ExitInterBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.rootView);
      MediaUtils.logEvent(this, "ExitActivity_launched");
      // Bound to the main looper so the delayed runnable runs on the UI thread.
      this.mHandler = new Handler(Looper.getMainLooper());
      MediaUtils.initialize(this);
      ExitInterBinding exitBinding = this.binding;
      if (MediaUtils.isDarkMode) {
         int darkModeColor = ContextCompat.getColor(this, R.color.darkModeColor);
         exitBinding.backgroundView.setBackgroundColor(darkModeColor);
         exitBinding.animationView.setAnimation(R.raw.thankyou_dark);
         exitBinding.wavesImage.setImageResource(R.drawable.ic_waves_dark_mode);
         int titleColor = ContextCompat.getColor(this, R.color.white);
         exitBinding.titleText.setTextColor(titleColor);
         int subtitleColor = ContextCompat.getColor(this, R.color.white);
         exitBinding.subtitleText.setTextColor(subtitleColor);
      }

      // Created here because onCreate always runs before onResume, so the first post in onResume
      // already has a runnable.
      this.runnable = new ScreenRunnable(9, this);
   }

   @Override
   public final void onPause() {
      super.onPause();
      ScreenRunnable pending = this.runnable;
      if (pending != null) {
         this.resumed = false;
         this.mHandler.removeCallbacks(pending);
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.resumed = true;
      // Converts the configured seconds into the milliseconds postDelayed expects: 3 seconds gives
      // 3000 ms. onPause removes this post, so a pause at 2 s followed by a resume waits a fresh 3
      // s.
      this.mHandler.postDelayed(this.runnable, AppConfig.exitDelaySeconds * 1000);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      ScreenRunnable pending = this.runnable;
      if (pending != null) {
         this.mHandler.removeCallbacks(pending);
      }
   }
}
