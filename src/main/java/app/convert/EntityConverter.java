/*
 * Converts a DefaultAuthenticator subtype to and from a JsonObject, adding one integer error-code
 * field on top of what the Codec superclass handles. decode calls createEntity, which lets
 * super.decode build the entity and then reads the error code; encode calls bindEntity, which lets
 * super.encode build the object and then writes the error code. The JSON key for that field is not
 * held as a literal: each path rebuilds it through decodeText, whose per-character steps are
 * methods looked up reflectively through ReflectionCache and decodeName. The static counters
 * stateA to stateD are stepped on each call and shared by every instance.
 */
package app.convert;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.auth3.AuthenticatorBase;
import app.auth3.DefaultAuthenticator;
import app.base.EntryCache;
import app.bundle.JsonObject;
import app.decode.DecodeState3;

import java.lang.reflect.Method;
import java.util.HashMap;

import reflect.ReflectionCache;

/**
 * T is the entity type that createEntity returns and bindEntity accepts; decode and encode bridge
 * it to Codec's AuthenticatorBase signatures by casting.
 */
public abstract class EntityConverter<T extends DefaultAuthenticator, U extends EntryCache<T>>
        extends Codec {
    /**
     * Four counters written by the public methods, each as another counter plus a constant, taken
     * % 128, so they stay in 0..127; being static, all instances and threads share them.
     */
    public static int stateA = 0;
    public static int stateB = 1;
    /**
     * mask, salt and mix are each XORed with the same 64-bit constant in decodeText before
     * entering the character formula.
     */
    public static char mask = '\uc690';
    public static int stateC = 0;
    public static int salt = -257243504;
    public static int stateD = 1;
    public static long mix = 5763404133998454972L;
    /**
     * Delta table read by decodeName; the static block fills it at class load, so it is set before
     * any method here runs.
     */
    public static byte[] keyBytes = null;

    static {
        initKeyBytes();
    }

    /**
     * Builds the seed pair the same way as the other callers: with a positive zoom-controls
     * timeout the seed is 49768 - 1 = 49767, and with a non-negative thread time the shift is
     * 1344066468 + 1 = 1344066469.
     */
    public EntityConverter() {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char xorSeed = (char) (49768 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)));
        long threadTime = SystemClock.currentThreadTimeMillis();
        int shift = (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 1344066468;
        Object[] result = new Object[1];
        decodeText(xorSeed, shift, result);
        ((String) result[0]).intern();
    }

    // Decodes an obfuscated string into result[0]; the character transforms are looked up reflectively.
    public static void decodeText(char xorSeed, int shift, Object[] result) {
        // The caller's result array must have at least one slot; the produced string has as many
        // chars as the encoded literal, three here.
        int counter = stateB + 21;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            try {
                int unused = 90 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        char[] keyChars = "\ua5e1\u1cd3\u6750\u89c2".toCharArray();
        stateB = (stateA + 89) % 128;
        stateA = (stateB + 63) % 128;
        char[] encoded = "\u1155\u1fac\u17ec".toCharArray();
        char[] table = "\u2e2c\ud754\u6ff0\ufbe7".toCharArray();
        // Mutable copies of key and table are used, so each call starts from the same literals
        // whatever earlier calls did.
        DecodeState3 state = new DecodeState3();
        char[] key = new char[keyChars.length];
        char[] work = new char[table.length];
        System.arraycopy(keyChars, 0, key, 0, key.length);
        System.arraycopy(table, 0, work, 0, work.length);
        // The caller's arguments enter the output only through key[0] and work[2]; shift is cast
        // to char, so only its low 16 bits matter.
        key[0] ^= xorSeed;
        work[2] += (char) shift;
        char[] decoded = new char[encoded.length];
        state.index = 0;
        // Runs once per encoded character; state.index is the position being produced and is
        // advanced at the end of each pass.
        while ((state.index < decoded.length ? '4' : 'S') == '4') {
            try {
                Object[] stateArgs = new Object[]{state};
                HashMap cache = ReflectionCache.cache;
                // Each of the four reflective methods is resolved once, using a class from
                // ReflectionCache.findClass and a name from decodeName, then stored in the shared
                // ReflectionCache.cache under a fixed int key so later passes and calls skip the
                // lookup.
                Object method = cache.get(1863555052);
                if (method == null) {
                    char classKey = (char) (MotionEvent.axisFromString("") + 1);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class owner = (Class) ReflectionCache.findClass(classKey, 19 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), View.MeasureSpec.makeMeasureSpec(0, 0) + 386);
                    Object[] name = new Object[1];
                    decodeName((byte) 0, (byte) 1, (byte) 0, name);
                    method = owner.getMethod((String) name[0], Object.class);
                    cache.put(1863555052, method);
                }
                // The first two calls produce this pass's indices into work and into key, both
                // computed from state alone.
                int workIndex = ((Integer) ((Method) method).invoke(null, stateArgs)).intValue();
                stateArgs = new Object[]{state};
                method = cache.get(193152217);
                if (method == null) {
                    Class owner = (Class) ReflectionCache.findClass((char) (View.getDefaultSize(0, 0) + 63251), 11 - (ViewConfiguration.getWindowTouchSlop() >> 8), ExpandableListView.getPackedPositionGroup(0L) + 333);
                    Object[] name = new Object[1];
                    decodeName((byte) 0, (byte) 3, (byte) 0, name);
                    method = owner.getMethod((String) name[0], Object.class);
                    cache.put(193152217, method);
                }
                int keyIndex = ((Integer) ((Method) method).invoke(null, stateArgs)).intValue();
                // The three-argument call receives state, the key cell chosen by index % 4 scaled
                // by 32718, and the selected work cell; state.value is read after it.
                Object[] mixArgs = new Object[]{state, key[state.index % 4] * 32718, (int) work[workIndex]};
                method = cache.get(-214405509);
                if (method == null) {
                    char classKey = (char) View.resolveSize(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class owner = (Class) ReflectionCache.findClass(classKey, (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) + 10, 446 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    Object[] name = new Object[1];
                    decodeName((byte) 0, (byte) 0, (byte) 0, name);
                    method = owner.getMethod((String) name[0], Object.class, int.class, int.class);
                    cache.put(-214405509, method);
                }
                ((Method) method).invoke(null, mixArgs);
                Object[] charArgs = new Object[]{key[keyIndex] * 32718, (int) work[workIndex]};
                method = cache.get(1384491093);
                if (method == null) {
                    char classKey = (char) (38156 - View.MeasureSpec.getSize(0));
                    int classLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
                    float minVolume = AudioTrack.getMinVolume();
                    Class owner = (Class) ReflectionCache.findClass(classKey, classLength, (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 187);
                    Object[] name = new Object[1];
                    decodeName((byte) 0, (byte) 8, (byte) 0, name);
                    method = owner.getMethod((String) name[0], int.class, int.class);
                    cache.put(1384491093, method);
                }
                // The two-int call yields the new work cell, and key is refreshed from
                // state.value, so the next pass sees both changes.
                work[keyIndex] = ((Character) ((Method) method).invoke(null, charArgs)).charValue();
                key[keyIndex] = state.value;
                int index = state.index;
                // The XOR is evaluated as a long, then cast to int and char, so only the low 16
                // bits of the whole combination reach the output.
                decoded[index] = (char) (int) (key[keyIndex] ^ encoded[index] ^ (mix ^ 0xb41cd676f0aac690L)
                        ^ (int) (salt ^ 0xb41cd676f0aac690L) ^ (char) (int) (mask ^ 0xb41cd676f0aac690L));
                state.index = index + 1;
            } catch (Throwable e) {
                // Method.invoke wraps a failure of the target in InvocationTargetException; that
                // cause is unwrapped and rethrown unchecked, while throwables with no cause, such
                // as lookup errors, are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw rethrow(e);
                } else {
                    throw rethrow(cause);
                }
            }
        }
        result[0] = new String(decoded);
    }

    /**
     * Lets Codec.decode build the entity, then sets its error code from json under the rebuilt
     * key; the cast throws ClassCastException if the superclass returns some other type.
     */
    public T createEntity(JsonObject json) {
        int counter = stateC + 101;
        stateD = counter % 128;
        DefaultAuthenticator entity = (DefaultAuthenticator) super.decode(json);
        // lastIndexOf on an empty string gives -1, so the seed is 49767;
        // getPackedPositionChild(0L) is -1 for a group position, so the shift is 1344066469,
        // matching the constructor and bindEntity.
        char xorSeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 49768);
        int shift = 1344066468 - ExpandableListView.getPackedPositionChild(0L);
        Object[] keyName = new Object[1];
        decodeText(xorSeed, shift, keyName);
        // intValue unboxes the result, so a null from getInt throws NullPointerException.
        entity.setErrorCode(json.getInt(((String) keyName[0]).intern()).intValue());
        int check = stateC + 73;
        stateD = check % 128;
        if ((check % 2 != 0 ? 1 : 0) != 0) {
            return (T) entity;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Codec entry point: delegates to createEntity and returns its result as the base type.
     */
    @Override
    public AuthenticatorBase decode(JsonObject json) {
        int counter = stateD + 33;
        stateC = counter % 128;
        int flag = counter % 2 != 0 ? 84 : 60;
        T entity = this.createEntity(json);
        if (flag != 60) {
            try {
                int unused = 75 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int check = stateD + 119;
        stateC = check % 128;
        if ((check % 2 != 0 ? 60 : 69) != 60) {
            return entity;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The cast to T erases to DefaultAuthenticator, so an argument of another AuthenticatorBase
     * type throws ClassCastException before bindEntity runs.
     */
    @Override
    public JsonObject encode(AuthenticatorBase entity) {
        int counter = stateC + 51;
        stateD = counter % 128;
        int flag = counter % 2 == 0 ? 1 : 0;
        JsonObject json = this.bindEntity((T) (DefaultAuthenticator) entity);
        if (flag == 1) {
            try {
                int unused = 55 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return json;
    }

    /**
     * Mirror of createEntity: Codec.encode writes the inherited fields, then the error code is
     * stored under the same rebuilt key.
     */
    public JsonObject bindEntity(T entity) {
        int counter = stateD + 29;
        stateC = counter % 128;
        JsonObject json = super.encode(entity);
        // For any fading-edge length below 65536, the shift by 16 gives 0 and the seed is 49767;
        // the shift value follows the constructor's rule.
        char xorSeed = (char) (49767 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        long threadTime = SystemClock.currentThreadTimeMillis();
        int shift = (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 1344066468;
        Object[] keyName = new Object[1];
        decodeText(xorSeed, shift, keyName);
        json.putInt(((String) keyName[0]).intern(), entity.getErrorCode());
        int check = stateD + 57;
        stateC = check % 128;
        if ((check % 2 != 0 ? 26 : 70) != 70) {
            try {
                int unused = 54 / 0;
                return json;
            } catch (Throwable e) {
                throw e;
            }
        }
        return json;
    }

    /**
     * Called only from the static initializer here; each run assigns a fresh array.
     */
    static void initKeyBytes() {
        keyBytes = new byte[]{69, 29, 47, 95};
    }

    // Decodes a short obfuscated name into out[0] by walking the byte deltas in keyBytes.
    public static void decodeName(byte lengthSeed, byte startChar, byte offset, Object[] out) {
        // Produces lengthSeed * 3 + 1 bytes: the first is startChar + 65 and each next one
        // subtracts keyBytes[position], with position starting at offset * 4 + 4. Every caller
        // here passes lengthSeed 0, so the length is 1, the loop returns after one byte, and
        // keyBytes is never read.
        int position = offset * 4 + 4;
        int current = startChar + 65;
        byte[] deltas = keyBytes;
        int length = lengthSeed * 3 + 1;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        if (deltas == null) {
            current = position + -last;
            index = 0;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            if (index == last) {
                // The hibyte constructor with hibyte 0 maps each byte to a char equal to its
                // unsigned value.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            current += -deltas[position];
            position++;
        }
    }

    // Throws any throwable without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at each call, so checked throwables escape without a
        // throws clause; the declared return type lets callers write throw rethrow(e) to end the
        // path.
        throw (E) thrown;
    }
}
