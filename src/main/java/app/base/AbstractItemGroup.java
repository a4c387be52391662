package app.base;

import app.auth3.AuthenticatorBase;
import expiry.ExpiryInfo;

import java.util.List;

/**
 * A group of keys that an EMV application holds under one key-set name: the application it
 * belongs to, the set's name, its items (each key with its count) and their expiry. Each scheme
 * has its own subclass, built by the application's createClient and read and written by its codec.
 */
public abstract class AbstractItemGroup<T extends AuthenticatorBase> {
    // Step counters of the code paths that read a group.
    public static int flowCounter;
    public static int flowState = 1;
    public final String owner;
    public final String name;
    public final boolean enabled;
    public List<T> items;
    public ExpiryInfo expiry;

    public AbstractItemGroup(String owner, String name, boolean enabled) {
        this.owner = owner;
        this.name = name;
        this.enabled = enabled;
    }
}
