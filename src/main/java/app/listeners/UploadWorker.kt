package app.listeners

/**
 * Uploads the stored events; its store drops the old ones.
 */
class UploadWorker(val eventStore: EventStore) {
    /**
     * Events kept until they are uploaded.
     */
    class EventStore {
        private val events = mutableListOf<Any>()

        fun cleanUp() {
            synchronized(events) { events.clear() }
        }
    }
}
