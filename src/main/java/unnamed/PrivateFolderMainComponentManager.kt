package unnamed

/** Marker PrivateFolderMainActivity casts its generated component to before reading the app component. */
interface PrivateFolderMainComponentManager
