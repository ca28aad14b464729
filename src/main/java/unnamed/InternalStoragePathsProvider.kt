package unnamed

/** Names the app's folders for recordings and their copies. */
class InternalStoragePathsProvider
