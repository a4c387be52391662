package app.registry;

import app.base.AbstractItemGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/** The wallet's key groups, by the name of the EMV application they belong to. */
public final class ModuleRegistry {
    // Step counters of the code paths that read the registry.
    public static int flowCounter;
    public static int flowState = 1;
    public final Map<String, AbstractItemGroup<?>> modules = new LinkedHashMap<>();

    /** The key group of the named application, or null when the wallet holds none. */
    public final AbstractItemGroup<?> findModule(String name) {
        return modules.get(name);
    }
}
