package logging

import kotlin.reflect.KProperty

// Property delegate handing out the logger of the core module
class LoggerRegistry {
class CoreLogger : BaseLogger() {
    override fun moduleName() : String {
        return "Core"
    }
}

    /**
     * Every delegated property gets the same shared CoreLogger, whatever its owner or name.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger = coreLogger

    companion object {
        @JvmField
        val coreLogger = CoreLogger()
    }
}
