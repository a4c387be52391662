/*
 * On tap, opens the given config through `RecordParser` and always reports the click as handled.
 */
package fr.welvivik.whitelabel.settingsfeature.presentation

import androidx.preference.Preference

import utils.RecordParser

internal class OpenConfigListener(
    private val fragment: SettingsFragment.SettingsPreferenceFragment,
    private val config: String
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        RecordParser.openConfig(fragment, config)
        return true
    }
}
