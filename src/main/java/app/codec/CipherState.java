package app.codec;

/**
 * Working state of a pair decoder over a key grid: the current pair, its grid cells and the position. The
 * decoders that use it name the same roles two ways (firstChar/outr1, firstRow/rowA, position/ibuff, ...).
 */
public final class CipherState {
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int position;
    public char outr1;
    public char outr2;
    public int rowA;
    public int colA;
    public int rowB;
    public int colB;
    public int ibuff;
}
