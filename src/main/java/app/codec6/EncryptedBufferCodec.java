/*
 * Wraps a byte array through EncodedBlob, naming it with a string rebuilt each time the
 * constructor runs, and offers methods that rewrite or test bits of the first data byte. The low
 * three bits of byte 0 hold a type value that the setters write as one, two, four or five and that
 * clearTypeBits wipes with a 0xf8 mask, while the top two bits are compared against 0 and 128.
 * Most methods also advance the static tick counters, keeping each in 0..127, and in several the
 * parity of the new sum chooses which branch runs, so the branch taken can depend on every earlier
 * call in the process.
 */
package app.codec6;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.codec4.EncodedBlob;
import app.decode.DecodeState3;
import reflect.ReflectionCache;

public final class EncryptedBufferCodec extends EncodedBlob {
    /**
     * Byte table read by decodeString; it stays null until initTables runs from the static
     * initializer.
     */
    public static byte[] containerBytesA = null;
    public static int keySeed;
    public static int tickBase;
    public static int tickIndex;
    public static int tickHead;
    public static int tickTail;
    /**
     * These three values are reread for every character in decodeName's final XOR, so changing any
     * of them changes the decoded name.
     */
    public static char xorChar;
    public static int xorInt;
    public static long xorLong;

    static {
        keySeed = 0;
        // keySeed is zeroed first and then overwritten here, so the value decodeString later sees
        // is the one initTables writes.
        initTables();
        tickBase = 0;
        tickIndex = 1;
        tickHead = 0;
        tickTail = 1;
        xorChar = '\uc690';
        xorInt = -257243504;
        xorLong = 7219254559120240284L;
    }

    public EncryptedBufferCodec(byte[] blobs) throws Throwable {
        // decodeName runs before the superclass constructor, so any failure in its reflective
        // lookups escapes as this constructor's Throwable.
        super(decodeName(), blobs);
    }

    // Decodes the name handed to the superclass constructor.
    private static String decodeName() throws Throwable {
        // Color.green(0) is 0, so the mask is the fixed value 63594; it is XORed into the first
        // key char further down.
        char firstKeyMask = (char) (63594 - Color.green(0));
        int metaState = KeyEvent.normalizeMetaState(0);
        Object[] result = new Object[1];
        // Each tick step adds a constant to a counter and stores the sum mod 128.
        int tick = tickBase + 9;
        tickIndex = tick % 128;
        if ((tick % 2 == 0 ? 0 : 1) != 1) {
            "\u6ac5\u3d6c\u6a85\ufbf8".toCharArray();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        char[] keyChars = "\u6ac5\u3d6c\u6a85\ufbf8".toCharArray();
        int secondTick = tickBase + 83;
        tickIndex = secondTick % 128;
        int secondParity = secondTick % 2;
        char[] encoded = "\ua28f\u7564".toCharArray();
        int thirdTick = tickIndex + 81;
        tickBase = thirdTick % 128;
        char[] seedChars;
        if (thirdTick % 2 != 0) {
            seedChars = "\ue80c\u43d1\u27b3\ud033".toCharArray();
            try {
                int trap = 56 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            seedChars = "\ue80c\u43d1\u27b3\ud033".toCharArray();
        }
        // The state object is passed to every helper; the loop reads state.index as the current
        // position and takes the new key char from state.value after the helpers run.
        DecodeState3 state = new DecodeState3();
        int keyLength = keyChars.length;
        char[] keyCopy = new char[keyLength];
        int seedLength = seedChars.length;
        char[] seedCopy = new char[seedLength];
        // The loop rewrites keyCopy and seedCopy in place, so it works on these copies of the
        // literal arrays.
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
        keyCopy[0] = (char) (firstKeyMask ^ keyCopy[0]);
        seedCopy[2] += (char) metaState;
        int outLength = encoded.length;
        char[] decoded = new char[outLength];
        state.index = 0;
        // One output char is produced per encoded char, using two indices and a mixed char
        // returned by helper methods found through reflection.
        while (state.index < outLength) {
            int loopTick = tickBase + 13;
            tickIndex = loopTick % 128;
            int loopParity = loopTick % 2;
            HashMap cache;
            int seedIndex;
            try {
                Object[] args = {state};
                // Each helper Method is looked up once, under a fixed integer key in the shared
                // ReflectionCache.methodCache, and reused on later iterations and later
                // constructions.
                cache = ReflectionCache.methodCache;
                Object method = cache.get(1863555052);
                if (method == null) {
                    Class owner = (Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0, 0),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18,
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 386);
                    byte zero = (byte) 0;
                    Object[] name = new Object[1];
                    decodeString((byte) 7, zero, (byte) zero, name);
                    method = owner.getMethod((String) name[0], Object.class);
                    cache.put(1863555052, method);
                }
                // Invoking with a null receiver means the helper is static; its Integer result
                // picks which seedCopy slot this step reads.
                seedIndex = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the helper, so its cause is rethrown to
                // hand the caller the helper's own exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int keyIndex;
            try {
                Object[] args = {state};
                Object method = cache.get(193152217);
                if (method == null) {
                    char ownerKey = (char) (63251 - View.MeasureSpec.getSize(0));
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class owner = (Class) ReflectionCache.loadClass(ownerKey,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 10,
                            TextUtils.lastIndexOf("", '0') + 334);
                    byte five = (byte) 5;
                    byte zero = (byte) (five - 5);
                    Object[] name = new Object[1];
                    decodeString(five, zero, (byte) zero, name);
                    method = owner.getMethod((String) name[0], Object.class);
                    cache.put(193152217, method);
                }
                keyIndex = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // keyCopy has four entries, so index % 4 cycles through them: position 5 uses
            // keyCopy[1].
            int scrambled = keyCopy[state.index % 4] * 32718;
            char seedChar = seedCopy[seedIndex];
            try {
                Object[] args = new Object[3];
                args[2] = (int) seedChar;
                args[1] = scrambled;
                args[0] = state;
                Object method = cache.get(-214405509);
                if (method == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    char ownerKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    int ownerLength = 10 - TextUtils.lastIndexOf("", '0');
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class owner = (Class) ReflectionCache.loadClass(ownerKey, ownerLength,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 445);
                    byte base = (byte) (keySeed & 0x3e);
                    byte zero = (byte) 0;
                    Object[] name = new Object[1];
                    decodeString(base, zero, (byte) zero, name);
                    String methodName = (String) name[0];
                    Class[] parameterTypes = new Class[3];
                    parameterTypes[0] = Object.class;
                    parameterTypes[2] = parameterTypes[1] = int.class;
                    method = owner.getMethod(methodName, parameterTypes);
                    cache.put(-214405509, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int scrambledKey = keyCopy[keyIndex] * 32718;
            char nextSeedChar = seedCopy[seedIndex];
            char mixed;
            try {
                Object[] args = new Object[2];
                args[1] = (int) nextSeedChar;
                args[0] = scrambledKey;
                Object method = cache.get(1384491093);
                if (method == null) {
                    Class owner = (Class) ReflectionCache.loadClass((char) (Color.red(0) + 38156),
                            TextUtils.indexOf("", "", 0) + 19, Color.alpha(0) + 187);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] name = new Object[1];
                    decodeString(zero, zeroCopy, (byte) zeroCopy, name);
                    String methodName = (String) name[0];
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = owner.getMethod(methodName, parameterTypes);
                    cache.put(1384491093, method);
                }
                mixed = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Writing back into both arrays carries state forward, so the char produced at
            // position n depends on every earlier position.
            seedCopy[keyIndex] = mixed;
            keyCopy[keyIndex] = state.value;
            int position = state.index;
            char encodedChar = encoded[position];
            // The three static fields are each XORed with the same 64-bit constant and combined
            // with the key char and the encoded char; the cast to char keeps only the low 16 bits.
            decoded[position] = (char) (int) (keyCopy[keyIndex] ^ encodedChar ^ (EncryptedBufferCodec.xorLong ^ 0xb41cd676f0aac690L)
                    ^ (int) (xorInt ^ 0xb41cd676f0aac690L) ^ (char) (int) (xorChar ^ 0xb41cd676f0aac690L));
            state.index = position + 1;
        }
        result[0] = new String(decoded);
        // intern() returns the pooled instance, so equal decoded names share a single String
        // object.
        return ((String) result[0]).intern();
    }

    /**
     * Calling this again replaces containerBytesA with a fresh four-byte array and resets keySeed
     * to 201.
     */
    public static void initTables() {
        containerBytesA = new byte[]{70, -127, -25, -85};
        keySeed = 201;
    }

    /**
     * Builds a byte string whose first byte is 73 - base, each later byte subtracting the next
     * table entry from the running value; length is 1 - lengthParam * 2, so with lengthParam 0, as
     * every call in this class passes, only that first byte is written and the table is never
     * read.
     */
    public static void decodeString(short base, byte lengthParam, int offsetParam, Object[] out) {
        int tablePos = 3 - offsetParam * 4;
        byte[] table = EncryptedBufferCodec.containerBytesA;
        int current = 73 - base;
        int length = 1 - lengthParam * 2;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            // With a null table the start value comes from tablePos instead; a one-byte result
            // still returns before any table access.
            current = -last + tablePos;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) current;
            if (pos == last) {
                // The hibyte constructor sets each char to the byte's low eight bits with a zero
                // high byte, so chars fall in 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            pos++;
            tablePos++;
            current = -table[tablePos] + current;
        }
    }

    /**
     * An even tick takes the first branch, where & 63 keeps the low six bits and clears the two
     * bits tested by hasTopBitsTwo and isTopBitsClear.
     */
    public final void maskHeaderByte() {
        int tick = tickTail + 31;
        tickHead = tick % 128;
        if ((tick % 2 != 0 ? 61 : 14) != 61) {
            this.getData()[0] &= 63;
        } else {
            this.getData()[0] = (byte) (this.getData()[1] | 0x54);
        }
    }

    public final void clearHeaderByte() {
        int tick = tickHead + 49;
        tickTail = tick % 128;
        int parity = tick % 2;
        // Zeroing the whole byte clears the type field and the top bits together; the tick updates
        // around it only move the counters.
        this.getData()[0] = 0;
        int secondTick = tickHead + 57;
        tickTail = secondTick % 128;
        int secondParity = secondTick % 2;
    }

    public final void setTypeFive() {
        int tick = tickTail + 37;
        tickHead = tick % 128;
        int parity = tick % 2;
        // & 0xf8 keeps the upper five bits and | 5 writes 5 into the low three, so 0x83 becomes
        // 0x85.
        this.getData()[0] = (byte) (this.getData()[0] & 0xf8 | 5);
        int secondTick = tickHead + 55;
        tickTail = secondTick % 128;
        int secondParity = secondTick % 2;
    }

    public final void setTypeTwo() {
        int tick = tickHead + 59;
        tickTail = tick % 128;
        int branch = tick % 2 == 0 ? 96 : 85;
        int zero = 0;
        // An odd tick selects 85 and writes type 2 with the same mask-then-or step as setTypeFive.
        if (branch != 96) {
            this.getData()[0] = (byte) (this.getData()[0] & 0xf8 | 2);
        } else {
            this.getData()[0] = (byte) ((this.getData()[1] | 0x21bf) & 4);
        }
        int secondTick = tickTail + 55;
        tickHead = secondTick % 128;
        if ((secondTick % 2 != 0 ? 1 : zero) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final boolean hasTopBitsTwo() {
        int tick = tickHead + 63;
        tickTail = tick % 128;
        int parity = tick % 2;
        // & 0xc0 isolates bits 7 and 6 and also drops the byte's sign extension, so 0x85 compares
        // as 128 and passes while 0xC5 gives 192 and fails.
        if (((this.getData()[0] & 0xc0) == 128 ? 1 : 0) != 1) {
            return false;
        }
        int secondTick = tickHead + 111;
        tickTail = secondTick % 128;
        if ((secondTick % 2 == 0 ? 82 : 27) != 82) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final boolean isTopBitsClear() {
        int tick = tickHead + 65;
        tickTail = tick % 128;
        int parity = tick % 2;
        // The check passes only when both top bits are zero, as for 0x05; 0x45 or 0x85 return
        // false.
        if (((this.getData()[0] & 0xc0) == 0 ? 0 : 1) != 0) {
            return false;
        }
        int secondTick = tickTail + 65;
        int head = tickHead = secondTick % 128;
        int secondParity = secondTick % 2;
        int thirdTick = head + 73;
        tickTail = thirdTick % 128;
        if ((thirdTick % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 17 / 0;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    public final void setTypeOne() {
        int tick = tickHead + 117;
        tickTail = tick % 128;
        // An odd tick writes type 1 into the low three bits of byte 0, keeping its upper five
        // bits.
        if ((tick % 2 == 0 ? 0 : 1) != 0) {
            this.getData()[0] = (byte) (1 | this.getData()[0] & 0xf8);
        } else {
            this.getData()[1] = (byte) ((this.getData()[1] | 0x6b7) & 1);
        }
    }

    public final void setTypeFour() {
        int tick = tickHead + 11;
        tickTail = tick % 128;
        // An odd tick gives 0, which differs from 1, so this branch writes type 4.
        if ((tick % 2 == 0 ? 1 : 0) != 1) {
            this.getData()[0] = (byte) (this.getData()[0] & 0xf8 | 4);
        } else {
            this.getData()[0] = (byte) (this.getData()[1] ^ 0x2e96 | 2);
        }
    }

    public final void clearTypeBits() {
        int tick = tickHead + 119;
        tickTail = tick % 128;
        // An odd tick takes the else branch, where & 0xf8 zeroes the type field of byte 0.
        if ((tick % 2 == 0 ? 1 : 0) != 0) {
            this.getData()[1] = (byte) (this.getData()[1] & 0x389f);
        } else {
            this.getData()[0] = (byte) (this.getData()[0] & 0xf8);
        }
        int secondTick = tickTail + 113;
        tickHead = secondTick % 128;
        int secondParity = secondTick % 2;
    }

    public final boolean isTypeFour() {
        int tick = tickTail + 101;
        tickHead = tick % 128;
        int parity = tick % 2;
        int zero = 0;
        // With an even tick the low three bits must equal 4, so 0x84 passes and 0x85 returns
        // false.
        if (parity != 0 ? (this.getData()[0] ^ 0x49) != 5 : ((this.getData()[0] & 7) == 4 ? 0 : 1) != 0) {
            return false;
        }
        int secondTick = tickTail + 69;
        tickHead = secondTick % 128;
        if ((secondTick % 2 != 0 ? 1 : zero) == 0) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
