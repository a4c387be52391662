/*
 * Single static instance beside a static lock object; entries is a raw list with initial capacity
 * one.
 */
package registry;

import java.util.ArrayList;

public final class Registry {
    public static final Object LOCK = new Object();
    public static final Registry INSTANCE = new Registry();
    public ArrayList entries = new ArrayList<>(1);
}
