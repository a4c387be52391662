package com.google.firebase.concurrent;

/** Index arithmetic of the decoders: {@code counter % modulus + base + delta - position}. */
public final class IndexMath {
    private IndexMath() {
    }

    public static int combine(int counter, int modulus, int base, int delta, int position) {
        return counter % modulus + base + delta - position;
    }
}
