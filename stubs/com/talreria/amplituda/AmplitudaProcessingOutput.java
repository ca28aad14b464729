package com.talreria.amplituda;

/*
 * Stand-in for the processing output of the Amplituda waveform library (com.talreria.amplituda),
 * which no registry serves: holds what Amplituda.processAudio computed, or the error it met.
 */

import com.talreria.amplituda.callback.AmplitudaErrorListener;
import com.talreria.amplituda.exceptions.AmplitudaException;

public final class AmplitudaProcessingOutput<T> {
    private final AmplitudaResult<T> result;
    private final AmplitudaException error;

    AmplitudaProcessingOutput(AmplitudaResult<T> result, AmplitudaException error) {
        this.result = result;
        this.error = error;
    }

    /** Returns the result; on failure the listener (may be null) gets the error and the result is empty. */
    public AmplitudaResult<T> get(AmplitudaErrorListener listener) {
        if (error != null && listener != null) {
            listener.onError(error);
        }
        return result;
    }
}
