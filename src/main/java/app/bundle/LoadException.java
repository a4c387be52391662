/*
 * Unchecked exception for load failures, carrying a message and an optional cause.
 */
package app.bundle;

public final class LoadException extends RuntimeException {
  public LoadException(String message) {
    super(message);
  }

  public LoadException(String message, Throwable cause) {
    super(message, cause);
  }
}
