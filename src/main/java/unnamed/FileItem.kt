package unnamed

/**
 * Stand-in: a file or folder row of the file pickers, reached here only through ClickDispatcher2
 * cases 6 and 9. Its fields come with the screens that list files.
 */
class FileItem
