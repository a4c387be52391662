package credentials;

/** The role WalletAuthenticator takes as the receiver of a connection's credentials requests; no member is called through it. */
public interface CredentialsCallback {
}
