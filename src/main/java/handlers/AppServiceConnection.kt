package handlers

import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Connection to a service of the app.
 */
class AppServiceConnection {
    /**
     * A request sent over the connection; its task completes once the service has handled it.
     */
    class BindRequest {
        private val completion = TaskCompletionSource<Void?>()

        fun finish() {
            completion.trySetResult(null)
        }
    }
}
