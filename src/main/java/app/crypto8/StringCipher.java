package app.crypto8;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.auth2.Item;
import app.device.Provider;
import app.wallet.client.Wrapper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import core.util.CharCursor;
import reflect.ReflectionCache;

@SuppressWarnings("UnusedAssignment")
public final class StringCipher implements Provider {

    public String name;
    public final Item[][] table;

    public StringCipher(String name, Item[][] table) {
        this.name = name;
        this.table = table;
    }

    public final Item[] getRow(int id) {
        int prevTask = nextPhase;
        phase = (prevTask + 73) % 128;

        if (id + 1 <= table.length)
            return table[id];

        prevTask += 119;
        phase = prevTask % 128;
        if (prevTask % 2 == 0)
            return null;

        int unused = 29 / 0;
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        boolean flag;
        if (o != null)
            flag = true;
        else
            flag = false;

        while (flag == true) {
            if (StringCipher.class == o.getClass())
                flag = true;
            else
                flag = false;

            while (flag == true) {
                StringCipher that = (StringCipher) o;
                if (name.equals(that.name) && Arrays.equals(table, that.table)) {
                    phase = (nextPhase + 29) % 128;
                    return true;
                }
                int next = phase + 87;
                nextPhase = next % 128;
                if (next % 2 == 0) {
                    int unused = 31 / 0;
                }
                return false;
            }
            break;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = nextPhase;
        int res =  (result + 75);
        phase = res % 128;

        boolean flag;
        int totalSum;

        if (res % 2 != 0)
            flag = true;
        else
            flag = false;

        if (flag == true) {
            totalSum = (Objects.hash(name) >> 99) % Arrays.hashCode(table);
        } else {
            totalSum = 31 * Objects.hash(name) + Arrays.hashCode(table);
        }

        nextPhase = (phase + 57) % 128;

        if (nextPhase % 2 == 0) {
            int unused = 21 / 0;
        }

        return totalSum;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int num = 33 - (ViewConfiguration.getTouchSlop() >> 8);

        Object[] out = new Object[1];
        decodeString("", num, out);
        sb.append(((String) out[0]).intern()).append(name).append('\'');
        int val = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8;

        Object[] out2 = new Object[1];
        decodeString("", val, out2);
        String result = sb.append(((String) out2[0]).intern()).append(Arrays.toString(table)).append('}').toString();

        int total = phase;
        nextPhase = (total + 55) % 128;

        return result;
    }

    public final int size() {
        int x = nextPhase;
        phase = (x + 23) % 128;

        int length =  table.length;

        int next = phase + 87;
        nextPhase = next % 128;
        if (next % 2 == 0) {
            int unused = 64 / 0;
        }

        return length;

    }

    public final String getName() {
        int z = nextPhase;
        phase = (z + 49) % 128;

        String name = this.name;

        nextPhase = (phase + 45) % 128;

        return name;
    }

    @Override
    public final Object get() {
        int t = phase;
        nextPhase = (t + 95) % 128;

        boolean condition = false;

        if ((t + 95) % 2 != 0)
            condition = true;

        if (condition == true) {
            Wrapper w = createWrapper();
            phase = (nextPhase + 15) % 128;

           return w;
        }
        else {
            createWrapper();
            throw null;
        }
    }

    public final Wrapper createWrapper() {
        Wrapper wrapper = new Wrapper(this);

        int totalNum = nextPhase;
        phase = (totalNum + 45) % 128;

        if ((totalNum + 45) % 2 == 0) {
            return wrapper;
        }
        else {
            throw null;
        }
    }

    public static char key2;
    public static char key3;
    public static char key0;
    public static char key1;

    public static int seed = 1;
    public static int phase = 0;
    public static int nextPhase = 1;

    //*** Decryptor ***//

    public static byte[] decodeBytes = null;

    static {
        initBytes();
        initChars();
        SystemClock.elapsedRealtime();
        int start = phase + 31;
        nextPhase = start % 128;
        if (start % 2 == 0) {
            throw null;
        }
    }

    public static void initBytes() {
        decodeBytes = new byte[]{
        };
    }
    public static void initChars() {
      key3 = 15311;
      key0 = 8214;
      key1 = 56541;
      key2 = 18569;
    }
    public static void decodeBytesInto(byte count, short offset, int base, Object[] out) {
        final byte[] data = decodeBytes;
        int size = count * 2 + 1;
        int index = 4 - offset * 2;
        int value = 120 - base * 4;
        byte[] bytes = new byte[size];
        int position = -1;
        int last = size - 1;
        if (null == data) {
            int previous = index;
            index += 1;
            value = last + -previous;
        }
        do {
            bytes[++position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[index];
            index += 1;
            value += -delta;
        } while(true);
    }

    public static void decodeString(String encoded, int length, Object[] out) {
        try {
            int x = seed + 11;
            boolean flag = false;

            if (x % 2 == 0)
                flag = true;

            if (flag == true) {
                char[] content = encoded.toCharArray();
                final CharCursor cursor = new CharCursor();
                final char[] output = new char[content.length];
                cursor.index = 0;
                final char[] block = new char[2];
                while (true) {
                    int position = cursor.index;

                    if (position < content.length)
                        flag = true;
                    else
                        flag = false;

                    if (flag == true) {
                        boolean toggle = false;

                        if ((seed + 65) % 2 != 0)
                            toggle = true;
                        else
                            toggle = false;

                        int round = 0;

                        int sum1 = 58224;
                        if (toggle == true) {
                            block[1] = content[position];
                            position += 0; block[1] = content[position];
                            round = 1;
                        } else {
                            block[0] = content[position];
                            position += 1; block[1] = content[position];
                            round = 0;
                        }

                        while (true) {
                            if (round >= 16) break;
                            final char right = block[1];
                            int mixed = (block[0] + sum1) ^ ((block[0] << 4) + (char) (int) (key0 ^ 0x4c446c1c98615feeL));
                            int shifted = block[0] >>> 5;
                            char roundKey = key1;
                            HashMap cache;
                            char first;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) roundKey;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) right;
                                cache = ReflectionCache.methods;
                                Object method = cache.get(1422750166);
                                if (method == null) {
                                    // resolve the round function once and cache it
                                    char kind = (char) (TextUtils.indexOf("", '0') + 1);
                                    int nameLength = 10 - KeyEvent.keyCodeFromString("");
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    Class type = (Class) ReflectionCache.loadClass(kind, nameLength,
                                            377 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeBytesInto(zero, zero, (byte) (zero + 1), nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class<Integer> intType = int.class;
                                    method = type.getMethod(methodName, intType, intType, intType, intType);
                                    cache.put(1422750166, method);
                                }
                                first = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            block[1] = first;

                            final char left = block[0];
                            int mixed2 = (block[1] + sum1) ^ ((block[1] << 4) + (char) (int) (key2 ^ 0x4c446c1c98615feeL));
                            int shifted2 = block[1] >>> 5;
                            char roundKey2 = key3;
                            char second;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) roundKey2;
                                args[2] = shifted2;
                                args[1] = mixed2;
                                args[0] = (int) left;
                                Object method = cache.get(1422750166);
                                if (method == null) {
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    Class type = (Class) ReflectionCache.loadClass((char) ((nanos < 0L ? -1
                                            : nanos == 0L ? 0 : 1) - 1),
                                            10 - TextUtils.getOffsetAfter("", 0), 376 - View.MeasureSpec.getMode(0));
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeBytesInto(zero, zero, (byte) (zero + 1), nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class<Integer> intType = int.class;
                                    method = type.getMethod(methodName, intType, intType, intType, intType);
                                    cache.put(1422750166, method);
                                }
                                second = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            block[0] = second;
                            sum1 -= 40503;
                            ++round;
                        }
                        int i = cursor.index;
                        output[i] = block[0];
                        output[i + 1] = block[1];
                        // advance the cursor to the next pair
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            HashMap cache = ReflectionCache.methods;
                            Object method = cache.get(-1846073252);
                            if (method == null) {
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) ReflectionCache.loadClass((char) ((nanos < 0L ? -1
                                        : nanos == 0L ? 0 : 1) + 41900),
                                        11 - ExpandableListView.getPackedPositionGroup(0L),
                                        492 - KeyEvent.keyCodeFromString(""));
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeBytesInto(zero, zero, (byte) zero, nameOut);
                                method = type.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-1846073252, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else
                        break;
                }
                out[0] = new String(output, 0, length);
                return;
            }
            else {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
