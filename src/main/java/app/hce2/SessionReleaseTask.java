/*
 * Runnable that, when run, passes its stored session to SessionRunner.Session.release.
 */
package app.hce2;

public final class SessionReleaseTask implements Runnable {

    public final SessionRunner.Session session;

    public SessionReleaseTask(SessionRunner.Session session) {
        this.session = session;
    }

    @Override
    public final void run() {
        SessionRunner.Session.release(this.session);
    }
}
