package unnamed

/** Injector of NewPlayingActivity; implemented by ActivityComponentImpl. */
interface NewPlayingActivityInjector
