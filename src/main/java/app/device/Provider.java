package app.device;

/**
 * Something that hands out a value (for example the public form of an internal model object).
 */
public interface Provider<O> {
    O get();
}
