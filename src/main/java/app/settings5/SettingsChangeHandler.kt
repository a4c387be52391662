package app.settings5

import androidx.preference.Preference
import fr.welvivik.whitelabel.settingsfeature.presentation.SettingsFragment
import fr.welvivik.whitelabel.settingsfeature.vo.AuthenticationMethodDetail
import tasks.TaskContinuation
import tasks.TaskHandle

class SettingsChangeHandler(val view: Any?, val `val`: Any?) : TaskContinuation, Preference.d_2 {
    override fun then(task: TaskHandle): Any {
        val list = view as PendingRequests
        val item = `val` as String
        // Other code that changes requests must lock on the same list object.
        synchronized(list) { list.requests.remove(item) }
        // The task is passed through unchanged, so the chain sees the original result.
        return task
    }

    override fun b(preference: Preference, newValue: Any?) {
        val cts = view as SettingsFragment
        val detail = `val` as AuthenticationMethodDetail
        val model = cts.viewModel
        val ctx = cts.requireContext()
        // This assumes the preference reports a Boolean; any other value throws.
        model.updateMethodStatus(ctx, detail.type, newValue as Boolean)
    }
}
