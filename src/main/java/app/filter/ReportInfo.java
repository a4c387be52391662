/*
 * Holds a UrlSigner built from the constructor string and exposes it, plus the shared StringCipher
 * and Defaults singletons, through the Provider methods; toString joins three labels from
 * decodeString with those three parts and a closing brace. Every method except the key, table and
 * decode helpers advances the shared static counters stateC and stateD by a fixed step modulo 128
 * and branches on the parity of the sum, so results depend on the order of earlier calls.
 * decodeString instead uses stateA and stateB and resolves its helper methods by reflection,
 * caching them in ReflectionCache.cache. The static initializer sets the byte table, the counters
 * and xorKey once at class load, before any decode runs.
 */
package app.filter;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import app.decode.DecodeState4;
import app.net2.Reader;
import app.net2.UrlSigner;
import app.strings3.StringCipher;
import app.strings3.StringSource;
import image.decode.Defaults;
import image.decode.FileDecoder;
import reflect.ReflectionCache;

// The state counters and parity checks in this class are control-flow obfuscation.
public final class ReportInfo implements Provider {
   /**
    * Set once by the constructor; getSource and getSource2 return it, equals compares it and
    * toString appends its text.
    */
   public final UrlSigner source;

   public ReportInfo(String value) {
      this.source = new UrlSigner(value);
   }

   @Override
   public final Reader getSource() {
      // With the counters as the static block leaves them (stateD 1, stateC 58), next is 42,
      // getSource2 then leaves stateC at 88, and after becomes 175, which is odd, so the signer is
      // returned.
      int next = stateD + 41;
      stateC = next % 128;
      int parity = next % 2;
      UrlSigner result = this.getSource2();
      int after = stateC + 87;
      stateD = after % 128;
      if (after % 2 != 0) {
         return result;
      }
      throw null;
   }

   /**
    * Reads stateD once, so both counter updates derive from the same snapshot; from stateD 1 the
    * sums are 4 and 88, and the even 88 lets the field be returned.
    */
   public final UrlSigner getSource2() {
      int state = stateD;
      int next = state + 3;
      stateC = next % 128;
      int parity = next % 2;
      UrlSigner result = this.source;
      int after = state + 87;
      stateC = after % 128;
      if (after % 2 == 0) {
         return result;
      }
      throw null;
   }

   @Override
   public final FileDecoder getDecoder() {
      // Hands back the Defaults singleton from getPlatformInfo under the FileDecoder type; the
      // counter sum picks the branch, and only the even branch reaches the return.
      int next = stateD + 89;
      stateC = next % 128;
      Defaults result;
      if (next % 2 == 0) {
         result = getPlatformInfo();
      } else {
         result = getPlatformInfo();
         int trap = 84 / 0;
      }
      int after = stateC + 17;
      stateD = after % 128;
      int parity = after % 2;
      return result;
   }

   @Override
   public final StringSource getDescriptor() {
      // Returns the StringCipher singleton under the StringSource type when stateD plus 55 is
      // even.
      int next = stateD + 55;
      stateC = next % 128;
      if (next % 2 == 0) {
         return getHostInfo();
      }
      getHostInfo();
      throw null;
   }

   @Override
   public final String getLabel() {
      // Only ever returns null; the counter update is its only other effect.
      int next = stateC + 119;
      stateD = next % 128;
      if (next % 2 == 0) {
         int trap = 57 / 0;
      }
      return null;
   }

   @Override
   public final String toString() {
      // Builds the text in a fixed order: label, host cipher, label, signer, label, platform
      // defaults, then '}'; each label is decoded into a one-slot array and interned before it is
      // appended.
      StringBuilder builder = new StringBuilder();
      // getPackedPositionType(0L) reports the group type, 0, so the first key is 43201.
      int firstKey = ExpandableListView.getPackedPositionType(0L) + 43201;
      Object[] first = new Object[1];
      decodeString("",
              firstKey, first);
      StringBuilder withHost = builder.append(((String) first[0]).intern()).append(getHostInfo().toString());
      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
      // getPackedPositionForGroup(0) is 0, so the sign term is 0 and the second key is 10169.
      int secondKey = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 10169;
      Object[] second = new Object[1];
      decodeString("", secondKey, second);
      StringBuilder withSource = withHost.append(((String) second[0]).intern()).append(getSource2().toString());
      // Shifting the thread id right by 22 gives 0 for any id below 2^22, so the third key is then
      // 42961.
      int thirdKey = 42961 - (android.os.Process.myTid() >> 22);
      Object[] third = new Object[1];
      decodeString("", thirdKey, third);
      String text = withSource.append(((String) third[0]).intern()).append(getPlatformInfo().toString()).append('}').toString();
      int next = stateC + 47;
      stateD = next % 128;
      if (next % 2 != 0) {
         return text;
      }
      throw null;
   }

   /**
    * Static, so it shares the counters with every instance; the StringCipher singleton is returned
    * when stateC plus 17 is odd.
    */
   public static StringCipher getHostInfo() {
      int next = stateC + 1;
      stateD = next % 128;
      int parity = next % 2;
      StringCipher result = StringCipher.INSTANCE;
      int after = stateC + 17;
      stateD = after % 128;
      if (after % 2 != 0) {
         return result;
      }
      throw null;
   }

   /**
    * Returns the Defaults singleton only on the path where both counter sums pass their parity
    * checks.
    */
   public static Defaults getPlatformInfo() {
      int next = stateD + 123;
      stateC = next % 128;
      if (next % 2 == 0) {
         Defaults result = Defaults.INSTANCE;
         int after = stateC + 45;
         stateD = after % 128;
         if (after % 2 != 0) {
            return result;
         }
         throw null;
      }
      Defaults result = Defaults.INSTANCE;
      throw null;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity is checked first; otherwise the objects must have exactly the same runtime class,
      // and the signers are compared with Objects.equals, which treats two null fields as equal
      // and defers to UrlSigner.equals otherwise.
      int state = stateD;
      int next = state + 119;
      stateC = next % 128;
      int parity = next % 2;
      if (this == other) {
         return true;
      }
      if (other != null) {
         state += 89;
         stateC = state % 128;
         int parity2 = state % 2;
         if (ReportInfo.class == other.getClass()) {
            ReportInfo that = (ReportInfo) other;
            return Objects.equals(this.source, that.source);
         }
      }
      return false;
   }

   /**
    * xorKey is combined with a second constant in decodeString before it masks each decoded value.
    */
   public static void initKey() {
      xorKey = -3261311244269675561L;
   }

   /**
    * decodeBytes reads this table only when its computed length is above one.
    */
   public static void initBytes() {
      bytes = new byte[] {};
   }

   static {
      // Runs once at class load, so the table, counters and key are set before any static method
      // or constructor can use them.
      initBytes();
      stateA = 0;
      stateB = 1;
      stateC = 0;
      stateD = 1;
      initKey();
      TextUtils.indexOf("", '0', 0, 0);
      int next = ReportInfo.stateD + 57;
      stateC = next % 128;
      int parity = next % 2;
   }

   public static long xorKey;

   /**
    * stateA and stateB are touched only by decodeString and the static block; the other methods
    * use stateC and stateD.
    */
   public static int stateA;

   public static int stateB;
   public static int stateC;
   public static int stateD;

   public static byte[] bytes;

   // Builds a byte string from the seeds and the byte table; the result goes to out[0].
   public static void decodeBytes(short offsetSeed, int valueSeed, byte lengthSeed, Object[] out) {
      // Seeds map linearly to the table start, first value and output length; for example seeds 1,
      // 0, 1 give position 1, value 67 and length 4.
      int position = 4 - offsetSeed * 3;
      int value = valueSeed * 55 + 67;
      int length = lengthSeed * 3 + 1;
      byte[] table = ReportInfo.bytes;
      byte[] result = new byte[length];
      int index = -1;
      int last = length - 1;
      // With no table, the first value is lowered by the start position and the position moves one
      // ahead.
      if (table == null) {
         int nextPosition = position;
         nextPosition++;
         index = -1;
         value = -position + value;
         position = nextPosition;
      }
      // Each pass writes the current value, then, unless the last slot was filled, subtracts the
      // next table byte from it; a length of 1 writes one byte and reads no table entry.
      while (true) {
         index++;
         result[index] = (byte) value;
         if (index == last) {
            // The hibyte constructor turns each byte into a char with high byte 0, so negative
            // bytes become chars 128 to 255.
            out[0] = new String(result, 0);
            return;
         }
         byte delta = table[position];
         position++;
         value = -delta + value;
      }
   }

   // Decodes an obfuscated string with reflectively loaded helpers; the result goes to out[0].
   public static void decodeString(String s, int key, Object[] out) {
      try {
         int next = stateB + 39;
         stateA = next % 128;
         int parity = next % 2;
         char[] cs = s.toCharArray();
         int after = stateA + 75;
         stateB = after % 128;
         int parity2 = after % 2;
         // The state carries the key and the running index and is passed to both reflected
         // helpers, which share it.
         DecodeState4 state = new DecodeState4();
         state.key = key;
         int length = cs.length;
         long[] vals = new long[length];
         state.index = 0;
         while (true) {
            int index = state.index;
            if (index < cs.length) {
               char ch = cs[index];
               HashMap cache;
               long longValue;
               try {
                  Object[] args = new Object[3];
                  args[2] = state;
                  args[1] = state;
                  args[0] = (int) ch;
                  cache = ReflectionCache.cache;
                  // Helpers are looked up by integer key; the first use loads the class and
                  // resolves the method by name and parameter types, and later calls reuse the
                  // cached Method.
                  Object method = cache.get(562386246);
                  if (method == null) {
                     char classKey = (char) (25431 - TextUtils.indexOf("", '0', 0));
                     int classLength = (ViewConfiguration.getEdgeSlop() >> 16) + 10;
                     float pointLength = PointF.length(0.0F, 0.0F);
                     Class target = (Class) ReflectionCache.loadClass(classKey, classLength, 366 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                     byte zero = (byte) 0;
                     byte one = (byte) (zero + 1);
                     Object[] name = new Object[1];
                     // A length seed of 0 yields length 1, so the name comes from the seed values
                     // alone.
                     decodeBytes(zero, one, (byte) (one - 1), name);
                     method = target.getMethod((String) name[0], int.class, Object.class, Object.class);
                     cache.put(562386246, method);
                  }
                  longValue = (Long) ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  // Method.invoke wraps a helper's own exception in InvocationTargetException;
                  // rethrowing the cause surfaces the original, and other failures are rethrown as
                  // they are.
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw thrown;
               }
               // Each helper result is masked with xorKey combined with a fixed constant before it
               // is kept.
               vals[index] = longValue ^ (xorKey ^ 0x6f99d1bb7da6b69bL);
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  // The loop ends only when state.index reaches the input length, and this method
                  // does not change the index after resetting it, so progress depends on this
                  // helper call.
                  Object method = cache.get(1412173112);
                  if (method == null) {
                     Class target = (Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                             11 - TextUtils.indexOf("", ""),
                             (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 481);
                     byte zero = (byte) 0;
                     byte same = (byte) zero;
                     Object[] name = new Object[1];
                     decodeBytes(zero, same, (byte) same, name);
                     method = target.getMethod((String) name[0], Object.class, Object.class);
                     cache.put(1412173112, method);
                  }
                  ((Method) method).invoke(null, args);
                  continue;
               } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw thrown;
               }
            }
            // The second pass resets the shared index and narrows each masked value to a char.
            char[] vals2 = new char[length];
            state.index = 0;
            while (true) {
               int position = state.index;
               if (position >= cs.length) {
                  out[0] = new String(vals2);
                  return;
               }
               // The cast keeps only the low 16 bits of the long.
               vals2[position] = (char) (int) vals[position];
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  HashMap cache = ReflectionCache.cache;
                  Object method = cache.get(1412173112);
                  if (method == null) {
                     char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                     int classLength = 11 - KeyEvent.getDeadChar(0, 0);
                     long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                     Class target = (Class) ReflectionCache.loadClass(classKey, classLength,
                             482 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                     byte zero = (byte) 0;
                     byte same = (byte) zero;
                     Object[] name = new Object[1];
                     decodeBytes(zero, same, (byte) same, name);
                     method = target.getMethod((String) name[0], Object.class, Object.class);
                     cache.put(1412173112, method);
                  }
                  ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw thrown;
               }
            }
         }
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves through sneakyThrow without being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The cast to the type variable T is unchecked and erased, so a checked throwable is rethrown
    * as it is without a throws clause; the RuntimeException return type only lets callers write
    * throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
