/*
 * Holds an Account and an AccessResult in a mutable pair whose two getters also advance the static
 * counter. Starting from its default of 0, each getter leaves the counter even, which is the case
 * in which it returns its field.
 */
package app.codec11;

import app.account.Account;
import app.action.AccessResult;

public final class AccountResult {
    // Opaque counter that only steers the control flow.
    public static int counter;
    public Account account;
    public AccessResult result;

    public AccountResult(Account account, AccessResult accessResult) {
        this.account = account;
        this.result = accessResult;
    }

    public final Account getAccount() {
        int seed = counter;
        // mixed equals seed + 45, since xor plus twice the and is addition; with counter 0, mixed
        // is 45, next is 45 + 33 = 78, counter becomes 78 and the even next returns value.
        int mixed = (seed ^ 0x2d) + ((seed & 0x2d) << 1);
        int bounded = mixed % 128;
        int parity = mixed % 2;
        Account value = this.account;
        int next = ((bounded | 0x21) << 1) - (bounded ^ 0x21);
        counter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            int trap = 99 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final AccessResult getResult() {
        int seed = counter;
        // mixed equals seed + 75; from counter 78 it is 153, bounded 25 and next 25 + 71 = 96, so
        // the odd mixed enters the branch and the even next returns the field.
        int mixed = (seed ^ 0x4b) + ((seed & 0x4b) << 1);
        int bounded = mixed % 128;
        if ((mixed % 2 == 0 ? 1 : 0) == 0) {
            AccessResult value = this.result;
            int next = (bounded ^ 0x47) + ((bounded & 0x47) << 1);
            counter = next % 128;
            if ((next % 2 != 0 ? 27 : 81) == 81) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
