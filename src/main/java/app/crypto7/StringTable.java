package app.crypto7;

import app.auth3.AuthenticatorBase;
import app.base.EntryCache;

/** The key group of an Idemia Pure/Wise application, with the offset its codec reads and writes. */
public final class StringTable extends EntryCache<AuthenticatorBase> {
    // Step counters its codec moves.
    public static int counter;
    public static int seed = 1;
    public int offset;

    public StringTable(String owner, String name, boolean enabled) {
        super(owner, name, enabled);
    }
}
