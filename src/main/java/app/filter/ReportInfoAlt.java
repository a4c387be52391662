/*
 * Holds a UrlSigner built from the constructor string and exposes it, plus the Settings2 and
 * Defaults singletons, through the Provider methods; toString joins three labels from decodeString
 * with those parts and a closing brace. Most methods advance the shared static counters stateC and
 * stateD modulo 128, and several return only when the resulting sum has the expected parity, so
 * outcomes depend on the order of earlier calls. decodeString uses stateA and stateB, a CharBuffer
 * and reflected helpers cached in ReflectionCache.cache. The static initializer sets the table,
 * counters and key at class load.
 */
package app.filter;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import app.codec.CharBuffer;
import app.net2.Reader;
import app.net2.UrlSigner;
import app.strings3.Settings2;
import app.strings3.StringSource;
import image.decode.Defaults;
import image.decode.FileDecoder;
import reflect.ReflectionCache;

// The state counters and parity checks in this class are control-flow obfuscation.
public final class ReportInfoAlt implements Provider {
   /**
    * Set once by the constructor; returned by getSource and getSource3, compared in equals and
    * appended in toString.
    */
   public final UrlSigner source;

   public ReportInfoAlt(String value) {
      this.source = new UrlSigner(value);
   }

   @Override
   public final Reader getSource() {
      // After class loading stateC is 88, so next is 193, which is odd, and the signer from
      // getSource3 is returned.
      int next = stateC + 105;
      stateD = next % 128;
      if (next % 2 != 0) {
         return getSource3();
      }
      getSource3();
      throw null;
   }

   /**
    * No branch here depends on parity, so the field is returned on every call; the chained
    * assignment makes state equal the new stateC.
    */
   public final UrlSigner getSource3() {
      int next = stateD + 65;
      int state = stateC = next % 128;
      int parity = next % 2;
      UrlSigner result = this.source;
      int after = state + 61;
      stateD = after % 128;
      int parity2 = after % 2;
      return result;
   }

   @Override
   public final FileDecoder getDecoder() {
      // Neither this method nor getPlatformInfo checks parity, so the Defaults singleton is
      // returned on every call.
      int next = stateD + 29;
      stateC = next % 128;
      int parity = next % 2;
      Defaults result = getPlatformInfo();
      int after = stateC + 115;
      stateD = after % 128;
      int parity2 = after % 2;
      return result;
   }

   @Override
   public final StringSource getDescriptor() {
      // Returns the Settings2 singleton under the StringSource type only when both counter sums
      // are odd.
      int next = stateC + 53;
      stateD = next % 128;
      if (next % 2 != 0) {
         Settings2 result = getHostInfo();
         int after = stateC + 87;
         stateD = after % 128;
         if (after % 2 != 0) {
            return result;
         }
         throw null;
      }
      getHostInfo();
      throw null;
   }

   @Override
   public final String getLabel() {
      // Returns null when stateC plus 23 is odd.
      int next = stateC + 23;
      stateD = next % 128;
      if (next % 2 != 0) {
         return null;
      }
      throw null;
   }

   @Override
   public final String toString() {
      // Color.green(0) and normalizeMetaState(0) are 0, and the pressed-state duration shifted
      // right by 16 is 0 for any duration below 65536, so the three keys come out as 0.
      StringBuilder builder = new StringBuilder();
      int green = Color.green(0);
      Object[] first = new Object[1];
      decodeString("",
              green, first);
      StringBuilder withHost = builder.append(((String) first[0]).intern()).append(getHostInfo().toString());
      int secondKey = ViewConfiguration.getPressedStateDuration() >> 16;
      Object[] second = new Object[1];
      decodeString("", secondKey, second);
      StringBuilder withSource = withHost.append(((String) second[0]).intern()).append(getSource3().toString());
      int normalizeMetaState = KeyEvent.normalizeMetaState(0);
      Object[] third = new Object[1];
      decodeString("",
              normalizeMetaState, third);
      String text = withSource.append(((String) third[0]).intern()).append(getPlatformInfo().toString()).append('}').toString();
      int next = stateC + 15;
      stateD = next % 128;
      if (next % 2 != 0) {
         return text;
      }
      throw null;
   }

   public static Settings2 getHostInfo() {
      int next = stateC + 7;
      stateD = next % 128;
      int parity = next % 2;
      Settings2 result = Settings2.INSTANCE;
      int after = stateC + 101;
      stateD = after % 128;
      if (after % 2 != 0) {
         return result;
      }
      int trap = 6 / 0;
      return result;
   }

   /**
    * Both counter updates run and the Defaults singleton is returned on every call.
    */
   public static Defaults getPlatformInfo() {
      int next = stateC + 45;
      stateD = next % 128;
      int parity = next % 2;
      Defaults result = Defaults.INSTANCE;
      int after = stateC + 53;
      stateD = after % 128;
      int parity2 = after % 2;
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      // The identity check is followed by an exact runtime-class match, and Objects.equals on the
      // signers then decides the result.
      int state = stateC;
      int next = state + 123;
      int reduced = next % 128;
      stateD = reduced;
      int parity = next % 2;
      if (this == other) {
         reduced += 21;
         int updated = stateC = reduced % 128;
         int parity2 = reduced % 2;
         int after = updated + 45;
         stateD = after % 128;
         if (after % 2 != 0) {
            return true;
         }
         throw null;
      }
      if (other != null) {
         state += 17;
         stateD = state % 128;
         if (state % 2 == 0) {
            other.getClass();
            throw null;
         }
         if (ReportInfoAlt.class == other.getClass()) {
            ReportInfoAlt that = (ReportInfoAlt) other;
            return Objects.equals(this.source, that.source);
         }
      }
      return false;
   }

   /**
    * This key is masked with a fixed constant before CharBuffer.init receives it, and it is also
    * passed unchanged to the character helper.
    */
   public static void initKey() {
      xorKey = 3622258530634383730L;
   }

   public static void initBytes() {
      bytes = new byte[] {};
   }

   static {
      // The static block runs once at class load and leaves stateC at 88, the even case, so
      // loading completes.
      initBytes();
      stateA = 0;
      stateB = 1;
      stateC = 0;
      stateD = 1;
      initKey();
      TextUtils.lastIndexOf("", '0', 0);
      int next = ReportInfoAlt.stateD + 87;
      stateC = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
   }

   public static long xorKey;
   /**
    * stateA and stateB are touched only by decodeString and the static block.
    */
   public static int stateA;

   public static int stateB;
   public static int stateC;
   public static int stateD;

   public static byte[] bytes;

   // Decodes an obfuscated string with reflectively loaded helpers; the result goes to out[0].
   public static void decodeString(String s, int key, Object[] out) {
      try {
         int state = stateA;
         int next = state + 51;
         stateB = next % 128;
         if (next % 2 == 0) {
            int trap = 42 / 0;
         }
         state += 31;
         stateB = state % 128;
         char[] cs;
         if (state % 2 != 0) {
            cs = s.toCharArray();
         } else {
            cs = s.toCharArray();
            int trap = 68 / 0;
         }
         CharBuffer buffer = new CharBuffer();
         // CharBuffer.init builds the working array; its first four chars act as a repeating mask,
         // and output starts at index 4.
         char[] cs9 = CharBuffer.init(xorKey ^ 0x9155588e50e73f44L, cs, key);
         buffer.padLength = 4;
         while (true) {
            int index = buffer.padLength;
            if (index >= cs9.length) {
               out[0] = new String(cs9, 4, cs9.length - 4);
               return;
            }
            int counter = stateB + 103;
            stateA = counter % 128;
            int parity = counter % 2;
            // The offset from the start of the output is stored in the buffer and also passed to
            // the helper as a long.
            int offset = buffer.charOffset = index - 4;
            // index % 4 always falls in the first four slots, which the loop never overwrites
            // because it starts at 4, so the mask stays fixed.
            long mixed = cs9[index] ^ cs9[index % 4];
            long offsetValue = offset;
            long keyValue = xorKey;
            HashMap cache;
            char charValue;
            try {
               Object[] args = new Object[3];
               args[2] = keyValue;
               args[1] = offsetValue;
               args[0] = mixed;
               cache = ReflectionCache.cache;
               Object method = cache.get(675014930);
               // Resolved on first use and cached under its key, like the other helpers; later
               // calls skip the class load.
               if (method == null) {
                  char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                  int classLength = View.MeasureSpec.getMode(0) + 11;
                  float pointLength = PointF.length(0.0F, 0.0F);
                  Class target = (Class) ReflectionCache.loadClass(classKey, classLength, 625 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                  Class[] types = new Class[3];
                  Class<Long> longType = long.class;
                  types[0] = longType;
                  types[1] = longType;
                  types[2] = longType;
                  method = target.getMethod("", types);
                  cache.put(675014930, method);
               }
               charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            // Decoded chars replace the input in place, so cs9 ends up holding the output after
            // its four-char prefix.
            cs9[index] = charValue;
            try {
               Object[] args = new Object[2];
               args[1] = buffer;
               args[0] = buffer;
               // The loop stops only when padLength reaches the array length and this method never
               // advances it, so progress depends on this helper updating the buffer.
               Object method = cache.get(-230780175);
               if (method == null) {
                  Class target = (Class) ReflectionCache.loadClass((char) Color.alpha(0), Color.red(0) + 10,
                          (ViewConfiguration.getTapTimeout() >> 16) + 376);
                  byte minusOne = (byte) -1;
                  byte zero = (byte) (minusOne + 1);
                  Object[] name = new Object[1];
                  // Builds the method name from the byte table.
                  int length = zero * 2 + 1;
                  byte[] table = ReportInfoAlt.bytes;
                  int position = minusOne + 4;
                  int value = 111 - (byte) zero * 4;
                  byte[] result = new byte[length];
                  int last = length - 1;
                  int nameIndex = 0;
                  if (table == null) {
                     value = position + value;
                  }
                  while (true) {
                     result[nameIndex] = (byte) value;
                     int nextPosition = position + 1;
                     if (nameIndex == last) {
                        name[0] = new String(result, 0);
                        method = target.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.cache.put(-230780175, method);
                        break;
                     }
                     byte delta = table[nextPosition];
                     nameIndex++;
                     position = nextPosition;
                     value = delta + value;
                  }
               }
               ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
               // Unwraps the InvocationTargetException from Method.invoke so the helper's own
               // exception propagates.
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows any failure unchanged, checked or not, through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The unchecked cast to the erased type variable rethrows checked throwables without a throws
    * clause; the return type only allows callers to write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
