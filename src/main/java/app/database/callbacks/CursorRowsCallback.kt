/*
 * Holds an untyped owner and casts it to whatever the called role needs. As an EventStore callback
 * it records each cursor row as events dropped after reaching max retries. As an activity result
 * callback it logs the notification permission result through a DashboardFragment owner.
 */
package app.database.callbacks

import android.database.Cursor
import androidx.activity.result.ActivityResultCallback
import app.pin.PinInputView
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.dispatcher.presentation.DashboardFragment

class CursorRowsCallback(val owner: Any) : EventStore.Callback, ActivityResultCallback<Boolean?>, PinInputView.PinInputListener {

    override fun apply(input: Any?): Any? {
        val store = owner as EventStore
        val cursor = input as Cursor
        // Column 0 must hold the count and column 1 the source; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val source = cursor.getString(1)
            store.recordDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, source)
        }
        return null
    }

    override fun onActivityResult(result: Boolean?) {
        val fragment = owner as DashboardFragment
        fragment.logger.log(Level.DEBUG, DashboardFragment.TAG, "Notification permission is granted : $result")
    }

}
