/*
 * Holds pending authentication requests keyed by a long request id, each stored as an Entry that
 * bundles the session, the callback to report to, and a cancellation signal. Both get and remove
 * lock the cache instance, so the two never run at once on the same cache. get leaves the entry in
 * place and hands back only its callback, while remove takes the entry out and returns it whole.
 */
package app.cache2;

import android.os.CancellationSignal;

import java.util.HashMap;

import auth.AuthCallback;
import auth.AuthSession;

public final class PendingCache {

    /**
     * Raw map keyed by boxed Long: the long passed to get and remove is autoboxed, so an entry
     * stored under another key type, such as an Integer of equal value, is never found.
     */
    public final HashMap entries = new HashMap<>();

    // Step counters; the parity of a step decides whether the guarded throws fire.
    public static int sequenceTail = 1;
    public static int sequenceHead = 0;

    /**
     * Returns only the callback of a stored entry, or null when the id has no entry, and leaves
     * the entry in the map.
     */
    public final synchronized AuthCallback get(long encryptedRequestId) {
        // Each counter update is reduced modulo 128, so the counters stay within 0..127.
        int step = sequenceTail + 75;
        sequenceHead = step % 128;

        Entry entry;
        if (step % 2 == 0) {
            entry = (Entry) entries.get(encryptedRequestId);
        } else {
            entry = (Entry) entries.get(encryptedRequestId);
            throw new ArithmeticException("/ by zero");
        }

        if (entry == null) {
            sequenceHead = (sequenceTail + 97) % 128;
            return null;
        }

        int next = sequenceHead + 33;
        sequenceTail = next % 128;

        AuthCallback result;
        if (next % 2 != 0) {
            result = entry.result;
        } else {
            result = entry.result;
            throw new ArithmeticException("/ by zero");
        }

        int last = sequenceTail + 43;
        sequenceHead = last % 128;

        if (last % 2 != 0) {
            throw new NullPointerException();
        } else {
            return result;
        }
    }

    /**
     * Returns the removed entry, or null if the id was absent, so a caller can still reach the
     * session and cancellation signal after dropping it.
     */
    public final synchronized Entry remove(long encryptedRequestId) {
        int step = sequenceTail + 39;
        sequenceHead = step % 128;

        Entry removed;
        if (step % 2 != 0) {
            removed = (Entry) entries.remove(encryptedRequestId);
            throw new ArithmeticException("/ by zero");
        } else {
            removed = (Entry) entries.remove(encryptedRequestId);
        }

        int next = sequenceTail + 119;
        sequenceHead = next % 128;
        if (next % 2 == 0) {
            return removed;
        } else {
            throw new NullPointerException();
        }

    }

    public static final class Entry {

        public final AuthSession request;
        public final AuthCallback result;
        public final CancellationSignal cancellationSignal;

        public static int sequenceHead = 0;
        public static int sequenceTail = 1;

        public Entry(AuthSession req, AuthCallback res, CancellationSignal sig) {
            request = req;
            result = res;
            cancellationSignal = sig;
        }

    }

}
