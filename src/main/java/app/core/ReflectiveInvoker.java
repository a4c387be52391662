/*
 * A request whose process step passes the response payload to SessionRegistry.dispatchAll under
 * the owner's entry key and type, then attaches the SDK monitor to the owner's context while that
 * monitor is active. Its buildResult step asks the registry for matching entries and returns them
 * in a JsonObject under a key string that is rebuilt at run time, one character at a time. Two
 * helper methods do that rebuild; they are looked up by reflection once and then kept in
 * ReflectionCache.cache. The static counters stateA and stateB move forward on each call, and the
 * parity of each new value picks the branch taken. The static initializer sets seed and keyBytes,
 * which the rebuild reads.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.codec3.SessionRegistry;
import app.device.ErrorReporter;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.emv.apdu.NavigationController;
import app.emv.location.WalletSdk;
import sdk.task.AbstractRequest;
import reflect.ReflectionCache;
import app.text.CharBuffer;

public final class ReflectiveInvoker extends AbstractRequest {
   /**
    * Source of the SDK, the context, entryKey and entryType on every call; it is set once in the
    * constructor.
    */
   public ReflectiveStringLoader owner;
   public static int stateA;
   public static int stateB;
   public static long seed;
   /**
    * The static initializer replaces this with an empty array through initKeyBytes; it feeds the
    * bytes of the second helper's method name.
    */
   public static byte[] keyBytes = null;

   public ReflectiveInvoker(ReflectiveStringLoader owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final NavigationController process(NavigationController response) {
      // Counter step that ignores its parity: with stateB at 1, next is 122 and stateA becomes
      // 122.
      int next = stateB + 121;
      ReflectiveInvoker.stateA = next % 128;
      int parity = next % 2;
      // The instance returned here is discarded, because dispatchAll is called statically with the
      // SDK, the entry key and type, and the response payload.
      SessionRegistry.getInstance();
      WalletSdk sdk = this.owner.getSdk();
      ReflectiveStringLoader loader = this.owner;
      SessionRegistry.dispatchAll(sdk, loader.entryKey, loader.entryType, response.getPayload());
      // isActive true maps to 13, which differs from 68, so attach runs only while the monitor
      // reports active.
      if ((this.owner.getSdk().getMonitor().isActive() ? 13 : 68) != 68) {
         this.owner.getSdk().getMonitor().attach(this.owner.getContext());
      }

      // Worked case: with stateA at 122, after is 213, so stateB becomes 85; 213 is odd, 85
      // differs from 91, and the response is returned.
      int after = ReflectiveInvoker.stateA + 91;
      stateB = after % 128;
      if ((after % 2 == 0 ? 91 : 85) != 91) {
         return response;
      }

      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final JsonObject buildResult() {
      // The whole body sits in one try so that any Throwable, including checked ones from
      // reflection, reaches rethrow and escapes without being wrapped.
      try {
         ErrorReporter.reportError();
         SessionRegistry registry = SessionRegistry.getInstance();
         Context context = this.owner.getContext();
         this.owner.getSdk();
         ReflectiveStringLoader loader = this.owner;
         // These entries become the value stored under the rebuilt key.
         EncodedList entries = registry.selectEntry(context, loader.entryKey, loader.entryType);
         JsonObject result = new JsonObject();
         // Color.red(0) extracts the red channel of 0, which is 0, so count is 1.
         int count = Color.red(0) + 1;
         Object[] output = new Object[1];
         char[] encoded = "".toCharArray();
         CharBuffer buffer = new CharBuffer();
         // The working array comes from the mixed seed, the encoded characters and the count; the
         // result characters occupy the slots from index 4 onward.
         char[] chars = CharBuffer.prepare(seed ^ 0x9155588e50e73f44L, encoded, count);
         // Starting at 4 matches the offset subtraction below and the slice taken once the loop
         // ends.
         buffer.index = 4;
         Object[] target = output;

         // decodes the key characters through reflectively cached helper methods
         while(true) {
            // This loop never changes buffer.index itself; only the second reflective call, which
            // receives the buffer, can move it forward.
            int position = buffer.index;
            if (position < chars.length) {
               int offset = buffer.offset = position - 4;
               // The first four slots act as a repeating key: position 6 is XORed with chars[2],
               // and position 9 with chars[1].
               long mixed = chars[position] ^ chars[position % 4];
               long offsetValue = offset;
               long seedValue = seed;
               HashMap cache;
               char decoded;
               try {
                  Object[] args = new Object[3];
                  args[2] = seedValue;
                  args[1] = offsetValue;
                  args[0] = mixed;
                  cache = ReflectionCache.cache;
                  // On a miss, the class and the three-long method are resolved and stored under
                  // this integer key, so later characters skip the lookup.
                  Object method = cache.get(675014930);
                  if (method == null) {
                     long uptime = SystemClock.uptimeMillis();
                     char classKey = (char)(1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                     int classCode = (KeyEvent.getMaxKeyCode() >> 16) + 11;
                     long laterUptime = SystemClock.uptimeMillis();
                     // The class comes from ReflectionCache.loadClass with three arguments
                     // computed from uptime and key-code values; its method must take three longs,
                     // in the order mixed, offset, seed.
                     Class decoderClass = (Class)ReflectionCache.loadClass(classKey, classCode,
                           (laterUptime < 0L ? -1 : laterUptime == 0L ? 0 : 1) + 624);
                     Class[] paramTypes = new Class[3];
                     Class<Long> longType = long.class;
                     paramTypes[0] = longType;
                     paramTypes[1] = longType;
                     paramTypes[2] = longType;
                     method = decoderClass.getMethod("", paramTypes);
                     cache.put(675014930, method);
                  }

                  // A null receiver means a static call; the boxed Character it returns is unboxed
                  // to the char written back.
                  decoded = (Character)((Method)method).invoke(null, args);
               } catch (Throwable e) {
                  // Reflection wraps an exception thrown by the target, so rethrowing the cause
                  // surfaces the original error; anything without a cause is rethrown as it is.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }

               // The decoded character overwrites its own slot, so the final string is read
               // straight from chars.
               chars[position] = decoded;

               try {
                  Object[] args = new Object[2];
                  // The same buffer fills both Object parameters of the second helper.
                  args[1] = buffer;
                  args[0] = buffer;
                  Object method = cache.get(-230780175);
                  if (method == null) {
                     float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                     // A second class is loaded from values computed from platform calls; its
                     // method is found by a name assembled byte by byte below.
                     Class invokerClass = (Class)ReflectionCache.loadClass((char)(fraction > 0.0F ? 1
                           : fraction == 0.0F ? 0 : -1), TextUtils.indexOf("", "", 0) + 10,
                           (byte)KeyEvent.getModifierMetaStateMask() + 377);
                     byte zero = (byte)0;
                     byte zeroByte = (byte)zero;
                     Object[] nameHolder = new Object[1];
                     int keyIndex = 3 - zero * 4;
                     int nameLength = zeroByte * 2 + 1;
                     byte[] key = ReflectiveInvoker.keyBytes;
                     int current = 111 - (byte)zeroByte * 3;
                     byte[] nameBytes = new byte[nameLength];
                     int previous = nameLength - 1;
                     int savedKeyIndex = 0;
                     int keyByte = 0;
                     CharBuffer savedBuffer = null;
                     Object[] savedNameHolder = null;
                     Object[] savedNameTarget = null;
                     Object[] savedTarget = null;
                     Object[] savedArgs = null;
                     int savedLast = 0;
                     int pos;
                     int currentKeyIndex = 0;
                     CharBuffer currentBuffer = null;
                     int value = 0;
                     Object[] currentTarget = null;
                     Object[] currentNameHolder = null;
                     Object[] currentNameTarget = null;
                     int last = 0;
                     Object[] currentArgs = null;
                     int step;
                     // Both branches fill the same set of current values. With no key array, step
                     // starts at 1 so that the first loop pass copies the saved values into the
                     // current ones; otherwise they are filled directly.
                     if (key == null) {
                        savedKeyIndex = keyIndex;
                        keyByte = current;
                        savedBuffer = buffer;
                        savedNameHolder = nameHolder;
                        savedNameTarget = savedNameHolder;
                        savedTarget = target;
                        savedArgs = args;
                        savedLast = previous;
                        pos = 0;
                        step = 1;
                     } else {
                        currentKeyIndex = keyIndex;
                        currentBuffer = buffer;
                        value = current;
                        currentTarget = target;
                        currentNameHolder = nameHolder;
                        currentNameTarget = currentNameHolder;
                        last = previous;
                        currentArgs = args;
                        pos = 0;
                        step = 0;
                     }

                     // Each pass writes value into nameBytes[pos]. After the first byte, each
                     // value is the next keyBytes entry plus the previous value, a running sum
                     // that advances keyIndex by one each pass.
                     while(true) {
                        if (step != 0) {
                           currentKeyIndex = savedKeyIndex;
                           value = keyByte + previous;
                           currentArgs = savedArgs;
                           last = savedLast;
                           currentNameHolder = savedNameHolder;
                           currentNameTarget = savedNameTarget;
                           currentTarget = savedTarget;
                           currentBuffer = savedBuffer;
                           step = 0;
                           continue;
                        }

                        savedKeyIndex = currentKeyIndex + 1;
                        nameBytes[pos] = (byte)value;
                        if (pos == last) {
                           // The deprecated String(byte[], hibyte) constructor with hibyte 0 maps
                           // each byte to the char with the same low eight bits.
                           currentNameTarget[0] = new String(nameBytes, 0);
                           method = invokerClass.getMethod((String)currentNameHolder[0], Object.class, Object.class);
                           // The method is cached under its own key, so the name is assembled only
                           // on the first character.
                           ReflectionCache.cache.put(-230780175, method);
                           args = currentArgs;
                           target = currentTarget;
                           buffer = currentBuffer;
                           break;
                        }

                        keyByte = key[savedKeyIndex];
                        pos++;
                        savedArgs = currentArgs;
                        previous = value;
                        savedBuffer = currentBuffer;
                        savedTarget = currentTarget;
                        savedNameTarget = currentNameTarget;
                        savedNameHolder = currentNameHolder;
                        savedLast = last;
                        step = 1;
                     }
                  }

                  ((Method)method).invoke(null, args);
                  continue;
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }
            }

            // target is the same array as output, so output[0] receives the text after the four
            // key slots.
            target[0] = new String(chars, 4, chars.length - 4);
            // The key is interned before use; put stores the registry entries under it.
            result.put(((String)output[0]).intern(), entries);
            // Same counter scheme: stateB + 65 gives the new stateA, and an even sum returns the
            // result.
            int end = stateB + 65;
            ReflectiveInvoker.stateA = end % 128;
            if ((end % 2 != 0 ? 1 : 0) == 0) {
               return result;
            }

            try {
               throw null;
            } catch (Throwable e) {
               throw e;
            }
         }
      } catch (Throwable undeclared) {
         // rethrow never returns normally; writing throw here tells the compiler that this path
         // ends.
         throw rethrow(undeclared);
      }
   }

   public static void initKeyBytes() {
      keyBytes = new byte[]{};
   }

   static {
      // Runs once at class load, so keyBytes, both counters and seed are set before any instance
      // method reads them.
      initKeyBytes();
      stateA = 0;
      stateB = 1;
      seed = -5290687299797164617L;
   }

   /**
    * Erasure turns the cast to T into a no-op, so a checked Throwable leaves without a throws
    * clause; the RuntimeException return type exists only so that callers can write throw
    * rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
