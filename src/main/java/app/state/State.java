package app.state;

/** Which device condition the wallet's authentication settings put on payments. */
public enum State {
    KEYGUARD_CHECKED,
    SCREEN_ON_CHECKED,
    NO_CHECK_PERFORMED
}
