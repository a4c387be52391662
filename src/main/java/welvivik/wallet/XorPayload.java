package welvivik.wallet;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;

import runtime.decode.CharCursor;
import reflect.ReflectionCache;

/**
 * Holds a byte array together with a mask of the same length. The single-argument
 * constructor fills the mask reflectively and XORs it into the given array in place.
 */
public final class XorPayload {
    public final byte[] head;
    public final int length;
    public final byte[] tail;
    public final boolean verified;
    public static int stateA = 0;
    public static int stateB = 1;
    public static int stateC = 0;
    public static int stateD = 1;
    public static byte[] emptyBytes = null;

    static {
        initEmpty();
    }
    public static char keyF = '\u6ef1';
    public static char keyG = '\u3fb7';
    public static char keyH = '\ub0e5';
    public static char keyE = '\ub9cf';

    public XorPayload(byte[] head) {
        try {
            this.head = head;
            this.length = head.length;

            byte[] derivedTail = new byte[length];
            int idx = stateC + 29;
            stateD = idx % 128;
            idx = stateD + 13;
            stateC = idx % 128;

            Object converter;
            try {
                int nameLength = 26 - TextUtils.getCapsMode("", 0, 0);
                Object[] className = new Object[1];
                decodeLookup("", nameLength, className);
                converter = Class.forName(((String) className[0]).intern()).getDeclaredConstructor().newInstance();
            }
            catch (Throwable thrown) {
                Throwable cause;
                if ((cause = thrown.getCause()) != null) {
                    throw cause;
                }

                throw thrown;
            }

            try {
                Object[] args = {derivedTail};
                long uptime = SystemClock.elapsedRealtime();
                int nameLength = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 25;
                Object[] className = new Object[1];
                decodeLookup("", nameLength, className);
                Class<?> converterClass = Class.forName(((String) className[0]).intern());
                int methodNameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 9;
                Object[] methodName = new Object[1];
                decodeLookup("", methodNameLength, methodName);
                converterClass.getMethod(((String) methodName[0]).intern(), byte[].class).invoke(converter, args);
            }
            catch (Throwable thrown) {
                Throwable cause;
                if ((cause = thrown.getCause()) != null) {
                    throw cause;
                }

                throw thrown;
            }

            this.tail = derivedTail;
            this.verified = xorInto(head, this.tail);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean xorInto(byte[] target, byte[] source) {
        int j = 0;
        if ((target != null) && (source != null)) {
            if (target.length != source.length) {
                return false;
            }

            int idx = stateD + 95;
            stateC = idx % 128;
            while (j < target.length) {
                idx = stateD + 61;
                stateC = idx % 128;
                if (idx % 2 != 0) {
                    target[j] ^= source[j];
                    j += 50;
                    continue;
                }
                target[j] ^= source[j];
                j++;
            }

            return true;
        }

        return false;
    }

    public static void decodeLookup(String encoded, int length, Object[] sink) {
        try {
            int idx = stateB + 87;
            stateA = idx % 128;
            char[] chars = encoded.toCharArray();
            CharCursor cursor = new CharCursor();

            char[] out = new char[chars.length];
            cursor.index = 0;

            char[] state = new char[2];
            while (true) {
                int position = cursor.index;
                if (position < chars.length) {
                    state[0] = chars[position];
                    position++;
                    state[1] = chars[position];

                    int elev = 58224;

                    // Sixteen rounds; each half-round is computed by a method looked up reflectively and cached.
                    for (int i = 0; i < 16; i++) {
                        idx = stateB + 87;
                        stateA = idx % 128;
                        char right = state[1];
                        int mixed = state[0] + elev ^ (state[0] << 4) + (char) (int) (keyG ^ 0x4c446c1c98615feeL);
                        int shifted = state[0] >>> 5;
                        char roundKey = keyH;
                        HashMap methodCache;
                        char result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            methodCache = ReflectionCache.methodCache;
                            Object method = methodCache.get(1422750166);
                            if (method == null) {
                                char classSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int classLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 10;
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class owner = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                        377 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                                byte offset = (byte) 0;
                                byte base = (byte) offset;
                                Object[] nameHolder = new Object[1];
                                decodeName(offset, base, (byte) base, nameHolder);
                                String methodName = (String) nameHolder[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = owner.getMethod(methodName, parameterTypes);
                                methodCache.put(1422750166, method);
                            }
                            result = (Character) ((Method) method).invoke(null, args);
                        }
                        catch (Throwable thrown) {
                            Throwable cause;
                            if ((cause = thrown.getCause()) != null) {
                                throw cause;
                            }

                            throw thrown;
                        }
                        state[1] = result;

                        char left = state[0];
                        int mixedBack = state[1] + elev ^ (state[1] << 4) + (char) (int) (keyE ^ 0x4c446c1c98615feeL);
                        int shiftedBack = state[1] >>> 5;
                        char roundKeyBack = keyF;
                        char resultBack;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKeyBack;
                            args[2] = shiftedBack;
                            args[1] = mixedBack;
                            args[0] = (int) left;
                            Object method = methodCache.get(1422750166);
                            if (method == null) {
                                char classSeed = (char) (TextUtils.indexOf("", '0') + 1);
                                int classLength = View.MeasureSpec.getSize(0) + 10;
                                float zeroFloat = TypedValue.complexToFloat(0);
                                Class owner = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                        376 - (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1));
                                byte offset = (byte) 0;
                                byte base = (byte) offset;
                                Object[] nameHolder = new Object[1];
                                decodeName(offset, base, (byte) base, nameHolder);
                                String methodName = (String) nameHolder[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = owner.getMethod(methodName, parameterTypes);
                                methodCache.put(1422750166, method);
                            }
                            resultBack = (Character) ((Method) method).invoke(null, args);
                        }
                        catch (Throwable thrown) {
                            Throwable cause;
                            if ((cause = thrown.getCause()) != null) {
                                throw cause;
                            }

                            throw thrown;
                        }
                        state[0] = resultBack;
                        elev -= 40503;
                        idx = stateA + 67;
                        stateB = idx % 128;
                    }

                    int filled = cursor.index;
                    out[filled] = state[0];
                    out[filled + 1] = state[1];
                    // Advances the cursor through a reflectively looked-up method.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        HashMap methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-1846073252);
                        if (method == null) {
                            char classSeed = (char) (Drawable.resolveOpacity(0, 0) + 41901);
                            float zeroFloat = TypedValue.complexToFloat(0);
                            Class owner = (Class) ReflectionCache.loadClass(classSeed,
                                    11 - (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1),
                                    491 - MotionEvent.axisFromString(""));
                            byte offset = (byte) 0;
                            byte base = (byte) (offset + 1);
                            Object[] nameHolder = new Object[1];
                            decodeName(offset, base, (byte) (base - 1), nameHolder);
                            method = owner.getMethod((String) nameHolder[0], Object.class, Object.class);
                            methodCache.put(-1846073252, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    }
                    catch (Throwable thrown) {
                        Throwable cause;
                        if ((cause = thrown.getCause()) != null) {
                            throw cause;
                        }

                        throw thrown;
                    }
                }

                String end = new String(out, 0, length);
                idx = stateA + 109;
                stateB = idx % 128;
                sink[0] = end;
                return;
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final byte[] combine() {
        int setCapacityEq = stateD + 35;
        stateC = setCapacityEq % 128;
        if (!(setCapacityEq % 2 != 0)) {
            ByteBuffer push = ByteBuffer.allocate(length << 1);
            push.put(head).put(tail);

            return push.array();
        }
        else {
            ByteBuffer push = ByteBuffer.allocate(length << 1);
            push.put(head).put(tail);

            return push.array();
        }
    }

    public final byte[] unmask() {
        int idx = stateC + 115;
        stateD = idx % 128;

        ByteBuffer data = ByteBuffer.allocate(this.length);
        data.put(head);

        byte[] plain = data.array();
        if (verified) {

            byte[] secondTail = tail;
            idx = stateD + 71;
            stateC = idx % 128;
            if (idx % 2 != 0) {
                xorInto(plain, secondTail);
                throw null;
            }

            boolean threw = xorInto(plain, secondTail);

            idx = stateC + 9;
            int parity = idx % 128;
            stateD = parity;
            if (idx % 2 == 0) {
                throw null;
            }

            if (!threw) {
                parity += 23;
                stateC = parity % 128;
                if (parity % 2 != 0) {
                    plain = new byte[1];
                }
                else {
                    plain = new byte[0];
                }
            }
        }

        return plain;
    }

    public XorPayload(byte[] head, byte[] tail) {

        this.head = head;
        this.tail = tail;
        this.length = head.length;
        this.verified = true;
    }

    public static void wipe(byte[] buf) {
        int idx = stateC + 31;
        stateD = idx % 128;
        if (buf == null) {
            return;
        }

        Arrays.fill(buf, (byte) 0);
        idx = stateC + 119;
        stateD = idx % 128;
    }

    public static void initEmpty() {
        emptyBytes = new byte[]{};
    }

    // Builds a short string byte by byte from a running value and the deltas in emptyBytes.
    public static void decodeName(short offsetSeed, short baseSeed, byte lengthSeed, Object[] sink) {
        byte[] table = XorPayload.emptyBytes;
        int value = baseSeed * 4 + 116;
        int position = 4 - offsetSeed * 4;
        int size = 1 - lengthSeed * 2;
        byte[] out = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            position++;
            value += last;
            index = 0;
        }
        else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                sink[0] = new String(out, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value += delta;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
