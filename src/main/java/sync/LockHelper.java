package sync;

/**
 * The lock helper app.text2.StringDecoder makes when it is built; it keeps no state and nothing
 * reads it.
 */
public final class LockHelper {
}
