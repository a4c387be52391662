/*
 * Holds per-session flags, a SessionState, a Dispatcher and a list of EventData behind setters and
 * getters. No method reads one field to decide another, and state, dispatcher and items are stored
 * and returned by reference. Each method also advances the static cycle and phase counters shared
 * by all Session instances, and most branch on the parity of the new sum.
 */
package app.session2;

import app.emv.context.EventData;
import java.util.Collections;
import java.util.List;

public final class Session {

    // Rolling counters; several branches below depend on their parity.
    public static int cycle;
    public static int phase = 1;

    public boolean visible;
    public boolean enabled;
    public boolean active;
    public boolean ready;
    public SessionState state;
    public Dispatcher dispatcher;
    /**
     * Starts as the immutable empty list from Collections.emptyList, so it cannot be added to
     * until setItems replaces it.
     */
    public List<EventData> items = Collections.emptyList();

    /**
     * phase first gets cycle + 123 and is then overwritten with cycle + 65; cycle 0 gives 65, odd,
     * so the method returns.
     */
    public final void setVisible(boolean visible) {
        int start = cycle;
        int sum = start + 124 - 1;
        phase = sum % 128;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        this.visible = visible;
        int next = start + 65;
        phase = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    /**
     * phase becomes cycle + 0x15 and cycle becomes that value plus 47; cycle 0 gives 21 and then
     * 68, even, so the method returns.
     */
    public final void setState(SessionState state) {
        int start = cycle;
        int sum = ((start | 0x15) << 1) - (start ^ 0x15);
        int wrapped = phase = sum % 128;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        this.state = state;
        int next = wrapped + 48 - 1;
        cycle = next % 128;
        if ((next % 2 != 0 ? 84 : 63) == 63) {
            return;
        }
        throw null;
    }

    /**
     * previous is cycle + 13. Cycle 0 gives 13, odd, so marker is 29, and next is 13 + 0x65 = 114,
     * even, so the method returns.
     */
    public final void setEnabled(boolean enabled) {
        int sum = cycle + 14;
        int one = 1;
        int previous = sum - 1;
        int wrapped = previous % 128;
        phase = wrapped;
        int marker = previous % 2 == 0 ? 45 : 29;
        this.enabled = enabled;
        if (marker == 45) {
            @SuppressWarnings("unused")
            int failing = 36 / 0;
        }
        int next = (wrapped ^ 0x65) + ((wrapped & 0x65) << 1);
        cycle = next % 128;
        if ((next % 2 == 0 ? 0 : one) == 0) {
            return;
        }
        throw null;
    }

    /**
     * Returns ready when cycle + 0x6b is odd; cycle 0 gives 107.
     */
    public final boolean isReady() {
        int start = cycle;
        int sum = (start & 0x6b) + (start | 0x6b);
        phase = sum % 128;
        if ((sum % 2 == 0 ? 30 : 16) != 30) {
            return this.ready;
        }
        throw null;
    }

    /**
     * Stores the dispatcher on every call; cycle is written twice and ends as phase + 107.
     */
    public final void setDispatcher(Dispatcher dispatcher) {
        int start = phase;
        int sum = ((start | 0x17) << 1) - (start ^ 0x17);
        cycle = sum % 128;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        this.dispatcher = dispatcher;
        int next = start + 108 - 1;
        cycle = next % 128;
        @SuppressWarnings("unused")
        int nextParity = next % 2;
    }

    /**
     * Keeps the caller's list itself; phase ends as cycle + 0x31, because the second write
     * replaces the first.
     */
    public final void setItems(List<EventData> items) {
        int start = cycle;
        int sum = ((start | 0x7b) << 1) - (start ^ 0x7b);
        phase = sum % 128;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        this.items = items;
        int next = (start ^ 0x31) + ((start & 0x31) << 1);
        phase = next % 128;
        @SuppressWarnings("unused")
        int nextParity = next % 2;
    }

    public final void setReady(boolean ready) {
        int sum = phase + 25;
        int wrapped = sum % 128;
        cycle = wrapped;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        this.ready = ready;
        int next = (wrapped ^ 0x17) + ((wrapped & 0x17) << 1);
        phase = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            @SuppressWarnings("unused")
            int failing = 76 / 0;
            return;
        }
    }

    /**
     * Returns dispatcher when phase + 0x79 is even; phase 1 gives 122.
     */
    public final Dispatcher getDispatcher() {
        int start = phase;
        int sum = (start & 0x79) + (start | 0x79);
        cycle = sum % 128;
        if ((sum % 2 != 0 ? 12 : 21) != 12) {
            return dispatcher;
        }
        throw null;
    }

    /**
     * Returns state when phase + 0x3d is even; phase 1 gives 62.
     */
    public final SessionState getState() {
        int start = phase;
        int sum = ((start | 0x3d) << 1) - (start ^ 0x3d);
        cycle = sum % 128;
        if ((sum % 2 != 0 ? 30 : 13) == 13) {
            return state;
        }
        throw null;
    }
}
