/*
 * Kotlin callback whose invoke runs one of several fragment actions, chosen by the action code
 * fixed at construction. Codes 0 and 1 open this app's system details settings when the argument
 * is true. Code 2 stops recognition and shows a bottom sheet for naming the result, and 3 resets
 * the UI. Code 4 dismisses the time-up dialog, resets the timer and refreshes the result views,
 * and any other code opens the language picker. Each branch works on the shared
 * VoiceToTextFragment, reading its binding, preferences and launchers.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.activities.NewLanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsDialogHandler implements Function1<Object, Unit> {
   public final int action;
   public final VoiceToTextFragment fragment;

   /**
    * action selects the branch in invoke, so the same instance always runs the same branch.
    */
   public SettingsDialogHandler(VoiceToTextFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke(Object arg) {
      // The nested checks act as a switch: each failed != test falls to the next code, and the
      // innermost block handles every code other than 0 to 4.
      int action = this.action;
      VoiceToTextFragment fragment;
      Intent intent;
      Uri packageUri;
      MonetizationHelper helper;
      if (action != 0) {
         if (action != 1) {
            if (action != 2) {
               if (action != 3) {
                  if (action != 4) {
                     fragment = this.fragment;
                     // Logs an analytics event, then launches NewLanguageActivity through the
                     // fragment's launcher with the extra FromSplash=fromSTT and no launch
                     // options.
                     fragment.getAnalytics().logEvent("voice_to_text_lang_select");
                     fragment.languageLauncher.launch(new Intent(fragment.requireHostActivity(), NewLanguageActivity.class).putExtra("FromSplash", "fromSTT"), null);
                     return Unit.INSTANCE;
                  }

                  // UI work runs only while the fragment is attached and its view binding exists;
                  // otherwise the call just returns Unit.
                  if (this.fragment.isAdded() && this.fragment.binding != null) {
                     Dialog timeUpDialog = this.fragment.timeUpDialog;
                     if (timeUpDialog != null) {
                        timeUpDialog.dismiss();
                     }

                     // Clearing the reference after dismissing means a later call finds null and
                     // skips the dismiss.
                     this.fragment.timeUpDialog = null;
                     this.fragment.getSpeechViewModel().resetTimer();
                     SharedPreferences prefs = this.fragment.getPrefsHolder().getPreferences();
                     SharedPreferences.Editor editor = prefs.edit();
                     // Zeroes the stored total recording time; apply updates the in-memory
                     // preferences at once and writes to disk in the background.
                     editor.putLong("totalVoiceRecordingTime", 0L);
                     editor.apply();
                     boolean hasText = this.fragment.hasRecognizedText();
                     FragmentVoiceToTextBinding binding = this.fragment.binding;
                     AppCompatTextView noTextHint = binding.noTextHint;
                     // Views are split by hasText: the hint and start button show only when there
                     // is no recognized text, and the result icons, label and text only when there
                     // is some.
                     boolean noText = !hasText;
                     MediaUtils.setViewVisible(noTextHint, noText);
                     MediaUtils.setViewVisible(binding.resultIconStart, hasText);
                     MediaUtils.setViewVisible(binding.resultIconMiddle, hasText);
                     MediaUtils.setViewVisible(binding.resultIconEnd, hasText);
                     MediaUtils.setViewVisible(binding.resultLabel, hasText);
                     MediaUtils.setViewVisible(binding.resultText, hasText);
                     // Interim text, playback bar, play icon and animation are set the same way
                     // whatever hasText is, which leaves playback paused with the play icon.
                     binding.interimText.setVisibility(8);
                     MediaUtils.setViewVisible(binding.startButton, noText);
                     binding.playbackBar.setVisibility(0);
                     binding.playIcon.setImageResource(R.drawable.ic_play);
                     binding.recordingAnimation.pauseAnimation();
                  }

                  return Unit.INSTANCE;
               }

               // Code 3 only resets the fragment UI and then falls through to return Unit.
               fragment = this.fragment;
               fragment.resetUi();
            } else {
               fragment = this.fragment;
               // Code 2 stops recognition before the naming sheet is built.
               fragment.stopRecognition();
               FragmentActivity activity = fragment.requireHostActivity();
               com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, R.style.Theme_NoWiredStrapInNavigationBar);
               dialog.getBehavior().setState(3);
               View root = fragment.getLayoutInflater().inflate(R.layout.save_voice_to_text_dialog, null, false);
               // Tracks the view id reported if a required child view is missing
               int missingId = R.id.btnNo;
               // Before each lookup, missingId is set to the id being sought, so an absent view
               // ends the chain with that id. For example, if btnNo exists but btnYes does not,
               // the error names btnYes.
               TextView btnNo = (TextView) ViewFinder.findChildViewById(R.id.btnNo, root);
               if (btnNo != null) {
                  missingId = R.id.btnYes;
                  TextView btnYes = (TextView) ViewFinder.findChildViewById(R.id.btnYes, root);
                  if (btnYes != null) {
                     missingId = R.id.cardRecordingName;
                     // Some views, such as the card, the bottom bar, the quality heading and the
                     // options divider, are only checked for presence and not kept.
                     if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.cardRecordingName, root) != null) {
                        missingId = R.id.edtRecordingName;
                        EditText edtRecordingName = (EditText) ViewFinder.findChildViewById(R.id.edtRecordingName, root);
                        if (edtRecordingName != null) {
                           missingId = R.id.ivRenameRecording;
                           ImageView ivRenameRecording = (ImageView) ViewFinder.findChildViewById(R.id.ivRenameRecording, root);
                           if (ivRenameRecording != null) {
                              missingId = R.id.llBottom;
                              if ((LinearLayout) ViewFinder.findChildViewById(R.id.llBottom, root) != null) {
                                 // Casting the inflated root assumes the layout's top view is a
                                 // LinearLayout; any other type throws ClassCastException here.
                                 LinearLayout rootLayout = (LinearLayout) root;
                                 missingId = R.id.tvQualityRateHead;
                                 if ((TextView) ViewFinder.findChildViewById(R.id.tvQualityRateHead, root) != null) {
                                    missingId = R.id.viewOptionsTop;
                                    if (ViewFinder.findChildViewById(R.id.viewOptionsTop, root) != null) {
                                       BottomSheetRenameBinding renameBinding = new BottomSheetRenameBinding(rootLayout, btnNo, btnYes, edtRecordingName, ivRenameRecording, rootLayout);
                                       dialog.setContentView(rootLayout);
                                       dialog.setCancelable(false);
                                       dialog.setCanceledOnTouchOutside(false);
                                       // The stored Colors index, defaulting to 0, picks the
                                       // color-scheme resource that tints the Yes button.
                                       int colorIndex = fragment.getPrefsHolder().getPreferences().getInt("Colors", 0);
                                       btnYes.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(fragment.requireHostActivity(), RecorderUtils.INSTANCE.getColorSchemeResId(colorIndex)));
                                       Drawable noBackground = btnNo.getBackground();
                                       int greyColor = androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), R.color.color_grey_negative);
                                       // Both backgrounds get an SRC_ATOP filter, which repaints
                                       // their opaque pixels grey for No and white for the sheet
                                       // root.
                                       PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                                       noBackground.setColorFilter(new PorterDuffColorFilter(greyColor, mode));
                                       Drawable rootBackground = rootLayout.getBackground();
                                       int whiteColor = androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), R.color.white);
                                       rootBackground.setColorFilter(new PorterDuffColorFilter(whiteColor, mode));
                                       // Prefills the name field with the recognized result text.
                                       edtRecordingName.setText(fragment.binding.resultText.getText());
                                       CharSequence name = edtRecordingName.getText();
                                       // With a non-empty name, the cursor is put at the end; for
                                       // example, a 5-character text gives selection 5.
                                       if (name != null && name.length() != 0) {
                                          CharSequence current = edtRecordingName.getText();
                                          Integer length = current != null ? current.length() : null;
                                          edtRecordingName.setSelection(length);
                                          edtRecordingName.setCursorVisible(true);
                                          edtRecordingName.setPressed(true);
                                          edtRecordingName.setActivated(true);
                                       }

                                       edtRecordingName.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireHostActivity(), R.color.blackColor));
                                       // Yes gets a ClickActionListener holding the rename
                                       // binding, fragment and dialog, No gets a
                                       // DismissClickListener on the dialog, and the rename icon
                                       // gets a ClickDispatcher2 with the binding and fragment.
                                       btnYes.setOnClickListener(new ClickActionListener(renameBinding, fragment, dialog, 7));
                                       btnNo.setOnClickListener(new DismissClickListener(dialog, 5));
                                       ivRenameRecording.setOnClickListener(new ClickDispatcher2(13, renameBinding, fragment));
                                       // The sheet is shown through AppUtils.showDialogSafely with
                                       // the host activity and three true flags.
                                       AppUtils.INSTANCE.showDialogSafely(fragment.requireHostActivity(), dialog, true, true, true);
                                       return Unit.INSTANCE;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // Reached only when a lookup fails. The message carries the missing view's resource
               // name, and the method returns null instead of Unit.
               ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
               return null;
            }

            return Unit.INSTANCE;
         }

         // Codes 0 and 1 run identical steps. The argument must be a Boolean: another type throws
         // ClassCastException, and null throws NullPointerException on unboxing.
         if (((Boolean) arg).booleanValue()) {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI built from this app's package name points the settings intent at
            // this app's details page.
            packageUri = Uri.fromParts("package", this.fragment.requireHostActivity().getPackageName(), (String) null);
            intent.setData(packageUri);
            intent.setFlags(268435456);
            // The activity starts only if some activity resolves the intent; otherwise nothing
            // happens.
            if (intent.resolveActivity(this.fragment.requireHostActivity().getPackageManager()) != null) {
               helper = MonetizationHelper.INSTANCE;
               // Sets MonetizationHelper's skip-next-ad flag just before settings is started.
               MonetizationHelper.setSkipNextAd(true);
               this.fragment.startActivity(intent);
            }
         }

         return Unit.INSTANCE;
      } else {
         // Code 0 repeats code 1: with a true argument, it opens this app's settings details when
         // the intent resolves.
         if ((Boolean) arg) {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            packageUri = Uri.fromParts("package", this.fragment.requireHostActivity().getPackageName(), (String) null);
            intent.setData(packageUri);
            intent.setFlags(268435456);
            if (intent.resolveActivity(this.fragment.requireHostActivity().getPackageManager()) != null) {
               helper = MonetizationHelper.INSTANCE;
               MonetizationHelper.setSkipNextAd(true);
               this.fragment.startActivity(intent);
            }
         }

         return Unit.INSTANCE;
      }
   }
}
