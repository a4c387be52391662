/*
 * Keeps one asymmetric key pair in the platform key store so a caller can export the public key
 * and later decrypt data with the private key. generatePublicKey creates the pair with a
 * user-authentication requirement whose window comes from validitySeconds, so setValiditySeconds
 * should run first. setCiphertext stores the bytes that decryptCiphertext later decrypts.
 * isKeyUsable tests the stored private key with a decrypt-mode cipher and may delete the entry,
 * and deleteKeyEntry removes it on request. Store types, aliases, algorithm names and error texts
 * are all produced at run time by decodeString from the static encodedChars table, and the shared
 * static counters move modulo 128 on most calls, with their parity choosing branches in several
 * methods.
 */
package app.crypto2;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import core.decode.DecodeState;
import app.security.AuthenticationException;
import app.security.CryptoException;
import app.device.ErrorReporter;
import presence.UserPresenceMonitor;
import reflect.ReflectionCache;

/**
 * 密钥管理类
 */
public final class SecureKeyManager implements KeyProvider {

    /**
     * 编码后的字符串数据
     */
    public static char[] encodedChars;
    /**
     * 字符串解码所用的种子
     */
    public static long decodeSeed;
    /**
     * 方法名解码所用的字节表
     */
    public static byte[] nameBytes = null;
    // 控制流计数器
    public static int decodeCounter;
    /**
     * decodeCounter and decodeToggle change only inside decodeString. decodeToggle plus 45 picks
     * the branch for each character, and after a decode decodeCounter plus 29 becomes the next
     * decodeToggle. The modulo keeps both in 0..127.
     */
    public static int decodeToggle;
    /**
     * flowCounter and flowToggle are shared by every instance method. Each step adds a constant to
     * one of them and stores the sum modulo 128 in the other. In several methods the parity of
     * that sum decides which path runs.
     */
    public static int flowCounter;
    public static int flowToggle;

    /**
     * 待解密的数据
     */
    public byte[] ciphertext;
    /**
     * 身份认证的过期时间（单位：秒）
     */
    public int validitySeconds;
    /**
     * 检查密钥时的重试次数
     */
    public int failureCount = 0;
    /**
     * 解密时的重试次数
     */
    public int retryCount = 0;

    static {
        // nameBytes and encodedChars must be filled before anything calls decodeName or
        // decodeString, so both initialisers run here during class initialisation. The counters
        // are set between them, so they start at 0 and 1.
        initNameBytes();
        decodeCounter = 0;
        decodeToggle = 1;
        flowCounter = 0;
        flowToggle = 1;
        initEncodedChars();
        // These platform calls run once during class initialisation, and their results are not
        // kept.
        SystemClock.elapsedRealtime();
        ViewConfiguration.getScrollFriction();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.lastIndexOf("", '0', 0);
        Color.red(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        KeyEvent.getModifierMetaStateMask();
        AudioTrack.getMaxVolume();
        // Worked example: flowToggle is 1 here, so next is 66 and flowCounter starts at 66 % 128 =
        // 66 before any method runs.
        int next = flowToggle + 65;
        flowCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Fills a 1508-character table that every decodeString call indexes by offset plus position,
     * so offset + length must stay within 1508. decodeSeed is set alongside because every decoded
     * character also mixes it in.
     */
    public static void initEncodedChars() {
        char[] chars = new char[1508];
        ArrayFiller.fill("",
                "ISO-8859-1", chars, 0, 1508);
        encodedChars = chars;
        decodeSeed = 7599829802410397070L;
    }

    /**
     * 解码内嵌的字符串，结果写入 out[0]
     */
    public static void decodeString(int length, int offset, char key, Object[] out) {
        // Any throwable from the steps below leaves through sneakyThrow unchanged, so callers can
        // receive checked exceptions this method does not declare. That includes causes unwrapped
        // from reflective calls, and an ArrayIndexOutOfBoundsException when offset + length passes
        // the end of encodedChars.
        try {
            DecodeState state = new DecodeState();
            // Pass one computes one long per character into values, and pass two narrows those
            // longs to chars. A length of 0 skips both loops and yields an empty string without
            // any reflective call.
            long[] values = new long[length];
            state.index = 0;
            // The loop reads state.index afresh on every iteration and nothing here increments it.
            // It ends only when the advance call at the bottom of an iteration moves state.index
            // up to length.
            while (true) {
                int index = state.index;
                if (index < length) {
                    // The parity of decodeToggle + 45 picks between two copies of the same three
                    // steps. They differ only in the platform calls that feed loadClass when a
                    // method is not yet cached. decodeCounter keeps the sum modulo 128.
                    int next = decodeToggle + 45;
                    decodeCounter = next % 128;
                    if (next % 2 == 0) {
                        char encoded = encodedChars[offset + index];
                        HashMap methods;
                        long input;
                        try {
                            // Step one passes the table character's int value to a static method
                            // cached in ReflectionCache.methods under key 1220637918. The first
                            // call resolves it with loadClass and getMethod, and later calls reuse
                            // the cached Method.
                            Object[] args = {(int) encoded};
                            methods = ReflectionCache.methods;
                            Object method = methods.get(1220637918);
                            if (method == null) {
                                char classKey = (char) View.resolveSize(0, 0);
                                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 10,
                                        (ViewConfiguration.getTapTimeout() >> 16) + 625)).getMethod("", int.class);
                                methods.put(1220637918, method);
                            }
                            // The result is unboxed as a Long, so a method returning another type
                            // would surface as a ClassCastException through sneakyThrow.
                            input = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // Step two mixes the step-one value with the character position,
                        // decodeSeed and the caller's key. It uses a static method taking (long,
                        // long, long, int), cached under key 951640209, whose name is built by
                        // decodeName on a cache miss.
                        long position = state.index;
                        long seed = decodeSeed;
                        long result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seed;
                            args[1] = position;
                            args[0] = input;
                            Object method = methods.get(951640209);
                            if (method == null) {
                                Class mixerClass = (Class) ReflectionCache.loadClass((char) (18639
                                        - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                        10 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        206 - (KeyEvent.getMaxKeyCode() >> 16));
                                // base -1 and step 0 are passed as base, step and length, so
                                // decodeName writes a name of 0 * 3 + 1 = 1 byte and returns
                                // without reading nameBytes.
                                byte base = (byte) -1;
                                byte step = (byte) (base + 1);
                                Object[] nameOut = new Object[1];
                                decodeName(base, step, (byte) step, nameOut);
                                String name = (String) nameOut[0];
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                method = mixerClass.getMethod(name, types);
                                methods.put(951640209, method);
                            }
                            result = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // values keeps one long per position so that pass two can convert them
                        // after every step-two call has finished.
                        values[index] = result;
                        try {
                            // Step three passes the same DecodeState in both argument slots to a
                            // method cached under key 678878028. This is the only place where
                            // state.index can advance.
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = methods.get(678878028);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (63915 - Color.red(0)),
                                        View.MeasureSpec.getSize(0) + 9,
                                        573 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    }
                    // Odd-sum path: the same three steps, with different platform calls feeding
                    // loadClass on a cache miss. Both paths share the cache, so once a key is
                    // stored both invoke the same Method.
                    char encoded = encodedChars[offset + index];
                    HashMap methods;
                    long input;
                    try {
                        Object[] args = {(int) encoded};
                        methods = ReflectionCache.methods;
                        Object method = methods.get(1220637918);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            int classLength = KeyEvent.keyCodeFromString("") + 11;
                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 624))
                                    .getMethod("", int.class);
                            methods.put(1220637918, method);
                        }
                        input = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    long position = state.index;
                    long seed = decodeSeed;
                    long result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = input;
                        Object method = methods.get(951640209);
                        if (method == null) {
                            char classKey = (char) (18638 - TextUtils.indexOf("", '0', 0, 0));
                            float minVolume = AudioTrack.getMinVolume();
                            Class mixerClass = (Class) ReflectionCache.loadClass(classKey,
                                    10 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 206);
                            byte base = (byte) -1;
                            byte step = (byte) (base + 1);
                            Object[] nameOut = new Object[1];
                            decodeName(base, step, (byte) step, nameOut);
                            String name = (String) nameOut[0];
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = mixerClass.getMethod(name, types);
                            methods.put(951640209, method);
                        }
                        result = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    values[index] = result;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = methods.get(678878028);
                        if (method == null) {
                            char classKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63915);
                            int classLength = 9 - Drawable.resolveOpacity(0, 0);
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 573))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                // Pass two restarts state.index at 0 and walks the positions with the same advance
                // call.
                char[] chars = new char[length];
                state.index = 0;
                int next = decodeToggle + 83;
                decodeCounter = next % 128;
                int parity = next % 2;
                while (true) {
                    int position = state.index;
                    if (position < length) {
                        // Casting a long to char keeps only its low 16 bits, so only that part of
                        // each step-two result reaches the string. For example, 0x12345 becomes
                        // 0x2345.
                        chars[position] = (char) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap methods = ReflectionCache.methods;
                            Object method = methods.get(678878028);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (63915 - View.MeasureSpec.getSize(0)),
                                        9 - View.getDefaultSize(0, 0), TextUtils.indexOf("", '0', 0, 0) + 574))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    }
                    String decoded = new String(chars);
                    // After a decode, decodeCounter + 29 modulo 128 becomes decodeToggle, which
                    // changes the branch taken for the next string's characters.
                    int last = decodeCounter + 29;
                    decodeToggle = last % 128;
                    int lastParity = last % 2;
                    // The result comes back through out[0] instead of a return value. Each caller
                    // passes a fresh one-element array and reads it right after the call.
                    out[0] = decoded;
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 生成新的非对称加密密钥并返回编码后的公钥
     *
     * @param context 应用程序上下文
     */
    @Override
    public final byte[] generatePublicKey(Context context) throws CryptoException {
        int next = flowToggle + 19;
        flowCounter = next % 128;
        int parity = next % 2;
        ErrorReporter.reportError();
        byte[] publicKey;
        try {
            Object[] algorithmOut = new Object[1];
            // Decodes the algorithm and provider names passed to KeyPairGenerator.getInstance.
            // Each decodeString argument is a constant combined with a platform call.
            decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3,
                    137 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    (char) (ViewConfiguration.getTouchSlop() >> 8), algorithmOut);
            String algorithm = ((String) algorithmOut[0]).intern();
            Object[] providerOut = new Object[1];
            decodeString(TextUtils.indexOf("", '0') + 16, 140 - Color.alpha(0),
                    (char) (16458 - TextUtils.getTrimmedLength("")), providerOut);
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(algorithm,
                    ((String) providerOut[0]).intern());
            // Builds the spec in one of three ways by API level. R and above use
            // setUserAuthenticationParameters, M to Q use the validity-duration setter, and
            // LOLLIPOP and LOLLIPOP_MR1 use KeyPairGeneratorSpec. Below LOLLIPOP nothing is
            // generated and null is returned.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.R) {
                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int aliasLength = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 8;
                int aliasOffset = 154 - TextUtils.indexOf("", '0');
                char aliasKey = (char) (android.os.Process.myPid() >> 22);
                Object[] aliasOut = new Object[1];
                decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                String alias = ((String) aliasOut[0]).intern();
                // The key may encrypt and decrypt only after the user authenticates.
                // validitySeconds is read when the spec is built below, so setValiditySeconds must
                // be called first or the field's default of 0 is used.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec
                        .Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        // 需要身份验证才能使用密钥
                        .setUserAuthenticationRequired(true);
                // Block mode and padding each come from one decoded string, wrapped in a
                // one-element array for the varargs setters.
                String[] blockModes = new String[1];
                int modeLength = -16777213 - Color.rgb(0, 0, 0);
                int modeOffset = 164 - (android.os.Process.myTid() >> 22);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                char modeKey = (char) (7941 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                Object[] modeOut = new Object[1];
                decodeString(modeLength, modeOffset, modeKey, modeOut);
                blockModes[0] = ((String) modeOut[0]).intern();
                KeyGenParameterSpec.Builder modeBuilder = builder.setBlockModes(blockModes);
                // On R and above, either a strong biometric or the device credential may
                // authenticate, with validitySeconds as the timeout. The spec is built and passed
                // to initialize in one chain.
                String[] paddings = new String[1];
                Object[] paddingOut = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 13,
                        (ViewConfiguration.getEdgeSlop() >> 16) + 167,
                        (char) (ViewConfiguration.getScrollBarSize() >> 8), paddingOut);
                paddings[0] = ((String) paddingOut[0]).intern();
                // 初始化密钥对生成器
                keyPairGenerator.initialize(modeBuilder.setEncryptionPaddings(paddings)
                        // 设置密钥的位数为2048
                        .setKeySize(2048)
                        .setUserAuthenticationParameters(validitySeconds,
                                KeyProperties.AUTH_BIOMETRIC_STRONG | KeyProperties.AUTH_DEVICE_CREDENTIAL)
                        .build());
            } else if (sdk >= Build.VERSION_CODES.M) {
                // API M to Q: same purposes and authentication requirement, but only a timeout in
                // seconds is set, without choosing authenticator types.
                int aliasLength = KeyEvent.normalizeMetaState(0) + 9;
                long threadTime = SystemClock.currentThreadTimeMillis();
                int aliasOffset = 156 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                char aliasKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                Object[] aliasOut = new Object[1];
                decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                String alias = ((String) aliasOut[0]).intern();
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec
                        .Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        // 需要身份验证才能使用密钥
                        .setUserAuthenticationRequired(true);
                String[] blockModes = new String[1];
                Object[] modeOut = new Object[1];
                decodeString(3 - (android.os.Process.myPid() >> 22),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 164,
                        (char) (TextUtils.indexOf("", '0') + 7941), modeOut);
                blockModes[0] = ((String) modeOut[0]).intern();
                KeyGenParameterSpec.Builder modeBuilder = builder.setBlockModes(blockModes);
                String[] paddings = new String[1];
                int paddingLength = TextUtils.getOffsetBefore("", 0) + 12;
                long uptime = SystemClock.uptimeMillis();
                int paddingOffset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 166;
                char paddingKey = (char) View.combineMeasuredStates(0, 0);
                Object[] paddingOut = new Object[1];
                decodeString(paddingLength, paddingOffset, paddingKey, paddingOut);
                paddings[0] = ((String) paddingOut[0]).intern();
                // 初始化密钥对生成器
                keyPairGenerator.initialize(modeBuilder.setEncryptionPaddings(paddings)
                        // 设置密钥的位数为2048
                        .setKeySize(2048)
                        // 身份认证后密钥可用的时间（单位：秒）
                        .setUserAuthenticationValidityDurationSeconds(validitySeconds)
                        .build());
            } else {
                // API 21 以下不生成密钥
                if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                    return null;
                }
                // API 21 and 22: the pair gets a certificate valid from now for ten years, with
                // serial number 1 and a decoded X.500 subject. setEncryptionRequired asks for the
                // key to be encrypted at rest. No authentication timeout is set on this path,
                // which is why decryptCiphertext checks one itself.
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // 间隔10年
                end.add(Calendar.YEAR, 10);
                KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context);
                int aliasLength = 9 - Gravity.getAbsoluteGravity(0, 0);
                int aliasOffset = View.getDefaultSize(0, 0) + 155;
                long threadTime = SystemClock.currentThreadTimeMillis();
                char aliasKey = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
                Object[] aliasOut = new Object[1];
                decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                KeyPairGeneratorSpec.Builder aliasBuilder = builder.setAlias(((String) aliasOut[0]).intern())
                        .setEncryptionRequired()
                        // 设置密钥的位数为2048
                        .setKeySize(2048);
                Object[] subjectOut = new Object[1];
                decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12,
                        TextUtils.indexOf("", '0') + 180,
                        (char) (TextUtils.lastIndexOf("", '0') + 34555), subjectOut);
                String subject = ((String) subjectOut[0]).intern();
                // 初始化密钥对生成器
                keyPairGenerator.initialize(aliasBuilder.setSubject(new X500Principal(subject))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build());
            }
            // 生成密钥
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            ErrorReporter.reportError();
            // 获取公钥
            publicKey = keyPair.getPublic().getEncoded();
        } catch (NoSuchAlgorithmException
                | NoSuchProviderException
                | InvalidAlgorithmParameterException
                | ProviderException e) {
            // Only these four failures are wrapped, and the original is kept as the cause. Any
            // other runtime exception, including ones from decodeString, reaches the caller
            // unwrapped.
            throw new CryptoException(e.getMessage(), e);
        }
        int last = flowToggle + 71;
        flowCounter = last % 128;
        int lastParity = last % 2;
        // Returns the public key in the encoded form given by getEncoded. The private key is not
        // returned.
        return publicKey;
    }

    /**
     * 检查密钥是否可以被使用
     */
    @Override
    public final boolean isKeyUsable() {
        // Returns true when the stored private key can initialise a decrypt-mode cipher, or when
        // that fails only because the user has not authenticated. Some failures are retried, and
        // others delete the entry and return false.
        try {
            android.os.Process.getElapsedCpuTime();
            AudioTrack.getMaxVolume();
            KeyEvent.keyCodeFromString("");
            ErrorReporter.reportError();
            // keyStore and key start as null so the cleanup after the catch can tell how far the
            // attempt got. key is non-null only after the store has loaded, and the delete step
            // relies on that.
            KeyStore keyStore = null;
            Key key = null;
            Exception failure;
            try {
                Object[] storeOut = new Object[1];
                decodeString(android.os.Process.getGidForName("") + 16, 140 - KeyEvent.keyCodeFromString(""),
                        (char) (KeyEvent.normalizeMetaState(0) + 16458), storeOut);
                // load(null) must run before getKey. If the store fails to load, control skips to
                // the catch with key still null.
                keyStore = KeyStore.getInstance(((String) storeOut[0]).intern());
                keyStore.load(null);
                try {
                    int aliasLength = 9 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int aliasOffset = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 154;
                    char aliasKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] aliasOut = new Object[1];
                    decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                    // Looks up the key with a null password. A RuntimeException from the lookup is
                    // treated as an unusable key instead of being passed up.
                    key = keyStore.getKey(((String) aliasOut[0]).intern(), null);
                } catch (RuntimeException e) {
                    ErrorReporter.reportError();
                    return false;
                }
                int next = flowCounter + 79;
                int state = next % 128;
                flowToggle = state;
                int parity = next % 2;
                // 密钥不存在
                if (key == null) {
                    ErrorReporter.reportError();
                    return false;
                }
                if (!(key instanceof PrivateKey)) {
                    state += 79;
                    flowCounter = state % 128;
                    return state % 2 != 0;
                }
                PrivateKey privateKey = (PrivateKey) key;
                // The transformation, the cipher class and its factory method are all decoded. The
                // factory is invoked statically with the transformation, and its result is cast to
                // Cipher.
                int transformationLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 20;
                int transformationOffset = View.combineMeasuredStates(0, 0) + 271;
                char transformationKey = (char) (18291 - (ViewConfiguration.getPressedStateDuration() >> 16));
                Object[] transformationOut = new Object[1];
                decodeString(transformationLength, transformationOffset, transformationKey, transformationOut);
                String transformation = ((String) transformationOut[0]).intern();
                int cipherNext = flowCounter + 125;
                flowToggle = cipherNext % 128;
                int cipherParity = cipherNext % 2;
                Cipher cipher;
                try {
                    Object[] args = {transformation};
                    int classLength = 18 - android.os.Process.getGidForName("");
                    int classOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 291;
                    float distance = PointF.length(0.0F, 0.0F);
                    char classKey = (char) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 17789);
                    Object[] classOut = new Object[1];
                    decodeString(classLength, classOffset, classKey, classOut);
                    Class<?> cipherClass = Class.forName(((String) classOut[0]).intern());
                    Object[] methodOut = new Object[1];
                    decodeString(ImageFormat.getBitsPerPixel(0) + 12, 310 - KeyEvent.keyCodeFromString(""),
                            (char) (android.os.Process.myTid() >> 22), methodOut);
                    cipher = (Cipher) cipherClass.getMethod(((String) methodOut[0]).intern(), String.class)
                            .invoke(null, args);
                } catch (Throwable thrown) {
                    // Unwrapping the invocation cause lets a failure from the factory, such as
                    // NoSuchPaddingException, land in the multi-catch below instead of leaving as
                    // an InvocationTargetException.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // 使用私钥初始化解密操作
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                ErrorReporter.reportError();
                // A successful test clears failureCount so the next call starts with the full
                // retry allowance.
                failureCount = 0;
                return true;
            } catch (KeyStoreException
                    | UnrecoverableKeyException
                    | IOException
                    | CertificateException
                    | NoSuchAlgorithmException
                    | NoSuchPaddingException
                    | InvalidKeyException e) {
                // Every failure path below works from this one exception, whichever of the listed
                // types it is.
                failure = e;
            }
            ErrorReporter.reportError();
            // 密钥需要用户身份认证但用户尚未认证，视为可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && failure instanceof UserNotAuthenticatedException) {
                ErrorReporter.reportError();
                failureCount = 0;
                return true;
            }
            try {
                // Retry rule: the failure needs a cause with a message, and that message must
                // either start with a decoded prefix or parse as an integer greater than 17. A
                // message that is neither makes Integer.valueOf throw NumberFormatException. That
                // exception is swallowed below, so control falls through to the delete step.
                if (failure.getCause() != null && failure.getCause().getMessage() != null) {
                    int next = flowCounter + 101;
                    flowToggle = next % 128;
                    int parity = next % 2;
                    String message;
                    String prefix;
                    // The counter parity only changes which decodeString arguments produce the
                    // prefix.
                    if (parity != 0) {
                        message = failure.getCause().getMessage();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int prefixLength = 45 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        int prefixOffset = KeyEvent.getDeadChar(0, 0) + 464;
                        char prefixKey = (char) KeyEvent.getDeadChar(0, 0);
                        Object[] prefixOut = new Object[1];
                        decodeString(prefixLength, prefixOffset, prefixKey, prefixOut);
                        prefix = ((String) prefixOut[0]).intern();
                    } else {
                        message = failure.getCause().getMessage();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(1);
                        int prefixLength = 3 >>> (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        int prefixOffset = 28624 % KeyEvent.getDeadChar(0, 1);
                        char prefixKey = (char) KeyEvent.getDeadChar(1, 1);
                        Object[] prefixOut = new Object[1];
                        decodeString(prefixLength, prefixOffset, prefixKey, prefixOut);
                        prefix = ((String) prefixOut[0]).intern();
                    }
                    if (message.startsWith(prefix)
                            || Integer.valueOf(failure.getCause().getMessage()).intValue() > 17) {
                        ErrorReporter.reportError();
                        // 超过重试次数
                        if (failureCount >= 10) {
                            ErrorReporter.reportError();
                            failureCount = 0;
                            return false;
                        }
                        int retryNext = flowCounter + 107;
                        flowToggle = retryNext % 128;
                        int retryParity = retryNext % 2;
                        ErrorReporter.reportError();
                        // failureCount is checked before it grows, so a failure that persists runs
                        // the test 11 times. Counts 0 through 9 each retry after a 100 ms sleep,
                        // and the call that sees 10 resets the count and returns false.
                        failureCount++;
                        try {
                            // An interrupt ends the sleep early, and the retry still happens.
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            // 忽略
                        }
                        // 重试
                        return isKeyUsable();
                    }
                }
            } catch (NumberFormatException e) {
                // 忽略
            }
            ErrorReporter.reportError();
            // 未知原因，移除密钥
            if (key != null) {
                int next = flowToggle + 15;
                flowCounter = next % 128;
                int parity = next % 2;
                try {
                    int aliasLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 9;
                    int aliasOffset = 154 - (byte) KeyEvent.getModifierMetaStateMask();
                    char aliasKey = (char) Color.blue(0);
                    Object[] aliasOut = new Object[1];
                    decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                    keyStore.deleteEntry(((String) aliasOut[0]).intern());
                } catch (KeyStoreException e) {
                    // A failed delete is not passed up, and the method still returns false.
                    ErrorReporter.reportError();
                }
            }
            // failureCount is reset on every exit except the retry path.
            failureCount = 0;
            int next = flowToggle + 45;
            flowCounter = next % 128;
            int parity = next % 2;
            return false;
        } catch (Throwable thrown) {
            // Failures outside the multi-catch, such as unwrapped reflective causes of other
            // types, are rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 检查设备上是否设有锁保护
     */
    @Override
    public final boolean isDeviceSecure(Context context) {
        int next = flowToggle + 109;
        flowCounter = next % 128;
        int parity = next % 2;
        // The parity of flowToggle + 109 picks the minimum API level for the BiometricManager
        // check, either LOLLIPOP_MR1 or R.
        if (parity != 0
                ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Asks whether a strong biometric or the device credential can authenticate now. Only
            // BIOMETRIC_SUCCESS counts as secure, and a missing service gives false.
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager == null) {
                ErrorReporter.reportError();
                return false;
            }
            return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                    | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS;
        }
        // Otherwise, the service is fetched by a decoded name and cast to KeyguardManager.
        int serviceLength = 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int serviceOffset = Gravity.getAbsoluteGravity(0, 0) + 75;
        char serviceKey = (char) (24440 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] serviceOut = new Object[1];
        decodeString(serviceLength, serviceOffset, serviceKey, serviceOut);
        // 声明键盘管理类的实例
        KeyguardManager km = (KeyguardManager) context.getSystemService(((String) serviceOut[0]).intern());
        if (km != null) {
            // Below API M only isKeyguardSecure is asked. From M on, isDeviceSecure is asked on
            // the even-parity path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return km.isKeyguardSecure();
            }
            int secureNext = flowToggle + 61;
            flowCounter = secureNext % 128;
            if (secureNext % 2 == 0) {
                return km.isDeviceSecure();
            }
            km.isDeviceSecure();
            throw null;
        }
        // A missing KeyguardManager counts as not secure.
        int last = flowCounter + 55;
        flowToggle = last % 128;
        int lastParity = last % 2;
        ErrorReporter.reportError();
        return false;
    }

    /**
     * 使用私钥解密已保存的数据
     */
    public final byte[] decryptCiphertext() {
        // Decrypts the stored ciphertext with the private key and returns the plaintext, reporting
        // failures as CryptoException or AuthenticationException. retryCount is reset on every
        // exit except a retry.
        try {
            int next = flowCounter + 35;
            flowToggle = next % 128;
            // Only the odd-parity branch of flowCounter + 35 performs the decryption.
            if (next % 2 != 0) {
                android.os.Process.getGidForName("");
                ViewConfiguration.getWindowTouchSlop();
                ViewConfiguration.getEdgeSlop();
                ErrorReporter.reportError();
                Exception failure;
                try {
                    // A missing ciphertext fails before the key store is touched, so setCiphertext
                    // must run first.
                    if (ciphertext == null) {
                        retryCount = 0;
                        int messageLength = (android.os.Process.myPid() >> 22) + 23;
                        int messageOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 823;
                        char messageKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 14787);
                        Object[] messageOut = new Object[1];
                        decodeString(messageLength, messageOffset, messageKey, messageOut);
                        throw new CryptoException(((String) messageOut[0]).intern());
                    }
                    int sdk = Build.VERSION.SDK_INT;
                    // 检查用户身份认证是否已超时
                    if (sdk == Build.VERSION_CODES.LOLLIPOP || sdk == Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // On API 21 and 22 the key has no timeout of its own, so elapsed time
                        // since the last user-present event is checked here. With validitySeconds
                        // 30 the limit is 30000, and a gap of 45000 throws
                        // AuthenticationException.
                        if (System.currentTimeMillis() - UserPresenceMonitor.getLastUserPresentEvent()
                                > validitySeconds * 1000) {
                            retryCount = 0;
                            int messageLength = 49 - MotionEvent.axisFromString("");
                            int messageOffset = View.resolveSize(0, 0) + 845;
                            char messageKey = (char) (26394 - (KeyEvent.getMaxKeyCode() >> 16));
                            Object[] messageOut = new Object[1];
                            decodeString(messageLength, messageOffset, messageKey, messageOut);
                            throw new AuthenticationException(((String) messageOut[0]).intern());
                        }
                        ErrorReporter.reportError();
                    }
                    int storeLength = (ViewConfiguration.getScrollBarSize() >> 8) + 15;
                    float distance = PointF.length(0.0F, 0.0F);
                    int storeOffset = 140 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                    char storeKey = (char) (View.MeasureSpec.getMode(0) + 16458);
                    Object[] storeOut = new Object[1];
                    decodeString(storeLength, storeOffset, storeKey, storeOut);
                    // The store is loaded afresh on every call, and a lookup RuntimeException
                    // becomes a CryptoException that carries only its message.
                    KeyStore keyStore = KeyStore.getInstance(((String) storeOut[0]).intern());
                    keyStore.load(null);
                    // 检查密钥是否存在
                    Key key;
                    try {
                        int aliasLength = ImageFormat.getBitsPerPixel(0) + 10;
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int aliasOffset = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 154;
                        char aliasKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        Object[] aliasOut = new Object[1];
                        decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                        key = keyStore.getKey(((String) aliasOut[0]).intern(), null);
                    } catch (RuntimeException e) {
                        throw new CryptoException(e.getMessage());
                    }
                    // A missing key produces a CryptoException whose text is a decoded format
                    // string filled in with the decoded alias.
                    if (key == null) {
                        retryCount = 0;
                        int formatLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 53;
                        int formatOffset = View.getDefaultSize(0, 0) + 964;
                        char formatKey = (char) (8791 - TextUtils.indexOf("", '0'));
                        Object[] formatOut = new Object[1];
                        decodeString(formatLength, formatOffset, formatKey, formatOut);
                        String format = ((String) formatOut[0]).intern();
                        Object[] formatArgs = new Object[1];
                        int aliasLength = TextUtils.indexOf("", "") + 9;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int aliasOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 155;
                        char aliasKey = (char) TextUtils.getCapsMode("", 0, 0);
                        Object[] aliasOut = new Object[1];
                        decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                        formatArgs[0] = ((String) aliasOut[0]).intern();
                        throw new CryptoException(String.format(format, formatArgs));
                    }
                    // A key that is not a PrivateKey cannot be used for decryption here, so the
                    // call also ends with a CryptoException.
                    if (!(key instanceof PrivateKey)) {
                        retryCount = 0;
                        int messageLength = 35 - TextUtils.getOffsetBefore("", 0);
                        int messageOffset = 1016 - android.os.Process.getGidForName("");
                        long uptime = SystemClock.uptimeMillis();
                        char messageKey = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1);
                        Object[] messageOut = new Object[1];
                        decodeString(messageLength, messageOffset, messageKey, messageOut);
                        throw new CryptoException(((String) messageOut[0]).intern());
                    }
                    PrivateKey privateKey = (PrivateKey) key;
                    // The cipher is created as in isKeyUsable: a decoded class and static factory
                    // are invoked with the decoded transformation, and the result is cast to
                    // Cipher.
                    int transformationLength = 20 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int transformationOffset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 271;
                    double keyDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char transformationKey = (char) ((keyDegrees > 0.0 ? 1 : keyDegrees == 0.0 ? 0 : -1) + 18291);
                    Object[] transformationOut = new Object[1];
                    decodeString(transformationLength, transformationOffset, transformationKey, transformationOut);
                    String transformation = ((String) transformationOut[0]).intern();
                    Cipher cipher;
                    try {
                        Object[] args = {transformation};
                        int classLength = TextUtils.indexOf("", '0', 0) + 20;
                        int classOffset = 290 - TextUtils.lastIndexOf("", '0');
                        char classKey = (char) (17788 - MotionEvent.axisFromString(""));
                        Object[] classOut = new Object[1];
                        decodeString(classLength, classOffset, classKey, classOut);
                        Class<?> cipherClass = Class.forName(((String) classOut[0]).intern());
                        int methodLength = -16777205 - Color.rgb(0, 0, 0);
                        int methodOffset = TextUtils.getCapsMode("", 0, 0) + 310;
                        float maxVolume = AudioTrack.getMaxVolume();
                        char methodKey = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        Object[] methodOut = new Object[1];
                        decodeString(methodLength, methodOffset, methodKey, methodOut);
                        cipher = (Cipher) cipherClass.getMethod(((String) methodOut[0]).intern(), String.class)
                                .invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // 使用私钥初始化解密操作
                    cipher.init(Cipher.DECRYPT_MODE, privateKey);
                    // The second reflective call below is an instance call on the initialised
                    // cipher. It takes the ciphertext as its one byte[] argument and returns the
                    // plaintext array.
                    byte[] input = ciphertext;
                    int cipherNext = flowCounter + 107;
                    flowToggle = cipherNext % 128;
                    int cipherParity = cipherNext % 2;
                    byte[] plaintext;
                    try {
                        Object[] args = {input};
                        int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                        int classOffset = 291 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char classKey = (char) (17789 - (android.os.Process.myTid() >> 22));
                        Object[] classOut = new Object[1];
                        decodeString(classLength, classOffset, classKey, classOut);
                        Class<?> cipherClass = Class.forName(((String) classOut[0]).intern());
                        int methodLength = 6 - ExpandableListView.getPackedPositionChild(0L);
                        int methodOffset = View.getDefaultSize(0, 0) + 1052;
                        char methodKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 40575);
                        Object[] methodOut = new Object[1];
                        decodeString(methodLength, methodOffset, methodKey, methodOut);
                        plaintext = (byte[]) cipherClass.getMethod(((String) methodOut[0]).intern(), byte[].class)
                                .invoke(cipher, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    ErrorReporter.reportError();
                    retryCount = 0;
                    return plaintext;
                } catch (KeyStoreException
                        | UnrecoverableKeyException
                        | IOException
                        | CertificateException
                        | NoSuchAlgorithmException
                        | NoSuchPaddingException
                        | InvalidKeyException
                        | BadPaddingException
                        | IllegalBlockSizeException e) {
                    failure = e;
                }
                ErrorReporter.reportError();
                // 密钥需要用户身份认证但用户尚未认证
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && failure instanceof UserNotAuthenticatedException) {
                    ErrorReporter.reportError();
                    retryCount = 0;
                    int messageLength = View.getDefaultSize(0, 0) + 22;
                    int messageOffset = 1189 - (KeyEvent.getMaxKeyCode() >> 16);
                    char messageKey = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 35378);
                    Object[] messageOut = new Object[1];
                    decodeString(messageLength, messageOffset, messageKey, messageOut);
                    // Unauthenticated use of the key is not retried. It ends the call with an
                    // AuthenticationException built from decoded text.
                    throw new AuthenticationException(((String) messageOut[0]).intern());
                }
                ErrorReporter.reportError();
                try {
                    // Same retry rule as in isKeyUsable: a prefix match or an integer message
                    // above 17. retryCount is tested before it grows, so counts 0 to 9 retry after
                    // 100 ms. The eleventh failing attempt throws a CryptoException made of
                    // decoded text followed by the failure's message.
                    if (failure.getCause() != null && failure.getCause().getMessage() != null) {
                        int causeNext = flowCounter + 43;
                        flowToggle = causeNext % 128;
                        int causeParity = causeNext % 2;
                        String message;
                        String prefix;
                        // The parity of flowCounter + 43 only changes which decodeString arguments
                        // produce the prefix.
                        if (causeParity == 0) {
                            message = failure.getCause().getMessage();
                            int prefixLength = 38 / KeyEvent.getDeadChar(0, 0);
                            int prefixOffset = 14813 >>> ExpandableListView.getPackedPositionChild(0L);
                            char prefixKey = (char) (ViewConfiguration.getEdgeSlop() >>> 94);
                            Object[] prefixOut = new Object[1];
                            decodeString(prefixLength, prefixOffset, prefixKey, prefixOut);
                            prefix = ((String) prefixOut[0]).intern();
                        } else {
                            message = failure.getCause().getMessage();
                            int prefixLength = 45 - KeyEvent.getDeadChar(0, 0);
                            int prefixOffset = ExpandableListView.getPackedPositionChild(0L) + 465;
                            char prefixKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            Object[] prefixOut = new Object[1];
                            decodeString(prefixLength, prefixOffset, prefixKey, prefixOut);
                            prefix = ((String) prefixOut[0]).intern();
                        }
                        if (message.startsWith(prefix)
                                || Integer.valueOf(failure.getCause().getMessage()).intValue() > 17) {
                            ErrorReporter.reportError();
                            // 未超过重试次数时重试
                            if (retryCount < 10) {
                                ErrorReporter.reportError();
                                retryCount++;
                                try {
                                    Thread.sleep(100L);
                                } catch (InterruptedException e) {
                                    // 忽略
                                }
                                // 重试
                                return decryptCiphertext();
                            }
                            ErrorReporter.reportError();
                            retryCount = 0;
                            int messageLength = 33 - TextUtils.indexOf("", "");
                            int messageOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1405;
                            char messageKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                            Object[] messageOut = new Object[1];
                            decodeString(messageLength, messageOffset, messageKey, messageOut);
                            throw new CryptoException(((String) messageOut[0]).intern() + failure.getMessage());
                        }
                    }
                } catch (NumberFormatException e) {
                    // 忽略
                }
                // Any other failure ends here with a CryptoException made of decoded text and the
                // failure's message. That includes a non-numeric cause message whose
                // NumberFormatException was swallowed above.
                ErrorReporter.reportError();
                retryCount = 0;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int messageLength = 34 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                int messageOffset = (KeyEvent.getMaxKeyCode() >> 16) + 1405;
                char messageKey = (char) (48 - AndroidCharacter.getMirror('0'));
                Object[] messageOut = new Object[1];
                decodeString(messageLength, messageOffset, messageKey, messageOut);
                throw new CryptoException(((String) messageOut[0]).intern() + failure.getMessage());
            }
            android.os.Process.getGidForName("");
            ViewConfiguration.getWindowTouchSlop();
            ViewConfiguration.getEdgeSlop();
            ErrorReporter.reportError();
            throw null;
        } catch (Throwable thrown) {
            // CryptoException and AuthenticationException thrown above are caught here and
            // rethrown unchanged through sneakyThrow, so this method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 从密钥管理器中删除密钥条目（若存在的话）
     */
    @Override
    public final void deleteKeyEntry() throws CryptoException {
        int next = flowCounter + 85;
        flowToggle = next % 128;
        int parity = next % 2;
        ErrorReporter.reportError();
        // Loads the store and deletes the decoded alias. The four checked store failures become a
        // CryptoException that carries only the message, without the cause.
        try {
            int storeLength = 15 - (ViewConfiguration.getScrollBarSize() >> 8);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int storeOffset = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 141;
            long keyPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            char storeKey = (char) ((keyPosition < 0L ? -1 : keyPosition == 0L ? 0 : 1) + 16459);
            Object[] storeOut = new Object[1];
            decodeString(storeLength, storeOffset, storeKey, storeOut);
            KeyStore keyStore = KeyStore.getInstance(((String) storeOut[0]).intern());
            keyStore.load(null);
            Object[] aliasOut = new Object[1];
            decodeString(Gravity.getAbsoluteGravity(0, 0) + 9, 155 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    (char) Color.alpha(0), aliasOut);
            keyStore.deleteEntry(((String) aliasOut[0]).intern());
        } catch (KeyStoreException
                | IOException
                | NoSuchAlgorithmException
                | CertificateException e) {
            ErrorReporter.reportError();
            throw new CryptoException(e.getMessage());
        }
        int last = flowToggle + 79;
        flowCounter = last % 128;
        int lastParity = last % 2;
    }

    /**
     * 设置待解密的数据
     */
    @Override
    public final void setCiphertext(byte[] ciphertext) {
        int next = flowCounter + 87;
        flowToggle = next % 128;
        int parity = next % 2;
        ErrorReporter.reportError();
        // Keeps the caller's array reference itself, so any change the caller makes to that array
        // before decryptCiphertext runs is what gets decrypted.
        this.ciphertext = ciphertext;
        int last = flowCounter + 115;
        flowToggle = last % 128;
        if (last % 2 != 0) {
            return;
        }
        throw null;
    }

    public static void initNameBytes() {
        // decodeName reads one table entry for each byte after the first. With this empty table,
        // only a one-byte name can be built, which is what the call in decodeString requests.
        nameBytes = new byte[]{};
    }

    /**
     * 解码反射调用所用的方法名，结果写入 out[0]
     */
    public static void decodeName(byte base, int step, int length, Object[] out) {
        // Builds length * 3 + 1 bytes. The first byte is 97 - step * 3, and each later byte adds
        // nameBytes[index] to the previous one, with index starting at base + 5. For example,
        // length 2 gives 7 bytes and reads nameBytes at base + 5 through base + 10.
        int size = length * 3 + 1;
        int index = base + 4;
        int value = 97 - step * 3;
        byte[] bytes = nameBytes;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (bytes == null) {
            value = index + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            index++;
            int nextPosition = position + 1;
            if (position == last) {
                // new String(byte[], int) uses the second argument as the high byte of every char,
                // so 0 maps each byte to the char with the same low 8 bits, and a negative byte
                // gives a value from 0x80 to 0xFF.
                out[0] = new String(result, 0);
                return;
            }
            value += bytes[index];
            position = nextPosition;
        }
    }

    /**
     * 检查当前系统版本是否支持此实现
     *
     * @param context 应用程序上下文
     */
    @Override
    public final boolean isSupported(Context context) {
        // The parity of flowToggle + 9 picks the minimum level: R on odd sums, LOLLIPOP on even
        // ones.
        int next = flowToggle + 9;
        flowCounter = next % 128;
        if (next % 2 != 0
                ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        int last = flowToggle + 125;
        flowCounter = last % 128;
        int parity = last % 2;
        return false;
    }

    /**
     * 设置身份认证的过期时间（单位：秒）
     *
     * @param validitySeconds 过期时间（单位：秒）
     */
    public final void setValiditySeconds(int validitySeconds) {
        int next = flowCounter + 99;
        int state = flowToggle = next % 128;
        int parity = next % 2;
        // Must be set before generatePublicKey, which copies the value into the key spec. On API
        // 21 and 22 it must also be set before decryptCiphertext, which uses it as the allowed gap
        // in seconds.
        this.validitySeconds = validitySeconds;
        int last = state + 107;
        flowCounter = last % 128;
        if (last % 2 != 0) {
            int result = 34 / 0;
        }
    }

    // 不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the compiler accepts rethrowing any
        // Throwable. The cast is erased, so the original object propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) to end a block.
        throw (T) thrown;
    }
}
