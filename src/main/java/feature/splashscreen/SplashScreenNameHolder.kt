/*
 * Property delegate that always returns one shared logger object whose module name is
 * "SplashScreen".
 */
package feature.splashscreen

import kotlin.reflect.KProperty
import logging.BaseLogger

class SplashScreenNameHolder {

    object splashScreenName : BaseLogger() {
        override fun moduleName(): String = "SplashScreen"
    }

    fun checkProperty(property: KProperty<*>) = Unit

    /**
     * thisRef is ignored, so every delegated property gets the same object.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
        checkProperty(property)
        return splashScreenName
    }
}
