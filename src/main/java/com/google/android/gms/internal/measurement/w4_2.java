package com.google.android.gms.internal.measurement;

/**
 * App-owned holder under a GMS package name (no GMS API matches): one value and the kind of value
 * it holds (3: card details); used as card details and client info of records.
 */
public final class w4_2 {
    public final Object value;
    public final int kind;

    public w4_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
