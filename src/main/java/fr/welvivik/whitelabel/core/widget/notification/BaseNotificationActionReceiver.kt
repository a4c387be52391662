package fr.welvivik.whitelabel.core.widget.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.LinkedHashMap

/**
 * [BroadcastReceiver] that reacts to notifications' actions.
 */
class BaseNotificationActionReceiver: BroadcastReceiver() {
    /**
     * Lives in the companion object, so every receiver instance, including one created only to
     * unregister, shares this one map.
     */
    companion object {
        /**
         * Callbacks indexed by the identifier of the action they react to.
         */
        @JvmField
        var actions = LinkedHashMap<String, AbstractNotification.ActionCallback>()
    }

    /**
     * Remove the callback registered on the event represented by the given [id].
     */
    fun unregister(id: String) {
        synchronized(actions) {
            actions.remove(id)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        synchronized(actions) {
            // An action with no registered callback is ignored; the callback runs while the map is
            // locked.
            val actionCallback = actions[intent.action]
            actionCallback?.run()
        }
    }
}
