/*
 * Checked exception carrying an error message and its underlying cause.
 */
package app.auth2;

public final class AuthException extends Exception {

    public AuthException(String error, Throwable cause) {
        super(error, cause);
    }

}
