/*
 * Gives subclasses a public text field and final Object overrides that forward to Object, while
 * each call advances the static counters seedA and seedB; clone is refused outright.
 */
package model;

// Base commune : un champ texte et des methodes d'Object figees.
// seedA et seedB sont des compteurs statiques mis a jour a chaque appel.
public abstract class AbstractRecord {

    public static int seedA;
    public static int seedB = 1;

    public String value;

    public final void setValue(String n) {
        int b = seedA;
        seedB = (b + 111) % 128;
        this.value = n;
        // The xor plus shifted-and sum equals b + 125, so seedB ends as (seedA + 125) % 128; e.g.
        // seedA 10 gives 7.
        seedB = ((b ^ 0x7d) + ((b & 0x7d) << 1)) % 128;
    }

    @Override public final String toString() {
        int i = seedA + 114 - 1;
        seedB = i % 128;
        if (i % 2 != 0) {
            String s = super.toString();
            int b = seedA;
            int j = (b & 1) + (b | 1);
            seedB = j % 128;
            if (j % 2 != 0) {
                return s;
            }
            throw null;
        }
        throw null;
    }

    @Override public final boolean equals(Object o) {
        seedB = (seedA + 117) % 128;
        boolean r = super.equals(o);
        int c = seedB;
        // Same identity with 0x53: i is c + 83, so c = 50 gives 133 and seedA 5.
        int i = ((c | 0x53) << 1) - (c ^ 0x53);
        seedA = i % 128;
        if (i % 2 != 0) {
            // leve une ArithmeticException
            int unused = 1 / 0;
        }
        return r;
    }

    @Override public final int hashCode() {
        seedA = (seedB + 19) % 128;
        int h = super.hashCode();
        int b = seedA;
        // Here the sum is b + 63, e.g. b 70 gives seedB 5.
        seedB = ((b ^ 0x3f) + ((b & 0x3f) << 1)) % 128;
        return h;
    }

    /**
     * Always throws, so no subclass can be copied through clone.
     */
    @Override public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    @Override public final void finalize() throws Throwable {
        int c = seedB;
        // The sums are c + 29 here and c1 + 107 below, both kept mod 128.
        seedA = ((c ^ 0x1d) + ((c & 0x1d) << 1)) % 128;
        super.finalize();
        int c1 = seedB;
        seedA = ((c1 ^ 0x6b) + ((c1 & 0x6b) << 1)) % 128;
    }
}
