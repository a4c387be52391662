package util.codec;

/** Cursor of a keyed char decoder: the position in the input and the key char the step produced. */
public final class DecodeState3 {
    public int position;
    public char result;
}
