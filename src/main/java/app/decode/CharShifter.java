package app.decode;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class CharShifter {
    public int index;
    public int shift;
    public char value;
}
