package app.favorites;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.decode.DecodeState2;
import reflect.ReflectionCache;

/**
 * Value holder for one session. Equality and hash use only sessionId and level; the dates and
 * settings are carried along but never compared.
 */
public final class Session {
    public final app.bundle.JsonObject settings;
    public final EntryType level;
    public final Date createdAt;
    public final long sessionId;
    public final Date expiresAt;

    public static void initKeys() {
        key = new byte[]{77, -11, 68, -78};
    }

    // Rebuilds a short name from the key table into out[0].
    public static void buildString(byte lengthSeed, short valueSeed, byte offsetSeed, Object[] out) {
        // With all three seeds 0 this gives offset 3, value 106 and length 1. lengthSeed must be 0
        // or below, since 1 makes length -2 and the array allocation throws
        // NegativeArraySizeException.
        int offset = 3 - offsetSeed * 4;
        int value = 106 - valueSeed;
        int length = 1 - lengthSeed * 3;
        byte[] key = Session.key;
        byte[] chars = new byte[length];
        int index;
        if (key == null) {
            value = -value + offset;
            index = 0;
        } else {
            index = 0;
        }
        // The first byte is written before any key lookup. With length 1 the method returns after
        // that byte and never reads key, so the key-is-null branch only matters for longer names.
        while (true) {
            chars[index] = (byte) value;
            index++;
            offset++;
            if (index == length) {
                // The high-byte String constructor maps each byte b to the char (b & 0xff) with no
                // charset decoding, so negative bytes give chars 128 to 255.
                out[0] = new String(chars, 0);
                return;
            }
            value = -key[offset] + value;
        }
    }

    // Decodes an encoded string from the table into out[0].
    public static void decodeString(short shift, int seed, byte mask, int offset, int lengthKey, Object[] out) {
        try {
            DecodeState2 state = new DecodeState2();
            StringBuilder builder = new StringBuilder();
            int seedA = Session.seedA;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = seedA;
                args[0] = lengthKey;
                HashMap cache = ReflectionCache.cache;
                // Reflected methods are looked up once and kept in the shared ReflectionCache
                // under fixed int ids. Later calls with the same id reuse the cached Method,
                // whichever class-key arguments they compute.
                Object method = cache.get(-1636699488);
                if (method == null) {
                    Class type = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 17786),
                            11 - View.resolveSize(0, 0), 403 - (byte) KeyEvent.getModifierMetaStateMask());
                    byte lengthSeed = (byte) 0;
                    byte valueSeed = (byte) lengthSeed;
                    Object[] name = new Object[1];
                    buildString(lengthSeed, valueSeed, (byte) valueSeed, name);
                    String methodName = (String) name[0];
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = type.getMethod(methodName, parameterTypes);
                    cache.put(-1636699488, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps the target's own exception in InvocationTargetException.
                // Rethrowing the cause passes on the original exception, and lookup failures are
                // rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int fromTable;
            // A length of -1 from the lookup selects the table path, where the real length is read
            // from the encoded table instead.
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = encoded;
                if (table != null) {
                    // indexA and indexB are rolling counters kept in 0..127 by the % 128. Their
                    // parity only picks which branch runs next.
                    int step = indexA + 63;
                    int counter = indexB = step % 128;
                    int parity = step % 2;
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    int nextStep = counter + 63;
                    indexA = nextStep % 128;
                    int nextParity = nextStep % 2;
                    int index = 0;
                    while (index < tableLength) {
                        int loopStep = indexA + 17;
                        indexB = loopStep % 128;
                        if ((loopStep % 2 == 0 ? 73 : 75) != 73) {
                            byte value = table[index];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(1775838852);
                                if (method == null) {
                                    char classKey = (char) (8997 - Color.blue(0));
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    Class type = (Class) ReflectionCache.loadClass(classKey,
                                            19 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            112
                                            - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                    // key.length is read here, so initKeys must have run before
                                    // the first decode, or this throws NullPointerException.
                                    byte keyLength = (byte) key.length;
                                    Object[] name = new Object[1];
                                    buildString((byte) 0, keyLength, (byte) (keyLength - 4), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(1775838852, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[index] = decodedValue;
                            index++;
                        } else {
                            byte value = table[index];
                            byte decodedValue;
                            try {
                                Object[] args = {(int) value};
                                HashMap cache = ReflectionCache.cache;
                                Object method = cache.get(1775838852);
                                if (method == null) {
                                    char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 8998);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.loadClass(classKey,
                                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 19,
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 112);
                                    byte keyLength = (byte) key.length;
                                    Object[] name = new Object[1];
                                    buildString((byte) 0, keyLength, (byte) (keyLength - 4), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(1775838852, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[index] = decodedValue;
                            index >>>= 1;
                        }
                    }
                    table = decoded;
                }
                Objects.requireNonNull(table);
                byte[] source = encoded;
                int seedC = Session.seedC;
                int tableIndex;
                try {
                    Object[] args = new Object[2];
                    args[1] = seedC;
                    args[0] = offset;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (17785 - TextUtils.indexOf("", '0')),
                                View.combineMeasuredStates(0, 0) + 11, MotionEvent.axisFromString("") + 405);
                        byte lengthSeed = (byte) 0;
                        byte valueSeed = (byte) lengthSeed;
                        Object[] name = new Object[1];
                        buildString(lengthSeed, valueSeed, (byte) valueSeed, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(methodName, parameterTypes);
                        cache.put(-1636699488, method);
                    }
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // XOR-ing a byte with a long and casting back to byte keeps only the constant's
                // low eight bits, so the upper bits of the literal never affect the result.
                length = (byte) ((byte) (int) (source[tableIndex] ^ 0xc97b361d3d95d470L)
                        + (int) (Session.seedA ^ 0xc97b361d3d95d470L));
                int step = indexB + 89;
                indexA = step % 128;
                int parity = step % 2;
            }
            // A length of zero or below skips decoding entirely, and out[0] becomes the empty
            // string.
            if ((length > 0 ? 31 : 95) == 31) {
                int step = indexB + 67;
                int counter = step % 128;
                indexA = counter;
                int start;
                int adjustment;
                adjust: {
                    if (step % 2 != 0) {
                        start = (offset >>> length << 3) / (int) (Session.seedC + -3928486750735444880L);
                        if ((fromTable != 0 ? 18 : 88) == 88) {
                            adjustment = 0;
                            break adjust;
                        }
                    } else {
                        start = offset + length - 2 + (int) (Session.seedC ^ 0xc97b361d3d95d470L);
                        if (fromTable == 0) {
                            adjustment = 0;
                            break adjust;
                        }
                    }
                    counter += 103;
                    indexB = counter % 128;
                    if (counter % 2 != 0) {
                        adjustment = 1;
                    } else {
                        adjustment = 0;
                    }
                }
                // state.index is the starting position in encoded. The loop below walks backwards
                // from it, one byte per character.
                state.index = start + adjustment;
                int seedB = Session.seedB;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = seedB;
                    args[1] = seed;
                    args[0] = state;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("") + 1),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19,
                                168 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte lengthSeed = (byte) 0;
                        byte valueSeed = (byte) (lengthSeed + 1);
                        Object[] name = new Object[1];
                        buildString(lengthSeed, valueSeed, (byte) (valueSeed - 1), name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        method = type.getMethod(methodName, parameterTypes);
                        cache.put(694520890, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.currentChar);
                state.previousChar = state.currentChar;
                byte[] source = encoded;
                if (source != null) {
                    int next = indexA + 63;
                    indexB = next % 128;
                    int nextParity = next % 2;
                    int sourceLength = source.length;
                    byte[] decoded = new byte[sourceLength];
                    for (int index = 0; (index < sourceLength ? 8 : 54) != 54; index++) {
                        // This pass stores a masked copy in source, but only its null check is
                        // used. Characters below are still read from encoded directly.
                        decoded[index] = (byte) (int) (source[index] ^ 0xc97b361d3d95d470L);
                    }
                    source = decoded;
                }
                int hasSource = source != null ? 1 : 0;
                state.count = 1;
                // Each later character is the previous character plus ((byte)(value + shift) ^
                // mask). The chain therefore depends on order, and changing one byte alters every
                // character after it.
                while (state.count < length) {
                    int loopStep = indexB + 119;
                    indexA = loopStep % 128;
                    if (loopStep % 2 == 0) {
                        if ((hasSource != 0 ? 83 : 85) == 85) {
                            state.index--;
                            throw null;
                        }
                        byte value = (byte) (int) (encoded[state.index--] ^ 0xc97b361d3d95d470L);
                        builder.append(state.currentChar = (char) (state.previousChar + ((byte) (value + shift) ^ mask)));
                        state.previousChar = state.currentChar;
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
            out[0] = builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True only when an expiry is set and already in the past. A null expiresAt never expires.
     */
    public final boolean isExpired() {
        int step = indexC + 91;
        indexD = step % 128;
        int parity = step % 2;
        Date expiresAt = this.expiresAt;
        // The comparison uses a fresh Date, so the result changes with the wall clock, and a
        // device clock change moves it.
        if (expiresAt != null && (expiresAt.before(new Date()) ? 0 : 1) == 0) {
            int next = indexD + 47;
            indexC = next % 128;
            int nextParity = next % 2;
            return true;
        }
        return false;
    }

    /**
     * The sessionId field is returned only on the branch where both parity checks pass. The other
     * branches run throw null, which throws NullPointerException.
     */
    public final long getSessionId() {
        int counter = indexC;
        int step = counter + 63;
        indexD = step % 128;
        if ((step % 2 == 0 ? 64 : 19) == 19) {
            long sessionId = this.sessionId;
            counter += 97;
            indexD = counter % 128;
            if ((counter % 2 == 0 ? 92 : 87) != 92) {
                return sessionId;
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

    public final EntryType getLevel() {
        int counter = indexD;
        int step = counter + 73;
        indexC = step % 128;
        int parity = step % 2;
        EntryType level = this.level;
        int next = counter + 67;
        indexC = next % 128;
        if ((next % 2 != 0 ? 13 : 79) != 79) {
            try {
                // Integer division by zero throws ArithmeticException, so on this branch the
                // return below is never reached.
                int trap = 67 / 0;
                return level;
            } catch (Throwable e) {
                throw e;
            }
        }
        return level;
    }

    public final Date getExpiresAt() {
        int step = indexC + 89;
        indexD = step % 128;
        Date expiresAt;
        if ((step % 2 == 0 ? 59 : 38) != 59) {
            expiresAt = this.expiresAt;
        } else {
            expiresAt = this.expiresAt;
            try {
                int trap = 10 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return expiresAt;
    }

    public final app.bundle.JsonObject getSettings() {
        int step = indexC + 43;
        indexD = step % 128;
        app.bundle.JsonObject settings;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            settings = this.settings;
            try {
                int trap = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            settings = this.settings;
        }
        return settings;
    }

    @Override
    public final int hashCode() {
        int step = indexD + 103;
        indexC = step % 128;
        int hash;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            Object[] values = new Object[5];
            values[0] = sessionId;
            values[0] = level;
            hash = Objects.hash(values);
        } else {
            hash = Objects.hash(sessionId, level);
        }
        int next = indexC + 65;
        indexD = next % 128;
        int parity = next % 2;
        return hash;
    }

    @Override
    public final String toString() {
        // Each label is decoded from its own offset and length, interned, and followed by its
        // field value. The string ends with '}'.
        StringBuilder builder = new StringBuilder();
        // For any platform value below 65536, >> 16 yields 0. These terms add nothing for normal
        // configuration values, so the offsets stay at their literals, for example 1993097313 for
        // idOffset.
        short idShift = (short) (ViewConfiguration.getEdgeSlop() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int idSeed = 758406551 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        byte idMask = (byte) (-47 - TextUtils.lastIndexOf("", '0'));
        int idOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1993097313;
        int idLength = -33 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] idLabel = new Object[1];
        decodeString(idShift, idSeed, idMask, idOffset, idLength, idLabel);
        StringBuilder withId = builder.append(((String) idLabel[0]).intern()).append(sessionId);
        short levelShift = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int levelSeed = KeyEvent.keyCodeFromString("") + 758406514;
        byte levelMask = (byte) (-61 - View.MeasureSpec.getSize(0));
        int levelOffset = 1993097339 - KeyEvent.getDeadChar(0, 0);
        int levelLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 51;
        Object[] levelLabel = new Object[1];
        decodeString(levelShift, levelSeed, levelMask, levelOffset, levelLength, levelLabel);
        StringBuilder withLevel = withId.append(((String) levelLabel[0]).intern()).append(level);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        short createdShift = (short) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        int createdSeed = 758406514 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        byte createdMask = (byte) (58 - TextUtils.indexOf("", '0', 0));
        int createdOffset = 1993097347 - Color.green(0);
        int createdLength = -45 - (android.os.Process.myTid() >> 22);
        Object[] createdLabel = new Object[1];
        decodeString(createdShift, createdSeed, createdMask, createdOffset, createdLength, createdLabel);
        StringBuilder withCreated = withLevel.append(((String) createdLabel[0]).intern()).append(createdAt);
        short expiresShift = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
        int expiresSeed = KeyEvent.normalizeMetaState(0) + 758406514;
        byte expiresMask = (byte) (-81 - TextUtils.getTrimmedLength(""));
        int expiresOffset = 1993097361 - (ViewConfiguration.getEdgeSlop() >> 16);
        int expiresLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 51;
        Object[] expiresLabel = new Object[1];
        decodeString(expiresShift, expiresSeed, expiresMask, expiresOffset, expiresLength, expiresLabel);
        StringBuilder withExpires = withCreated.append(((String) expiresLabel[0]).intern()).append(expiresAt);
        short settingsShift = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int settingsSeed = (ViewConfiguration.getFadingEdgeLength() >> 16) + 758406514;
        byte settingsMask = (byte) (KeyEvent.keyCodeFromString("") + 20);
        int settingsOffset = (ViewConfiguration.getTouchSlop() >> 8) + 1993097369;
        int settingsLength = (ViewConfiguration.getLongPressTimeout() >> 16) - 50;
        Object[] settingsLabel = new Object[1];
        decodeString(settingsShift, settingsSeed, settingsMask, settingsOffset, settingsLength, settingsLabel);
        String result = withExpires.append(((String) settingsLabel[0]).intern()).append(settings).append('}').toString();
        int step = indexD + 45;
        indexC = step % 128;
        int parity = step % 2;
        return result;
    }

    /**
     * Shared decode state. Every instance and every thread reads and rewrites these fields without
     * synchronization.
     */
    public static byte[] key;
    public static int indexA;
    public static int indexB;
    public static int indexC;
    public static int indexD;
    public static byte[] encoded;
    public static int seedA;
    public static int seedB;
    public static int seedC;

    static {
        // initKeys runs first because decodeString reads key.length, and toString can call
        // decodeString as soon as the class is loaded.
        initKeys();
        indexD = 1;
        indexC = 0;
        indexB = 1;
        indexA = 0;
        encoded = (new byte[]{123, 89, 76, -76, 92, -92, 76, -94, -84, -70, 125, 93, -92, 87, -79, 92, 88, -95, 95, 87, -89, -125, 64, -94, 85, -121, 124, -74, -79, 77, 68, -80, -4, 71, -109, -70, 88, 86, -99, -76, 77, -66, 88, -73, -72, 68, 8, -65, 27, -40, -42, 38, 39, -52, -102, 43, -68, -102, 98, -118, 100, 106, -100, 41, -112, 112, 112, 112, 112, 112});
        seedA = 1033229388;
        seedB = -279021878;
        seedC = -1264161809;
    }

    /**
     * No argument is checked. equals later calls level.ordinal(), so a null level makes equals
     * throw NullPointerException when the other sessionId matches.
     */
    public Session(long sessionId, EntryType level, Date createdAt, Date expiresAt, app.bundle.JsonObject settings) {
        super();
        this.sessionId = sessionId;
        this.level = level;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.settings = settings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            // Exact class match. The class is final, so this is equivalent to an instanceof test.
            if ((Session.class != otherClass ? 1 : 0) == 0) {
                Session session = (Session) other;
                // Levels are compared by ordinal, which matches identity comparison for enum
                // constants of one type.
                if (sessionId == session.sessionId && (level.ordinal() == session.level.ordinal() ? 29 : 45) == 29) {
                    int step = indexD + 35;
                    int counter = indexC = step % 128;
                    int parity = step % 2;
                    int next = counter + 17;
                    indexD = next % 128;
                    if ((next % 2 == 0 ? 73 : 56) == 56) {
                        return true;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as is. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
