package app.cardactivation

import kotlin.reflect.KProperty
import logging.BaseLogger

class CardActivationTag {

    companion object {
        /**
         * Shared logger whose log tag is always "CardActivation".
         */
        val tag = CardActivationTagName()
    }

    class CardActivationTagName: BaseLogger() {
        override fun logTag() = "CardActivation"
    }

    fun validateProperty(property: KProperty<*>) {}
}
