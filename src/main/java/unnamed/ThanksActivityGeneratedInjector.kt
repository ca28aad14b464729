package unnamed

/** Injector of ThanksActivity; implemented by ActivityComponentImpl. */
interface ThanksActivityGeneratedInjector
