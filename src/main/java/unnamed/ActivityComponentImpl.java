package unnamed;

import com.galtanex.recordaudio.BaseActivity;

/**
 * The one activity-component class; the screens cast it to the injector type they name.
 */
public final class ActivityComponentImpl extends ActivityComponent
        implements SplashActivityGeneratedInjector, ActivityComponentProvider,
        ThanksActivityGeneratedInjector, NewPlayingActivityInjector {
        ThanksActivityGeneratedInjector,
        VttPlayingActivityInjector, VoiceChangerActivityInjector, VoiceChangerResultActivityInjector {
        ThanksActivityGeneratedInjector, OnBoardingActivityInjector, PrivacyActivityInjector,
        ComponentHolder, ActivityComponentHolder {
        ThanksActivityGeneratedInjector,
        PrivateEnterPinActivityInjector, PrivateEnterQuestionActivityInjector, TrimAudioActivityInjector {

    public ActivityComponentImpl(AppComponent appComponent, BaseActivity activity) {
        super(appComponent, activity);
    }
}
