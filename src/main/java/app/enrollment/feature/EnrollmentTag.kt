package app.enrollment.feature

import kotlin.reflect.KProperty
import logging.BaseLogger

class EnrollmentTag {
    fun getValue(property: KProperty<*>) {
    }

    class EnrollmentName : BaseLogger() {
        override fun tag(): String {
            return "Enrollment"
        }
    }

    companion object {
        @JvmField
        val instance = EnrollmentName()
    }
}
