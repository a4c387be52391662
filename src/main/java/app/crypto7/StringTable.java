package app.crypto7;

import app.base.AbstractItemGroup;
import app.cache.ByteDecoder;

/** The group of {@link ByteDecoder}s that {@link CipherProvider} reads and writes, with its offset. */
public class StringTable extends AbstractItemGroup<ByteDecoder> {
    public static int counter;
    public static int seed = 1;

    public int offset;

    public StringTable(String owner, String key, boolean enabled) {
        super(owner, key, enabled);
    }
}
