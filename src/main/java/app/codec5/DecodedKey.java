package app.codec5;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import app.codec4.EncodedBlob;
import codec.cipher.CipherState;
import reflect.ReflectionCache;

public final class DecodedKey extends EncodedBlob {
    public static byte[] nameBytes = null;
    public static int counter;
    public static int parity;
    public static char[] alphabet;
    public static char keyChar;

    static {
        initKey();
        counter = 0;
        parity = 1;
        alphabet = new char[]{'\u2dbc', '\u2db5', '\u2db4', '\u2dc3'};
        keyChar = '\u181d';
    }

    public DecodedKey(byte[] bs) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(decodeTag(), bs);
    }

    // Decodes the tag handed to the superclass: pairwise substitution over the alphabet, then an XOR mask.
    private static String decodeTag() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        byte shift = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 1);
        int length = 3 - TextUtils.lastIndexOf("", '0', 0);
        Object[] result = new Object[1];
        char[] source = "\u0001\u0002\u0003\0".toCharArray();
        CipherState cipherState = new CipherState();
        char[] table = alphabet;
        Integer charMethodKey = -1479020743;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                char c = table[index];
                char charValue;
                try {
                    Object[] args = {(int) c};
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(charMethodKey);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Method found = ((Class) ReflectionCache.findClass((char) ((packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1) + 16768),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 11, Color.blue(0) + 603))
                                .getMethod("d", int.class);
                        cache.put(charMethodKey, found);
                        method = found;
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        rethrow(cause);
                    }
                    throw error;
                }
                decodedTable[index] = charValue;
            }
            table = decodedTable;
        }
        char key = keyChar;
        char keyValue;
        try {
            Object[] args = {(int) key};
            HashMap cache = ReflectionCache.cache;
            Object method = cache.get(charMethodKey);
            if (method == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                method = ((Class) ReflectionCache.findClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16766),
                        11 - (ViewConfiguration.getTouchSlop() >> 8), 603 - (ViewConfiguration.getTouchSlop() >> 8)))
                        .getMethod("d", int.class);
                cache.put(charMethodKey, method);
            }
            keyValue = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
                rethrow(cause);
            }
            throw error;
        }
        char[] output = new char[length];
        int pairEnd;
        if (length % 2 == 0) {
            pairEnd = length;
        } else {
            // odd length: the last char is only shifted
            pairEnd = length - 1;
            output[pairEnd] = (char) (source[pairEnd] - shift);
        }
        if (pairEnd > 1) {
            cipherState.pos = 0;
            int step = counter + 21;
            parity = step % 128;
            int odd = step % 2;
            while (cipherState.pos < pairEnd) {
                int pos = cipherState.pos;
                char first = source[pos];
                cipherState.first = first;
                int nextPos = pos + 1;
                char second = source[nextPos];
                cipherState.second = second;
                if (first == second) {
                    output[pos] = (char) (first - shift);
                    output[nextPos] = (char) (second - shift);
                    int pairStep = counter + 59;
                    parity = pairStep % 128;
                    int pairOdd = pairStep % 2;
                } else {
                    HashMap cache;
                    int code;
                    try {
                        Object[] args = new Object[13];
                        args[12] = cipherState;
                        args[11] = (int) keyValue;
                        args[10] = cipherState;
                        args[9] = cipherState;
                        args[8] = (int) keyValue;
                        args[7] = cipherState;
                        args[6] = cipherState;
                        args[5] = (int) keyValue;
                        args[4] = cipherState;
                        args[3] = cipherState;
                        args[2] = (int) keyValue;
                        args[1] = cipherState;
                        args[0] = cipherState;
                        cache = ReflectionCache.cache;
                        Object method = cache.get(40444110);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.findClass((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    19 - (ViewConfiguration.getScrollBarSize() >> 8),
                                    73 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte[] bytes = nameBytes;
                            byte start = (byte) -bytes[3];
                            byte offset = (byte) bytes[3];
                            Object[] name = new Object[1];
                            decodeString(start, offset, (byte) (offset + 1), name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[13];
                            types[0] = Object.class;
                            types[1] = Object.class;
                            Class<Integer> intType = int.class;
                            types[2] = intType;
                            types[3] = Object.class;
                            types[4] = Object.class;
                            types[5] = intType;
                            types[6] = Object.class;
                            types[7] = Object.class;
                            types[8] = intType;
                            types[9] = Object.class;
                            types[10] = Object.class;
                            types[11] = intType;
                            types[12] = Object.class;
                            method = target.getMethod(methodName, types);
                            cache.put(40444110, method);
                        }
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            rethrow(cause);
                        }
                        throw error;
                    }
                    int secondColumn = cipherState.secondColumn;
                    if (code == secondColumn) {
                        int columnStep = counter + 97;
                        parity = columnStep % 128;
                        int columnOdd = columnStep % 2;
                        int firstIndex;
                        try {
                            Object[] args = new Object[11];
                            args[10] = cipherState;
                            args[9] = (int) keyValue;
                            args[8] = cipherState;
                            args[7] = (int) keyValue;
                            args[6] = (int) keyValue;
                            args[5] = cipherState;
                            args[4] = cipherState;
                            args[3] = (int) keyValue;
                            args[2] = (int) keyValue;
                            args[1] = cipherState;
                            args[0] = cipherState;
                            Object method = cache.get(1015986309);
                            if (method == null) {
                                char selector = (char) Color.alpha(0);
                                int nameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19;
                                float distance = PointF.length(0.0F, 0.0F);
                                Class target = (Class) ReflectionCache.findClass(selector, nameLength, 74 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
                                byte[] bytes = nameBytes;
                                byte start = (byte) (bytes[3] + 1);
                                byte offset = (byte) bytes[3];
                                Object[] name = new Object[1];
                                decodeString(start, offset, (byte) (offset + 1), name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[11];
                                types[0] = Object.class;
                                types[1] = Object.class;
                                Class<Integer> intType = int.class;
                                types[2] = intType;
                                types[3] = intType;
                                types[4] = Object.class;
                                types[5] = Object.class;
                                types[6] = intType;
                                types[7] = intType;
                                types[8] = Object.class;
                                types[9] = intType;
                                types[10] = Object.class;
                                method = target.getMethod(methodName, types);
                                cache.put(1015986309, method);
                            }
                            firstIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                rethrow(cause);
                            }
                            throw error;
                        }
                        int secondIndex = cipherState.secondRow * keyValue + cipherState.secondColumn;
                        int current = cipherState.pos;
                        output[current] = table[firstIndex];
                        output[current + 1] = table[secondIndex];
                    } else {
                        int firstRow = cipherState.firstRow;
                        int secondRow = cipherState.secondRow;
                        if (firstRow == secondRow) {
                            int rowStep = counter + 75;
                            parity = rowStep % 128;
                            int rowOdd = rowStep % 2;
                            int firstColumn = cipherState.firstColumn = s_2.b(cipherState.firstColumn, keyValue, 1, keyValue);
                            int shiftedSecondColumn = cipherState.secondColumn = s_2.b(secondColumn, keyValue, 1, keyValue);
                            int current = cipherState.pos;
                            output[current] = table[firstRow * keyValue + firstColumn];
                            output[current + 1] = table[secondRow * keyValue + shiftedSecondColumn];
                        } else {
                            int secondIndex = secondRow * keyValue + cipherState.firstColumn;
                            int current = cipherState.pos;
                            output[current] = table[firstRow * keyValue + secondColumn];
                            output[current + 1] = table[secondIndex];
                        }
                    }
                }
                cipherState.pos += 2;
            }
        }
        int index = 0;
        while (index < length) {
            int previous = parity;
            int step = previous + 1;
            counter = step % 128;
            int odd = step % 2;
            output[index] ^= 0x359a;
            index++;
            int nextStep = previous + 123;
            counter = nextStep % 128;
            int nextOdd = nextStep % 2;
        }
        result[0] = new String(output);
        return ((String) result[0]).intern();
    }

    // Rethrows the cause of a failed reflective call without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static void decodeString(short start, short offset, byte count, Object[] result) {
        int value = 101 - start * 2;
        int index = offset + 4;
        byte[] source = nameBytes;
        int length = 1 - count * 4;
        byte[] out = new byte[length];
        int pos;
        if (source == null) {
            value += index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                result[0] = new String(out, 0);
                return;
            }
            value += source[index];
            pos = next;
        }
    }

    public static void initKey() {
        nameBytes = new byte[]{73, -116, 106, -1};
    }
}
