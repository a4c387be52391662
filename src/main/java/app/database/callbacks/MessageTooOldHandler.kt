/*
 * Plays three roles off one untyped owner. It records each cursor row as events dropped for being
 * too old, and it builds a SRC_ATOP tint from an animation view's quaternary color. It also
 * returns that same owner to any component container that asks.
 */
package app.database.callbacks

import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.components.ComponentContainer
import app.components.OwnerProvider
import app.util.ValueProvider
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import fr.welvivik.whitelabel.core.widget.animation.CustomizableLottieAnimationView

class MessageTooOldHandler(val owner: Any) :
        EventStore.Callback,
        ValueProvider,
        OwnerProvider {

    override fun apply(input: Any?): Any? {
        val store = owner as EventStore
        val cursor = input as Cursor
        // Each row is read as a dropped count in column 0 and its source in column 1.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val source = cursor.getString(1)
            store.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, source)
        }
        return null
    }

    override fun getValue(): Any? {
        val view = owner as CustomizableLottieAnimationView
        return PorterDuffColorFilter(view.quaternaryColor, PorterDuff.Mode.SRC_ATOP)
    }

    override fun getOwner(container: ComponentContainer): Any? {
        return owner
    }
}
