/*
 * Casts its untyped owner to the type each role needs. As an EventStore callback it clears
 * dropped-event records and stamps the metrics upload time. As a task callback it passes a
 * finished task's result or exception into a TaskCompletionSource. As a value provider it builds a
 * SRC_ATOP tint from an animation view's primary color.
 */
package app.database.callbacks

import android.database.sqlite.SQLiteDatabase
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.tasks.Task
import app.tasks.TaskCallback
import app.tasks.TaskCompletionSource
import app.util.ValueProvider
import fr.welvivik.whitelabel.core.widget.animation.CustomizableLottieAnimationView

class DatabaseCleanupTask(val owner: Any) : EventStore.Callback, TaskCallback, ValueProvider {

    override fun apply(input: Any?): Any? {
        val store = owner as EventStore
        val database = input as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The clock reading is joined into the SQL text as a number and is taken after the delete
        // has run.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time()).execute()
        return null
    }

    override fun onTaskComplete(task: Task<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = owner as TaskCompletionSource<Any?>
        when {
            // A successful task's result goes to the source; any other outcome is passed on as its
            // exception.
            task.isSuccessful -> source.setResult(task.result)
            else -> {
                val exception = task.exception!!
                source.setException(exception)
            }
        }
        return null
    }

    override fun getValue(): Any? {
        val view = owner as CustomizableLottieAnimationView
        return PorterDuffColorFilter(view.primaryColor, PorterDuff.Mode.SRC_ATOP)
    }
}
