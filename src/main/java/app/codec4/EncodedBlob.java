package app.codec4;

/** A tagged data object: its tag and the bytes it holds, which subclasses read and set in place. */
public class EncodedBlob {
    private final String tag;
    private final byte[] data;

    public EncodedBlob(String tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
