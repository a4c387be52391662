package strings;

import java.util.HashMap;
import java.util.Map;

/**
 * Key material a wallet store keeps beside its data; initKeys() drops it, which the wallet does
 * whenever it clears its cards or tokens. One instance is shared, others belong to a store.
 */
public final class StringDecoder {
    private static final StringDecoder SHARED = new StringDecoder();
    public final Map<String, String> keys = new HashMap<>();

    public static StringDecoder getShared() {
        return SHARED;
    }

    public synchronized void initKeys() {
        keys.clear();
    }
}
