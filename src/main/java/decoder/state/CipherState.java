package decoder.state;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class CipherState {
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int position;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
