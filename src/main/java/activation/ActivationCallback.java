package activation;

/**
 * Result of an activation request: success, or the SDK error it failed with.
 */
public interface ActivationCallback {
    void onSuccess();

    void onError(ActivationError error);
}
