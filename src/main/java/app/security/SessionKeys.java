package app.security;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The keys of the current HCE transaction's session. HceTransactionService.runTransaction clears
 * them when a transaction completes, so none is left for the next one.
 */
public final class SessionKeys {
    private static final SessionKeys INSTANCE = new SessionKeys();

    public final Map<String, byte[]> keys = new HashMap<>();

    public static SessionKeys getInstance() {
        return INSTANCE;
    }

    /** Overwrites every key with zeros, then forgets them. */
    public synchronized void clear() {
        for (byte[] key : keys.values()) {
            Arrays.fill(key, (byte) 0);
        }
        keys.clear();
    }
}
