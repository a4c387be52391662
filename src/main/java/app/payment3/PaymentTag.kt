/*
 * Property delegate that returns one shared logger, with module name "Payment", to every property,
 * whatever its owner.
 */
package app.payment3

import kotlin.reflect.KProperty
import logging.BaseLogger

class PaymentTag {

    companion object {
        val tag = PaymentTagName()
    }

    class PaymentTagName: BaseLogger() {
        override fun moduleName() = "Payment"
    }

    fun validateProperty(property: KProperty<*>) {}

    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        validateProperty(property)
        return tag
    }
}
