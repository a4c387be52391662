package settings

import logging.BaseLogger
import kotlin.reflect.KProperty

class SettingsProperty {

  fun onPropertyAccess(property: KProperty<*>) {
  }

  /**
   * The companion itself is the logger, shared by all instances, tagged "Settings".
   */
  companion object : BaseLogger() {
    override fun tag(): String = "Settings"
  }
}
