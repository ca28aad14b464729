/*
 * Handles an FFmpeg session result: it records in resultHolder whether the return code was 0, and
 * on failure calls onComplete at once. On success it deletes files whose names start with
 * tempVoiceToText_ in tempDir, then launches FileTaskCoroutine on the default dispatcher with
 * fileId, fileName, dispatcher, onComplete and the directory.
 */
package unnamed;

import java.io.File;

import kotlin.text.StringsKt;

public final class TempFileCleaner
implements TaskCallback {
    public final BooleanHolder resultHolder;
    public final SpeechTextCallback onComplete;
    /**
     * Directory whose "tempVoiceToText_" files are deleted
     */
    public final File tempDir;
    public final String fileId;
    public final String fileName;
    public final AdManager dispatcher;

    public TempFileCleaner(BooleanHolder resultHolder, SpeechTextCallback onComplete, File tempDir, String fileId, String fileName, AdManager dispatcher) {
        this.resultHolder = resultHolder;
        this.onComplete = onComplete;
        this.tempDir = tempDir;
        this.fileId = fileId;
        this.fileName = fileName;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onResult(FFmpegRunner.Session result) {
        final FFmpegRunner.ReturnCode response = result.response;
        // A missing return code counts as failure.
        boolean success = response != null && response.status == 0;

        this.resultHolder.value = success;

        if (!success) {
            this.onComplete.run();
            return;
        }

        final File dir = this.tempDir;
        File[] files = dir.listFiles();

        // listFiles returns null when tempDir is not a readable directory; then neither the
        // deletion nor the coroutine runs, and onComplete is not called here.
        if (files != null) {
            for (File child : files) {
                String name = child.getName();

                if (StringsKt.startsWith(name, "tempVoiceToText_", false) && child.exists()) {
                    child.delete();
                }
            }

            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), null, null, new FileTaskCoroutine(this.fileId, this.fileName, this.dispatcher, this.onComplete, dir, null), 3);
        }
    }
}
