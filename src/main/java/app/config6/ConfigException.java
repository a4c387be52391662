/*
 * Checked exception that carries only a message for configuration errors.
 */
package app.config6;

public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
