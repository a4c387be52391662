package app.config3;

import app.crypto8.StringCipher;

import java.util.List;

/**
 * The entries {@code app.crypto4.StringDecoder.decodeEntries} reads from a JSON list: each a name
 * with the groups of items it allows.
 */
public final class ValueTable {

    public final List<StringCipher> entries;

    public ValueTable(List<StringCipher> entries) {
        this.entries = entries;
    }
}
