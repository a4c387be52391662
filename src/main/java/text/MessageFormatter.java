package text;

/** Joins a message prefix and a value in the caller's builder. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String prefix, StringBuilder builder, Object value) {
        return builder.append(prefix).append(value).toString();
    }
}
