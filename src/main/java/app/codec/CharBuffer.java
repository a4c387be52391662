package app.codec;

/**
 * Cursor of a keyed char decoder (pad length, char offset) and its first step. The key schedule that step
 * draws on is not in this source, so {@link #init} decodes nothing and throws an exception that says so.
 */
public final class CharBuffer {
    public int padLength;
    public int charOffset;

    public static char[] init(long seed, char[] encoded, int size) {
        throw new UnsupportedOperationException("key schedule for " + encoded.length + " chars is not in this source");
    }
}
