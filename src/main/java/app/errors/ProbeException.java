/*
 * Checked exception that carries only a message for probe failures.
 */
package app.errors;

public final class ProbeException extends Exception {
    public ProbeException(String message) {
        super(message);
    }
}
