package client;

import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType;
import fr.welvivik.sdk.exception.WalletValidationException;

import reply.Reply;

/**
 * The wallet connection as the app's repositories drive it: connect with credentials, manage the
 * customer authentication methods and the passcode, cancel the current transaction. Outcomes come back
 * through the connection's listener.
 */
public interface ConnectionClient {
    void setCredentials(Reply currentCredentials, Reply newCredentials) throws WalletValidationException;

    void activateAuthenticationMethod(CustomerAuthenticationMethodType type, Reply credentials) throws WalletValidationException;

    void deactivateAuthenticationMethod(CustomerAuthenticationMethodType type, Reply credentials) throws WalletValidationException;

    void changePasscode(Reply currentCredentials, Reply newCredentials) throws WalletValidationException;

    void checkPasscode(Reply credentials) throws WalletValidationException;

    void cancel();
}
