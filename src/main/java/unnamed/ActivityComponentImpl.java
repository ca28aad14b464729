/*
 * Is the concrete screen component. It adds no state or behaviour, only the marker injector
 * interfaces, so one instance can be cast to whichever of them a screen asks for.
 */
package unnamed;

import com.galtanex.recordaudio.BaseActivity;

/**
 * The one activity-component class; the screens cast it to the injector type they name.
 */
public final class ActivityComponentImpl extends ActivityComponent implements
        SplashActivityGeneratedInjector,
        ActivityComponentProvider,
        ThanksActivityGeneratedInjector,
        NewPlayingActivityInjector,
        VttPlayingActivityInjector,
        VoiceChangerActivityInjector,
        VoiceChangerResultActivityInjector,
        OnBoardingActivityInjector,
        PrivacyActivityInjector,
        ComponentHolder,
        ActivityComponentHolder,
        PrivateEnterPinActivityInjector,
        PrivateEnterQuestionActivityInjector,
        TrimAudioActivityInjector,
        PrivateFolderMainComponentManager,
        PinLoginComponentManager,
        VoiceChangerRecorderInjector,
        VoiceToTextResultActivityInjector,
        ShowImportedRecordingsActivityInjector {

    /**
     * Both arguments go unchanged to ActivityComponent, which keeps the app component under its
     * three names.
     */
    public ActivityComponentImpl(AppComponent appComponent, BaseActivity activity) {
        super(appComponent, activity);
    }
}
