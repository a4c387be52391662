package app.settings5

import androidx.preference.Preference
import fr.welvivik.whitelabel.settingsfeature.presentation.SettingsFragment
import fr.welvivik.whitelabel.settingsfeature.vo.AuthenticationMethodDetail
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class SettingsChangeHandler(val view: Any?, val `val`: Any?) : Continuation<Any?, Any?>, Preference.OnPreferenceChangeListener {
    override fun then(task: Task<Any?>): Any? {
        val list = view as PendingRequests
        val item = `val` as String
        // Other code that changes requests must lock on the same list object.
        synchronized(list) { list.requests.remove(item) }
        // The task is passed through unchanged, so the chain sees the original result.
        return task
    }

    /**
     * Returns false: the switch keeps its shown state until the wallet applies the change, and
     * the reload that follows shows the method's new status (a cancelled PIN prompt leaves it as
     * it was).
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val cts = view as SettingsFragment
        val detail = `val` as AuthenticationMethodDetail
        val model = cts.getViewModel()
        val ctx = cts.requireContext()
        // This assumes the preference reports a Boolean; any other value throws.
        model.updateMethodStatus(ctx, detail.type, newValue as Boolean)
        return false
    }
}
