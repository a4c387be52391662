package app.decode;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class DecodeState2 {
    public int count;
    public int counter;
    public char current;
    public char currentChar;
    public int index;
    public int last;
    public int position;
    public char prev;
    public char previous;
    public char previousChar;
    public int step;
}
