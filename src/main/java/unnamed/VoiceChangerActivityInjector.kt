package unnamed

/** The injector type VoiceChangerActivity casts its component to (ActivityComponentImpl implements it). */
interface VoiceChangerActivityInjector
