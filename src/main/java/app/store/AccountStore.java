package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.emv.time.WalletCard2;
import app.error.AccessPolicy;
import app.registry.ModuleRegistry;

import internal.request.LoadOptions;
import internal.state.DataCorruptedException;

import org.json.JSONException;
import org.json.JSONObject;

import state.CardsState;

import sync.SyncQueue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The wallet's cards by id, in the order they were added, saved in the store's own shared
 * preferences (each card's owner and alias), with the card synchronisations still pending.
 */
public final class AccountStore {
    private static final String CARDS = "cards";
    // Counters that drive the opaque branch conditions of the callers.
    public static int stateCounter;
    public static int stepCounter = 1;
    public final Database database = new Database();
    private final LinkedHashMap<String, WalletCard2> cards = new LinkedHashMap<>();
    private final SyncQueue syncQueue = new SyncQueue();
    private final Operations operations = new Operations();
    private final List<String> removedIds = new ArrayList<>();
    private final ModuleRegistry config = new ModuleRegistry();

    /** The stored rows: each card's record by id, and the ids the last load found. */
    public static final class Database {
        public final Map<String, String> entries = new LinkedHashMap<>();
        public final List<String> index = new ArrayList<>();

        public void clearEntries() {
            entries.clear();
        }

        public void clearIndex() {
            index.clear();
        }
    }

    /** The cards an update was announced for and not yet loaded. */
    public static final class Operations {
        public final Set<String> pending = new HashSet<>();

        public boolean isPending(String cardId) {
            return pending.contains(cardId);
        }
    }

    public void load(Context context) throws DataCorruptedException {
        cards.clear();
        database.clearEntries();
        database.clearIndex();
        String stored = preferences(context).getString(CARDS, null);
        if (stored == null) {
            return;
        }
        try {
            JSONObject rows = new JSONObject(stored);
            for (Iterator<String> ids = rows.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject row = rows.getJSONObject(id);
                AccessPolicy owner = AccessPolicy.valueOf(row.getString("owner"));
                cards.put(id, WalletCard2.create(id, owner, row.optString("alias", null)));
                database.entries.put(id, row.toString());
                database.index.add(id);
            }
        } catch (JSONException | IllegalArgumentException e) {
            throw new DataCorruptedException(e.getMessage());
        }
    }

    public void saveSession(Context context) {
        JSONObject rows = new JSONObject();
        database.clearEntries();
        try {
            for (Map.Entry<String, WalletCard2> entry : cards.entrySet()) {
                JSONObject row = new JSONObject();
                row.put("owner", entry.getValue().getOwner().name());
                row.put("alias", entry.getValue().getAlias());
                rows.put(entry.getKey(), row);
                database.entries.put(entry.getKey(), row.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences(context).edit().putString(CARDS, rows.toString()).commit();
    }

    /** Reloads the stored cards; changed when the set of ids differs from the one held before. */
    public CardsState loadCards(Context context, LoadOptions options) throws DataCorruptedException {
        Set<String> before = new HashSet<>(cards.keySet());
        load(context);
        removedIds.clear();
        for (String id : before) {
            if (!cards.containsKey(id)) {
                removedIds.add(id);
            }
        }
        return new CardsState(!before.equals(cards.keySet()));
    }

    /** The ids the last {@link #loadCards} no longer found. */
    public List<String> findRemovedIds(Context context, LoadOptions options) {
        return new ArrayList<>(removedIds);
    }

    /** An update announced for a card: the card stays pending until the next load. */
    public CardsState applyUpdate(Context context, String cardId) {
        operations.pending.add(cardId);
        return new CardsState(cards.containsKey(cardId));
    }

    public CardsState applyDeletion(Context context, String cardId) {
        operations.pending.remove(cardId);
        return new CardsState(cards.remove(cardId) != null);
    }

    /** Every card when includeAll, else the cards not marked removed. */
    public Map<String, WalletCard2> listAccounts(boolean includeAll) {
        LinkedHashMap<String, WalletCard2> result = new LinkedHashMap<>();
        for (Map.Entry<String, WalletCard2> entry : cards.entrySet()) {
            if (includeAll || !entry.getValue().isLocked()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public void clear() {
        cards.clear();
        operations.pending.clear();
        removedIds.clear();
    }

    public LinkedHashMap<String, WalletCard2> getCards() {
        return cards;
    }

    /** The ids of the cards, in order. */
    public List<String> getSummary() {
        return new ArrayList<>(cards.keySet());
    }

    /** The key groups of the wallet's EMV applications. */
    public ModuleRegistry getConfig() {
        return config;
    }

    public SyncQueue getSyncQueue() {
        return syncQueue;
    }

    public Operations getOperations() {
        return operations;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(AccountStore.class.getName(), Context.MODE_PRIVATE);
    }
}
