/*
 * Runs a premium purchase screen. onCreate builds the view binding, a purchase helper and the
 * arrow animation, then wires the two close controls and the purchase button to one click listener
 * class, told apart by an index. The success and failure callbacks go on the helper before it
 * either restores purchases, when billing is already ready, or connects to billing. Colours follow
 * MediaUtils.isDarkMode and MediaUtils.themeColor. The arrow animation runs only between onResume
 * and onPause, and onDestroy tears the helper down.
 */
package com.galtanex.recordaudio.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.galtanex.recordaudio.R;

import unnamed.MediaUtils;

import com.galtanex.recordaudio.databinding.PremiumActivityBinding;

import unnamed.AdsLoader;

import com.galtanex.recordaudio.BaseActivity;
import unnamed.FailureCallback;
import unnamed.PremiumClickListener;
import unnamed.SuccessCallback;

public final class PremiumActivityB extends BaseActivity {

    public AdsLoader adManager;

    public unnamed.ProductPurchaseHelper productPurchaseHelper;
    public PremiumActivityBinding binding;

    public Animation moveAnimation;

    public PremiumActivityB() {
        super(3);
    }

    /**
     * Called when the activity is first created.
     * Initializes the activity, sets up the premium UI, and handles purchase logic.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding, the purchase helper and the arrow animation are made here (the other
        // version injected them before onCreate).
        binding = PremiumActivityBinding.inflate(getLayoutInflater());
        // The helper gets this activity as its owner and must exist before its callbacks are set
        // below.
        productPurchaseHelper = new unnamed.ProductPurchaseHelper(this);
        moveAnimation = ((unnamed.AppComponent) unnamed.ComponentLookup.getAppComponent(this)).animationProvider.get();
        // The content view comes from the binding, so the binding has to be inflated first.
        setContentView(binding.getRoot());
        MediaUtils.logEvent(activity(), "PremiumActivity_launched");
        defaultColorRes = R.color.blackColor;

        // Set the color of the status bar
        Window window = activity().getWindow();
        // Without this flag the window does not draw the status bar background, so the colour set
        // next would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(MediaUtils.themeColor);

        // Set up the close text view click listener
        binding.tvClose.setOnClickListener(new PremiumClickListener(this, 0));
        // The index passed in is the only thing that tells these three listeners apart.
        binding.ivClose.setOnClickListener(new PremiumClickListener(this, 1));
        // Set up the purchase button click listener
        binding.btnPurchase.setOnClickListener(new PremiumClickListener(this, 2));

        // Initialize the ProductPurchaseHelper
        productPurchaseHelper.onSuccess = new SuccessCallback(this, 1);
        // Both callbacks are set before the billing calls below, so the helper already holds them
        // when those calls run.
        productPurchaseHelper.onFailure = new FailureCallback(this, binding, 1);
        // When billing is already ready, stored purchases are restored at once; otherwise a
        // billing connection is started first.
        if (productPurchaseHelper.isBillingReady) {
            productPurchaseHelper.restorePurchases();
        } else {
            productPurchaseHelper.connectBilling();
        }

        // Dark mode swaps the image and recolours text, feature icons, the close controls and the
        // divider; light mode only recolours the title.
        if (MediaUtils.isDarkMode) {

            binding.ivPremiumImage.setImageResource(R.drawable.premium_img_dark_b);

            binding.tvTitle.setTextColor(resolveColor(this.darkColorRes));
            binding.tvSubtitle.setTextColor(Color.parseColor("#D1D0D0"));

            binding.ivFeature1.setColorFilter(resolveColor(this.darkColorRes));
            binding.ivFeature2.setColorFilter(resolveColor(this.darkColorRes));
            binding.ivFeature3.setColorFilter(resolveColor(this.darkColorRes));
            binding.ivFeature4.setColorFilter(resolveColor(this.darkColorRes));
            binding.ivFeature5.setColorFilter(resolveColor(this.darkColorRes));
            binding.ivFeature6.setColorFilter(resolveColor(this.darkColorRes));
            binding.ivClose.setColorFilter(Color.parseColor("#B7B7B7"));

            binding.tvFeature1.setTextColor(resolveColor(this.darkColorRes));
            binding.tvFeature2.setTextColor(resolveColor(this.darkColorRes));
            binding.tvFeature3.setTextColor(resolveColor(this.darkColorRes));
            binding.tvFeature4.setTextColor(resolveColor(this.darkColorRes));

            binding.tvClose.setTextColor(Color.parseColor("#878787"));

            binding.divider.setBackgroundColor(Color.parseColor("#878787"));

        } else {
            binding.tvTitle.setTextColor(MediaUtils.themeColor);
        }

        binding.tvPrice.setTextColor(MediaUtils.themeColor);

        // SRC_ATOP tints the button background with the theme colour only where that background
        // has pixels, so its shape and transparency stay as they are.
        binding.btnPurchase.getBackground().setColorFilter(new PorterDuffColorFilter(
                MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP
        ));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The animation runs only while the screen is visible, and onResume starts it again.
        try {
            if (binding != null) {
                binding.arrowView.clearAnimation();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (binding != null) {
                // The same animation object is restarted on every resume.
                binding.arrowView.startAnimation(moveAnimation);
            }
        } catch (Exception ignored) {
        }
    }

    /** Closes the store connection the purchase helper opened. */
    @Override
    public void onDestroy() {
        // The helper is null until onCreate creates it, so this check covers a destroy that
        // happens before that point. The helper is torn down before the base class finishes
        // destroying the activity.
        if (productPurchaseHelper != null) {
            productPurchaseHelper.destroy();
        }
        super.onDestroy();
    }
}
