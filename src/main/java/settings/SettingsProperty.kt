/*
 * Property delegate whose reads call onPropertyAccess, then return one logger whose module name is
 * "Settings".
 */
package settings

import logging.BaseLogger
import kotlin.reflect.KProperty

class SettingsProperty {

  fun onPropertyAccess(property: KProperty<*>) {
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): BaseLogger {
    onPropertyAccess(property)
    // Every delegated property receives this same companion instance.
    return Companion
  }

  companion object : BaseLogger() {
    override fun moduleName(): String = "Settings"
  }
}
