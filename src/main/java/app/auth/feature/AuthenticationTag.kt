/*
 * Property delegate that returns the same shared logger instance to every caller, with its module
 * name fixed to "Authentication".
 */
package app.auth.feature

import kotlin.reflect.KProperty
import logging.BaseLogger

class AuthenticationTag {
    fun getValue(property: KProperty<*>) {
    }

    /**
     * The result ignores thisRef and the property, so all delegated properties share one logger.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        getValue(property)
        return instance
    }

    class AuthenticationName : BaseLogger() {
        override fun moduleName(): String {
            return "Authentication"
        }
    }

    companion object {
        @JvmField
        val instance = AuthenticationName()
    }
}
