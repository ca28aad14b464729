package unnamed

/**
 * A one-method result callback: launcher results, permission answers and dialog choices are handed
 * to onResult (typed by the caller's kind: an ActivityResult, a Boolean, a Uri...).
 */
interface Action {
    fun onResult(response: Any)
}
