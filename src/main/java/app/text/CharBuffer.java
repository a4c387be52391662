package app.text;

/**
 * Cursor of a keyed char decoder (position, offset) and its first step. The key schedule that step
 * draws on is not in this source, so {@link #prepare} decodes nothing and throws an exception that says so.
 */
public final class CharBuffer {
    public int position;
    public int offset;
    public int index;

    public static char[] prepare(long seed, char[] encoded, int size) {
        throw new UnsupportedOperationException("key schedule for " + encoded.length + " chars is not in this source");
    }
}
