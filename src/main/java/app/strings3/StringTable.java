package app.strings3;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

import codec.state.DecodeState4;
import reflect.ReflectionCache;

public final class StringTable implements StringSource {
    public static long key;
    public static byte[] table = null;
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;
    public static final StringTable INSTANCE;

    static {
        initTable();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initKey();
        INSTANCE = new StringTable();
        int counter = stateC + 27;
        stateD = counter % 128;
        int parity = counter % 2;
    }

    // Decodes the input characters; each step of the decoder state is run through reflectively resolved helpers.
    public static void decode(String input, int seed, Object[] out) {
        try {
            int counter = StringTable.stateA + 125;
            stateB = counter % 128;
            int parity = counter % 2;
            char[] chars = input.toCharArray();
            int counter2 = stateB + 15;
            StringTable.stateA = counter2 % 128;
            int parity2 = counter2 % 2;
            char[] source = (char[]) chars;
            DecodeState4 state = new DecodeState4();
            state.seed = seed;
            int length = source.length;
            long[] decoded = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if ((index < source.length ? 60 : 75) != 60) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if ((position < source.length ? 56 : 17) != 17) {
                            result[position] = (char) (int) decoded[position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                HashMap cache = ReflectionCache.methods;
                                Object method = cache.get(1412173112);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                            >> 16), (ViewConfiguration.getFadingEdgeLength() >> 16) + 11,
                                            480 - TextUtils.indexOf("", '0', 0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeChunk(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(1412173112, method);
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
                        out[0] = new String(result);
                        return;
                    }
                }
                char current = source[index];
                HashMap cache;
                long mixed;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    cache = ReflectionCache.methods;
                    Object method = cache.get(562386246);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (25432 - TextUtils.getOffsetBefore("", 0)),
                                TextUtils.indexOf("", "") + 10, KeyEvent.normalizeMetaState(0) + 366);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeChunk(zero, zeroCopy, (byte) zeroCopy, name);
                        method = owner.getMethod((String) name[0], int.class, Object.class, Object.class);
                        cache.put(562386246, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                decoded[index] = mixed ^ (key ^ 0x6f99d1bb7da6b69bL);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(1412173112);
                    if (method == null) {
                        char ownerSeed = (char) KeyEvent.getDeadChar(0, 0);
                        int ownerLength = (ViewConfiguration.getTapTimeout() >> 16) + 11;
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class owner = (Class) ReflectionCache.loadClass(ownerSeed, ownerLength,
                                482 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeChunk(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(1412173112, method);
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
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int seed = (byte) KeyEvent.getModifierMetaStateMask() + 43574;
        Object[] out = new Object[1];
        decode("",
                seed, out);
        String text = builder.append(((String) out[0]).intern()).append(get()).append('\'').append('}').toString();
        int counter = stateC + 31;
        stateD = counter % 128;
        int parity = counter % 2;
        return text;
    }

    public static void initKey() {
        key = 5033588969614930742L;
    }

    // Builds a short name string from the byte table.
    public static void decodeChunk(int count, int offset, byte base, Object[] out) {
        int length = count * 4 + 1;
        int value = 122 - base * 55;
        byte[] table = StringTable.table;
        int position = 4 - offset * 4;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            written = 0;
            int next = position;
            next++;
            value = position + -value;
            position = next;
        } else {
            written = 0;
        }
        while (true) {
            bytes[written] = (byte) value;
            if (++written == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value += -delta;
        }
    }

    public static void initTable() {
        table = new byte[]{};
    }

    @Override
    public final String get() {
        int counter = stateC + 121;
        stateD = counter % 128;
        int parity = counter % 2;
        int seed = 65119 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] out = new Object[1];
        decode("", seed, out);
        String text = ((String) out[0]).intern();
        int counter2 = stateD + 91;
        stateC = counter2 % 128;
        int parity2 = counter2 % 2;
        return text;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
