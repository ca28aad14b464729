package unnamed

/** The result listener FileTaskCoroutine's delete branch hands on (FolderActionCallback's AdCallback). */
interface ResultHandler
