package unnamed

/** One bar of the live recording waveform: when it was sampled (ms) and its level. */
class AmplitudeSample(val timestamp: Long, val amplitude: Float)
