package events

/**
 * Reports [Event]s to its listeners.
 */
interface EventSource {

    interface Listener {
        fun onEvent(event: Event)
    }
}
