package app.base;

import app.config2.ObjectFactory;
import app.convert.Codec;

/**
 * A group whose items are of one kind: it gives the factory that builds an item from its JSON
 * description ({@link #createAdapter}) and the codec that reads and writes the group and its items
 * ({@link #createHandler}).
 */
public abstract class EntryCache<T> extends AbstractItemGroup<T> {
    public EntryCache(String owner, String key, boolean enabled) {
        super(owner, key, enabled);
    }

    public abstract ObjectFactory createAdapter();

    public abstract Codec createHandler();
}
