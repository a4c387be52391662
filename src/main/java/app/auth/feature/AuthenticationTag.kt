package app.auth.feature

import kotlin.reflect.KProperty
import logging.BaseLogger

class AuthenticationTag {
    fun getValue(property: KProperty<*>) {
    }

    class AuthenticationName : BaseLogger() {
        override fun tag(): String {
            return "Authentication"
        }
    }

    companion object {
        @JvmField
        val instance = AuthenticationName()
    }
}
