package com.talreria.amplituda.callback;

/*
 * Stand-in for the error callback of the Amplituda waveform library (com.talreria.amplituda), which
 * no registry serves: AmplitudaProcessingOutput.get(listener) reports a failed processing here.
 */

import com.talreria.amplituda.exceptions.AmplitudaException;

public interface AmplitudaErrorListener {
    void onError(AmplitudaException exception);
}
