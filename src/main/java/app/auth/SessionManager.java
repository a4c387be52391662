package app.auth;

import app.base.AbstractItemGroup;
import app.endpoint.Endpoint;
import app.error.AccessPolicy;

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

    /** This entry's credentials by id (HceEmvApplication lists them) and the one selected for activation; null until loaded. */
    public java.util.Map<String, app.store.StoredCredential> credentials;
    public app.store.StoredCredential selectedCredential;

    // Step counters of the entries' shared code paths (EmvApplication, HceEmvApplication).
    public static int flowCounter;
    public static int flowState = 1;

    /** The entries' encoded texts (error messages) are not in this source: this decodes nothing and throws. */
    public static void decode(byte key, String encoded, int length, Object[] out) {
        throw new UnsupportedOperationException("the wallet entries' encoded texts are not in this source");
    }

    /** What the wallet shows of this entry: for an EMV application, its HCE application (a Binding). */
    public abstract Object get();

    /** A new entry of the same kind and data under another name. */
    public abstract SessionManager copy(String name);

    public abstract boolean isActive();

    /** The key of the scheme the entry is registered with. */
    public abstract String getSecret();

    /** The wallet product the entry belongs to. */
    public abstract AccessPolicy getConfig();

    /** A new key group of this entry under the given key-set name (its codec fills it). */
    public abstract AbstractItemGroup<?> createClient(String name);
}
