/*
 * Adapts one source object to four callback roles: forwarding bundles, finishing a bind request,
 * cleaning up an event store, and unlocking the PIN from settings. Each role casts the source to a
 * different type, so only the method that matches the source's actual type succeeds and the others
 * throw ClassCastException.
 */
package app.listeners

import analytics.BundleListener
import android.os.Bundle
import androidx.preference.Preference
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import events.EventForwarder
import fr.welvivik.whitelabel.settingsfeature.presentation.SettingsFragment
import handlers.AppServiceConnection
import sync.StoreGuard

class SettingsClickHandler(val source: Any?) : StoreGuard.Section, BundleListener,
    OnCompleteListener<Any?>, Preference.OnPreferenceClickListener {
    override fun onBundle(bundle: Bundle?) {
        (source as EventForwarder).listener.onBundle(bundle)
    }

    override fun onComplete(task: Task<Any?>) {
        (source as AppServiceConnection.BindRequest).finish()
    }

    override fun execute(): Any? {
        (source as UploadWorker).eventStore.cleanUp()
        return null
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = source as SettingsFragment.SettingsPreferenceFragment
        val cts = fragment.settingsFragment.getViewModel()
        val ctx = fragment.requireContext()
        cts.unlockPin(ctx)
        // Returning true marks the click as handled.
        return true
    }
}
