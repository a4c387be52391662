package internal.input;

/**
 * An activation request's input was not in the expected format.
 */
public final class InvalidInputException extends Exception {
    public InvalidInputException(String message) {
        super(message);
    }
}
