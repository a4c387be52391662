package codec.cipher;

/** Working state of a pair decoder over a key grid: the current pair, its grid cells and the position. */
public final class CipherState {
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int pos;
}
