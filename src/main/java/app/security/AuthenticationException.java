package app.security;

/** The key needs a user authentication that has not happened or has expired. */
public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
