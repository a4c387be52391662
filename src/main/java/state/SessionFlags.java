package state;

/**
 * What a wallet update (SessionUpdate) asks for besides its changed parts: a balance (counters) event,
 * a reload and a details event (read by welvivik.wallet.WalletSync.applyUpdate).
 */
public final class SessionFlags {
    // Rolling counters stepped by WalletSync; sequenceB stays odd, sequenceA even.
    public static int sequenceA;
    public static int sequenceB = 1;

    public boolean pendingBalance;
    public boolean needsReload;
    public boolean needsDetails;
}
