package app.emv.base;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.s_2;

import app.clock.Clock;

import app.cipher2.EncryptedConfig;
import app.cipher2.ResponseParser;
import app.cipher2.SingletonStatusWords;

import app.emv.context.TransactionProcessor;

import core.cipher.CipherState;

import app.device.ErrorReporter;

import emv.application.EmvApplication;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.emv.apdu.NavigationController;

import reflect.ReflectionCache;

import app.hce2.TransactionSession;

import app.emv.location.WalletSdk;

/**
 * TransactionHandler 是所有交易处理器的抽象基类
 *
 * @param <TransactionContext> 交易上下文类型
 */
public abstract class TransactionHandler<TransactionContext extends TransactionProcessor> {
    public static byte[] decodeBytes = null;
    public static char[] decodeChars;
    public static char decodeKey;
    public static int decodeCounter;
    public static int decodeOffset;
    public static int decodeIndex;
    public static int decodeLimit;

    static void initBytes() {
        decodeBytes = new byte[]{};
    }

    public static void initChars() {
        decodeChars = new char[]{};
        decodeKey = 6170;
    }

    // 从 decodeBytes 解码字符串，结果写入 dst[0]
    public static void decodeString(short offset, int limit, byte delta, Object[] dst) {
        int start = limit * 2 + 4;
        int length = offset * 3 + 1;
        int value = 101 - delta * 2;
        byte[] scope = decodeBytes;
        byte[] b = new byte[length];
        int last = length - 1;
        int pos;
        int index;
        if (scope == null) {
            index = start + 1;
            pos = 0;
            value = -last + start;
        } else {
            pos = 0;
            index = start;
        }
        while (true) {
            b[pos] = (byte) value;
            if (pos == last) {
                dst[0] = new String(b, 0);
                return;
            }
            pos++;
            byte step = scope[index];
            index++;
            value = -step + value;
        }
    }

    public int state;
    public final Context context;
    public final Clock cache;
    public TransactionSession session;
    public EmvApplication reader;
    public final ResponseParser config;
    public NavigationController helper;
    public SingletonStatusWords listener;
    public final ChannelSession store;
    public final TransactionContext transactionContext;
    public final WalletSdk logger;

    static {
        initBytes();
        decodeCounter = 0;
        decodeOffset = 1;
        decodeIndex = 0;
        decodeLimit = 1;
        initChars();
        ExpandableListView.getPackedPositionType(0L);
        View.MeasureSpec.getMode(0);
        int i = decodeLimit + 115;
        decodeIndex = i % 128;
    }

    public TransactionHandler(Context context, int state, TransactionSession session, WalletSdk logger, EmvApplication reader, Clock cache, ChannelSession store, NavigationController helper, SingletonStatusWords listener, TransactionProcessor transactionContext, ResponseParser config) {
        if (session == null || context == null || logger == null) {
            // 参数缺失：解码错误信息并抛出 IllegalArgumentException
            try {
                ErrorReporter.checkpoint();
                long nanos = SystemClock.elapsedRealtimeNanos();
                byte shift = (byte) (60 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
                int length = 36 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] result = new Object[1];
                char[] chars = "".toCharArray();
                CipherState cipher = new CipherState();
                char[] alphabet = decodeChars;
                if (alphabet != null) {
                    int i = decodeOffset + 3;
                    decodeCounter = i % 128;
                    char[] mapped = new char[alphabet.length];
                    int j = i % 2 != 0 ? 1 : 0;
                    while (j < alphabet.length) {
                        char c = alphabet[j];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            HashMap methods = ReflectionCache.methodCache;
                            Object method = methods.get(-1479020743);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (16767 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                        (android.os.Process.myPid() >> 22) + 11, TextUtils.indexOf("", '0', 0, 0) + 604))
                                        .getMethod("", int.class);
                                methods.put(-1479020743, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[j] = mappedChar;
                        j++;
                    }
                    int k = decodeCounter + 53;
                    decodeOffset = k % 128;
                    alphabet = mapped;
                }
                char key;
                try {
                    Object[] args = {(int) decodeKey};
                    HashMap methods = ReflectionCache.methodCache;
                    Object method = methods.get(-1479020743);
                    if (method == null) {
                        char classKey = (char) (16767 - View.MeasureSpec.getSize(0));
                        float maxVolume = AudioTrack.getMaxVolume();
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(classKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 10,
                                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 602)).getMethod("", int.class);
                        methods.put(-1479020743, method);
                    }
                    key = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] decoded = new char[length];
                int pairLimit;
                if (length % 2 != 0) {
                    pairLimit = length - 1;
                    decoded[pairLimit] = (char) (chars[pairLimit] - shift);
                } else {
                    pairLimit = length;
                }
                if (pairLimit > 1) {
                    int i = decodeCounter + 123;
                    decodeOffset = i % 128;
                    cipher.position = 0;
                    while (true) {
                        int position = cipher.position;
                        if (position >= pairLimit) {
                            break;
                        }
                        int k = decodeOffset + 121;
                        decodeCounter = k % 128;
                        char first = chars[position];
                        cipher.first = first;
                        int next = position + 1;
                        char second = chars[next];
                        cipher.second = second;
                        if (first == second) {
                            decoded[position] = (char) (first - shift);
                            decoded[next] = (char) (second - shift);
                        } else {
                            HashMap methods;
                            int computed;
                            try {
                                Object[] args = {cipher, cipher, (int) key, cipher, cipher, (int) key, cipher, cipher, (int) key, cipher, cipher, (int) key, cipher};
                                methods = ReflectionCache.methodCache;
                                Object method = methods.get(40444110);
                                if (method == null) {
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    char classKey = (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1);
                                    int classLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                                    float friction = ViewConfiguration.getScrollFriction();
                                    Class target = (Class) ReflectionCache.loadClass(classKey, classLength,
                                            75 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    byte base = zero;
                                    Object[] name = new Object[1];
                                    decodeString(zero, base, (byte) (base + 1), name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = target.getMethod(methodName, types);
                                    methods.put(40444110, method);
                                }
                                computed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondColumn = cipher.secondColumn;
                            if (computed != secondColumn) {
                                int firstRow = cipher.firstRow;
                                int secondRow = cipher.secondRow;
                                if (firstRow == secondRow) {
                                    int newFirstColumn = cipher.firstColumn = s_2.b(cipher.firstColumn, key, 1, key);
                                    int newSecondColumn = cipher.secondColumn = s_2.b(secondColumn, key, 1, key);
                                    int at = cipher.position;
                                    decoded[at] = alphabet[firstRow * key + newFirstColumn];
                                    decoded[at + 1] = alphabet[secondRow * key + newSecondColumn];
                                } else {
                                    int index = secondRow * key + cipher.firstColumn;
                                    int at = cipher.position;
                                    decoded[at] = alphabet[firstRow * key + secondColumn];
                                    decoded[at + 1] = alphabet[index];
                                }
                            } else {
                                int index;
                                try {
                                    Object[] args = {cipher, cipher, (int) key, (int) key, cipher, cipher, (int) key, (int) key, cipher, (int) key, cipher};
                                    Object method = methods.get(1015986309);
                                    if (method == null) {
                                        Class target = (Class) ReflectionCache.loadClass((char) (-1
                                                - ExpandableListView.getPackedPositionChild(0L)),
                                                19 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                TextUtils.getOffsetBefore("", 0) + 74);
                                        byte zero = (byte) 0;
                                        byte base = zero;
                                        Object[] name = new Object[1];
                                        decodeString(zero, base, (byte) base, name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = target.getMethod(methodName, types);
                                        methods.put(1015986309, method);
                                    }
                                    index = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int secondIndex = cipher.secondRow * key + cipher.secondColumn;
                                int at = cipher.position;
                                decoded[at] = alphabet[index];
                                decoded[at + 1] = alphabet[secondIndex];
                            }
                        }
                        cipher.position += 2;
                    }
                }
                int i = decodeOffset + 59;
                decodeCounter = i % 128;
                for (int b4 = 0; b4 < length; b4++) {
                    decoded[b4] ^= 0x359a;
                }
                result[0] = new String(decoded);
                String message = ((String) result[0]).intern();
                throw new IllegalArgumentException(message);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
        this.context = context;
        this.state = state;
        this.session = session;
        this.logger = logger;
        this.reader = reader;
        this.cache = cache;
        this.store = store;
        this.helper = helper;
        this.listener = listener;
        this.transactionContext = (TransactionContext) transactionContext;
        this.config = config;
    }


    public final int getState() {
        int i = decodeLimit + 25;
        int index = decodeIndex = i % 128;
        int state = this.state;
        int next = index + 79;
        decodeLimit = next % 128;
        if (next % 2 == 0) {
            int fault = 79 / 0;
        }
        return state;
    }

    public abstract boolean isActive();

    public abstract void release();

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public final TransactionSession getSession() {
        int index = decodeIndex;
        int i = index + 11;
        decodeLimit = i % 128;
        if (i % 2 != 0) {
            TransactionSession transactionSession = this.session;
            index += 115;
            decodeLimit = index % 128;
            if (index % 2 != 0) {
                return transactionSession;
            }
            throw null;
        }
        throw null;
    }

    public abstract void onData(byte[] data);

    public final void setState(int state) {
        int i = decodeIndex + 3;
        int limit = decodeLimit = i % 128;
        this.state = state;
        int next = limit + 117;
        decodeIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void finalize() {
        int i = decodeLimit + 111;
        decodeIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public abstract boolean accept(EncryptedConfig encryptedConfig);

    public final Clock getCache() {
        int limit = decodeLimit;
        int i = limit + 77;
        decodeIndex = i % 128;
        Clock clock = this.cache;
        int next = limit + 101;
        decodeIndex = next % 128;
        if (next % 2 == 0) {
            return clock;
        }
        throw null;
    }

    public final SingletonStatusWords getListener() {
        int i = decodeIndex + 93;
        decodeLimit = i % 128;
        if ((i % 2 == 0 ? (char) 0 : (char) 1) != 0) {
            return this.listener;
        }
        SingletonStatusWords statusWords = this.listener;
        int fault = 52 / 0;
        return statusWords;
    }

    public final ChannelSession getStore() {
        int i = decodeIndex + 59;
        int limit = i % 128;
        decodeLimit = limit;
        ChannelSession channelSession = this.store;
        if (i % 2 == 0) {
            int fault = 9 / 0;
        }
        limit += 125;
        decodeIndex = limit % 128;
        if (limit % 2 == 0) {
            return channelSession;
        }
        throw null;
    }

    public final EmvApplication getReader() {
        int i = decodeIndex + 91;
        int limit = decodeLimit = i % 128;
        EmvApplication application = this.reader;
        int next = limit + 85;
        decodeIndex = next % 128;
        return application;
    }

    public final TransactionContext getContext() {
        int limit = decodeLimit;
        int i = limit + 91;
        decodeIndex = i % 128;
        TransactionContext transactioncontext = this.transactionContext;
        int next = limit + 125;
        decodeIndex = next % 128;

        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return transactioncontext;
        }
        throw null;
    }

    public final void clearReader() {
        int i = decodeIndex + 61;
        decodeLimit = i % 128;
        boolean even = i % 2 == 0;
        this.reader = null;
        if (even) {
            int fault = 1 / 0;
        }
    }

    public final void clearSession() {
        int i = decodeLimit + 125;
        int index = i % 128;
        decodeIndex = index;
        this.session = null;
        if (i % 2 != 0) {
            throw null;
        }
        index += 81;
        decodeLimit = index % 128;
    }

    public final NavigationController getHelper() {
        int i = decodeIndex + 3;
        int limit = decodeLimit = i % 128;
        NavigationController navigationController = this.helper;
        int next = limit + 121;
        decodeIndex = next % 128;
        if (next % 2 == 0) {
            return navigationController;
        }
        throw null;
    }

    public final ResponseParser getConfig() {
        int i = decodeLimit + 113;
        decodeIndex = i % 128;
        ResponseParser responseParser = this.config;
        int divisor = 62;
        int next = decodeIndex + 29;
        decodeLimit = next % 128;
        if ((next % 2 == 0 ? (char) 0 : (char) 1) != 0) {
            return responseParser;
        }
        divisor /= 0;
        return responseParser;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
