package activation;

/**
 * Error the wallet SDK reports to its listeners (events.EventListener.onEvent and the callbacks).
 */
public class ActivationError {
}
