package app.auth;

import app.endpoint.Endpoint;

/**
 * Base of the named wallet entries (NamedBase, EmvApplication): holds the entry name.
 */
public abstract class SessionManager {
    public final String name;

    public SessionManager(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /** The status of this entry's session as the server states it; null until one is stated. */
    private Endpoint session;

    public final Endpoint getSession() {
        return this.session;
    }

    /** This entry with its session in the given status (WalletCard2.withStatus gives all entries of a card one status). */
    public SessionManager withSession(Endpoint status) {
        this.session = status;
        return this;
    }
}
