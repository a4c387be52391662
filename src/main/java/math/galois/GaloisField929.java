/*
 * Arithmetic in the prime field of 929 elements, using tables of powers of 3 and their logarithms,
 * so that multiply and inverse become table lookups. One shared INSTANCE builds the tables once;
 * zero and one are constant-coefficient CardDevice values, and monomial builds other polynomials
 * over this field.
 */
package math.galois;

import ecc.CardDevice;

public final class GaloisField929 {
   public final int[] expTable = new int[929];
   public final CardDevice one;
   public final int[] logTable = new int[929];
   public static final GaloisField929 INSTANCE = new GaloisField929();
   public final CardDevice zero;

   public final CardDevice monomial(int degree, int coefficient) {
      if (degree < 0) {
         throw new IllegalArgumentException();
      } else if (coefficient == 0) {
         return this.zero;
      } else {
         // The array has length degree + 1; the coefficient goes in slot 0 and the other slots
         // stay 0.
         int[] coefficients = new int[degree + 1];
         coefficients[0] = coefficient;
         return new CardDevice(this, coefficients);
      }
   }

   public final int inverse(int value) {
      if (value == 0) {
         throw new ArithmeticException();
      } else {
         // The nonzero elements form a group of order 928, so the inverse of 3^k is 3^(928-k); for
         // value 3, log is 1 and the answer is expTable[927].
         return this.expTable[929 - this.logTable[value] - 1];
      }
   }

   public final int multiply(int x, int y) {
      if (x != 0 && y != 0) {
         int[] exp = this.expTable;
         int[] log = this.logTable;
         // Exponents wrap modulo 928, the order of the multiplicative group, not modulo 929.
         return exp[(log[x] + log[y]) % 928];
      } else {
         return 0;
      }
   }

   public GaloisField929() {
      int x = 1;

      // powers of the generator 3 modulo 929
      for(int i = 0; i < 929; ++i) {
         this.expTable[i] = x;
         x = x * 3 % 929;
      }

      // The loop stops at 928 because expTable[928] is 3^928 mod 929, which is 1; including it
      // would overwrite logTable[1] with 928.
      for(int i = 0; i < 928; ++i) {
         this.logTable[this.expTable[i]] = i;
      }

      this.zero = new CardDevice(this, new int[]{0});
      this.one = new CardDevice(this, new int[]{1});
   }
}
