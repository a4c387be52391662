package internal.handlers;

/** What a device-check helper is handed to post its result into. */
public interface SecureMethodHolder {
}
