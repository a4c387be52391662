package app.emv.config;

import app.prefs.SessionListener;
import config.CacheConfig;
import pool.ObjectPool;

/**
 * The counters are static, so every instance shares them, and a getter's outcome depends on calls
 * made through any instance.
 */
public final class ServiceContainer {
    // Counters stepped by every getter; some parities make a getter fail on purpose.
    public static int sIndexH;
    public static int sStateI = 1;
    public final android.content.Context context;
    public final SessionListener.Host controller;
    public final ObjectPool settings;
    public final CacheConfig sdkConfig;
    public final android.os.Handler handler;
    public final ComponentFactory factory;
    public final ResultListener callback;
    public ServiceContainer(android.content.Context context, ResultListener callback, SessionListener.Host controller, ComponentFactory factory, ObjectPool settings, CacheConfig sdkConfig, android.os.Handler handler) {
        this.context = context;
        this.callback = callback;
        this.controller = controller;
        this.factory = factory;
        this.settings = settings;
        this.sdkConfig = sdkConfig;
        this.handler = handler;
    }

    public final android.content.Context getContext() {
        // Never fails; sets sStateI to (sIndexH + 63) % 128 and then sIndexH to (sStateI + 117) %
        // 128.
        int next = sIndexH + 64 - 1;
        int state = sStateI = next % 128;
        int parity = next % 2;
        android.content.Context context = this.context;
        int next2 = state + 118 - 1;
        sIndexH = next2 % 128;
        int parity2 = next2 % 2;
        return context;
    }

    public final ComponentFactory getFactory() {
        int state = sStateI;
        // (a & b) + (a | b) is a + b, so this returns only when sStateI is odd and otherwise
        // throws NullPointerException. From 1: sIndexH is 10 and next2 is 111, so the factory is
        // returned.
        int next = (state & 9) + (state | 9);
        int index = sIndexH = next % 128;
        int parity = next % 2;
        ComponentFactory factory = this.factory;
        int next2 = index + 101;
        sStateI = next2 % 128;
        if (next2 % 2 != 0) {
            return factory;
        }

        throw null;
    }

    public final CacheConfig getSdkConfig() {
        int state = sStateI;
        // next is sStateI + 69; an odd sStateI returns the config, and an even one throws
        // NullPointerException.
        int next = ((state | 69) << 1) - (state ^ 69);
        sIndexH = next % 128;
        if (next % 2 == 0) {
            return this.sdkConfig;
        }

        throw null;
    }

    public final ObjectPool getSettings() {
        // Returns only when sIndexH is even; from 0, next is 3.
        int next = sIndexH + 3;
        sStateI = next % 128;
        if (next % 2 != 0) {
            return this.settings;
        }

        throw null;
    }

    public final boolean hasNoSettings() {
        int state = sStateI;
        int next = state + 23;
        sIndexH = next % 128;
        int parity = next % 2;
        // True whenever both settings and sdkConfig are null, regardless of the counters.
        if (this.settings == null) {
            int next2 = ((state | 23) << 1) - (state ^ 23);
            sIndexH = next2 % 128;
            int parity2 = next2 % 2;
            if (this.sdkConfig == null) {
                int next3 = ((state | 101) << 1) - (state ^ 101);
                int index = next3 % 128;
                sIndexH = index;
                int parity3 = next3 % 2;
                int next4 = (index ^ 43) + ((index & 43) << 1);
                sStateI = next4 % 128;
                int parity4 = next4 % 2;
                return true;
            }
        }

        // Otherwise an odd sStateI gives false and an even one throws NullPointerException; from
        // 1, state becomes 66.
        state += 65;
        sIndexH = state % 128;
        if (state % 2 == 0) {
            return false;
        }

        throw null;
    }

    public final android.os.Handler getHandler() {
        int index = sIndexH;
        // (a ^ b) + ((a & b) << 1) is a + b, so an odd sIndexH throws ArithmeticException.
        int next = (index ^ 103) + ((index & 103) << 1);
        sStateI = next % 128;

        android.os.Handler handler;
        if (next % 2 != 0) {
            handler = this.handler;
        } else {
            handler = this.handler;
            int crash = 4 / 0;
        }

        // sStateI ends as (sIndexH + 71) % 128, using the sIndexH from before the call.
        index += 72;
        int next2 = index - 1;
        sStateI = next2 % 128;
        int parity = next2 % 2;
        return handler;
    }

    public final SessionListener.Host getController() {
        int state = sStateI;
        int next = state + 93;
        sIndexH = next % 128;
        int parity = next % 2;

        SessionListener.Host controller = this.controller;
        // Never fails; sIndexH ends as (sStateI + 77) % 128.
        int next2 = state + 77;
        sIndexH = next2 % 128;
        int parity2 = next2 % 2;
        return controller;
    }

    public final ResultListener getCallback() {
        // Returns only when sIndexH is even, since next is sIndexH + 37.
        int next = sIndexH + 38 - 1;
        sStateI = next % 128;
        if (next % 2 != 0) {
            return this.callback;
        }

        throw null;
    }
}
