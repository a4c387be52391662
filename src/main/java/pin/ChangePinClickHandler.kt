package pin

import androidx.preference.Preference
import fr.welvivik.whitelabel.settingsfeature.presentation.SettingsFragment

/**
 * Click on the change-PIN row: asks for the current PIN, then the new one twice, then changes it.
 */
internal class ChangePinClickHandler(
    private val fragment: SettingsFragment.SettingsPreferenceFragment,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.settingsFragment.getViewModel().changePin(fragment.requireContext())
        return true
    }
}
