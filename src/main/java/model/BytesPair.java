package model;

/**
 * Record holding two byte arrays beside the inherited text value.
 */
public final class BytesPair extends AbstractRecord {
    public static int counter = 1;
    public byte[] dataA;
    public byte[] dataB;
}
