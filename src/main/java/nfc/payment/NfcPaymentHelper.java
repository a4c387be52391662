/*
 * Makes a card-emulation component the preferred NFC payment handler and clears that preference
 * again, builds the system intent that asks the user to change the default payment app, and passes
 * NFC adapter on and off broadcasts to registered listeners. setPaymentService and
 * unsetPaymentService both need API 21 or later, a non-null NfcAdapter from DeviceChecks and a
 * CardEmulation instance, and both call WalletAuthenticator.markReady before changing the
 * preference. Most methods rewrite the static counter and offset as sums modulo 128, and some
 * branches depend on their parity. buildChangeDefaultIntent builds one extra name through
 * reflectively resolved methods cached in ReflectionCache.
 */
package nfc.payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.device.DeviceChecks;
import app.device.ErrorReporter;
import app.error.AccessPolicy;

import welvivik.wallet.WalletAuthenticator;

import fr.welvivik.exposed.WelvivikHostApduService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import reflect.ReflectionCache;

import app.decode.CharCursor;

public final class NfcPaymentHelper {
    /**
     * Byte source read by decodeString; the static initializer sets it to an empty array.
     */
    public static byte[] payloadBytes = null;
    /**
     * Mixed into each value built in buildChangeDefaultIntent; initXorKey sets it once during
     * static initialization.
     */
    public static long xorKey;
    /**
     * counter and offset stay in 0..127 because every write is a sum % 128; the static initializer
     * sets offset to 1 and then counter to (1 + 7) % 128 = 8.
     */
    public static int counter;
    public static int offset;
    /**
     * AdapterStateListener entries notified by StateChangeReceiver; null entries are skipped, and
     * an empty list makes the receiver unregister itself on the next state broadcast.
     */
    public static final ArrayList listeners;
    /**
     * onReceive passes this same instance to unregisterReceiver, so this must be the instance that
     * was registered.
     */
    public static final StateChangeReceiver stateReceiver;

    static {
        // payloadBytes and xorKey are set here, before any static method can read them, because
        // class initialization finishes before first use.
        initPayloadBytes();
        counter = 0;
        offset = 1;
        initXorKey();
        listeners = new ArrayList<>();
        stateReceiver = new StateChangeReceiver();
        int next = offset + 7;
        counter = next % 128;
        int parity = next % 2;
    }

    /**
     * Returns true only when CardEmulation.setPreferredService accepts the component; exceptions
     * along the way are reported and give false.
     */
    public static boolean setPaymentService(Activity activity) {
        // 40 selects the path for API 21 and later, the level that added CardEmulation.
        int branch = Build.VERSION.SDK_INT < 21 ? 20 : 40;
        int evenMarker = 23;
        boolean result = true;
        if (branch != 40) {
            int next = counter + 37;
            offset = next % 128;
            return (next % 2 != 0 ? 60 : evenMarker) != 60;
        }
        DeviceChecks.getInstance();
        NfcAdapter nfcAdapter = DeviceChecks.getNfcAdapter(activity);
        // Without an NFC adapter nothing can be made preferred, so the method stops here.
        if ((nfcAdapter == null ? 1 : 0) != 0) {
            return false;
        }
        CardEmulation nfcCardEmulation = CardEmulation.getInstance(nfcAdapter);
        if (nfcCardEmulation == null) {
            int next = offset + 41;
            counter = next % 128;
            return (next % 2 != 0 ? 94 : 69) == 94;
        }
        // The component given to setPreferredService comes from the access policy's payment class,
        // while the component enabled below is WelvivikHostApduService; a null policy class falls
        // through to false.
        Class service = AccessPolicy.defaultPolicy.getPaymentClass();
        if ((service == null ? 1 : 0) != 1) {
            ComponentName componentName = new ComponentName(activity, service);
            // setPreferredService applies only to categories that allow a foreground preference;
            // if "payment" does not, the method returns without enabling or preferring anything.
            if ((!nfcCardEmulation.categoryAllowsForegroundPreference("payment") ? 10 : 71) != 71) {
                int current = offset;
                int next = current + 109;
                counter = next % 128;
                if (next % 2 == 0) {
                    result = false;
                }
                current += 91;
                counter = current % 128;
                if (current % 2 != 0) {
                    try {
                        int trap = 30 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
            try {
                PackageManager pm = activity.getPackageManager();
                int next = offset + 87;
                counter = next % 128;
                if ((next % 2 != 0 ? 53 : 23) == 23) {
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP, so
                    // the service is enabled without stopping the app; enabling it before
                    // setPreferredService lets the system resolve it.
                    pm.setComponentEnabledSetting(new ComponentName(activity, WelvivikHostApduService.class), 1, 1);
                    WalletAuthenticator.markReady();
                    // The system honours a preferred service only while the given activity is in
                    // the foreground, so this is meant to be called from a resumed activity.
                    return nfcCardEmulation.setPreferredService(activity, componentName);
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Exception e) {
                // Any failure from PackageManager or CardEmulation is reported and ends in the
                // false result below.
                ErrorReporter.reportError();
            }
        }
        return false;
    }

    /**
     * Clears the foreground preference set by setPaymentService; gives false below API 21, without
     * an adapter, or when CardEmulation throws.
     */
    public static boolean unsetPaymentService(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        DeviceChecks.getInstance();
        NfcAdapter adapter = DeviceChecks.getNfcAdapter(activity);
        if (adapter == null) {
            return false;
        }
        CardEmulation nfcCardEmulation = CardEmulation.getInstance(adapter);
        if ((nfcCardEmulation == null ? 1 : 0) != 0) {
            int current = offset;
            int next = current + 47;
            counter = next % 128;
            int parity = next % 2;
            int following = current + 17;
            counter = following % 128;
            if ((following % 2 != 0 ? 75 : 22) == 22) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            WalletAuthenticator.markReady();
            // Returns the success flag from CardEmulation itself.
            return nfcCardEmulation.unsetPreferredService(activity);
        } catch (Exception ex) {
            ErrorReporter.reportError();
            return false;
        }
    }

    /**
     * Receives NFC adapter state broadcasts and forwards them to every non-null listener in the
     * shared list.
     */
    static final class StateChangeReceiver extends BroadcastReceiver {
        private StateChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!"android.nfc.action.ADAPTER_STATE_CHANGED".equals(intent.getAction())) {
                return;
            }
            if (listeners.size() == 0) {
                // With no listeners there is nothing to notify, so the receiver removes itself;
                // unregisterReceiver throws IllegalArgumentException if it is not registered on
                // this context.
                context.unregisterReceiver(stateReceiver);
            } else {
                // States follow NfcAdapter: 1 is STATE_OFF and 3 is STATE_ON, while 2 and 4, the
                // turning states, fall to default and are ignored; 0 is what a missing extra gives
                // and is reported as an error.
                switch (intent.getIntExtra("android.nfc.extra.ADAPTER_STATE", 0)) {
                    case 0:
                        ErrorReporter.reportError();
                        return;
                    case 1:
                        Iterator it = listeners.iterator();
                        while (it.hasNext()) {
                            AdapterStateListener listener = (AdapterStateListener) it.next();
                            if (listener != null) {
                                listener.onAdapterOff();
                            }
                        }
                        return;
                    case 3:
                        Iterator it2 = listeners.iterator();
                        while (it2.hasNext()) {
                            AdapterStateListener listener2 = (AdapterStateListener) it2.next();
                            if (listener2 != null) {
                                listener2.onAdapterOn();
                            }
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Callback pair driven by StateChangeReceiver, called on the thread that delivers the
     * broadcast.
     */
    public interface AdapterStateListener {
        void onAdapterOff();

        void onAdapterOn();
    }

    public static void initPayloadBytes() {
        payloadBytes = new byte[]{};
    }

    public static void initXorKey() {
        xorKey = -4983189875876988511L;
    }

    /**
     * Returns an ACTION_CHANGE_DEFAULT intent that carries "payment" under a decoded extra name
     * and the WelvivikHostApduService component under "component". It is flagged
     * FLAG_ACTIVITY_NO_HISTORY (0x40000000), so the system screen is not kept in the back stack.
     * Any throwable, checked or not, leaves through sneakyThrow.
     */
    public static Intent buildChangeDefaultIntent(Context context) {
        try {
            Intent intent = new Intent("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT");
            int seed = TextUtils.indexOf("", "") + 50069;
            Object[] extraName = new Object[1];
            char[] encoded = "".toCharArray();
            CharCursor nextState = new CharCursor();
            // nextState is the cursor shared with both reflective methods; index seeds it and pos
            // indexes the encoded chars.
            nextState.index = seed;
            int length = encoded.length;
            long[] values = new long[length];
            nextState.pos = 0;
            // Decodes the extra name through reflectively resolved helper methods
            while (true) {
                int pos = nextState.pos;
                // The first pass ends when pos reaches the end of encoded; the nested loop then
                // turns each long into a char.
                if ((pos < encoded.length ? 25 : 81) != 25) {
                    char[] chars = new char[length];
                    // pos is reset so the second pass starts again at the first char.
                    nextState.pos = 0;
                    while (true) {
                        int outPos = nextState.pos;
                        if (outPos < encoded.length) {
                            // Narrowing to char keeps only the low 16 bits of each long.
                            chars[outPos] = (char) (int) values[outPos];
                            try {
                                Object[] args = new Object[2];
                                args[1] = nextState;
                                args[0] = nextState;
                                HashMap cache = ReflectionCache.cache;
                                // Resolved once and cached under a fixed key, so later calls skip
                                // class loading and name decoding.
                                Object advance = cache.get(1412173112);
                                if (advance == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0),
                                            TextUtils.indexOf("", '0', 0, 0) + 12, ImageFormat.getBitsPerPixel(0) + 482);
                                    byte mode = (byte) 1;
                                    byte shift = (byte) (mode - 1);
                                    Object[] methodName = new Object[1];
                                    decodeString(mode, shift, (byte) shift, methodName);
                                    advance = owner.getMethod((String) methodName[0], Object.class, Object.class);
                                    cache.put(1412173112, advance);
                                }
                                ((Method) advance).invoke(null, args);
                                // Neither loop moves pos itself, so each ends only because the
                                // advance method moves nextState.pos forward.
                                continue;
                            } catch (Throwable e) {
                                // Method.invoke wraps the callee's exception in
                                // InvocationTargetException; the cause is rethrown so callers see
                                // the original exception.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        extraName[0] = new String(chars);
                        intent.putExtra(((String) extraName[0]).intern(), "payment");
                        // The component is named by class name and is always
                        // WelvivikHostApduService, unlike the policy-supplied class in
                        // setPaymentService.
                        ComponentName componentName = new ComponentName(context, WelvivikHostApduService.class.getName());
                        int next = counter + 81;
                        offset = next % 128;
                        if ((next % 2 == 0 ? 40 : 8) != 40) {
                            intent.putExtra("component", componentName);
                            intent.addFlags(1073741824);
                            int following = offset + 55;
                            counter = following % 128;
                            if ((following % 2 != 0 ? 24 : 6) != 6) {
                                try {
                                    int trap = 25 / 0;
                                    return intent;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return intent;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                char ch = encoded[pos];
                HashMap cache;
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = nextState;
                    args[1] = nextState;
                    // Each char goes in as an int, along with the cursor twice; the method returns
                    // a boxed Long.
                    args[0] = (int) ch;
                    cache = ReflectionCache.cache;
                    Object transform = cache.get(562386246);
                    if (transform == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class owner = (Class) ReflectionCache.loadClass((char) (25433 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                (KeyEvent.getMaxKeyCode() >> 16) + 10, (byte) KeyEvent.getModifierMetaStateMask() + 367);
                        byte mode = (byte) 0;
                        byte shift = (byte) mode;
                        Object[] methodName = new Object[1];
                        decodeString(mode, shift, (byte) shift, methodName);
                        transform = owner.getMethod((String) methodName[0], int.class, Object.class, Object.class);
                        cache.put(562386246, transform);
                    }
                    longValue = (Long) ((Method) transform).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each value is XORed with xorKey XOR a fixed constant, so a change to xorKey
                // changes every decoded char.
                values[pos] = longValue ^ (xorKey ^ 0x6f99d1bb7da6b69bL);
                try {
                    Object[] args = new Object[2];
                    args[1] = nextState;
                    args[0] = nextState;
                    // This shares cache key 1412173112 with the second pass, so whichever lookup
                    // runs first resolves the method and the other reuses it.
                    Object advance = cache.get(1412173112);
                    if (advance == null) {
                        char seedChar = (char) TextUtils.getOffsetAfter("", 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class owner = (Class) ReflectionCache.loadClass(seedChar,
                                12 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                KeyEvent.getDeadChar(0, 0) + 481);
                        byte mode = (byte) 1;
                        byte shift = (byte) (mode - 1);
                        Object[] methodName = new Object[1];
                        decodeString(mode, shift, (byte) shift, methodName);
                        advance = owner.getMethod((String) methodName[0], Object.class, Object.class);
                        cache.put(1412173112, advance);
                    }
                    ((Method) advance).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the throwable unwrapped; the throw keyword only satisfies the
            // compiler's flow analysis.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a string from the payload bytes and writes it to output[0]
    public static void decodeString(short counter, int keyOffset, short length, Object[] output) {
        // The output length is 1 - length * 4, so length 0 gives one byte and each step below zero
        // adds four. The first byte is 122 - counter * 55 truncated to a byte, and each later byte
        // subtracts the next key entry, read from index 4 - keyOffset * 4 upward.
        int keyIndex = 3 - keyOffset * 4;
        byte[] key = payloadBytes;
        int size = 1 - length * 4;
        int xorValue = 122 - counter * 55;
        byte[] decoded = new byte[size];
        int decodePos;
        if (key == null) {
            xorValue = keyIndex + -size;
            decodePos = 0;
        } else {
            decodePos = 0;
        }
        while (true) {
            keyIndex++;
            decoded[decodePos] = (byte) xorValue;
            if (++decodePos == size) {
                // This constructor uses each byte as the low 8 bits of a char whose high byte is
                // 0, so every char lands in 0..255.
                output[0] = new String(decoded, 0);
                return;
            }
            xorValue += -key[keyIndex];
        }
    }

    /**
     * The cast to a type variable erases to Throwable, so any throwable leaves without being
     * declared; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
