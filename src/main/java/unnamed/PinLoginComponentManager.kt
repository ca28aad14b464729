package unnamed

/** Marker PrivateFolderPinLoginActivity casts its generated component to before reading the app component. */
interface PinLoginComponentManager
