/*
 * Supplies one text through get and a longer one through toString, and decode produces both.
 * decode maps the key alphabet and the key character through reflectively resolved static methods
 * to form a grid. It then walks the input two characters at a time, applies grid rules to each
 * pair and XORs every character with one constant. Method names for reflection are built by
 * decodeString from keyBytes, and resolved Methods are kept in ReflectionCache.cache under fixed
 * keys. The static initializer must fill the key fields before INSTANCE exists.
 */
package app.strings3;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import reflect.ReflectionCache;
import core.cipher.CipherState;

public final class Settings2 implements StringSource {
    public static char[] keyChars;
    public static char keyChar;
    public static byte[] keyBytes;
    // Opaque counters that only steer the control flow.
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;
    public static final Settings2 INSTANCE;

    static {
        // Key material is set before INSTANCE is built, so every decode call finds keyBytes,
        // keyChars and keyChar in place; with stateD at 1, next is 10, stateC becomes 10 and the
        // even value skips the throwing branch.
        initKeyBytes();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initKeyChars();
        INSTANCE = new Settings2();
        int next = stateD + 9;
        stateC = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string; the decoded text is stored in out[0].
    public static void decode(byte offset, String input, int count, Object[] out) {
        // Whatever escapes, including checked causes from reflection, reaches the outer catch and
        // is rethrown through sneakyThrow without being declared.
        try {
            // With stateB odd, as the initializer sets it and this method leaves it, next is even
            // and the decoding branch runs; for example, stateB 1 gives next 58 and stateA 58.
            int next = stateB + 57;
            stateA = next % 128;
            if (next % 2 == 0) {
                char[] inputChars = input.toCharArray();
                int seed = stateA;
                int next2 = seed + 49;
                stateB = next2 % 128;
                int parity = next2 % 2;
                // state carries the pair's characters, the write position and the row and column
                // fields; this method reads the rows and columns only after the helper calls that
                // receive state.
                CipherState state = new CipherState();
                char[] alphabet = keyChars;
                // Each alphabet character is mapped into a fresh array through a cached static
                // method, so the stored keyChars is left unchanged.
                if (alphabet != null) {
                    seed += 59;
                    stateB = seed % 128;
                    int parity2 = seed % 2;
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    for (int index = 0; (index < length ? 1 : 0) != 0; index++) {
                        int next3 = stateA + 63;
                        stateB = next3 % 128;
                        int parity3 = next3 % 2;
                        char raw = alphabet[index];
                        char converted;
                        try {
                            Object[] args = {(int) raw};
                            HashMap cache = ReflectionCache.cache;
                            // The Method is resolved once through ReflectionCache.resolve and
                            // getMethod and stored under this key; the width lookup below uses the
                            // same key, so whichever runs first fills the entry and the other
                            // reuses it.
                            Object method = cache.get(-1479020743);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolve((char) (-16760449 - Color.rgb(0, 0, 0)),
                                        KeyEvent.normalizeMetaState(0) + 11, TextUtils.indexOf("", "", 0) + 603))
                                        .getMethod("", int.class);
                                cache.put(-1479020743, method);
                            }
                            // invoke with a null receiver calls a static method; the int argument
                            // is boxed and the Character result unboxed.
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps the callee's exception in
                            // InvocationTargetException, so its cause is rethrown to surface the
                            // original failure; lookup errors without a cause are rethrown as they
                            // are.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[index] = converted;
                    }
                    alphabet = mapped;
                }
                char key = keyChar;
                char width;
                try {
                    Object[] args = {(int) key};
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1479020743);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolve((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 16767),
                                11 - Gravity.getAbsoluteGravity(0, 0),
                                603 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getMethod("", int.class);
                        cache.put(-1479020743, method);
                    }
                    // The mapped key character serves as the grid width, the count of alphabet
                    // entries per row, so row r and column c sit at index r * width + c.
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] output = new char[count];
                int limit;
                // An odd count leaves a last unpaired character; while stateB is odd next4 is
                // even, so the else path decodes it by subtracting offset and the pair loop stops
                // before it. For example, count 7 gives limit 6, pairs 0-1, 2-3 and 4-5, and index
                // 6 alone.
                if (count % 2 != 0) {
                    int next4 = stateB + 93;
                    stateA = next4 % 128;
                    if (next4 % 2 != 0) {
                        limit = count + 43;
                        output[limit] = (char) (inputChars[limit] + offset);
                    } else {
                        limit = count - 1;
                        output[limit] = (char) (inputChars[limit] - offset);
                    }
                } else {
                    limit = count;
                }
                // A limit of 0 or 1 skips pair decoding; for count 1 the single character is
                // handled above.
                if (limit > 1) {
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= limit) {
                            break;
                        }
                        char first = inputChars[position];
                        state.first = first;
                        int nextPosition = position + 1;
                        char second = inputChars[nextPosition];
                        state.second = second;
                        // A pair of equal characters is not looked up in the grid; each one is
                        // just shifted back by offset.
                        if (first == second) {
                            output[position] = (char) (first - offset);
                            output[nextPosition] = (char) (second - offset);
                        } else {
                            HashMap cache;
                            int column;
                            try {
                                // The arguments alternate state and width in the order the
                                // parameter types below declare; the int result is compared with
                                // state.secondColumn to choose the case.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.cache;
                                Object method = cache.get(40444110);
                                if (method == null) {
                                    char loaderKey = (char) TextUtils.indexOf("", "", 0, 0);
                                    int loaderLength = 67 - AndroidCharacter.getMirror('0');
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class owner = (Class) ReflectionCache.resolve(loaderKey, loaderLength,
                                            (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1) + 74);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] nameOut = new Object[1];
                                    // The three seeds select which name decodeString builds from
                                    // keyBytes.
                                    decodeString(zero, zeroCopy, (byte) zeroCopy, nameOut);
                                    String name = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = owner.getMethod(name, parameterTypes);
                                    cache.put(40444110, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Three cases follow: a match with the second column goes to the index
                            // helper, equal rows shift both columns, and otherwise the pair's
                            // columns are swapped.
                            int secondColumn = state.secondColumn;
                            if (column == secondColumn) {
                                int shiftedIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1015986309);
                                    if (method == null) {
                                        float friction = ViewConfiguration.getScrollFriction();
                                        Class owner = (Class) ReflectionCache.resolve((char) ((friction > 0.0F ? 1
                                                : friction == 0.0F ? 0 : -1) - 1),
                                                KeyEvent.normalizeMetaState(0) + 19,
                                                74 - View.resolveSizeAndState(0, 0, 0));
                                        byte zero = (byte) 0;
                                        byte one = (byte) (zero + 1);
                                        Object[] nameOut = new Object[1];
                                        decodeString(zero, one, (byte) (one - 1), nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = owner.getMethod(name, parameterTypes);
                                        cache.put(1015986309, method);
                                    }
                                    shiftedIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // Only the first character goes through the helper; the second is
                                // read straight from its row and column, so width 5, row 2 and
                                // column 3 give index 13.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int target = state.position;
                                output[target] = alphabet[shiftedIndex];
                                output[target + 1] = alphabet[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    // Both columns move one step left with wraparound and are
                                    // stored back into state: with width 5, column 0 becomes (0 +
                                    // 5 - 1) % 5 = 4 and column 3 becomes 2; adding width before
                                    // the modulo keeps the result non-negative.
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecond = state.secondColumn = (secondColumn + width - 1) % width;
                                    int target = state.position;
                                    output[target] = alphabet[firstRow * width + firstColumn];
                                    output[target + 1] = alphabet[secondRow * width + shiftedSecond];
                                } else {
                                    // Each character keeps its row and takes the other's column;
                                    // for example, rows 1 and 3, columns 0 and 4 and width 5 give
                                    // indices 1*5+4 = 9 and 3*5+0 = 15.
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int target = state.position;
                                    output[target] = alphabet[firstRow * width + secondColumn];
                                    output[target + 1] = alphabet[secondIndex];
                                }
                            }
                        }
                        // Each pass consumes two input characters, so position stays even and
                        // stops exactly at limit, which is even whenever this loop runs.
                        state.position += 2;
                    }
                }
                // Every output character, paired or not, is XORed with the same constant; XOR
                // applied twice cancels, so this step is its own inverse.
                for (int index = 0; (index < count ? 91 : 20) == 91; index++) {
                    output[index] ^= 0x359a;
                }
                // out is a one-element holder because the method returns void; callers read out[0]
                // as a String.
                out[0] = new String(output);
                return;
            }
            input.toCharArray();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String get() {
        // stateD becomes stateC + 19 and stateC then stateD + 101, so an even stateC stays even
        // and the text is returned; stateC 10 gives stateD 29 and stateC 2. Interning makes
        // repeated calls return the same String instance.
        int next = stateC + 19;
        stateD = next % 128;
        int parity = next % 2;
        byte offset = (byte) (115 - ImageFormat.getBitsPerPixel(0));
        int count = Color.alpha(0) + 12;
        Object[] out = new Object[1];
        decode(offset, "", count, out);
        String text = ((String) out[0]).intern();
        int next2 = stateD + 101;
        stateC = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : 0) != 1) {
            return text;
        }
        try {
            int trap = 6 / 0;
            return text;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte offset = (byte) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 111);
        float maxVolume = AudioTrack.getMaxVolume();
        int count = 66 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decode(offset, "",
                count, out);
        // The result is the decoded prefix, then get's text, then a quote and a closing brace;
        // since it calls get, toString also advances stateC and stateD.
        String text = builder.append(((String) out[0]).intern()).append(get()).append('\'').append('}').toString();
        // next is stateC + 111, odd while stateC is even, so the text is returned.
        int next = stateC + 111;
        stateD = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            return text;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets the alphabet and key character that decode reads; the static initializer calls it
     * before any decode can run.
     */
    public static void initKeyChars() {
        keyChars = new char[]{};
        keyChar = '\u1819';
    }

    // Builds a string from keyBytes; the result is stored in out[0].
    public static void decodeString(short lengthSeed, byte valueSeed, short indexSeed, Object[] out) {
        // length is 1 - 4 * lengthSeed and the first byte is 2 * valueSeed + 99; each later byte
        // adds the next table entry to the previous one, starting at index 4 - 2 * indexSeed. For
        // example, lengthSeed -1 and indexSeed 0 build 5 bytes using entries 4 to 7.
        byte[] table = keyBytes;
        int value = valueSeed * 2 + 99;
        int length = 1 - lengthSeed * 4;
        int index = 3 - indexSeed * 2;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            written = 0;
            value = length + value;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            int nextWritten = written + 1;
            bytes[written] = (byte) value;
            if (nextWritten == length) {
                // new String(bytes, 0) uses its second argument as every char's high byte, so each
                // char equals its byte read as an unsigned value from 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            written = nextWritten;
            value = delta + value;
        }
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * The generic cast lets any Throwable, checked or not, leave a method that does not declare
     * it; the RuntimeException return type lets callers write throw sneakyThrow(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
