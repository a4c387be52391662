/*
 * Checked exception base type that carries only a message string.
 */
package app.error;

public class ApiException2 extends Exception {
  public ApiException2(String message) {
    super(message);
  }
}
