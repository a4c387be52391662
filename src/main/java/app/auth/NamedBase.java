package app.auth;

/**
 * Abstract base that passes its constructor argument on to {@link SessionManager}.
 *
 * @see SessionManager
 */
public abstract class NamedBase extends SessionManager {

    /**
     * The argument goes to SessionManager unchanged; this class adds no state.
     */
    public NamedBase(String lalal) {
        super(lalal);
    }

}
