/*
 * Holds a dated registration (date, account, retry policy, access result and a fixed active flag)
 * that can take over another registration's data when that one is older. The accessors also step
 * the two static counters. From their defaults (stateA 0, stateB 1), every method here leaves
 * stateA even and stateB odd, and that parity is the case in which each one takes its returning
 * path. adoptIfEarlier reads both dates through getDate and writes through setDate, so it relies
 * on the same parities.
 */
package app.codec11;

import java.util.Date;

import app.account.Account;
import app.action.AccessResult;
import app.prefs2.RetryPolicy;

public final class TimedRegistration {
    // Opaque counters that only steer the control flow.
    public static int stateA;
    public static int stateB = 1;
    public final boolean active;
    public Account account;
    public Date date;
    public RetryPolicy policy;
    public AccessResult result;

    public TimedRegistration(Date date, Account account, RetryPolicy policy, AccessResult result, boolean active) {
        this.date = date;
        this.account = account;
        this.policy = policy;
        this.result = result;
        this.active = active;
    }

    /**
     * The Date is copied by its millisecond time, so mutating one object's Date leaves the other's
     * alone, while account, policy and result references are shared; a null source date throws
     * NullPointerException.
     */
    public TimedRegistration(TimedRegistration timedRegistration) {
        this.date = new Date(timedRegistration.date.getTime());
        this.account = timedRegistration.account;
        this.policy = timedRegistration.policy;
        this.result = timedRegistration.result;
        this.active = timedRegistration.active;
    }

    public final RetryPolicy getPolicy() {
        // stateB becomes stateA + 1, odd when stateA is even; the or/xor step below adds 57, so
        // stateA returns to even, and the policy is returned on every path.
        int next = stateA + 2 - 1;
        int bounded = next % 128;
        stateB = bounded;
        int parity = next % 2;
        RetryPolicy value = this.policy;
        int next2 = ((bounded | 0x39) << 1) - (bounded ^ 0x39);
        stateA = next2 % 128;
        int parity2 = next2 % 2;
        return value;
    }

    public final Date getDate() {
        // With stateA even, next is odd and the first branch returns the date; for example, stateA
        // 0 gives next 51 and stateB 51.
        int next = stateA + 52 - 1;
        stateB = next % 128;
        Date value;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            value = this.date;
        } else {
            value = this.date;
            try {
                int trap = 16 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public final AccessResult getLabel() {
        int next = stateA + 94 - 1;
        stateB = next % 128;
        if ((next % 2 == 0 ? 4 : 57) == 57) {
            return this.result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Account getKey() {
        // Returns the account when next is even, which holds while stateB is odd: stateB 1 gives
        // next 24 and stateA 24.
        int next = stateB + 24 - 1;
        stateA = next % 128;
        if ((next % 2 != 0 ? 36 : 4) != 36) {
            return this.account;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setDate(Date date) {
        int next = stateB + 14 - 1;
        int bounded = next % 128;
        stateA = bounded;
        int parity = next % 2;
        this.date = date;
        // next2 equals the new stateA + 79; with stateA even it is odd, so the method returns
        // normally and stateB stays odd.
        int next2 = (bounded ^ 0x4f) + ((bounded & 0x4f) << 1);
        stateB = next2 % 128;
        if ((next2 % 2 == 0 ? 29 : 19) != 19) {
            try {
                int trap = 91 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Takes over the other registration's data when its date is earlier.
    public final boolean adoptIfEarlier(TimedRegistration other) {
        int seed = stateA;
        int next = ((seed | 0x43) << 1) - (seed ^ 0x43);
        stateB = next % 128;
        int parity = next % 2;
        boolean adopted = false;
        // Both arms of the ternary make the same test, whether other's date is strictly before
        // this one's; equal dates are not adopted, and a null date on either side throws.
        if ((parity == 0 ? 1 : 0) != 0 ? !!other.getDate().before(getDate()) : other.getDate().before(getDate())) {
            int seed2 = stateA;
            int next2 = ((seed2 | 0x3b) << 1) - (seed2 ^ 0x3b);
            stateB = next2 % 128;
            int parity2 = next2 % 2;
            // setDate stores other's Date object itself rather than a copy, so both registrations
            // share it afterwards; active is final and is not taken over.
            setDate(other.getDate());
            this.policy = other.policy;
            this.result = other.result;
            this.account = other.account;
            int next3 = stateA + 49;
            stateB = next3 % 128;
            int parity3 = next3 % 2;
            adopted = true;
        }
        int seed4 = stateB;
        int next4 = ((seed4 | 0x7b) << 1) - (seed4 ^ 0x7b);
        stateA = next4 % 128;
        int parity4 = next4 % 2;
        return adopted;
    }

    public final boolean isEnabled() {
        // mixed is stateB + 63, even for odd stateB, so the else branch reads active; stateB then
        // becomes the new stateA + 53, which is odd again.
        int seed = stateB;
        int mixed = (seed ^ 0x3f) + ((seed & 0x3f) << 1);
        int bounded = mixed % 128;
        stateA = bounded;
        boolean value;
        if ((mixed % 2 != 0 ? 1 : 0) != 0) {
            value = this.active;
            try {
                int trap = 4 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.active;
        }
        bounded += 54;
        int next = bounded - 1;
        stateB = next % 128;
        int parity = next % 2;
        return value;
    }
}
