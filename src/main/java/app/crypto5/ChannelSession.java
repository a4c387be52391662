package app.crypto5;

import app.auth3.AuthenticatorBase;
import app.base.EntryCache;

/** The key group of a JCB application, with the page offset its codec reads and writes. */
public final class ChannelSession extends EntryCache<AuthenticatorBase> {
    // Step counters its codec moves.
    public static int stateIndexC;
    public static int stateIndexD = 1;
    public int pageOffset;

    public ChannelSession(String owner, String name, boolean enabled) {
        super(owner, name, enabled);
    }
}
