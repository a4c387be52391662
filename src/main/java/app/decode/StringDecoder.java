package app.decode;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.ArrayCopier;

import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

import runtime.state.CardDevice;
import runtime.state.IndexHolder;

/**
 * Decodes obfuscated {@link String} literals.
 */
public final class StringDecoder {
    public static char[] charTable;
    public static int keyB;
    public static int keyC;
    public static int keyD;
    public static byte[] byteTable;
    public static byte[] keyBytes = null;
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;

    static {
        initKeyBytes();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initTables();
        ViewConfiguration.getPressedStateDuration();
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getTapTimeout();
        android.os.Process.myPid();
        View.getDefaultSize(0, 0);
        stateD = (stateC + 77) % 128;
    }

    /**
     * Decodes a string from a slice of {@link #charTable}.
     *
     * @param isDivByThree reverses the decoded characters when true
     * @param params       offset into the table, length, amount subtracted
     *                     from each character and rotation count
     * @param strB         per-character mode bytes
     * @param objectArray  receives the decoded string at index 0
     */
    public static void decodeChars(final boolean isDivByThree, final int[] params, final String strB, Object[] objectArray) {
        try {
            int state = stateA + 45;
            stateB = state % 128;
            if (state % 2 != 0) {
                byte[] divBytes = strB.getBytes("ISO-8859-1");
                IndexHolder holder = new IndexHolder();
                int inc = params[0];
                int len = params[1];
                int j = params[2];
                int dBV = params[3];
                char[] table = charTable;
                // Decode the whole character table before slicing it
                if (table != null) {
                    int tableState = stateA + 97;
                    stateB = tableState % 128;
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    for (int k = 0; k < length; k++) {
                        char ch = table[k];
                        char value;
                        try {
                            Object[] args = {(int) ch};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1791949395);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                char classKey = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                int classLength = Color.alpha(0) + 12;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                        458 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                byte nameKey = (byte) -1;
                                Object[] name = new Object[1];
                                decodeLookupName((byte) 17, nameKey, (byte) (nameKey + 1), name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1791949395, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        decodedTable[k] = value;
                    }
                    table = decodedTable;
                }
                char[] strArr = new char[len];
                System.arraycopy(table, inc, strArr, 0, len);
                // Transform each character depending on its mode byte and the previous result
                if (divBytes != null) {
                    int modeState = stateA + 109;
                    stateB = modeState % 128;
                    char[] temp;
                    char previous;
                    if (modeState % 2 == 0) {
                        temp = new char[len];
                        holder.index = 1;
                        previous = '\u0001';
                    } else {
                        temp = new char[len];
                        previous = '\0';
                        holder.index = 0;
                    }
                    while (holder.index < len) {
                        int pos = holder.index;
                        if (divBytes[pos] == 1) {
                            char current = strArr[pos];
                            char value;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1499135362);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((char) (63251
                                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11,
                                            333 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                    byte nameKey = (byte) -1;
                                    Object[] name = new Object[1];
                                    decodeLookupName((byte) 19, nameKey, (byte) (nameKey + 1), name);
                                    method = owner.getMethod((String) name[0], int.class, int.class);
                                    cache.put(-1499135362, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            temp[pos] = value;
                        } else {
                            char current = strArr[pos];
                            char value;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(1676677407);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((char) (KeyEvent.getDeadChar(0, 0) + 15268),
                                            Drawable.resolveOpacity(0, 0) + 12, 539 - Color.blue(0));
                                    byte nameKey = (byte) -1;
                                    Object[] name = new Object[1];
                                    decodeLookupName((byte) 16, nameKey, (byte) (nameKey + 1), name);
                                    method = owner.getMethod((String) name[0], int.class, int.class);
                                    cache.put(1676677407, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            temp[pos] = value;
                        }
                        previous = temp[holder.index];
                        // Advances the holder's index
                        try {
                            Object[] args = {holder, holder};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(-334059687);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (41901
                                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), Color.red(0) + 11,
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 492);
                                byte nameKey = (byte) -1;
                                Object[] name = new Object[1];
                                decodeLookupName((byte) 15, nameKey, (byte) (nameKey + 1), name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-334059687, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                    }
                    int doneState = stateA + 55;
                    stateB = doneState % 128;
                    strArr = temp;
                }
                // Rotate the characters
                if (dBV > 0) {
                    int rotateState = stateB + 41;
                    stateA = rotateState % 128;
                    if (rotateState % 2 != 0) {
                        char[] tempArray = new char[len];
                        System.arraycopy(strArr, 1, tempArray, 0, len);
                        System.arraycopy(tempArray, 0, strArr, len >>> dBV, dBV);
                        System.arraycopy(tempArray, dBV, strArr, 0, len / dBV);
                    } else {
                        char[] tempArray = new char[len];
                        ArrayCopier.rotate(strArr, 0, tempArray, 0, (int) len, len, dBV, tempArray, 0, strArr, dBV, tempArray, dBV, strArr, 0);
                    }
                }
                // Reverse the characters
                if (isDivByThree) {
                    int reverseState = stateA + 71;
                    stateB = reverseState % 128;
                    char[] tmp = new char[len];
                    for (holder.index = 0; holder.index < len; holder.index++) {
                        tmp[holder.index] = strArr[len - holder.index - 1];
                    }
                    strArr = tmp;
                }
                // Subtract the shift from every character
                if (j > 0) {
                    for (holder.index = 0; holder.index < len; holder.index++) {
                        strArr[holder.index] -= params[2];
                    }
                }
                objectArray[0] = new String(strArr);
                return;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes a string from {@link #byteTable}.
     *
     * @param sv          added to each decoded byte
     * @param sz          passed to the step that appends the first character
     * @param th          xored with each decoded byte
     * @param ih          index of the length byte in the table
     * @param ck          selects whether the length is read from the table
     * @param objectArray receives the decoded string at index 0
     */
    public static void decodeText(short sv, final int sz, byte th, final int ih, int ck, Object[] objectArray) {
        try {
            CardDevice device = new CardDevice();
            StringBuilder builder = new StringBuilder();
            int keyCValue = keyC;
            int length;
            try {
                Object[] args = {ck, keyCValue};
                HashMap cache = ReflectionCache.methodCache;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    Class owner = (Class) ReflectionCache.resolveClass((char) (17786 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                            TextUtils.indexOf("", "", 0, 0) + 11, (ViewConfiguration.getWindowTouchSlop() >> 8) + 404);
                    byte nameBase = (byte) keyBytes.length;
                    byte nameKey = (byte) (nameBase - 5);
                    Object[] name = new Object[1];
                    decodeLookupName(nameBase, nameKey, (byte) (nameKey + 1), name);
                    method = owner.getMethod((String) name[0], int.class, int.class);
                    cache.put(-1636699488, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            // Read the length from the table
            if (fromTable != 0) {
                byte[] decoded = byteTable;
                if (decoded != null) {
                    int tableLength = decoded.length;
                    byte[] bs = new byte[tableLength];
                    for (int k = 0; k < tableLength; k++) {
                        int loopState = stateB + 57;
                        stateA = loopState % 128;
                        byte current = decoded[k];
                        byte value;
                        try {
                            Object[] args = {(int) current};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class owner = (Class) ReflectionCache.resolveClass((char) ((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 8998),
                                        20
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 112);
                                byte nameBase = (byte) 0;
                                byte nameKey = (byte) (nameBase - 1);
                                Object[] name = new Object[1];
                                decodeLookupName(nameBase, nameKey, (byte) (nameKey + 1), name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(1775838852, method);
                            }
                            value = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        bs[k] = value;
                    }
                    decoded = bs;
                }
                Objects.requireNonNull(decoded);
                int indexState = stateB + 59;
                stateA = indexState % 128;
                int next;
                if (indexState % 2 != 0) {
                    byte[] table = byteTable;
                    int keyBValue = keyB;
                    int index;
                    try {
                        Object[] args = {ih, keyBValue};
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class owner = (Class) ReflectionCache.resolveClass((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                    + 17785), 11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    TextUtils.lastIndexOf("", '0') + 405);
                            byte nameBase = (byte) keyBytes.length;
                            byte nameKey = (byte) (nameBase - 5);
                            Object[] name = new Object[1];
                            decodeLookupName(nameBase, nameKey, (byte) (nameKey + 1), name);
                            method = owner.getMethod((String) name[0], int.class, int.class);
                            cache.put(-1636699488, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    next = (byte) (int) (table[index] * -3928486750735444880L) >>> (int) (keyC | 0xc97b361d3d95d470L);
                } else {
                    byte[] table = byteTable;
                    int keyBValue = keyB;
                    int index;
                    try {
                        Object[] args = {ih, keyBValue};
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1636699488);
                        if (method == null) {
                            char classKey = (char) (17785 - TextUtils.indexOf("", '0', 0));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10,
                                    405 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            byte nameBase = (byte) keyBytes.length;
                            byte nameKey = (byte) (nameBase - 5);
                            Object[] name = new Object[1];
                            decodeLookupName(nameBase, nameKey, (byte) (nameKey + 1), name);
                            method = owner.getMethod((String) name[0], int.class, int.class);
                            cache.put(-1636699488, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    next = (byte) (int) (table[index] ^ 0xc97b361d3d95d470L) + (int) (keyC ^ 0xc97b361d3d95d470L);
                }
                length = (byte) next;
            }
            if (length > 0) {
                device.offset = ih + length - 2 + (int) (keyB ^ 0xc97b361d3d95d470L) + fromTable;
                int keyDValue = keyD;
                Object appended;
                // Appends the first character
                try {
                    Object[] args = {device, sz, keyDValue, builder};
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) View.getDefaultSize(0, 0), 19 - Color.blue(0),
                                Color.rgb(0, 0, 0) + 16777384);
                        byte nameBase = (byte) 3;
                        byte nameKey = (byte) (nameBase - 4);
                        Object[] name = new Object[1];
                        decodeLookupName(nameBase, nameKey, (byte) (nameKey + 1), name);
                        method = owner.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
                        cache.put(694520890, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                ((StringBuilder) appended).append(device.currentChar);
                device.lastChar = device.currentChar;
                byte[] decoded = byteTable;
                if (decoded != null) {
                    int copyState = stateB + 95;
                    stateA = copyState % 128;
                    int tableLength;
                    byte[] bs;
                    int k;
                    if (copyState % 2 == 0) {
                        tableLength = decoded.length;
                        bs = new byte[tableLength];
                        k = 0;
                    } else {
                        tableLength = decoded.length;
                        bs = new byte[tableLength];
                        k = 1;
                    }
                    while (k < tableLength) {
                        int loopState = stateA + 5;
                        stateB = loopState % 128;
                        if (loopState % 2 == 0) {
                            bs[k] = (byte) (int) (decoded[k] - -3928486750735444880L);
                            k--;
                            continue;
                        }
                        bs[k] = (byte) (int) (decoded[k] ^ 0xc97b361d3d95d470L);
                        k++;
                    }
                    decoded = bs;
                }
                int counter;
                int hasTable;
                if (decoded != null) {
                    counter = 1;
                    hasTable = 1;
                } else {
                    counter = 1;
                    hasTable = 0;
                }
                // Each further character is the previous one plus the next table byte
                while (true) {
                    device.count = counter;
                    if (counter >= length) {
                        break;
                    }
                    int state = stateA;
                    int loopState = state + 75;
                    stateB = loopState % 128;
                    if (hasTable == 0) {
                        device.offset--;
                        throw null;
                    }
                    state += 51;
                    stateB = state % 128;
                    byte value = (byte) (int) (byteTable[device.offset--] ^ 0xc97b361d3d95d470L);
                    builder.append(device.currentChar = (char) (device.lastChar + ((byte) (value + sv) ^ th)));
                    device.lastChar = device.currentChar;
                    counter = device.count + 1;
                }
            }
            objectArray[0] = builder.toString();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the encoded tables and keys.
     */
    public static void initTables() {
        charTable = new char[]{'\u59a9', '\u59e0', '\u59e5', '\u59e4', '\u59e6', '\u59fb', '\u59cd', '\u59ce', '\u59fb',
                '\u59f9', '\u59fb', '\u59fe', '\u59f7', '\u59ff', '\u59e5', '\u59f2', '\u59fc', '\u59e6', '\u59e6',
                '\u594d', '\u5948', '\u5965', '\u597b', '\u5965', '\u5979', '\u5971', '\u597d', '\u5979', '\u5965',
                '\u5967', '\u594f', '\u5948', '\u5966', '\u597e', '\u5912', '\u5880', '\u5888', '\u588b', '\u589d',
                '\u589d', '\u5889', '\u588f', '\u5889', '\u588c', '\u5885', '\u588d', '\u588b', '\u5880', '\u5882',
                '\u58b4', '\u58b7', '\u5985', '\u59de', '\u59e4', '\u59fc', '\u59d7', '\u59dc', '\u59e5', '\u59ff',
                '\u59d6', '\u59d9', '\u59e0', '\u59e5', '\u59e4', '\u59e6', '\u59fb', '\u59fd', '\u59d1', '\u59b3',
                '\u59b3', '\u59d9', '\u59e0', '\u59e5', '\u59e4', '\u59e6', '\u59fb', '\u59cd', '\u59ce', '\u59fb',
                '\u59f9', '\u59fb', '\u59fe', '\u59f7', '\u59ff', '\u59e5', '\u59f2', '\u59fc', '\u59f6', '\u59c9',
                '\u59f7', '\u59f6', '\u59fe', '\u59dc', '\u59dd', '\u59e5', '\u59fd', '\u59ad', '\u5911', '\u5902',
                '\u5901', '\u59f8', '\u59cd', '\u5911', '\u5906', '\u591f', '\u5905', '\u590d', '\u5901', '\u5907',
                '\u5901', '\u59f8', '\u59fd', '\u591a', '\u591b', '\u591a', '\u590d', '\u5902', '\u5902', '\u5907',
                '\u5904', '\u5904', '\u591f', '\u59fd', '\u59e4', '\u5900', '\u591b', '\u5905', '\u591b', '\u59fd',
                '\u59fa', '\u5904', '\u591c', '\u591d', '\u5919', '\u5904', '\u5905', '\u59fc', '\u59ff', '\u591b',
                '\u5901', '\u590c', '\u5902', '\u5903', '\u590e', '\u59e7', '\u59c6', '\u59c6'};
        byteTable = new byte[]{-54, 125, 113, 115, -116, 99, -87, 119, 115, -117, 113, 122, 81, -86, -113, 118, -123, 97, 114,
                -98, 117, 125, -97, 110, -86, 119, 115, -117, 113, 122, 113, 56, -62, -113, 118, -123, 97, 114, -98,
                117, 125, -97, -114, 36, -39, 98, -121, 62, -55, -119, 117, 117, 115, -116, -125, 34, -125, 125, -41,
                119, 115, -117, 113, 122, 81, -86, -113, 118, -123, 97, 114, -98, 117, 125, -97, 110, -128, 115, -116,
                -125, -63, -106, 106, -36, 99, -124, -117, 115, 121, 54, -56, -124, 123, -126, 39, -34, 117, -113, 118,
                -123, 97, 114, -98, 117, 125, -97, -114, -65, 115, -116, -125, 34, -62, -113, 118, -123, 97, 114, -98,
                117, 125, -97, -114, 36, -39, 98, -121, 62, -125, 125, -41, 119, 115, -117, 113, 122, 81, -86, -113,
                118, -123, 97, 114, -98, 117, 125, -97, 110, -128, 115, -116, -125, -101, -106, 106, -55, -119, 117,
                -119, 112, 119, -114, -120, 35, -124, -50, -113, 118, -123, 97, 114, -98, 117, 125, -97, -114, 36, -55,
                -119, 117, 117, 115, -116, -125, 34, -53, -119, 115, 113, -127, 39, -62, -113, 118, -123, 116, 123, 114,
                -101, 99, 53, -125, 125, -41, 119, 115, -117, 113, 122, 81, -86, -113, 118, -123, 97, 114, -98, 117,
                125, -97, 110, -128, 115, -116, -125};
        keyC = 1033229358;
        keyD = 545271844;
        keyB = -673526289;
    }

    /**
     * Fills the bytes used to decode reflective method names.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{29, -23, 98, 29};
    }

    /**
     * Decodes a method name used for a reflective lookup.
     *
     * @param base        value of the first byte, less 102
     * @param keyOffset   start position in {@link #keyBytes}, less 4
     * @param lengthCode  encodes the result length as {@code 1 - lengthCode * 3}
     * @param objectArray receives the decoded name at index 0
     */
    public static void decodeLookupName(byte base, byte keyOffset, short lengthCode, Object[] objectArray) {
        int value = base + 102;
        byte[] key = keyBytes;
        int length = 1 - lengthCode * 3;
        int keyIndex = keyOffset + 4;
        byte[] out = new byte[length];
        int pos;
        if (key == null) {
            value = -value + length;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            keyIndex++;
            int nextPos = pos + 1;
            out[pos] = (byte) value;
            if (nextPos == length) {
                objectArray[0] = new String(out, 0);
                return;
            }
            value = -key[keyIndex] + value;
            pos = nextPos;
        }
    }

    /**
     * Throws the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
