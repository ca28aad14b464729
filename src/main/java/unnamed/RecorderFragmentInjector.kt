package unnamed

/** Injector of RecorderFragment; implemented by ActivityComponentManager.FragmentComponent. */
interface RecorderFragmentInjector
