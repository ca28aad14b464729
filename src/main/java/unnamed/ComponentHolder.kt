package unnamed

/** Injector of FeedbackActivity; implemented by ActivityComponentImpl. */
interface ComponentHolder
