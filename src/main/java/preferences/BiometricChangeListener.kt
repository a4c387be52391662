package preferences

import androidx.preference.Preference

/**
 * Change listener of the biometric switch while no biometric is enrolled: the switch keeps its
 * state, the row's click opens the enrolment settings instead.
 */
class BiometricChangeListener private constructor() : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean = false

    companion object {
        @JvmField
        val INSTANCE = BiometricChangeListener()
    }
}
