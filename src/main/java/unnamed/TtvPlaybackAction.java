/*
 * Kotlin Function1 for the text-to-voice result screen, with a kind set by the order of the
 * constructor arguments. Binding then activity gives kind 0, a play button handler; activity then
 * binding gives kind 1, which receives an audio path. Kind 0 reads AiSound's play and pause flags
 * to pause, resume or start playback, updating the button icon and posting or removing
 * playbackCallback on the main handler. Kind 1 launches a SettingsCoroutineTask in the lifecycle
 * scope and then stores the path in audioPath.
 */
package unnamed;

import android.view.View;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity;

import io.microshow.aisound.AiSound;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TtvPlaybackAction implements Function1 {
    public final int kind;

    public final TextToVoiceResultBinding binding;

    public final TextToVoiceResultActivity activity;

    public TtvPlaybackAction(TextToVoiceResultBinding binding, TextToVoiceResultActivity activity) {
        this.kind = 0;
        this.binding = binding;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit2 = Unit.INSTANCE;
        int i = this.kind;
        TextToVoiceResultBinding textToVoiceResultBinding = this.binding;
        TextToVoiceResultActivity textToVoiceResultActivity = this.activity;
        switch (i) {
            case 0:
                View it = (View) obj;
                int i2 = TextToVoiceResultActivity.DEFAULT_FLAG;
                try {
                    // If sound is playing and not paused, it pauses and stops the callbacks; if it
                    // is playing and paused, it resumes and posts the callback after 200 ms; if it
                    // is neither, it launches a MultiTaskContinuation on the IO dispatcher. Paused
                    // but not playing matches no branch, and any exception is caught, so Unit is
                    // still returned.
                    if (AiSound.isPlay() && !AiSound.isPause()) {
                        AiSound.pauseSound();
                        textToVoiceResultBinding.playButton.setImageResource(R.drawable.ic_play_b);
                        textToVoiceResultActivity.getMainHandler().removeCallbacks(textToVoiceResultActivity.playbackCallback);
                    } else if (AiSound.isPlay() && AiSound.isPause()) {
                        AiSound.resumeSound();
                        textToVoiceResultBinding.playButton.setImageResource(R.drawable.ic_pause_b);
                        textToVoiceResultActivity.getMainHandler().postDelayed(textToVoiceResultActivity.playbackCallback, 200L);
                    } else if (!AiSound.isPlay() && !AiSound.isPause()) {
                        kotlinx.coroutines.CoroutineScope scope = LifecycleScopes.coroutineScope(textToVoiceResultActivity.getLifecycle());
                        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), null, (s, c) -> new MultiTaskContinuation(textToVoiceResultActivity, textToVoiceResultBinding, null, 8).invoke(s, (kotlin.coroutines.Continuation) c), 2);
                    }
                } catch (Exception unused) {
                }
                return unit2;
            default:
                String text = (String) obj;
                int i3 = TextToVoiceResultActivity.DEFAULT_FLAG;
                CoroutineLauncher.launch(LifecycleScopes.coroutineScope(textToVoiceResultActivity.getLifecycle()), null, null, (s, c) -> new SettingsCoroutineTask(textToVoiceResultBinding.getViewBinder(), null, 21).invoke(s, (kotlin.coroutines.Continuation) c), 3);
                textToVoiceResultActivity.audioPath = text;
                return unit2;
        }
    }

    public TtvPlaybackAction(TextToVoiceResultActivity activity, TextToVoiceResultBinding binding) {
        this.kind = 1;
        this.activity = activity;
        this.binding = binding;
    }
}
