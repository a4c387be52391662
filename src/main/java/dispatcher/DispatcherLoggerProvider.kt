/*
 * Property delegate that hands out one shared logger, the companion, with the module name
 * Dispatcher; each read first calls onAccess with the property.
 */
package dispatcher

import kotlin.reflect.KProperty
import logging.BaseLogger

class DispatcherLoggerProvider() {

    fun onAccess(
        property: KProperty<*>
    ) {
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        onAccess(property)
        return Companion
    }

    companion object : BaseLogger() {

        override fun moduleName(): String {
            return "Dispatcher"
        }
    }
}
