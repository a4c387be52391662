/*
 * Property delegate that gives every delegated property the same shared logger, whose module name
 * is "CardActivation".
 */
package app.cardactivation

import kotlin.reflect.KProperty
import logging.BaseLogger

class CardActivationTag {

    companion object {
        val tag = CardActivationTagName()
    }

    class CardActivationTagName: BaseLogger() {
        override fun moduleName() = "CardActivation"
    }

    fun validateProperty(property: KProperty<*>) {}

    /**
     * The owner (thisRef) is ignored, so every holder receives the single companion instance.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        validateProperty(property)
        return tag
    }
}
