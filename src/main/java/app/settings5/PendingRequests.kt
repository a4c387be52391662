package app.settings5

/**
 * Requests still running, by key; callers lock on this object while they change it.
 */
class PendingRequests {
    val requests = mutableMapOf<String, Any?>()
}
