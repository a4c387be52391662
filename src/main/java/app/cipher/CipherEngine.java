package app.cipher;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.bundle.JsonObject;
import app.decode.BlockCipher;
import reflect.ReflectionCache;

public final class CipherEngine implements CipherCallback {
    public static byte[] buffer = null;
    public static int[] keyTable;
    public static int tempA;
    public static int tempE;
    public static int tempB;
    public static int tempC;

    @Override
    public final void setState(JsonObject state) {
        int counter = tempC + 35;
        tempB = counter % 128;
        int parity = counter % 2;
    }

    @Override
    public final void attach(CipherCallback callback) {
        int counter = tempC + 69;
        tempB = counter % 128;
        int parity = counter % 2;
    }

    @Override
    public final JsonObject getState() {
        int current = CipherEngine.tempC;
        int counter = current + 49;
        tempB = counter % 128;
        int parity = counter % 2;
        int next = current + 123;
        tempB = next % 128;
        int nextParity = next % 2;
        return null;
    }

    @Override
    public final String getLabel() {
        try {
            int counter = tempB + 21;
            CipherEngine.tempC = counter % 128;
            int parity = counter % 2;
            int[] encoded = {};
            int length = 20 - ExpandableListView.getPackedPositionType(0L);
            Object[] result = new Object[1];
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] decoded = new char[20];
            int[] table = CipherEngine.keyTable;
            Integer methodKey = 1221114574;
            // Unpack the key table through the reflected transform
            if (table != null) {
                int next = tempA + 83;
                CipherEngine.tempE = next % 128;
                int[] unpacked;
                int index;
                int tableLength;
                if ((next % 2 == 0 ? 1 : 0) != 0) {
                    tableLength = table.length;
                    unpacked = new int[tableLength];
                    index = 1;
                } else {
                    tableLength = table.length;
                    unpacked = new int[tableLength];
                    index = 0;
                }
                while (true) {
                    if ((index < tableLength ? 0 : 1) != 0) {
                        table = unpacked;
                        break;
                    }
                    int entry = table[index];
                    int intValue;
                    try {
                        Object[] args = {entry};
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(methodKey);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.resolveSizeAndState(0, 0, 0),
                                    11 - KeyEvent.getDeadChar(0, 0), View.MeasureSpec.getMode(0) + 625))
                                    .getMethod("", int.class);
                            cache.put(methodKey, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    unpacked[index] = intValue;
                    index++;
                }
            }
            int keyLength = table.length;
            int[] keys = new int[keyLength];
            int[] source = CipherEngine.keyTable;
            if ((source != null ? 41 : 19) != 19) {
                int sourceLength = source.length;
                int[] unpacked = new int[sourceLength];
                for (int index = 0; (index < sourceLength ? 0 : 1) != 1; index++) {
                    int entry = source[index];
                    int intValue;
                    try {
                        Object[] args = {entry};
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(methodKey);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass((char) (1
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    11 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 625)).getMethod("", int.class);
                            cache.put(methodKey, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    unpacked[index] = intValue;
                }
                source = unpacked;
            }
            System.arraycopy(source, 0, keys, 0, keyLength);
            cipher.index = 0;
            // Decrypt the encoded blocks with a 16-round Feistel network
            while (true) {
                int position = cipher.index;
                if ((position < 10 ? 0 : 1) != 0) {
                    result[0] = new String(decoded, 0, length);
                    String label = ((String) result[0]).intern();
                    int next = CipherEngine.tempC + 83;
                    tempB = next % 128;
                    int nextParity = next % 2;
                    return label;
                }
                block[0] = (char) (encoded[position] >> 16);
                block[1] = (char) encoded[position];
                position++;
                block[2] = (char) (encoded[position] >> 16);
                block[3] = (char) encoded[position];
                cipher.left = (block[0] << 16) + block[1];
                cipher.right = (block[2] << 16) + block[3];
                BlockCipher.swapKeys(keys);
                int round = 0;
                while ((round < 16 ? 12 : 11) != 11) {
                    int next = CipherEngine.tempE + 3;
                    tempA = next % 128;
                    if ((next % 2 != 0 ? 0 : 1) != 1) {
                        int mixed = BlockCipher.mix(cipher.left ^= keys[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = mixed;
                            args[0] = cipher;
                            HashMap cache = ReflectionCache.methods;
                            Object method = cache.get(594726277);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char seed = (char) (30195 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                int nameLength = 12 - Color.red(0);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class type = (Class) ReflectionCache.loadClass(seed, nameLength,
                                        503 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                                cache.put(594726277, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        cipher.left = cipher.right;
                        cipher.right = intValue;
                        round += 47;
                        continue;
                    }
                    int mixed = BlockCipher.mix(cipher.left ^= keys[round]);
                    int intValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = cipher;
                        args[2] = cipher;
                        args[1] = mixed;
                        args[0] = cipher;
                        HashMap cache = ReflectionCache.methods;
                        Object method = cache.get(594726277);
                        if (method == null) {
                            char seed = (char) (TextUtils.lastIndexOf("", '0', 0) + 30195);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) ReflectionCache.loadClass(seed, 13 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    View.resolveSize(0, 0) + 503);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) second, name);
                            method = type.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                            cache.put(594726277, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    cipher.left = cipher.right;
                    cipher.right = intValue;
                    round++;
                }
                int left = cipher.left;
                int swapped = cipher.left = cipher.right;
                cipher.right = left;
                int rightOut = left ^ keys[16];
                cipher.right = rightOut;
                int leftOut = swapped ^ keys[17];
                cipher.left = leftOut;
                block[0] = (char) (leftOut >>> 16);
                block[1] = (char) leftOut;
                block[2] = (char) (rightOut >>> 16);
                block[3] = (char) rightOut;
                BlockCipher.swapKeys(keys);
                int offset = cipher.index * 2;
                decoded[offset] = block[0];
                decoded[offset + 1] = block[1];
                decoded[offset + 2] = block[2];
                decoded[offset + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = cipher;
                    args[0] = cipher;
                    HashMap cache = ReflectionCache.methods;
                    Object method = cache.get(1425616868);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class type = (Class) ReflectionCache.loadClass((char) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18,
                                168 - View.MeasureSpec.getMode(0));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeString(first, second, (byte) (second - 1), name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(1425616868, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final boolean equals(Object o) {
        int current = CipherEngine.tempC;
        int counter = current + 113;
        tempB = counter % 128;
        int parity = counter % 2;
        int one = 1;
        int odd = parity != 0 ? 1 : 0;
        boolean same = o instanceof CipherEngine;
        if (odd != 0) {
            try {
                int unused = 88 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        current += 91;
        tempB = current % 128;
        if ((current % 2 == 0 ? 0 : one) == 0) {
            return same;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static {
        initBuffer();
        tempA = 0;
        CipherEngine.tempE = 1;
        tempB = 0;
        tempC = 1;
        initKeyTable();
        TextUtils.lastIndexOf("", '0', 0, 0);
        int counter = tempC + 89;
        tempB = counter % 128;
        if ((counter % 2 != 0 ? 74 : 81) != 81) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Builds a string from successive differences taken out of buffer
    public static void decodeString(byte count, int seed, byte offset, Object[] result) {
        int length = 1 - count * 2;
        int position = offset * 3 + 4;
        byte[] source = CipherEngine.buffer;
        int value = seed * 2 + 113;
        byte[] out = new byte[length];
        int index;
        if (source == null) {
            int previous = position;
            position++;
            value = length + previous;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            if (next == length) {
                result[0] = new String(out, 0);
                return;
            }
            byte delta = source[position];
            position++;
            value += delta;
            index = next;
        }
    }

    public static void initBuffer() {
        buffer = new byte[]{};
    }

    public static void initKeyTable() {
        keyTable = new int[]{};
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
