package internal.decode;

/**
 * Cursor of a keyed char decoder (pos, shift) and its first step. The key schedule that step draws on
 * is not in this source, so {@link #scramble} decodes nothing and throws an exception that says so.
 */
public final class CharBuffer {
    public int pos;
    public int shift;

    public static char[] scramble(long seed, char[] encoded, int offset) {
        throw new UnsupportedOperationException("key schedule for " + encoded.length + " chars is not in this source");
    }
}
