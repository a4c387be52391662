/*
 * Collects session listeners and descriptors and records lifecycle flags in response to Endpoint
 * events. dispatch routes REGISTER to the listener list and START, STOP and CANCEL to the started
 * and stopped flags. addItem, flush and the getters change or expose the same per-instance state.
 * Each method also advances the static cycle and phase counters shared by all instances, and the
 * parity of those sums picks the branch taken.
 */
package app.session2;

import app.event.Endpoint;
import java.util.ArrayList;
import java.util.List;
import listener.SessionListener;

public final class Dispatcher {

    // Rolling counters; several branches below depend on their parity.
    public static int cycle;
    public static int phase = 1;

    public boolean started;
    public boolean stopped;
    public boolean flushed;
    public boolean suspended;
    /**
     * Grown only by REGISTER; getListeners hands out this same list, not a copy.
     */
    public final ArrayList<SessionListener> listeners = new ArrayList<>();
    public final ArrayList<Descriptor> items = new ArrayList<>();

    /**
     * Runs the switch when phase + 0x51 is even, that is for an odd phase; phase 1 gives 82.
     */
    public final void dispatch(Endpoint event, SessionListener listener) {
        int start = phase;
        int sum = (start & 0x51) + (start | 0x51);
        cycle = sum % 128;
        if ((sum % 2 != 0 ? 87 : 10) != 87) {
            switch (event) {
                case REGISTER: {
                    listeners.add(listener);
                    return;
                }
                case START:
                    started = true;
                    return;
                case STOP: {
                    stopped = true;
                    int next = phase + 115;
                    cycle = next % 128;
                    @SuppressWarnings("unused")
                    int nextParity = next % 2;
                    return;
                }
                // CANCEL sets the same flag as STOP, so isStopped cannot tell them apart; other
                // events change nothing.
                case CANCEL:
                    stopped = true;
                    break;
                default:
                    break;
            }
            return;
        }
        event.ordinal();
        throw null;
    }

    /**
     * Appends the item as given, duplicates and null included; an even cycle makes cycle + 67 odd
     * and returns normally, so cycle 0 gives 67.
     */
    public final void addItem(Descriptor item) {
        int sum = cycle + 67;
        phase = sum % 128;
        if ((sum % 2 == 0 ? 22 : 10) != 22) {
            items.add(item);
            return;
        }
        items.add(item);
        throw null;
    }

    /**
     * Only sets flushed and leaves both lists as they are; next equals phase + 0x11, so phase 1
     * gives 18, even, and the method returns.
     */
    public final void flush() {
        int start = phase;
        int sum = start + 51;
        cycle = sum % 128;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        flushed = true;
        int next = (start ^ 0x11) + ((start & 0x11) << 1);
        cycle = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    /**
     * Returns the live items list; phase becomes cycle + 0x39 and cycle becomes that value plus
     * 0x41.
     */
    public final List<Descriptor> getItems() {
        int start = cycle;
        int sum = (start & 0x39) + (start | 0x39);
        int wrapped = sum % 128;
        phase = wrapped;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        ArrayList<Descriptor> result = this.items;
        int next = (wrapped & 0x41) + (wrapped | 0x41);
        cycle = next % 128;
        @SuppressWarnings("unused")
        int nextParity = next % 2;
        return result;
    }

    public final List<SessionListener> getListeners() {
        int start = phase;
        int sum = (start ^ 0x15) + ((start & 0x15) << 1);
        int wrapped = cycle = sum % 128;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        ArrayList<SessionListener> result = this.listeners;
        int next = wrapped + 39;
        phase = next % 128;
        if ((next % 2 == 0 ? 52 : 22) != 52) {
            return result;
        }
        @SuppressWarnings("unused")
        int failing = 8 / 0;
        return result;
    }

    /**
     * Returns stopped when cycle + 11 is odd, that is for an even cycle; cycle 0 gives 11.
     */
    public final boolean isStopped() {
        int sum = cycle + 12 - 1;
        phase = sum % 128;
        if ((sum % 2 == 0 ? 61 : 1) != 61) {
            return stopped;
        }
        throw null;
    }
}
