package unnamed

/** Injector of NewFavouritesActivity; implemented by ActivityComponentImpl. */
interface ActivityComponentHolder
