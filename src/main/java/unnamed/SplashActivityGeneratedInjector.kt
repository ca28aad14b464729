package unnamed

/** Injector of SplashActivity; implemented by ActivityComponentImpl. */
interface SplashActivityGeneratedInjector
