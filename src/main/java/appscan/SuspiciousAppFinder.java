package appscan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.device.ErrorReporter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import decoding.state.DecodeState;
import packages.PackageLookup;
import reflect.ReflectionCache;

public final class SuspiciousAppFinder {
    public static ArrayList cachedMissing;
    public static char[] keyChars;
    public static long seed;
    public static byte[] keyBytes = null;
    public static int phase;
    public static int position;
    public static int offset;
    public static final String[] targetPackages;

    static {
        initKeyBytes();
        phase = 1;
        position = 0;
        offset = 1;
        initKeyChars();
        KeyEvent.getModifierMetaStateMask();
        Color.argb(0, 0, 0, 0);
        TextUtils.indexOf("", '0', 0);
        String[] packages = new String[4];
        int length0 = 22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int start0 = Color.alpha(0) + 64;
        char key0 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        Object[] result0 = new Object[1];
        decodeString(length0, start0, key0, result0);
        packages[0] = ((String) result0[0]).intern();
        int length1 = TextUtils.lastIndexOf("", '0') + 28;
        int start1 = View.combineMeasuredStates(0, 0) + 86;
        char key1 = (char) ExpandableListView.getPackedPositionType(0L);
        Object[] result1 = new Object[1];
        decodeString(length1, start1, key1, result1);
        packages[1] = ((String) result1[0]).intern();
        int length2 = 39 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int start2 = 113 - KeyEvent.getDeadChar(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        char key2 = (char) (693 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        Object[] result2 = new Object[1];
        decodeString(length2, start2, key2, result2);
        packages[2] = ((String) result2[0]).intern();
        int length3 = 41 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int start3 = 152 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char key3 = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] result3 = new Object[1];
        decodeString(length3, start3, key3, result3);
        packages[3] = ((String) result3[0]).intern();
        targetPackages = packages;
        int step = offset + 119;
        position = step % 128;
        int parity = step % 2;
    }

    public static List<String> getMissingPackages(Context context) {
        int step = offset + 29;
        position = step % 128;
        int parity = step % 2;
        if ((cachedMissing == null ? 57 : 26) == 57) {
            List list = Arrays.asList(targetPackages);
            ArrayList missing = new ArrayList<>();
            for (String packageName : (List<String>) list) {
                if (isPackageInstalled(context, packageName)) {
                    ErrorReporter.reportError();
                    continue;
                }
                int loopStep = position + 3;
                offset = loopStep % 128;
                if ((loopStep % 2 == 0 ? 53 : 42) != 53) {
                    ErrorReporter.reportError();
                    missing.add(packageName);
                    continue;
                }
                ErrorReporter.reportError();
                missing.add(packageName);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int afterStep = offset + 33;
            position = afterStep % 128;
            if ((afterStep % 2 != 0 ? 58 : 72) != 72) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            cachedMissing = missing;
        }
        ArrayList result = cachedMissing;
        int returnStep = offset + 7;
        position = returnStep % 128;
        int returnParity = returnStep % 2;
        return result;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        int step = offset + 125;
        position = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            if (PackageLookup.lookup(context, packageName) != -1) {
                int foundStep = offset + 67;
                position = foundStep % 128;
                int foundParity = foundStep % 2;
                return true;
            }
            return false;
        }
        PackageLookup.lookup(context, packageName);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes length characters of keyChars starting at start into result[0].
    public static void decodeString(int length, int start, char key, Object[] result) {
        try {
            DecodeState state = new DecodeState();
            long[] values = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if ((index < length ? 25 : 55) != 25) {
                    char[] chars = new char[length];
                    state.index = 0;
                    int step = phase + 19;
                    int remainder = step % 128;
                    int parity = step % 2;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex < length) {
                            chars[charIndex] = (char) (int) values[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                HashMap methods = ReflectionCache.methodCache;
                                Object method = methods.get(678878028);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) (63915
                                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                            9 - (KeyEvent.getMaxKeyCode() >> 16),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 574))
                                            .getMethod("", Object.class, Object.class);
                                    methods.put(678878028, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                        result[0] = new String(chars);
                        return;
                    }
                }
                int step = phase + 53;
                int remainder = step % 128;
                int parity = step % 2;
                char encoded = keyChars[start + index];
                HashMap methods;
                long mapped;
                try {
                    Object[] args = {(int) encoded};
                    methods = ReflectionCache.methodCache;
                    Object method = methods.get(1220637918);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char classKey = (char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        int classLength = Color.red(0) + 11;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(classKey, classLength,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 625))
                                .getMethod("", int.class);
                        methods.put(1220637918, method);
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                long indexValue = state.index;
                long seedValue = seed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seedValue;
                    args[1] = indexValue;
                    args[0] = mapped;
                    Object method = methods.get(951640209);
                    if (method == null) {
                        Class decoderClass = (Class) ReflectionCache.resolveClass((char) (18639 - TextUtils.getTrimmedLength("")),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 11, TextUtils.indexOf("", "", 0) + 206);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] nameResult = new Object[1];
                        int value = minusOne + 4;
                        byte[] bytes = keyBytes;
                        int nameLength = 1 - (byte) (minusOne + 1) * 2;
                        int initial = zero * 3 + 97;
                        byte[] nameBytes = new byte[nameLength];
                        int delta = nameLength - 1;
                        int pendingSource = 0;
                        int pendingTarget = 0;
                        int last;
                        int target = 0;
                        int source = 0;
                        int advance;
                        if (bytes == null) {
                            pendingSource = value;
                            pendingTarget = -1;
                            last = delta;
                            advance = 1;
                        } else {
                            target = -1;
                            last = delta;
                            source = value;
                            value = initial;
                            advance = 0;
                        }
                        while (true) {
                            if (advance != 0) {
                                value += delta;
                                source = pendingSource;
                                target = pendingTarget;
                                advance = 0;
                                continue;
                            }
                            int next = target + 1;
                            nameBytes[next] = (byte) value;
                            source++;
                            if (next == last) {
                                nameResult[0] = new String(nameBytes, 0);
                                String methodName = (String) nameResult[0];
                                Class[] paramTypes = new Class[4];
                                Class<Long> longType = long.class;
                                paramTypes[0] = longType;
                                paramTypes[1] = longType;
                                paramTypes[2] = longType;
                                paramTypes[3] = int.class;
                                method = decoderClass.getMethod(methodName, paramTypes);
                                ReflectionCache.methodCache.put(951640209, method);
                                break;
                            }
                            byte nextByte = bytes[source];
                            pendingTarget = next;
                            pendingSource = source;
                            delta = nextByte;
                            advance = 1;
                        }
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                values[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    HashMap advanceMethods = ReflectionCache.methodCache;
                    Object method = advanceMethods.get(678878028);
                    if (method == null) {
                        char classKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 63915);
                        int classLength = TextUtils.lastIndexOf("", '0', 0) + 10;
                        float distance = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(classKey, classLength, 573 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)))
                                .getMethod("", Object.class, Object.class);
                        advanceMethods.put(678878028, method);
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void clearCache() {
        int step = position + 99;
        offset = step % 128;
        int flag = step % 2 == 0 ? 1 : 0;
        cachedMissing = null;
        if (flag != 0) {
            try {
                int crash = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void initKeyChars() {
        keyChars = new char[]{};
        seed = -1882965344039074967L;
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
