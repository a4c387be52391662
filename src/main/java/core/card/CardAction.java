package core.card;

import fr.welvivik.sdk.WelvivikErrorCode;

/**
 * The outcome code of a wallet request (NavigationController.getRequest()): the public error it stands
 * for (none for SUCCESS) and its sub-code, -1 when it has none. ABORTED is a request the user cancelled.
 */
public enum CardAction {
    SUCCESS(null, -1),
    ABORTED(WelvivikErrorCode.UserCancelled, -1),
    GENERIC(WelvivikErrorCode.InternalError, -1),
    // Refusals of a wallet request before it starts (SessionManager.buildRequest).
    NOT_ENROLLED(WelvivikErrorCode.WalletNotActivated, -1),
    UNSAFE_APPS(WelvivikErrorCode.OperationRefused, -1),
    ACCOUNT_LOCKED(WelvivikErrorCode.WalletLocked, -1),
    ACCESS_DENIED(WelvivikErrorCode.OperationRefused, -1);

    private final WelvivikErrorCode errorCode;
    private final int subCode;

    CardAction(WelvivikErrorCode errorCode, int subCode) {
        this.errorCode = errorCode;
        this.subCode = subCode;
    }

    public final WelvivikErrorCode getErrorCode() {
        return errorCode;
    }

    public final int getSubCode() {
        return subCode;
    }
}
