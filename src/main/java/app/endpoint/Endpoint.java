package app.endpoint;

/**
 * Status of a card's EMV application session, as the server states it; a card's status is its
 * sessions' statuses merged.
 */
public enum Endpoint {
    ACTIVE,
    ACTIVATION_REQUIRED,
    ACTIVATING,
    ACTIVATION_REFUSED,
    LOCKED;

    /** The status a server value names; an unknown value throws IllegalArgumentException. */
    public static Endpoint parse(String value) {
        return valueOf(value);
    }

    /**
     * Two statuses folded into one: null gives the other, else the one declared first, so a card
     * is as usable as its most usable session.
     */
    public static Endpoint merge(Endpoint first, Endpoint second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return first.ordinal() <= second.ordinal() ? first : second;
    }
}
