/*
 * Checked exception type with no fields, constructors or message.
 */
package app.exceptions.base;

public final class BaseAppException extends Exception {}
