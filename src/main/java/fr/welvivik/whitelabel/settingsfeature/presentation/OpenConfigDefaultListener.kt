/*
 * On tap, opens the given config with defaults, passing null for both optional arguments, and
 * always reports the click as handled.
 */
package fr.welvivik.whitelabel.settingsfeature.presentation

import androidx.preference.Preference

import utils.RecordParser

internal class OpenConfigDefaultListener(
    private val fragment: SettingsFragment.SettingsPreferenceFragment,
    private val config: String
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        RecordParser.openConfigWithDefaults(fragment, config, null, null)
        return true
    }
}
