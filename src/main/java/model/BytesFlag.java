package model;

/**
 * Record adding a byte array payload and an enabled flag.
 */
public final class BytesFlag extends AbstractRecord {
    public static int countC;
    public static int countD = 1;
    public byte[] payload;
    public boolean enabled;
}
