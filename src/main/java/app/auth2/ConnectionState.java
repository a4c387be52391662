package app.auth2;

/**
 * Connection state of a wallet session (AbstractWalletSession.getState/setState).
 */
public enum ConnectionState {
    ONLINE,
    OFFLINE,
    ACTIVE,
    IDLE,
    CONNECTED,
    LIMITED
}
