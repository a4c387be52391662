package features;

/**
 * The SDK-wide switch for the wallet features, turned on and off through WalletSdk.setEnabled.
 */
public final class Features {
    private static volatile boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
