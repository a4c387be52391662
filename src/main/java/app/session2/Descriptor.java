/*
 * Holds a name, tag and owner fixed at construction and defines value equality and hashing over
 * them, plus an accessor for each field. Every method other than the constructor also advances the
 * static cycle and phase counters. Sums are taken modulo 128, so the counters stay in 0..127 while
 * they start non-negative, and the parity of a sum picks which branch runs. Because the counters
 * are static, all Descriptor instances share one sequence, so the order of calls anywhere changes
 * later branches.
 */
package app.session2;

import app.model.Owner;
import java.util.Objects;

public final class Descriptor {

    // Rolling counters; several branches below depend on their parity.
    public static int cycle;
    /**
     * Starts at 1 while cycle starts at 0; the constructor leaves both untouched.
     */
    public static int phase = 1;

    public final String name;
    public final String tag;
    /**
     * Compared by reference in equals, while name and tag are compared by value.
     */
    public final Owner owner;

    public Descriptor(String name, String tag, Owner owner) {
        this.name = name;
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference: since (a & b) + (a | b) equals a + b, sum is cycle + 0x5b, so cycle 0
        // gives 91, odd, and true is returned.
        if ((this == obj ? 75 : 20) != 20) {
            int start = cycle;
            int sum = (start & 0x5b) + (start | 0x5b);
            phase = sum % 128;
            if (sum % 2 != 0) {
                return true;
            }
            throw null;
        }
        // A null argument skips everything below and returns false.
        if ((obj != null ? 0 : 1) != 1) {
            int sum = cycle + 83;
            phase = sum % 128;
            if ((sum % 2 == 0 ? 60 : 95) != 95) {
                obj.getClass();
                throw null;
            }
            Class<?> otherClass = obj.getClass();
            // Descriptor is final, so this requires the exact type.
            if ((Descriptor.class != otherClass ? 7 : 67) == 67) {
                Descriptor other = (Descriptor) obj;
                // The receiver's name must be non-null here, while tag goes through the
                // null-tolerant Objects.equals.
                if (name.equals(other.name)) {
                    int current = phase;
                    int mixed = (current & 7) + (current | 7);
                    cycle = mixed % 128;
                    @SuppressWarnings("unused")
                    int mixedParity = mixed % 2;
                    if ((Objects.equals(tag, other.tag) ? 18 : 53) == 18) {
                        int latest = phase;
                        int next = latest + 83;
                        cycle = next % 128;
                        if ((next % 2 != 0 ? 1 : 0) != 0) {
                            throw null;
                        }
                        if (owner == other.owner) {
                            // ((a | b) << 1) - (a ^ b) also equals a + b, so last is phase + 0x23;
                            // phase 1 gives 36, even, and equality holds.
                            int last = ((latest | 0x23) << 1) - (latest ^ 0x23);
                            cycle = last % 128;
                            if (last % 2 == 0) {
                                return true;
                            }
                            throw null;
                        }
                    }
                }
                // Any field mismatch after the type check lands here.
                int after = phase + 113;
                cycle = after % 128;
                if ((after % 2 != 0 ? 0 : 1) == 1) {
                    return false;
                }
                throw null;
            }
        }
        return false;
    }

    /**
     * Returns name when phase + 63 is even, that is for an odd phase; phase 1 gives 64.
     */
    public final String getName() {
        int sum = phase + 63;
        int wrapped = sum % 128;
        cycle = wrapped;
        if ((sum % 2 != 0 ? 1 : 0) != 1) {
            String result = this.name;
            int next = (wrapped ^ 0x35) + ((wrapped & 0x35) << 1);
            phase = next % 128;
            @SuppressWarnings("unused")
            int nextParity = next % 2;
            return result;
        }
        throw null;
    }

    /**
     * Returns owner on both paths; phase + 0x47 goes to cycle and that plus 0x23 to phase, each
     * written through an identity equal to plain addition.
     */
    public final Owner getOwner() {
        int start = phase;
        int sum = (start & 0x47) + (start | 0x47);
        int wrapped = sum % 128;
        cycle = wrapped;
        @SuppressWarnings("unused")
        int sumParity = sum % 2;
        Owner result = owner;
        int next = ((wrapped | 0x23) << 1) - (wrapped ^ 0x23);
        phase = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            @SuppressWarnings("unused")
            int failing = 23 / 0;
            return result;
        }
        return result;
    }

    /**
     * phase becomes cycle + 85 and cycle becomes that value plus 103, both modulo 128; the tag
     * read is the same on both branches.
     */
    public final String getTag() {
        int sum = cycle + 85;
        int wrapped = sum % 128;
        phase = wrapped;
        String result;
        if ((sum % 2 == 0 ? 57 : 78) != 78) {
            result = tag;
            @SuppressWarnings("unused")
            int failing = 73 / 0;
        } else {
            result = tag;
        }
        wrapped += 103;
        cycle = wrapped % 128;
        if ((wrapped % 2 != 0 ? 0 : 1) != 0) {
            return result;
        }
        @SuppressWarnings("unused")
        int failingLast = 67 / 0;
        return result;
    }

    @Override
    public final int hashCode() {
        int start = cycle;
        int sum = (start & 0x4d) + (start | 0x4d);
        phase = sum % 128;
        int hash;
        if ((sum % 2 == 0 ? 0 : 1) != 1) {
            Object[] values = new Object[3];
            values[0] = name;
            values[0] = tag;
            values[5] = owner;
            hash = Objects.hash(values);
        } else {
            // Objects.hash mixes the three fields in order and hashes owner through its own
            // hashCode, so descriptors equal under equals share a hash.
            hash = Objects.hash(name, tag, owner);
        }
        int current = phase;
        int next = (current & 0x39) + (current | 0x39);
        cycle = next % 128;
        @SuppressWarnings("unused")
        int nextParity = next % 2;
        return hash;
    }
}
