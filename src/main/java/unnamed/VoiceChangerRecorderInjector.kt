package unnamed

/** Marker the voice changer recorder casts its generated component to before reading the singleton component. */
interface VoiceChangerRecorderInjector
