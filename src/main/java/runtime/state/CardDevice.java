package runtime.state;

/** Mutable state the string decoders of this code pass between their steps (plain fields, no logic). */
public final class CardDevice {
    public int offset;
    public int count;
    public char currentChar;
    public char lastChar;
}
