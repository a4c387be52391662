package mb

/**
 * Wraps a command so that an observer that sees it again (after a restart) does not run it twice.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
