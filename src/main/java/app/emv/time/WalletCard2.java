/*
 * Models one wallet card: its display fields, its access policy, a session record, an entry key
 * and an insertion-ordered map of entry groups that each hold session managers. Copies come in two
 * kinds: copy() and clone() share the entry map, while withStatus() rebuilds every group and
 * pushes a new status into each session. Card-level answers such as the resolved id, capability
 * checks, the overall status and the card action are all derived by walking that map. activate()
 * checks the card and its activation method, then hands the work to a SettingsProvider that
 * reports back through the caller's callback. Validation messages are built at run time by
 * decode() and StringDecoder, and the static counters are bumped along most paths.
 */
package app.emv.time;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import fr.welvivik.sdk.card.CardStatus;
import fr.welvivik.sdk.exception.WalletValidationErrorCode;
import fr.welvivik.sdk.exception.WalletValidationException;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.strings2.StringDecoder;

import app.decode.DecodeState;
import reflect.ReflectionCache;
import app.model.ActivationMethod;
import app.emv.location.WalletSdk;
import app.settings2.SettingsStore;
import app.device.ErrorReporter;
import app.settings4.SettingsProvider;
import app.strings2.CloseableObserver;
import app.error.AccessPolicy;
import app.filter.ReportInfo;
import app.filter.SecureStore;
import app.auth.SessionManager;
import app.codec10.CipherEngine;
import app.codec10.EntryKey;
import app.endpoint.Endpoint;
import activation.ActivationCallback;

public final class WalletCard2 {
    /**
     * Byte table read by decodeName() to build the short method names used for reflective lookups;
     * it is filled before initializeTables() runs.
     */
    public static byte[] nameTable;
    /**
     * Key passed with the length seed to the reflective length calculation in decode(), and also
     * mixed into the length read from decodeTable.
     */
    public static int decodeLengthKey;
    public static int decodeIndexKey;
    public static int decodeStepKey;
    public static int decodeTickLow;
    public static int decodeTickHigh;
    /**
     * Byte source read backwards by decode() to build message characters; initializeTables() fills
     * it once during class setup.
     */
    public static byte[] decodeTable;
    // Rolling counters updated on every call.
    public static int tickLow;
    public static int tickHigh;
    public final String alias;
    public AccessPolicy accessPolicy;
    public SessionRecord sessionRecord;
    public ActivationMethod activationMethod;
    public EntryKey entryKey;
    public final String cardId;
    /**
     * Insertion order matters: getResolvedId() falls back to the first group in iteration order.
     * The field may be null on cards built by the constructor alone, and every reader checks for
     * that.
     */
    public LinkedHashMap<String, EntryGroup> entries;
    public final String subtitle;
    public final String title;
    public final String holder;
    public final SecureStore secureStore;
    public final String expiry;
    public final String number;
    /**
     * Exposed through isLocked(), which decides whether ensureValid() and activate() let a call
     * through.
     */
    public final boolean removed;
    public final ReportInfo reportInfo;
    /**
     * Compared by content with Arrays.equals in sameContent(), not by reference.
     */
    public final byte[] protectedData;
    /**
     * Each card builds its own decoder around the WalletSdk singleton; activate() uses its owner
     * to check whether the SDK is enabled.
     */
    public final StringDecoder stringDecoder = new StringDecoder(WalletSdk.getInstance());
    public final boolean enabled;
    public final String reference;

    static {
        // nameTable must exist before any decode() call, because decode() reads its length and its
        // bytes through decodeName().
        initializeBuffers();
        decodeTickLow = 0;
        decodeTickHigh = 1;
        tickLow = 0;
        tickHigh = 1;
        initializeTables();
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getScrollFriction();
        ImageFormat.getBitsPerPixel(0);
        SystemClock.elapsedRealtime();
        KeyEvent.getMaxKeyCode();
        SystemClock.currentThreadTimeMillis();
        Color.alpha(0);
        TextUtils.indexOf("", '0', 0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        KeyEvent.getMaxKeyCode();
        int next = tickHigh + 51;
        tickLow = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores the byte source and the three integer keys that decode() combines with the caller's
     * arguments. Calling it again only resets them to the same values.
     */
    public static void initializeTables() {
        decodeTable = new byte[]{-91, 70, 73, -122, 90, -96, 87, 114, -55, -126, 97, -99, 59, 124, -50, 55, 124, -127, 122, -84,
                -96, 116, -118, 42, -55, -126, 97, -99, 59, 124, -50, 59, 117, -106, -103, -92, 116, -118, 55, 124,
                -127, 122, -84, 94, 120, -127, 114, -106, -123, 105, -126, -118, 104, -103, 103, 123, -108, -112, 93,
                -120, 117, 55, -54, 49, -25, -112, 102, -97, -108, -107, -86, -90, 92, -95, 81, 89, -90, 7, -25, -86,
                83, -96, 68, -85, -94, 85, -86, 89, 22, -95, -112, -84, 80, -82, 85, -84, 86, 7, -7, 80, 84, 27, -8, 95,
                28, -7, 90, -84, 85, 94, 95, -107, 104, -109, 69, -73, -111, 104, -101, 127, 108, -128, 107, 99, -127,
                112, -114, -110, 125, 121, -76, 97, -100, 96, -99, -16, -69, 88, -92, 2, 69, -9, 14, 69, -72, 67, -107,
                -103, 77, -77, 19, -16, -69, 88, -92, 2, 69, -9, 2, 76, -81, -96, -99, 77, -77, 14, 69, -72, 67, -107,
                109, -74, 73, -86, 69, -65, -97, 110, -79, 76, -115, 110, 97, 89, 85, -81, 82, -94, -86, 85, -12, 11,
                -84, -17, 20, 89, -96, 83, -75, 91, 93, 91, -83, 77, -16, 11, -93, 89, -96, 83, -83, -93, 80, 89, -86,
                -27, 26, 80, -85, -25, 11, -96, 93, -85, -73, 112, 112, 112, 112, 112, 112, 112, 112, 112};
        decodeLengthKey = 1033229429;
        decodeStepKey = 469965152;
        decodeIndexKey = -1502403631;
    }

    public static void initializeBuffers() {
        nameTable = new byte[]{93, 84, -42, 24};
    }

    /**
     * Stores every field as given, with no checks. The Boolean enabled argument is unboxed, so
     * passing null throws NullPointerException. entries, sessionRecord and entryKey stay null
     * until a setter or a factory fills them.
     */
    public WalletCard2(String cardId, AccessPolicy accessPolicy, String title, String holder, String expiry, String subtitle, String number, String alias, Boolean enabled, byte[] protectedData, String reference, ReportInfo reportInfo, SecureStore secureStore, ActivationMethod activationMethod, boolean removed) {
        this.cardId = cardId;
        this.accessPolicy = accessPolicy;
        this.title = title;
        this.holder = holder;
        this.expiry = expiry;
        this.subtitle = subtitle;
        this.number = number;
        this.alias = alias;
        this.enabled = enabled;
        this.protectedData = protectedData;
        this.reference = reference;
        this.reportInfo = reportInfo;
        this.secureStore = secureStore;
        this.activationMethod = activationMethod;
        this.removed = removed;
    }

    /**
     * Builds a minimal card from an id, a policy and an alias. All display fields are null,
     * enabled is false and removed is false. The card gets an empty entry map, so lookups return
     * null or empty instead of failing, and a SessionRecord that carries only the alias in its
     * last argument.
     */
    public static WalletCard2 create(String cardId, AccessPolicy owner, String alias) {
        WalletCard2 card = new WalletCard2(cardId, owner, null, null, null, null, null, alias, Boolean.FALSE, null, null, null, null, null, false);
        card.setEntries(new LinkedHashMap<>());
        card.sessionRecord = new SessionRecord(null, null, null, null, alias);
        int next = tickLow + 115;
        tickHigh = next % 128;
        return card;
    }

    // Decodes a protected string from the tables above into out[0].
    public static void decode(short shift, int seed, byte mask, int start, int lengthSeed, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = decodeLengthKey;
            int length;
            int next;
            try {
                Object[] args = new Object[2];
                args[1] = lengthKey;
                args[0] = lengthSeed;
                HashMap cache = ReflectionCache.cache;
                // Each reflected Method is stored in ReflectionCache.cache under a fixed integer
                // key, so the class resolution and name decoding run only on the first call. The
                // same key is used again further down for the same lookup.
                Object method = cache.get(-1636699488);
                if (method == null) {
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class type = (Class) ReflectionCache.resolveClass((char) (17787
                            - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1)),
                            TextUtils.indexOf("", "") + 11, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 404);
                    byte nameBase = (byte) nameTable.length;
                    byte nameSeed = (byte) (nameBase - 4);
                    Object[] name = new Object[1];
                    decodeName(nameBase, nameSeed, (byte) nameSeed, name);
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = type.getMethod((String) name[0], parameterTypes);
                    cache.put(-1636699488, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable error) {
                // Method.invoke wraps failures in InvocationTargetException; throwing the cause
                // instead lets callers see the exception the target method actually raised.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            int tableMode;
            // A -1 result selects the table mode, in which the real length is stored as a byte
            // inside decodeTable rather than returned by the call.
            if (length == -1) {
                next = decodeTickLow + 71;
                decodeTickHigh = next % 128;
                tableMode = 1;
            } else {
                tableMode = 0;
            }
            if (tableMode != 0) {
                byte[] table = decodeTable;
                if (table != null) {
                    int size = table.length;
                    byte[] converted = new byte[size];
                    for (int index = 0; index < size; index++) {
                        byte raw = table[index];
                        byte result;
                        try {
                            Object[] args = {(int) raw};
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(1775838852);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass((char) (8996 - (byte) KeyEvent.getModifierMetaStateMask()),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19,
                                        112 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                byte nameBase = (byte) 0;
                                byte nameSeed = (byte) nameBase;
                                Object[] name = new Object[1];
                                decodeName(nameBase, nameSeed, (byte) nameSeed, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(1775838852, method);
                            }
                            result = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        converted[index] = result;
                    }
                    table = converted;
                }
                if (table == null) {
                    throw null;
                }
                next = decodeTickHigh + 67;
                decodeTickLow = next % 128;
                byte[] source = decodeTable;
                int indexKey = decodeIndexKey;
                int position;
                try {
                    Object[] args = new Object[2];
                    args[1] = indexKey;
                    args[0] = start;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1636699488);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.resolveClass((char) (17785 - ImageFormat.getBitsPerPixel(0)),
                                TextUtils.indexOf("", "") + 11, 403 - TextUtils.indexOf("", '0', 0, 0));
                        byte nameBase = (byte) nameTable.length;
                        byte nameSeed = (byte) (nameBase - 4);
                        Object[] name = new Object[1];
                        decodeName(nameBase, nameSeed, (byte) nameSeed, name);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod((String) name[0], parameterTypes);
                        cache.put(-1636699488, method);
                    }
                    position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The length is one signed byte plus a key, so in this mode it falls between -128
                // and 127 before the key is added, and only positive totals produce text.
                length = (byte) ((byte) (int) (source[position] ^ 0xc97b361d3d95d470L)
                        + (int) (decodeLengthKey ^ 0xc97b361d3d95d470L));
            }
            if (length > 0) {
                // The read position starts at the last character and is decremented in the loop.
                // For example, with a length of 3 the loop reads 2 more bytes at base, base-1 and
                // so on, after the first character produced by the reflective call.
                int base = start + length - 2 + (int) (decodeIndexKey ^ 0xc97b361d3d95d470L);
                int adjust;
                if ((tableMode ^ 1) != 0) {
                    next = decodeTickHigh + 115;
                    decodeTickLow = next % 128;
                    adjust = 0;
                } else {
                    adjust = 1;
                }
                // In table mode the start position moves one further, so the loop skips the byte
                // that holds the length.
                state.position = base + adjust;
                int stepKey = decodeStepKey;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = stepKey;
                    args[1] = seed;
                    args[0] = state;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(694520890);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int classLength = 19 - Color.alpha(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class type = (Class) ReflectionCache.resolveClass(classKey, classLength,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 167);
                        byte nameBase = (byte) 3;
                        byte nameSeed = (byte) (nameBase - 3);
                        Object[] name = new Object[1];
                        decodeName(nameBase, nameSeed, (byte) nameSeed, name);
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        method = type.getMethod((String) name[0], parameterTypes);
                        cache.put(694520890, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                ((StringBuilder) appended).append(state.current);
                state.previous = state.current;
                byte[] table = decodeTable;
                if (table != null) {
                    int size = table.length;
                    byte[] converted = new byte[size];
                    for (int index = 0; index < size; index++) {
                        converted[index] = (byte) (int) (table[index] ^ 0xc97b361d3d95d470L);
                    }
                    table = converted;
                }
                int hasTable;
                if (table != null) {
                    next = decodeTickHigh + 115;
                    decodeTickLow = next % 128;
                    hasTable = 1;
                } else {
                    hasTable = 0;
                }
                state.count = 1;
                // Each new character is the previous character plus the masked and shifted table
                // byte, so a single wrong byte corrupts every character after it. state.count
                // begins at 1 because the first character has already been appended.
                while (state.count < length) {
                    next = decodeTickHigh + 53;
                    decodeTickLow = next % 128;
                    if ((hasTable ^ 1) == 1) {
                        state.position--;
                        throw null;
                    }
                    byte value = (byte) (int) (decodeTable[state.position--] ^ 0xc97b361d3d95d470L);
                    builder.append(state.current = (char) (state.previous + ((byte) (value + shift) ^ mask)));
                    state.previous = state.current;
                    state.count++;
                }
            }
            // The result is returned through the one-element array, so callers must pass an array
            // of length at least 1.
            out[0] = builder.toString();
        } catch (Throwable undeclared) {
            // The checked Throwables rethrown above leave this method as unchecked, because
            // sneakyThrow erases their type.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a short reflective member name from the name table into out[0].
    public static void decodeName(byte base, short lengthSeed, byte offsetSeed, Object[] out) {
        int value = base + 102;
        int length = 1 - lengthSeed * 2;
        byte[] table = nameTable;
        int offset = 4 - offsetSeed * 3;
        byte[] chars = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            index = 0;
            // This branch only runs when nameTable is null; the loop below would then fail on its
            // first table read unless the name has a single character.
            value = -last + offset++;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) value;
            if (index == last) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            byte delta = table[offset];
            offset++;
            value = -delta + value;
        }
    }

    public final SessionRecord getMeta() {
        int high = tickHigh;
        int next = high + 17;
        tickLow = next % 128;
        if (next % 2 == 0) {
            SessionRecord record = this.sessionRecord;
            high += 105;
            tickLow = high % 128;
            if (high % 2 == 0) {
                return record;
            }
            throw null;
        }
        throw null;
    }

    public final String getAlias() {
        int next = tickLow + 103;
        tickHigh = next % 128;
        if (next % 2 != 0) {
            return this.alias;
        }
        throw null;
    }

    /**
     * Picks which entry group counts as current. It returns null when the SDK is disabled.
     * Otherwise it tries the id stored for this card in the session cache's extras map, then the
     * one in its values map, and keeps either only if the entry map contains it. Failing both, it
     * returns the alias of the first group that contains the default kind, or else the alias of
     * the first group in insertion order. With no groups, or a null map, it returns null.
     */
    public final String getResolvedId() {
        int next;
        WalletSdk sdk = WalletSdk.getInstance();
        boolean sdkEnabled = sdk.isEnabled();
        String resolved = null;
        if (!sdkEnabled) {
            next = tickHigh + 35;
            tickLow = next % 128;
            return null;
        }
        SettingsStore store = sdk.getSessionStore().getCache();
        String id = this.cardId;
        // The cache is required to be non-null; a missing cache throws NullPointerException here
        // instead of during the map lookup.
        Objects.requireNonNull(store);
        next = SettingsStore.accessCounter + 27;
        SettingsStore.accessStep = next % 128;
        String preferred = store.extras.get(id);
        next = SettingsStore.accessStep + 71;
        SettingsStore.accessCounter = next % 128;
        if (preferred != null) {
            next = tickHigh + 45;
            tickLow = next % 128;
            AbstractMap<String, EntryGroup> entries = this.entries;
            // A stored id is ignored if it names a group that no longer exists, so a stale
            // preference cannot select a missing entry.
            if (entries != null && entries.containsKey(preferred)) {
                next = tickLow + 107;
                tickHigh = next % 128;
                return preferred;
            }
        }
        next = tickLow + 1;
        tickHigh = next % 128;
        // Enablement is checked again through a fresh singleton lookup before the second cache is
        // read.
        WalletSdk fallbackSdk = WalletSdk.getInstance();
        if (fallbackSdk.isEnabled()) {
            SettingsStore fallbackStore = fallbackSdk.getSessionStore().getCache();
            String fallbackId = this.cardId;
            Objects.requireNonNull(fallbackStore);
            next = SettingsStore.accessCounter + 91;
            SettingsStore.accessStep = next % 128;
            boolean oddTick = next % 2 != 0;
            String fallback = fallbackStore.values.get(fallbackId);
            if (!oddTick) {
                throw null;
            }
            next = SettingsStore.accessCounter + 67;
            SettingsStore.accessStep = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            fallbackCheck: {
                if (fallback != null) {
                    AbstractMap<String, EntryGroup> entries = this.entries;
                    if (entries != null) {
                        next = tickLow + 99;
                        tickHigh = next % 128;
                        if (next % 2 == 0) {
                            boolean contained = entries.containsKey(fallback);
                            int trap = 65 / 0;
                            if (!contained) {
                                break fallbackCheck;
                            }
                        } else if (!entries.containsKey(fallback)) {
                            break fallbackCheck;
                        }
                        next = tickLow + 107;
                        tickHigh = next % 128;
                        resolved = fallback;
                        next = tickLow + 89;
                        tickHigh = next % 128;
                        return resolved;
                    }
                }
            }
            LinkedHashMap<String, EntryGroup> groups = this.entries;
            if (groups != null) {
                Iterator<EntryGroup> iterator = groups.values().iterator();
                EntryGroup first = null;
                EntryGroup current;
                // A single pass records the first group as a fallback and stops early at the first
                // group for which containsDefaultKind() is true.
                do {
                    if (!iterator.hasNext()) {
                        if (first != null) {
                            resolved = first.getAlias();
                        }
                        next = tickLow + 89;
                        tickHigh = next % 128;
                        return resolved;
                    }
                    next = tickHigh + 7;
                    tickLow = next % 128;
                    current = iterator.next();
                    if (first == null) {
                        next = tickLow + 9;
                        tickHigh = next % 128;
                        first = current;
                    }
                } while (!current.containsDefaultKind());
                next = tickHigh + 11;
                tickLow = next % 128;
                resolved = current.getAlias();
            }
        }
        next = tickLow + 89;
        tickHigh = next % 128;
        return resolved;
    }

    /**
     * Returns true as soon as any group contains the default kind, and false when the map is empty
     * or no group matches.
     */
    public final boolean hasCapabilities() {
        int high = tickHigh;
        int next = high + 81;
        tickLow = next % 128;
        LinkedHashMap<String, EntryGroup> entries = this.entries;
        if (entries == null) {
            high += 115;
            tickLow = high % 128;
            return high % 2 != 0;
        }
        for (EntryGroup group : entries.values()) {
            if (group.containsDefaultKind()) {
                next = tickLow + 27;
                tickHigh = next % 128;
                return true;
            }
            next = tickLow + 119;
            tickHigh = next % 128;
        }
        return false;
    }

    /**
     * Returns an empty iterator rather than null when there is no entry map, so callers such as
     * findCardAction() can loop without a null check. The returned iterator is the live view of
     * the map's values.
     */
    public final Iterator<EntryGroup> entryIterator() {
        int next;
        LinkedHashMap<String, EntryGroup> entries = this.entries;
        if (entries == null) {
            next = tickHigh + 101;
            tickLow = next % 128;
            if (next % 2 == 0) {
                return Collections.emptyIterator();
            }
            Collections.emptyIterator();
            throw null;
        }
        Iterator<EntryGroup> iterator = entries.values().iterator();
        next = tickLow + 27;
        tickHigh = next % 128;
        return iterator;
    }

    /**
     * Looks up a group by its map key; it returns null both when the key is absent and when the
     * card has no entry map.
     */
    public final EntryGroup findEntry(String alias) {
        int next = tickHigh + 111;
        int low = next % 128;
        tickLow = low;
        AbstractMap<String, EntryGroup> entries = this.entries;
        if (entries != null) {
            return entries.get(alias);
        }
        low += 59;
        int high = tickHigh = low % 128;
        next = high + 91;
        tickLow = next % 128;
        return null;
    }

    /**
     * Returns a card whose entry groups are rebuilt rather than shared. Key, title and alias are
     * carried over, rawData and digest are copied with Arrays.copyOf, and each session manager is
     * replaced by session.withSession(status). The outer map keeps the original key order.
     * sessionRecord, entryKey and every constructor field are still shared with this card, and a
     * null entry map stays null in the copy.
     */
    public final WalletCard2 withStatus(Endpoint status) {
        int next;
        WalletCard2 copy = new WalletCard2(this.cardId, this.accessPolicy, this.title, this.holder, this.expiry, this.subtitle, this.number, this.alias, this.enabled, this.protectedData, this.reference, this.reportInfo, this.secureStore, this.activationMethod, this.removed);
        LinkedHashMap<String, EntryGroup> entries = this.entries;
        if (entries != null) {
            LinkedHashMap<String, EntryGroup> copied = new LinkedHashMap<>();
            Iterator<Map.Entry<String, EntryGroup>> iterator = this.entries.entrySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    copy.entries = copied;
                    break;
                }
                next = tickHigh + 25;
                tickLow = next % 128;
                Map.Entry<String, EntryGroup> entry = iterator.next();
                String key = entry.getKey();
                EntryGroup value = entry.getValue();
                // The group is built from value.key, but it is stored in the new map under the
                // original map key, which may differ.
                EntryGroup group = new EntryGroup(value.key);
                group.title = value.title;
                group.alias = value.alias;
                byte[] primary = value.rawData;
                if (primary != null) {
                    next = EntryGroup.tickHigh + 33;
                    EntryGroup.tickLow = next % 128;
                    group.rawData = Arrays.copyOf(primary, primary.length);
                }
                byte[] secondary = value.digest;
                if (secondary != null) {
                    next = EntryGroup.tickHigh + 29;
                    EntryGroup.tickLow = next % 128;
                    group.digest = Arrays.copyOf(secondary, secondary.length);
                    next = EntryGroup.tickLow + 111;
                    EntryGroup.tickHigh = next % 128;
                }
                Iterator<SessionManager> sessions = value.entries.iterator();
                while (true) {
                    if (!sessions.hasNext()) {
                        // A group is added only after all its sessions have been converted, so the
                        // copied map never holds a half-filled group.
                        copied.put(key, group);
                        break;
                    }
                    next = EntryGroup.tickLow + 75;
                    EntryGroup.tickHigh = next % 128;
                    if (next % 2 != 0) {
                        SessionManager session = sessions.next();
                        group.entries.add(session.withSession(status));
                        continue;
                    }
                    SessionManager session = sessions.next();
                    group.entries.add(session.withSession(status));
                    throw null;
                }
            }
        }
        copy.sessionRecord = this.sessionRecord;
        copy.entryKey = this.entryKey;
        next = tickLow + 31;
        tickHigh = next % 128;
        if (next % 2 != 0) {
            return copy;
        }
        throw null;
    }

    public final String getId() {
        int next = tickHigh + 47;
        tickLow = next % 128;
        if (next % 2 == 0) {
            return this.cardId;
        }
        throw null;
    }

    public final void setSession(SessionRecord session) {
        int next = tickLow + 7;
        int high = tickHigh = next % 128;
        this.sessionRecord = session;
        next = high + 27;
        tickLow = next % 128;
    }

    /**
     * Returns normally when isLocked() reports true. When it reports false, control falls out of
     * the guard block and a WalletValidationException with code WrongState is thrown, carrying a
     * message built by decode().
     */
    public final void ensureValid() {
        try {
            int next = tickLow + 71;
            tickHigh = next % 128;
            guard: {
                if (next % 2 == 0) {
                    boolean locked = this.isLocked();
                    int trap = 37 / 0;
                    if (!locked) {
                        break guard;
                    }
                } else if (!this.isLocked()) {
                    break guard;
                }
                next = tickHigh + 71;
                tickLow = next % 128;
                if (next % 2 == 0) {
                    return;
                }
                throw null;
            }
            WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
            short shift = (short) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int seed = View.MeasureSpec.makeMeasureSpec(0, 0) - 563530957;
            byte mask = (byte) (AndroidCharacter.getMirror('0') - 33);
            int start = (android.os.Process.myTid() >> 22) + 1679362323;
            int lengthSeed = KeyEvent.getDeadChar(0, 0) - 1;
            Object[] out = new Object[1];
            WalletCard2.decode(shift, seed, mask, start, lengthSeed, out);
            // Interning gives every thrown exception the same String instance for this message.
            String message = ((String) out[0]).intern();
            throw new WalletValidationException(code, message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reports the removed flag fixed at construction; nothing in this class changes it later.
     */
    public final boolean isLocked() {
        int next = tickLow + 51;
        tickHigh = next % 128;
        if (next % 2 != 0) {
            return this.removed;
        }
        throw null;
    }

    /**
     * Turns the sessions' states into one card status. A null map yields null. The
     * TERMS_AND_CONDITIONS activation method always yields TermsAndConditionsValidationRequired,
     * whatever the sessions say. Otherwise the sessions of each group are folded with
     * Endpoint.merge, and the group results are folded the same way. A card with no sessions
     * merges to null and returns null.
     */
    public final CardStatus computeStatus() {
        int next;
        LinkedHashMap<String, EntryGroup> entries = this.entries;
        if (entries != null) {
            ActivationMethod method = this.activationMethod;
            if (method != null && method == ActivationMethod.TERMS_AND_CONDITIONS) {
                next = tickLow + 103;
                tickHigh = next % 128;
                if (next % 2 == 0) {
                    CardStatus status = CardStatus.TermsAndConditionsValidationRequired;
                    int trap = 90 / 0;
                    return status;
                }
                return CardStatus.TermsAndConditionsValidationRequired;
            }
            Iterator<EntryGroup> groups = entries.values().iterator();
            Endpoint merged = null;
            while (groups.hasNext()) {
                Iterator<SessionManager> sessions = groups.next().entries.iterator();
                next = EntryGroup.tickLow + 111;
                EntryGroup.tickHigh = next % 128;
                Endpoint groupStatus = null;
                while (sessions.hasNext()) {
                    next = EntryGroup.tickLow + 1;
                    EntryGroup.tickHigh = next % 128;
                    // Endpoint.merge is given null as the first accumulator, so it has to accept a
                    // null left side.
                    groupStatus = Endpoint.merge(groupStatus, sessions.next().getSession());
                }
                merged = Endpoint.merge(merged, groupStatus);
            }
            if (merged == null) {
                return null;
            }
            // Only five merged states have a card status; any other Endpoint value maps to null.
            switch (merged) {
                case ACTIVE:
                    return CardStatus.Active;
                case ACTIVATION_REQUIRED:
                    return CardStatus.ActivationRequired;
                case ACTIVATING:
                    return CardStatus.Activating;
                case ACTIVATION_REFUSED:
                    return CardStatus.ActivationRefused;
                case LOCKED: {
                    CardStatus status = CardStatus.Locked;
                    next = tickHigh + 49;
                    tickLow = next % 128;
                    return status;
                }
                default:
                    return null;
            }
        }
        next = tickHigh + 5;
        tickLow = next % 128;
        if (next % 2 == 0) {
            return null;
        }
        throw null;
    }

    /**
     * Searches every group in map order and returns the first session manager that is a
     * CipherEngine. It returns null when no group holds one, and an empty or missing map also
     * gives null through entryIterator().
     */
    public final SessionManager findCardAction() {
        int next = tickHigh + 27;
        tickLow = next % 128;
        if (next % 2 == 0) {
            Iterator<EntryGroup> groups = this.entryIterator();
            while (true) {
                if (!groups.hasNext()) {
                    return null;
                }
                next = tickHigh + 37;
                tickLow = next % 128;
                if (next % 2 == 0) {
                    Iterator<SessionManager> sessions = groups.next().iterator();
                    while (sessions.hasNext()) {
                        Class<CipherEngine> type = CipherEngine.class;
                        SessionManager session = sessions.next();
                        if (type.isInstance(session)) {
                            return session;
                        }
                    }
                    continue;
                }
                groups.next().iterator();
                throw null;
            }
        }
        this.entryIterator();
        throw null;
    }

    /**
     * Makes a shallow copy: the new card shares this card's entry map, session record and entry
     * key. A group added to or removed from either card therefore shows up in both, unlike
     * withStatus().
     */
    public final WalletCard2 copy() {
        WalletCard2 copy = new WalletCard2(this.cardId, this.accessPolicy, this.title, this.holder, this.expiry, this.subtitle, this.number, this.alias, this.enabled, this.protectedData, this.reference, this.reportInfo, this.secureStore, this.activationMethod, this.removed);
        copy.entries = this.entries;
        copy.sessionRecord = this.sessionRecord;
        copy.entryKey = this.entryKey;
        int next = tickLow + 109;
        tickHigh = next % 128;
        return copy;
    }

    /**
     * Returns true if any group's containsName() accepts the pattern, and false for a missing or
     * empty map.
     */
    public final boolean matchesSecret(String pattern) {
        int next = tickHigh + 95;
        tickLow = next % 128;
        LinkedHashMap<String, EntryGroup> entries = this.entries;
        if (entries == null) {
            return false;
        }
        Iterator<EntryGroup> groups = entries.values().iterator();
        next = tickHigh + 105;
        tickLow = next % 128;
        while (groups.hasNext()) {
            next = tickHigh + 89;
            tickLow = next % 128;
            if (groups.next().containsName(pattern)) {
                next = tickLow + 103;
                tickHigh = next % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs an activation in stages. ensureValid() goes first. A NONE activation method then throws
     * WrongState. A null context throws Mandatory. A context with a disabled SDK throws WrongState
     * with a separate detail string. Only when all checks pass is a SettingsProvider built around
     * the callback, given this card and the enable flag, and started. Results reach the callback
     * through CardEventForwarder, not through a return value.
     */
    public final void activate(Context context, boolean enable, ActivationCallback callback) {
        try {
            int next = tickHigh + 5;
            tickLow = next % 128;
            allowed: {
                if (next % 2 != 0) {
                    this.ensureValid();
                    boolean blocked = Objects.equals(this.activationMethod, ActivationMethod.NONE);
                    int trap = 97 / 0;
                    if (blocked) {
                        break allowed;
                    }
                } else {
                    this.ensureValid();
                    if (Objects.equals(this.activationMethod, ActivationMethod.NONE)) {
                        break allowed;
                    }
                }
                StringDecoder decoder = this.stringDecoder;
                // The forwarder wraps the caller's callback before the context check, but it is
                // used only once a provider is created.
                CardEventForwarder forwarder = new CardEventForwarder(callback);
                Objects.requireNonNull(decoder);
                next = StringDecoder.stateG + 81;
                StringDecoder.stateH = next % 128;
                ErrorReporter.reportError();
                if (context != null) {
                    if (decoder.owner.isEnabled()) {
                        // The provider needs the card and the flag before start() is called;
                        // setting them later would start it without them.
                        SettingsProvider provider = new SettingsProvider(context, new CloseableObserver(forwarder), decoder.owner);
                        next = SettingsProvider.tickHigh + 39;
                        SettingsProvider.tickLow = next % 128;
                        if (next % 2 == 0) {
                            provider.settings2 = this;
                            provider.enabled = enable;
                            provider.start();
                            next = StringDecoder.stateG + 121;
                            StringDecoder.stateH = next % 128;
                            if (next % 2 != 0) {
                                next = tickHigh + 3;
                                tickLow = next % 128;
                                if (next % 2 == 0) {
                                    return;
                                }
                                throw null;
                            }
                            throw null;
                        }
                        provider.settings2 = this;
                        provider.enabled = enable;
                        provider.start();
                        throw null;
                    }
                    WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
                    short shift = (short) (-31 - ExpandableListView.getPackedPositionType(0L));
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int seed = -1128025874 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    byte mask = (byte) (-1 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1));
                    int start = (ViewConfiguration.getTapTimeout() >> 16) + 874411562;
                    int lengthSeed = TextUtils.getOffsetAfter("", 0) - 64;
                    Object[] out = new Object[1];
                    // Both message parts are decoded and interned before the exception is built,
                    // so the exception carries a fixed message and detail pair.
                    StringDecoder.decryptString(shift, seed, mask, start, lengthSeed, out);
                    String message = ((String) out[0]).intern();
                    short detailShift = (short) (108 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    int detailSeed = TextUtils.getOffsetAfter("", 0) - 1128025875;
                    byte detailMask = (byte) TextUtils.getOffsetBefore("", 0);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int detailStart = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 874411567;
                    int detailLengthSeed = -65 - ImageFormat.getBitsPerPixel(0);
                    Object[] detailOut = new Object[1];
                    StringDecoder.decryptString(detailShift, detailSeed, detailMask, detailStart, detailLengthSeed, detailOut);
                    String detail = ((String) detailOut[0]).intern();
                    throw new WalletValidationException(code, message, detail);
                }
                WalletValidationErrorCode code = WalletValidationErrorCode.Mandatory;
                int[] words = {1048632786, 1894350862, 411487205, 1339825903};
                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int wordLength = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 6;
                Object[] out = new Object[1];
                // The block decoder is given four words and a length that normally works out to 6,
                // since the ternary adds -1, 0 or 1 to 6 depending on the action timeout.
                StringDecoder.decryptBlocks(words, wordLength, out);
                String message = ((String) out[0]).intern();
                throw new WalletValidationException(code, message);
            }
            WalletValidationErrorCode code = WalletValidationErrorCode.WrongState;
            short shift = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int seed = -563530957 - (ViewConfiguration.getTouchSlop() >> 8);
            byte mask = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 15);
            int start = Color.blue(0) + 1679362323;
            int lengthSeed = TextUtils.lastIndexOf("", '0');
            Object[] out = new Object[1];
            WalletCard2.decode(shift, seed, mask, start, lengthSeed, out);
            String message = ((String) out[0]).intern();
            throw new WalletValidationException(code, message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller change this card.
     */
    public final LinkedHashMap<String, EntryGroup> getEntries() {
        int high = tickHigh;
        int next = high + 53;
        tickLow = next % 128;
        LinkedHashMap<String, EntryGroup> entries = this.entries;
        next = high + 55;
        tickLow = next % 128;
        return entries;
    }

    public final SecureStore getSecureStore() {
        int high = tickHigh;
        int next = high + 65;
        tickLow = next % 128;
        SecureStore store;
        if (next % 2 != 0) {
            store = this.secureStore;
            int trap = 9 / 0;
        } else {
            store = this.secureStore;
        }
        high += 83;
        tickLow = high % 128;
        if (high % 2 != 0) {
            int trap = 19 / 0;
            return store;
        }
        return store;
    }

    public final EntryKey getEntryKey() {
        int low = tickLow;
        int next = low + 31;
        tickHigh = next % 128;
        EntryKey key;
        if (next % 2 != 0) {
            key = this.entryKey;
        } else {
            key = this.entryKey;
            int trap = 7 / 0;
        }
        low += 89;
        tickHigh = low % 128;
        if (low % 2 != 0) {
            return key;
        }
        throw null;
    }

    /**
     * Compares field by field and stops at the first difference. It covers removed, cardId,
     * sessionRecord, entryKey, title, holder, reportInfo, subtitle, number, alias, enabled,
     * protectedData by content, reference, activationMethod and secureStore. accessPolicy and the
     * entry map are not compared, so two cards that differ only in their groups count as equal. A
     * null argument throws NullPointerException at the removed check unless this is null too,
     * which cannot happen.
     */
    public final boolean sameContent(WalletCard2 other) {
        if (this == other) {
            return true;
        }
        if (this.removed == other.removed) {
            int next = tickLow + 101;
            tickHigh = next % 128;
            if (Objects.equals(this.cardId, other.cardId) && Objects.equals(this.sessionRecord, other.sessionRecord) && Objects.equals(this.entryKey, other.entryKey)) {
                next = tickHigh + 41;
                tickLow = next % 128;
                if (Objects.equals(this.title, other.title) && Objects.equals(this.holder, other.holder) && Objects.equals(this.reportInfo, other.reportInfo)) {
                    next = tickHigh + 67;
                    tickLow = next % 128;
                    if (next % 2 != 0) {
                        boolean same = Objects.equals(this.subtitle, other.subtitle);
                        int trap = 46 / 0;
                        if (!same) {
                            return false;
                        }
                    } else if (!Objects.equals(this.subtitle, other.subtitle)) {
                        return false;
                    }
                    if (Objects.equals(this.number, other.number) && Objects.equals(this.alias, other.alias)
                            && Objects.equals(Boolean.valueOf(this.enabled), Boolean.valueOf(other.enabled)) && Arrays.equals(this.protectedData, other.protectedData)) {
                        next = tickHigh + 83;
                        tickLow = next % 128;
                        if (next % 2 != 0) {
                            Objects.equals(this.reference, other.reference);
                            throw null;
                        }
                        if (Objects.equals(this.reference, other.reference) && Objects.equals(this.activationMethod, other.activationMethod) && Objects.equals(this.secureStore, other.secureStore)) {
                            int low = tickLow;
                            next = low + 61;
                            tickHigh = next % 128;
                            next = low + 105;
                            tickHigh = next % 128;
                            if (next % 2 != 0) {
                                return true;
                            }
                            throw null;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Replaces the access policy; this is one of the few mutable fields, along with the entries,
     * the session record, the entry key and the activation method.
     */
    public final void setOwner(AccessPolicy accessPolicy) {
        int next = tickLow + 69;
        tickHigh = next % 128;
        boolean evenTick = next % 2 == 0;
        this.accessPolicy = accessPolicy;
        if (!evenTick) {
            return;
        }
        throw null;
    }

    /**
     * Stores the given map as is, without copying it. Later changes to the caller's map are seen
     * by the card, and a null argument sends readers down their no-entries paths.
     */
    public final void setEntries(LinkedHashMap<String, EntryGroup> entries) {
        int next = tickLow + 7;
        int high = next % 128;
        tickHigh = high;
        boolean evenTick = next % 2 == 0;
        this.entries = entries;
        if (!evenTick) {
            high += 83;
            tickLow = high % 128;
            if (high % 2 != 0) {
                int trap = 48 / 0;
                return;
            }
            return;
        }
        throw null;
    }

    public final ReportInfo getConfig() {
        int next = tickLow + 41;
        tickHigh = next % 128;
        if (next % 2 != 0) {
            return this.reportInfo;
        }
        throw null;
    }

    public final AccessPolicy getOwner() {
        int low = tickLow;
        int next = low + 9;
        tickHigh = next % 128;
        if (next % 2 != 0) {
            AccessPolicy owner = this.accessPolicy;
            low += 77;
            tickHigh = low % 128;
            return owner;
        }
        throw null;
    }

    /**
     * Sets the entry key that copy(), withStatus() and sameContent() carry over and compare.
     */
    public final void setState(EntryKey entryKey) {
        int high = tickHigh;
        int next = high + 11;
        tickLow = next % 128;
        this.entryKey = entryKey;
        next = high + 31;
        tickLow = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    public final ActivationMethod getStatus() {
        int next = tickLow + 113;
        int high = next % 128;
        tickHigh = high;
        if (next % 2 != 0) {
            ActivationMethod method = this.activationMethod;
            high += 41;
            tickLow = high % 128;
            if (high % 2 == 0) {
                return method;
            }
            int trap = 35 / 0;
            return method;
        }
        throw null;
    }

    public final String getHolder() {
        int next = tickLow + 111;
        int high = tickHigh = next % 128;
        String result = this.holder;
        next = high + 109;
        tickLow = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw null;
    }

    public final String getTitle() {
        int next = tickHigh + 65;
        tickLow = next % 128;
        String result;
        if (next % 2 != 0) {
            result = this.title;
            int trap = 33 / 0;
        } else {
            result = this.title;
        }
        return result;
    }

    public final String getSubtitle() {
        int next = tickHigh + 5;
        tickLow = next % 128;
        String result;
        if (next % 2 != 0) {
            result = this.subtitle;
            int trap = 95 / 0;
        } else {
            result = this.subtitle;
        }
        return result;
    }

    /**
     * Delegates to copy(), so a clone shares its entry map with the original instead of
     * duplicating it.
     */
    @Override
    public final Object clone() {
        int next = tickHigh + 37;
        tickLow = next % 128;
        if (next % 2 == 0) {
            WalletCard2 duplicate = this.copy();
            next = tickLow + 93;
            tickHigh = next % 128;
            if (next % 2 != 0) {
                return duplicate;
            }
            int trap = 10 / 0;
            return duplicate;
        }
        this.copy();
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
