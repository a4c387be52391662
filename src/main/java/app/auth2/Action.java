package app.auth2;

/**
 * What TaskSelector decides for a scheduled wallet session: run it, skip it, or run it once its
 * condition (the request filter's check of the session) is met.
 */
public enum Action {
    ACCEPT,
    REJECT,
    CONDITIONAL
}
