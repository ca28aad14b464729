package com.talreria.amplituda;

/*
 * Stand-in for the result type of the Amplituda waveform library (com.talreria.amplituda), which no
 * registry serves: the amplitude levels computed for one input (see Amplituda).
 */

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AmplitudaResult<T> {
    private final T input;
    private final int[] amplitudes;

    AmplitudaResult(T input, int[] amplitudes) {
        this.input = input;
        this.amplitudes = amplitudes;
    }

    /** One level a frame, in time order; empty when processing failed. */
    public List<Integer> amplitudesAsList() {
        List<Integer> list = new ArrayList<>(amplitudes.length);
        for (int a : amplitudes) {
            list.add(a);
        }
        return Collections.unmodifiableList(list);
    }
}
