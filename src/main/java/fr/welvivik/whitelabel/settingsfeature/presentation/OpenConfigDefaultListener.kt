package fr.welvivik.whitelabel.settingsfeature.presentation

import androidx.preference.Preference

import utils.RecordParser

class OpenConfigDefaultListener(
    private val fragment: SettingsFragment.SettingsPreferenceFragment,
    private val config: String
) : Preference.e_2 {

    /**
     * Same as OpenConfigListener, but with both optional arguments passed as null.
     */
    override fun a(preference: Preference) {
        RecordParser.openConfigWithDefaults(fragment, config, null, null)
    }
}
