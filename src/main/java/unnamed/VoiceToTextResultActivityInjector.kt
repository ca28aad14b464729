package unnamed

/** Injector of VoiceToTextResultActivity; implemented by ActivityComponentImpl. */
interface VoiceToTextResultActivityInjector
