package ecc;

import math.galois.GaloisField929;

/**
 * Polynomial over GaloisField929 (coefficients from the highest degree down), the element type of
 * that field's zero, one and monomial.
 */
public final class CardDevice {
    public final GaloisField929 field;
    public final int[] coefficients;

    public CardDevice(GaloisField929 field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
