package delegates

import kotlin.reflect.KProperty
import logging.BaseLogger

// Property delegate handing out the logger of the terms-and-conditions module
class LoggerDelegate {

    /**
     * Shared by every delegated property of the module.
     */
    object TermsAndConditionsLogger : BaseLogger() {
        override fun moduleName(): String = "TermsAndConditions"
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger = TermsAndConditionsLogger
}
