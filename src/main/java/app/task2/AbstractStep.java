/*
 * Base class for steps whose one abstract method is run(). Copying is ruled out because clone
 * always throws CloneNotSupportedException. equals, hashCode, toString and finalize are final and
 * defer to Object, while stepping two static counters that every subclass shares.
 */
package app.task2;

import android.os.SystemClock;

public abstract class AbstractStep {
    /**
     * Written only with % 128 results, like lastValue; from its initial value of 1, the static
     * block sets lastValue to 108.
     */
    public static int mutationCounter = 1;
    public static int lastValue;
    static {
        warmUp();
        SystemClock.elapsedRealtimeNanos();
        int nowValue = mutationCounter + 107;
        lastValue = nowValue % 128;
        if ((nowValue % 2 != 0 ? 'N' : 31) == 'N') {
            int unused = 49 / 0;
        }
    }

    public abstract void run();

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    @Override
    public final boolean equals(Object obj) {
        int nowValue = lastValue + 95;
        mutationCounter = nowValue % 128;
        if ((nowValue % 2 == 0 ? 'b' : '2') != '2') {
            return super.equals(obj);
        }
        throw null;
    }

    @Override
    public final void finalize() {
        try {
            int nowValue = lastValue + 45;
            mutationCounter = nowValue % 128;
            int unused = nowValue % 2;
            super.finalize();
            int nowValue2 = mutationCounter + 123;
            lastValue = nowValue2 % 128;
            if ((nowValue2 % 2 == 0 ? '^' : '9') != '9') {
                return;
            }
            throw null;
        } catch (Throwable th) {
            // super.finalize declares Throwable, so the catch passes whatever it gets to
            // sneakyThrow, which rethrows it without wrapping.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int hashCode() {
        int nowValue = lastValue + 53;
        mutationCounter = nowValue % 128;
        int unused = nowValue % 2;
        // This is Object's identity hash, unchanged by the counter updates around it.
        int _hashCode = super.hashCode();
        int nowValue2 = mutationCounter + 25;
        lastValue = nowValue2 % 128;
        int unused2 = nowValue2 % 2;
        return _hashCode;
    }

    @Override
    public final String toString() {
        int nowValue = lastValue + 27;
        mutationCounter = nowValue % 128;
        int unused = nowValue % 2;
        String _string = super.toString();
        int nowValue2 = mutationCounter + 91;
        lastValue = nowValue2 % 128;
        if ((nowValue2 % 2 != 0 ? 'Y' : 20) == 20) {
            return _string;
        }
        throw null;
    }

    public static void warmUp(){
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
