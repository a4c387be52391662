/*
 * Fixes DEFAULT_VALUE at 0, then calls the empty init and a discarded platform query.
 */
package config;

import android.view.ViewConfiguration;

public final class ViewDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        init();
        ViewConfiguration.getMaximumFlingVelocity();
    }

    public static void init() {
    }
}
