package app.bytes;

/** Byte array helpers of the APDU engine. */
public final class ByteArrays {
    private ByteArrays() {
    }

    /** The bytes of {@code first} followed by those of {@code second}. */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
