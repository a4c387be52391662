package activation;

import fr.welvivik.sdk.WelvivikErrorCode;
import welvivik.wallet.WelvivikError;

/**
 * Error the wallet SDK reports to its listeners (events.EventListener.onEvent and the callbacks).
 */
public class ActivationError {
    private final WelvivikErrorCode code;

    public ActivationError(WelvivikErrorCode code) {
        this.code = code;
    }

    public ActivationError(WelvivikError error) {
        this(error.errorCode);
    }

    /**
     * The SDK error code of this error.
     */
    public WelvivikErrorCode getCode() {
        return code;
    }
}
