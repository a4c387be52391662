/*
 * Builds a table from each AccessResult ordinal to a fixed case number from 1 to 28, which
 * retryDelay switches on. Every write sits in its own try block. An enum constant that is missing
 * at run time raises NoSuchFieldError, leaves its slot at 0 and sends that result to the switch's
 * default branch. Some successful writes also advance the state and step counters mod 128.
 */
package app.codec11;

import app.action.AccessResult;

public final class EventCodeMap {

    /**
     * Sized to the number of constants, so every ordinal has a slot; any slot that is not written
     * stays 0.
     */
    public static final int[] RESULT_CASES;
    public static int state;
    public static int step;

    static {
        step = 1;
        RESULT_CASES = new int[AccessResult.values().length];
        try {
            RESULT_CASES[AccessResult.TIMEOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        mapCancel: {
            try {
                RESULT_CASES[AccessResult.CANCEL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break mapCancel;
            }
            // With step at 1, next is 118, so state becomes 118.
            int next = step + 117;
            state = next % 128;
            int parity = next % 2;
        }
        mapDecline: {
            try {
                RESULT_CASES[AccessResult.DECLINE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break mapDecline;
            }
            // state + 72 - 1; with state at 118 this gives 189, so step becomes 61.
            int next = state + 72 - 1;
            step = next % 128;
            int parity = next % 2;
        }
        try {
            RESULT_CASES[AccessResult.INTERVAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.RETRY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.EXPIRY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        mapPending: {
            try {
                RESULT_CASES[AccessResult.PENDING.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break mapPending;
            }
            int current = state;
            // ((x | 0x1b) << 1) - (x ^ 0x1b) equals x + 27. With state at 118 this gives 145, so
            // step becomes 17.
            int next = ((current | 0x1b) << 1) - (current ^ 0x1b);
            step = next % 128;
            int parity = next % 2;
        }
        mapBusy: {
            try {
                RESULT_CASES[AccessResult.BUSY.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                break mapBusy;
            }
            // step + 67; with step at 17 this gives 84, so state becomes 84.
            int next = step + 68 - 1;
            state = next % 128;
            int parity = next % 2;
        }
        mapError: {
            try {
                RESULT_CASES[AccessResult.ERROR.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
                break mapError;
            }
            // state + 81; with state at 84 this gives 165, so step becomes 37.
            int next = state + 82 - 1;
            step = next % 128;
            int parity = next % 2;
        }
        try {
            RESULT_CASES[AccessResult.FAILURE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        mapRejected: {
            try {
                RESULT_CASES[AccessResult.REJECTED.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
                break mapRejected;
            }
            // state + 71; with state at 84 this gives 155, so step becomes 27.
            int next = state + 72 - 1;
            step = next % 128;
            int parity = next % 2;
        }
        try {
            RESULT_CASES[AccessResult.THROTTLED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.RATE_LIMITED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.OFFLINE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.NETWORK_ERROR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        mapAborted: {
            try {
                RESULT_CASES[AccessResult.ABORTED.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
                break mapAborted;
            }
            int current = state;
            // (x ^ 0x1f) + ((x & 0x1f) << 1) equals x + 31. With state at 84 this gives 115.
            int next = (current ^ 0x1f) + ((current & 0x1f) << 1);
            step = next % 128;
            int parity = next % 2;
        }
        try {
            RESULT_CASES[AccessResult.INVALID.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.DENIED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.BLOCKED.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.MAINTENANCE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.SERVER_BUSY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.LOCKED.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.SUSPENDED.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.SESSION_EXPIRED.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.SESSION_INVALID.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        mapTokenExpired: {
            try {
                RESULT_CASES[AccessResult.TOKEN_EXPIRED.ordinal()] = 26;
            } catch (NoSuchFieldError e) {
                break mapTokenExpired;
            }
            int current = state;
            // Like the form used for PENDING, this equals state + 33. With state at 84 it gives
            // 117.
            int next = ((current | 0x21) << 1) - (current ^ 0x21);
            step = next % 128;
            int parity = next % 2;
        }
        try {
            RESULT_CASES[AccessResult.TOKEN_INVALID.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            RESULT_CASES[AccessResult.DISABLED.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
    }
}
