package unnamed

/** The injector type VoiceChangerResultActivity casts its component to (ActivityComponentImpl implements it). */
interface VoiceChangerResultActivityInjector
