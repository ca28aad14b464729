package unnamed

/** The injector type VTTPlayingActivity casts its component to (ActivityComponentImpl implements it). */
interface VttPlayingActivityInjector
