package internal.events;

/**
 * Kind of a card event reported by a wallet refresh.
 */
public enum EventType {
    REMOVED
}
