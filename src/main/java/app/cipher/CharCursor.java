package app.cipher;

/** Position of a string decoder in its source chars. */
public final class CharCursor {
    public int position;
}
