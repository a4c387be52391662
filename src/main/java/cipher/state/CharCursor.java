package cipher.state;

/** Position of a pair decoder in its source chars. */
public final class CharCursor {
    public int position;
}
