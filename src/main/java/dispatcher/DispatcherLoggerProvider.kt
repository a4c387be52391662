package dispatcher

import kotlin.reflect.KProperty
import logging.BaseLogger

class DispatcherLoggerProvider() {

    fun onAccess(
        property: KProperty<*>
    ) {
    }

    /**
     * The companion itself is the logger, so calls go through the class name.
     */
    companion object : BaseLogger() {

        override fun tag(): String {
            return "Dispatcher"
        }
    }
}
