package digest;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.device.DefaultLocale;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import cipher.state.CharCursor;
import reflect.ReflectionCache;

public final class DigestHelper {

    public static char key0;
    public static char key1;
    public static char key2;
    public static char key3;
    public static byte[] decodeTable = null;
    public static int decodeSeed;
    public static int decodeState;
    public static int digestState;
    public static int digestSeed;

    static {
        initDecodeTable();
        decodeSeed = 0;
        decodeState = 1;
        digestState = 0;
        digestSeed = 1;
        initKeys();

        ViewConfiguration.getGlobalActionKeyTimeout();
        View.MeasureSpec.getMode(0);
        TextUtils.getTrimmedLength("");
        TextUtils.indexOf((CharSequence) "", '0');
        Process.myPid();
        ViewConfiguration.getJumpTapTimeout();
        int step = digestSeed + 53;
        digestState = step % 128;
        if (step % 2 != 0) {
            int trap = 68 / 0;
        }
    }

    // Decrypts character pairs with a 16-round TEA-style cipher; each half-round runs through a reflectively resolved helper.
    public static void decodeString(String encoded, int length, Object[] out) {
        int step = decodeSeed + 101;
        decodeState = step % 128;
        if (step % 2 != 0) {
            char[] charArray = encoded.toCharArray();
            CharCursor cursor = new CharCursor();
            char[] decoded = new char[charArray.length];
            cursor.position = 0;
            char[] pair = new char[2];
            while (cursor.position < charArray.length) {
                pair[0] = charArray[cursor.position];
                pair[1] = charArray[cursor.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    int roundStep = decodeState + 101;
                    decodeSeed = roundStep % 128;
                    int roundParity = roundStep % 2;
                    char second = pair[1];
                    int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (key2 ^ 0x4c446c1c98615feeL);
                    int shifted = pair[0] >>> 5;
                    char shiftKey = key3;
                    HashMap cache;
                    char secondResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) shiftKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) second;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1422750166);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0),
                                    TextUtils.indexOf("", "", 0) + 10, 375 - MotionEvent.axisFromString(""));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameBox = new Object[1];
                            decodeName(zero, minusOne, (byte) -minusOne, nameBox);
                            String methodName = (String) nameBox[0];
                            method = owner.getMethod(methodName, int.class, int.class, int.class, int.class);
                            cache.put(1422750166, method);
                        }
                        secondResult = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(th);
                    }
                    pair[1] = secondResult;
                    char first = pair[0];
                    int mixed2 = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (key0 ^ 0x4c446c1c98615feeL);
                    int shifted2 = pair[1] >>> 5;
                    char shiftKey2 = key1;
                    char firstResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) shiftKey2;
                        args[2] = shifted2;
                        args[1] = mixed2;
                        args[0] = (int) first;
                        Object method = cache.get(1422750166);
                        if (method == null) {
                            char classKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                            int classLength = 10 - (Process.myPid() >> 22);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 375);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameBox = new Object[1];
                            decodeName(zero, minusOne, (byte) -minusOne, nameBox);
                            String methodName = (String) nameBox[0];
                            method = owner.getMethod(methodName, int.class, int.class, int.class, int.class);
                            cache.put(1422750166, method);
                        }
                        firstResult = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw sneakyThrow(cause);
                        }
                        throw sneakyThrow(th);
                    }
                    pair[0] = firstResult;
                    sum -= 40503;
                }
                int position = cursor.position;
                decoded[position] = pair[0];
                decoded[position + 1] = pair[1];
                try {
                    Object[] args = {cursor, cursor};
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1846073252);
                    if (method == null) {
                        char classKey = (char) (41900 - Process.getGidForName(""));
                        int classLength = View.combineMeasuredStates(0, 0) + 11;
                        long cpuTime = Process.getElapsedCpuTime();
                        Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 491);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] nameBox = new Object[1];
                        decodeName(zero, minusOne, (byte) (minusOne + 1), nameBox);
                        method = owner.getMethod((String) nameBox[0], Object.class, Object.class);
                        cache.put(-1846073252, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
            }
            String decodedString = new String(decoded, 0, length);
            int endStep = decodeSeed + 25;
            decodeState = endStep % 128;
            if (endStep % 2 != 0) {
                out[0] = decodedString;
                return;
            }
            throw null;
        }
        throw null;
    }

    public static void initDecodeTable() {
        decodeTable = new byte[0];
    }

    public static byte[] digestString(String str) {
        int step = digestState + 87;
        digestSeed = step % 128;
        int parity = step % 2;
        byte[] digest = digestBytesAlt(str.getBytes(DefaultLocale.getCharset()));
        int endStep = digestState + 89;
        digestSeed = endStep % 128;
        int endParity = endStep % 2;
        return digest;
    }

    public static void initKeys() {
        key1 = '\ud569';
        key2 = '\u478c';
        key3 = '\ubbb7';
        key0 = '\ue8fa';
    }

    public static byte[] digestBytesAlt(byte[] input) {
        MessageDigest digestInstance;
        int step = digestSeed + 11;
        digestState = step % 128;
        int parity = step % 2;
        try {
            String algorithmName;
            if (parity != 0) {
                int nameLength = 5 % ExpandableListView.getPackedPositionChild(1L);
                Object[] nameBox = new Object[1];
                decodeString("", nameLength, nameBox);
                algorithmName = ((String) nameBox[0]).intern();
            } else {
                int nameLength = 5 - ExpandableListView.getPackedPositionChild(0L);
                Object[] nameBox = new Object[1];
                decodeString("", nameLength, nameBox);
                algorithmName = ((String) nameBox[0]).intern();
            }
            digestInstance = MessageDigest.getInstance(algorithmName);
            digestInstance.reset();
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
        int step2 = digestSeed + 37;
        digestState = step2 % 128;
        int parity2 = step2 % 2;
        // Feeds the input to the digest through a reflectively resolved method.
        try {
            Object[] args = {input};
            float maxVolume = AudioTrack.getMaxVolume();
            int classNameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 26;
            Object[] classNameBox = new Object[1];
            decodeString("", classNameLength, classNameBox);
            Class<?> digestClass = Class.forName(((String) classNameBox[0]).intern());
            int methodNameLength = Color.argb(0, 0, 0, 0) + 6;
            Object[] methodNameBox = new Object[1];
            decodeString("", methodNameLength, methodNameBox);
            digestClass.getMethod(((String) methodNameBox[0]).intern(), byte[].class).invoke(digestInstance, args);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause == null) {
                cause = th;
            }
            if (cause instanceof NoSuchAlgorithmException) {
                return new byte[0];
            }
            throw sneakyThrow(cause);
        }
        return digestInstance.digest();
    }

    public static byte[] digestAndInvoke(byte[] input) {
        Class<?> paramType = byte[].class;
        MessageDigest digestInstance;
        try {
            int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 7;
            Object[] nameBox = new Object[1];
            decodeString("", nameLength, nameBox);
            digestInstance = MessageDigest.getInstance(((String) nameBox[0]).intern());
            digestInstance.reset();
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
        int seed = digestSeed;
        int step = seed + 101;
        digestState = step % 128;
        int parity = step % 2;
        int step2 = seed + 39;
        digestState = step2 % 128;
        int parity2 = step2 % 2;
        try {
            Object[] args = {input};
            int classNameLength = Gravity.getAbsoluteGravity(0, 0) + 27;
            Object[] classNameBox = new Object[1];
            decodeString("", classNameLength, classNameBox);
            Class<?> digestClass = Class.forName(((String) classNameBox[0]).intern());
            int methodNameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6;
            Object[] methodNameBox = new Object[1];
            decodeString("", methodNameLength, methodNameBox);
            digestClass.getMethod(((String) methodNameBox[0]).intern(), paramType).invoke(digestInstance, args);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause == null) {
                cause = th;
            }
            if (cause instanceof NoSuchAlgorithmException) {
                return new byte[0];
            }
            throw sneakyThrow(cause);
        }
        int step3 = digestState + 107;
        digestSeed = step3 % 128;
        int parity3 = step3 % 2;
        byte[] result;
        try {
            Object[] args = {input};
            long uptime = SystemClock.elapsedRealtime();
            int classNameLength = 28 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
            Object[] classNameBox = new Object[1];
            decodeString("", classNameLength, classNameBox);
            Class<?> digestClass = Class.forName(((String) classNameBox[0]).intern());
            long uptime2 = SystemClock.elapsedRealtime();
            int methodNameLength = 7 - (uptime2 < 0L ? -1 : uptime2 == 0L ? 0 : 1);
            Object[] methodNameBox = new Object[1];
            decodeString("", methodNameLength, methodNameBox);
            result = (byte[]) digestClass.getMethod(((String) methodNameBox[0]).intern(), paramType).invoke(digestInstance, args);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause == null) {
                cause = th;
            }
            if (cause instanceof NoSuchAlgorithmException) {
                return new byte[0];
            }
            throw sneakyThrow(cause);
        }
        int step4 = digestSeed + 3;
        digestState = step4 % 128;
        if (step4 % 2 != 0) {
            int trap = 16 / 0;
            return result;
        }
        return result;
    }

    public static byte[] digestBytes(byte[] input) {
        int cursor = digestSeed + 65;
        digestState = cursor % 128;
        int cursor2 = cursor % 2;

        MessageDigest digestInstance;
        try {
            String algorithmName;
            if (cursor2 != 0) {
                int complexity = 3 << (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] nameBox = new Object[1];
                decodeString("", complexity, nameBox);
                algorithmName = ((String) nameBox[0]).intern();
            } else {
                int complexity = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5;
                Object[] nameBox = new Object[1];
                decodeString("", complexity, nameBox);
                algorithmName = ((String) nameBox[0]).intern();
            }

            digestInstance = MessageDigest.getInstance(algorithmName);
            digestInstance.reset();
        } catch (NoSuchAlgorithmException ex) {
            return new byte[0];
        }

        int cursor3 = digestSeed + 43;
        digestState = cursor3 % 128;
        int cursor4 = cursor3 % 2;
        try {
            Object[] args = {input};
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int classNameLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 26;
            Object[] classNameBox = new Object[1];
            decodeString("", classNameLength, classNameBox);
            Class<?> digestClass = Class.forName(((String) classNameBox[0]).intern());
            int methodNameLength = (Process.getThreadPriority(0) + 20 >> 6) + 6;
            Object[] methodNameBox = new Object[1];
            decodeString("", methodNameLength, methodNameBox);
            digestClass.getMethod(((String) methodNameBox[0]).intern(), byte[].class).invoke(digestInstance, args);
        } catch (Throwable t) {
            Throwable root = t.getCause();
            if (root == null) {
                root = t;
            }
            if (root instanceof NoSuchAlgorithmException) {
                return new byte[0];
            }
            throw sneakyThrow(root);
        }
        return digestInstance.digest();
    }

    // Builds a short name from the decode table.
    public static void decodeName(byte count, byte offset, byte base, Object[] out) {
        int index = offset + 4;
        int size = count * 4 + 1;
        byte[] table = decodeTable;
        int value = 120 - base * 4;
        byte[] bytes = new byte[size];
        int written = -1;
        int last = size - 1;
        if (table == null) {
            value = last + index;
        }
        while (true) {
            written++;
            bytes[written] = (byte) value;
            if (written == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += table[index];
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
