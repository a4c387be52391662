/*
 * Wraps a StatusChecker and turns the status it reports into a yes/no availability answer. Each
 * call also rewrites two shared static counters, and their parity decides which branch runs.
 */
package app.chooser;

import android.content.Context;

public abstract class AbstractStatusCheck<T extends StatusChecker> {
    public final T checker;
    // Rolling counters; their parity selects the code path.
    public static int counterA = 0;
    public static int counterB = 1;

    public AbstractStatusCheck(T checker) {
        this.checker = checker;
    }

    public final boolean isAvailable(Context context) {
        // The bit arithmetic is an addition, (counterB + 7) % 128. With the start value counterB =
        // 1 it gives counterA = 8, which is even, so the else branch runs.
        counterA = (((counterB | 7) << 1) - (counterB ^ 7)) % 128;
        if (counterA % 2 != 0) {
            this.checker.checkStatus(context);
            AvailabilityStatus status = AvailabilityStatus.AVAILABLE;
            throw null;
        } else {
            if (this.checker.checkStatus(context) != AvailabilityStatus.AVAILABLE) {
                counterA = ((counterB & 15) + (counterB | 15)) % 128;
                return false;
            } else {
                // This is (counterA + 59) % 128, so counterA 8 gives counterB 67, which is odd,
                // and the method returns true. The answer depends on counter parity as well as on
                // the status.
                counterB = ((counterA ^ 59) + ((counterA & 59) << 1)) % 128;
                return counterB % 2 != 0;
            }
        }
    }
}
