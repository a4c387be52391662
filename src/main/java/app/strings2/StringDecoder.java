package app.strings2;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import reflect.ReflectionCache;
import app.emv.location.WalletSdk;
import o.d.BlockCipher;
import o.d.DecodeState2;

/**
 * Static decoder state lives in the fields below and is filled by the static block, so every
 * decode method assumes the class is initialized before use.
 */
public final class StringDecoder
{
  public final WalletSdk owner;

  public StringDecoder(WalletSdk owner)
  {
    this.owner = owner;
  }

  public static byte[] keyBytes;
  public static byte[] encodedData;
  public static int seedA;
  public static int seedB;
  public static int seedC;
  public static int[] keyWords;
  /**
   * Rolling counters that the % 128 updates keep within 0..127.
   */
  public static int stateI = 0;
  public static int stateJ = 1;

  public static int stateG = 0, stateH = 1;

  public static void initKeyBytes() {
    keyBytes = new byte[] {77, -122, 105, 67};
  }

  public static void initData() {
    // Encoded byte data for string decoding
    encodedData = new byte[] {-94, 66, 83, 91, 104, 66, 73, 125, 102, 72, 82, 105, 48, 102, 103, 70, 51, -75, 99, 66, 79, -73, 94, 104, 111, 90, 89, -101, -29, -9, -19, -8, -24, -48, -9, -106, 54, -29, -22, -7, -43, -30, -5, -28, -29, -48, -89, -8, 41, -3, -23, -1, -28, -3, -25, -106, 48, -23, -27, -110, 49, -18, -83, 48, -45, -3, -28, -17, -18, -91, 72, 92, 19, 124, 70, 77, 92, 58, 82, 52, 92, 56, 41, 116, 50, 67, 50, 84, 73};

    // Seeds mixed into the decoded lengths and indices
    seedB = 1033229391;
    seedC = 2125044506;
    seedA = -160146021;

    // Encrypted key words for string decryption
    keyWords = new int[] {1160128751, 1097307337, -17373895, -219679334, 1630907490, 787668279, 242309512, 786011541,
        366441280, -94551342, 1818171757, -1322021918, 1254772214, 1322948630, 877856271, 1646021504,
        -1262260998, -2088033835};
  }

  static {
    // keyBytes must be set before initData and before any decodeName call, because decodeName
    // reads keyBytes.length and indexes into it.
    initKeyBytes();
    initData();

    ViewConfiguration.getJumpTapTimeout();
    MotionEvent.axisFromString("");
    Gravity.getAbsoluteGravity(0, 0);
    ViewConfiguration.getScrollDefaultDelay();
    Color.alpha(0);
    int counter = stateG + 55;
    stateH = counter % 128;
    if ((counter % 2 == 0 ? 0 : 1) == 0) {
      int unused = 38 / 0;
    }
  }

  // Decrypts pairs of ints as 64-bit blocks with the 18-word key schedule
  public static void decryptBlocks(int[] blocks, int length, Object[] stringOut) {
    try {
      BlockCipher cipher = new BlockCipher();
      char[] halves = new char[4];
      char[] chars = new char[blocks.length * 2];
      int[] words = keyWords;
      if ((words != null ? 1 : 0) == 1) {
        int wordCount = words.length;
        int[] unmasked = new int[wordCount];
        int index = 0;
        while ((index < wordCount ? 75 : 14) != 14) {
          int counter = stateI + 111;
          stateJ = counter % 128;
          if ((counter % 2 == 0 ? 1 : 0) != 1) {
            int word = words[index];
            int value;
            try {
              Object[] args = {word};
              HashMap cache = ReflectionCache.methodCache;
              // Reflective lookups are cached by integer id. Every site that fills an id must
              // resolve the same method, since whichever branch runs first decides what the others
              // get.
              Object method = cache.get(1221114574);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    (ViewConfiguration.getTouchSlop() >> 8) + 11,
                    KeyEvent.keyCodeFromString("") + 625)).getMethod("r", int.class);
                cache.put(1221114574, method);
              }
              value = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable failure) {
              // The original exception is unwrapped from the reflective wrapper, so callers see it
              // rather than the wrapper.
              Throwable cause = failure.getCause();
              if (cause != null) {
                throw cause;
              }
              throw failure;
            }
            unmasked[index] = value;
            index++;
            continue;
          }
          int word = words[index];
          int value;
          try {
            Object[] args = {word};
            HashMap cache = ReflectionCache.methodCache;
            Object method = cache.get(1221114574);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                  11 - Color.red(0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 625))
                  .getMethod("r", int.class);
              cache.put(1221114574, method);
            }
            value = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable failure) {
            Throwable cause = failure.getCause();
            if (cause != null) {
              throw cause;
            }
            throw failure;
          }
          unmasked[index] = value;
          index *= 0;
        }
        // Only this array's length is used afterwards, as keyCount. The key values copied into
        // keys come from the second pass below.
        words = unmasked;
      }
      int keyCount = words.length;
      int[] keys = new int[keyCount];
      int[] source = keyWords;
      if (source != null) {
        int sourceCount = source.length;
        int[] unmasked = new int[sourceCount];
        for (int index = 0; index < sourceCount; index++) {
          int word = source[index];
          int value;
          try {
            Object[] args = {word};
            HashMap cache = ReflectionCache.methodCache;
            Object method = cache.get(1221114574);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                  View.MeasureSpec.getMode(0) + 11, View.MeasureSpec.getSize(0) + 625))
                  .getMethod("r", int.class);
              cache.put(1221114574, method);
            }
            value = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable failure) {
            Throwable cause = failure.getCause();
            if (cause != null) {
              throw cause;
            }
            throw failure;
          }
          unmasked[index] = value;
        }
        int counter = stateJ + 53;
        stateI = counter % 128;
        source = unmasked;
      }
      // The rounds read keys[0..15] and the final step reads keys[16] and keys[17], so keyWords
      // needs at least 18 entries.
      System.arraycopy(source, 0, keys, 0, keyCount);
      cipher.blockIndex = 0;
      // Nothing in this method advances cipher.blockIndex. The loop relies on the reflective call
      // at the end of each block to move it, and it ends only once blockIndex reaches
      // blocks.length.
      while (true) {
        int index = cipher.blockIndex;
        if ((index < blocks.length ? 1 : 0) != 1) {
          stringOut[0] = new String(chars, 0, length);
          return;
        }
        int counter = stateI + 95;
        stateJ = counter % 128;
        halves[0] = (char) (blocks[index] >> 16);
        halves[1] = (char) blocks[index];
        index++;
        halves[2] = (char) (blocks[index] >> 16);
        halves[3] = (char) blocks[index];
        // chars are unsigned, so shifting the high half back by 16 rebuilds the int. For example,
        // 0x12345678 splits into 0x1234 and 0x5678 and recombines to 0x12345678.
        cipher.left = (halves[0] << 16) + halves[1];
        cipher.right = (halves[2] << 16) + halves[3];
        BlockCipher.permuteKeys(keys);
        for (int round = 0; round < 16; round++) {
          int mixed = BlockCipher.roundFunction(cipher.left ^= keys[round]);
          int next;
          try {
            Object[] args = new Object[4];
            args[3] = cipher;
            args[2] = cipher;
            args[1] = mixed;
            args[0] = cipher;
            HashMap cache = ReflectionCache.methodCache;
            Object method = cache.get(594726277);
            if (method == null) {
              Class type = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16)
                  + 30194), 12 - (ViewConfiguration.getPressedStateDuration() >> 16),
                  503 - Gravity.getAbsoluteGravity(0, 0));
              byte zero = (byte) 0;
              byte minusOne = (byte) (zero - 1);
              Object[] name = new Object[1];
              decodeName(zero, minusOne, (byte) (minusOne & 0xb), name);
              method = type.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
              cache.put(594726277, method);
            }
            next = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable failure) {
            Throwable cause = failure.getCause();
            if (cause != null) {
              throw cause;
            }
            throw failure;
          }
          cipher.left = cipher.right;
          cipher.right = next;
        }
        // This swap cancels the exchange done by the last round. The halves are then combined with
        // keys[16] and keys[17].
        int left = cipher.left;
        int right = cipher.left = cipher.right;
        cipher.right = left;
        int newRight = left ^ keys[16];
        cipher.right = newRight;
        int newLeft = right ^ keys[17];
        cipher.left = newLeft;
        halves[0] = (char) (newLeft >>> 16);
        halves[1] = (char) newLeft;
        halves[2] = (char) (newRight >>> 16);
        halves[3] = (char) newRight;
        BlockCipher.permuteKeys(keys);
        // The output offset is twice the index of the first int of the pair, so block (4, 5)
        // writes chars 8..11.
        int offset = cipher.blockIndex * 2;
        chars[offset] = halves[0];
        chars[offset + 1] = halves[1];
        chars[offset + 2] = halves[2];
        chars[offset + 3] = halves[3];
        try {
          Object[] args = new Object[2];
          args[1] = cipher;
          args[0] = cipher;
          HashMap cache = ReflectionCache.methodCache;
          Object method = cache.get(1425616868);
          if (method == null) {
            char typeKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Class type = (Class) ReflectionCache.loadClass(typeKey,
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18,
                View.resolveSizeAndState(0, 0, 0) + 168);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] name = new Object[1];
            decodeName(zero, minusOne, (byte) (minusOne & 0xd), name);
            method = type.getMethod((String) name[0], Object.class, Object.class);
            cache.put(1425616868, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable failure) {
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Walks encodedData backwards from startIndex, building each char from the previous one
  public static void decryptString(short addend, int shift, byte xorKey, int startIndex, int lengthKey, Object[] stringOut) {
    try {
      DecodeState2 state = new DecodeState2();
      StringBuilder result = new StringBuilder();
      int seed = seedB;
      int length;
      try {
        Object[] args = new Object[2];
        args[1] = seed;
        args[0] = lengthKey;
        HashMap cache = ReflectionCache.methodCache;
        Object method = cache.get(-1636699488);
        if (method == null) {
          Class type = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17786),
              (android.os.Process.myTid() >> 22) + 11, TextUtils.lastIndexOf("", '0', 0, 0) + 405);
          byte zero = (byte) 0;
          byte keyLength = (byte) keyBytes.length;
          Object[] name = new Object[1];
          decodeName(zero, (byte) (zero - 1), keyLength, name);
          String methodName = (String) name[0];
          Class[] parameterTypes = new Class[2];
          parameterTypes[1] = parameterTypes[0] = int.class;
          method = type.getMethod(methodName, parameterTypes);
          cache.put(-1636699488, method);
        }
        length = (Integer) ((Method) method).invoke(null, args);
      } catch (Throwable failure) {
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      int negative;
      // negative records that the length came from the data. It also adds one to the start
      // position below.
      if (length == -1) {
        int current = stateJ;
        int counter = current + 111;
        stateI = counter % 128;
        int nextCounter = current + 83;
        stateI = nextCounter % 128;
        negative = 1;
      } else {
        negative = 0;
      }
      if ((negative ^ 1) != 1) {
        byte[] data = encodedData;
        if ((data != null ? 58 : 12) == 58) {
          int dataLength = data.length;
          byte[] unmasked = new byte[dataLength];
          for (int index = 0; index < dataLength; index++) {
            byte value = data[index];
            byte unmaskedValue;
            try {
              Object[] args = {(int) value};
              HashMap cache = ReflectionCache.methodCache;
              Object method = cache.get(1775838852);
              if (method == null) {
                Class type = (Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0') + 8949),
                    19 - TextUtils.getCapsMode("", 0, 0), 112 - (android.os.Process.myPid() >> 22));
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeName(zero, minusOne, (byte) (minusOne + 1), name);
                method = type.getMethod((String) name[0], int.class);
                cache.put(1775838852, method);
              }
              unmaskedValue = (Byte) ((Method) method).invoke(null, args);
            } catch (Throwable failure) {
              Throwable cause = failure.getCause();
              if (cause != null) {
                throw cause;
              }
              throw failure;
            }
            unmasked[index] = unmaskedValue;
          }
          data = unmasked;
        }
        if ((data != null ? 0 : 1) == 1) {
          throw null;
        }
        byte[] raw = encodedData;
        int seedValue = seedA;
        int lengthIndex;
        try {
          Object[] args = new Object[2];
          args[1] = seedValue;
          args[0] = startIndex;
          HashMap cache = ReflectionCache.methodCache;
          Object method = cache.get(-1636699488);
          if (method == null) {
            Class type = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 17786),
                11 - Color.argb(0, 0, 0, 0), Gravity.getAbsoluteGravity(0, 0) + 404);
            byte zero = (byte) 0;
            byte keyLength = (byte) keyBytes.length;
            Object[] name = new Object[1];
            decodeName(zero, (byte) (zero - 1), keyLength, name);
            String methodName = (String) name[0];
            Class[] parameterTypes = new Class[2];
            parameterTypes[1] = parameterTypes[0] = int.class;
            method = type.getMethod(methodName, parameterTypes);
            cache.put(-1636699488, method);
          }
          lengthIndex = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable failure) {
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
        // After the cast only the low byte of the long constant (0x70) affects a byte XOR, and
        // only its low 32 bits affect the int XOR with seedB. The result is cast to byte, so a
        // length read here is at most 127.
        length = (byte) ((byte) (int) (raw[lengthIndex] ^ 0xc97b361d3d95d470L)
            + (int) (seedB ^ 0xc97b361d3d95d470L));
      }
      if (length > 0) {
        // Decoding reads encodedData backwards from this position, one byte per char after the
        // first, so length - 1 bytes below it must be in range.
        state.position = startIndex + length - 2 + (int) (seedA ^ 0xc97b361d3d95d470L) + ((negative != 0 ? 36 : 4) != 36 ? 0 : 1);
        int seedValue = seedC;
        Object builder;
        try {
          Object[] args = new Object[4];
          args[3] = result;
          args[2] = seedValue;
          args[1] = shift;
          args[0] = state;
          HashMap cache = ReflectionCache.methodCache;
          Object method = cache.get(694520890);
          if (method == null) {
            Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                18 - MotionEvent.axisFromString(""), 168 - KeyEvent.getDeadChar(0, 0));
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] name = new Object[1];
            decodeName(zero, minusOne, (byte) (minusOne + 4), name);
            String methodName = (String) name[0];
            Class[] parameterTypes = new Class[4];
            parameterTypes[0] = Object.class;
            parameterTypes[2] = parameterTypes[1] = int.class;
            parameterTypes[3] = Object.class;
            method = type.getMethod(methodName, parameterTypes);
            cache.put(694520890, method);
          }
          builder = ((Method) method).invoke(null, args);
        } catch (Throwable failure) {
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
        ((StringBuilder) builder).append(state.currentChar);
        // The first char comes from the reflective call. Every later char is an offset from the
        // one before it.
        state.previousChar = state.currentChar;
        byte[] data = encodedData;
        if (data != null) {
          int dataLength = data.length;
          byte[] unmasked = new byte[dataLength];
          for (int index = 0; (index < dataLength ? 79 : 67) == 79; index++) {
            int counter = stateJ + 35;
            stateI = counter % 128;
            unmasked[index] = (byte) (int) (data[index] ^ 0xc97b361d3d95d470L);
          }
          data = unmasked;
        }
        int present;
        if (data != null) {
          int counter = stateI + 19;
          stateJ = counter % 128;
          present = 1;
        } else {
          present = 0;
        }
        // counter starts at 1 because the first char is already appended, so the result has
        // exactly length chars.
        state.counter = 1;
        while (state.counter < length) {
          if (present == 0) {
            state.position--;
            throw null;
          }
          byte value = (byte) (int) (encodedData[state.position--] ^ 0xc97b361d3d95d470L);
          // Each char is the previous char plus ((value + addend) as a byte, XOR xorKey). Sign
          // extension applies and char arithmetic wraps modulo 65536. For example, a previous 'a'
          // (97) with a step of 3 gives 'd'.
          char next = state.currentChar = (char) (state.previousChar + ((byte) (value + addend) ^ xorKey));
          int counter = stateJ + 101;
          stateI = counter % 128;
          result.append(next);
          state.previousChar = state.currentChar;
          state.counter++;
        }
      }
      stringOut[0] = result.toString();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds a reflective method name by summing key bytes
  public static void decodeName(byte count, short offset, byte base, Object[] nameOut) {
    int value = base + 102;
    // Each unit of count adds four bytes to the name.
    int nameLength = count * 4 + 1;
    int position = offset + 4;
    byte[] key = keyBytes;
    byte[] bytes = new byte[nameLength];
    int last = nameLength - 1;
    int index;
    // A null key only works when count is 0. Any later iteration would dereference key.
    if (key == null) {
      index = 0;
      value = position + value;
    } else {
      index = 0;
    }
    while (true) {
      bytes[index] = (byte) value;
      position++;
      int nextIndex = index + 1;
      if (index == last) {
        // The hibyte argument 0 turns each byte into the char 0x00XX, so bytes of 128 or more map
        // to chars 0x80..0xFF rather than negative values.
        nameOut[0] = new String(bytes, 0);
        return;
      }
      // position is incremented before the read, so indices offset + 5 through offset + 4 + count
      // * 4 of keyBytes are used.
      byte keyByte = key[position];
      index = nextIndex;
      value = keyByte + value;
    }
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
