package app.lookup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.RemoteMessage;

import hms.PushClient;

import config.ExtraInfo;

import app.chooser.AbstractStatusCheck;
import app.chooser.HmsCheckerImpl;
import app.device.AppUtils;
import app.device.ErrorReporter;
import app.errors.ProbeException;

import cipher.CharCursor;
import app.cipher.CipherState;

import reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

public final class RemoteTokenProvider extends AbstractStatusCheck<HmsCheckerImpl> implements MessageHandler {
    public static char secondRoundMask;
    public static char secondRoundKey;
    public static char firstRoundMask;
    public static char firstRoundKey;
    public static char[] cipherTable;
    public static char cipherWidth;
    public static byte[] byteTable;
    // Opaque control-flow counters
    public static int cipherCounter;
    public static int cipherToggle;
    public static int flowCounter;
    public static int flowToggle;
    public final ExtraInfo extraInfo;
    public final ClientState clientState;

    static {
        initByteTable();
        cipherCounter = 0;
        cipherToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        initKeys();
        TextUtils.indexOf("", "", 0);
        TypedValue.complexToFloat(0);
        View.resolveSizeAndState(0, 0, 0);
        TextUtils.getOffsetAfter("", 0);
        TextUtils.lastIndexOf("", '0', 0);
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getTapTimeout();
        int step = flowToggle + 47;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 39 : 79) != 79) {
            throw null;
        }
    }

    public RemoteTokenProvider(Context context, HmsCheckerImpl hmsChecker, ExtraInfo extraInfo) {
        super(hmsChecker);
        this.extraInfo = extraInfo;
        int step = flowToggle + 51;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            String region = extraInfo.getRegion();
            String appId = extraInfo.getAppId();
            String senderId = extraInfo.getSenderId();
            if (!appId.isEmpty() && !region.isEmpty()) {
                ClientState state = new ClientState(context, appId, senderId);
                ErrorReporter.reportError();
                int next = flowToggle + 11;
                flowCounter = next % 128;
                int parity = next % 2;
                this.clientState = state;
                return;
            }
            ErrorReporter.reportError();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            byte offset = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 8);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int length = 25 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            Object[] result = new Object[1];
            decodeString(offset, "",
                    length, result);
            String message = ((String) result[0]).intern();
            throw new IllegalArgumentException(message);
        }
        extraInfo.getRegion();
        String appId = extraInfo.getAppId();
        extraInfo.getSenderId();
        Objects.requireNonNull(appId);
        throw null;
    }

    // Decodes an obfuscated string of the given length into out[0]
    public static void decodeString(byte shift, String encoded, int length, Object[] out) {
        try {
            int counter = RemoteTokenProvider.cipherCounter;
            int step = counter + 61;
            cipherToggle = step % 128;
            int parity = step % 2;
            int next = counter + 117;
            cipherToggle = next % 128;
            if ((next % 2 == 0 ? 1 : 0) == 0) {
                char[] chars = encoded.toCharArray();
                CipherState state = new CipherState();
                char[] table = RemoteTokenProvider.cipherTable;
                if ((table != null ? 1 : 0) != 0) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int loopStep = cipherToggle + 65;
                        RemoteTokenProvider.cipherCounter = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            char c = table[index];
                            char mappedChar;
                            try {
                                Object[] args = {(int) c};
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1479020743);
                                if (method == null) {
                                    char classKey = (char) (16767 - Color.blue(0));
                                    int classLength = 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.resolveClass(classKey, classLength,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 603))
                                            .getMethod("", int.class);
                                    cache.put(-1479020743, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            mapped[index] = mappedChar;
                            index /= 1;
                            continue;
                        }
                        char c = table[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1479020743);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16767),
                                        11 - View.combineMeasuredStates(0, 0),
                                        603 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(-1479020743, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[index] = mappedChar;
                        index++;
                    }
                    table = mapped;
                }
                char width = RemoteTokenProvider.cipherWidth;
                char widthValue;
                try {
                    Object[] args = {(int) width};
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1479020743);
                    if (method == null) {
                        char classKey = (char) (TextUtils.getOffsetAfter("", 0) + 16767);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(classKey,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 11,
                                TextUtils.lastIndexOf("", '0', 0) + 604)).getMethod("", int.class);
                        cache.put(-1479020743, method);
                    }
                    widthValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] decoded = new char[length];
                int pairEnd;
                if ((length % 2 != 0 ? 1 : 0) != 0) {
                    pairEnd = length - 1;
                    decoded[pairEnd] = (char) (chars[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                if (pairEnd > 1) {
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if ((position < pairEnd ? 66 : 19) != 66) {
                            break;
                        }
                        int loopStep = cipherToggle + 93;
                        RemoteTokenProvider.cipherCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        char first = chars[position];
                        state.first = first;
                        int nextPosition = position + 1;
                        char second = chars[nextPosition];
                        state.second = second;
                        if (first == second) {
                            decoded[position] = (char) (first - shift);
                            decoded[nextPosition] = (char) (second - shift);
                        } else {
                            HashMap cache;
                            int columnMatch;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) widthValue;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) widthValue;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) widthValue;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) widthValue;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(40444110);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18,
                                            74 - TextUtils.indexOf("", "", 0, 0));
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeBytes(zero, (byte) (zero | 0x15), zero, nameOut);
                                    String methodName = (String) nameOut[0];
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
                                    method = owner.getMethod(methodName, parameterTypes);
                                    cache.put(40444110, method);
                                }
                                columnMatch = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int firstColumn = state.firstColumn;
                            if (columnMatch == firstColumn) {
                                int mappedIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) widthValue;
                                    args[8] = state;
                                    args[7] = (int) widthValue;
                                    args[6] = (int) widthValue;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) widthValue;
                                    args[2] = (int) widthValue;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1015986309);
                                    if (method == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        Class owner = (Class) ReflectionCache.resolveClass((char) (1
                                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                                Color.blue(0) + 19, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 74);
                                        byte zero = (byte) 0;
                                        Object[] nameOut = new Object[1];
                                        decodeBytes(zero, (byte) (zero | 0x13), zero, nameOut);
                                        String methodName = (String) nameOut[0];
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
                                        method = owner.getMethod(methodName, parameterTypes);
                                        cache.put(1015986309, method);
                                    }
                                    mappedIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int secondIndex = state.secondRow * widthValue + state.firstColumn;
                                int target = state.index;
                                decoded[target] = table[mappedIndex];
                                decoded[target + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if ((firstRow == secondRow ? 55 : 5) != 55) {
                                    int secondIndex = secondRow * widthValue + state.secondColumn;
                                    int target = state.index;
                                    decoded[target] = table[firstRow * widthValue + firstColumn];
                                    decoded[target + 1] = table[secondIndex];
                                } else {
                                    int shiftedSecond = state.secondColumn = s_2.b(state.secondColumn, widthValue, 1, widthValue);
                                    int shiftedFirst = state.firstColumn = s_2.b(firstColumn, widthValue, 1, widthValue);
                                    int target = state.index;
                                    decoded[target] = table[firstRow * widthValue + shiftedSecond];
                                    decoded[target + 1] = table[secondRow * widthValue + shiftedFirst];
                                }
                            }
                        }
                        state.index += 2;
                        int loopEnd = cipherToggle + 79;
                        RemoteTokenProvider.cipherCounter = loopEnd % 128;
                        int endParity = loopEnd % 2;
                    }
                }
                for (int k = 0; (k < length ? 0 : 1) == 0; k++) {
                    decoded[k] ^= 0x359a;
                }
                out[0] = new String(decoded);
                return;
            }
            encoded.toCharArray();
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String resolveToken(Context context) throws ProbeException {
        int step = flowCounter + 109;
        flowToggle = step % 128;
        ready: {
            if ((step % 2 == 0 ? 94 : 25) != 25) {
                TextUtils.lastIndexOf("", '\u0003', 1, 0);
                if (!isAvailable(context)) {
                    break ready;
                }
            } else {
                TextUtils.lastIndexOf("", '0', 0, 0);
                if (!isAvailable(context)) {
                    break ready;
                }
            }
            String token;
            try {
                ClientState state = this.clientState;
                if ((state.sameName ? 32 : 96) != 96) {
                    PushClient client = state.pushClient;
                    extraInfo.getRegion();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    byte offset = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 122);
                    int length = 3 - (android.os.Process.myTid() >> 22);
                    Object[] result = new Object[1];
                    decodeString(offset, "", length, result);
                    token = client.fetchToken(((String) result[0]).intern());
                } else {
                    token = state.pushClient.fetchLocalToken(extraInfo.getSenderId());
                }
            } catch (ApiException e) {
                ErrorReporter.reportError();
                ErrorReporter.reportError();
                StringBuilder builder = new StringBuilder();
                byte offset = (byte) (103 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                int length = TextUtils.getTrimmedLength("") + 16;
                Object[] result = new Object[1];
                decodeString(offset, "", length, result);
                String message = builder.append(((String) result[0]).intern()).append(e.getMessage()).toString();
                throw new ProbeException(message);
            }
            if (token != null) {
                ErrorReporter.reportError();
                String normalized = AppUtils.normalizeNfkc(token);
                int next = flowToggle + 45;
                flowCounter = next % 128;
                int parity = next % 2;
                return normalized;
            }
            ErrorReporter.reportError();
            byte offset = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 106);
            int length = 24 - TextUtils.getTrimmedLength("");
            Object[] result = new Object[1];
            decodeString(offset, "",
                    length, result);
            String message = ((String) result[0]).intern();
            throw new ProbeException(message);
        }
        ErrorReporter.reportError();
        byte offset = (byte) (108 - Color.alpha(0));
        int length = 36 - TextUtils.getTrimmedLength("");
        Object[] result = new Object[1];
        decodeString(offset, "",
                length, result);
        String message = ((String) result[0]).intern();
        throw new ProbeException(message);
    }

    @Override
    public final String resolveAppId(Context context) {
        try {
            int step = flowToggle + 59;
            flowCounter = step % 128;
            ready: {
                if (step % 2 != 0) {
                    boolean available = isAvailable(context);
                    int trap = 46 / 0;
                    if (!available) {
                        break ready;
                    }
                } else if (!isAvailable(context)) {
                    break ready;
                }
                String token;
                int missing;
                try {
                    token = this.clientState.pushClient.getCachedToken();
                    missing = token != null ? 0 : 1;
                } catch (IllegalArgumentException e) {
                    ErrorReporter.reportError();
                    byte offset = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 9);
                    int length = View.combineMeasuredStates(0, 0) + 25;
                    Object[] result = new Object[1];
                    decodeString(offset, "",
                            length, result);
                    String message = ((String) result[0]).intern();
                    throw new ProbeException(message);
                }
                if (missing != 0) {
                    int length = View.resolveSizeAndState(0, 0, 0) + 30;
                    Object[] result = new Object[1];
                    int decodeStep = cipherToggle + 111;
                    cipherCounter = decodeStep % 128;
                    char[] encoded;
                    if ((decodeStep % 2 != 0 ? 0 : 1) != 1) {
                        encoded = ""
                                .toCharArray();
                        int trap = 51 / 0;
                    } else {
                        encoded = ""
                                .toCharArray();
                    }
                    CharCursor cursor = new CharCursor();
                    char[] decoded = new char[encoded.length];
                    cursor.index = 0;
                    char[] block = new char[2];
                    while (true) {
                        int index = cursor.index;
                        if ((index < encoded.length ? 1 : 0) != 0) {
                            int blockStep = cipherToggle + 27;
                            cipherCounter = blockStep % 128;
                            int branch = blockStep % 2 != 0 ? 67 : 16;
                            int sum = 58224;
                            int round;
                            if (branch != 67) {
                                block[0] = encoded[index];
                                index++;
                                block[1] = encoded[index];
                                round = 0;
                            } else {
                                block[0] = encoded[index];
                                index--;
                                block[0] = encoded[index];
                                round = 1;
                            }
                            // Sixteen reversed Feistel rounds over the two-char block
                            for (; round < 16; round++) {
                                int roundStep = cipherCounter + 99;
                                cipherToggle = roundStep % 128;
                                int roundParity = roundStep % 2;
                                char right = block[1];
                                int mixedLeft = block[0] + sum ^ (block[0] << 4) + (char) (int) (firstRoundMask ^ 0x4c446c1c98615feeL);
                                int shiftedLeft = block[0] >>> 5;
                                char firstKey = RemoteTokenProvider.firstRoundKey;
                                HashMap cache;
                                char rightValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) firstKey;
                                    args[2] = shiftedLeft;
                                    args[1] = mixedLeft;
                                    args[0] = (int) right;
                                    cache = ReflectionCache.methodCache;
                                    Object method = cache.get(1422750166);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getMode(0),
                                                KeyEvent.normalizeMetaState(0) + 10, 376 - KeyEvent.getDeadChar(0, 0));
                                        byte tableLength = (byte) byteTable.length;
                                        Object[] nameOut = new Object[1];
                                        decodeBytes((byte) 0, tableLength, (byte) (tableLength - 4), nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] parameterTypes = new Class[4];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        method = owner.getMethod(methodName, parameterTypes);
                                        cache.put(1422750166, method);
                                    }
                                    rightValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                block[1] = rightValue;
                                char left = block[0];
                                int mixedRight = block[1] + sum ^ (block[1] << 4) + (char) (int) (secondRoundMask ^ 0x4c446c1c98615feeL);
                                int shiftedRight = block[1] >>> 5;
                                char secondKey = RemoteTokenProvider.secondRoundKey;
                                char leftValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) secondKey;
                                    args[2] = shiftedRight;
                                    args[1] = mixedRight;
                                    args[0] = (int) left;
                                    Object method = cache.get(1422750166);
                                    if (method == null) {
                                        char classKey = (char) (-1 - MotionEvent.axisFromString(""));
                                        int classLength = 9 - TextUtils.indexOf("", '0', 0);
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                                377
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                        byte tableLength = (byte) byteTable.length;
                                        Object[] nameOut = new Object[1];
                                        decodeBytes((byte) 0, tableLength, (byte) (tableLength - 4), nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] parameterTypes = new Class[4];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        method = owner.getMethod(methodName, parameterTypes);
                                        cache.put(1422750166, method);
                                    }
                                    leftValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                block[0] = leftValue;
                                sum -= 40503;
                            }
                            int blockStart = cursor.index;
                            decoded[blockStart] = block[0];
                            decoded[blockStart + 1] = block[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                HashMap cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1846073252);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((char) (ExpandableListView.getPackedPositionType(0L)
                                            + 41901), Color.red(0) + 11,
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 492);
                                    byte zero = (byte) 0;
                                    byte same = zero;
                                    Object[] nameOut = new Object[1];
                                    decodeBytes(zero, same, same, nameOut);
                                    method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                    cache.put(-1846073252, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        String message = new String(decoded, 0, length);
                        int exitStep = cipherCounter + 81;
                        cipherToggle = exitStep % 128;
                        if ((exitStep % 2 == 0 ? 78 : 38) == 38) {
                            result[0] = message;
                            String text = ((String) result[0]).intern();
                            throw new ProbeException(text);
                        }
                        throw null;
                    }
                }
                int successStep = flowCounter + 45;
                flowToggle = successStep % 128;
                int branch = successStep % 2 == 0 ? 88 : 79;
                String normalized = AppUtils.normalizeNfkc(token);
                if (branch == 88) {
                    int trap = 42 / 0;
                }
                int finalStep = flowCounter + 79;
                flowToggle = finalStep % 128;
                if (finalStep % 2 != 0) {
                    return normalized;
                }
                throw null;
            }
            ErrorReporter.reportError();
            byte offset = (byte) (108 - KeyEvent.keyCodeFromString(""));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = 37 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] result = new Object[1];
            decodeString(offset, "",
                    length, result);
            String message = ((String) result[0]).intern();
            throw new ProbeException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean matchesSender(RecordParser stringLookup) {
        int step = flowToggle + 39;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 18 : 97) != 18) {
            if ((Objects.equals(extraInfo.getSenderId(), AppUtils.normalizeNfkc(((RemoteMessage) stringLookup.getOwner()).a.getString(""))) ? 46 : 3) != 3) {
                ErrorReporter.reportError();
                return true;
            }
            ErrorReporter.reportError();
            int next = flowToggle + 89;
            flowCounter = next % 128;
            int parity = next % 2;
            return false;
        }
        Objects.equals(extraInfo.getSenderId(), AppUtils.normalizeNfkc(((RemoteMessage) stringLookup.getOwner()).a.getString("")));
        throw null;
    }

    @Override
    public final String getTokenName() {
        int step = flowToggle + 27;
        flowCounter = step % 128;
        Object decoded;
        if ((step % 2 != 0 ? 77 : 65) != 65) {
            byte offset = (byte) (45 >> (ViewConfiguration.getMaximumDrawingCacheSize() << 47));
            int length = 5 - (ViewConfiguration.getTouchSlop() >> 105);
            Object[] result = new Object[1];
            decodeString(offset, "", length, result);
            decoded = result[0];
        } else {
            byte offset = (byte) (81 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            int length = (ViewConfiguration.getTouchSlop() >> 8) + 3;
            Object[] result = new Object[1];
            decodeString(offset, "", length, result);
            decoded = result[0];
        }
        return ((String) decoded).intern();
    }

    @Override
    public final String tokenKey() {
        int step = flowCounter + 105;
        flowToggle = step % 128;
        Object decoded;
        if ((step % 2 == 0 ? 16 : 14) != 16) {
            byte offset = (byte) (Drawable.resolveOpacity(0, 0) + 55);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int length = 3 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] result = new Object[1];
            decodeString(offset, "", length, result);
            decoded = result[0];
        } else {
            byte offset = (byte) (107 % Drawable.resolveOpacity(1, 0));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int length = 2 % (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1);
            Object[] result = new Object[1];
            decodeString(offset, "", length, result);
            decoded = result[0];
        }
        String key = ((String) decoded).intern();
        int next = flowCounter + 119;
        flowToggle = next % 128;
        int parity = next % 2;
        return key;
    }

    public static void initKeys() {
        secondRoundKey = '\ua655';
        firstRoundMask = '\ue707';
        firstRoundKey = '\u7133';
        secondRoundMask = '\u6869';
        cipherTable = new char[]{};
        cipherWidth = '\u1819';
    }

    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    // Builds a short string from the byte table into out[0]
    public static void decodeBytes(short start, short base, int count, Object[] out) {
        int position = 4 - start * 3;
        int length = 1 - count * 4;
        int value = 120 - base;
        byte[] table = RemoteTokenProvider.byteTable;
        byte[] bytes = new byte[length];
        int index;
        if (table == null) {
            value += length;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = table[position] + value;
            position++;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ClientState {
        public final PushClient pushClient;
        public final boolean sameName;

        public ClientState(Context context, String appId, String senderId) {
            this.pushClient = PushClient.getInstance(context);
            this.sameName = senderId.equals(appId);
        }
    }
}
