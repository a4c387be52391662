package app.settings2;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.ArrayCopier;

import app.device.ErrorReporter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.codec.CharBuffer;
import app.codec.IndexHolder;
import app.bundle.EncodedList;
import app.bundle.JsonObject;

import app.emv.time.EntryGroup;
import app.emv.time.WalletCard2;

import app.auth.SessionManager;

import app.endpoint.Endpoint;

import reflect.ReflectionCache;

public final class SettingsStore {
    public String rootKey;
    public String activeKey;
    public boolean dirty = false;
    public final HashMap<String, String> values = new HashMap<>();
    public final HashMap<String, HashMap<String, String>> groups = new HashMap<>();
    public final HashMap<String, String> extras = new HashMap<>();
    public final HashMap<String, HashMap<String, String>> extraGroups = new HashMap<>();

    public final void loadFrom(JsonObject root) {
        ErrorReporter.reportError();
        ErrorReporter.reportError();
        int rootOffset = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] rootName = new Object[1];
        decodeString("\u3a55\u53ed\u3a31\ue917\u3ac5\ud094", rootOffset, rootName);
        rootKey = root.optStringOrNull(((String) rootName[0]).intern());
        Object[] valuesName = new Object[1];
        decodeChars(false, new int[]{53, 2, 63, 2}, "\u0001\u0001", valuesName);
        EncodedList valuesArray = root.getJsonArray(((String) valuesName[0]).intern());
        if (valuesArray != null) {
            for (int i = 0; !(i >= valuesArray.size()); i++) {
                JsonObject entry = valuesArray.getMap(i);
                Object[] keyName = new Object[1];
                decodeChars(true, new int[]{55, 1, 0, 1}, "\u0001", keyName);
                String entryKey = entry.getString(((String) keyName[0]).intern());
                int valueOffset = 1 - (android.os.Process.myPid() >> 22);
                Object[] valueName = new Object[1];
                decodeString("\u0c80\u40b6\u0ce7\u228e\u3a5f", valueOffset, valueName);
                values.put(entryKey, entry.getString(((String) valueName[0]).intern()));
            }
        }
        Object[] groupsName = new Object[1];
        decodeChars(false, new int[]{56, 2, 120, 1}, "\u0001\u0001", groupsName);
        EncodedList groupsArray = root.getJsonArray(((String) groupsName[0]).intern());
        if (groupsArray != null) {
            int counter = accessStep + 99;
            accessCounter = counter % 128;
            int i;
            if (counter % 2 != 0) {
                i = 1;
            } else {
                i = 0;
            }
            while (i < groupsArray.size()) {
                JsonObject groupObj = groupsArray.getMap(i);
                Object[] keyName = new Object[1];
                decodeChars(true, new int[]{55, 1, 0, 1}, "\u0001", keyName);
                String walletHash = groupObj.getString(((String) keyName[0]).intern());
                Object[] entriesName = new Object[1];
                decodeChars(true, new int[]{58, 2, 0, 0}, "\0\u0001", entriesName);
                EncodedList groupEntries = groupObj.getJsonArray(((String) entriesName[0]).intern());
                HashMap<String, String> group = groups.get(walletHash);
                if (group == null) {
                    group = new HashMap<>();
                }
                for (int j = 0; !(j >= groupEntries.size()); j++) {
                    int step = accessStep + 113;
                    accessCounter = step % 128;
                    JsonObject entryObj = groupEntries.getMap(j);
                    int keyOffset = 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] entryKeyName = new Object[1];
                    decodeString("\u0c80\u40b6\u0ce7\u228e\u3a5f", keyOffset, entryKeyName);
                    String entryKey = entryObj.getString(((String) entryKeyName[0]).intern());
                    int valueOffset = AndroidCharacter.getMirror('0') - 47;
                    Object[] entryValueName = new Object[1];
                    decodeString("\u58f3\uc68d\u5892\u1fe6\ubf46", valueOffset, entryValueName);
                    group.put(entryKey, entryObj.getString(((String) entryValueName[0]).intern()));
                }
                groups.put(walletHash, group);
                i++;
                int step = accessCounter + 47;
                accessStep = step % 128;
            }
        }
    }

    public final JsonObject buildNode() {
        JsonObject rootObj = new JsonObject();
        int rootOffset = 1 - View.resolveSizeAndState(0, 0, 0);
        Object[] rootName = new Object[1];
        decodeString("\u3a55\u53ed\u3a31\ue917\u3ac5\ud094", rootOffset, rootName);
        rootObj.put(((String) rootName[0]).intern(), rootKey);

        EncodedList valuesArray = new EncodedList();
        for (Map.Entry<String, String> e : values.entrySet()) {
            JsonObject entry = new JsonObject();
            Object[] keyName = new Object[1];
            decodeChars(true, new int[]{55, 1, 0, 1}, "\u0001", keyName);
            entry.put(((String) keyName[0]).intern(), e.getKey());
            int valueOffset = 1 - View.getDefaultSize(0, 0);
            Object[] valueName = new Object[1];
            decodeString("\u0c80\u40b6\u0ce7\u228e\u3a5f", valueOffset, valueName);
            entry.put(((String) valueName[0]).intern(), e.getValue());
            valuesArray.add(entry);
        }
        if (valuesArray.size() != 0) {
            Object[] valuesName = new Object[1];
            decodeChars(false, new int[]{53, 2, 63, 2}, "\u0001\u0001", valuesName);
            rootObj.put(((String) valuesName[0]).intern(), valuesArray);
        }

        EncodedList groupsArray = new EncodedList();
        Iterator<Map.Entry<String, HashMap<String, String>>> groupIt = groups.entrySet().iterator();
        while (groupIt.hasNext()) {
            int counter = accessCounter + 47;
            accessStep = counter % 128;
            Map.Entry<String, HashMap<String, String>> e;
            if (counter % 2 == 0) {
                e = groupIt.next();
                int size = e.getValue().size();
                int quotient = 5 / 0;
                if (size == 0) {
                    continue;
                }
            } else {
                e = groupIt.next();
                if (e.getValue().size() == 0) {
                    continue;
                }
            }
            JsonObject groupObj = new JsonObject();
            EncodedList groupEntries = new EncodedList();
            Object[] keyName = new Object[1];
            decodeChars(true, new int[]{55, 1, 0, 1}, "\u0001", keyName);
            groupObj.put(((String) keyName[0]).intern(), e.getKey());
            for (Map.Entry<String, String> eg : e.getValue().entrySet()) {
                JsonObject entryObj = new JsonObject();
                int keyOffset = -TextUtils.lastIndexOf("", '0', 0);
                Object[] entryKeyName = new Object[1];
                decodeString("\u0c80\u40b6\u0ce7\u228e\u3a5f", keyOffset, entryKeyName);
                entryObj.put(((String) entryKeyName[0]).intern(), eg.getKey());
                int valueOffset = TextUtils.getOffsetBefore("", 0) + 1;
                Object[] entryValueName = new Object[1];
                decodeString("\u58f3\uc68d\u5892\u1fe6\ubf46", valueOffset, entryValueName);
                entryObj.put(((String) entryValueName[0]).intern(), eg.getValue());
                groupEntries.add(entryObj);
                int step = accessCounter + 37;
                accessStep = step % 128;
            }
            Object[] entriesName = new Object[1];
            decodeChars(true, new int[]{58, 2, 0, 0}, "\0\u0001", entriesName);
            groupObj.put(((String) entriesName[0]).intern(), groupEntries);
            groupsArray.add(groupObj);
        }
        if (groupsArray.size() != 0) {
            Object[] groupsName = new Object[1];
            decodeChars(false, new int[]{56, 2, 120, 1}, "\u0001\u0001", groupsName);
            rootObj.put(((String) groupsName[0]).intern(), groupsArray);
        }

        return rootObj;
    }

    public final void prune(LinkedHashMap<String, WalletCard2> walletMap) {
        int counter = accessStep + 19;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        String currentRoot = this.rootKey;
        if (currentRoot != null) {
            if (!walletMap.containsKey(currentRoot)) {
                dirty = true;
                rootKey = null;
            } else {
                WalletCard2 card = walletMap.get(rootKey);
                if (card != null && !card.hasCapabilities()) {
                    dirty = true;
                    rootKey = null;
                }
            }
        }

        Iterator<Map.Entry<String, String>> it = values.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (walletMap.containsKey(e.getKey())) {
                WalletCard2 card = walletMap.get(e.getKey());
                if (card != null) {
                    if (card.getEntries() != null) {
                        EntryGroup group = (EntryGroup) card.getEntries().get(e.getValue());
                        if (group == null) {
                            int step = accessStep + 61;
                            accessCounter = step % 128;
                            dirty = true;
                            it.remove();
                        } else if (!group.containsDefaultKind()) {
                            dirty = true;
                            it.remove();
                        }
                    }
                }
            } else {
                int step = accessCounter + 25;
                accessStep = step % 128;
                dirty = true;
                it.remove();
            }
        }

        Iterator<Map.Entry<String, HashMap<String, String>>> groupIt = groups.entrySet().iterator();
        while (groupIt.hasNext()) {
            Map.Entry<String, HashMap<String, String>> e = groupIt.next();
            WalletCard2 card = walletMap.get(e.getKey());
            if (card == null) {
                groupIt.remove();
                dirty = true;
            } else {
                Iterator<Map.Entry<String, String>> entryIt = e.getValue().entrySet().iterator();
                while (entryIt.hasNext()) {
                    Map.Entry<String, String> ee = entryIt.next();
                    EntryGroup entryGroup = (EntryGroup) card.getEntries().get(ee.getKey());
                    if (entryGroup == null) {
                        int step = accessStep + 29;
                        accessCounter = step % 128;
                        entryIt.remove();
                        dirty = true;
                    } else {
                        SessionManager session = entryGroup.findByName(ee.getValue());
                        if (session == null) {
                            entryIt.remove();
                            dirty = true;
                        } else if (session.getSession() != Endpoint.ACTIVE) {
                            int step = accessCounter + 123;
                            accessStep = step % 128;
                            entryIt.remove();
                            dirty = true;
                        }
                    }
                }
            }
        }

        if (walletMap.containsKey(activeKey)) {
            if (!walletMap.get(activeKey).hasCapabilities()) {
                activeKey = null;
            }
        } else {
            int step = accessStep + 47;
            accessCounter = step % 128;
            activeKey = null;
        }

        Iterator<Map.Entry<String, String>> extrasIt = extras.entrySet().iterator();
        while (extrasIt.hasNext()) {
            Map.Entry<String, String> e = extrasIt.next();
            if (!walletMap.containsKey(e.getKey())) {
                extrasIt.remove();
            } else {
                WalletCard2 card = walletMap.get(e.getKey());
                if (card.getEntries().containsKey(e.getValue())) {
                    if (!((EntryGroup) card.getEntries().get(e.getValue())).containsDefaultKind()) {
                        extrasIt.remove();
                    }
                } else {
                    extrasIt.remove();
                }
            }
        }

        Iterator<Map.Entry<String, HashMap<String, String>>> extraGroupIt = extraGroups.entrySet().iterator();
        while (extraGroupIt.hasNext()) {
            Map.Entry<String, HashMap<String, String>> e = extraGroupIt.next();
            if (!walletMap.containsKey(e.getKey())) {
                extraGroupIt.remove();
            } else {
                WalletCard2 card = walletMap.get(e.getKey());
                Iterator<Map.Entry<String, String>> entryIt = e.getValue().entrySet().iterator();
                while (entryIt.hasNext()) {
                    Map.Entry<String, String> ee = entryIt.next();
                    EntryGroup entryGroup = (EntryGroup) card.getEntries().get(ee.getKey());
                    if (entryGroup == null) {
                        int step = accessStep + 31;
                        accessCounter = step % 128;
                        entryIt.remove();
                    } else {
                        SessionManager session = entryGroup.findByName(ee.getValue());
                        if (session == null) {
                            int step = accessCounter + 59;
                            accessStep = step % 128;
                            entryIt.remove();
                        } else if (session.getSession() != Endpoint.ACTIVE) {
                            entryIt.remove();
                        }
                    }
                }
            }
        }
    }

    public final void setActiveKey(String activeKey) {
        int counter = accessCounter + 7;
        int step = counter % 128;
        accessStep = step;
        int even = counter % 2 == 0 ? 1 : 0;
        this.activeKey = activeKey;
        if (even == 0) {
            step += 83;
            accessCounter = step % 128;
            return;
        }
        throw null;
    }

    public final void clearActiveKey() {
        int step = accessStep;
        int counter = step + 75;
        accessCounter = counter % 128;
        this.activeKey = null;
        int next = step + 21;
        accessCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    public final void clearExtras() {
        int counter = accessCounter + 49;
        accessStep = counter % 128;
        if (counter % 2 != 0) {
            extras.clear();
            int next = accessStep + 111;
            accessCounter = next % 128;
            return;
        }
        extras.clear();
        throw null;
    }

    public final String getActiveKey() {
        int counter = accessCounter + 9;
        int step = counter % 128;
        accessStep = step;
        String current;
        if (counter % 2 == 0) {
            current = this.activeKey;
            int quotient = 48 / 0;
        } else {
            current = this.activeKey;
        }
        step += 25;
        accessCounter = step % 128;
        if (step % 2 == 0) {
            return current;
        }
        throw null;
    }

    public static long key;
    public static char[] table;
    public static byte[] byteTable = null;
    public static int decoderCounter;
    public static int decoderStep;
    public static int accessCounter;
    public static int accessStep;

    static {
        initByteTable();
        decoderCounter = 0;
        decoderStep = 1;
        accessCounter = 0;
        accessStep = 1;
        initCharTable();
        ViewConfiguration.getDoubleTapTimeout();
        View.getDefaultSize(0, 0);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.getOffsetBefore("", 0);
        accessCounter = (accessStep + 13) % 128;
        if (((accessStep + 13) % 128) % 2 != 0) {
            throw null;
        }
    }

    public static void decodeString(String encoded, int offset, Object[] result) {
        try {
            int step = decoderStep;
            decoderCounter = (step + 93) % 128;
            decoderCounter = (step + 37) % 128;
            char[] chars = encoded.toCharArray();
            decoderCounter = (decoderStep + 63) % 128;
            CharBuffer charBuffer = new CharBuffer();
            char[] decoded = CharBuffer.init(key ^ 0x9155588e50e73f44L, chars, offset);
            charBuffer.padLength = 4;
            while (true) {
                int pos = charBuffer.padLength;
                if (pos >= decoded.length) {
                    result[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                }
                int position = charBuffer.charOffset = pos - 4;
                long mixed = decoded[pos] ^ decoded[pos % 4];
                long index = position;
                long seed = key;
                HashMap methodCache;
                char decodedChar;
                try {
                    Object[] args = {mixed, index, seed};
                    methodCache = ReflectionCache.cache;
                    // The per-character decoding method is resolved reflectively once and cached.
                    Object method = methodCache.get(675014930);
                    if (method == null) {
                        Class<?> type = (Class<?>) ReflectionCache.loadClass((char) (-16777216 - Color.rgb(0, 0, 0)),
                                10 - TextUtils.lastIndexOf("", '0', 0), 625 - KeyEvent.normalizeMetaState(0));
                        method = type.getMethod("m", long.class, long.class, long.class);
                        methodCache.put(675014930, method);
                    }
                    decodedChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[pos] = decodedChar;
                try {
                    Object[] args = {charBuffer, charBuffer};
                    Object method = methodCache.get(-230780175);
                    if (method == null) {
                        char classSeed = (char) TextUtils.getCapsMode("", 0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> type = (Class<?>) ReflectionCache.loadClass(classSeed,
                                10 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                Color.argb(0, 0, 0, 0) + 376);
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        decodeBytes((byte) 10, zero, (byte) (zero - 1), name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        methodCache.put(-230780175, method);
                    }
                    // Advances the buffer position.
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void decodeChars(boolean reverse, int[] params, String flags, Object[] result) {
        try {
            byte[] bytes = flags.getBytes("ISO-8859-1");
            IndexHolder indexHolder = new IndexHolder();
            int start = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = table;
            if (source != null) {
                int tableLength = source.length;
                char[] mapped = new char[tableLength];
                int index = 0;
                while (index < tableLength) {
                    int counter = decoderCounter + 91;
                    decoderStep = counter % 128;
                    if (counter % 2 == 0) {
                        char original = source[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) original};
                            HashMap methodCache = ReflectionCache.cache;
                            Object method = methodCache.get(-1791949395);
                            if (method == null) {
                                char classSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class<?> type = (Class<?>) ReflectionCache.loadClass(classSeed,
                                        13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 457);
                                byte two = (byte) 2;
                                byte zero = (byte) (two - 2);
                                Object[] name = new Object[1];
                                decodeBytes(two, zero, (byte) (zero - 1), name);
                                method = type.getMethod((String) name[0], int.class);
                                methodCache.put(-1791949395, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[index] = mappedChar;
                        index <<= 1;
                    } else {
                        char original = source[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) original};
                            HashMap methodCache = ReflectionCache.cache;
                            Object method = methodCache.get(-1791949395);
                            if (method == null) {
                                Class<?> type = (Class<?>) ReflectionCache.loadClass((char) Color.blue(0),
                                        12 - TextUtils.indexOf("", "", 0), 457 - Color.red(0));
                                byte two = (byte) 2;
                                byte zero = (byte) (two - 2);
                                Object[] name = new Object[1];
                                decodeBytes(two, zero, (byte) (zero - 1), name);
                                method = type.getMethod((String) name[0], int.class);
                                methodCache.put(-1791949395, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[index] = mappedChar;
                        index++;
                    }
                }
                int counter = decoderStep + 23;
                decoderCounter = counter % 128;
                source = mapped;
            }
            char[] chars = new char[count];
            System.arraycopy(source, start, chars, 0, count);
            if (bytes != null) {
                int counter = decoderStep + 37;
                decoderCounter = counter % 128;
                char[] output;
                char previous;
                if (counter % 2 != 0) {
                    output = new char[count];
                    previous = '\0';
                    indexHolder.index = 0;
                } else {
                    output = new char[count];
                    indexHolder.index = 0;
                    previous = '\0';
                }
                while (true) {
                    int pos = indexHolder.index;
                    if (pos >= count) {
                        chars = output;
                        break;
                    }
                    if (bytes[pos] == 1) {
                        int branch = decoderCounter + 31;
                        decoderStep = branch % 128;
                        if (branch % 2 == 0) {
                            char current = chars[pos];
                            char decodedChar;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                HashMap methodCache = ReflectionCache.cache;
                                Object method = methodCache.get(-1499135362);
                                if (method == null) {
                                    char classSeed = (char) (63250 - TextUtils.indexOf("", '0', 0, 0));
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class<?> type = (Class<?>) ReflectionCache.loadClass(classSeed,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 11, TextUtils.getCapsMode("", 0, 0) + 333);
                                    byte zero = (byte) 0;
                                    byte alsoZero = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeBytes(zero, alsoZero, (byte) (alsoZero - 1), name);
                                    method = type.getMethod((String) name[0], int.class, int.class);
                                    methodCache.put(-1499135362, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            output[pos] = decodedChar;
                            int quotient = 35 / 0;
                        } else {
                            char current = chars[pos];
                            char decodedChar;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                HashMap methodCache = ReflectionCache.cache;
                                Object method = methodCache.get(-1499135362);
                                if (method == null) {
                                    Class<?> type = (Class<?>) ReflectionCache.loadClass(
                                            (char) (KeyEvent.normalizeMetaState(0) + 63251),
                                            10 - ExpandableListView.getPackedPositionChild(0L),
                                            333 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                    byte zero = (byte) 0;
                                    byte alsoZero = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeBytes(zero, alsoZero, (byte) (alsoZero - 1), name);
                                    method = type.getMethod((String) name[0], int.class, int.class);
                                    methodCache.put(-1499135362, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            output[pos] = decodedChar;
                        }
                    } else {
                        char current = chars[pos];
                        char decodedChar;
                        try {
                            Object[] args = {(int) current, (int) previous};
                            HashMap methodCache = ReflectionCache.cache;
                            Object method = methodCache.get(1676677407);
                            if (method == null) {
                                char classSeed = (char) (15268 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int nameLength = Color.blue(0) + 12;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class<?> type = (Class<?>) ReflectionCache.loadClass(classSeed, nameLength,
                                        540 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                byte three = (byte) 3;
                                byte zero = (byte) (three - 3);
                                Object[] name = new Object[1];
                                decodeBytes(three, zero, (byte) (zero - 1), name);
                                method = type.getMethod((String) name[0], int.class, int.class);
                                methodCache.put(1676677407, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        output[pos] = decodedChar;
                    }
                    previous = output[indexHolder.index];
                    try {
                        Object[] args = {indexHolder, indexHolder};
                        HashMap methodCache = ReflectionCache.cache;
                        Object method = methodCache.get(-334059687);
                        if (method == null) {
                            Class<?> type = (Class<?>) ReflectionCache.loadClass(
                                    (char) (41949 - AndroidCharacter.getMirror('0')),
                                    11 - View.MeasureSpec.getSize(0),
                                    492 - ExpandableListView.getPackedPositionType(0L));
                            byte tableSize = (byte) byteTable.length;
                            byte zero = (byte) (tableSize - 4);
                            Object[] name = new Object[1];
                            decodeBytes(tableSize, zero, (byte) (zero - 1), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            methodCache.put(-334059687, method);
                        }
                        // Advances the holder's index.
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            if (rotation > 0) {
                int counter = decoderCounter + 119;
                decoderStep = counter % 128;
                char[] rotated = new char[count];
                ArrayCopier.rotate(chars, 0, rotated, 0, count, count, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            if (reverse) {
                int counter = decoderCounter + 105;
                decoderStep = counter % 128;
                char[] reversed = new char[count];
                int index = 0;
                while (true) {
                    indexHolder.index = index;
                    if (index >= count) {
                        break;
                    }
                    reversed[index] = chars[count - index - 1];
                    index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                int counter = decoderStep + 93;
                decoderCounter = counter % 128;
                indexHolder.index = 0;
                while (true) {
                    int pos = indexHolder.index;
                    if (pos >= count) {
                        break;
                    }
                    chars[pos] -= params[2];
                    pos++;
                    indexHolder.index = pos;
                    int step = decoderStep + 7;
                    decoderCounter = step % 128;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void decodeBytes(byte base, byte lengthSeed, short offset, Object[] result) {
        int size = 1 - lengthSeed * 3;
        int value = 121 - base;
        int position = offset + 4;
        byte[] source = byteTable;
        byte[] output = new byte[size];
        int last = size - 1;
        int index;
        if (source == null) {
            value = last + position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            output[index] = (byte) value;
            position++;
            if (index == last) {
                result[0] = new String(output, 0);
                return;
            }
            byte delta = source[position];
            index++;
            value = delta + value;
        }
    }

    public static void initByteTable() {
        byteTable = new byte[]{77, -11, 68, -78};
    }

    public static void initCharTable() {
        key = -857109324713732593L;
        table = new char[]{'\u59d3', '\u5910', '\u59e8', '\u5914', '\u5917', '\u5911', '\u5911', '\u59eb', '\u59eb',
                '\u5911', '\u591f', '\u59f4', '\u59ce', '\u5911', '\u5917', '\u59ee', '\u59cf', '\u59c9', '\u5916',
                '\u5911', '\u59ea', '\u59ee', '\u59e9', '\u5911', '\u5985', '\u59b8', '\u59b8', '\u59d7', '\u59fd',
                '\u59ff', '\u59f2', '\u59d6', '\u59d2', '\u59fb', '\u59e4', '\u59fb', '\u59d0', '\u59dc', '\u59f9',
                '\u59f1', '\u59fd', '\u59fc', '\u59fe', '\u59fe', '\u59f0', '\u59f0', '\u59fe', '\u59e4', '\u59dd',
                '\u59d7', '\u59fe', '\u59fc', '\u59f7', '\u59c4', '\u5931', '\u59a4', '\u59f9', '\u594f', '\u59a3',
                '\u59fc'};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
