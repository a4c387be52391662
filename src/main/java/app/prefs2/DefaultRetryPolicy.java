package app.prefs2;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.work.BackoffPolicy;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.action.AccessResult;
import app.decode.DecodeState3;
import core.card.CardAction;
import app.emv.apdu.NavigationController;
import reflect.ReflectionCache;
import app.codec11.TimedRegistration;

public final class DefaultRetryPolicy implements RetryPolicy {
    public static long xorKey;
    public static int xorMask;
    public static char charKey;
    public static byte[] dataBytes = null;
    public static int readIndex;
    public static int writeIndex;
    public static int cursor;
    public static int phase;

    static {
        initData();
        readIndex = 0;
        writeIndex = 1;
        cursor = 0;
        phase = 1;
        initKeys();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getKeyRepeatDelay();
        int next = phase + 3;
        cursor = next % 128;
        int parity = next % 2;
    }

    public static void initData() {
        dataBytes = new byte[]{};
    }

    public static void initKeys() {
        DefaultRetryPolicy.charKey = '\uc690';
        DefaultRetryPolicy.xorMask = -257243504;
        DefaultRetryPolicy.xorKey = 1907442009417127858L;
    }

    @Override
    public final int getMaxAttempts() {
        int next = cursor + 7;
        int reduced = DefaultRetryPolicy.phase = next % 128;
        int parity = next % 2;
        int following = reduced + 71;
        cursor = following % 128;
        if ((following % 2 != 0 ? 20 : 11) != 20) {
            return 120;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override
    public final int getDelay(int attempt) {
        int next = cursor + 73;
        phase = next % 128;
        return (next % 2 == 0 ? 0 : 1) != 0 ? (int) Math.pow(2.0, attempt - 1) * 120
                : 30 - (int) Math.pow(2.0, attempt >>> 1);
    }

    @Override
    public final BackoffPolicy getBackoffPolicy() {
        int next = DefaultRetryPolicy.phase + 85;
        cursor = next % 128;
        if ((next % 2 != 0 ? 44 : 11) == 11) {
            return BackoffPolicy.EXPONENTIAL;
        }
        BackoffPolicy policy = BackoffPolicy.EXPONENTIAL;
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override // app.prefs2.RetryPolicy
    public final boolean shouldRetry(NavigationController controller, TimedRegistration registration) {
        int next = cursor + 59;
        DefaultRetryPolicy.phase = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            if (!controller.isEnabled() && controller.getRequest() != CardAction.SKIP_RETRY) {
                int following = DefaultRetryPolicy.phase + 37;
                cursor = following % 128;
                int parity = following % 2;
                return true;
            }
            int following = DefaultRetryPolicy.phase + 41;
            cursor = following % 128;
            int parity = following % 2;
            return false;
        }
        controller.isEnabled();
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override
    public final String getTag() {
        try {
            int next = cursor + 15;
            DefaultRetryPolicy.phase = next % 128;
            int parity = next % 2;
            char seed = (char) (TextUtils.getTrimmedLength("") + 19140);
            int offset = 658157570 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] out = new Object[1];
            int nextRead = readIndex + 89;
            writeIndex = nextRead % 128;
            if ((nextRead % 2 == 0 ? 26 : 2) != 26) {
                char[] keyStr1 = "".toCharArray();
                int nextWrite = writeIndex + 69;
                readIndex = nextWrite % 128;
                char[] encoded;
                if (nextWrite % 2 != 0) {
                    encoded = ""
                            .toCharArray();
                    try {
                        int unused = 60 / 0;
                    } catch (Throwable t) {
                        throw t;
                    }
                } else {
                    encoded = ""
                            .toCharArray();
                }
                int afterRead = readIndex + 51;
                writeIndex = afterRead % 128;
                int afterParity = afterRead % 2;
                char[] keyStr2 = "".toCharArray();
                DecodeState3 decodeState = new DecodeState3();
                int keyLength = keyStr1.length;
                char[] key = new char[keyLength];
                int stateLength = keyStr2.length;
                char[] state = new char[stateLength];
                System.arraycopy(keyStr1, 0, key, 0, keyLength);
                System.arraycopy(keyStr2, 0, state, 0, stateLength);
                key[0] = (char) (seed ^ key[0]);
                state[2] += (char) offset;
                int resultLength = encoded.length;
                char[] result = new char[resultLength];
                decodeState.index = 0;
                while (decodeState.index < resultLength) {
                    // Helper methods are resolved by reflection and cached by id.
                    HashMap cache;
                    int stateIndex;
                    try {
                        Object[] args = {decodeState};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1863555052);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
                                    18 - View.MeasureSpec.getMode(0), 386 - (android.os.Process.myPid() >> 22));
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            Object[] name = new Object[1];
                            decodeString(zero, zeroByte, (byte) (zeroByte | 7), name);
                            method = owner.getMethod((String) name[0], Object.class);
                            cache.put(1863555052, method);
                        }
                        stateIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    int keyIndex;
                    try {
                        Object[] args = {decodeState};
                        Object method = cache.get(193152217);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) ((KeyEvent.getMaxKeyCode() >> 16) + 63251),
                                    MotionEvent.axisFromString("") + 12, 332 - TextUtils.indexOf("", '0', 0));
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            Object[] name = new Object[1];
                            decodeString(zero, zeroByte, (byte) (zeroByte + 5), name);
                            method = owner.getMethod((String) name[0], Object.class);
                            cache.put(193152217, method);
                        }
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    int scaledKey = key[decodeState.index % 4] * 32718;
                    char stateChar = state[stateIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) stateChar;
                        args[1] = scaledKey;
                        args[0] = decodeState;
                        Object method = cache.get(-214405509);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class owner = (Class) ReflectionCache.loadClass((char) (complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1),
                                    12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                    + 446);
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            Object[] name = new Object[1];
                            decodeString(zero, zeroByte, (byte) (zeroByte | 8), name);
                            String methodName = (String) name[0];
                            Class[] params = new Class[3];
                            params[0] = Object.class;
                            params[2] = params[1] = int.class;
                            method = owner.getMethod(methodName, params);
                            cache.put(-214405509, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    int scaledMixed = key[keyIndex] * 32718;
                    char mixedState = state[stateIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) mixedState;
                        args[0] = scaledMixed;
                        Object method = cache.get(1384491093);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((char) (38156 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                    (android.os.Process.myTid() >> 22) + 19, (KeyEvent.getMaxKeyCode() >> 16) + 187);
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            Object[] name = new Object[1];
                            decodeString(zero, zeroByte, (byte) zeroByte, name);
                            String methodName = (String) name[0];
                            Class[] params = new Class[2];
                            params[1] = params[0] = int.class;
                            method = owner.getMethod(methodName, params);
                            cache.put(1384491093, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    state[keyIndex] = mixed;
                    key[keyIndex] = decodeState.current;
                    int position = decodeState.index;
                    char encodedChar = encoded[position];
                    long mixedValue = key[keyIndex] ^ encodedChar ^ (xorKey ^ 0xb41cd676f0aac690L);
                    result[position] = (char) (int) ((int) (DefaultRetryPolicy.xorMask ^ 0xb41cd676f0aac690L) ^ mixedValue
                            ^ (char) (int) (DefaultRetryPolicy.charKey ^ 0xb41cd676f0aac690L));
                    decodeState.index = position + 1;
                }
                out[0] = new String(result);
                String intern = ((String) out[0]).intern();
                int last = cursor + 119;
                DefaultRetryPolicy.phase = last % 128;
                int lastParity = last % 2;
                return intern;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final AccessResult getOutcome(NavigationController controller) {
        int next = DefaultRetryPolicy.phase + 67;
        cursor = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            if (!controller.isEnabled() && (controller.getRequest() == CardAction.ABORTED ? 39 : 92) != 92) {
                return AccessResult.ABORTED;
            }
            AccessResult result = AccessResult.RETRY;
            int following = cursor + 93;
            DefaultRetryPolicy.phase = following % 128;
            int parity = following % 2;
            return result;
        }
        controller.isEnabled();
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override
    public final boolean isRetryable(AccessResult result) {
        if ((result == AccessResult.RETRY ? 0 : 1) != 1) {
            int current = cursor;
            int next = current + 101;
            phase = next % 128;
            int parity = next % 2;
            int following = current + 77;
            phase = following % 128;
            int followingParity = following % 2;
            return true;
        }
        return false;
    }

    // Builds a string from the data table into out[0].
    public static void decodeString(short start, byte count, int base, Object[] out) {
        int index = 2 - start * 2;
        int value = 73 - base;
        byte[] data = DefaultRetryPolicy.dataBytes;
        int length = count * 4 + 1;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = last + value;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int nextPos = pos + 1;
            index++;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[index];
            pos = nextPos;
            value += delta;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
