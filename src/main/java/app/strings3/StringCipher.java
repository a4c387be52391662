package app.strings3;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;

import codec.state.DecodeState3;
import reflect.ReflectionCache;

public final class StringCipher implements StringSource {
    public static long key;
    public static int key2;
    public static char key3;
    public static byte[] table = null;
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static final StringCipher INSTANCE;

    static {
        initTable();
        stateA = 1;
        stateB = 0;
        stateC = 1;
        initKeys();
        INSTANCE = new StringCipher();
        int counter = stateB + 13;
        stateC = counter % 128;
        int parity = counter % 2;
    }

    // Decodes the input with a rolling key; the key schedule steps are resolved reflectively.
    public static void decode(char mask, int shift, String input, String keyText, Object[] out) {
        try {
            int counter = stateA + 87;
            int bucket = counter % 128;
            if (counter % 2 != 0) {
                try {
                    int trap = 4 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
            char[] keyChars = keyText.toCharArray();
            int counter2 = stateA + 101;
            int bucket2 = counter2 % 128;
            int parity2 = counter2 % 2;
            char[] keySource = (char[]) keyChars;
            char[] inputChars = (char[]) input.toCharArray();
            char[] extra = "".toCharArray();
            DecodeState3 state = new DecodeState3();
            int keyLength = keySource.length;
            char[] keyBuffer = new char[keyLength];
            int extraLength = extra.length;
            char[] extraBuffer = new char[extraLength];
            System.arraycopy(keySource, 0, keyBuffer, 0, keyLength);
            System.arraycopy(extra, 0, extraBuffer, 0, extraLength);
            keyBuffer[0] ^= mask;
            extraBuffer[2] += (char) shift;
            int inputLength = inputChars.length;
            char[] result = new char[inputLength];
            state.index = 0;
            while (state.index < inputLength) {
                HashMap cache;
                int slot;
                try {
                    Object[] args = {state};
                    cache = ReflectionCache.methods;
                    Object method = cache.get(1863555052);
                    if (method == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class owner = (Class) ReflectionCache.loadClass((char) (1
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                18 - View.MeasureSpec.getMode(0), Color.red(0) + 386);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeChunk(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                        method = owner.getMethod((String) name[0], Object.class);
                        cache.put(1863555052, method);
                    }
                    slot = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int target;
                try {
                    Object[] args = {state};
                    Object method = cache.get(193152217);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (63251 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                ExpandableListView.getPackedPositionType(0L) + 11,
                                332 - android.os.Process.getGidForName(""));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeChunk(zero, zeroCopy, (byte) (zeroCopy + 3), name);
                        method = owner.getMethod((String) name[0], Object.class);
                        cache.put(193152217, method);
                    }
                    target = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int scaled = keyBuffer[state.index % 4] * 32718;
                char extraValue = extraBuffer[slot];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) extraValue;
                    args[1] = scaled;
                    args[0] = state;
                    Object method = cache.get(-214405509);
                    if (method == null) {
                        char ownerSeed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int ownerLength = 11 - View.resolveSize(0, 0);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class owner = (Class) ReflectionCache.loadClass(ownerSeed, ownerLength,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 446);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeChunk(zero, zeroCopy, (byte) zeroCopy, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        method = owner.getMethod(methodName, parameterTypes);
                        cache.put(-214405509, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int scaledTarget = keyBuffer[target] * 32718;
                char extraValue2 = extraBuffer[slot];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) extraValue2;
                    args[0] = scaledTarget;
                    Object method = cache.get(1384491093);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (38156
                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19,
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 187);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeChunk(zero, zeroCopy, (byte) (zeroCopy | 8), name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = owner.getMethod(methodName, parameterTypes);
                        cache.put(1384491093, method);
                    }
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                extraBuffer[target] = mixed;
                keyBuffer[target] = state.value;
                int index = state.index;
                char inputChar = inputChars[index];
                result[index] = (char) (int) (keyBuffer[target] ^ inputChar ^ (StringCipher.key ^ 0xb41cd676f0aac690L)
                        ^ (int) (StringCipher.key2 ^ 0xb41cd676f0aac690L) ^ (char) (int) (key3 ^ 0xb41cd676f0aac690L));
                state.index = index + 1;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        char mask = (char) (51472 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] out = new Object[1];
        decode(mask, deadChar,
                "",
                "", out);
        String text = builder.append(((String) out[0]).intern()).append(get()).append('\'').append('}').toString();
        int counter = stateC + 39;
        stateB = counter % 128;
        int parity = counter % 2;
        return text;
    }

    public static void initKeys() {
        key3 = '\uc690';
        key2 = 290643582;
        key = -5468260041202415984L;
    }

    // Builds a short name string from the byte table.
    public static void decodeChunk(short count, byte offset, int base, Object[] out) {
        int position = count * 3 + 4;
        int value = base + 65;
        int length = 1 - offset * 4;
        byte[] table = StringCipher.table;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            position++;
            written = 0;
            value = length + value;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            bytes[written] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            written = next;
            value = delta + value;
        }
    }

    public static void initTable() {
        table = new byte[]{};
    }

    @Override
    public final String get() {
        int counter = StringCipher.stateB + 31;
        stateC = counter % 128;
        int parity = counter % 2;
        char mask = (char) (TextUtils.indexOf("", "", 0) + 64833);
        int shift = TextUtils.indexOf("", "", 0);
        Object[] out = new Object[1];
        decode(mask, shift, "", "", out);
        String text = ((String) out[0]).intern();
        int counter2 = StringCipher.stateB + 7;
        stateC = counter2 % 128;
        if ((counter2 % 2 == 0 ? 49 : 99) != 49) {
            return text;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
