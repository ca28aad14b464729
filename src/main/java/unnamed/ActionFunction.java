/*
 * Packs many small callbacks into one Function1: each instance pairs a captured target with a kind
 * number, and invoke picks its behaviour by that number. Some kinds act directly on the target,
 * such as writing an ad type into a Bundle, handling the end of the splash ad, logging events,
 * finishing an activity or dismissing a dialog. The other kinds pass the target and the argument
 * to a static helper on another class and return whatever it returns. Both values are cast to the
 * types the kind expects, so a mismatched pair fails with ClassCastException on the first call.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galtanex.recordaudio.activities.SplashActivity;
import com.galtanex.recordaudio.activities.TutorialsActivity;
import com.galtanex.recordaudio.activities.VoiceChangerResultActivity;
import com.galtanex.recordaudio.ttv.TextToVoiceActivity;
import com.inmobi.media.Be;
import com.inmobi.media.J2;
import com.inmobi.media.Lf;
import com.inmobi.media.Sa;
import com.inmobi.media.U5;
import com.inmobi.media.W;
import com.inmobi.media.Y5;
import com.inmobi.media.Z;
import com.inmobi.media.Z5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class ActionFunction implements Function1 {

    /**
     * Captured receiver for the chosen kind; its runtime type must match the cast in that kind's
     * branch.
     */
    public final Object target;
    /**
     * Selects the branch in invoke: values 0 to 22 each have their own case, and every other
     * value, including 23 and negative numbers, falls to the default branch.
     */
    public final int kind;

    public ActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // Branches that act locally return Unit.INSTANCE, and delegating branches return the
        // helper's result unchanged.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 write the ad type into the Bundle they receive under the key
                // ad_type, replacing any earlier value for that key.
                AdRequestState adRequestState = (AdRequestState) target;
                Bundle bundle = (Bundle) p1;
                bundle.putString("ad_type", ((AdSlot) adRequestState.slot).adType);
                return Unit.INSTANCE;
            case 1:
                AdEventSource adEventSource = (AdEventSource) target;
                Bundle eventBundle = (Bundle) p1;
                eventBundle.putString("ad_type", adEventSource.ad.adType);
                return Unit.INSTANCE;
            case 2:
                return Sa.a((Sa) this.target, (J2) p1);
            case 3:
                // The argument is ignored here: the captured Function0 runs and its own result is
                // returned.
                kotlin.jvm.functions.Function0 deferredAction = (kotlin.jvm.functions.Function0) target;
                return deferredAction.invoke();
            case 4:
                // ViewModelProvider returns the SplashViewModel scoped to this activity, so the
                // launched SplashAdDoneBlock runs in that model's scope and is cancelled with the
                // model, not with the current activity instance.
                SplashActivity splashActivity = (SplashActivity) target;
                boolean booleanValue = ((Boolean) p1).booleanValue();
                boolean started = SplashActivity.Companion.getStarted();
                SplashViewModel splashViewModel = new androidx.lifecycle.ViewModelProvider(splashActivity).get(SplashViewModel.class);
                Log.d("SplashViewModelTAG", "onSplashAdDone: adShown " + booleanValue);
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(splashViewModel), null, null, new SplashAdDoneBlock(splashViewModel, booleanValue, null), 3);
                return Unit.INSTANCE;
            case 5:
                SplashViewModel configViewModel = (SplashViewModel) target;
                String event = (String) p1;
                // The remote-config event name is logged and also passed unchanged to
                // MediaUtils.logEvent.
                Log.d("SplashViewModelTAG", "initializeRemoteConfig: remote config event ".concat(event));
                MediaUtils.logEvent(event);
                return Unit.INSTANCE;
            case 6:
                TextToVoiceActivity textToVoiceActivity = (TextToVoiceActivity) target;
                Exception exc = (Exception) p1;
                int defaultValue = TextToVoiceActivity.DEFAULT_VALUE;
                // A null exception message prints as null in this log line, and the event
                // text_to_voice_failed is logged in either case.
                Log.d("TAG", "Is Error " + exc.getMessage() + " ");
                textToVoiceActivity.getAppLogEvents().logEvent("text_to_voice_failed");
                return Unit.INSTANCE;
            case 7:
                ElementRef elementRef = (ElementRef) target;
                Element element = (Element) p1;
                // Stores the latest element in the shared reference, overwriting any earlier one.
                elementRef.element = element;
                return Unit.INSTANCE;
            case 8:
                TripleCodec tripleCodec = (TripleCodec) target;
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) p1;
                // Descriptor elements are added in the order first, second, third, and each takes
                // the descriptor of its own serializer.
                DescriptorBuilder.element(descriptorBuilder, "first", tripleCodec.firstSerializer.getDescriptor());
                DescriptorBuilder.element(descriptorBuilder, "second", tripleCodec.secondSerializer.getDescriptor());
                DescriptorBuilder.element(descriptorBuilder, "third", tripleCodec.thirdSerializer.getDescriptor());
                return Unit.INSTANCE;
            case 9:
                TutorialsActivity tutorialsActivity = (TutorialsActivity) target;
                View view = (View) p1;
                int code = TutorialsActivity.DEFAULT_CODE;
                // The clicked view is ignored, so any click closes the tutorials screen.
                tutorialsActivity.finish();
                return Unit.INSTANCE;
            case 10:
                return U5.a((U5) target, (JSONObject) p1);
            case 11:
                android.app.Dialog resultDialog = (android.app.Dialog) target;
                View clickedView = (View) p1;
                int resultCode = VoiceChangerResultActivity.DEFAULT_VALUE;
                // The dialog captured as target is dismissed no matter which view was clicked.
                resultDialog.dismiss();
                return Unit.INSTANCE;
            case 12:
                return Y5.a((Y5) target, (String) p1);
            case 13:
                return Z.a((Z) target, (W) p1);
            case 14:
                return Z5.a((Z5) target, (JSONObject) p1);
            case 15:
                return com.inmobi.media.a2.a((com.inmobi.media.a2) target, (com.inmobi.media.e6) p1);
            case 16:
                return com.inmobi.media.ke.a((Be) target, (Short) p1);
            case 17:
                return com.inmobi.media.nf.a((com.inmobi.media.nf) target, (Throwable) p1);
            case 18:
                return com.inmobi.media.pb.a((com.inmobi.media.qb) target, (W) p1);
            case 19:
                return com.inmobi.media.pi.a((com.inmobi.media.pi) target, ((Boolean) p1).booleanValue());
            case 20:
                return com.inmobi.media.qa.a((com.inmobi.media.qa) target, (com.inmobi.media.e6) p1);
            case 21:
                return com.inmobi.media.v5.a((com.inmobi.media.v5) target, (Throwable) p1);
            case 22:
                return com.inmobi.media.v7.a((Lf) target, (com.inmobi.media.pi) p1);
            default:
                return com.inmobi.media.wk.a((com.inmobi.media.wk) target, (J2) p1);
        }
    }
}
