package state;

import app.emv.context.EventData;
import app.session2.SessionState;

import java.util.ArrayList;
import java.util.List;

/**
 * One wallet update from the server, as WalletSync.applyUpdate records it: its flags, the parts of the
 * wallet that changed (SessionState), whether the lock state must be checked, and its transactions.
 */
public final class SessionUpdate {
    // Rolling counters stepped by WalletSync; sequenceB stays odd, sequenceA even.
    public static int sequenceA;
    public static int sequenceB = 1;

    public final SessionFlags flags;
    public final SessionState state;
    public final boolean lockCheckNeeded;
    public final List<EventData> transactions = new ArrayList<>();

    public SessionUpdate(SessionFlags flags, SessionState state, boolean lockCheckNeeded) {
        this.flags = flags;
        this.state = state;
        this.lockCheckNeeded = lockCheckNeeded;
    }

    public final SessionFlags getFlags() {
        return flags;
    }

    public final SessionState getState() {
        return state;
    }

    public final boolean isLockCheckNeeded() {
        return lockCheckNeeded;
    }
}
