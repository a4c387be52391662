package app.decode;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.firebase.concurrent.IndexMath;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import text.MessageFormatter;

import app.buffer.Buffer2;
import app.error.ApiException2;
import app.bundle.JsonObject;
import app.bundle.LoadException;
import app.emv.context.EventData;
import app.emv.context.StringCipher;
import app.actions.Action;
import app.actions.AdRequest;
import app.buffer.DecodeState2;
import app.device.ErrorReporter;
import app.settings.Settings2;
import dateparse.Iso8601Parser;
import reflect.ReflectionCache;

public final class RecordDecoder
implements Resolver {
    public static byte[] seedBytes;
    public static int keyOffsetA;
    public static int keyOffsetB;
    public static int keyOffsetC;
    public static char[] charTable;
    public static byte[] byteTable;
    public static boolean tablesReady;
    public static boolean markersReady;
    public static int keyOffsetF;
    public static int guardIndexA;
    public static int guardIndexB;
    public static int guardIndexC;
    public static int guardIndexD;

    public static Action toResultKind(String code) throws ApiException2 {
        int counter = guardIndexD + 65;
        guardIndexC = counter % 128;
        int parity = counter % 2;
        int kind;
        switch (code.hashCode()) {
            case 49: {
                short shift = (short) (-116 - TextUtils.indexOf("", ""));
                int start = TextUtils.lastIndexOf("", '0', 0) - 2024201446;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte mask = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int offset = 1322766520 - View.combineMeasuredStates(0, 0);
                int lengthKey = Color.argb(0, 0, 0, 0) - 53;
                Object[] out = new Object[1];
                decryptString(shift, start, mask, offset, lengthKey, out);
                if (!code.equals(((String) out[0]).intern())) {
                    kind = -1;
                    break;
                }
                int step = guardIndexC + 7;
                guardIndexD = step % 128;
                int stepParity = step % 2;
                kind = 0;
                break;
            }
            case 50: {
                int base = 127 - ExpandableListView.getPackedPositionGroup(0L);
                Object[] out = new Object[1];
                decryptChars(base, "", out);
                if ((code.equals(((String) out[0]).intern()) ? 73 : 25) != 25) {
                    kind = 2;
                    break;
                }
                kind = -1;
                break;
            }
            case 51: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                short shift = (short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 24);
                int start = ExpandableListView.getPackedPositionGroup(0L) - 2024201445;
                byte mask = (byte) Color.green(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int offset = 1322766520 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int lengthKey = -54 - TextUtils.indexOf("", '0', 0);
                Object[] out = new Object[1];
                decryptString(shift, start, mask, offset, lengthKey, out);
                if (code.equals(((String) out[0]).intern())) {
                    kind = 1;
                    break;
                }
                kind = -1;
                break;
            }
            case 52: {
                int base = ExpandableListView.getPackedPositionGroup(0L) + 127;
                Object[] out = new Object[1];
                decryptChars(base, "", out);
                if (code.equals(((String) out[0]).intern())) {
                    kind = 3;
                    break;
                }
                kind = -1;
                break;
            }
            default:
                kind = -1;
                break;
        }
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind == 3) {
                        return Action.OPEN;
                    }
                    ErrorReporter.reportError();
                    short shift = (short) (KeyEvent.keyCodeFromString("") + 89);
                    int start = -2024201379 - ExpandableListView.getPackedPositionType(0L);
                    byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                    int offset = 1322766573 - MotionEvent.axisFromString("");
                    int lengthKey = Color.green(0) - 28;
                    Object[] out = new Object[1];
                    decryptString(shift, start, mask, offset, lengthKey, out);
                    throw new ApiException2(((String) out[0]).intern());
                }
                return Action.DEFAULT;
            }
            return Action.CLOSE;
        }
        return Action.GESTURE;
    }

    public static AdRequest toTokenKind(String code) throws ApiException2 {
        int kind;
        switch (code.hashCode()) {
            case 48: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                short shift = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 110);
                int start = -2024201448 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte mask = (byte) KeyEvent.getDeadChar(0, 0);
                int offset = 1322766599 - View.MeasureSpec.getSize(0);
                float minVolume = AudioTrack.getMinVolume();
                int lengthKey = -53 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decryptString(shift, start, mask, offset, lengthKey, out);
                if ((code.equals(((String) out[0]).intern()) ? 2 : 30) != 30) {
                    int step = guardIndexC + 75;
                    guardIndexD = step % 128;
                    int stepParity = step % 2;
                    kind = 0;
                    break;
                }
                kind = -1;
                break;
            }
            case 49: {
                short shift = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) - 116);
                int start = -2024201447 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                byte mask = (byte) (android.os.Process.getGidForName("") + 1);
                int offset = 1322766519 - TextUtils.indexOf("", '0', 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int lengthKey = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 53;
                Object[] out = new Object[1];
                decryptString(shift, start, mask, offset, lengthKey, out);
                if (code.equals(((String) out[0]).intern())) {
                    int step = guardIndexD + 109;
                    guardIndexC = step % 128;
                    int stepParity = step % 2;
                    kind = 1;
                    break;
                }
                kind = -1;
                break;
            }
            case 51: {
                short shift = (short) (25 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                int start = TextUtils.lastIndexOf("", '0', 0) - 2024201444;
                byte mask = (byte) (ViewConfiguration.getTapTimeout() >> 16);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = 1322766521 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                int lengthKey = -53 - View.resolveSizeAndState(0, 0, 0);
                Object[] out = new Object[1];
                decryptString(shift, start, mask, offset, lengthKey, out);
                if (code.equals(((String) out[0]).intern())) {
                    int step = guardIndexD + 11;
                    guardIndexC = step % 128;
                    int stepParity = step % 2;
                    kind = 2;
                    break;
                }
                kind = -1;
                break;
            }
            case 52: {
                float complexToFloat = TypedValue.complexToFloat(0);
                int base = 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decryptChars(base, "", out);
                if ((code.equals(((String) out[0]).intern()) ? 4 : 87) != 4) {
                    kind = -1;
                    break;
                }
                int step = guardIndexC + 99;
                guardIndexD = step % 128;
                int stepParity = step % 2;
                kind = 3;
                break;
            }
            case 53: {
                int base = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
                Object[] out = new Object[1];
                decryptChars(base, "", out);
                if (!code.equals(((String) out[0]).intern())) {
                    kind = -1;
                    break;
                }
                kind = 4;
                break;
            }
            default:
                kind = -1;
                break;
        }
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind == 4) {
                            return AdRequest.NATIVE;
                        }
                        ErrorReporter.reportError();
                        short shift = (short) (ExpandableListView.getPackedPositionChild(0L) + 54);
                        int start = AndroidCharacter.getMirror('0') - 2024201427;
                        byte mask = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
                        int offset = (KeyEvent.getMaxKeyCode() >> 16) + 1322766627;
                        int lengthKey = Color.alpha(0) - 30;
                        Object[] out = new Object[1];
                        decryptString(shift, start, mask, offset, lengthKey, out);
                        throw new ApiException2(((String) out[0]).intern());
                    }
                    return AdRequest.NATIVE;
                }
                return AdRequest.NATIVE;
            }
            return AdRequest.INTERSTITIAL;
        }
        return AdRequest.DEFAULT;
    }

    // Decodes an obfuscated string from the byte table into out[0].
    public static void decryptString(short shift, int start, byte mask, int offset, int lengthKey, Object[] out) {
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder builder = new StringBuilder();
            int keyB = keyOffsetB;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = keyB;
                args[0] = lengthKey;
                HashMap cache = ReflectionCache.methodCache;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    Class owner = (Class) ReflectionCache.resolveClass((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 17786),
                            android.os.Process.getGidForName("") + 12, 452 - AndroidCharacter.getMirror('0'));
                    byte first = (byte) seedBytes.length;
                    byte second = (byte) (first - 4);
                    Object[] name = new Object[1];
                    unpackString(first, second, (byte) second, name);
                    String methodName = (String) name[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = owner.getMethod(methodName, types);
                    cache.put(-1636699488, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int fallback;
            if (length == -1) {
                int counter = guardIndexB + 91;
                guardIndexA = counter % 128;
                int parity = counter % 2;
                fallback = 1;
            } else {
                fallback = 0;
            }
            if (fallback == 1) {
                int counter = guardIndexA + 107;
                int next = counter % 128;
                guardIndexB = next;
                if ((counter % 2 == 0 ? 0 : 1) == 0) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                byte[] table = byteTable;
                if ((table != null ? 5 : 17) == 5) {
                    next += 87;
                    guardIndexA = next % 128;
                    int parity = next % 2;
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    int index = 0;
                    while (true) {
                        if ((index < tableLength ? 1 : 0) != 1) {
                            table = decoded;
                            break;
                        }
                        byte value = table[index];
                        byte byteValue;
                        try {
                            Object[] args = {(int) value};
                            HashMap cache = ReflectionCache.methodCache;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (8996 - TextUtils.indexOf("", '0')),
                                        19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        112 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                unpackString(first, second, (byte) second, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(1775838852, method);
                            }
                            byteValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = byteValue;
                        index++;
                    }
                }
                Objects.requireNonNull(table);
                byte[] source = byteTable;
                int keyA = keyOffsetA;
                int position;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyA;
                    args[0] = offset;
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class owner = (Class) ReflectionCache.resolveClass((char) (17787
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                59 - AndroidCharacter.getMirror('0'), TextUtils.indexOf("", '0') + 405);
                        byte first = (byte) seedBytes.length;
                        byte second = (byte) (first - 4);
                        Object[] name = new Object[1];
                        unpackString(first, second, (byte) second, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = owner.getMethod(methodName, types);
                        cache.put(-1636699488, method);
                    }
                    position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                length = (byte) ((byte) (int) (source[position] ^ 0xc97b361d3d95d470L)
                        + (int) (keyOffsetB ^ 0xc97b361d3d95d470L));
            }
            if (length > 0) {
                int counter = guardIndexA + 59;
                guardIndexB = counter % 128;
                state.pos = IndexMath.combine(counter, 2, offset, length, 2) + (int) (keyOffsetA ^ 0xc97b361d3d95d470L)
                        + ((fallback != 0 ? 67 : 87) != 87 ? 1 : 0);
                int keyC = keyOffsetC;
                Object result;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = keyC;
                    args[1] = start;
                    args[0] = state;
                    HashMap cache = ReflectionCache.methodCache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                19 - View.MeasureSpec.getSize(0), TextUtils.indexOf("", '0', 0, 0) + 169);
                        byte first = (byte) 3;
                        byte second = (byte) (first - 3);
                        Object[] name = new Object[1];
                        unpackString(first, second, (byte) second, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = owner.getMethod(methodName, types);
                        cache.put(694520890, method);
                    }
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) result).append(state.current);
                state.prev = state.current;
                byte[] table = byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        int step = guardIndexA + 73;
                        guardIndexB = step % 128;
                        int parity = step % 2;
                        decoded[index] = (byte) (int) (table[index] ^ 0xc97b361d3d95d470L);
                    }
                    table = decoded;
                }
                int ready = (table != null ? 1 : 67) != 67 ? 1 : 0;
                state.count = 1;
                while (state.count < length) {
                    if (ready == 0) {
                        state.pos--;
                        throw null;
                    }
                    byte value = (byte) (int) (byteTable[state.pos--] ^ 0xc97b361d3d95d470L);
                    builder.append(state.current = (char) (state.prev + ((byte) (value + shift) ^ mask)));
                    state.prev = state.current;
                    state.count++;
                }
            }
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from the char table into out[0].
    public static void decryptChars(int base, String source, Object[] out) {
        try {
            int counter = guardIndexA + 93;
            guardIndexB = counter % 128;
            int parity = counter % 2;
            byte[] bytes = source.getBytes("");
            Buffer2 buffer = new Buffer2();
            char[] table = charTable;
            if (table != null) {
                int tableLength = table.length;
                char[] decoded = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char value = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) value};
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(37112357);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.resolveClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11,
                                    10 - KeyEvent.normalizeMetaState(0))).getMethod("", int.class);
                            cache.put(37112357, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = charValue;
                }
                table = decoded;
            }
            int keyF = keyOffsetF;
            int shift;
            try {
                Object[] args = {keyF};
                HashMap cache = ReflectionCache.methodCache;
                Object method = cache.get(-1062134672);
                if (method == null) {
                    char classKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 7240);
                    int classLength = 11 - TextUtils.indexOf("", "", 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class owner = (Class) ReflectionCache.resolveClass(classKey, classLength,
                            311 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    byte first = (byte) (seedBytes[2] - 1);
                    byte second = (byte) 0;
                    Object[] name = new Object[1];
                    unpackString(first, second, (byte) second, name);
                    method = owner.getMethod((String) name[0], int.class);
                    cache.put(-1062134672, method);
                }
                shift = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if ((markersReady ? 35 : 60) != 35) {
                if (tablesReady) {
                    throw null;
                }
                throw null;
            }
            char[] chars = new char[buffer.length = bytes.length];
            buffer.position = 0;
            while (true) {
                int position = buffer.position;
                int length = buffer.length;
                if (position < length) {
                    int step = guardIndexA + 35;
                    guardIndexB = step % 128;
                    chars[position] = (char) (table[bytes[IndexMath.combine(step, 2, length, -1, position)] + base] - shift);
                    try {
                        Object[] args = new Object[2];
                        args[1] = buffer;
                        args[0] = buffer;
                        HashMap cache = ReflectionCache.methodCache;
                        Object method = cache.get(661446711);
                        if (method == null) {
                            char classKey = (char) (38156 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class owner = (Class) ReflectionCache.resolveClass(classKey,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19,
                                    187 - TextUtils.getTrimmedLength(""));
                            byte first = (byte) 5;
                            byte second = (byte) (first - 5);
                            Object[] name = new Object[1];
                            unpackString(first, second, (byte) second, name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(661446711, method);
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
                out[0] = new String(chars);
                return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final EventData resolve(String message, String json) throws ApiException2 {
        EventData eventData = new EventData();
        try {
            JsonObject jsonObject = new JsonObject(json);
            eventData.setMessage(message);
            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            short summaryShift = (short) (44
                    - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1));
            float maxVolume = AudioTrack.getMaxVolume();
            int summaryStart = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 2024201381;
            byte summaryMask = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
            float minVolume = AudioTrack.getMinVolume();
            int summaryOffset = 1322766384 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int summaryLength = TextUtils.lastIndexOf("", '0', 0, 0) - 40;
            Object[] summaryKey = new Object[1];
            decryptString(summaryShift, summaryStart, summaryMask, summaryOffset, summaryLength, summaryKey);
            eventData.setSummary(jsonObject.getString(((String) summaryKey[0]).intern()));
            String digest = StringCipher.digestHex(message, eventData.getSummary());
            eventData.setName(digest);
            eventData.setCategory(digest);
            long uptimeMillis = SystemClock.uptimeMillis();
            short tokenCheckShift = (short) (-28 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int tokenCheckStart = -2024201380 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            byte tokenCheckMask = (byte) Drawable.resolveOpacity(0, 0);
            int tokenCheckOffset = 1322766396 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int tokenCheckLength = Color.green(0) - 39;
            Object[] tokenCheckKey = new Object[1];
            decryptString(tokenCheckShift, tokenCheckStart, tokenCheckMask, tokenCheckOffset, tokenCheckLength, tokenCheckKey);
            if (jsonObject.hasKey(((String) tokenCheckKey[0]).intern())) {
                int counter = guardIndexC + 45;
                guardIndexD = counter % 128;
                int parity = counter % 2;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                short tokenShift = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 28);
                int tokenStart = -2024201380 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte tokenMask = (byte) TextUtils.indexOf("", "");
                int tokenOffset = View.combineMeasuredStates(0, 0) + 1322766396;
                int tokenLength = (ViewConfiguration.getScrollBarSize() >> 8) - 39;
                Object[] tokenKey = new Object[1];
                decryptString(tokenShift, tokenStart, tokenMask, tokenOffset, tokenLength, tokenKey);
                eventData.setAdRequest(toTokenKind(jsonObject.getString(((String) tokenKey[0]).intern())));
                int nextCounter = guardIndexC + 33;
                guardIndexD = nextCounter % 128;
                int nextParity = nextCounter % 2;
            }
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int timestampCheckBase = 126 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1);
            Object[] timestampCheckKey = new Object[1];
            decryptChars(timestampCheckBase, "", timestampCheckKey);
            if (jsonObject.hasKey(((String) timestampCheckKey[0]).intern())) {
                int timestampBase = TextUtils.getCapsMode("", 0, 0) + 127;
                Object[] timestampKey = new Object[1];
                decryptChars(timestampBase, "", timestampKey);
                Object value = jsonObject.get(((String) timestampKey[0]).intern());
                Date date;
                if (value instanceof Long) {
                    long millis = ((Long) value).longValue() * 1000L;
                    date = new Date(millis);
                } else {
                    if (!(value instanceof String)) {
                        StringBuilder builder = new StringBuilder();
                        short errorShift = (short) (TextUtils.indexOf("", "") - 105);
                        int errorStart = KeyEvent.keyCodeFromString("") - 2024201427;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        byte errorMask = (byte) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                        int errorOffset = 1322766410 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int errorLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17;
                        Object[] errorText = new Object[1];
                        decryptString(errorShift, errorStart, errorMask, errorOffset, errorLength, errorText);
                        String error = builder.append(((String) errorText[0]).intern()).append(value.toString()).toString();
                        throw new ApiException2(error);
                    }
                    date = Iso8601Parser.parseDate((String) value);
                }
                eventData.setTimestamp(date);
            }
            int amountCheckBase = TextUtils.indexOf("", '0', 0, 0) + 128;
            Object[] amountCheckKey = new Object[1];
            decryptChars(amountCheckBase, "", amountCheckKey);
            if (jsonObject.hasKey(((String) amountCheckKey[0]).intern())) {
                int amountBase = 127 - TextUtils.getTrimmedLength("");
                Object[] amountKey = new Object[1];
                decryptChars(amountBase, "", amountKey);
                String amount = jsonObject.getString(((String) amountKey[0]).intern());
                eventData.setAmount(new BigDecimal(amount).abs());
            }
            int settingsCheckBase = 127 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] settingsCheckKey = new Object[1];
            decryptChars(settingsCheckBase, "", settingsCheckKey);
            if (jsonObject.hasKey(((String) settingsCheckKey[0]).intern())) {
                int settingsBase = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] settingsKey = new Object[1];
                decryptChars(settingsBase, "", settingsKey);
                eventData.setSource(Settings2.parse(jsonObject.getString(((String) settingsKey[0]).intern())));
            }
            short resultCheckShift = (short) (TextUtils.indexOf("", '0') + 94);
            int resultCheckStart = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 2024201380;
            byte resultCheckMask = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
            float pointLength = PointF.length(0.0F, 0.0F);
            int resultCheckOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1322766480;
            int resultCheckLength = -37 - (android.os.Process.myPid() >> 22);
            Object[] resultCheckKey = new Object[1];
            decryptString(resultCheckShift, resultCheckStart, resultCheckMask, resultCheckOffset, resultCheckLength, resultCheckKey);
            if (jsonObject.hasKey(((String) resultCheckKey[0]).intern())) {
                int counter = guardIndexD + 71;
                guardIndexC = counter % 128;
                int parity = counter % 2;
                float resultMaxVolume = AudioTrack.getMaxVolume();
                short resultShift = (short) ((resultMaxVolume > 0.0F ? 1 : resultMaxVolume == 0.0F ? 0 : -1) + 92);
                int resultStart = -2024201380 - Color.red(0);
                byte resultMask = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
                long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                int resultOffset = (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1) + 1322766479;
                int resultLength = -16777253 - Color.rgb(0, 0, 0);
                Object[] resultKey = new Object[1];
                decryptString(resultShift, resultStart, resultMask, resultOffset, resultLength, resultKey);
                eventData.setMetadata(toResultKind(jsonObject.getString(((String) resultKey[0]).intern())));
            }
            short noteShift = (short) (79 - View.resolveSizeAndState(0, 0, 0));
            float noteMaxVolume = AudioTrack.getMaxVolume();
            int noteStart = (noteMaxVolume > 0.0F ? 1 : noteMaxVolume == 0.0F ? 0 : -1) - 2024201388;
            byte noteMask = (byte) TextUtils.getCapsMode("", 0, 0);
            int noteOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1322766496;
            int noteLength = Color.green(0) - 42;
            Object[] noteKey = new Object[1];
            decryptString(noteShift, noteStart, noteMask, noteOffset, noteLength, noteKey);
            eventData.setNote(jsonObject.optStringOrNull(((String) noteKey[0]).intern()));
            int captionBase = 127 - View.resolveSize(0, 0);
            Object[] captionKey = new Object[1];
            decryptChars(captionBase, "", captionKey);
            eventData.setCaption(jsonObject.optStringOrNull(((String) captionKey[0]).intern()));
            short extraShift = (short) (-79 - (android.os.Process.myTid() >> 22));
            int extraStart = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 2024201391;
            float extraMinVolume = AudioTrack.getMinVolume();
            byte extraMask = (byte) (extraMinVolume > 0.0F ? 1 : extraMinVolume == 0.0F ? 0 : -1);
            int extraOffset = 1322766506 - TextUtils.lastIndexOf("", '0', 0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int extraLength = -41 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            Object[] extraKey = new Object[1];
            decryptString(extraShift, extraStart, extraMask, extraOffset, extraLength, extraKey);
            eventData.setExtra(jsonObject.optStringOrNull(((String) extraKey[0]).intern()));
            short countCheckShift = (short) (KeyEvent.keyCodeFromString("") - 12);
            int countCheckStart = android.os.Process.getGidForName("") - 2024201398;
            byte countCheckMask = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int countCheckOffset = 1322766518 - View.MeasureSpec.getMode(0);
            int countCheckLength = Color.green(0) - 51;
            Object[] countCheckKey = new Object[1];
            decryptString(countCheckShift, countCheckStart, countCheckMask, countCheckOffset, countCheckLength, countCheckKey);
            if (jsonObject.hasKey(((String) countCheckKey[0]).intern())) {
                short countShift = (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 12);
                int countStart = TextUtils.lastIndexOf("", '0') - 2024201398;
                byte countMask = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int countOffset = 1322766518 - TextUtils.getOffsetAfter("", 0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int countLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 52;
                Object[] countKey = new Object[1];
                decryptString(countShift, countStart, countMask, countOffset, countLength, countKey);
                eventData.setCount(jsonObject.getInt(((String) countKey[0]).intern()).intValue());
            }
            return eventData;
        } catch (LoadException e) {
            StringBuilder builder = new StringBuilder();
            int prefixBase = 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] prefix = new Object[1];
            decryptChars(prefixBase, "", prefix);
            String error = MessageFormatter.concat((String) prefix[0], builder, e);
            throw new ApiException2(error);
        }
    }

    static {
        initSeedBytes();
        guardIndexA = 0;
        guardIndexB = 1;
        guardIndexC = 0;
        guardIndexD = 1;
        initTables();
        ViewConfiguration.getZoomControlsTimeout();
        AudioTrack.getMaxVolume();
        Color.rgb(0, 0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TextUtils.indexOf("", '0');
        int counter = guardIndexD + 5;
        guardIndexC = counter % 128;
        int parity = counter % 2;
    }

    public static void initTables() {
        RecordDecoder.byteTable = new byte[0];
        RecordDecoder.keyOffsetB = 1033229382;
        RecordDecoder.keyOffsetC = 1160972648;
        RecordDecoder.keyOffsetA = -1933706336;
        RecordDecoder.charTable = new char[0];
        RecordDecoder.tablesReady = true;
        RecordDecoder.markersReady = true;
        RecordDecoder.keyOffsetF = -1530835900;
    }

    public static void initSeedBytes() {
        RecordDecoder.seedBytes = new byte[0];
    }

    // Builds a short string from the seed bytes into out[0].
    public static void unpackString(byte base, short offsetKey, int lengthKey, Object[] out) {
        int index = 4 - offsetKey * 3;
        int value = base + 102;
        byte[] seed = seedBytes;
        int length = 1 - lengthKey * 2;
        byte[] bytes = new byte[length];
        int written;
        if (seed == null) {
            value += length;
            index++;
            written = 0;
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
            value += seed[index];
            index++;
            written = next;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
