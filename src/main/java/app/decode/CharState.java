package app.decode;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class CharState {
    public char current;
    public int index;
    public int shift;
}
