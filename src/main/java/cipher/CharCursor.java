package cipher;

/** Index of a pair decoder in its source chars. */
public final class CharCursor {
    public int index;
}
