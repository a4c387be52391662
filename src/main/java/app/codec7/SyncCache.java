package app.codec7;

import app.bundle.EncodedList;
import app.bundle.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries kept as JSON. Each subclass turns one entry's JSON into its object
 * ({@link #readEntry}) and back ({@link #write}); {@link #loadFrom} reads the list, {@link #toRecord}
 * writes it and {@link #reset} empties it. Subclasses add their own fields on top.
 */
public abstract class SyncCache {

    /** The key the list of entries is kept under. */
    public static final String ENTRIES = "entries";

    public final List<Object> entries = new ArrayList<>();

    public abstract Object readEntry(JsonObject json);

    public abstract JsonObject write(Object entry);

    public void loadFrom(JsonObject json) {
        entries.clear();
        EncodedList list = json.optJsonArray(ENTRIES);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                entries.add(readEntry(list.getMap(i)));
            }
        }
    }

    public JsonObject toRecord() {
        EncodedList list = new EncodedList();
        for (Object entry : entries) {
            list.add(write(entry));
        }
        return new JsonObject().put(ENTRIES, list);
    }

    public void reset() {
        entries.clear();
    }
}
