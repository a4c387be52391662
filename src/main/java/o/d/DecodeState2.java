package o.d;

/** Cursor of a table decoder: where it stands in the table, how many chars it has produced, the last two chars. */
public final class DecodeState2 {
    public int index;
    public int count;
    public char current;
    public char previous;
    public int position;
    public int counter;
    public char currentChar;
    public char previousChar;
}
