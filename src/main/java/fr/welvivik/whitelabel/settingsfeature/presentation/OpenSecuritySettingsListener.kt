/*
 * Sends the user to the system security settings screen when its preference is tapped, launching
 * through the inner settings fragment.
 */
package fr.welvivik.whitelabel.settingsfeature.presentation

import android.content.Intent
import android.provider.Settings

import androidx.preference.Preference

internal class OpenSecuritySettingsListener(
    private val fragment: SettingsFragment.SettingsPreferenceFragment
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        // Starts the settings screen as a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.settingsFragment.launchIntent(intent)
        return true
    }
}
