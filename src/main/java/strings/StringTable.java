package strings;

/** The device layer's table of hidden constant strings. Its entries are not in this source, so it is empty. */
public final class StringTable {
    public static final String[] values = {};

    private StringTable() {
    }
}
