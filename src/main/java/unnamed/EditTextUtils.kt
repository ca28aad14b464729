package unnamed

/** Closes a resource whose failure the caller attaches to an earlier one. */
object EditTextUtils {
    @JvmStatic
    fun closeResource(resource: AutoCloseable?) {
        resource?.close()
    }
}
