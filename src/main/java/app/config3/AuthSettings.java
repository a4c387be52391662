/*
 * Holds which sign-in channels (SMS, email, push, TOTP) are enabled and guards access to them.
 * register, isSmsEnabled, isEmailEnabled and getMethods each decode a name with decodeString and
 * pass it to require before they read a flag or the shared SessionRegistry. decodeString turns
 * each character into a long through a transform method found by reflection, XORs it with a mask
 * built from xorKey, and steps a DecodeState through an advance method; both Method objects are
 * cached in ReflectionCache.cache. The static counters are shared mutable state, stepped modulo
 * 128 on each call, and the parity of each step picks a branch. The full constructor also installs
 * a DeviceChecker delegate that matches its State.
 */
package app.config3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.firebase.crashlytics.internal.common.h0_2;

import app.bundle.EncodedList;
import app.decode.DecodeState;
import app.error.ApiRequestException;
import app.state.State;

import app.codec3.AbstractWalletSession;
import app.codec3.SessionRegistry;

import app.device.AppUtils;
import app.device.ErrorReporter;

import fr.welvivik.sdk.authentication.CustomerAuthenticationMethodType;
import fr.welvivik.sdk.settings.WalletSettingsRights;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.device.DeviceChecker;
import device.probe.KeyguardCheck;
import device.probe.NoCheck;
import device.probe.ScreenOnCheck;

import receipts.ReceiptHolder;

import reflect.ReflectionCache;

public final class AuthSettings extends GuardedBase<AuthSettings> {
    /**
     * Combined with a fixed constant in decodeString to form the XOR mask for every decoded
     * character; initKey sets it in the static initializer.
     */
    public static long xorKey;
    /**
     * Byte source that decodeBytes reads method-name deltas from; initData fills it before any
     * decoding can run.
     */
    public static byte[] encodedData = null;
    /**
     * This pair is touched only by decodeString; each update is (other + constant) % 128, so both
     * stay within 0..127.
     */
    public static int decodeCounter;
    public static int decodeCounterAlt;
    /**
     * Stepped by the instance methods and the static initializer, always as (other + constant) %
     * 128 from non-negative values, so the range stays 0..127.
     */
    public static int flowCounter;
    public static int flowCounterAlt;
    /**
     * Taken once per instance from the registry singleton and read by register and getMethods.
     */
    public final SessionRegistry manager = SessionRegistry.getInstance();
    public boolean smsEnabled;
    public boolean emailEnabled;
    public boolean pushEnabled;
    public boolean totpEnabled;
    /**
     * The State passed to the full constructor, which also uses it to choose the DeviceChecker
     * delegate.
     */
    public State method;

    static {
        // initData and initKey must run before any decodeString or decodeBytes call, because those
        // read encodedData and xorKey.
        initData();
        decodeCounter = 0;
        decodeCounterAlt = 1;
        flowCounter = 0;
        flowCounterAlt = 1;
        initKey();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        KeyEvent.keyCodeFromString("");
        // flowCounter is 0 here, so step is 59 and flowCounterAlt starts at 59; 59 is odd, so the
        // branch below is not taken.
        int step = flowCounter + 59;
        flowCounterAlt = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public AuthSettings(boolean smsEnabled, boolean emailEnabled, boolean pushEnabled, boolean totpEnabled, State state) {
        // The full constructor passes true and the no-argument one passes false, so GuardedBase
        // can tell the two kinds of instance apart.
        super(true);
        this.smsEnabled = smsEnabled;
        this.emailEnabled = emailEnabled;
        this.pushEnabled = pushEnabled;
        this.totpEnabled = totpEnabled;
        this.method = state;
        new DeviceChecker();
        // Steps DeviceChecker's own static counters, so each construction advances state that is
        // shared across the app.
        int step = DeviceChecker.branchSeed + 29;
        DeviceChecker.branchState = step % 128;
        int parity = step % 2;
        ErrorReporter.log();
        // Selects the device check matching the requested state
        switch (state) {
            case KEYGUARD_CHECKED:
                DeviceChecker.delegate = new KeyguardCheck();
                break;
            case SCREEN_ON_CHECKED:
                {
                    DeviceChecker.delegate = new ScreenOnCheck();
                    int next = DeviceChecker.branchState + 111;
                    DeviceChecker.branchSeed = next % 128;
                    int nextParity = next % 2;
                    break;
                }
            case NO_CHECK_PERFORMED:
                DeviceChecker.delegate = new NoCheck();
                break;
            // Any other State leaves DeviceChecker.delegate as it was, so a delegate set by an
            // earlier instance stays active.
            default:
                break;
        }
    }

    // Decodes an obfuscated string through reflectively resolved transform methods
    public static void decodeString(String encoded, int key, Object[] out) {
        // A first loop maps each input char to a masked long in values. A second loop copies those
        // longs into result as chars and writes the String to out[0]. state.index is never
        // incremented in this method, so each loop ends only once the cached advance method moves
        // it past chars.length.
        try {
            int step = decodeCounterAlt + 99;
            decodeCounter = step % 128;
            int parity = step % 2;
            char[] chars = encoded.toCharArray();
            int step2 = decodeCounter + 89;
            decodeCounterAlt = step2 % 128;
            int parity2 = step2 % 2;
            DecodeState state = new DecodeState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                // The index reaching chars.length ends the transform phase and starts the output
                // phase.
                if ((index < chars.length ? 0 : 1) != 0) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int outIndex = state.index;
                        if ((outIndex < chars.length ? 55 : 33) != 33) {
                            // The cast keeps only the low 16 bits of each long, so bits set by the
                            // mask above that range are dropped.
                            result[outIndex] = (char) (int) values[outIndex];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = state;
                                advanceArgs[0] = state;
                                HashMap cache = ReflectionCache.cache;
                                // Key 1412173112 is shared with the lookup in the transform loop,
                                // so whichever place resolves the advance method first serves
                                // both.
                                Object advance = cache.get(1412173112);
                                if (advance == null) {
                                    // The class is resolved only on a cache miss; once the Method
                                    // is stored, later calls skip the lookup and the name
                                    // decoding.
                                    Class owner = (Class) ReflectionCache.resolveClass((char) View.resolveSize(0, 0),
                                            11 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            480 - ImageFormat.getBitsPerPixel(0));
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] nameOut = new Object[1];
                                    decodeBytes(first, second, (byte) (second + 1), nameOut);
                                    advance = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                    cache.put(1412173112, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                                // Re-tests the output condition with the index the advance call
                                // left in state.
                                continue;
                            } catch (Throwable e) {
                                // Reflection wraps an invoked method's exception in an
                                // InvocationTargetException; unwrapping rethrows the method's own
                                // exception instead.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        out[0] = new String(result);
                        return;
                    }
                }
                char current = chars[index];
                HashMap cache;
                long transformed;
                try {
                    Object[] transformArgs = new Object[3];
                    transformArgs[2] = state;
                    transformArgs[1] = state;
                    transformArgs[0] = (int) current;
                    cache = ReflectionCache.cache;
                    Object transform = cache.get(562386246);
                    if (transform == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (25432 - Color.blue(0)),
                                10 - (ViewConfiguration.getScrollBarSize() >> 8),
                                366 - Gravity.getAbsoluteGravity(0, 0));
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] nameOut = new Object[1];
                        decodeBytes(first, second, (byte) second, nameOut);
                        // The transform takes the char code plus the shared state twice and must
                        // return a Long, which is unboxed here.
                        transform = owner.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                        cache.put(562386246, transform);
                    }
                    transformed = (Long) ((Method) transform).invoke(null, transformArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The mask is recomputed for each character as xorKey XOR a fixed constant and
                // applied to the transformed value before storage.
                values[index] = transformed ^ (xorKey ^ 0x6f99d1bb7da6b69bL);
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    Object advance = cache.get(1412173112);
                    if (advance == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (48 - AndroidCharacter.getMirror('0')),
                                11 - Gravity.getAbsoluteGravity(0, 0), 481 - Color.red(0));
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] nameOut = new Object[1];
                        decodeBytes(first, second, (byte) (second + 1), nameOut);
                        advance = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                        cache.put(1412173112, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // Lets any checked throwable from the reflective calls escape, even though this method
            // declares none.
            throw sneakyThrow(undeclared);
        }
    }

    public final boolean readFlag(Context context) {
        // The step is odd when flowCounterAlt is even, giving branch 18; an odd flowCounterAlt
        // gives branch 12.
        int step = flowCounterAlt + 81;
        flowCounter = step % 128;
        int branch = step % 2 != 0 ? 18 : 12;
        boolean enabled;
        resolved: {
            failed: {
                ApiRequestException error;
                try {
                    if (false) {
                        throw (ApiRequestException) null;
                    }
                    // With branch 12, the result comes straight from isSmsEnabled and the fallback
                    // below is skipped.
                    if (branch == 12) {
                        enabled = isSmsEnabled();
                        break resolved;
                    }
                    enabled = isSmsEnabled();
                } catch (ApiRequestException caught) {
                    error = caught;
                    break failed;
                }
                try {
                    try {
                        if (false) {
                            throw (ApiRequestException) null;
                        }
                        int trap = 60 / 0;
                        break resolved;
                    } catch (ApiRequestException caught) {
                        error = caught;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Reached only when isSmsEnabled threw ApiRequestException; the flag is then read
            // through AppUtils.resolveName with a decoded name.
            ErrorReporter.log();
            try {
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                int key = KeyEvent.getDeadChar(0, 0) + 58147;
                Object[] out = new Object[1];
                decodeString("",
                        key, out);
                // Boolean.parseBoolean yields true only for a case-insensitive "true", so null or
                // any other text gives false.
                enabled = Boolean.parseBoolean(AppUtils.resolveName(context, ((String) out[0]).intern()));
            } catch (PackageManager.NameNotFoundException e) {
                ErrorReporter.log();
                // A missing package name counts as disabled rather than failing the call.
                enabled = false;
            }
        }
        int next = flowCounterAlt + 111;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 86 : 0) != 0) {
            try {
                int trap = 8 / 0;
                return enabled;
            } catch (Throwable e) {
                throw e;
            }
        }
        return enabled;
    }

    public final boolean register(EncodedList encodedList) {
        int step = flowCounterAlt + 9;
        flowCounter = step % 128;
        Object name;
        // The parity of the step picks between two keys that differ only by the getDefaultSize
        // result, 0 or 1.
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            int key = 62819 - View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decodeString("",
                    key, out);
            name = out[0];
        } else {
            int key = 62819 - View.getDefaultSize(1, 0);
            Object[] out = new Object[1];
            decodeString("",
                    key, out);
            name = out[0];
        }
        // require must accept the decoded name before the registry is touched.
        require(((String) name).intern());
        // The result is whatever the registry reports after reading every value in the list.
        boolean readAllValues = manager.readAllValues(encodedList);
        int next = flowCounterAlt + 59;
        flowCounter = next % 128;
        int parity = next % 2;
        return readAllValues;
    }

    public final h0_2 computeAuthorization() {
        int step = flowCounterAlt + 21;
        flowCounter = step % 128;
        int parity = step % 2;
        // Stays false when isEmailEnabled throws ApiRequestException, so a failed check yields a
        // denied result.
        boolean allowed = false;
        int branch = parity != 0 ? 1 : 0;
        done: {
            try {
                if (false) {
                    throw (ApiRequestException) null;
                }
                // Even parity (branch 0) takes the email flag as the allowed value.
                if (branch == 0) {
                    allowed = isEmailEnabled();
                    break done;
                }
                isEmailEnabled();
            } catch (ApiRequestException e) {
                break done;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The result always pairs the allowed flag with WalletSettingsRights.ReadOnly.
        return new h0_2(Boolean.valueOf(allowed), WalletSettingsRights.ReadOnly);
    }

    public final boolean isSmsEnabled() {
        // Unlike most methods here, this one steps flowCounterAlt from flowCounter.
        int step = flowCounter + 3;
        flowCounterAlt = step % 128;
        Object name;
        // An even step uses a shifted key (MeasureSpec.getSize(1) is 1, so 62819 >>> 1); an odd
        // step uses 62819 - 0.
        if ((step % 2 == 0 ? 27 : 33) != 33) {
            int key = 62819 >>> View.MeasureSpec.getSize(1);
            Object[] out = new Object[1];
            decodeString("",
                    key, out);
            name = out[0];
        } else {
            int key = 62819 - View.MeasureSpec.getSize(0);
            Object[] out = new Object[1];
            decodeString("",
                    key, out);
            name = out[0];
        }
        require(((String) name).intern());
        // Read only after require accepted the decoded name.
        boolean enabled = this.smsEnabled;
        int next = flowCounter + 59;
        flowCounterAlt = next % 128;
        int parity = next % 2;
        return enabled;
    }

    public final boolean isEmailEnabled() {
        int step = flowCounterAlt + 63;
        flowCounter = step % 128;
        int parity = step % 2;
        // AndroidCharacter.getMirror('0') returns '0' (48), so the key is 48 + 62771 = 62819.
        int key = AndroidCharacter.getMirror('0') + 62771;
        Object[] out = new Object[1];
        decodeString("",
                key, out);
        require(((String) out[0]).intern());
        boolean enabled = this.emailEnabled;
        int next = flowCounter + 67;
        flowCounterAlt = next % 128;
        // An odd step returns the email flag.
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            return enabled;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Map<CustomerAuthenticationMethodType, ReceiptHolder> getMethods() {
        int step = flowCounterAlt + 107;
        flowCounter = step % 128;
        int parity = step % 2;
        // AudioTrack.getMinVolume() returns 0.0f, so the sign expression gives 0 and the key is
        // 62819.
        float minVolume = AudioTrack.getMinVolume();
        int key = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 62819;
        Object[] out = new Object[1];
        decodeString("",
                key, out);
        require(((String) out[0]).intern());
        SessionRegistry sessionRegistry = manager;
        // Throws NullPointerException if the registry field is null.
        Objects.requireNonNull(sessionRegistry);
        HashMap<CustomerAuthenticationMethodType, ReceiptHolder> hashMap = new HashMap<>();
        Iterator<AbstractWalletSession> iterator = sessionRegistry.getEntries().values().iterator();
        int registryStep = SessionRegistry.flowCounter + 81;
        SessionRegistry.flowCounterAlt = registryStep % 128;
        int registryParity = registryStep % 2;
        // Each session is keyed by its type's method type, and a later session of the same type
        // replaces an earlier one in the map; which one wins follows the iteration order of
        // getEntries().
        while (iterator.hasNext()) {
            AbstractWalletSession walletSession = iterator.next();
            hashMap.put(walletSession.getType().toMethodType(), new ReceiptHolder(walletSession));
        }
        int next = flowCounter + 35;
        flowCounterAlt = next % 128;
        int nextParity = next % 2;
        return hashMap;
    }

    /**
     * Leaves all flags false and method null, and does not change the DeviceChecker delegate.
     */
    public AuthSettings() {
        super(false);
    }

    public static void initKey() {
        xorKey = 5642506003195228803L;
    }

    public static void initData() {
        encodedData = new byte[]{};
    }

    // Decodes a name from encodedData by successive subtraction
    public static void decodeBytes(int offset, int lengthSeed, byte start, Object[] out) {
        // The callers pass start 1 or 0, giving a first value of 67 or 122.
        int value = 122 - start * 55;
        // The callers pass lengthSeed 0, so length is 1 and last is 0; the loop then stores the
        // first value and returns before reading encodedData.
        int length = 1 - lengthSeed * 2;
        byte[] data = encodedData;
        int index = offset + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        // With no data, the first value becomes index - last instead of the start-based value.
        if (data == null) {
            int lastCopy;
            last = lastCopy = last;
            pos = 0;
            value = index + -lastCopy;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bytes[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                // The hibyte-0 String constructor turns each byte b into the char (b & 0xff).
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[index];
            pos = nextPos;
            // Each later value is the previous one minus the next data byte, read from offset + 5
            // onward.
            value += -delta;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
