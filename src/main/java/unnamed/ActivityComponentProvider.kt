package unnamed

/** Injector of NewLanguageActivity; implemented by ActivityComponentImpl. */
interface ActivityComponentProvider
