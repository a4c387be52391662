package app.event;

/**
 * Event handed to the session Dispatcher: register a listener, start, stop or cancel.
 */
public enum Endpoint {
    REGISTER,
    START,
    STOP,
    CANCEL
}
