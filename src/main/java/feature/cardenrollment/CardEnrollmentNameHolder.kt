/*
 * Property delegate that always returns one shared logger object whose module name is
 * "CardEnrollment".
 */
package feature.cardenrollment

import kotlin.reflect.KProperty
import logging.BaseLogger

class CardEnrollmentNameHolder {

    object cardEnrollmentName : BaseLogger() {
        override fun moduleName(): String = "CardEnrollment"
    }

    fun checkProperty(property: KProperty<*>) = Unit

    /**
     * thisRef is ignored, so every delegated property gets the same object.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        checkProperty(property)
        return cardEnrollmentName
    }
}
