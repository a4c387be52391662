package events

/**
 * Something an [EventSource] reports to its listeners.
 */
interface Event
