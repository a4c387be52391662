package app.hce2;

/**
 * Runner of HCE sessions; only the session type that SessionReleaseTask releases is in this
 * snapshot.
 */
public final class SessionRunner {

    /**
     * A running session that holds resources until it is released.
     */
    public abstract static class Session {
        /**
         * Frees what the session holds.
         */
        public abstract void release();

        /**
         * Releases the given session; the static form lets the release be posted as a task.
         */
        public static void release(Session session) {
            session.release();
        }
    }
}
