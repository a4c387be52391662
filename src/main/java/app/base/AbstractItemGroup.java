package app.base;

import expiry.ExpiryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items (authenticators) that an application or module owns: the owner's id, the
 * group's key and whether it is enabled, its items and their expiry. A {@link app.convert.Codec}
 * makes a group ({@code createSession}) and reads and writes it as JSON.
 */
public abstract class AbstractItemGroup<T> {
    public static int flowCounter;
    public static int flowState = 1;

    public final String owner;
    public final String key;
    public final boolean enabled;
    public final List<T> items = new ArrayList<>();
    public ExpiryInfo expiry;

    public AbstractItemGroup(String owner, String key, boolean enabled) {
        this.owner = owner;
        this.key = key;
        this.enabled = enabled;
    }
}
