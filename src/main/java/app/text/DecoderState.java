package app.text;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecoderState {
    public int index;
    public int position;
    public char current;
    public char previous;
}
