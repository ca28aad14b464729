package unnamed

/** Marker the screen casts its generated component to before reading the singleton component. */
interface TrimAudioActivityInjector
