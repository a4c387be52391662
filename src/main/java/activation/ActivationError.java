package activation;

import fr.welvivik.sdk.WelvivikErrorCode;

/**
 * Error the wallet SDK reports to its listeners (events.EventListener.onEvent and the callbacks).
 */
public class ActivationError {
    private final WelvivikErrorCode code;

    public ActivationError(WelvivikErrorCode code) {
        this.code = code;
    }

    /**
     * The SDK error code of this error.
     */
    public WelvivikErrorCode getCode() {
        return code;
    }
}
