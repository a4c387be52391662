package app.codec;

/** Index of a string decoder in its source. */
public final class IndexHolder {
    public int index;
}
