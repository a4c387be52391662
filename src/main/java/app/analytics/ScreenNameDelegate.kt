/*
 * Property delegate that returns the same shared CardListScreen logger, whose module name is
 * CardList, for any property it backs.
 */
package app.analytics

import logging.BaseLogger

import kotlin.reflect.KProperty

class ScreenNameDelegate {

    companion object {
        @JvmField
        val instance = CardListScreen()
    }

    class CardListScreen : BaseLogger() {
        override fun moduleName(): String = "CardList"
    }

    fun checkProperty(property: KProperty<*>) {
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        checkProperty(property)
        return instance
    }

}
