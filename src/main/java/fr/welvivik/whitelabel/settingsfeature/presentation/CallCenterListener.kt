/*
 * Dials the support phone number when its preference is tapped. If no activity can take the call,
 * it shows an alert containing that number instead.
 */
package fr.welvivik.whitelabel.settingsfeature.presentation

import android.content.ActivityNotFoundException

import androidx.preference.Preference

import com.cab.cabpay.R

import dialogs.DialogFactory
import utils.RecordParser

internal class CallCenterListener(
    private val fragment: SettingsFragment.SettingsPreferenceFragment,
    private val phoneNumber: String
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        try {
            RecordParser.callNumber(fragment, phoneNumber)
        } catch (e: ActivityNotFoundException) {
            // The alert needs the inner settings fragment's context. If that context is null, the
            // failure passes silently.
            fragment.settingsFragment.context?.let { context ->
                DialogFactory.createAlertDialog(
                    context,
                    context.getString(R.string.antelopwhitelabel_settingsfeature_support_item_title_call_center),
                    context.getString(
                        R.string.antelopwhitelabel_settingsfeature_support_item_description_call_center,
                        phoneNumber
                    ),
                    null
                ).show()
            }
        }
        // The click is reported as handled whether the call started or failed.
        return true
    }
}
