/*
 * Holds per-session flags and change lists, and steps two static counters shared by every
 * instance: open and reset each set a flag from the parity of a counter-derived sum, then advance
 * the other counter.
 */
package app.session2;

import app.auth.SessionManager;

import java.util.ArrayList;
import java.util.List;

public final class SessionState {

    // Rolling counters; several branches below depend on their parity.
    public static int cycle;
    /**
     * Being static, every instance moves the same pair; phase starts at 1 and cycle at 0.
     */
    public static int phase = 1;

    public boolean opened;
    public boolean wasReset;
    public boolean closed;

    // The parts of the wallet a server update changed (welvivik.wallet.WalletSync.applyUpdate), the
    // EMV application sessions it names and the card descriptors it carries.
    public boolean walletChanged;
    public boolean cardsChanged;
    public boolean settingsChanged;
    public boolean countersChanged;
    public final List<SessionManager> managers = new ArrayList<>();
    public final List<Descriptor> descriptors = new ArrayList<>();

    /**
     * Returns the list itself, so additions by callers land in this state.
     */
    public final List<SessionManager> getManagers() {
        return managers;
    }

    public final List<Descriptor> getDescriptors() {
        return descriptors;
    }

    public final void open() {
        // With cycle 0 the sum is 75, so phase becomes 75 and, since the sum is odd, opened is
        // true.
        int sum = cycle + 75;
        int wrapped = sum % 128;
        phase = wrapped;
        if ((sum % 2 == 0 ? 42 : 93) != 42) {
            opened = true;
        } else {
            opened = false;
        }
        // XOR plus the doubled AND equals wrapped + 19, so cycle becomes 94 in that example.
        int next = (wrapped ^ 0x13) + ((wrapped & 0x13) << 1);
        cycle = next % 128;
        @SuppressWarnings("unused")
        int nextParity = next % 2;
    }

    public final void close() {
        int start = cycle;
        int sum = start + 126 - 1;
        phase = sum % 128;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        // closed is set before the parity check, so it is true however the method exits.
        closed = true;
        int next = start + 17;
        phase = next % 128;
        // Returns normally when cycle is even, because start + 17 is then odd.
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    public final void reset() {
        int sum = phase + 48 - 1;
        int wrapped = sum % 128;
        cycle = wrapped;
        // wasReset is true when phase + 47 is even, that is, when phase is odd; with the initial
        // phase 1, cycle becomes 48.
        if ((sum % 2 != 0 ? 0 : 1) != 0) {
            wasReset = true;
        } else {
            wasReset = false;
        }
        // AND plus OR equals wrapped + 109; for 48 that gives 157, so phase becomes 29, and
        // because 157 is odd the method returns.
        int next = (wrapped & 0x6d) + (wrapped | 0x6d);
        phase = next % 128;
        if ((next % 2 == 0 ? 80 : 20) != 80) {
            return;
        }
        throw null;
    }
}
