package app.codec3;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import auth.AuthSession;
import app.auth2.AuthException;
import app.auth2.Item;
import app.crypto2.SecureKeyManager;
import buffer.Buffer2;
import app.decode.CharShifter;
import app.device.ErrorReporter;
import app.emv.location.WalletSdk;
import rpc.Listener;
import app.keyguard.KeyguardAuthenticator;
import app.nfc.session.AnalyticsConfig;
import app.nfc.session.CodecSession;
import app.nfc2.JobProgress;
import app.security.AuthenticationException;
import app.security.CryptoException;
import app.wallet.client.Spec;
import fonts.BoldSpec;
import reflect.ReflectionCache;

public final class SecureWalletProvider extends ConsentManager<SecureKeyManager> {
    public static byte[] keyBuffer = null;
    public static int key4;
    public static int tempA;
    public static int tempB;
    public static int tempC;

    @Override
    public final void setSessionId(int sessionId) {
        int counter = tempC + 107;
        tempB = counter % 128;
        if ((counter % 2 != 0 ? 75 : 80) == 80) {
            super.setSessionId(sessionId);
            getProvider().setValiditySeconds(sessionId);
            int next = tempB + 13;
            tempC = next % 128;
            int parity = next % 2;
            return;
        }
        super.setSessionId(sessionId);
        getProvider().setValiditySeconds(sessionId);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final AuthSession createHandler(Context context, Spec reader) {
        try {
            int counter = tempC + 31;
            tempB = counter % 128;
            validate: {
                if ((counter % 2 != 0 ? 1 : 0) != 1) {
                    if (reader instanceof BoldSpec) {
                        break validate;
                    }
                } else {
                    boolean isSpec = reader instanceof BoldSpec;
                    try {
                        int unused = 92 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (isSpec) {
                        break validate;
                    }
                }
                ErrorReporter.reportError();
                WalletValidationErrorCode code = WalletValidationErrorCode.InvalidFormat;
                int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 28;
                int shift = 14 - Color.red(0);
                int offset = 240 - TextUtils.indexOf("", '0', 0, 0);
                Object[] result = new Object[1];
                char[] encoded = ""
                        .toCharArray();
                CharShifter shifter = new CharShifter();
                char[] decoded = new char[length];
                shifter.index = 0;
                // Decode the message character by character, then rotate it by the shift
                while (true) {
                    int index = shifter.index;
                    if (index < length) {
                        int step = tempA + 69;
                        int stepMod = step % 128;
                        int stepParity = step % 2;
                        decoded[index] = (char) ((shifter.value = encoded[index]) + offset);
                        char ch = decoded[index];
                        int key = SecureWalletProvider.key4;
                        HashMap cache;
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = key;
                            args[0] = (int) ch;
                            cache = ReflectionCache.methods;
                            Object method = cache.get(223324575);
                            if (method == null) {
                                char seed = (char) KeyEvent.getDeadChar(0, 0);
                                int nameLength = TextUtils.indexOf("", "", 0) + 19;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) ReflectionCache.loadClass(seed, nameLength,
                                        169 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) second, name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod(methodName, parameterTypes);
                                cache.put(223324575, method);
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
                        try {
                            Object[] args = new Object[2];
                            args[1] = shifter;
                            args[0] = shifter;
                            Object method = cache.get(-426920132);
                            if (method == null) {
                                char seed = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 38156);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) ReflectionCache.loadClass(seed,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18,
                                        (ViewConfiguration.getTouchSlop() >> 8) + 187);
                                byte first = (byte) 1;
                                byte second = (byte) (first - 1);
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-426920132, method);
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
                    if ((shift > 0 ? 5 : 48) == 5) {
                        shifter.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int tail = shifter.shift;
                        System.arraycopy(copy, 0, decoded, length - tail, tail);
                        int head = shifter.shift;
                        System.arraycopy(copy, head, decoded, 0, length - head);
                    }
                    result[0] = new String(decoded);
                    String message = ((String) result[0]).intern();
                    throw new WalletValidationException(code, message);
                }
            }
            BoldSpec spec = (BoldSpec) reader;
            KeyguardAuthenticator keyguardAuthenticator = new KeyguardAuthenticator(context, spec.family, spec.style, this);
            int next = tempB + 7;
            tempC = next % 128;
            int parity = next % 2;
            return keyguardAuthenticator;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void mergeFrom(Context context, AbstractWalletSession abstractWalletSession) {
        Integer sessionId = getSessionId();
        super.mergeFrom(context, abstractWalletSession);
        if (!Objects.equals(sessionId, getSessionId())) {
            int counter = tempC + 75;
            tempB = counter % 128;
            int parity = counter % 2;
            if (getSessionId() != null) {
                int next = tempB + 35;
                tempC = next % 128;
                int nextParity = next % 2;
                ErrorReporter.reportError();
                getProvider().setValiditySeconds(getSessionId().intValue());
                if ((getProvider().isKeyUsable() ? 39 : 0) == 39) {
                    ErrorReporter.reportError();
                    try {
                        if (false) {
                            throw (AuthException) null;
                        }
                        checkProvider();
                    } catch (AuthException e) {
                        ErrorReporter.reportError();
                    }
                    onReady(context, WalletSdk.getInstance().getSessionStore().getState().getFlag(getType()));
                }
            }
        }
    }

    @Override
    public final void notifyListener(Context context, AnalyticsConfig analyticsConfig, Listener listener, StateHolder entryFactory, boolean flag) {
        try {
            if (false) {
                throw (AuthenticationException) null;
            }
            if (false) {
                throw (CryptoException) null;
            }
            byte[] data = getProvider().decryptCiphertext();
            ErrorReporter.reportError();
            CodecSession session = new CodecSession(AnalyticsConfig.Kind.DEFAULT, new Date(), new Buffer2(data));
            ((status.Listener) listener).onResult(session);
        } catch (AuthenticationException e) {
            ErrorReporter.reportError();
            JobProgress error = JobProgress.AUTHENTICATION_FAILED;
            ((status.Listener) listener).onStatus(error);
            return;
        } catch (CryptoException e) {
            ErrorReporter.reportError();
            JobProgress error = JobProgress.CRYPTO_FAILED;
            ((status.Listener) listener).onStatus(error);
            return;
        }
        int counter = tempB + 53;
        tempC = counter % 128;
        int parity = counter % 2;
    }

    public SecureWalletProvider() {
        super(Item.KEY, new SecureKeyManager());
    }

    public static void initKey2() {
        key4 = -414564707;
    }

    // Builds a string from successive differences taken out of keyBuffer
    public static void decodeString(int seed, byte offset, short count, Object[] result) {
        byte[] source = keyBuffer;
        int length = count * 2 + 1;
        int position = offset * 4 + 4;
        int value = seed * 2 + 110;
        byte[] out = new byte[length];
        int index;
        if (source == null) {
            value += -length;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (++index == length) {
                result[0] = new String(out, 0);
                return;
            }
            value += -source[position];
            position++;
        }
    }

    public static void initKey() {
        keyBuffer = new byte[]{};
    }

    static {
        initKey();
        tempA = 0;
        tempB = 0;
        tempC = 1;
        initKey2();
        TextUtils.indexOf("", '0', 0, 0);
        TextUtils.indexOf("", "", 0, 0);
        KeyEvent.getModifierMetaStateMask();
        int counter = tempC + 83;
        tempB = counter % 128;
        if ((counter % 2 != 0 ? 75 : 65) != 65) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
