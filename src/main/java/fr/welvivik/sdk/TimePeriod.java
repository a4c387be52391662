package fr.welvivik.sdk;

/**
 * A time period wallet setting, kept as the text it is stored as.
 */
public final class TimePeriod {

    private final String text;

    private TimePeriod(String text) {
        this.text = text;
    }

    /**
     * Null or empty text (a missing setting) gives null, so that getString() round-trips.
     */
    public static TimePeriod getPeriodFromString(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        return new TimePeriod(text);
    }

    public String getString() {
        return text;
    }
}
