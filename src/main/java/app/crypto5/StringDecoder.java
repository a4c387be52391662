package app.crypto5;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.auth3.AuthenticatorBase;
import app.base.AbstractItemGroup;
import app.bundle.JsonObject;
import app.convert.Codec;
import app.crypto.ReflectiveCipher;
import app.decode.DecodeState2;
import app.mode.Mode;
import reflect.ReflectionCache;

/**
 * Codec for ChannelSession references and ReflectiveCipher records. It maps their int fields to
 * JSON keys whose names are decoded at run time by decryptString.
 */
public final class StringDecoder extends Codec {
    /**
     * Four shared counters are kept in pairs: sequenceIndex/nextIndex and phaseIndex/guardIndex.
     * Each is stored modulo 128, so it stays in 0..127 however many calls advance it.
     */
    public static int seedA;
    public static int seedB;
    public static int seedC;
    public static byte[] cipherBytes;
    public static byte[] keyBytes;
    public static int keyOffset;
    public static int sequenceIndex;
    public static int nextIndex;
    public static int phaseIndex;
    public static int guardIndex;

    static {
        StringDecoder.keyOffset = 0;
        // initKeys must run before any decodeChars call. It sets keyBytes and the keyOffset that
        // the reflective lookups derive their decodeChars arguments from.
        StringDecoder.initKeys();
        StringDecoder.sequenceIndex = 0;
        StringDecoder.nextIndex = 1;
        StringDecoder.phaseIndex = 0;
        StringDecoder.guardIndex = 1;
        // initTables fills cipherBytes and the three seeds that decryptString reads. It must
        // finish before the constructor or any codec method decodes a key name.
        StringDecoder.initTables();
        Color.rgb(0, 0, 0);
        android.os.Process.myTid();
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getKeyRepeatTimeout();
        int counter = StringDecoder.phaseIndex + 9;
        StringDecoder.guardIndex = counter % 128;
        if ((counter % 2 == 0 ? 10 : 2) == 10) {
            try {
                int trap = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public StringDecoder() {
        short s = (short) (49 - (byte) KeyEvent.getModifierMetaStateMask());
        int key = 1936235623 - KeyEvent.keyCodeFromString("");
        byte b = (byte) (75 - (ViewConfiguration.getPressedStateDuration() >> 16));
        int offset = android.os.Process.getGidForName("") + 725149056;
        int lengthSeed = -7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] result = new Object[1];
        StringDecoder.decryptString(s, key, b, offset, lengthSeed, result);
        ((String) result[0]).intern();
        short s1 = (short) (119 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The nested conditional is a sign function that yields -1, 0 or 1. The same pattern
        // recurs below for floats and longs.
        int key1 = 1936235616 - ((scrollFriction > 0.0F) ? 1 : ((scrollFriction == 0.0F) ? 0 : -1));
        byte b1 = (byte) (74 - TextUtils.getOffsetBefore("", 0));
        int offset1 = 725149075 - (android.os.Process.myTid() >> 22);
        int lengthSeed1 = TextUtils.indexOf("", "") - 7;
        Object[] result1 = new Object[1];
        StringDecoder.decryptString(s1, key1, b1, offset1, lengthSeed1, result1);
        ((String) result1[0]).intern();
        short s2 = (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 66);
        int key2 = 1936235625 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float maxVolume = AudioTrack.getMaxVolume();
        byte b2 = (byte) (8 - ((maxVolume > 0.0F) ? 1 : ((maxVolume == 0.0F) ? 0 : -1)));
        int offset2 = 725149106 - TextUtils.lastIndexOf("", '0', 0, 0);
        int lengthSeed2 = -7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] result2 = new Object[1];
        StringDecoder.decryptString(s2, key2, b2, offset2, lengthSeed2, result2);
        ((String) result2[0]).intern();
    }

    // Decodes an obfuscated string from the cipher table and stores it in out[0]
    public static void decryptString(short s, int i, byte b, int offset, int lengthSeed, Object[] out) {
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder sb = new StringBuilder();
            int seed = StringDecoder.seedB;
            int decodedLength;
            try {
                // Look up and invoke a cached static method taking two ints
                Object[] methodArgs = new Object[2];
                methodArgs[1] = seed;
                methodArgs[0] = lengthSeed;
                HashMap map = ReflectionCache.cache;
                // Both this lookup and the idx lookup use the same cache key, so both sites must
                // resolve the same two-int method. If they differed, whichever ran first would
                // win.
                Object obj = map.get(-1636699488);
                if (obj == null) {
                    Class cls = (Class) ReflectionCache.loadClass(
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17786),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 11,
                            404 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    // keyOffset is 2 after initKeys, so this gives 0 for all three decodeChars
                    // arguments.
                    byte b5 = (byte) (StringDecoder.keyOffset - 2);
                    Object[] methodName = new Object[1];
                    StringDecoder.decodeChars(b5, b5, b5, methodName);
                    obj = cls.getMethod((String) methodName[0], int.class, int.class);
                    map.put(-1636699488, obj);
                }
                // The first argument is lengthSeed and the second is seedB. The same cached method
                // serves the index lookup at idx, with different arguments.
                decodedLength = (Integer) ((Method) obj).invoke(null, methodArgs);
            }
            catch (Throwable e) {
                // Method.invoke wraps failures of the target in InvocationTargetException, so the
                // cause is rethrown to surface the original exception. Lookup failures such as a
                // missing method have no cause and are rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A length of -1 from the two-int method means the length is not given directly and
            // must be read from the table entry at idx.
            boolean lengthFromTable = (decodedLength == -1);
            if (lengthFromTable) {
                int counter = StringDecoder.sequenceIndex + 23;
                StringDecoder.nextIndex = counter % 128;
                int parity = counter % 2;
                byte[] obfBytes = StringDecoder.cipherBytes;
                if (obfBytes != null) {
                    int len = obfBytes.length;
                    byte[] decodedBytes = new byte[len];
                    int index = 0;
                    while (true) {
                        if ((index < len ? 65 : 99) != 65) {
                            obfBytes = decodedBytes;
                            break;
                        }
                        byte encoded = obfBytes[index];
                        byte decoded;
                        try {
                            Object[] methodArgs1 = {(int) encoded};
                            HashMap map2 = ReflectionCache.cache;
                            Object obj2 = map2.get(1775838852);
                            if (obj2 == null) {
                                float friction = ViewConfiguration.getScrollFriction();
                                Class cls1 = (Class) ReflectionCache.loadClass(
                                        (char) (8998 - ((friction > 0.0F) ? 1 : ((friction == 0.0F) ? 0 : -1))),
                                        19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 112);
                                // With the 4-byte key this is 4, and b5 is 0, which gives a
                                // one-char name read from the key's start position.
                                byte b4 = (byte) (StringDecoder.keyBytes.length);
                                byte b5 = (byte) (b4 - 4);
                                Object[] methodName = new Object[1];
                                StringDecoder.decodeChars(b4, b5, b5, methodName);
                                obj2 = cls1.getMethod((String) methodName[0], int.class);
                                map2.put(1775838852, obj2);
                            }
                            decoded = (Byte) ((Method) obj2).invoke(null, methodArgs1);
                        }
                        catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedBytes[index] = decoded;
                        index++;
                    }
                }
                if ((obfBytes != null ? 39 : 17) == 17) {
                    throw null;
                }
                byte[] lenBytes = StringDecoder.cipherBytes;
                int tableSelector = StringDecoder.seedA;
                int idx;
                try {
                    Object[] methodArgs2 = new Object[2];
                    methodArgs2[1] = tableSelector;
                    methodArgs2[0] = offset;
                    HashMap map3 = ReflectionCache.cache;
                    Object obj3 = map3.get(-1636699488);
                    if (obj3 == null) {
                        long elapsed = SystemClock.elapsedRealtimeNanos();
                        Class cls2 = (Class) ReflectionCache.loadClass(
                                (char) (17787 - ((elapsed < 0L) ? -1 : ((elapsed == 0L) ? 0 : 1))),
                                11 - (ViewConfiguration.getTouchSlop() >> 8),
                                TextUtils.indexOf("", "") + 404);
                        byte b5 = (byte) (StringDecoder.keyOffset - 2);
                        Object[] methodName = new Object[1];
                        StringDecoder.decodeChars(b5, b5, b5, methodName);
                        obj3 = cls2.getMethod((String) methodName[0], int.class, int.class);
                        map3.put(-1636699488, obj3);
                    }
                    idx = (Integer) ((Method) obj3).invoke(null, methodArgs2);
                }
                catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The cast to byte keeps the table-derived length in -128..127. A negative result
                // yields an empty string through the check below. Only the low 8 bits of the long
                // constant affect the byte.
                decodedLength = (byte) ((byte) (int) (lenBytes[idx] ^ 0xC97B361D3D95D470L)
                        + (int) (StringDecoder.seedB ^ 0xC97B361D3D95D470L));
            }
            // When the length is zero or negative, nothing is appended and out[0] becomes the
            // empty string.
            if (decodedLength > 0) {
                int totalLen = offset + decodedLength - 2 + (int) (StringDecoder.seedA ^ 0xC97B361D3D95D470L);
                int extra;
                if (lengthFromTable) {
                    int counter = StringDecoder.sequenceIndex + 69;
                    StringDecoder.nextIndex = counter % 128;
                    int parity = counter % 2;
                    extra = 1;
                }
                else {
                    int counter = StringDecoder.sequenceIndex + 87;
                    StringDecoder.nextIndex = counter % 128;
                    int parity = counter % 2;
                    extra = 0;
                }
                // The start index is offset + decodedLength - 2, plus the seedA term, plus 1 when
                // the length came from the table. The offset and length arguments therefore decide
                // which slice of the table a call decodes.
                state.index = totalLen + extra;
                int charSeed = StringDecoder.seedC;
                Object first;
                try {
                    Object[] methodArgs3 = new Object[4];
                    methodArgs3[3] = sb;
                    methodArgs3[2] = charSeed;
                    methodArgs3[1] = i;
                    methodArgs3[0] = state;
                    HashMap map4 = ReflectionCache.cache;
                    Object obj4 = map4.get(694520890);
                    if (obj4 == null) {
                        Class cls3 = (Class) ReflectionCache.loadClass(
                                (char) ExpandableListView.getPackedPositionType(0L),
                                KeyEvent.normalizeMetaState(0) + 19,
                                (ViewConfiguration.getTapTimeout() >> 16) + 168);
                        byte b6 = (byte) (StringDecoder.keyOffset - 1);
                        byte b7 = (byte) (b6 - 1);
                        Object[] methodName = new Object[1];
                        StringDecoder.decodeChars(b6, b7, b7, methodName);
                        obj4 = cls3.getMethod((String) methodName[0], Object.class, int.class, int.class, Object.class);
                        map4.put(694520890, obj4);
                    }
                    // The four-arg method must produce the first char in state.current. It must
                    // also return a StringBuilder, because the result is cast and that char is
                    // appended to it.
                    first = ((Method) obj4).invoke(null, methodArgs3);
                }
                catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) first).append(state.current);
                // The running sum below starts from the first char, so previous must be set before
                // the loop.
                state.previous = state.current;
                byte[] bytes = StringDecoder.cipherBytes;
                if (bytes != null) {
                    int len2 = bytes.length;
                    byte[] decoded2 = new byte[len2];
                    for (int m = 0; m < len2; m++) {
                        int counter = StringDecoder.nextIndex + 43;
                        StringDecoder.sequenceIndex = counter % 128;
                        int parity = counter % 2;
                        decoded2[m] = (byte) (int) (bytes[m] ^ 0xC97B361D3D95D470L);
                    }
                    bytes = decoded2;
                }
                int hasBytes = bytes != null ? 1 : 0;
                state.count = 1;
                while (state.count < decodedLength) {
                    int counter = StringDecoder.nextIndex + 89;
                    StringDecoder.sequenceIndex = counter % 128;
                    if (counter % 2 == 0) {
                        if (hasBytes == 0) {
                            state.index--;
                            throw null;
                        }
                        // state.index counts down by one per char, so it reads from the start
                        // index down to the start index minus (decodedLength - 2). Every one of
                        // those indices must stay inside cipherBytes.
                        byte b9 = (byte) (int) (StringDecoder.cipherBytes[state.index--] ^ 0xC97B361D3D95D470L);
                        // Each later char is the previous char plus a signed delta taken from one
                        // table byte, so the string is a running sum. For example, previous 65,
                        // table byte 3, s = 2 and b = 1 give (5 ^ 1) = 4, so the next char is 69.
                        // Because the byte is signed, the delta can also be negative.
                        sb.append(state.current = (char) (state.previous + ((byte) (b9 + s) ^ b)));
                        state.previous = state.current;
                        state.count++;
                        continue;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            out[0] = sb.toString();
        }
        catch (Throwable t) {
            // Every failure, checked or not, leaves through rethrowUnchecked. As a result,
            // decryptString declares no throws clause and callers see the original type.
            throw StringDecoder.rethrowUnchecked(t);
        }
    }

    @Override
    public final AbstractItemGroup readResponse(final JsonObject json) {
        int phase = StringDecoder.phaseIndex;
        int counter = phase + 15;
        StringDecoder.guardIndex = counter % 128;
        int parity = counter % 2;
        int counter1 = phase + 9;
        StringDecoder.guardIndex = counter1 % 128;
        int parity1 = counter1 % 2;
        // The parent codec builds the reference, which must be a ChannelSession because the cast
        // below relies on it. Only pageOffset is filled in here.
        ChannelSession session = (ChannelSession) super.readResponse(json);
        short s = (short) ((ViewConfiguration.getPressedStateDuration() >> 16) + 12);
        int key = 1936235615 - TextUtils.indexOf("", "");
        int zero = 0;
        byte b = (byte) (Gravity.getAbsoluteGravity(0, 0) - 124);
        int offset = 725149136 + TextUtils.indexOf("", '0', 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int lengthSeed = -6 - ((scrollFriction > 0.0F) ? 1 : ((scrollFriction == 0.0F) ? 0 : -1));
        Object[] result = new Object[1];
        // The decoded key name must match the one writeFields writes for pageOffset, or a written
        // session cannot be read back.
        StringDecoder.decryptString(s, key, b, offset, lengthSeed, result);
        int value = json.getInt(((String) result[0]).intern()).intValue();
        int stateIndex = ChannelSession.stateIndexD;
        int counter2 = stateIndex + 41;
        ChannelSession.stateIndexC = counter2 % 128;
        int parity2 = counter2 % 2;
        session.pageOffset = value;
        int counter3 = stateIndex + 25;
        ChannelSession.stateIndexC = counter3 % 128;
        int parity3 = counter3 % 2;
        int counter4 = StringDecoder.guardIndex + 33;
        int next = counter4 % 128;
        StringDecoder.phaseIndex = next;
        if ((counter4 % 2 == 0 ? 1 : zero) != 0) {
            next += 33;
            StringDecoder.guardIndex = next % 128;
            int parity4 = next % 2;
            return session;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final JsonObject encode(final AuthenticatorBase auth) {
        int counter = StringDecoder.guardIndex + 27;
        int phase = StringDecoder.phaseIndex = counter % 128;
        int parity = counter % 2;
        ReflectiveCipher cipher = (ReflectiveCipher) auth;
        int counter1 = phase + 93;
        StringDecoder.guardIndex = counter1 % 128;
        int parity1 = counter1 % 2;
        // The parent writes its fields first, and this method then adds three ints under decoded
        // key names.
        JsonObject json = super.encode(cipher);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        short s = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 51);
        int key = TextUtils.indexOf("", '0', 0, 0) + 1936235624;
        byte b = (byte) (75 - ExpandableListView.getPackedPositionGroup(0L));
        int offset = 725149054 - TextUtils.indexOf("", '0', 0, 0);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int lengthSeed = -7 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        StringDecoder.decryptString(s, key, b, offset, lengthSeed, result);
        // The three names written here must match those read in readFields. Since JSON lookup is
        // by key, the read order can differ from this write order.
        json.putInt(((String) result[0]).intern(), cipher.getValueA());
        short s1 = (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 119);
        int key1 = TextUtils.indexOf("", '0', 0) + 1936235616;
        byte b1 = (byte) (73 - TextUtils.indexOf("", '0'));
        int offset1 = 725149075 - Color.green(0);
        int lengthSeed1 = -7 - View.getDefaultSize(0, 0);
        Object[] result1 = new Object[1];
        StringDecoder.decryptString(s1, key1, b1, offset1, lengthSeed1, result1);
        json.putInt(((String) result1[0]).intern(), cipher.getValueB());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        short s2 = (short) (66 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        int key2 = 1936235625 - (android.os.Process.myPid() >> 22);
        byte b2 = (byte) (7 - KeyEvent.getDeadChar(0, 0));
        int offset2 = Drawable.resolveOpacity(0, 0) + 725149107;
        int lengthSeed2 = View.resolveSizeAndState(0, 0, 0) - 7;
        Object[] result2 = new Object[1];
        StringDecoder.decryptString(s2, key2, b2, offset2, lengthSeed2, result2);
        String name = ((String) result2[0]).intern();
        int counter2 = ReflectiveCipher.tickC + 73;
        int tick = ReflectiveCipher.tickD = counter2 % 128;
        int parity2 = counter2 % 2;
        int valueC = cipher.valueC;
        int counter3 = tick + 123;
        ReflectiveCipher.tickC = counter3 % 128;
        if ((counter3 % 2 == 0 ? 36 : 15) == 15) {
            json.putInt(name, valueC);
            int phase2 = StringDecoder.phaseIndex;
            int counter4 = phase2 + 79;
            StringDecoder.guardIndex = counter4 % 128;
            if ((counter4 % 2 == 0 ? 32 : 42) != 32) {
                phase2 += 37;
                StringDecoder.guardIndex = phase2 % 128;
                if ((phase2 % 2 == 0 ? 54 : 65) == 65) {
                    return json;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AbstractItemGroup createSession(final String s, final String s2, final boolean b) {
        int counter = StringDecoder.guardIndex + 65;
        StringDecoder.phaseIndex = counter % 128;
        if ((counter % 2 != 0 ? 29 : 38) == 38) {
            ChannelSession ref = new ChannelSession(s, s2, b);
            int counter1 = StringDecoder.phaseIndex + 17;
            StringDecoder.guardIndex = counter1 % 128;
            int parity = counter1 % 2;
            return ref;
        }
        char c = ChannelSession.cipherKeyI;
        int counter1 = StringDecoder.phaseIndex + 17;
        StringDecoder.guardIndex = counter1 % 128;
        int parity = counter1 % 2;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final ReflectiveCipher readFields(final JsonObject json) {
        int counter = StringDecoder.guardIndex + 109;
        StringDecoder.phaseIndex = counter % 128;
        int parity = counter % 2;
        // The parent reads the common fields and must return a ReflectiveCipher. Fields B, C and A
        // are then read by name.
        ReflectiveCipher cipher = (ReflectiveCipher) super.decode(json);
        short s = (short) (TextUtils.lastIndexOf("", '0', 0) + 120);
        int key = 1936235615 - (ViewConfiguration.getTouchSlop() >> 8);
        byte b = (byte) (73 - TextUtils.indexOf("", '0', 0, 0));
        int offset = 725149075 + (android.os.Process.getThreadPriority(0) + 20 >> 6);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int lengthSeed = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 8;
        Object[] result = new Object[1];
        StringDecoder.decryptString(s, key, b, offset, lengthSeed, result);
        // getInt is unboxed directly, so the key must be present in the JSON.
        cipher.setValueB(json.getInt(((String) result[0]).intern()).intValue());
        short s1 = (short) (66 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int key1 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1936235625;
        byte b1 = (byte) (Color.blue(0) + 7);
        int offset1 = TextUtils.lastIndexOf("", '0') + 725149108;
        int lengthSeed1 = KeyEvent.getDeadChar(0, 0) - 7;
        Object[] result1 = new Object[1];
        StringDecoder.decryptString(s1, key1, b1, offset1, lengthSeed1, result1);
        cipher.setValueC(json.getInt(((String) result1[0]).intern()).intValue());
        short s2 = (short) (MotionEvent.axisFromString("") + 51);
        int key2 = KeyEvent.normalizeMetaState(0) + 1936235623;
        byte b2 = (byte) (TextUtils.getOffsetAfter("", 0) + 75);
        int offset2 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 725149055;
        int lengthSeed2 = -7 - TextUtils.getOffsetAfter("", 0);
        Object[] result2 = new Object[1];
        StringDecoder.decryptString(s2, key2, b2, offset2, lengthSeed2, result2);
        cipher.setValueA(json.getInt(((String) result2[0]).intern()).intValue());
        int counter1 = StringDecoder.phaseIndex + 117;
        StringDecoder.guardIndex = counter1 % 128;
        int parity1 = counter1 % 2;
        return cipher;
    }

    /**
     * This writes the one field that readResponse reads back, pageOffset, on top of what the parent's
     * writeResponse produces.
     */
    public final JsonObject writeFields(final ChannelSession a) {
        int counter = StringDecoder.guardIndex + 21;
        StringDecoder.phaseIndex = counter % 128;
        int parity = counter % 2;
        JsonObject json = super.writeResponse(a);
        short s = (short) (12 - View.MeasureSpec.getSize(0));
        int key = 1936235615 - Drawable.resolveOpacity(0, 0);
        byte b = (byte) (-125 - TextUtils.lastIndexOf("", '0', 0, 0));
        int offset = 725149135 + KeyEvent.getDeadChar(0, 0);
        int lengthSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 6;
        Object[] result = new Object[1];
        StringDecoder.decryptString(s, key, b, offset, lengthSeed, result);
        String name = ((String) result[0]).intern();
        int counter1 = ChannelSession.stateIndexD + 39;
        ChannelSession.stateIndexC = counter1 % 128;
        if ((counter1 % 2 != 0 ? 1 : 0) != 1) {
            json.putInt(name, a.pageOffset);
            int counter2 = StringDecoder.phaseIndex + 37;
            StringDecoder.guardIndex = counter2 % 128;
            int parity2 = counter2 % 2;
            return json;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The key table and keyOffset must be set together, because decodeChars indexes keyBytes with
     * arguments derived from keyOffset.
     */
    public static void initKeys() {
        StringDecoder.keyBytes = new byte[] { 86, 121, 65, -9 };
        StringDecoder.keyOffset = 2;
    }

    /**
     * The table and seeds belong together. Changing one shifts every index and length
     * decryptString derives from the others.
     */
    public static void initTables() {
        StringDecoder.cipherBytes = new byte[] { 126, 100, -8, 107, -16, 107, 69, 28, -14, 107, -4, 86, 2, 100, -6, 96, 83, 35, 93, 15, 106, -91, 76, -91, -97, 88, 78, -91, 56, -110, 94, -96, 54, -68, -83, 105, -65, 94, -70, 75, 74, -89, 54, -90, -98, 126, -91, -68, 50, -93, 48, -111, 102, -49, -52, -49, -103, -32, -58, -49, -64, -94, -42, -72, -34, -68, -89, -21, -71, -42, -70, -51, -54, -79, -34, -50, -106, -6, -66, -63, 124, 10, -7, 45, -23, 24, 47, -37, 48, -12, -30, 55, 6, -15, 27, 8, 29, -6 };
        StringDecoder.seedB = 1033229430;
        StringDecoder.seedC = -1325223820;
        StringDecoder.seedA = -380449039;
    }

    /**
     * This creates a new ReflectiveCipher with the given mode hint and short, passing false as the
     * first argument.
     */
    public static ReflectiveCipher wrap(Mode hint, short s) {
        final ReflectiveCipher cipher = new ReflectiveCipher(false, hint, s);
        int counter = StringDecoder.guardIndex + 91;
        StringDecoder.phaseIndex = counter % 128;
        if ((counter % 2 != 0 ? 1 : 0) == 0) {
            return cipher;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Builds a short reflective method name from the key table into out[0]
    public static void decodeChars(byte b, byte b1, short s, Object[] out) {
        byte[] key = StringDecoder.keyBytes;
        // Key bytes are read starting at keyIndex + 1, so reads run from 4 - 3*s to 4 - 3*s +
        // length - 2. That range must lie inside keyBytes, which has 4 bytes. With s = 0 only a
        // 1-char name stays in range.
        int keyIndex = 3 - (s * 3);
        // The name length is 1 - 2*b1, so b1 = 0 gives 1 char and b1 = -1 gives 3. b1 must be at
        // most 0, or the array size is negative.
        int length = 1 - (b1 * 2);
        int value = 106 - b;
        byte[] chars = new byte[length];
        if (key == null) {
            value += length;
        }
        int k = 0;
        while (true) {
            // Each name char is 106 - b plus the key bytes read so far. The first char uses no key
            // byte.
            chars[k] = (byte) value;
            ++keyIndex;
            if (++k == length) {
                break;
            }
            value += key[keyIndex];
        }
        // This String constructor takes a high byte of 0, so each byte becomes the char with the
        // same low 8 bits. Negative bytes therefore map to chars 128..255.
        out[0] = new String(chars, 0);
    }

    @Override
    public final ConverterKind getKind() {
        int counter = StringDecoder.guardIndex + 109;
        StringDecoder.phaseIndex = counter % 128;
        int parity = counter % 2;
        final ConverterKind kind = ConverterKind.CHANNEL;
        int counter1 = StringDecoder.phaseIndex + 35;
        StringDecoder.guardIndex = counter1 % 128;
        if ((counter1 % 2 == 0 ? 0 : 1) != 0) {
            return kind;
        }
        try {
            int trap = 69 / 0;
            return kind;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AuthenticatorBase createAuthenticator(Mode hint, short s) {
        int counter = StringDecoder.phaseIndex + 123;
        StringDecoder.guardIndex = counter % 128;
        return StringDecoder.wrap(hint, s);
    }

    @Override
    public final JsonObject writeResponse(final AbstractItemGroup ref) {
        int counter = StringDecoder.phaseIndex + 41;
        StringDecoder.guardIndex = counter % 128;
        int branch = counter % 2 == 0 ? 91 : 20;
        final ChannelSession session = (ChannelSession) ref;
        if (branch != 91) {
            JsonObject json = this.writeFields(session);
            int counter1 = StringDecoder.phaseIndex + 89;
            StringDecoder.guardIndex = counter1 % 128;
            if ((counter1 % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 97 / 0;
                    return json;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return json;
        }
        this.writeFields(session);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AuthenticatorBase decode(final JsonObject json) {
        int counter = StringDecoder.phaseIndex + 117;
        StringDecoder.guardIndex = counter % 128;
        if ((counter % 2 == 0 ? 86 : 64) != 86) {
            ReflectiveCipher cipher = this.readFields(json);
            int counter1 = StringDecoder.phaseIndex + 105;
            StringDecoder.guardIndex = counter1 % 128;
            int parity = counter1 % 2;
            return cipher;
        }
        this.readFields(json);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable passes without a
     * throws clause. The RuntimeException return type only lets callers write "throw", and no
     * value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
