/*
 * Checked exception for request errors, a more specific ApiException2.
 */
package app.error;

public final class ApiRequestException extends ApiException2 {
  public ApiRequestException(String message) {
    super(message);
  }
}
