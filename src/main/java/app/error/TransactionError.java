package app.error;

import fr.welvivik.sdk.WelvivikErrorCode;

/**
 * Why the HCE engine refused or ended a contactless transaction, as the controller reports it, and the
 * public error code the application's listener is given for it.
 */
public enum TransactionError {
    FEATURE_DISABLED(WelvivikErrorCode.OperationRefused),
    DEVICE_CHECK_FAILED(WelvivikErrorCode.OperationRefused),
    ACCESS_DENIED(WelvivikErrorCode.OperationRefused),
    ACCESS_LOCKED(WelvivikErrorCode.WalletLocked),
    WALLET_UNAVAILABLE(WelvivikErrorCode.InternalError),
    WALLET_LOCKED(WelvivikErrorCode.WalletLocked),
    CONNECTION_FAILED(WelvivikErrorCode.NetworkNotAvailable),
    NO_CARDS(WelvivikErrorCode.NoCard),
    NO_DEFAULT_CARD(WelvivikErrorCode.NoCardSelected),
    NO_PRODUCT(WelvivikErrorCode.ProductNotSupportedBySdk),
    NO_APPLICATION(WelvivikErrorCode.ProductNotSupportedBySdk),
    NO_ELIGIBLE_APPLICATION(WelvivikErrorCode.ProductNotSupportedBySdk),
    CARD_EXPIRED(WelvivikErrorCode.ExpiredCard),
    GENERIC_ERROR(WelvivikErrorCode.InternalError);

    private final WelvivikErrorCode errorCode;

    TransactionError(WelvivikErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public final WelvivikErrorCode getErrorCode() {
        return errorCode;
    }
}
