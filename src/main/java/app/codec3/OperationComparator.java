/*
 * Orders AbstractWalletSession objects by the priority of their rank, ascending, and on a tie puts
 * a SECONDARY-typed session before a PRIMARY-typed one. As a raw Comparator it casts both
 * arguments, so any other type fails with ClassCastException. The static counter and seed are
 * rewritten modulo 128 on every call and feed the branch choices, so they are shared by all
 * instances and threads.
 */
package app.codec3;

import app.auth2.Item;

import java.util.Comparator;

public final class OperationComparator implements Comparator {

    public static int counter;
    public static int seed = 1;

    @Override
    public final int compare(Object first, Object second) {
        int current = OperationComparator.seed;
        // (a ^ b) + ((a & b) << 1) equals a + b, so next is seed + 0x5b; with seed 1 that is 92.
        int next = (current ^ 0x5b) + ((current & 0x5b) << 1);
        OperationComparator.counter = next % 128;
        int parity = next % 2;
        // Casting here means a sort over a list holding other element types throws at the first
        // comparison.
        AbstractWalletSession left = (AbstractWalletSession) first;
        AbstractWalletSession right = (AbstractWalletSession) second;
        short leftRank;
        // A non-null rank supplies its own priority; the else branch substitutes 0 or 1 depending
        // on the parity of seed + 0x27, because (a & b) + (a | b) is a + b.
        if ((left.getRank() == null ? 1 : 0) != 1) {
            leftRank = left.getRank().getPriority();
            int current1 = OperationComparator.seed;
            int next1 = (current1 & 0x11) + (current1 | 0x11);
            OperationComparator.counter = next1 % 128;
            int parity1 = next1 % 2;
        } else {
            int current1 = OperationComparator.seed;
            int next1 = (current1 & 0x27) + (current1 | 0x27);
            OperationComparator.counter = next1 % 128;
            // An odd next1 selects 6, which makes the outer test false and yields 1; an even one
            // selects 15 and yields 0.
            leftRank = (next1 % 2 != 0 ? 6 : 15) != 6 ? (short) 0 : (short) 1;
        }
        // A null right rank counts as priority 0, so right sessions without a rank sort ahead of
        // any with a positive priority.
        int compare = Short.compare(leftRank, right.getRank() == null ? (short) 0 : right.getRank().getPriority());
        decided: {
            // Only equal priorities reach the type tie-break; any other result is kept as it is.
            if (compare == 0) {
                Item leftItem = left.getType();
                Item primary = Item.PRIMARY;
                // The 11-versus-74 test is simply leftItem == PRIMARY.
                if ((leftItem == primary ? 11 : 74) != 74) {
                    int counter = OperationComparator.counter;
                    int next1 = (counter ^ 0x63) + ((counter & 0x63) << 1);
                    OperationComparator.seed = next1 % 128;
                    int parity1 = next1 % 2;
                    // PRIMARY against SECONDARY returns 1, so the PRIMARY session sorts after the
                    // SECONDARY one.
                    if ((right.getType() == Item.SECONDARY ? 1 : 0) != 0) {
                        int counter1 = OperationComparator.counter;
                        int next2 = ((counter1 | 0x4d) << 1) - (counter1 ^ 0x4d);
                        OperationComparator.seed = next2 % 128;
                        int parity2 = next2 % 2;
                        compare = 1;
                        break decided;
                    }
                }
                // This mirrors the case above: SECONDARY against PRIMARY yields -1, which keeps
                // the ordering antisymmetric.
                if ((left.getType() == Item.SECONDARY ? 35 : 42) == 35) {
                    int current1 = OperationComparator.seed;
                    int next1 = ((current1 | 0x1d) << 1) - (current1 ^ 0x1d);
                    OperationComparator.counter = next1 % 128;
                    if (next1 % 2 != 0) {
                        right.getType();
                        throw null;
                    }
                    // ((a | b) << 1) - (a ^ b) above also equals a + b, so next1 is seed + 0x1d.
                    if ((right.getType() == primary ? 45 : 83) != 83) {
                        int counter = OperationComparator.counter;
                        int next2 = (counter & 0x47) + (counter | 0x47);
                        OperationComparator.seed = next2 % 128;
                        int parity2 = next2 % 2;
                        compare = -1;
                        if (parity2 == 0) {
                            int unused = 20 / 0;
                            break decided;
                        }
                        break decided;
                    }
                }
            }
            // Equal priorities with the same type, or with a type other than PRIMARY or SECONDARY,
            // fall through here with compare still 0.
            int next1 = OperationComparator.seed + 23;
            OperationComparator.counter = next1 % 128;
            if (next1 % 2 != 0) {
                throw null;
            }
        }
        int current1 = OperationComparator.seed;
        // next1 is seed + 0x4d; this update only changes counter and does not affect the returned
        // value.
        int next1 = (current1 ^ 0x4d) + ((current1 & 0x4d) << 1);
        OperationComparator.counter = next1 % 128;
        int parity1 = next1 % 2;
        return compare;
    }
}
