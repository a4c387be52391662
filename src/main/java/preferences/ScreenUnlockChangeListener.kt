package preferences

import androidx.preference.Preference

/**
 * Change listener of the screen-unlock switch while no screen lock is set: the switch keeps its
 * state, the row's click opens the security settings instead.
 */
class ScreenUnlockChangeListener private constructor() : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean = false

    companion object {
        @JvmField
        val INSTANCE = ScreenUnlockChangeListener()
    }
}
