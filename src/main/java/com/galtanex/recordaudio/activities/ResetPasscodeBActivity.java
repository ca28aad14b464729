/*
 * Shows the security-question screen used to reset the passcode. It builds its view binding by
 * hand, reads the stored answer, colors the views and wires the reset and back actions. onCreate
 * looks up each required child view of the inflated layout by id in a fixed order. Only when every
 * lookup succeeds does it build the binding, set it as content and continue; the first missing
 * view ends the method with a NullPointerException naming that view's resource. The reset button's
 * listener receives both this activity and the binding, and the stored answer is kept in a field
 * on the activity.
 */
package com.galtanex.recordaudio.activities;

import unnamed.AppConfig;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

import com.galtanex.recordaudio.R;

import unnamed.MediaUtils;

import com.galtanex.recordaudio.databinding.ResetPasscodeBinding;

import kotlin.jvm.internal.Intrinsics;

import common.ResetClickListener;
import com.galtanex.recordaudio.BaseActivity;
import common.ActivityClickListener;

public final class ResetPasscodeBActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Assigned in onCreate only once every child view is found; it is never set when a lookup
     * fails.
     */
    public ResetPasscodeBinding binding;
    /**
     * Read from the "Answer 1st" preference in onCreate, only after the binding has been built.
     */
    public String securityAnswer;

    public ResetPasscodeBActivity() {
        super(12);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ResetPasscodeBinding newBinding;
        super.onCreate(bundle);
        MediaUtils.logEvent(getActivityContext(), "ResetPass_Launched");
        // Inflated without a parent, so the root stays detached until setContentView attaches it
        // below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_reset_passcode_b, null, false);
        // missingId is set to each id just before that view is looked up, so when a lookup returns
        // null it still names the failing view. For example, a layout without viewResetPass falls
        // through every branch to the exception carrying that id's resource name.
        int missingId = R.id.adFrame;
        LinearLayout adFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.adFrame);
        if (adFrame != null) {
            missingId = R.id.back_arrow_image_view;
            ImageView backArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_arrow_image_view);
            if (backArrowImageView != null) {
                missingId = R.id.first_answer_edit_text;
                EditText firstAnswerEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.first_answer_edit_text);
                if (firstAnswerEditText != null) {
                    missingId = R.id.first_question_text_view;
                    TextView firstQuestionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_question_text_view);
                    if (firstQuestionTextView != null) {
                        missingId = R.id.reset_button;
                        TextView resetButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.reset_button);
                        if (resetButton != null) {
                            missingId = R.id.reset_passcode_text_view;
                            TextView resetPasscodeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.reset_passcode_text_view);
                            if (resetPasscodeTextView != null) {
                                // The layout root must be a RelativeLayout or this cast throws
                                // ClassCastException. The same object is passed to the binding as
                                // both its root and its rootLayout.
                                RelativeLayout rootLayout = (RelativeLayout) rootView;
                                missingId = R.id.security_question_text_view;
                                TextView securityQuestionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.security_question_text_view);
                                if (securityQuestionTextView != null) {
                                    missingId = R.id.toolbar;
                                    CardView toolbar = (CardView) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.viewResetPass;
                                        View viewResetPass = ViewBindings.findChildViewById(rootView, R.id.viewResetPass);
                                        if (viewResetPass != null) {
                                            newBinding = new ResetPasscodeBinding(rootLayout, adFrame, backArrowImageView, firstAnswerEditText, firstQuestionTextView, resetButton, resetPasscodeTextView, rootLayout, securityQuestionTextView, toolbar, viewResetPass);
                                            this.binding = newBinding;
                                            setContentView((RelativeLayout) newBinding.root);
                                            MediaUtils.applyScreenSettings(getActivityContext());
                                            // The security answer is stored before any listener is
                                            // attached, so it is already in place when the reset
                                            // button is first pressed.
                                            this.securityAnswer = getPreferenceStore().getString("Answer 1st", "");
                                            ResetPasscodeBinding resetPasscodeBinding = this.binding;
                                            // The binding was assigned just above, so this check
                                            // passes on the success path; the throw after it names
                                            // the property only if it did not.
                                            if (resetPasscodeBinding != null) {
                                                loadAd(AppConfig.resetPasswordAdEnabled, (LinearLayout) resetPasscodeBinding.adFrame, AppConfig.resetPasswordNativeEnabled, AppConfig.resetPasswordBannerEnabled, AppConfig.resetPasswordCollapsibleEnabled, true, AppConfig.resetPasswordAdId, "ResetPassword");
                                                int themeColor = this.themeColorRes;
                                                // Light mode colors the question, answer, reset text
                                                // and answer tint with the MediaUtils text color,
                                                // and dark mode uses the theme color for all of
                                                // them. The answer hint switches from dim grey to
                                                // the light color, and the heading question uses the
                                                // contrast color in light mode and the theme color
                                                // in dark mode.
                                                int textColor = !isNightMode() ? MediaUtils.textColor : ContextCompat.getColor(getActivityContext(), themeColor);
                                                ((TextView) resetPasscodeBinding.firstQuestionTextView).setTextColor(textColor);
                                                ((EditText) resetPasscodeBinding.firstAnswerEditText).setTextColor(textColor);
                                                ((EditText) resetPasscodeBinding.firstAnswerEditText).setHintTextColor(!isNightMode() ? ContextCompat.getColor(getActivityContext(), R.color.dim_grey_new) : ContextCompat.getColor(getActivityContext(), R.color.light_color));
                                                ((EditText) resetPasscodeBinding.firstAnswerEditText).setBackgroundTintList(ColorStateList.valueOf(textColor));
                                                ((TextView) resetPasscodeBinding.resetButton).setTextColor(textColor);
                                                ((TextView) resetPasscodeBinding.securityQuestionTextView).setTextColor(!isNightMode() ? ContextCompat.getColor(getActivityContext(), this.contrastColorRes) : ContextCompat.getColor(getActivityContext(), themeColor));
                                                // Applied after the isNightMode colors, so with the
                                                // stored Day_Night flag on, the background, toolbar,
                                                // heading and back arrow take the dark and theme
                                                // colors whatever isNightMode returned.
                                                if (getPreferenceStore().getPreferences().getBoolean("Day_Night", false)) {
                                                    ((RelativeLayout) resetPasscodeBinding.rootLayout).setBackgroundColor(resolveColor(R.color.darkModeColor));
                                                    ((CardView) resetPasscodeBinding.toolbar).setBackgroundResource(R.color.darkModeColor);
                                                    ((TextView) resetPasscodeBinding.resetPasscodeTextView).setTextColor(resolveColor(themeColor));
                                                    ((ImageView) resetPasscodeBinding.backArrowImageView).setColorFilter(new PorterDuffColorFilter(resolveColor(themeColor), PorterDuff.Mode.SRC_IN));
                                                }
                                                ((TextView) resetPasscodeBinding.resetButton).setOnClickListener(new ActivityClickListener(this, 4, resetPasscodeBinding));
                                                ((ImageView) resetPasscodeBinding.backArrowImageView).setOnClickListener(new ResetClickListener(3, this));
                                                // The reset button's listener just above gets this
                                                // activity, code 4 and the binding, and the back
                                                // arrow's gets code 3. Returning here keeps the
                                                // success path from reaching the exception below,
                                                // which runs only after a failed lookup.
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("activityResetPasscodeBinding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResources().getResourceName turns missingId into its full package:type/entry name for
        // the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
