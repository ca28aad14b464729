package unnamed

/**
 * The app's shared list configuration; LanguageSelectorAdapter touches it on creation so it is
 * initialised before the first bind. It holds nothing the screens in the build read yet.
 */
object SharedConfig
