package app.decode;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecodeState {
    public int count;
    public char current;
    public int index;
    public int key;
    public int position;
    public char previous;
}
