package unnamed

/** Injector of OnBoardingActivity; implemented by ActivityComponentImpl. */
interface OnBoardingActivityInjector
