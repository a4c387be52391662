/*
 * A PageCache whose checks add a store-mode test, an enabled flag and pool or config presence to
 * the base checks. matches returns true when the cache is usable and either enabled or given a
 * non-null pool, and hasNetwork returns true when ready and either enabled or configured. Both
 * call ErrorReporter.reportError before each true result, and hasNetwork also calls it when ready
 * but neither enabled nor configured.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import app.cache3.PageCache;
import config.CacheConfig;
import core.cache.CacheMode;
import app.device.ErrorReporter;
import pool.ObjectPool;

public final class RequestHandler extends PageCache {
    /**
     * Branch counters advanced modulo 128; their parity picks between branches.
     */
    public static int initializationFactor;
    public static int outerCheckValue;
    /**
     * When true, matches and hasNetwork succeed without looking at the pool or config.
     */
    public final boolean enabled;

    static {
        outerCheckValue = 1;
        initCheckValues();
        ViewConfiguration.getPressedStateDuration();
        TextUtils.getOffsetBefore("", 0);
        // initCheckValues sets nothing, so initializationFactor is still 0, step is 87 and
        // outerCheckValue becomes 87.
        int step = initializationFactor + 87;
        outerCheckValue = step % 128;
        int parity = step % 2;
    }

    public RequestHandler(Context context, CacheConfig config, boolean enabled) {
        super(context, config);
        this.enabled = enabled;
    }

    @Override
    public final boolean canUse() {
        // The store must be non-null, because equals is called on it; CacheMode.NONE makes the
        // cache unusable even when the base allows it.
        if (super.canUse() && !this.store.equals(CacheMode.NONE)) {
            int step = outerCheckValue + 81;
            initializationFactor = step % 128;
            if (step % 2 == 0) {
                return true;
            }
            throw null;
        }
        int step = initializationFactor + 33;
        outerCheckValue = step % 128;
        int parity = step % 2;
        return false;
    }

    @Override
    public final boolean matches(ObjectPool objectPool) {
        int step = initializationFactor + 17;
        outerCheckValue = step % 128;
        int parity = step % 2;
        // canUse is checked first, so an unusable cache never reaches the enabled or pool checks.
        if (!this.canUse()) {
            int failStep = outerCheckValue + 123;
            initializationFactor = failStep % 128;
            if (failStep % 2 == 0) {
                return false;
            }
            throw null;
        }
        if (this.enabled) {
            ErrorReporter.reportError();
            return true;
        }
        // A null pool fails when the handler is not enabled; any non-null pool succeeds.
        if (objectPool == null) {
            int nullStep = initializationFactor + 55;
            outerCheckValue = nullStep % 128;
            int nullParity = nullStep % 2;
            return false;
        }
        ErrorReporter.reportError();
        return true;
    }

    @Override
    public final boolean hasNetwork() {
        int step = outerCheckValue + 91;
        initializationFactor = step % 128;
        int parity = step % 2;
        if (this.isReady()) {
            if (this.enabled) {
                ErrorReporter.reportError();
                int readyStep = outerCheckValue + 33;
                initializationFactor = readyStep % 128;
                int readyParity = readyStep % 2;
                return true;
            }

            // Without the enabled flag, readiness alone is not enough; a non-null config is also
            // required.
            if (this.config != null) {
                int configStep = initializationFactor + 73;
                outerCheckValue = configStep % 128;
                ErrorReporter.reportError();
                return true;
            }

            // Reached when ready but neither enabled nor configured; the error is reported and
            // false is returned.
            ErrorReporter.reportError();
        }
        return false;
    }

    public static void initCheckValues() {
    }
}
