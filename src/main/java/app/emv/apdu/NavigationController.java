package app.emv.apdu;

/**
 * Result object of a wallet or card session, handed to the listeners (StateListener.onResult,
 * RetryPolicy, ResultListener).
 */
public class NavigationController {
}
