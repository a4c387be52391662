/*
 * Manages a 2048-bit key pair in a platform KeyStore and a wrapped secret kept Base64-encoded in a
 * private SharedPreferences file. initialize opens the store, checks that the private key under
 * the alias still works for decryption, loads the stored secret and sets initialized.
 * createKeyPair, getCertificates, decryptSecret and resetKeys each throw KeyVaultException while
 * that flag is false. decryptSecret unwraps wrappedKey with privateKey, while storeWrappedKey and
 * resetPrefs write or clear the preference. Aliases, preference names, class, method and algorithm
 * names and error messages all come from decodeString, and most public methods let checked
 * exceptions out either as KeyVaultException or unchanged through sneakyThrow.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.lifecycle.ArrayFiller;

import app.bundle.EncodedList;
import app.bundle.LoadException;
import app.card.request.ValidationHelper;
import app.decode.DecodeState;
import app.device.ErrorReporter;

import reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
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
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public final class KeyVault {
    // encoded character table used by decodeString
    public static char[] table;
    /**
     * Fixed seed set by loadTable and passed as the third argument of both per-character mixing
     * calls in decodeString, so changing it changes every decoded string at once.
     */
    public static long tableSeed;
    /**
     * Delta bytes that decodeMethodName adds between output bytes; initKeyBytes assigns it during
     * static initialization, replacing this null initializer.
     */
    public static byte[] keyBytes = null;
    /**
     * decodeString passes keyShift - 3 to decodeMethodName as both its length and its offset, so
     * this value sets how long the mixing method's name is; initKeyBytes sets it to 3, which gives
     * length 0.
     */
    public static int keyShift;
    // branch selectors driving the control flow
    public static int decodeBranch;
    /**
     * Shared static counter paired with branchSeed: a method reads one of the two, adds a constant
     * chosen for that spot and stores the sum modulo 128 in the other, and the parity of the sum
     * picks a branch.
     */
    public static int branchState;
    /**
     * Static and shared by every instance and thread, like branchState; each value stays in the
     * range 0 to 127 because every update takes the sum modulo 128.
     */
    public static int branchSeed;
    /**
     * Set to true only at the end of initialize; createKeyPair, getCertificates, decryptSecret and
     * resetKeys throw KeyVaultException while it is false.
     */
    public boolean initialized;
    /**
     * Assigned by initialize from openKeyStore and reused by getCertificates and resetKeys; it
     * stays null until initialize has run.
     */
    public KeyStore keyStore;
    /**
     * Set by initialize when the stored key passes the decrypt-mode check and by createKeyPair
     * after generation; initialize clears it when no key is found or the key proves unusable.
     * decryptSecret refuses to run while it is null.
     */
    public PrivateKey privateKey;
    /**
     * Raw bytes of the stored secret, decoded from the preference value; filled by initialize and
     * storeWrappedKey and cleared together with privateKey when the stored key is dropped.
     */
    public byte[] wrappedKey;

    static {
        // keyShift starts at 0 and initKeyBytes overwrites it with 3 right away; key bytes and the
        // table must be in place before any decode, since decodeString and decodeMethodName read
        // them on every call.
        keyShift = 0;
        initKeyBytes();
        // decodeString reads decodeBranch for each of its parity tests; the traces written there
        // assume this value of 1.
        KeyVault.decodeBranch = 1;
        branchState = 0;
        branchSeed = 1;
        // The class initializer runs before any static method of the class can be called, so
        // decodeString never sees table as null.
        loadTable();
        SystemClock.elapsedRealtime();
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.lastIndexOf("", '0', 0);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getTouchSlop();
        Drawable.resolveOpacity(0, 0);
        Color.argb(0, 0, 0, 0);
        SystemClock.currentThreadTimeMillis();
        // With branchSeed just set to 1, next is 54, so branchState becomes 54 % 128 = 54 and the
        // parity is 0.
        int next = branchSeed + 53;
        branchState = next % 128;
        int parity = next % 2;
    }

    public static void loadTable() {
        // The table holds 1738 chars filled from the literal using the ISO-8859-1 charset.
        // decodeString reads table[offset + position] with no bounds check of its own, so each
        // caller's offset plus length must stay within 1738 or an ArrayIndexOutOfBoundsException
        // is thrown.
        char[] chars = new char[1738];
        ArrayFiller.fill("",
                "ISO-8859-1", chars, 0, 1738);
        table = chars;
        // Must be set together with the table, because the mixing step combines each table char
        // with this seed.
        tableSeed = 7871647484942820615L;
    }

    /**
     * Clears the stored secret by writing an empty string under the entry name rather than
     * removing the entry; loadWrappedKey treats an empty value as nothing stored, so the next load
     * takes its empty-value branch. The lint warning is suppressed because commit is used instead
     * of apply.
     */
    @SuppressLint("ApplySharedPref")
    public static void resetPrefs(Context context) {
        // Counter update: the sum of branchSeed and 45 is stored modulo 128 in branchState; the
        // parity computed here is not read again.
        int next = branchSeed + 45;
        branchState = next % 128;
        int parity = next % 2;
        ErrorReporter.log();
        int zero = 0;
        int length = KeyEvent.normalizeMetaState(0) + 47;
        int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1542;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The decode key is 35741 minus the sign of the scroll friction, which is 35740 when the
        // friction is positive; storeWrappedKey and loadWrappedKey build their file-name key
        // around the same 35740 with the same 47-character slice at 1542.
        char key = (char) (35741 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        Object[] out = new Object[1];
        decodeString(length, offset, key, out);
        // The editor comes from ValidationHelper for the decoded file name with mode 0;
        // loadWrappedKey opens the same name directly with getSharedPreferences, so both decodes
        // must give the same string.
        SharedPreferences.Editor editor = ValidationHelper.getEditor((String) out[0], context, 0);
        int nameLength = 8 - TextUtils.indexOf("", "", 0, 0);
        int nameOffset = 1589 - TextUtils.indexOf("", "");
        // The entry name is an 8-character slice near 1589 with key 49625 minus the repeat timeout
        // shifted right by 16, which is 49625 for any timeout below 65536; the reader and writer
        // build the same entry name.
        char nameKey = (char) (49625 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        Object[] nameOut = new Object[1];
        decodeString(nameLength, nameOffset, nameKey, nameOut);
        // commit writes the change to storage before returning, which is why the method suppresses
        // the warning about apply; its boolean result is not checked.
        editor.putString(((String) nameOut[0]).intern(), "").commit();
        // The sum of branchSeed and 101 is stored modulo 128 in branchState, and an even sum
        // returns here.
        int check = branchSeed + 101;
        branchState = check % 128;
        if ((check % 2 == 0 ? 1 : zero) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Removes the alias entry from the given store. The alias comes from a 6-character slice at
     * 25, the same constants initialize uses to look up the private key and createKeyPair uses as
     * the generation alias, so after deletion the next initialize finds no key. KeyStoreException
     * goes straight to the caller, and resetKeys turns it into KeyVaultException.
     */
    public static void deleteKeyEntry(KeyStore store) throws KeyStoreException {
        int next = branchSeed + 97;
        branchState = next % 128;
        int parity = next % 2;
        ErrorReporter.log();
        int length = 6 - View.MeasureSpec.getMode(0);
        int offset = 25 - View.combineMeasuredStates(0, 0);
        // getModifierMetaStateMask is narrowed to a byte before subtracting from -1, so only its
        // low 8 bits affect the key.
        char key = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] out = new Object[1];
        decodeString(length, offset, key, out);
        // The decoded alias is interned before use; deleteEntry on an alias that does not exist
        // throws nothing extra here beyond what the store itself reports.
        store.deleteEntry(((String) out[0]).intern());
        int after = branchState + 87;
        branchSeed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Reads the Base64 secret from the private preference file and returns its bytes, using the
     * file and entry names built around the same constants as storeWrappedKey and resetPrefs. The
     * value defaults to empty when the entry is absent, so a missing entry and one cleared by
     * resetPrefs take the same branch.
     */
    public static byte[] loadWrappedKey(Context context) {
        int next = branchState + 109;
        branchSeed = next % 128;
        int parity = next % 2;
        int zero = 0;
        int length = TextUtils.getOffsetBefore("", 0) + 47;
        int offset = 1542 - KeyEvent.keyCodeFromString("");
        // The key is 35740 minus the process id shifted right by 22, which stays 35740 for any pid
        // below 4194304, matching the key storeWrappedKey builds.
        char key = (char) (35740 - (android.os.Process.myPid() >> 22));
        Object[] out = new Object[1];
        decodeString(length, offset, key, out);
        // Mode 0 is Context.MODE_PRIVATE, so the file is only readable by this application.
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) out[0]).intern(), 0);
        // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so nameLength is -16777208 +
        // 16777216 = 8, the entry-name length the writers use.
        int nameLength = -16777208 - Color.rgb(0, 0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The offset is 1590 minus the sign of elapsedRealtime, so 1589 once the clock is
        // positive, matching the writers' entry offset.
        int nameOffset = 1590 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char nameKey = (char) (KeyEvent.normalizeMetaState(0) + 49625);
        Object[] nameOut = new Object[1];
        decodeString(nameLength, nameOffset, nameKey, nameOut);
        String string = sharedPreferences.getString(((String) nameOut[0]).intern(), "");
        // An empty value means nothing is stored; this branch logs and, when branchSeed + 67 is
        // even, returns null, which initialize then stores in wrappedKey.
        if (string.isEmpty()) {
            int check = branchSeed + 67;
            branchState = check % 128;
            if ((check % 2 == 0 ? 1 : zero) != 0) {
                ErrorReporter.log();
                return null;
            }
            ErrorReporter.log();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        ErrorReporter.log();
        // Flag 2 is Base64.NO_WRAP, the same flag storeWrappedKey decodes with; malformed input
        // makes Base64.decode throw IllegalArgumentException, which is not caught here.
        return Base64.decode(string, 2);
    }

    /**
     * Returns the private key under alias only when the store has both a certificate and a key for
     * it and only after a Cipher has accepted the key in decrypt mode; a missing certificate or
     * key yields null. The cipher is a probe and never touches data, so an unusable key surfaces
     * here as an exception from init rather than later in decryptSecret.
     */
    public static PrivateKey loadPrivateKey(KeyStore store, String alias) {
        try {
            ErrorReporter.log();
            if ((store.getCertificate(alias) == null ? 0 : 1) != 0) {
                // getKey is called with a null password, and the cast to PrivateKey assumes the
                // entry under this alias holds a private key.
                Key key = store.getKey(alias, null);
                if ((key == null ? 0 : 1) != 0) {
                    PrivateKey privateKey = (PrivateKey) key;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 21;
                    int offset = 420 - TextUtils.indexOf("", '0', 0);
                    char decodeKey = (char) (30796 - (ViewConfiguration.getTapTimeout() >> 16));
                    Object[] out = new Object[1];
                    decodeString(length, offset, decodeKey, out);
                    // The transformation string is decoded once and passed as the single argument
                    // of the reflective factory below.
                    String transformation = ((String) out[0]).intern();
                    int next = branchState + 113;
                    branchSeed = next % 128;
                    int parity = next % 2;
                    Cipher cipher;
                    try {
                        Object[] args = {transformation};
                        int classLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                        int classOffset = 440 - TextUtils.lastIndexOf("", '0', 0, 0);
                        char classKey = (char) (40178 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        Object[] classOut = new Object[1];
                        decodeString(classLength, classOffset, classKey, classOut);
                        // The class and its static method are both found by decoded name, and the
                        // method is invoked with the transformation as its only String argument;
                        // its result is cast to Cipher, so the decoded class must expose a public
                        // static factory of that shape.
                        Class<?> cipherClass = Class.forName(((String) classOut[0]).intern());
                        int methodLength = TextUtils.indexOf("", '0', 0, 0) + 12;
                        int methodOffset = TextUtils.indexOf("", "") + 460;
                        char methodKey = (char) (15147 - ExpandableListView.getPackedPositionType(0L));
                        Object[] methodOut = new Object[1];
                        decodeString(methodLength, methodOffset, methodKey, methodOut);
                        cipher = (Cipher) cipherClass.getMethod(((String) methodOut[0]).intern(), String.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps what the target throws in InvocationTargetException;
                        // rethrowing the cause lets callers see the original type, such as
                        // NoSuchAlgorithmException, which initialize sorts by type.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Mode 2 is Cipher.DECRYPT_MODE. If the key can no longer be used, init
                    // throws, the outer catch rethrows that exception unchanged, and initialize
                    // treats an InvalidKeyException as a stale key and resets everything.
                    cipher.init(2, privateKey);
                    ErrorReporter.log();
                    return privateKey;
                }
                // The sum of branchSeed and 9 goes into branchState before null is returned for a
                // certificate with no key.
                int next = branchSeed + 9;
                branchState = next % 128;
                int parity = next % 2;
                ErrorReporter.log();
                return null;
            }
            ErrorReporter.log();
            return null;
        } catch (Throwable undeclared) {
            // Checked exceptions from the store lookups leave through sneakyThrow unchanged even
            // though the method declares none; initialize depends on their original types to
            // choose between reporting an error and resetting the keys.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Creates a KeyStore of the decoded type and loads it with a null parameter, which initializes
     * a provider-backed store without reading any stream. Each call returns a new KeyStore object,
     * and initialize keeps the one it receives in keyStore.
     */
    public static KeyStore openKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException,
            CertificateException {
        int next = branchSeed + 101;
        branchState = next % 128;
        Object type;
        // The parity of branchSeed + 101 selects one of two ways of writing the decode; on the
        // else path the slice is 15 characters at 689, and createKeyPair decodes its provider name
        // from the same offset 689 with key 0.
        if ((next % 2 != 0 ? 57 : 11) != 11) {
            int length = 102 % View.combineMeasuredStates(1, 0);
            int offset = 19343 - ViewConfiguration.getMaximumDrawingCacheSize() * 120;
            char key = (char) Color.green(0);
            Object[] out = new Object[1];
            decodeString(length, offset, key, out);
            type = out[0];
        } else {
            int length = View.combineMeasuredStates(0, 0) + 15;
            int offset = 689 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            // Color.green(0) is 0, so the key is 0 on both paths.
            char key = (char) Color.green(0);
            Object[] out = new Object[1];
            decodeString(length, offset, key, out);
            type = out[0];
        }
        KeyStore instance = KeyStore.getInstance(((String) type).intern());
        // Loading with a null parameter is required before the store can be queried; without it
        // every later lookup throws KeyStoreException.
        instance.load(null);
        return instance;
    }

    // Decodes a string of the given length from the character table starting at offset.
    public static void decodeString(int length, int offset, char key, Object[] out) {
        // Works in two passes over a DecodeState whose index field is the loop cursor. The first
        // pass maps each table char through two cached reflective methods, one turning the char
        // into a long and one mixing that long with the cursor, tableSeed and key. The second pass
        // narrows each long to a char, and the String is written to out[0], so callers pass a
        // one-element array and cast its element. The cursor is changed only through the
        // reflective call that receives state, so that call must advance it for either loop to
        // end.
        try {
            DecodeState state = new DecodeState();
            // Length sizes both working arrays; a negative length throws
            // NegativeArraySizeException, which leaves through sneakyThrow, and a length of 0
            // skips both passes.
            long[] values = new long[length];
            // state.index is the cursor for the first pass and is set back to 0 before the second
            // pass reuses it.
            state.index = 0;
            while (true) {
                int position = state.index;
                int one = 1;
                // When the cursor reaches length, every table char has been mixed and the second
                // pass starts; both while(true) loops end only by return or throw.
                if ((position < length ? 0 : 1) != 0) {
                    char[] chars = new char[length];
                    // Resetting the cursor lets the second pass walk values from index 0 in the
                    // same order the first pass filled it.
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        // The second pass ends when its cursor reaches length, at which point
                        // every slot of chars has been written.
                        if ((charIndex < length ? 5 : 83) != 5) {
                            String result = new String(chars);
                            // With decodeBranch at 1 as the static block sets it, next is 78,
                            // which is even, so the test yields one and out[0] receives the result
                            // before returning.
                            int next = KeyVault.decodeBranch + 77;
                            int bucket = next % 128;
                            if ((next % 2 != 0 ? 0 : one) != 0) {
                                out[0] = result;
                                return;
                            }
                            try {
                                int unused = 90 / 0;
                                out[0] = result;
                                return;
                            } catch (Throwable e2) {
                                throw e2;
                            }
                        }
                        // With decodeBranch at 1, next is 16, which is even, so this block is
                        // skipped and the copy that follows it does the work.
                        int next = KeyVault.decodeBranch + 15;
                        int bucket = next % 128;
                        if (next % 2 != 0) {
                            chars[charIndex] = (char) (int) values[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Methods are cached in the shared ReflectionCache.methods map
                                // under fixed integer ids, so each is found by reflection once and
                                // reused; id 678878028 is the method invoked with state in both
                                // argument slots in every decode path.
                                HashMap cache = ReflectionCache.methods;
                                Object method = cache.get(678878028);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 63915),
                                            9 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            573 - View.resolveSizeAndState(0, 0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(678878028, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e2) {
                                Throwable cause = e2.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e2;
                            }
                            try {
                                int unused = 56 / 0;
                                continue;
                            } catch (Throwable e2) {
                                throw e2;
                            }
                        }
                        // Narrowing the stored long through int to char keeps only its low 16
                        // bits, so the higher bits the mixing step produced do not reach the
                        // string.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            // Both argument slots hold the same DecodeState; after the call
                            // returns, the loop rereads state.index to pick the next char.
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            HashMap cache = ReflectionCache.methods;
                            Object method = cache.get(678878028);
                            // On a cache miss the method's class comes from
                            // ReflectionCache.loadClass with three computed arguments, and the
                            // Method is stored under the same id used by the other decode paths,
                            // so whichever path fills the entry first supplies it to all of them.
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((char) (63916
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 9, 573 - Color.blue(0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(678878028, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                    }
                }
                // With decodeBranch at 1, next is 126, which is even, so the test gives 0 rather
                // than 82 and this first block handles each char; the block after it is the
                // odd-parity alternative.
                int next = KeyVault.decodeBranch + 125;
                int bucket = next % 128;
                if ((next % 2 != 0 ? 82 : 0) != 82) {
                    // The source char comes straight from the table at offset + position, where
                    // position is the cursor value read at the top of this pass.
                    char source = KeyVault.table[offset + position];
                    HashMap cache;
                    long raw;
                    try {
                        Object[] args = {(int) source};
                        cache = ReflectionCache.methods;
                        Object method = cache.get(1220637918);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char classKey = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            int classLength = -16777205 - Color.rgb(0, 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 625))
                                    .getMethod("", int.class);
                            cache.put(1220637918, method);
                        }
                        // Method id 1220637918 takes the char widened to int and returns a boxed
                        // Long that is unboxed into raw.
                        raw = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    // The mixing call gets four values: raw, the cursor as a long step, tableSeed,
                    // and the key char widened to int, matching the parameter list of three longs
                    // and one int requested when the method is looked up.
                    long step = state.index;
                    long seed = KeyVault.tableSeed;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = step;
                        args[0] = raw;
                        Object method = cache.get(951640209);
                        if (method == null) {
                            Class mixerClass = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0') + 18640),
                                    10 - Color.red(0), TextUtils.indexOf("", '0') + 207);
                            // The mixer's name comes from decodeMethodName with keyShift - 3
                            // passed as both length and offset; with keyShift at 3 both are 0.
                            byte shift = (byte) (keyShift - 3);
                            byte shiftCopy = (byte) shift;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(shift, shiftCopy, (byte) shiftCopy, nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[4];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            paramTypes[3] = int.class;
                            // getMethod finds only public methods, so the decoded name must match
                            // a public method with exactly these parameter types; it is invoked
                            // with a null target, so it must also be static, otherwise the lookup
                            // or call throws and the cause is rethrown.
                            method = mixerClass.getMethod(methodName, paramTypes);
                            cache.put(951640209, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    // The full mixed long is kept here; only its low 16 bits survive into the
                    // string.
                    values[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(678878028);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (63915
                                    - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 9,
                                    573 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(678878028, method);
                        }
                        ((Method) method).invoke(null, args);
                        // continue returns to the top of the outer loop, which rereads state.index
                        // as the next position.
                        continue;
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                }
                // Odd-parity alternative to the block above; it performs the same three reflective
                // steps with differently written lookup arguments and shares the same cache ids,
                // so cached Methods are reused across both blocks.
                char source = KeyVault.table[offset + position];
                HashMap cache;
                long raw;
                try {
                    Object[] args = {(int) source};
                    cache = ReflectionCache.methods;
                    Object method = cache.get(1220637918);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                10 - TextUtils.indexOf("", '0', 0, 0), 625 - Color.red(0))).getMethod("", int.class);
                        cache.put(1220637918, method);
                    }
                    raw = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                long step = state.index;
                long seed = KeyVault.tableSeed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = step;
                    args[0] = raw;
                    Object method = cache.get(951640209);
                    if (method == null) {
                        Class mixerClass = (Class) ReflectionCache.loadClass((char) (18639 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                10 - View.MeasureSpec.makeMeasureSpec(0, 0), 206 - TextUtils.indexOf("", "", 0, 0));
                        byte shift = (byte) (keyShift - 3);
                        byte shiftCopy = (byte) shift;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(shift, shiftCopy, (byte) shiftCopy, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] paramTypes = new Class[4];
                        Class<Long> longType = long.class;
                        paramTypes[0] = longType;
                        paramTypes[1] = longType;
                        paramTypes[2] = longType;
                        paramTypes[3] = int.class;
                        method = mixerClass.getMethod(methodName, paramTypes);
                        cache.put(951640209, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                values[position] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(678878028);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (View.getDefaultSize(0, 0) + 63915),
                                9 - View.MeasureSpec.makeMeasureSpec(0, 0), 573 - Color.blue(0)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(678878028, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
        } catch (Throwable undeclared) {
            // Any failure in either pass, including table reads past its end and reflective
            // lookups that find nothing, leaves through sneakyThrow with its original type.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Generates a 2048-bit key pair under the decoded alias and keeps its private half in
     * privateKey, choosing the spec by API level: KeyPairGeneratorSpec below 23,
     * KeyGenParameterSpec without attestation at 23, and with an attestation challenge from 24 on,
     * plus device properties from 31. A ProviderException during generation triggers one retry
     * without attestation. Setup exceptions become KeyVaultException with their message; keyStore
     * and wrappedKey are left as they were.
     */
    public final void createKeyPair(Context context) {
        try {
            TextUtils.getOffsetAfter("", 0);
            TextUtils.lastIndexOf("", '0');
            ViewConfiguration.getLongPressTimeout();
            ErrorReporter.log();
            // Without a prior initialize the method skips generation and throws KeyVaultException
            // whose message is decoded from a slice near 262, the constants decryptSecret and
            // resetKeys also use for this case.
            if (initialized) {
                Throwable e;
                // The labeled blocks replace early returns: break l2 means a pair was generated,
                // leaving l3 means the API-24-and-later builder is ready for generation, and break
                // l1 carries a setup exception to the error path at the end.
                l1: {
                    KeyPair pair;
                    l2: {
                        KeyPairGenerator generator;
                        KeyGenParameterSpec.Builder builder;
                        l3: {
                            try {
                                // Color.alpha(0) is 0, so the algorithm name is 3 characters long.
                                int algorithmLength = Color.alpha(0) + 3;
                                int algorithmOffset = 685 - TextUtils.indexOf("", '0', 0, 0);
                                char algorithmKey = (char) (35282 - View.MeasureSpec.getMode(0));
                                Object[] algorithmOut = new Object[1];
                                decodeString(algorithmLength, algorithmOffset, algorithmKey, algorithmOut);
                                String algorithm = ((String) algorithmOut[0]).intern();
                                int providerLength = 14 - (byte) KeyEvent.getModifierMetaStateMask();
                                int providerOffset = KeyEvent.normalizeMetaState(0) + 689;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // The provider key is the sign of uptime minus 1, which is 0 once
                                // uptime is positive.
                                char providerKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                Object[] providerOut = new Object[1];
                                decodeString(providerLength, providerOffset, providerKey, providerOut);
                                // getInstance names both the algorithm and a provider, so a
                                // missing provider raises NoSuchProviderException, caught below
                                // and turned into KeyVaultException.
                                generator = KeyPairGenerator.getInstance(algorithm, ((String) providerOut[0]).intern());
                                int sdk = Build.VERSION.SDK_INT;
                                // API levels split three ways: 23 uses KeyGenParameterSpec without
                                // attestation, below 23 falls through to KeyPairGeneratorSpec, and
                                // 24 and above skip this block and reach the attestation builder.
                                if (sdk < 24) {
                                    if (sdk >= 23) {
                                        int aliasLength = 6 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        int aliasOffset = 25 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                        char aliasKey = (char) Gravity.getAbsoluteGravity(0, 0);
                                        Object[] aliasOut = new Object[1];
                                        decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                                        String alias = ((String) aliasOut[0]).intern();
                                        // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2),
                                        // so the key may be used to encrypt as well as decrypt.
                                        KeyGenParameterSpec.Builder specBuilder = new KeyGenParameterSpec.Builder(alias, 3);
                                        String[] blockModes = new String[1];
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        int modeLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2;
                                        int modeOffset = KeyEvent.getDeadChar(0, 0) + 704;
                                        char modeKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                        Object[] modeOut = new Object[1];
                                        decodeString(modeLength, modeOffset, modeKey, modeOut);
                                        blockModes[0] = ((String) modeOut[0]).intern();
                                        KeyGenParameterSpec.Builder modeBuilder = specBuilder.setBlockModes(blockModes);
                                        String[] paddings = new String[1];
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        int paddingLength = 12
                                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                        int paddingOffset = TextUtils.indexOf("", "", 0) + 707;
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        char paddingKey = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 46281);
                                        Object[] paddingOut = new Object[1];
                                        decodeString(paddingLength, paddingOffset, paddingKey, paddingOut);
                                        paddings[0] = ((String) paddingOut[0]).intern();
                                        // One block mode, one encryption padding and a 2048-bit
                                        // size complete the spec before the generator is
                                        // initialized with it.
                                        generator.initialize(modeBuilder.setEncryptionPaddings(paddings).setKeySize(2048).build());
                                        pair = generator.generateKeyPair();
                                        break l2;
                                    }
                                    // The legacy spec needs a certificate validity window: start
                                    // is now and end is now plus 10 years, since Calendar field 1
                                    // is YEAR.
                                    Calendar start = Calendar.getInstance();
                                    Calendar end = Calendar.getInstance();
                                    end.add(1, 10);
                                    KeyPairGeneratorSpec.Builder legacyBuilder = new KeyPairGeneratorSpec.Builder(context);
                                    int aliasLength = View.MeasureSpec.getSize(0) + 6;
                                    int aliasOffset = TextUtils.getTrimmedLength("") + 25;
                                    char aliasKey = (char) (android.os.Process.myPid() >> 22);
                                    Object[] aliasOut = new Object[1];
                                    decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                                    KeyPairGeneratorSpec.Builder aliasedBuilder = legacyBuilder.setAlias(((String) aliasOut[0]).intern())
                                            .setKeySize(2048);
                                    int subjectLength = View.MeasureSpec.getMode(0) + 9;
                                    int subjectOffset = 849 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    char subjectKey = (char) KeyEvent.getDeadChar(0, 0);
                                    Object[] subjectOut = new Object[1];
                                    decodeString(subjectLength, subjectOffset, subjectKey, subjectOut);
                                    String subject = ((String) subjectOut[0]).intern();
                                    // The subject is an X.500 name decoded from the table;
                                    // X500Principal throws IllegalArgumentException if it does not
                                    // parse, which is not among the caught types and leaves
                                    // through sneakyThrow. The serial number is fixed at 1.
                                    generator.initialize(aliasedBuilder.setSubject(new X500Principal(subject))
                                            .setSerialNumber(BigInteger.ONE).setStartDate(start.getTime())
                                            .setEndDate(end.getTime()).build());
                                    pair = generator.generateKeyPair();
                                    break l2;
                                }
                                int aliasLength = 6 - View.combineMeasuredStates(0, 0);
                                int aliasOffset = 25 - (ViewConfiguration.getTouchSlop() >> 8);
                                char aliasKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                Object[] aliasOut = new Object[1];
                                decodeString(aliasLength, aliasOffset, aliasKey, aliasOut);
                                String alias = ((String) aliasOut[0]).intern();
                                KeyGenParameterSpec.Builder specBuilder = new KeyGenParameterSpec.Builder(alias, 3);
                                String[] blockModes = new String[1];
                                int modeLength = 3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                int modeOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 704;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char modeKey = (char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1);
                                Object[] modeOut = new Object[1];
                                decodeString(modeLength, modeOffset, modeKey, modeOut);
                                blockModes[0] = ((String) modeOut[0]).intern();
                                KeyGenParameterSpec.Builder modeBuilder = specBuilder.setBlockModes(blockModes);
                                String[] paddings = new String[1];
                                int paddingLength = TextUtils.lastIndexOf("", '0', 0, 0) + 13;
                                int paddingOffset = (byte) KeyEvent.getModifierMetaStateMask() + 708;
                                char paddingKey = (char) (46281 - View.resolveSize(0, 0));
                                Object[] paddingOut = new Object[1];
                                decodeString(paddingLength, paddingOffset, paddingKey, paddingOut);
                                paddings[0] = ((String) paddingOut[0]).intern();
                                KeyGenParameterSpec.Builder sizedBuilder = modeBuilder.setEncryptionPaddings(paddings)
                                        .setKeySize(2048);
                                float minVolume = AudioTrack.getMinVolume();
                                int challengeLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 10;
                                int challengeOffset = 719 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                char challengeKey = (char) View.MeasureSpec.getSize(0);
                                Object[] challengeOut = new Object[1];
                                decodeString(challengeLength, challengeOffset, challengeKey, challengeOut);
                                // The challenge is the decoded string's UTF-8 bytes;
                                // setAttestationChallenge exists from API 24, which is why the API
                                // 23 path above leaves it out.
                                builder = sizedBuilder.setAttestationChallenge(((String) challengeOut[0]).intern()
                                        .getBytes(StandardCharsets.UTF_8));
                                // Below API 31 the builder is complete here; from 31 on the method
                                // goes on to request device properties in the attestation as well.
                                if ((sdk >= 31 ? 0 : 1) != 0) {
                                    break l3;
                                }
                            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e1) {
                                e = e1;
                                break l1;
                            }
                            int next = branchSeed + 69;
                            branchState = next % 128;
                            int parity = next % 2;
                            try {
                                if (false) {
                                    throw (InvalidAlgorithmParameterException) null;
                                }
                                if (false) {
                                    throw (NoSuchAlgorithmException) null;
                                }
                                if (false) {
                                    throw (NoSuchProviderException) null;
                                }
                                // setDevicePropertiesAttestationIncluded exists from API 31, so it
                                // is reached only on that path.
                                builder.setDevicePropertiesAttestationIncluded(true);
                            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e1) {
                                e = e1;
                                break l1;
                            }
                        }
                        try {
                            if (false) {
                                throw (NoSuchAlgorithmException) null;
                            }
                            if (false) {
                                throw (NoSuchProviderException) null;
                            }
                            // The first attempt builds the spec as configured, including
                            // attestation when the API level allows it.
                            generator.initialize(builder.build());
                            try {
                                pair = generator.generateKeyPair();
                                break l2;
                            } catch (ProviderException e1) {
                                // retry without attestation
                                ErrorReporter.log();
                                ErrorReporter.log();
                                // The retry clears the challenge and, from API 31, the
                                // device-properties flag, then rebuilds the spec and reinitializes
                                // the generator before generating again; without reinitializing,
                                // the generator would keep the first spec.
                                builder.setAttestationChallenge(null);
                                if (Build.VERSION.SDK_INT >= 31) {
                                    builder.setDevicePropertiesAttestationIncluded(false);
                                }
                                generator.initialize(builder.build());
                                try {
                                    pair = generator.generateKeyPair();
                                } catch (ProviderException e2) {
                                    ErrorReporter.log();
                                    // If the retry also fails, the reported message is the first
                                    // attempt's, not the retry's.
                                    String message = e1.getMessage();
                                    throw new KeyVaultException(message);
                                }
                            }
                        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e1) {
                            e = e1;
                            break l1;
                        }
                        int next = branchState + 11;
                        branchSeed = next % 128;
                        int parity = next % 2;
                    }
                    try {
                        if (false) {
                            throw (InvalidAlgorithmParameterException) null;
                        }
                        if (false) {
                            throw (NoSuchAlgorithmException) null;
                        }
                        if (false) {
                            throw (NoSuchProviderException) null;
                        }
                        ErrorReporter.log();
                        // Only the private half is kept on the instance; getCertificates reads
                        // certificates back from keyStore by alias instead.
                        this.privateKey = pair.getPrivate();
                    } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e1) {
                        e = e1;
                        break l1;
                    }
                    int next = branchSeed + 57;
                    branchState = next % 128;
                    if ((next % 2 != 0 ? 13 : 69) != 13) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                // Setup failures from any stage arrive here through break l1 with e set, and are
                // rethrown as KeyVaultException carrying only the original message, without the
                // original exception as cause.
                ErrorReporter.log();
                String message = e.getMessage();
                throw new KeyVaultException(message);
            }
            ErrorReporter.log();
            // The repeat timeout and long-press timeout shifted right by 16 are 0 for values below
            // 65536, giving 28 characters at 262 with key 39409.
            int length = 28 - (ViewConfiguration.getTapTimeout() >> 16);
            int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 262;
            char key = (char) (39409 - (ViewConfiguration.getLongPressTimeout() >> 16));
            Object[] out = new Object[1];
            decodeString(length, offset, key, out);
            String message = ((String) out[0]).intern();
            throw new KeyVaultException(message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Persists the Base64 secret under the file and entry names loadWrappedKey reads, then decodes
     * it into wrappedKey so decryptSecret can use it without another initialize. The write happens
     * before the decode, so malformed Base64 is already stored when Base64.decode throws.
     */
    public final void storeWrappedKey(Context context, String encoded) {
        int next = branchState + 93;
        branchSeed = next % 128;
        int parity = next % 2;
        ErrorReporter.log();
        // Two updates in a row both read branchState; the second overwrites branchSeed, so only
        // branchState + 123 survives.
        int step = branchState + 123;
        branchSeed = step % 128;
        int stepParity = step % 2;
        ErrorReporter.log();
        int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 47;
        int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1542;
        // Color.rgb(0, 0, 0) is -16777216, so the key is 16812956 - 16777216 = 35740, the same key
        // loadWrappedKey builds.
        char key = (char) (Color.rgb(0, 0, 0) + 16812956);
        Object[] out = new Object[1];
        decodeString(length, offset, key, out);
        SharedPreferences.Editor editor = ValidationHelper.getEditor((String) out[0], context, 0);
        int nameLength = TextUtils.getOffsetBefore("", 0) + 8;
        int nameOffset = 1589 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The sign term is 0 when the conversion returns 0.0, giving key 49625 as in resetPrefs
        // and loadWrappedKey.
        char nameKey = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 49625);
        Object[] nameOut = new Object[1];
        decodeString(nameLength, nameOffset, nameKey, nameOut);
        // commit writes before returning, so the value is on storage by the time wrappedKey is
        // updated below.
        editor.putString(((String) nameOut[0]).intern(), encoded).commit();
        int check = branchState + 35;
        branchSeed = check % 128;
        if ((check % 2 == 0 ? 93 : 21) != 93) {
            // Flag 2 (NO_WRAP) matches the flag loadWrappedKey decodes with.
            wrappedKey = Base64.decode(encoded, 2);
            int last = branchState + 89;
            branchSeed = last % 128;
            if ((last % 2 == 0 ? 53 : 97) != 53) {
                return;
            }
            try {
                int unused = 47 / 0;
                return;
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

    /**
     * Returns the certificate chain stored for the alias as an EncodedList of Base64 strings, each
     * made from a certificate's encoded bytes with flags 10, that is NO_WRAP | URL_SAFE. Entries
     * are set at positions 0, 1, 2 and so on in chain order. A chain lookup failure, an encoding
     * failure or a LoadException becomes KeyVaultException, and a missing chain gives null on one
     * counter parity.
     */
    public final EncodedList getCertificates() {
        try {
            ViewConfiguration.getMaximumDrawingCacheSize();
            ViewConfiguration.getJumpTapTimeout();
            ExpandableListView.getPackedPositionChild(0L);
            int next = branchState + 43;
            branchSeed = next % 128;
            int parity = next % 2;
            int index = 0;
            if ((parity == 0 ? 1 : 0) == 0) {
                if (initialized) {
                    Certificate[] certificateChain;
                    try {
                        KeyStore store = this.keyStore;
                        // Color.green(0) and Color.blue(0) are 0, so the alias slice is 6
                        // characters with key 0; the offset is 24 plus the sign of the zoom
                        // timeout, which is 25 when that timeout is positive, matching the alias
                        // used elsewhere.
                        int length = Color.green(0) + 6;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 24;
                        char key = (char) Color.blue(0);
                        Object[] out = new Object[1];
                        decodeString(length, offset, key, out);
                        certificateChain = store.getCertificateChain(((String) out[0]).intern());
                    } catch (KeyStoreException e) {
                        ErrorReporter.log();
                        String message = e.getMessage();
                        // Only the message is carried over; the KeyStoreException itself is not
                        // attached as cause.
                        throw new KeyVaultException(message);
                    }
                    int check = branchSeed + 117;
                    int bucket = check % 128;
                    branchState = bucket;
                    int checkParity = check % 2;
                    // KeyStore.getCertificateChain returns null when no chain exists for the
                    // alias, for example before createKeyPair or after resetKeys has deleted the
                    // entry.
                    if ((certificateChain == null ? 1 : 0) != 0) {
                        bucket += 79;
                        branchSeed = bucket % 128;
                        // When bucket + 79 is odd, null is returned to the caller for a missing
                        // chain.
                        if ((bucket % 2 != 0 ? 1 : index) != 0) {
                            ErrorReporter.log();
                            return null;
                        }
                        ErrorReporter.log();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // The list is filled index by index below, so its order follows the chain's
                    // order from the store.
                    EncodedList certificateList = new EncodedList();
                    try {
                        if (false) {
                            throw (LoadException) null;
                        }
                        // index starts at 0 from its declaration above and is the chain cursor,
                        // while position counts written entries; both advance together, so entry i
                        // holds certificate i.
                        int count = certificateChain.length;
                        int position = 0;
                        for (; (index < count ? 22 : 80) != 80; index++) {
                            // getEncoded can throw CertificateEncodingException, which stops the
                            // loop and becomes KeyVaultException; entries already set stay in the
                            // discarded list.
                            certificateList.setValueAt(position, Base64.encodeToString(certificateChain[index].getEncoded(), 10));
                            ErrorReporter.log();
                            position++;
                        }
                    } catch (CertificateEncodingException | LoadException e) {
                        ErrorReporter.log();
                        String message = e.getMessage();
                        throw new KeyVaultException(message);
                    }
                    int last = branchSeed + 95;
                    branchState = last % 128;
                    // An even sum of branchSeed and 95 returns the filled list.
                    if (last % 2 == 0) {
                        ErrorReporter.log();
                        return certificateList;
                    }
                    ErrorReporter.log();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int length = TextUtils.indexOf("", '0', 0) + 29;
                int offset = ExpandableListView.getPackedPositionChild(0L) + 263;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                char key = (char) (39410 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                Object[] out = new Object[1];
                decodeString(length, offset, key, out);
                String message = ((String) out[0]).intern();
                throw new KeyVaultException(message);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Unwraps wrappedKey with privateKey and returns the plaintext Base64-encoded with NO_WRAP. It
     * checks initialized, privateKey and wrappedKey in that order, each failing with its own
     * decoded KeyVaultException message. The Cipher is built by reflection from decoded class,
     * factory and transformation names, put in mode 2 (DECRYPT_MODE), and a byte[] method found by
     * decoded name is invoked on it with wrappedKey.
     */
    public final String decryptSecret() {
        try {
            int next = branchSeed + 33;
            branchState = next % 128;
            int parity = next % 2;
            TextUtils.getOffsetBefore("", 0);
            ViewConfiguration.getScrollFriction();
            ViewConfiguration.getFadingEdgeLength();
            ErrorReporter.log();
            if (initialized) {
                if (this.privateKey != null) {
                    if (wrappedKey != null) {
                        Throwable e;
                        // Each crypto failure in the steps below leaves l1 with e set; only the
                        // return inside l1 leaves with a result.
                        l1: {
                            String transformation;
                            try {
                                if (false) {
                                    throw (BadPaddingException) null;
                                }
                                if (false) {
                                    throw (IllegalBlockSizeException) null;
                                }
                                if (false) {
                                    throw (InvalidKeyException) null;
                                }
                                if (false) {
                                    throw (NoSuchAlgorithmException) null;
                                }
                                if (false) {
                                    throw (NoSuchPaddingException) null;
                                }
                                // The transformation is decoded fresh on every call rather than
                                // kept in a field.
                                int length = View.resolveSizeAndState(0, 0, 0) + 20;
                                int offset = Drawable.resolveOpacity(0, 0) + 421;
                                char key = (char) (TextUtils.getOffsetBefore("", 0) + 30796);
                                Object[] out = new Object[1];
                                decodeString(length, offset, key, out);
                                transformation = ((String) out[0]).intern();
                            } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e1) {
                                e = e1;
                                break l1;
                            }
                            int step = branchState + 109;
                            branchSeed = step % 128;
                            int stepParity = step % 2;
                            Cipher cipher;
                            try {
                                Object[] args = {transformation};
                                int classLength = 19 - TextUtils.indexOf("", "", 0, 0);
                                int classOffset = 441 - (ViewConfiguration.getScrollBarSize() >> 8);
                                char classKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 40178);
                                Object[] classOut = new Object[1];
                                decodeString(classLength, classOffset, classKey, classOut);
                                // The class name and the factory name are decoded on every call;
                                // the factory is invoked statically with the transformation as its
                                // only argument.
                                Class<?> cipherClass = Class.forName(((String) classOut[0]).intern());
                                int methodLength = 10 - ImageFormat.getBitsPerPixel(0);
                                int methodOffset = 460 - Color.green(0);
                                char methodKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 15147);
                                Object[] methodOut = new Object[1];
                                decodeString(methodLength, methodOffset, methodKey, methodOut);
                                cipher = (Cipher) cipherClass.getMethod(((String) methodOut[0]).intern(), String.class)
                                        .invoke(null, args);
                            } catch (Throwable e1) {
                                // The InvocationTargetException is unwrapped inside a nested try
                                // so that a cause of one of the five crypto types goes to the
                                // KeyVaultException path, while any other cause escapes to the
                                // outer sneakyThrow unchanged.
                                try {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e2) {
                                    e = e2;
                                    break l1;
                                }
                            }
                            byte[] data;
                            try {
                                if (false) {
                                    throw (BadPaddingException) null;
                                }
                                if (false) {
                                    throw (IllegalBlockSizeException) null;
                                }
                                if (false) {
                                    throw (NoSuchAlgorithmException) null;
                                }
                                if (false) {
                                    throw (NoSuchPaddingException) null;
                                }
                                // A new Cipher is initialized on each call, so nothing carries
                                // over between decryptions; init throws InvalidKeyException if the
                                // key became unusable after initialize ran.
                                cipher.init(2, this.privateKey);
                                data = wrappedKey;
                            } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e1) {
                                e = e1;
                                break l1;
                            }
                            int decryptStep = branchSeed + 21;
                            branchState = decryptStep % 128;
                            int decryptParity = decryptStep % 2;
                            byte[] decrypted;
                            try {
                                Object[] args = {data};
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int classLength = 19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                int classOffset = KeyEvent.keyCodeFromString("") + 441;
                                char classKey = (char) (Color.blue(0) + 40178);
                                Object[] classOut = new Object[1];
                                decodeString(classLength, classOffset, classKey, classOut);
                                Class<?> cipherClass = Class.forName(((String) classOut[0]).intern());
                                float maxVolume = AudioTrack.getMaxVolume();
                                // The method name's length is 8 minus the sign of the maximum
                                // volume, so 7 when that volume is positive.
                                int methodLength = 8 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                int methodOffset = (android.os.Process.myPid() >> 22) + 471;
                                float minVolume = AudioTrack.getMinVolume();
                                char methodKey = (char) (31018 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                Object[] methodOut = new Object[1];
                                decodeString(methodLength, methodOffset, methodKey, methodOut);
                                // This method is looked up with a single byte[] parameter and
                                // invoked on the cipher instance rather than statically; its
                                // byte[] result is the plaintext.
                                decrypted = (byte[]) cipherClass.getMethod(((String) methodOut[0]).intern(), byte[].class)
                                        .invoke(cipher, args);
                            } catch (Throwable e1) {
                                try {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e2) {
                                    e = e2;
                                    break l1;
                                }
                            }
                            String encoded;
                            try {
                                if (false) {
                                    throw (BadPaddingException) null;
                                }
                                if (false) {
                                    throw (IllegalBlockSizeException) null;
                                }
                                if (false) {
                                    throw (InvalidKeyException) null;
                                }
                                if (false) {
                                    throw (NoSuchAlgorithmException) null;
                                }
                                if (false) {
                                    throw (NoSuchPaddingException) null;
                                }
                                ErrorReporter.log();
                                // Flag 2 is NO_WRAP, so the returned string contains no line
                                // breaks.
                                encoded = Base64.encodeToString(decrypted, 2);
                            } catch (BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e1) {
                                e = e1;
                                break l1;
                            }
                            int last = branchSeed + 115;
                            branchState = last % 128;
                            if ((last % 2 != 0 ? 99 : 11) != 99) {
                                return encoded;
                            }
                            try {
                                throw null;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        ErrorReporter.log();
                        String message = e.getMessage();
                        // As in the other methods, only the message of the crypto exception is
                        // kept.
                        throw new KeyVaultException(message);
                    }
                    ErrorReporter.log();
                    // Reached when wrappedKey is null, for instance when initialize found no
                    // stored value or the stored key was dropped.
                    int length = KeyEvent.getDeadChar(0, 0) + 26;
                    int offset = View.resolveSizeAndState(0, 0, 0) + 395;
                    char key = (char) (Gravity.getAbsoluteGravity(0, 0) + 21935);
                    Object[] out = new Object[1];
                    decodeString(length, offset, key, out);
                    String message = ((String) out[0]).intern();
                    throw new KeyVaultException(message);
                }
                ErrorReporter.log();
                // Reached when privateKey is null, such as when initialize found no key under the
                // alias and createKeyPair has not run since.
                int length = 23 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int offset = 332 - ImageFormat.getBitsPerPixel(0);
                char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5947);
                Object[] out = new Object[1];
                decodeString(length, offset, key, out);
                String message = ((String) out[0]).intern();
                throw new KeyVaultException(message);
            }
            ErrorReporter.log();
            // Reached before initialize has completed; the message slice is built around the same
            // 28 characters at 262 and key 39409 as in createKeyPair and resetKeys.
            int length = TextUtils.getOffsetBefore("", 0) + 28;
            int offset = 262 - ExpandableListView.getPackedPositionType(0L);
            char key = (char) (39409 - TextUtils.getOffsetBefore("", 0));
            Object[] out = new Object[1];
            decodeString(length, offset, key, out);
            String message = ((String) out[0]).intern();
            throw new KeyVaultException(message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Clears the stored secret in preferences and then deletes the alias from keyStore; it needs
     * initialized and a keyStore from initialize. A KeyStoreException from the deletion becomes
     * KeyVaultException after the preference has already been cleared. privateKey and wrappedKey
     * are not touched here; initialize clears them itself after calling this.
     */
    public final void resetKeys(Context context) {
        try {
            int next = branchSeed + 51;
            branchState = next % 128;
            if ((next % 2 != 0 ? 60 : 71) != 60) {
                ErrorReporter.log();
                if (initialized) {
                    try {
                        // Preferences are cleared first, so a failure in the store deletion still
                        // leaves no stored secret behind.
                        resetPrefs(context);
                        deleteKeyEntry(keyStore);
                    } catch (KeyStoreException e) {
                        ErrorReporter.log();
                        int length = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1316;
                        char key = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 29932);
                        Object[] out = new Object[1];
                        decodeString(length, offset, key, out);
                        String message = ((String) out[0]).intern();
                        // The message is decoded from a 19-character slice near 1316 and the
                        // KeyStoreException is not kept as cause.
                        throw new KeyVaultException(message);
                    }
                    int after = branchState + 105;
                    branchSeed = after % 128;
                    int afterParity = after % 2;
                    return;
                }
                ErrorReporter.log();
                int length = TextUtils.lastIndexOf("", '0', 0, 0) + 29;
                int offset = 262 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 39409);
                Object[] out = new Object[1];
                decodeString(length, offset, key, out);
                String message = ((String) out[0]).intern();
                throw new KeyVaultException(message);
            }
            ErrorReporter.log();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Opens the key store, probes the private key under the alias and, when the key works, loads
     * the stored wrapped secret, then sets initialized. A missing key leaves privateKey null and
     * skips the load but still completes initialization. An InvalidKeyException or
     * UnrecoverableKeyException marks the stored key as unusable, so keys and preference are reset
     * and both fields cleared before initialized is set. Store, I/O, certificate, algorithm and
     * padding failures throw KeyVaultException and leave initialized unset.
     */
    public final void initialize(Context context) {
        try {
            int next = branchState + 125;
            branchSeed = next % 128;
            int parity = next % 2;
            ExpandableListView.getPackedPositionType(0L);
            Color.blue(0);
            TypedValue.complexToFloat(0);
            ErrorReporter.log();
            // l1 exits to the line that sets initialized, l2 to the store-error message, l3 to the
            // reset block, and l4 past the key assignment when no key was found.
            l1: {
                l2: {
                    l3: {
                        GeneralSecurityException e;
                        Exception e1;
                        l4: {
                            PrivateKey key;
                            try {
                                if (false) {
                                    throw (NoSuchPaddingException) null;
                                }
                                if (false) {
                                    throw (InvalidKeyException) null;
                                }
                                if (false) {
                                    throw (UnrecoverableKeyException) null;
                                }
                                // keyStore is assigned before anything else can fail, so resetKeys
                                // in the reset block has a store to delete from.
                                KeyStore store = keyStore = openKeyStore();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // Five plus the sign of uptime gives 6 characters once uptime is
                                // positive, at offset 25 with key 0, the same alias constants
                                // deleteKeyEntry uses.
                                int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5;
                                int offset = View.MeasureSpec.getMode(0) + 25;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char decodeKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                                Object[] out = new Object[1];
                                decodeString(length, offset, decodeKey, out);
                                // loadPrivateKey rethrows store and cipher exceptions unchanged,
                                // which lets the catch clauses below sort them into the error path
                                // or the reset path.
                                key = loadPrivateKey(store, ((String) out[0]).intern());
                                if ((key != null ? 1 : 0) != 1) {
                                    ErrorReporter.log();
                                    // A missing key clears privateKey, which also discards a key
                                    // left from an earlier createKeyPair on this instance.
                                    this.privateKey = null;
                                    break l4;
                                }
                            } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException | NoSuchPaddingException e2) {
                                e1 = e2;
                                break l2;
                            } catch (InvalidKeyException | UnrecoverableKeyException e2) {
                                e = e2;
                                break l3;
                            }
                            int step = branchSeed + 37;
                            branchState = step % 128;
                            int stepParity = step % 2;
                            try {
                                if (false) {
                                    throw (KeyStoreException) null;
                                }
                                if (false) {
                                    throw (IOException) null;
                                }
                                if (false) {
                                    throw (CertificateException) null;
                                }
                                if (false) {
                                    throw (NoSuchAlgorithmException) null;
                                }
                                if (false) {
                                    throw (NoSuchPaddingException) null;
                                }
                                if (false) {
                                    throw (InvalidKeyException) null;
                                }
                                if (false) {
                                    throw (UnrecoverableKeyException) null;
                                }
                                ErrorReporter.log();
                                // The probed key becomes the instance key only after it passed the
                                // decrypt-mode check.
                                this.privateKey = key;
                            } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException | NoSuchPaddingException e2) {
                                e1 = e2;
                                break l2;
                            } catch (InvalidKeyException | UnrecoverableKeyException e2) {
                                e = e2;
                                break l3;
                            }
                        }
                        try {
                            if (false) {
                                throw (KeyStoreException) null;
                            }
                            if (false) {
                                throw (IOException) null;
                            }
                            if (false) {
                                throw (CertificateException) null;
                            }
                            if (false) {
                                throw (NoSuchAlgorithmException) null;
                            }
                            if (false) {
                                throw (NoSuchPaddingException) null;
                            }
                            if (false) {
                                throw (InvalidKeyException) null;
                            }
                            if (false) {
                                throw (UnrecoverableKeyException) null;
                            }
                            // Only a non-null key leads on to loading the wrapped secret;
                            // otherwise initialization ends here with wrappedKey unchanged.
                            if ((this.privateKey != null ? 85 : 65) == 65) {
                                break l1;
                            }
                        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException | NoSuchPaddingException e2) {
                            e1 = e2;
                            break l2;
                        } catch (InvalidKeyException | UnrecoverableKeyException e2) {
                            e = e2;
                            break l3;
                        }
                        int step = branchState + 5;
                        branchSeed = step % 128;
                        int stepParity = step % 2;
                        try {
                            if (false) {
                                throw (KeyStoreException) null;
                            }
                            if (false) {
                                throw (IOException) null;
                            }
                            if (false) {
                                throw (CertificateException) null;
                            }
                            if (false) {
                                throw (NoSuchAlgorithmException) null;
                            }
                            if (false) {
                                throw (NoSuchPaddingException) null;
                            }
                            if (false) {
                                throw (InvalidKeyException) null;
                            }
                            if (false) {
                                throw (UnrecoverableKeyException) null;
                            }
                            if ((stepParity == 0 ? 72 : 23) != 72) {
                                // When nothing is stored, loadWrappedKey's empty-value branch can
                                // return null, and decryptSecret later reports that case.
                                wrappedKey = loadWrappedKey(context);
                                break l1;
                            }
                            wrappedKey = loadWrappedKey(context);
                        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException | NoSuchPaddingException e2) {
                            e1 = e2;
                            break l2;
                        } catch (InvalidKeyException | UnrecoverableKeyException e2) {
                            e = e2;
                            break l3;
                        }
                        try {
                            throw null;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                    // the stored key can no longer be used: drop it
                    ErrorReporter.log();
                    ErrorReporter.log();
                    // Deletes the preference and the key entry before the in-memory fields are
                    // cleared, so the next createKeyPair starts from an empty alias.
                    resetKeys(context);
                    this.privateKey = null;
                    wrappedKey = null;
                    break l1;
                }
                ErrorReporter.log();
                // The message for store, I/O, certificate, algorithm and padding failures is
                // decoded here, and the caught exception itself is not attached.
                int length = 24 - ExpandableListView.getPackedPositionType(0L);
                int offset = 121 - ImageFormat.getBitsPerPixel(0);
                char key = (char) (29330 - TextUtils.indexOf("", "", 0));
                Object[] out = new Object[1];
                decodeString(length, offset, key, out);
                String message = ((String) out[0]).intern();
                throw new KeyVaultException(message);
            }
            // Reached after a successful load, a missing key or a reset; only the l2 error path
            // and exceptions outside the caught types avoid it.
            initialized = true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void initKeyBytes() {
        // With keyShift at 3 decodeString asks decodeMethodName for length 0, for which the delta
        // array is not read.
        keyBytes = new byte[]{};
        keyShift = 3;
    }

    // Builds a method name from the key bytes.
    public static void decodeMethodName(short length, byte start, short offset, Object[] out) {
        // Writes size = length * 4 + 1 bytes: the first is start * 3 + 97, and each later one adds
        // the next delta from keyBytes, read from index 4 - offset * 2 onward. With keyShift at 3
        // the caller passes 0 for all three values, so size is 1, the loop writes 97 and returns
        // at once without reading keyBytes. A larger length needs enough deltas, or the read
        // throws ArrayIndexOutOfBoundsException.
        int value = start * 3 + 97;
        byte[] bytes = KeyVault.keyBytes;
        int position = 4 - offset * 2;
        int size = length * 4 + 1;
        byte[] result = new byte[size];
        int last = size - 1;
        int index;
        // When keyBytes is null the first byte becomes last + position instead, and the delta
        // cursor starts one later.
        if (bytes == null) {
            value = last + position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte b to the char b & 0xFF,
                // so no charset takes part.
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte delta = bytes[position];
            position++;
            value += delta;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is unchecked and
        // erased, so the original throwable is rethrown with its type and stack trace intact. The
        // RuntimeException return is never produced; it lets callers write throw sneakyThrow(e) so
        // the compiler sees that path end.
        throw (T) thrown;
    }

    /**
     * Checked exception carrying only a message. Most public methods here throw it through
     * sneakyThrow without declaring it, so a caller cannot name it in a catch clause around those
     * calls, because Java rejects catching a checked exception the try block does not declare;
     * catching Exception works.
     */
    public static final class KeyVaultException extends Exception {
        public KeyVaultException(String message) {
            super(message);
        }
    }
}
