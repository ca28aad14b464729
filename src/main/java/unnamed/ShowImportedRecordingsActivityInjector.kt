package unnamed

/** Injector of ShowImportedRecordingsActivity; implemented by ActivityComponentImpl. */
interface ShowImportedRecordingsActivityInjector
