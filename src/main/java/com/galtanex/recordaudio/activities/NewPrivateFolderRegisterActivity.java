/*
 * Runs the private-folder passcode registration screen. onCreate inflates the view binding and
 * tints the four passcode fields, four confirm fields and labels for day or night mode. It then
 * reads the "Reset Passcode" extra. Only when that extra is exactly "Reset", "REGISTER" or
 * "REGISTERandLOGIN" does it load the banner and attach the click listeners, per-field text
 * watchers and key listeners; any other launch gets a tinted form with none of them attached. Back
 * presses go through handleBackPress to handleBackPressed, which hands an ActivityCallback to the
 * interstitial helper.
 */
package com.galtanex.recordaudio.activities;

import unnamed.AppConfig;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtanex.recordaudio.R;

import compat.ColorHelper;

import unnamed.MediaUtils;

import com.galtanex.recordaudio.databinding.PrivateFolderRegisterBinding;

import kotlin.UninitializedPropertyAccessException;

import kotlin.text.StringsKt;

import ui.ActivityCallback;
import com.galtanex.recordaudio.BaseActivity;
import unnamed.PreferenceStore;
import ui.PasscodeFocusWatcher;
import ui.PasscodeKeyListener;
import ui.PasscodeTextWatcher;
import ui.RegisterClickListener;
import ui.ResetClickListener;
import ui.ViewTintHelper;

public final class NewPrivateFolderRegisterActivity extends BaseActivity {

    /**
     * Set once in onCreate and read through getBinding afterwards, which throws instead of
     * returning null before that.
     */
    public PrivateFolderRegisterBinding binding;
    /**
     * Launch mode taken from the intent's "Reset Passcode" extra. It stays null when the extra is
     * missing, which leaves the form without listeners.
     */
    public String resetPasscode;

    public NewPrivateFolderRegisterActivity() {
        super(5);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has inflated the
     * layout.
     */
    public final PrivateFolderRegisterBinding getBinding() {
        PrivateFolderRegisterBinding b = binding;
        if (b == null) throw new UninitializedPropertyAccessException("binding");
        return b;
    }

    public String hideLabel = "Hide";

    @Override
    public final void handleBackPressed() {
        ActivityCallback activityCallback = new ActivityCallback(4, this);

        // Both interstitial ids, the counter key and the flag pass straight through to
        // showInterstitial, together with the case-4 callback built above.
        getEdgeToEdgeActivitiesInstance().showInterstitial(getThemedContext(), AppConfig.interstitialAdId, AppConfig.interstitialAdIdAlt, activityCallback, "INTER_PRIVATE_FOLDER_REGISTER_COUNTER", AppConfig.interstitialFlag);
    }

    public static final int zero = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any getBinding call, because every view below is read from this binding.
        binding = PrivateFolderRegisterBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        // textColor is a colour resource id, so the light-mode branch below passes it through
        // resolveColor before use.
        textColor = R.color.blackColor;
        MediaUtils.logEvent(getThemedContext(), "privatefolder_register_scr_launch");
        MediaUtils.applyScreenSettings(this);
        int themeColor;

        // With "Day_Night" false or absent the fields use MediaUtils.defaultColor. With it true
        // they use white, resolved against the themed context.
        if(!getPrefs().getSharedPrefs().getBoolean("Day_Night", false))
            themeColor= MediaUtils.defaultColor;
        else
            themeColor = ColorHelper.getColor(getThemedContext(), R.color.white);

        PrivateFolderRegisterBinding binding=getBinding();

        // Only passcodeField1 is tinted directly here. The other seven fields and the submit
        // button go through ViewTintHelper, with the same colour for both arguments.
        binding.passcodeField1.setTextColor(themeColor);
        binding.passcodeField1.setBackgroundTintList(ColorStateList.valueOf(themeColor));


        ViewTintHelper.applyTint(binding.passcodeField2, themeColor, themeColor);
        ViewTintHelper.applyTint(binding.passcodeField3, themeColor, themeColor);
        ViewTintHelper.applyTint(binding.passcodeField4, themeColor, themeColor);

        ViewTintHelper.applyTint(binding.confirmField1, themeColor, themeColor);
        ViewTintHelper.applyTint(binding.confirmField2, themeColor, themeColor);
        ViewTintHelper.applyTint(binding.confirmField3, themeColor, themeColor);
        ViewTintHelper.applyTint(binding.confirmField4, themeColor, themeColor);

        binding.headerText.setTextColor(themeColor);
        ViewTintHelper.applyTint(binding.submitButton, themeColor, themeColor);
        binding.footerText.setTextColor(themeColor);
        binding.helpText.setTextColor(themeColor);


        Intent intents = getIntent();
        // getStringExtra returns null for a missing key, so resetPasscode stays null in that case
        // too.
        if(intents!=null) {
            resetPasscode = intents.getStringExtra("Reset Passcode");
        }


        // With ignoreCase false this is a case-sensitive, null-safe comparison. For example,
        // "reset" or a null value matches none of the three and skips all of the wiring below.
        if (StringsKt.equals(resetPasscode, "Reset", false) || StringsKt.equals(resetPasscode, "REGISTER", false) || StringsKt.equals(resetPasscode, "REGISTERandLOGIN", false)) {
            binding=getBinding();

            boolean bannerEnabled = AppConfig.showBannerTop;

            String bannerAdUnitId = AppConfig.bannerAdId;

            boolean bannerOnly = AppConfig.showBannerMid;

            boolean bannerPosition = AppConfig.showBannerBottom;

            LinearLayout bannerContainer = binding.bannerContainer;
            // Argument order matters: showBannerBottom is passed before showBannerMid. Both true
            // arguments and the screen-name tag are fixed for this screen.
            loadBanner(true, bannerContainer, bannerEnabled, bannerPosition, bannerOnly, true, bannerAdUnitId, "NewPrivateFolderRegister");

            // The register and login buttons share RegisterClickListener and are told apart only
            // by its last argument, 0 or 1.
            RegisterClickListener registerClickListener = new RegisterClickListener(this,binding,0);
            binding.registerButton.setOnClickListener(registerClickListener);

            ResetClickListener resetClickListener = new ResetClickListener(0,this);
            binding.backIcon.setOnClickListener(resetClickListener);

            RegisterClickListener reg = new RegisterClickListener(this,binding,1);
            binding.loginButton.setOnClickListener(reg);

            binding=getBinding();

            // Passcode fields 1 to 4 get watcher cases 3 to 6. Confirm fields 1 to 3 use cases 0
            // to 2 below.
            PasscodeTextWatcher p3=new PasscodeTextWatcher(binding,3);
            binding.passcodeField1.addTextChangedListener(p3);

            PasscodeTextWatcher p4=new PasscodeTextWatcher(binding,4);
            binding.passcodeField2.addTextChangedListener(p4);

            PasscodeTextWatcher p5=new PasscodeTextWatcher(binding,5);
            binding.passcodeField3.addTextChangedListener(p5);

            PasscodeTextWatcher p6=new PasscodeTextWatcher(binding,6);
            binding.passcodeField4.addTextChangedListener(p6);

            // Key listeners go on passcode fields 4, 3 and 2 with cases 0, 1 and 2. Field 1 gets
            // none.
            binding.passcodeField4.setOnKeyListener(new PasscodeKeyListener(binding,0));
            binding.passcodeField3.setOnKeyListener(new PasscodeKeyListener(binding,1));
            binding.passcodeField2.setOnKeyListener(new PasscodeKeyListener(binding,2));

            binding=getBinding();

            PasscodeTextWatcher confirm1=new PasscodeTextWatcher(binding,0);
            binding.confirmField1.addTextChangedListener(confirm1);

            PasscodeTextWatcher confirm2=new PasscodeTextWatcher(binding,1);
            binding.confirmField2.addTextChangedListener(confirm2);


            PasscodeTextWatcher confirm3=new PasscodeTextWatcher(binding,2);
            binding.confirmField3.addTextChangedListener(confirm3);

            // The last confirm field gets a PasscodeFocusWatcher, which is given the activity as
            // well as the binding, unlike the other fields' watchers.
            PasscodeFocusWatcher confirm4=new PasscodeFocusWatcher(2,this,binding);
            binding.confirmField4.addTextChangedListener(confirm4);

            // Confirm fields 4, 1 and 2 take key-listener cases 3, 4 and 5. Confirm field 3 gets
            // none.
            binding.confirmField4.setOnKeyListener(new PasscodeKeyListener(binding,3));
            binding.confirmField1.setOnKeyListener(new PasscodeKeyListener(binding,4));
            binding.confirmField2.setOnKeyListener(new PasscodeKeyListener(binding,5));

        }

        //Toolbar and colors changes
        PrivateFolderRegisterBinding pfBinding=getBinding();

        // Reads the same "Day_Night" preference as the first colour pass, so both passes pick the
        // same mode.
        boolean isDark = getPrefs().getSharedPrefs().getBoolean("Day_Night", false);
        // accentColor is a colour resource id like textColor, so every use goes through
        // resolveColor.
        int accent = accentColor;

        View registerBtn = pfBinding.registerButton;
        TextView titleText = pfBinding.titleText;
        View tabLeft = pfBinding.tabBarLeft;
        View tabRight = pfBinding.tabBarRight;
        TextView tabTextView = pfBinding.tabText;
        ImageView backBtn = pfBinding.backIcon;

        // Night mode uses inactive tab text, dark tab bars, an accent title and back icon, and a
        // light register button. Day mode uses textColor for text and icons and the accent for the
        // tab bars.
        if (isDark) {
            tabTextView.setTextColor(ColorHelper.getColor(getThemedContext(),R.color.tabsDarkInactiveColor));
            tabRight.setBackgroundColor(resolveColor(R.color.darkModeColor));
            tabLeft.setBackgroundColor(resolveColor(R.color.darkModeColor));
            titleText.setTextColor(resolveColor(accent));
            backBtn.setColorFilter(new PorterDuffColorFilter(resolveColor(accent), PorterDuff.Mode.SRC_IN));

            // The filter is set on the button's background drawable. SRC_IN keeps the drawable's
            // shape and replaces its colour.
            registerBtn.getBackground().setColorFilter(
                    new PorterDuffColorFilter(resolveColor(R.color.newDarkModeAppLightColor), PorterDuff.Mode.SRC_IN)
            );
        } else {

            backBtn.setColorFilter(new PorterDuffColorFilter(resolveColor(textColor), PorterDuff.Mode.SRC_IN));

            tabTextView.setTextColor(resolveColor(textColor));
            tabRight.setBackgroundColor(resolveColor(accent));
            tabLeft.setBackgroundColor(resolveColor(accent));
            titleText.setTextColor(resolveColor(textColor));
            // Here MediaUtils.defaultColor is used as-is, because it is already a colour value
            // rather than a resource id.
            registerBtn.getBackground().setColorFilter(new PorterDuffColorFilter(MediaUtils.defaultColor, PorterDuff.Mode.SRC_IN));
        }
    }

    /** The app's settings file, under the name its calls use (the base cannot carry getPrefs()). */
    public final PreferenceStore getPrefs() {
        return getPreferenceStore();
    }

    /** Back goes through this screen's back step (its full-screen ad, then leaving). */
    @Override
    public void handleBackPress() {
        handleBackPressed();
    }
}
