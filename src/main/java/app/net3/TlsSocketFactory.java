/*
 * Wraps a platform SSLSocketFactory so that each socket it hands out allows only one protocol
 * name, which is computed at runtime. The constructor computes a name with decodeString, asks
 * SSLContext for that context type, initializes it with the caller's trust managers and keeps the
 * context's factory as the delegate. Each createSocket overload creates its socket through the
 * delegate and then passes it to enableTlsProtocols, which computes a name again and sets it as
 * the only enabled protocol. decodeString reads encryptedTable and the seeds, and calls helper
 * methods found by reflection and cached in ReflectionCache under integer keys. It gets those
 * helpers' method names from unpackString, which reads keyTable. The static counters are shared by
 * all instances, and most methods step them modulo 128, with their parity choosing a branch.
 */
package app.net3;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import reflect.ReflectionCache;
import o.d.DecodeState2;

/**
 * Cipher-suite queries go straight to the delegate; only protocol selection differs from it.
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Read by unpackString to build helper method names; filled by initKeyTable from the static
     * initializer before any decode can run.
     */
    public static byte[] keyTable;
    public static int stateHead;
    public static int stateTail;
    public static int stateIndex;
    public static int stateCounter;
    /**
     * Source bytes for decodeString; each byte is XORed with a constant before use, and characters
     * are read from a computed start index toward lower indices.
     */
    public static byte[] encryptedTable;
    /**
     * seedC is passed as the second argument of the length helper and also feeds the length
     * computed on the table path; seedD goes to the character helper; seedB goes to the index
     * helper and shifts the start index.
     */
    public static int seedC;
    public static int seedD;
    public static int seedB;
    /**
     * Factory of the SSLContext built in the constructor; every socket and cipher-suite list this
     * class returns comes from it.
     */
    public final SSLSocketFactory delegate;

    static {
        // keyTable has to be filled before any decodeString call, because unpackString reads it
        // while naming the reflective helpers.
        initKeyTable();
        stateHead = 0;
        stateTail = 1;
        stateIndex = 0;
        stateCounter = 1;
        encryptedTable = new byte[]{-38, 116, -115, -53, 83, 119, -120};
        seedC = 1033229357;
        seedD = 618249381;
        seedB = -1927017434;
    }

    public TlsSocketFactory(TrustManager[] trustManagers)
            throws KeyManagementException, NoSuchAlgorithmException {
        short iterationCount = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int xorKey = -424437889 + (android.os.Process.myTid() >> 22);
        byte multiplier = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
        int baseOffset = 1330522026 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) returns 0.0, so the sign term is 0 and offsetAdder is -94.
        int offsetAdder = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 94;
        Object[] result = new Object[1];
        decodeString(iterationCount, xorKey, multiplier, baseOffset, offsetAdder, result);
        // The decoded text names the SSLContext protocol, and intern returns the canonical
        // instance of that text; an unknown name makes getInstance throw NoSuchAlgorithmException,
        // which the constructor declares.
        SSLContext sslContext = SSLContext.getInstance(((String) result[0]).intern());
        // Null key managers and a null random source leave those choices to the provider defaults,
        // so only the trust decisions come from the caller's managers.
        sslContext.init(null, trustManagers, null);
        // Taken after init, because SSLContext.getSocketFactory requires an initialized context.
        delegate = sslContext.getSocketFactory();
    }

    // Restricts an SSL socket to the single decoded protocol name.
    public static Socket enableTlsProtocols(Socket socket) {
        int counter = stateCounter + 65;
        stateIndex = counter % 128;
        int parity = counter % 2;
        // Only SSLSocket has setEnabledProtocols; any other socket skips to the counter update and
        // is returned without changes.
        if ((socket instanceof SSLSocket ? 63 : 82) == 63) {
            SSLSocket sslSocket = (SSLSocket) socket;
            String[] protocols = new String[1];
            short iterationCount = (short) ExpandableListView.getPackedPositionType(0L);
            int xorKey = -424437889 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            byte multiplier = (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            int baseOffset = Color.alpha(0) + 1330522026;
            int offsetAdder = -94 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] result = new Object[1];
            decodeString(iterationCount, xorKey, multiplier, baseOffset, offsetAdder, result);
            protocols[0] = ((String) result[0]).intern();
            // Replaces the whole enabled list with the single decoded name; SSLSocket throws
            // IllegalArgumentException if the socket does not support that name.
            sslSocket.setEnabledProtocols(protocols);
        }
        int next = stateCounter + 25;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 75 : 83) != 83) {
            try {
                int crash = 24 / 0;
                return socket;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The argument is returned as is; the createSocket methods ignore this return value and
        // keep their own reference.
        return socket;
    }

    // Decodes an obfuscated string and stores it in output[0].
    public static void decodeString(short iterationCount, int xorKey, byte multiplier, int baseOffset,
                                    int offsetAdder, Object[] output) {
        try {
            // state carries index, count, current and previous across the helper call and the loop
            // below.
            DecodeState2 state = new DecodeState2();
            StringBuilder sb = new StringBuilder();
            int seed = TlsSocketFactory.seedC;
            int length;
            int marker;
            try {
                Object[] args = new Object[2];
                args[1] = seed;
                args[0] = offsetAdder;
                HashMap cache = ReflectionCache.cache;
                Object method = cache.get(-1636699488);
                if (method == null) {
                    Class target = (Class) ReflectionCache.resolveClass((char) (TextUtils.getCapsMode("", 0, 0) + 17786),
                            11 - Color.green(0), Color.alpha(0) + 404);
                    byte first = (byte) -1;
                    byte zero = (byte) (first + 1);
                    Object[] nameOut = new Object[1];
                    unpackString(first, zero, (byte) zero, nameOut);
                    String name = (String) nameOut[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = target.getMethod(name, types);
                    cache.put(-1636699488, method);
                }
                // The helper's int result is the string length, or -1 when the length has to be
                // read from encryptedTable instead.
                length = (Integer) ((Method) method).invoke(null, args);
                marker = length == -1 ? 98 : 77;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int hasTable;
            if (marker != 77) {
                hasTable = 1;
            } else {
                hasTable = 0;
            }
            // Entered only when the first helper returned -1.
            if ((hasTable != 0 ? 18 : 49) == 18) {
                byte[] table = TlsSocketFactory.encryptedTable;
                if (table != null) {
                    int next = stateTail + 95;
                    stateHead = next % 128;
                    int parity = next % 2;
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int k = 0; k < tableLength; k++) {
                        byte value = table[k];
                        byte byteValue;
                        try {
                            Object[] args = {(int) value};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.resolveClass(
                                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 8998),
                                        ExpandableListView.getPackedPositionGroup(0L) + 19,
                                        160 - AndroidCharacter.getMirror('0'));
                                byte first = (byte) -1;
                                byte end = (byte) keyTable.length;
                                Object[] nameOut = new Object[1];
                                unpackString(first, (byte) (first + 1), end, nameOut);
                                method = target.getMethod((String) nameOut[0], int.class);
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
                        decoded[k] = byteValue;
                    }
                    table = decoded;
                }
                Objects.requireNonNull(table);
                byte[] source = TlsSocketFactory.encryptedTable;
                int tableSeed = seedB;
                int index;
                try {
                    Object[] args = new Object[2];
                    args[1] = tableSeed;
                    args[0] = baseOffset;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class target = (Class) ReflectionCache.resolveClass(
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17785),
                                10 - ImageFormat.getBitsPerPixel(0), 404 - View.MeasureSpec.getSize(0));
                        byte first = (byte) -1;
                        byte zero = (byte) (first + 1);
                        Object[] nameOut = new Object[1];
                        unpackString(first, zero, (byte) zero, nameOut);
                        String name = (String) nameOut[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = target.getMethod(name, types);
                        cache.put(-1636699488, method);
                    }
                    // The index helper is called with baseOffset and seedB and returns the
                    // position in encryptedTable of the byte that holds the length.
                    index = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only the low eight bits of the long constant survive the casts, so this XORs the
                // stored byte, adds the XORed seedC and wraps the sum to a signed byte.
                length = (byte) ((byte) (int) (source[index] ^ 0xc97b361d3d95d470L)
                        + (int) (TlsSocketFactory.seedC ^ 0xc97b361d3d95d470L));
            }
            // A length of zero or less skips decoding, and output[0] becomes an empty string.
            if (length > 0) {
                // Start index for the backward read: for example, with baseOffset B, length 5 and
                // XORed seedB S, start is B+3+S, and then one more on the table path, giving
                // B+4+S.
                int start = baseOffset + length - 2 + (int) (seedB ^ 0xc97b361d3d95d470L);
                int extra;
                if (hasTable != 0) {
                    extra = 1;
                } else {
                    int next = stateHead + 7;
                    stateTail = next % 128;
                    int parity = next % 2;
                    extra = 0;
                }
                state.index = start + extra;
                int appendSeed = TlsSocketFactory.seedD;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = sb;
                    args[2] = appendSeed;
                    args[1] = xorKey;
                    args[0] = state;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class target = (Class) ReflectionCache.resolveClass((char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1),
                                19 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                167 - ImageFormat.getBitsPerPixel(0));
                        byte first = (byte) -1;
                        byte zero = (byte) (first + 1);
                        Object[] nameOut = new Object[1];
                        unpackString(first, zero, (byte) (zero + 1), nameOut);
                        String name = (String) nameOut[0];
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = target.getMethod(name, types);
                        cache.put(694520890, method);
                    }
                    // The helper gets state and sb, sets state.current to the first character and
                    // returns the builder that receives it.
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.current);
                // previous holds the last character emitted; each later character is computed
                // relative to it.
                state.previous = state.current;
                byte[] table = TlsSocketFactory.encryptedTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int k = 0; k < tableLength; k++) {
                        decoded[k] = (byte) (int) (table[k] ^ 0xc97b361d3d95d470L);
                    }
                    table = decoded;
                }
                int tableReady = table != null ? 1 : 0;
                state.count = 1;
                // Characters 2 through length come from bytes read downward from state.index;
                // count starts at 1 because the helper already produced the first character.
                while ((state.count < length ? 1 : 0) == 1) {
                    int next = stateTail + 105;
                    stateHead = next % 128;
                    int parity = next % 2;
                    if ((tableReady != 0 ? 72 : 20) != 72) {
                        state.index--;
                        throw null;
                    }
                    byte value = (byte) (int) (TlsSocketFactory.encryptedTable[state.index--] ^ 0xc97b361d3d95d470L);
                    // Each character is previous + ((byte)(value + iterationCount) XOR
                    // multiplier); for example, previous 100, value 3, iterationCount 0 and
                    // multiplier 1 give 3 XOR 1 = 2, so the character is 102, which becomes the
                    // next previous.
                    sb.append(state.current = (char) (state.previous + ((byte) (value + iterationCount) ^ multiplier)));
                    state.previous = state.current;
                    state.count++;
                }
            }
            output[0] = sb.toString();
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from reflection leave this method, even though it
            // declares none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Socket createSocket() {
        try {
            int next = stateCounter + 59;
            stateIndex = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 0) {
                // Unconnected socket from the delegate; its protocols are restricted before the
                // caller connects it, so the restriction is in place for the later handshake.
                Socket socket = delegate.createSocket();
                enableTlsProtocols(socket);
                int after = stateCounter + 93;
                stateIndex = after % 128;
                int parity = after % 2;
                return socket;
            }
            enableTlsProtocols(delegate.createSocket());
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) {
        try {
            int next = stateCounter + 49;
            stateIndex = next % 128;
            int parity = next % 2;
            // Layers TLS over the already connected socket s; autoClose decides whether closing
            // the returned socket also closes s.
            Socket socket = delegate.createSocket(s, host, port, autoClose);
            enableTlsProtocols(socket);
            int after = stateIndex + 111;
            stateCounter = after % 128;
            if ((after % 2 == 0 ? 1 : 0) == 0) {
                return socket;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        int next = stateIndex + 125;
        stateCounter = next % 128;
        int parity = next % 2;
        // The SSLSocket handshake starts only on first I/O or on startHandshake, so restricting
        // protocols right after creation still governs the handshake.
        Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        int after = stateCounter + 125;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        try {
            int next = stateIndex + 93;
            stateCounter = next % 128;
            int parity = next % 2;
            // Also binds the local end to localHost and localPort before the protocols are
            // restricted.
            Socket socket = delegate.createSocket(host, port, localHost, localPort);
            enableTlsProtocols(socket);
            int after = stateIndex + 5;
            stateCounter = after % 128;
            if ((after % 2 == 0 ? 0 : 1) != 0) {
                return socket;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        int next = stateCounter + 109;
        stateIndex = next % 128;
        int parity = next % 2;
        // Same steps as the host-name form, but the remote end is given as an already resolved
        // address.
        Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        int after = stateIndex + 97;
        stateCounter = after % 128;
        int afterParity = after % 2;
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        try {
            int next = stateCounter + 117;
            stateIndex = next % 128;
            Socket socket;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                socket = delegate.createSocket(address, port, localAddress, localPort);
                enableTlsProtocols(socket);
                try {
                    int crash = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                // Both parity branches create the socket from the same arguments and restrict it
                // in the same way.
                socket = delegate.createSocket(address, port, localAddress, localPort);
                enableTlsProtocols(socket);
            }
            return socket;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer; calling it again replaces keyTable with a new array
     * holding the same bytes.
     */
    public static void initKeyTable() {
        keyTable = new byte[]{3, 65, 16, 100};
    }

    // Builds a short name from keyTable and stores it in output[0].
    public static void unpackString(int initialSeed, int length, short totalRuns, Object[] output) {
        byte[] table = TlsSocketFactory.keyTable;
        // The output length is 1 - 4*length; each call here passes length 0 and so gets one
        // character, while any length above 0 gives a negative size and
        // NegativeArraySizeException.
        int size = 1 - length * 4;
        int position = initialSeed + 4;
        // The first character is 106 - totalRuns; each later one adds the keyTable byte at the
        // next position, starting at initialSeed + 5.
        int value = 106 - totalRuns;
        byte[] chars = new byte[size];
        int last = size - 1;
        int k;
        // With no table, the first value is last + position instead; the loop then stops at once
        // only when size is 1.
        if (table == null) {
            value = last + position;
            k = 0;
        } else {
            k = 0;
        }
        while (true) {
            chars[k] = (byte) value;
            if (k == last) {
                // The hibyte constructor puts 0 in each char's high byte and keeps the byte's low
                // eight bits, so every byte maps to a char from 0 to 255, negative bytes included.
                output[0] = new String(chars, 0);
                return;
            }
            position++;
            k++;
            value += table[position];
        }
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        int next = stateCounter + 115;
        stateIndex = next % 128;
        int parity = next % 2;
        // The delegate's list is passed through unchanged; the protocol restriction does not
        // filter cipher suites here.
        String[] defaultCipherSuites = delegate.getDefaultCipherSuites();
        int after = stateIndex + 85;
        stateCounter = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return defaultCipherSuites;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        int next = stateIndex + 21;
        stateCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            // Supported suites come straight from the delegate; the counter step only picks which
            // branch runs.
            return delegate.getSupportedCipherSuites();
        }
        delegate.getSupportedCipherSuites();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The cast to the inferred unchecked type T lets any Throwable, checked or not, escape methods
     * with no throws clause; the RuntimeException return type lets callers write throw rethrow(e),
     * so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
