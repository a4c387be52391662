package app.settings5

import androidx.preference.Preference
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.settingsfeature.presentation.SettingsFragment
import fr.welvivik.whitelabel.settingsfeature.viewmodel.EmptySettingsCallback
import fr.welvivik.whitelabel.settingsfeature.viewmodel.SettingsApiViewModel
import settingslog.SettingsLog
import tasks.CompletionListener
import tasks.TaskHandle
import java.util.concurrent.ScheduledFuture

class TermsClickHandler(val view: Any?) : CompletionListener, Preference.e_2 {
    override fun onComplete(task: TaskHandle) {
        (view as ScheduledFuture<*>).cancel(false)
    }

    override fun a(preference: Preference) {
        val cts = view as SettingsFragment.SettingsPreferenceFragment
        val ctx = cts.settingsFragment.apiViewModel.value as SettingsApiViewModel
        // Reset, log and event send run as one unit against other blocks locked on this view
        // model.
        synchronized(ctx) {
            ctx.resetState()
            SettingsLog.logger.log(
                Level.DEBUG, ctx.tag, "requestTermsAndConditions"
            )
            ctx.events.send(EmptySettingsCallback())
        }
    }
}
