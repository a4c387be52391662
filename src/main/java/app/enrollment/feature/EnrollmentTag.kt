/*
 * Property delegate that returns the same shared logger instance to every caller, with its module
 * name fixed to "Enrollment".
 */
package app.enrollment.feature

import kotlin.reflect.KProperty
import logging.BaseLogger

class EnrollmentTag {
    fun getValue(property: KProperty<*>) {
    }

    /**
     * The result ignores thisRef and the property, so all delegated properties share one logger.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        getValue(property)
        return instance
    }

    class EnrollmentName : BaseLogger() {
        override fun moduleName(): String {
            return "Enrollment"
        }
    }

    companion object {
        @JvmField
        val instance = EnrollmentName()
    }
}
