/*
 * Supplies a property delegate whose getValue always returns the one shared CardDetailName logger,
 * with module name CardDetail.
 */
package app.carddetail

import kotlin.reflect.KProperty
import logging.BaseLogger

class Logger {

    class CardDetailName : BaseLogger() {
        override fun moduleName(): String = "CardDetail"
    }

    companion object {
        @JvmField
        val INSTANCE = CardDetailName()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): CardDetailName {
        return INSTANCE
    }
}
