package unnamed

/** Injector of PrivacyActivity; implemented by ActivityComponentImpl. */
interface PrivacyActivityInjector
