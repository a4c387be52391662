package fr.welvivik.whitelabel.settingsfeature.presentation

import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.preference.Preference

class OpenSecuritySettingsListener(
    private val fragment: SettingsFragment.SettingsPreferenceFragment
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        // NEW_TASK lets the system settings screen open in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // On API 34 and above the intent is limited to this app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.setPackage(fragment.context?.packageName)
        }
        fragment.settingsFragment.launchIntent(intent)
        return true
    }
}
