/*
 * Loads and shows one app-open ad at a time, held in appOpenAd and treated as stale after a fixed
 * age. loadAd requests a new ad only when none is fresh, the device is online, the user is not
 * premium and app-open ads are not blocked, and the isAvailableToLoad flag stops a second request.
 * onStart, the only lifecycle callback with a body, lifts the block and calls showAdIfNeeded,
 * which shows a fresh ad on the current activity or else loads one. showAd either posts a delayed
 * ShowAdTask or calls showAdNow, which attaches an AdShowCallback and makes the show call.
 */
package com.galtanex.recordaudio.ads.openAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import unnamed.ShowAdRunnable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;

import appopen.AdLoadCallback;
import appopen.AdShowCallback;
import appopen.ShowAdTask;

import callbacks.OnShowAdCompleteListener;

import com.galtanex.recordaudio.AppClass;
import com.galtanex.recordaudio.R;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.ze;

import unnamed.AppConfig;

import helpers.LifecycleHelper;

import java.util.Date;
import java.util.Objects;

import loaders.FileNameInfo;

import logging.Logger;

import requests.AdRequestParams;

import settings.FlagStore;

import tasks.LoadAdTask;

import unnamed.NetworkMonitor;
import unnamed.PreferenceStore;

import wrappers.AdCallbackAdapter;

import wrapping.ObjectHolder;

public final class AppOpenManager implements LifecycleObserver, DefaultLifecycleObserver {
   /**
    * Static, so it is shared by every instance; while true, showAdIfNeeded goes to loadAd instead
    * of showing.
    */
   public static boolean isShowingAd = false;
   public na_2 appOpenAd;
   public final PreferenceStore sharePreference;
   /**
    * Millisecond timestamp that isAdAvailable subtracts from the current time.
    */
   public long loadTime;

   public final NetworkMonitor internetController;
   public LifecycleHelper lifecycleHelper;
   /**
    * Not set by the constructor: it must be assigned before loadAd runs, since a string resource
    * is read through it, and while it is null onStart does nothing.
    */
   public AppClass appClass;


   /**
    * Cleared as soon as a load starts; while false, loadAd returns without requesting anything.
    */
   public boolean isAvailableToLoad = true;

   // Shows the ad after a one second delay, with the helper attached to the activity meanwhile.
   public final void showAd(final Activity activity, final String adSource, final OnShowAdCompleteListener onShowAdCompleteListener) {
      if (AppConfig.appOpenAdsEnabled) {
         try {
            // Any helper from an earlier call is detached from the given activity, then replaced
            // by one bound to it; failures in either step are ignored.
            if (this.lifecycleHelper != null) {
               lifecycleHelper.detach(activity);
            }
         } catch (Exception ignored) {
         }

         try {
            lifecycleHelper = new LifecycleHelper(activity);
            lifecycleHelper.attach(activity);
         } catch (Exception ignored) {
         }

         try {
            this.mainHandler.postDelayed(
                    new ShowAdTask(this, activity, adSource, onShowAdCompleteListener, 0), 1000L);
         } catch (Exception e) {
            // If posting the delayed task throws, the ad is shown at once instead.
            this.showAdNow(activity, adSource, onShowAdCompleteListener);
         }

      } else {
         // With app-open ads disabled in config, the ad is still shown, but immediately and with
         // no helper.
         this.showAdNow(activity, adSource, onShowAdCompleteListener);
      }
   }

   /**
    * Bound to the main looper so the delayed ShowAdTask runs on the UI thread.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   public final ShowAdRunnable showAdRunnable = new ShowAdRunnable(13, this);

   public final void loadAd() {
      if (!this.isAdAvailable() && this.internetController.isConnected() && !sharePreference.isPremium() && !AppConfig.isAppOpenBlocked) {
         if (isAvailableToLoad) {
            isAvailableToLoad = false;
            Context context = this.appClass;
            String adUnitId = context.getString(R.string.open_ad_id);
            za.c_2 request = new za.c_2(18);
            AdRequestParams adRequestParams = new AdRequestParams(request);
            AdLoadCallback adLoadCallback = new AdLoadCallback(this);
            d_2.p(adUnitId, "adUnitId cannot be null.");
            d_2.k("#008 Must be called on the main UI thread.");
            ae.a(context);
            // Loads on the executor when both flags allow it, otherwise directly.
            if ((Boolean) ze.d.k() && (Boolean) FlagStore.instance.reader.read(ae.h9)) {
               fr.b.execute(
                       new LoadAdTask(
                               context,
                               adUnitId,
                               adRequestParams,
                               adLoadCallback,
                               3,
                               0
                       )
               );
               // Returns so the direct load below does not also run.
               return;
            }
            new FileNameInfo(
                    context,
                    adUnitId,
                    adRequestParams.requestData,
                    3,
                    adLoadCallback
            ).load();
         }
      }
   }

   // A loaded ad counts as available for four hours.
   public final boolean isAdAvailable() {
      // Example: an ad loaded three hours ago gives 10,800,000 ms, under the 14,400,000 limit, so
      // it is available; at four hours or more it is not, and a null ad never is.
      return this.appOpenAd != null && (((new Date()).getTime() - this.loadTime) < 14400000L);
   }

   public final void showAdNow(Activity activity, String adSource, OnShowAdCompleteListener onShowAdCompleteListener) {
      na_2 ad = this.appOpenAd;
      // With no loaded ad nothing is shown and the listener is not invoked from here.
      if (ad != null) {
         ad.b.s = new AdShowCallback(activity, this, adSource, onShowAdCompleteListener);

         // A RemoteException from the show call is logged and not rethrown.
         try {
            ObjectHolder activityHolder = new ObjectHolder(activity);
            ad.a.U0(activityHolder, ad.b);
         } catch (RemoteException e) {
            Logger.error("#007 Could not call remote method.", e);
         }

      }
   }

   public final void showAdIfNeeded() {

      try {
         // When an ad is already showing or none is fresh, this loads one instead; a fresh ad held
         // back by the block or an open interstitial is neither shown nor reloaded.
         if (!isShowingAd && this.isAdAvailable()) {
            if (!AppConfig.isAppOpenBlocked && !AppConfig.isInterstitialShowing) {
               AppClass app = this.appClass;

               Activity currentActivity = app.getCurrentActivity();
               // Throws when there is no current activity, and the catch below turns that into
               // doing nothing.
               Objects.requireNonNull(currentActivity);
               AdCallbackAdapter adCallback = new AdCallbackAdapter(5, this);

               this.showAd(currentActivity, "Other", adCallback);
            }
         } else {
            this.loadAd();
         }
      } catch (Exception ignored) {

      }


   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }


   @Override
   public final void onStart(LifecycleOwner owner) {
      AppClass app = this.appClass;
      if (app != null) {
         AppConfig.isAppOpenBlocked = false;

         try {
            // Showing needs showAdOnStart and showAdOnResume, a current activity and a non-premium
            // user.
            if (AppConfig.showAdOnStart && app.getCurrentActivity() != null) {
               if (!this.sharePreference.isPremium()) {
                  if (AppConfig.showAdOnResume) {
                     showAdIfNeeded();
                  }
               }
            }
         } catch (Exception ignored) {

         }

      }
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
   }

   public AppOpenManager(NetworkMonitor internetController, PreferenceStore sharePreference) {
      super();
      this.internetController = internetController;
      this.sharePreference = sharePreference;


   }


}
