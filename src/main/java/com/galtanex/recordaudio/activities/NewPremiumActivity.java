/*
 * Runs the premium purchase screen. onCreate creates the binding, a ProductPurchaseHelper and the
 * arrow animation from the app component, and wires the skip, restore and purchase clicks to
 * PremiumClickListener codes 0, 1 and 2. It sets the helper's purchase and restore listeners
 * before the helper connects or queries products. onResume and onPause start and stop the moveView
 * animation, and onDestroy releases the helper before the base class tears down.
 */
package com.galtanex.recordaudio.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import unnamed.ProductPurchaseHelper;

import com.galtanex.recordaudio.R;

import com.galtanex.recordaudio.databinding.NewPremiumBinding;

import androidx.core.content.ContextCompat;

import unnamed.BillingListener;

import com.galtanex.recordaudio.BaseActivity;
import unnamed.PremiumClickListener;
import unnamed.PurchaseListener;
import unnamed.PurchaseStatusListener;

import unnamed.MediaUtils;

public final class NewPremiumActivity extends BaseActivity {
   public static final int DEFAULT_CODE = 0;

   public NewPremiumBinding bindingB;
   public Animation moveAnim;
   public ProductPurchaseHelper productPurchaseHelper;
   public BillingListener premiumListener;

   public NewPremiumActivity() {
      super(1);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding, the purchase helper and the arrow animation are made here (the other
      // version injected them before onCreate).
      this.bindingB = NewPremiumBinding.inflate(this.getLayoutInflater());
      this.productPurchaseHelper = new ProductPurchaseHelper(this);
      this.moveAnim = ((unnamed.AppComponent) unnamed.ComponentLookup.getAppComponent(this)).animationProvider.get();
      this.setContentView(this.bindingB.rootView);
      MediaUtils.logEvent(this.getActivity(), "NewPremium_scr_launched");
      this.fallbackTextColor = R.color.blackColor;
      Window window = this.getActivity().getWindow();
      // Integer.MIN_VALUE is Window.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs
      // before setStatusBarColor takes effect.
      window.addFlags(Integer.MIN_VALUE);
      window.setStatusBarColor(MediaUtils.themeColor);
      NewPremiumBinding binding = this.bindingB;
      TextView skipText = binding.skipText;
      skipText.setOnClickListener(new PremiumClickListener(this, 0));
      binding.restoreView.setOnClickListener(new PremiumClickListener(this, 1));
      View purchaseButton = binding.purchaseButton;
      purchaseButton.setOnClickListener(new PremiumClickListener(this, 2));
      ProductPurchaseHelper helper = this.productPurchaseHelper;
      PurchaseListener purchaseListener = new PurchaseListener(this, 0);
      PurchaseStatusListener statusListener = new PurchaseStatusListener(this, binding, 0);
      helper.purchaseListener = purchaseListener;
      helper.restoreListener = statusListener;
      // With billing already connected, products are queried at once; otherwise the helper
      // connects first.
      if (helper.billingReady) {
         helper.queryProducts();
      } else {
         helper.connectBilling();
      }

      // Dark mode swaps the background image, colours all eight feature lines with the theme
      // colour, and greys the skip text and the background view with #878787.
      if (MediaUtils.isDarkMode) {
         Drawable drawable = ContextCompat.getDrawable(this.getActivity(), R.drawable.premium_img_new_darki);
         binding.backgroundImage.setBackground(drawable);
         int textColor = this.themeColorRes;
         binding.featureText8.setTextColor(this.getColorCompat(textColor));
         binding.featureText7.setTextColor(this.getColorCompat(textColor));
         binding.featureText6.setTextColor(this.getColorCompat(textColor));
         binding.featureText5.setTextColor(this.getColorCompat(textColor));
         binding.featureText4.setTextColor(this.getColorCompat(textColor));
         binding.featureText3.setTextColor(this.getColorCompat(textColor));
         binding.featureText2.setTextColor(this.getColorCompat(textColor));
         binding.featureText1.setTextColor(this.getColorCompat(textColor));
         skipText.setTextColor(Color.parseColor("#878787"));
         binding.background.setBackgroundColor(Color.parseColor("#878787"));
      }

      // The purchase button is tinted in both modes; SRC_ATOP keeps the background's shape and
      // paints the blue over it.
      purchaseButton.getBackground().setColorFilter(new PorterDuffColorFilter(this.getColorCompat(R.color.newBlueColorScheme), PorterDuff.Mode.SRC_ATOP));
   }

   @Override
   public final void onResume() {
      super.onResume();

      // Any exception from starting the animation is swallowed so that resuming cannot fail on it;
      // the null check skips the call while no binding is set.
      try {
         NewPremiumBinding binding = this.bindingB;
         if (binding != null) {
            View moveView = binding.moveView;
            moveView.startAnimation(this.moveAnim);
         }
      } catch (Exception e) {
      }
   }

   @Override
   public final void onPause() {
      super.onPause();

      // Stops the arrow animation while paused; onResume starts it again.
      try {
         NewPremiumBinding binding = this.bindingB;
         if (binding != null) {
            binding.moveView.clearAnimation();
         }
      } catch (Exception e) {
      }
   }

   /** The screen, as the context its window and drawables are taken from. */
   public NewPremiumActivity getActivity() {
      return this;
   }

   /** Closes the store connection the purchase helper opened. */
   @Override
   public void onDestroy() {
      // The null check covers an activity destroyed before onCreate set the helper; the helper is
      // destroyed before super.onDestroy runs.
      if (productPurchaseHelper != null) {
         productPurchaseHelper.destroy();
      }
      super.onDestroy();
   }
}
