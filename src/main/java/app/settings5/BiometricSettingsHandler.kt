/*
 * Holds one object that serves several roles. It completes a wakeful intent when a task finishes,
 * opens the system enrollment screen that fits the Android version, and builds the PIN-failure
 * message with the number of tries left. Each role casts view to its own type, so the handler must
 * be built with the matching object.
 */
package app.settings5

import android.content.Intent
import android.os.Build
import androidx.preference.Preference
import app.pin2.PinPromptAuthentication
import com.cab.cabpay.R
import fr.welvivik.whitelabel.authenticationfeature.data.PinErrorMessage
import fr.welvivik.whitelabel.settingsfeature.presentation.SettingsFragment
import guard.FlowCounters
import prompt.PinPromptConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class BiometricSettingsHandler(val view: Any?) : OnCompleteListener<Any?>, Preference.OnPreferenceClickListener,
    PinPromptAuthentication.StringLookup {
    override fun onComplete(task: Task<Any?>) {
        WakefulIntents.complete(view as Intent)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val cx = view as SettingsFragment.SettingsPreferenceFragment
        // API 30 and up opens biometric enrollment, 28 and 29 open fingerprint enrollment, and
        // older versions open the security settings screen.
        val intent: Intent = if (Build.VERSION.SDK_INT >= 30) {
            Intent("android.settings.BIOMETRIC_ENROLL")
        } else if (Build.VERSION.SDK_INT >= 28) {
            Intent("android.settings.FINGERPRINT_ENROLL")
        } else {
            Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS)
        }

        // Assigning flags replaces any set before, and the screen opens in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        cx.settingsFragment.launchIntent(intent)
        return true
    }

    override fun getLocalizedString(retriesLeft: Int): String? {
        // Shared flow counters; an odd exit value aborts the lookup
        val entry = FlowCounters.first + 95
        FlowCounters.second = entry % 128
        val returnView = (view as PinPromptConfig).errorMessage as PinErrorMessage
        val pinError = returnView.customFormat
        val ctx = returnView.context
        var formattedMessage: String?
        formattedMessage = if (pinError != null) {
            String.format(pinError, retriesLeft)
        } else {
            ctx.resources.getQuantityString(
                R.plurals.antelopwhitelabel_authenticationfeature_pin_error_description_pin_validation_failed,
                retriesLeft,
                retriesLeft
            )
        }

        if (formattedMessage == null) {
            formattedMessage = ctx.resources.getQuantityString(
                R.plurals.antelopwhitelabel_authenticationfeature_pin_error_description_pin_validation_failed,
                retriesLeft,
                retriesLeft
            )
        }

        // With first at 0, second becomes 95 and exit 172, which is even, so the message is
        // returned; first at 1 gives exit 173 and throws.
        val exit = FlowCounters.second + 77
        FlowCounters.first = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return formattedMessage
    }
}
