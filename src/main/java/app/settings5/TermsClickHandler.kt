package app.settings5

import androidx.preference.Preference
import fr.welvivik.whitelabel.settingsfeature.presentation.SettingsFragment
import fr.welvivik.whitelabel.settingsfeature.viewmodel.EmptySettingsCallback
import fr.welvivik.whitelabel.settingsfeature.viewmodel.SettingsApiViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture

class TermsClickHandler(val view: Any?) : OnCompleteListener<Any?>, Preference.OnPreferenceClickListener {
    override fun onComplete(task: Task<Any?>) {
        (view as ScheduledFuture<*>).cancel(false)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val cts = view as SettingsFragment.SettingsPreferenceFragment
        val ctx: SettingsApiViewModel = cts.settingsFragment.apiViewModel
        // The log and the request run as one unit against other blocks locked on this view
        // model; the view model logs "requestTermsAndConditions" and hands the event to the app.
        synchronized(ctx) {
            ctx.requestTermsAndConditions(EmptySettingsCallback())
        }
        return true
    }
}
