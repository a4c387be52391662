package app.buffer;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecodeState2 {
    public int count;
    public char current;
    public int pos;
    public char prev;
}
