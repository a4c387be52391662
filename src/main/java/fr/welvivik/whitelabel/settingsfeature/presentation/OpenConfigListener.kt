package fr.welvivik.whitelabel.settingsfeature.presentation

import androidx.preference.Preference

import utils.RecordParser

class OpenConfigListener(
    private val fragment: SettingsFragment.SettingsPreferenceFragment,
    private val config: String
) : Preference.e_2 {

    /**
     * Opens the configured target through RecordParser on click.
     */
    override fun a(preference: Preference) {
        RecordParser.openConfig(fragment, config)
    }
}
