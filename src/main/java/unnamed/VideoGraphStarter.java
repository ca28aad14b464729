/*
 * Holds a video frame processor factory; start loads a media3 graph factory class by name through
 * reflection, constructs it with that factory and calls start on the result.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

public final class VideoGraphStarter {
    public final androidx.media3.common.VideoFrameProcessor.Factory factory;

    public VideoGraphStarter(androidx.media3.common.VideoFrameProcessor.Factory factory) {
        this.factory = factory;
    }

    public final void start() {
        try {
            try {
                Class<?> factoryClass = Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory");
                Object instance = factoryClass.getConstructor(androidx.media3.common.VideoFrameProcessor.Factory.class).newInstance(this.factory);
                ((VideoGraphStarter) instance).start();
            } catch (Exception e) {
                // Failures in lookup, construction or start surface as
                // VideoFrameProcessingException: an existing one is rethrown as is, and any other
                // exception is wrapped.
                if (e instanceof VideoFrameProcessingException) {
                    int code = 0;
                    throw (VideoFrameProcessingException) e;
                }
                throw new VideoFrameProcessingException(e);
            }
        } catch (Throwable t) {
            // Anything thrown, including the checked VideoFrameProcessingException, leaves start
            // unchecked through sneakyThrow, so start declares no throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
