package app.codec3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.auth2.ConfigSource;
import app.auth2.Item;

/**
 * Process-wide registry of the wallet authentication sessions, reached through getInstance(): one session
 * per kind (Item), in the order they were put.
 */
public final class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();

    /** Step counters of the callers' branch checks (AuthSettings, SessionManager, TaskSelector name them). */
    public static int flowCounter;
    public static int flowCounterAlt;
    public static int rotIndex;
    public static int rotNext;
    public static int round;
    public static int seed;

    /** The sessions by kind. */
    public final LinkedHashMap<Item, AbstractWalletSession> entries = new LinkedHashMap<>();

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    public final LinkedHashMap<Item, AbstractWalletSession> getEntries() {
        return entries;
    }

    /** The same sessions by kind (TransactionFlow reads them under this name). */
    public final LinkedHashMap<Item, AbstractWalletSession> getItems() {
        return entries;
    }

    /** The session of the given kind, or null if none is registered. */
    public final AbstractWalletSession get(Item item) {
        return entries.get(item);
    }

    /** The sessions that hold an entry under the given key, in registry order. */
    public final List<AbstractWalletSession> listByType(ConfigSource key) {
        ArrayList<AbstractWalletSession> list = new ArrayList<>();
        for (AbstractWalletSession session : entries.values()) {
            if (session.hasEntry(key)) {
                list.add(session);
            }
        }
        return list;
    }
}
