package app.config7;

/**
 * One record of an application's data as the server lists it: its section and id (the two bytes
 * of its hex key) and its bytes.
 */
public final class TextDecoder {
    public final byte start;
    public final byte end;
    public final byte[] data;

    public TextDecoder(byte start, byte end, byte[] data) {
        this.start = start;
        this.end = end;
        this.data = data;
    }

    public int getStart() {
        return start & 0xFF;
    }

    public int getEnd() {
        return end & 0xFF;
    }

    public byte[] getData() {
        return data;
    }
}
