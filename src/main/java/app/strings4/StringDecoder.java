package app.strings4;

/**
 * The resource cache's decoder of its hidden texts (the download failure message) and its counters. The
 * table it would draw the text from is not in this source, so {@link #decode} decodes nothing and throws an
 * exception that says so.
 */
public final class StringDecoder {
    public static long value;
    public static int counter;

    private StringDecoder() {
    }

    public static void decode(int code, Object[] out) {
        throw new UnsupportedOperationException("text table entry " + code + " is not in this source");
    }
}
