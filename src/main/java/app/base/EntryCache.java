package app.base;

import app.auth3.AuthenticatorBase;

/** A key group whose items are kept as entries of a session (the schemes' key-replenishment sessions). */
public abstract class EntryCache<T extends AuthenticatorBase> extends AbstractItemGroup<T> {
    public EntryCache(String owner, String name, boolean enabled) {
        super(owner, name, enabled);
    }
}
