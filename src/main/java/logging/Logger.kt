package logging

import fr.welvivik.whitelabel.core.utils.Level

// Shared logger of the dispatcher and analytics code: log(level, tag, message), and warn(tag, message) from Java.
object Logger : BaseLogger() {

    override fun moduleName(): String = "Dispatcher"

    @JvmStatic
    fun warn(tag: String, message: String) {
        log(Level.WARN, tag, message)
    }
}
