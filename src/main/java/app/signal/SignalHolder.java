package app.signal;

import internal.handlers.SecureMethodHolder;

/**
 * The one result a device-check helper posts: {@code value}, with {@code signaled} set, under {@code lock}
 * (callers wait on the lock until it is signaled).
 */
public final class SignalHolder implements SecureMethodHolder {
    private static final SignalHolder INSTANCE = new SignalHolder();
    public static byte[] buffer = null;
    public static int stateA;
    public static int stateB = 1;

    public final Object lock = new Object();
    public boolean signaled;
    public int value;

    public static SignalHolder getInstance() {
        return INSTANCE;
    }
}
