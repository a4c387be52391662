/*
 * Keeps one process-wide registry of settings sources and answers lookups from the first source
 * that has a value. getInstance creates the registry lazily under a shared lock. release passes a
 * Context to every source and drops the instance, so the next getInstance builds a new one.
 * resolveFirstValue queries the sources in a fixed order, and getStore also exposes the storage
 * source directly.
 */
package app.modules;

import android.content.Context;
import android.view.View;

import app.config.ContextSettings;
import app.config.NullSettings;
import app.config.ResourceConfig;
import app.config.SettingsSource;
import app.config.StringDecoder;
import app.device.ErrorReporter;
import app.storage.StorageModule;

public final class ModuleRegistry {
    /**
     * Guards both creation and clearing of instance.
     */
    public static final Object lock;
    // Rolling counters; their parity selects the code path.
    public static int counterA = 0;
    public static int counterB = 1;
    public static ModuleRegistry instance = null;
    public final StorageModule store;
    public final SettingsSource[] modules;

    static {
        initStatics();
        View.resolveSizeAndState(0, 0, 0);
        lock = new Object();
        int a = counterA;
        // counterB starts at (0 + 51) % 128 = 51.
        counterB = (((a | 51) << 1) - (a ^ 51)) % 128;
    }

    /**
     * The array order is the lookup order, from NullSettings first to StringDecoder last. The
     * StorageModule at index 3 is the same object that is kept in store.
     */
    public ModuleRegistry(Context context) {
        this.store = new StorageModule(context);
        this.modules = new SettingsSource[]{
                new NullSettings(),
                new ContextSettings(context),
                new ResourceConfig(context),
                this.store,
                new StringDecoder()
        };
    }

    public final String resolveFirstValue() {
        int a = counterA;
        // Both parity branches read the same array. If only the storage module has a value, the
        // first three sources are asked and then the store answers.
        counterB = (((a | 19) << 1) - (a ^ 19)) % 128;
        SettingsSource[] modules;
        int length;
        if (counterB % 2 == 0) {
            modules = this.modules;
            length = modules.length;
        } else {
            modules = this.modules;
            length = modules.length;
        }
        counterB = (((a | 57) << 1) - (a ^ 57)) % 128;
        for (int i = 0; i < length; i++) {
            counterB = (((counterA | 39) << 1) - (counterA ^ 39)) % 128;
            String value = modules[i].getStringValue();
            if (value != null) {
                ErrorReporter.reportError();
                return value;
            }
        }
        ErrorReporter.reportError();
        // When no source produces a value, an Envelope of type NOT_FOUND is thrown without being
        // declared.
        throw rethrow(new Envelope(Envelope.EnvelopeType.NOT_FOUND));
    }

    public final void release(Context context) {
        synchronized (ModuleRegistry.lock) {
            ErrorReporter.reportError();

            // Every source receives the new Context while the lock is held, so getInstance cannot
            // run in between.
            for (SettingsSource module : this.modules) {
                module.setContext(context);
            }

            // Clearing the instance makes the next getInstance build a new registry, with new
            // sources, from the Context it is given.
            ModuleRegistry.instance = null;
        }
    }

    public final StorageModule getStore() {
        // counterA becomes (counterB + 29) % 128; with counterB at its initial 51 that is 80,
        // which is even, so the store is returned.
        counterA = (((counterB | 29) << 1) - (counterB ^ 29)) % 128;
        if (counterA % 2 != 0) {
            throw null;
        } else {
            return this.store;
        }
    }

    public static ModuleRegistry getInstance(Context context) {
        synchronized (ModuleRegistry.lock) {
            // Only the first caller's Context is used. Later contexts are ignored until release
            // clears the instance.
            if (ModuleRegistry.instance == null) {
                ModuleRegistry.instance = new ModuleRegistry(context);
            }

            return ModuleRegistry.instance;
        }
    }

    /**
     * Empty, and runs first in the static initializer.
     */
    public static void initStatics() {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
