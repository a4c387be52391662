package app.cipher;

/** Working state of a string decoder: read index, chars written, and the current and previous char. */
public final class DecodeState {
    public int index;
    public int count;
    public char current;
    public char previous;
    public char value;
}
