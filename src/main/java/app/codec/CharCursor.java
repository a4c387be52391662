package app.codec;

/** Index of a string decoder in its source chars. */
public final class CharCursor {
    public int index;
}
