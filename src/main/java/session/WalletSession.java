package session;

/**
 * A wallet connection that can be let go: ends its sessions and unsets the preferred payment service.
 */
public interface WalletSession {
    void release();
}
