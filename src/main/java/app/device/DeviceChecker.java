package app.device;

/**
 * Holds the device check the wallet's authentication settings chose; a payment runs only when it
 * is satisfied, and not at all while none is chosen.
 */
public final class DeviceChecker {
    // Counters that drive the opaque branch conditions of the callers.
    public static int branchSeed;
    public static int branchState = 1;
    public static volatile DeviceCheck delegate;
}
