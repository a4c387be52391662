/*
 * Checked exception that carries only a message for validation failures.
 */
package app.checks;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
