package sdk.task;

import app.bundle.JsonObject;
import app.emv.apdu.NavigationController;

public abstract class AbstractRequest {
   // Counters stepped on every call; some parities make a method fail on purpose.
   public static int sFlagB = 1;
   public static int sFlagA;

   public abstract NavigationController process(NavigationController controller);

   public abstract JsonObject buildResult();

   @Override
   public final Object clone() throws CloneNotSupportedException {
      throw new CloneNotSupportedException();
   }

   @Override
   public final boolean equals(Object other) {
      int flag = sFlagB;
      // ((a | b) << 1) - (a ^ b) equals a + b, so next is sFlagB + 27; an even sFlagB throws
      // ArithmeticException after super.equals has run. From 1, next is 28 and the call succeeds.
      int next = ((flag | 27) << 1) - (flag ^ 27);
      sFlagA = next % 128;
      boolean odd = next % 2 != 0;

      boolean result = super.equals(other);
      if (odd) {
         int crash = 74 / 0;
      }

      int next2 = sFlagA + 82 - 1;
      sFlagB = next2 % 128;
      int parity = next2 % 2;
      return result;
   }

   @Override
   public final void finalize() {
      try {
         int flag = sFlagB;
         // (a & b) + (a | b) is also a + b, so an even sFlagB makes finalize throw.
         int next = (flag & 73) + (flag | 73);
         sFlagA = next % 128;
         boolean odd = next % 2 != 0;

         super.finalize();
         if (odd) {
            int crash = 73 / 0;
         }
      } catch (Throwable thrown) {
         // Any Throwable, including the ArithmeticException above, leaves unchanged and
         // undeclared.
         throw rethrowUnchecked(thrown);
      }

   }

   @Override
   public final int hashCode() {
      int flag = sFlagA;
      // next is sFlagA + 47, so an odd sFlagA throws ArithmeticException; only sFlagB is updated
      // here.
      int next = ((flag | 47) << 1) - (flag ^ 47);
      sFlagB = next % 128;

      if (next % 2 != 0) {
         return super.hashCode();
      } else {
         int hash = super.hashCode();
         int crash = 51 / 0;
         return hash;
      }
   }

   @Override
   public final String toString() {
      // Fails when sFlagB is even, since next is sFlagB + 79.
      int next = sFlagB + 80 - 1;
      sFlagA = next % 128;

      String text;
      if (next % 2 == 0) {
         text = super.toString();
      } else {
         text = super.toString();
         int crash = 18 / 0;
      }

      return text;
   }

   // Lets a checked Throwable pass through a method that declares none.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
