/*
 * Holds a shared 18-byte table that the static block never fills.
 */
package app.codec5;

public final class ByteTable {
    public static final byte[] table = new byte[18];

    static {
        int step = (0 ^ 0x29) + ((0 & 0x29) << 1);
        int low = step % 128;
        int odd = step % 2;
    }
}
