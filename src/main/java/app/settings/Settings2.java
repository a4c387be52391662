package app.settings;

/**
 * Settings value attached to an event record (EventData.source); records compare it with equals.
 */
public final class Settings2 {
    private final String text;

    private Settings2(String text) {
        this.text = text;
    }

    /** The settings value of a record, as the record's JSON text gives it. */
    public static Settings2 parse(String text) {
        return new Settings2(text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Settings2 && text.equals(((Settings2) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
