package core.card;

import fr.welvivik.sdk.WelvivikErrorCode;

/**
 * The outcome code of a wallet request (NavigationController.getRequest()): the public error it stands
 * for (none for SUCCESS) and its sub-code, -1 when it has none. ABORTED is a request the user cancelled;
 * SKIP_RETRY a failure the retry policy (app.prefs2.DefaultRetryPolicy) does not retry.
 */
public enum CardAction {
    SUCCESS(null, -1),
    ABORTED(WelvivikErrorCode.UserCancelled, -1),
    GENERIC(WelvivikErrorCode.InternalError, -1),
    SKIP_RETRY(WelvivikErrorCode.InternalError, -1),
    // A checked task refused while access is locked (app.sync.BackgroundTask.verifyAccess).
    ACCESS_UNAVAILABLE(WelvivikErrorCode.WalletLocked, -1),
    // Failures of the eligibility request (app.eligibility.EligibilityPresenter): a request that could not be
    // built, a response that failed validation or whose configuration is unusable (the OS is then reported as
    // not supported), and a response that does not say whether the device is eligible.
    INVALID_REQUEST(WelvivikErrorCode.InternalError, -1),
    VALIDATION_ERROR(WelvivikErrorCode.InternalError, -1),
    CONFIG_ERROR(WelvivikErrorCode.InternalError, -1),
    NOT_ELIGIBLE(WelvivikErrorCode.InternalError, -1),
    // Mobile services (app.chooser.HandlerPicker.currentStatus): NONE when the chosen service is usable.
    NONE(null, -1),
    RESTRICTED(WelvivikErrorCode.InternalError, -1),
    SERVICE_MISSING(WelvivikErrorCode.GooglePlayServiceError, -1),
    SERVICE_UPDATE_REQUIRED(WelvivikErrorCode.GooglePlayServiceError, -1),
    SERVICE_UPDATING(WelvivikErrorCode.GooglePlayServiceError, -1),
    SERVICE_DISABLED(WelvivikErrorCode.GooglePlayServiceError, -1),
    SERVICE_INVALID(WelvivikErrorCode.GooglePlayServiceError, -1),
    HMS_MISSING(WelvivikErrorCode.InternalError, -1),
    HMS_UPDATE_REQUIRED(WelvivikErrorCode.InternalError, -1),
    HMS_UPDATING(WelvivikErrorCode.InternalError, -1),
    HMS_DISABLED(WelvivikErrorCode.InternalError, -1),
    HMS_UNSUPPORTED(WelvivikErrorCode.InternalError, -1),
    // Ends of an HCE transaction: stopped by the controller's teardown (StopRunnable), failed in a kernel.
    STOPPED(WelvivikErrorCode.NfcDisconnection, -1),
    TRANSACTION_FAILED(WelvivikErrorCode.InternalError, -1),
    // Refusals of a wallet request before it starts (SessionManager.buildRequest).
    NOT_ENROLLED(WelvivikErrorCode.WalletNotActivated, -1),
    UNSAFE_APPS(WelvivikErrorCode.OperationRefused, -1),
    ACCOUNT_LOCKED(WelvivikErrorCode.WalletLocked, -1),
    ACCESS_DENIED(WelvivikErrorCode.OperationRefused, -1),
    // The server holds the card request's session as a draft (CardRequestController): the request is sent
    // once more (app.strings2.SessionHandler).
    CARD_REQUEST(WelvivikErrorCode.InternalError, -1),
    // Server error 2100 of a card request (CardRequestController): the card is refused.
    UNSUPPORTED(WelvivikErrorCode.OperationRefused, 2100),
    // Server errors of a card's update (app.presenter.card.CardPresenter): 3003 and 3004 add the card's
    // session and refresh the wallet, 5001 retries the card, 5002 invalidates it.
    ERROR_3003(WelvivikErrorCode.InternalError, 3003),
    ERROR_3004(WelvivikErrorCode.InternalError, 3004),
    ERROR_5001(WelvivikErrorCode.InternalError, 5001),
    ERROR_5002(WelvivikErrorCode.InternalError, 5002),
    // Server error 2052 of a credentials operation (sdk.task.WalletOperation).
    ERROR_CODE_2052(WelvivikErrorCode.InternalError, 2052);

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
