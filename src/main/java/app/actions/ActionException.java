/*
 * An exception that carries an EnvelopeFormat value as its code and uses that value's name as its
 * message. getCode returns the code after it advances two shared static counters.
 */
package app.actions;

import app.envelope.EnvelopeFormat;

public final class ActionException extends Exception {
   private final EnvelopeFormat code;
   private static int cursor = 0;
   private static int seed = 1;

   public ActionException(EnvelopeFormat code) {
      super(code.name());
      this.code = code;
   }

   public final EnvelopeFormat getCode() {
      int current = cursor;
      // (current & 61) + (current | 61) equals current + 61. From cursor 0 this gives 61, so seed
      // becomes 61.
      int next = (current & 61) + (current | 61);
      seed = next % 128;
      boolean even;
      if (next % 2 == 0) {
         even = true;
      } else {
         even = false;
      }

      EnvelopeFormat result = this.code;
      int step = seed;
      // This sum equals step + 115. From seed 61 that is 176, so cursor becomes 48, which is even,
      // and the code is returned.
      next = (step ^ 115) + ((step & 115) << 1);
      cursor = next % 128;
      if (next % 2 == 0) {
         even = true;
      } else {
         even = false;
      }

      // odd counter values fail on purpose
      if (!even) {
         ((ActionException)null).hashCode();
      }

      return result;
   }
}
