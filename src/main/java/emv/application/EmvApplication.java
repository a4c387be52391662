/*
 * Holds the state of one card application: header, body, response and buffer byte arrays, a status
 * word, a disabled flag, a connection and a map of records. It also derives names and totals from
 * that state. Marker strings are built at run time by decipherBlock, which runs a sixteen-round
 * block routine over pairs of ints, using subkeys made from codeTable through reflectively found
 * methods; decodeText, stripSuffix and getShortName then use the deciphered marker and separator
 * to add or remove a suffix. getTotalValue and findMatchingKey look up a group in the WalletSdk
 * card store configuration under the short name, so the disabled flag decides which form of the
 * name is searched. Many methods also read and write the static counter pairs, which all instances
 * share and which are updated without synchronization.
 */
package emv.application;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.auth.SessionManager;
import app.base.AbstractItemGroup;
import app.codec2.StringCodec;
import app.device.ErrorReporter;
import expiry.ExpiryInfo;
import app.hce.Binding;
import app.hce.HceEmvApplication;
import app.auth3.AuthenticatorBase;
import reflect.ReflectionCache;
import app.registry.ModuleRegistry;
import crypto.block.BlockCipher;
import app.error.AccessPolicy;
import app.payload.ApplicationFlags;
import app.config7.TextDecoder;
import text.MessageFormatter;
import app.emv.location.WalletSdk;

import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Subclasses supply createChild and getApplicationType; copy relies on createChild to build a
 * sibling that keeps name2, index and sourceName and takes only a new name.
 */
public abstract class EmvApplication extends SessionManager {
    /**
     * Source of the subkeys in decipherBlock. Each entry is passed through a reflectively resolved
     * int method before use, and the routine reads subkeys[0] through subkeys[17], so the table
     * needs at least 18 entries; initCodeTable supplies exactly 18.
     */
    public static int[] codeTable;
    /**
     * Delta table read by decodeName starting at index offset*2+4. With the four bytes set by
     * initKeys and offset 0, that start already lies past the end, so only one-byte results can be
     * built from it.
     */
    public static byte[] keyBytes6;
    // Branch counters used by the cipher routine.
    public static int cipherCounter;
    public static int cipherState;
    // Branch counters used by the remaining members.
    public static int branchCounter;
    public static int branchState;
    public byte[] body;
    public byte[] response;
    public boolean disabled;
    public boolean active;
    public String label;
    public byte[] header;
    public short statusWord;
    public byte[] buffer;
    /**
     * Records keyed by section*100+id, written by putCached and read by getCached; section 3 with
     * id 7 gives key 307. Ids outside 0..99 can share a key with another pair: (1, 150) and (2,
     * 50) both give 250, and the later put replaces the earlier bytes.
     */
    public final HashMap<Integer, byte[]> cache2 = new HashMap<>();
    public ApplicationFlags connection;
    /**
     * Set once in the constructor and passed unchanged to createChild by copy, together with index
     * and sourceName.
     */
    public final String name2;
    public final int index;
    public final String sourceName;

    static {
        // keyBytes6 and codeTable are assigned here, before any static method can decode, and the
        // counters start at 0 and 1.
        initKeys();
        cipherCounter = 0;
        cipherState = 1;
        branchCounter = 0;
        branchState = 1;
        initCodeTable();
        SystemClock.uptimeMillis();
        Color.rgb(0, 0, 0);
        ViewConfiguration.getScrollBarSize();
        // With branchCounter just set to 0, next is 79, which is odd. The branch below is
        // therefore skipped, class initialization completes and branchState is left at 79.
        int next = branchCounter + 79;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The name goes to SessionManager. The connection can later be replaced through setConnection,
     * while name2, index and sourceName are fixed for the life of the object.
     */
    public EmvApplication(String name, ApplicationFlags connection, String name2, int index, String sourceName) {
        super(name);
        this.connection = connection;
        this.name2 = name2;
        this.index = index;
        this.sourceName = sourceName;
    }

    // Decodes the encoded int pairs into a string of the given length.
    public static void decipherBlock(int[] data, int length, Object[] result) {
        // Any throwable from the steps below, checked or not, leaves through rethrow unchanged.
        // This includes the NullPointerException raised when codeTable is null and key.length is
        // read.
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so output holds data.length*2 chars and each block
            // of two ints fills four of them.
            char[] output = new char[data.length * 2];
            int[] key = codeTable;
            // When codeTable is set, each entry is passed through the static method "r" and the
            // mapped array replaces key; from then on only its length is used, to size subkeys.
            if ((key != null ? 1 : 0) == 1) {
                int keyLength = key.length;
                int[] mapped = new int[keyLength];
                int next = cipherCounter + 31;
                cipherState = next % 128;
                for (int position = 0; position < keyLength; position++) {
                    int value = key[position];
                    int converted;
                    try {
                        Object[] args = {value};
                        // The resolved Method is cached in ReflectionCache.cache under a fixed
                        // integer key, so only the first call pays for resolveClass and getMethod;
                        // both mapping loops use the same key and reuse each other's entry.
                        HashMap methods = ReflectionCache.cache;
                        Object method = methods.get(1221114574);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    11 - Color.blue(0), 625 - (android.os.Process.myTid() >> 22)))
                                    .getMethod("r", int.class);
                            methods.put(1221114574, method);
                        }
                        converted = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[position] = converted;
                }
                key = mapped;
            }
            int keyLength = key.length;
            int[] subkeys = new int[keyLength];
            // The same mapping is applied again to a fresh read of codeTable, and its first
            // keyLength values become the subkeys. Both arrays come from the same table, so the
            // whole mapped table is copied.
            int[] table = codeTable;
            if (table != null) {
                int next = cipherState + 49;
                cipherCounter = next % 128;
                int tableLength = table.length;
                int[] mapped = new int[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    int value = table[position];
                    int converted;
                    try {
                        Object[] args = {value};
                        HashMap methods = ReflectionCache.cache;
                        Object method = methods.get(1221114574);
                        if (method == null) {
                            char seed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.resolveClass(seed, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10,
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 625)).getMethod("r", int.class);
                            methods.put(1221114574, method);
                        }
                        converted = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[position] = converted;
                }
                table = mapped;
            }
            System.arraycopy(table, 0, subkeys, 0, keyLength);
            // cipher.position indexes data by int, not by char. Nothing in this method advances
            // it, so the loop moves on only when the reflective call after each block changes it,
            // and output blocks stay apart only if it grows by two per block.
            cipher.position = 0;
            while (true) {
                int position = cipher.position;
                if (position < data.length) {
                    // Each 32-bit int is split into a high and a low char, and the halves are
                    // rebuilt from them; an int of 0x00010002, for example, gives chars 1 and 2
                    // and a left half of (1 << 16) + 2 = 65538.
                    block[0] = (char) (data[position] >> 16);
                    block[1] = (char) data[position];
                    position++;
                    block[2] = (char) (data[position] >> 16);
                    block[3] = (char) data[position];
                    cipher.left = (block[0] << 16) + block[1];
                    cipher.right = (block[2] << 16) + block[3];
                    // expandKey receives subkeys before the rounds and again after the block is
                    // written, so whatever it does to the array carries over from one block to the
                    // next.
                    BlockCipher.expandKey(subkeys);
                    int next = cipherCounter + 63;
                    cipherState = next % 128;
                    // Rounds 0 through 15. The left half is XORed with subkeys[round] in place, so
                    // cipher already holds the new left when the round method sees it. It then
                    // goes through BlockCipher.step and a four-argument method found by
                    // reflection, and the halves rotate: the old right becomes left and the round
                    // result becomes right.
                    for (int round = 0; (round < 16 ? 0 : 1) != 1; round++) {
                        int step = cipherState + 79;
                        cipherCounter = step % 128;
                        int mixed = BlockCipher.step(cipher.left ^= subkeys[round]);
                        int roundResult;
                        try {
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = mixed;
                            args[0] = cipher;
                            HashMap methods = ReflectionCache.cache;
                            Object method = methods.get(594726277);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char seed = (char) (30195 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                int nameLength = android.os.Process.getGidForName("") + 13;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class owner = (Class) ReflectionCache.resolveClass(seed, nameLength,
                                        (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 503);
                                // The method name comes from decodeName and the byte arguments,
                                // not from a literal, and the lookup needs the exact parameter
                                // list Object, int, Object, Object.
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, same, (byte) same, name);
                                method = owner.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                                methods.put(594726277, method);
                            }
                            roundResult = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        cipher.left = cipher.right;
                        cipher.right = roundResult;
                    }
                    // The swap undoes the last rotation. The halves are then XORed with
                    // subkeys[16] and subkeys[17], the only reads past index 15.
                    int previousLeft = cipher.left;
                    int swapped = cipher.left = cipher.right;
                    cipher.right = previousLeft;
                    int right = previousLeft ^ subkeys[16];
                    cipher.right = right;
                    int left = swapped ^ subkeys[17];
                    cipher.left = left;
                    // Unsigned shifts move the top 16 bits of each half into its high char, and
                    // the char casts keep only the low 16 bits.
                    block[0] = (char) (left >>> 16);
                    block[1] = (char) left;
                    block[2] = (char) (right >>> 16);
                    block[3] = (char) right;
                    BlockCipher.expandKey(subkeys);
                    // position counts ints and output counts chars, so doubling gives the char
                    // offset: block position 2 writes chars 4 to 7.
                    int offset = cipher.position * 2;
                    output[offset] = block[0];
                    output[offset + 1] = block[1];
                    output[offset + 2] = block[2];
                    output[offset + 3] = block[3];
                    // This two-argument call receives cipher twice and its result is ignored; any
                    // change it makes to cipher, including to position, decides whether the loop
                    // runs again.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        HashMap methods = ReflectionCache.cache;
                        Object method = methods.get(1425616868);
                        if (method == null) {
                            char seed = (char) Color.red(0);
                            int nameLength = 19 - ExpandableListView.getPackedPositionType(0L);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class owner = (Class) ReflectionCache.resolveClass(seed, nameLength,
                                    169 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] name = new Object[1];
                            decodeName(zero, one, (byte) (one - 1), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(1425616868, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int step = cipherState + 65;
                    cipherCounter = step % 128;
                    continue;
                }
                // Only the first length chars are kept, so length must not exceed data.length*2.
                // Six ints give twelve chars, and a larger length throws
                // StringIndexOutOfBoundsException through rethrow.
                result[0] = new String(output, 0, length);
                return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Deciphers the marker from six ints and joins it with builder and encoded through
     * MessageFormatter.concat. For a mode below 2, including negative values, the deciphered
     * separator and the decimal mode are appended to the StringBuilder produced from that text;
     * mode 1 thus ends the result with the separator followed by "1", while mode 2 or more returns
     * the joined text as is.
     */
    public static String decodeText(String encoded, int mode) {
        StringBuilder builder = new StringBuilder();
        int[] markerData = {-947092381, -1498105526, 1158665800, -1295852987, -1472565050, 1802656294};
        int markerLength = 10 - TextUtils.indexOf("", "", 0, 0);
        Object[] marker = new Object[1];
        decipherBlock(markerData, markerLength, marker);
        String text = MessageFormatter.concat((String) marker[0], builder, encoded);
        if (mode < 2) {
            StringBuilder extended = androidx.activity.result.a_2.a(text);
            int[] separatorData = {1887917648, 470569836};
            int separatorLength = 1 - TextUtils.indexOf("", "", 0, 0);
            Object[] separator = new Object[1];
            decipherBlock(separatorData, separatorLength, separator);
            text = extended.append(((String) separator[0]).intern()).append(mode).toString();
            int next = branchState + 91;
            branchCounter = next % 128;
        }
        return text;
    }

    /**
     * Removes every occurrence of the deciphered marker, splits the rest at the deciphered
     * separator and returns the first piece. String.split treats the separator as a regular
     * expression and drops trailing empty pieces, so an input starting with the separator yields
     * an empty string. An input made only of separators gives an empty array, and index 0 then
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String stripSuffix(String withSuffix) {
        int next = branchState + 95;
        branchCounter = next % 128;
        int[] markerData = {-947092381, -1498105526, 1158665800, -1295852987, -1472565050, 1802656294};
        int markerLength = 58 - AndroidCharacter.getMirror('0');
        Object[] marker = new Object[1];
        decipherBlock(markerData, markerLength, marker);
        String replace = withSuffix.replace(((String) marker[0]).intern(), "");
        int[] separatorData = {1887917648, 470569836};
        int separatorLength = -TextUtils.indexOf("", '0');
        Object[] separator = new Object[1];
        decipherBlock(separatorData, separatorLength, separator);
        String stripped = replace.split(((String) separator[0]).intern())[0];
        int after = branchState + 7;
        branchCounter = after % 128;
        return stripped;
    }

    /**
     * Stores each record under getStart()*100+getEnd() through putCached, in list order, so a
     * later record with the same key replaces an earlier one; an empty list changes nothing.
     */
    public final void loadRecords(List<TextDecoder> records) {
        for (TextDecoder record : records) {
            int next = branchState + 5;
            branchCounter = next % 128;
            putCached(record.getStart(), record.getEnd(), record.getData());
            int after = branchState + 91;
            branchCounter = after % 128;
        }
    }

    /**
     * When isFlagged reports false, the plain name is returned. Otherwise the name goes through
     * the same marker removal and separator split as in stripSuffix.
     */
    public final String getShortName() {
        int next = branchCounter + 115;
        branchState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            if (!isFlagged()) {
                return getName();
            }
            int step = branchCounter + 113;
            branchState = step % 128;
            String name = getName();
            int[] markerData = {-947092381, -1498105526, 1158665800, -1295852987, -1472565050, 1802656294};
            int markerLength = TextUtils.indexOf("", "", 0, 0) + 10;
            Object[] marker = new Object[1];
            decipherBlock(markerData, markerLength, marker);
            String replace = name.replace(((String) marker[0]).intern(), "");
            int[] separatorData = {1887917648, 470569836};
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int separatorLength = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
            Object[] separator = new Object[1];
            decipherBlock(separatorData, separatorLength, separator);
            return replace.split(((String) separator[0]).intern())[0];
        }
        isFlagged();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sums the codes of the enabled items in the group found under this application's name, using
     * the suffix-stripped name when isFlagged is true. The result is 0 when no group is found,
     * when its items are null or empty, when it has no expiry info, or when the expiry date lies
     * before now; a null date counts as not expired.
     */
    public final short getTotalValue() {
        int next = branchCounter + 29;
        branchState = next % 128;
        ErrorReporter.reportError();
        ModuleRegistry config = WalletSdk.getInstance().getCardStore().getConfig();
        // A null configuration stops the method here with NullPointerException.
        Objects.requireNonNull(config);
        boolean flagged = isFlagged();
        String shortName;
        if (!flagged) {
            shortName = getName();
        } else {
            shortName = stripSuffix(getName());
            int step = ModuleRegistry.flowCounter + 49;
            ModuleRegistry.flowState = step % 128;
        }
        AbstractItemGroup findModule = config.findModule(shortName);
        short totalValue;
        if ((findModule != null ? 60 : 5) != 5) {
            List items = findModule.items;
            if (items != null && !items.isEmpty()) {
                ExpiryInfo expiry = findModule.expiry;
                if ((expiry == null ? 0 : 1) != 1) {
                    ErrorReporter.reportError();
                    totalValue = 0;
                } else {
                    Date date = expiry.getDate();
                    if (date == null || !date.before(new Date())) {
                        List entries = findModule.items;
                        if ((entries != null ? 91 : 16) != 16) {
                            int step = AbstractItemGroup.flowCounter + 97;
                            AbstractItemGroup.flowState = step % 128;
                            if (step % 2 != 0) {
                                entries.iterator();
                                try {
                                    throw null;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            totalValue = 0;
                            // Each addition is narrowed to short, so large sums wrap: codes 30000
                            // and 10000 make 40000, stored as -25536. An item that is not an
                            // AuthenticatorBase causes ClassCastException.
                            for (AuthenticatorBase item : (List<AuthenticatorBase>) entries) {
                                if (item.isEnabled()) {
                                    totalValue = (short) (item.getCode() + totalValue);
                                }
                            }
                        } else {
                            totalValue = 0;
                        }
                        int step = AbstractItemGroup.flowCounter + 65;
                        AbstractItemGroup.flowState = step % 128;
                        if ((step % 2 != 0 ? 0 : 1) == 0) {
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    } else {
                        ErrorReporter.reportError();
                        totalValue = 0;
                    }
                }
            } else {
                ErrorReporter.reportError();
                totalValue = 0;
            }
            int step = ModuleRegistry.flowCounter + 65;
            ModuleRegistry.flowState = step % 128;
            if (step % 2 != 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } else {
            ErrorReporter.reportError();
            totalValue = 0;
        }
        int after = branchState + 87;
        branchCounter = after % 128;
        if ((after % 2 == 0 ? 0 : 1) == 0) {
            return totalValue;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void initCodeTable() {
        codeTable = new int[]{961764994, -940861951, 1785883467, -1577683275, -885770973, 1176273731, 2146397230, -802828998, 855063136, 332113042, -123480552, 1414842554, 1899825614, 303577490, -1476045668, 895486405, 1998072268, 1434701796};
    }

    // Builds a string from the byte table, each byte adding its delta to the previous character.
    public static void decodeName(short offset, short start, int size, Object[] result) {
        // With size 0 the array has one byte, so the loop stores start*2+113 and returns before
        // touching the table; each extra character adds one table byte to the previous value. size
        // 1 gives length -1 and NegativeArraySizeException, while negative sizes give odd lengths,
        // such as 3 for -1. When the table is null, the first value is also shifted by the start
        // index. new String(bytes, 0) uses each byte unsigned as the low half of its char.
        byte[] table = keyBytes6;
        int index = offset * 2 + 4;
        int length = 1 - size * 2;
        int value = start * 2 + 113;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            position = 0;
            value = index + value;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position++;
            value += delta;
            index++;
        }
    }

    /**
     * The parity of branchCounter+37 picks the mode: from 0 the sum is 37, which is odd, so
     * decodeText gets mode 1, and an even sum gives mode 0. Both modes are below 2, so the
     * separator and the digit are appended either way.
     */
    public static String decodeTextChecked(String input) {
        int next = branchCounter + 37;
        branchState = next % 128;
        String decoded = (next % 2 == 0 ? 1 : 0) != 1 ? decodeText(input, 1) : decodeText(input, 0);
        int after = branchCounter + 63;
        branchState = after % 128;
        return decoded;
    }

    /**
     * Must run before decodeName reads the table; the static initializer calls it first.
     */
    public static void initKeys() {
        keyBytes6 = new byte[]{86, 'y', 'A', (byte) 247};
    }

    /**
     * Replaces the connection later read by getConnection and getSecret; a null value is stored as
     * is.
     */
    public final void setConnection(ApplicationFlags connection) {
        int state = branchState;
        int next = state + 53;
        branchCounter = next % 128;
        this.connection = connection;
        int after = state + 39;
        branchCounter = after % 128;
        if ((after % 2 != 0 ? 10 : 48) != 10) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setActive(boolean active) {
        int next = branchCounter + 19;
        int state = branchState = next % 128;
        this.active = active;
        int after = state + 119;
        branchCounter = after % 128;
    }

    public final void setResponse(byte[] response) {
        int counter = branchCounter;
        int next = counter + 27;
        branchState = next % 128;
        this.response = response;
        int after = counter + 17;
        branchState = after % 128;
    }

    /**
     * Uses the same section*100+id key as putCached, so getCached(3, 7) finds what putCached(3, 7,
     * …) stored, as well as anything stored under another pair that maps to 307, such as (2, 107).
     * HashMap.get gives null when nothing is stored.
     */
    public final byte[] getCached(int section, int id) {
        int next = branchState + 123;
        branchCounter = next % 128;
        byte[] bytes = this.cache2.get(section * 100 + id);
        int after = branchState + 123;
        branchCounter = after % 128;
        if ((after % 2 != 0 ? 20 : 92) == 92) {
            return bytes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores the value that getStatusWord returns.
     */
    public final void setStatusWord(short s) {
        int next = branchState + 73;
        branchCounter = next % 128;
        int flag = next % 2 != 0 ? 43 : 86;
        this.statusWord = s;
        if (flag != 43) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The disabled flag drives isActive, which is true while the flag is false, and isFlagged,
     * which returns it. Through isFlagged it also decides whether names are suffix-stripped before
     * group lookups.
     */
    public final void setDisabled(boolean disabled) {
        int next = branchState + 51;
        int counter = next % 128;
        branchCounter = counter;
        int flag = next % 2 != 0 ? 0 : 1;
        this.disabled = disabled;
        if (flag == 1) {
            counter += 55;
            branchState = counter % 128;
            if ((counter % 2 == 0 ? 37 : 26) == 26) {
                return;
            }
            try {
                throw null;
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

    public final void setBuffer(byte[] buffer) {
        int next = branchCounter + 45;
        int state = branchState = next % 128;
        this.buffer = buffer;
        int after = state + 117;
        branchCounter = after % 128;
    }

    /**
     * Stores bytes under section*100+id, replacing any previous value for that key. A null value
     * is stored as well, and getCached cannot then tell it apart from a missing key.
     */
    public final void putCached(int section, int id, byte[] bytes) {
        int next = branchState + 33;
        branchCounter = next % 128;
        this.cache2.put(section * 100 + id, bytes);
        int after = branchCounter + 23;
        branchState = after % 128;
        if ((after % 2 == 0 ? 44 : 80) != 80) {
            try {
                int fault = 86 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Stores one record the same way loadRecords stores each of its records.
     */
    public final void cacheRecord(TextDecoder record) {
        int next = branchState + 61;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 55 : 11) != 11) {
            putCached(record.getStart(), record.getEnd(), record.getData());
            try {
                int fault = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            putCached(record.getStart(), record.getEnd(), record.getData());
        }
    }

    /**
     * Called by copy with the new name and this object's name2, index and sourceName.
     */
    public abstract EmvApplication createChild(String name, String name2, int index, String sourceName);

    /**
     * The array reference is stored as given, without a copy, so later changes by the caller show
     * through getHeader; setBody, setResponse and setBuffer store their arrays the same way.
     */
    public final void setHeader(byte[] header) {
        int state = branchState;
        int next = state + 91;
        branchCounter = next % 128;
        this.header = header;
        int after = state + 43;
        branchCounter = after % 128;
        if ((after % 2 != 0 ? 22 : 62) == 62) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setBody(byte[] body) {
        int next = branchState + 41;
        branchCounter = next % 128;
        int flag = next % 2 != 0 ? 1 : 0;
        this.body = body;
        if (flag != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setLabel(String label) {
        int next = branchState + 23;
        int counter = branchCounter = next % 128;
        this.label = label;
        int after = counter + 107;
        branchState = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public abstract EmvApplicationType getApplicationType();

    /**
     * Returns the current connection, which is null if null was passed in; getSecret calls it
     * without a null check.
     */
    public final ApplicationFlags getConnection() {
        int next = branchState + 41;
        int counter = next % 128;
        branchCounter = counter;
        int parity = next % 2;
        int zero = 0;
        if ((parity != 0 ? 0 : 1) == 1) {
            ApplicationFlags connection = this.connection;
            counter += 125;
            branchState = counter % 128;
            if ((counter % 2 != 0 ? 1 : zero) != 0) {
                return connection;
            }
            try {
                throw null;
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
     * Each call wraps this object in a new HceEmvApplication, so every caller gets a separate
     * binding.
     */
    public final Binding newBinding() {
        HceEmvApplication binding = new HceEmvApplication(this);
        int next = branchCounter + 79;
        branchState = next % 128;
        if ((next % 2 == 0 ? 98 : 57) != 98) {
            return binding;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getName2() {
        int next = branchState + 11;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 85 : 57) == 57) {
            return this.name2;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Converts the current buffer with StringCodec.bytesToString.
     */
    public final String encodeHex() {
        int next = branchCounter + 9;
        branchState = next % 128;
        if ((next % 2 == 0 ? 18 : 53) != 18) {
            return StringCodec.bytesToString(this.buffer);
        }
        StringCodec.bytesToString(this.buffer);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the stored buffer reference itself, not a copy.
     */
    public final byte[] getBuffer() {
        int next = branchState + 31;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 89 : 69) != 89) {
            return this.buffer;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * index is final and set only by the constructor.
     */
    public final int getIndex() {
        int next = branchState + 69;
        int counter = next % 128;
        branchCounter = counter;
        int index;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            index = this.index;
            try {
                int fault = 86 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            index = this.index;
        }
        counter += 95;
        branchState = counter % 128;
        return index;
    }

    public final short getStatusWord() {
        int state = branchState;
        int next = state + 33;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 60 : 99) != 60) {
            short statusWord = this.statusWord;
            state += 115;
            branchCounter = state % 128;
            return statusWord;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the binding built by newBinding, a new one on each call.
     */
    @Override
    public final Object get() {
        int next = branchCounter + 41;
        branchState = next % 128;
        Binding binding;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            binding = newBinding();
            try {
                int fault = 18 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            binding = newBinding();
        }
        return binding;
    }

    /**
     * Builds the copy through the subclass's createChild, passing the new name together with this
     * object's name2, index and sourceName.
     */
    @Override
    public final SessionManager copy(String name) {
        int next = branchState + 11;
        branchCounter = next % 128;
        EmvApplication child = createChild(name, this.name2, this.index, this.sourceName);
        int after = branchCounter + 7;
        branchState = after % 128;
        return child;
    }

    /**
     * Depends only on disabled: true while it is false, otherwise false.
     */
    @Override
    public final boolean isActive() {
        int next = branchCounter + 11;
        int state = next % 128;
        branchState = state;
        if ((!this.disabled ? 1 : 0) != 0) {
            return true;
        }
        state += 11;
        branchCounter = state % 128;
        if ((state % 2 != 0 ? 39 : 77) != 39) {
            return false;
        }
        try {
            int fault = 8 / 0;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates to the connection, so a null connection gives NullPointerException.
     */
    @Override
    public final String getSecret() {
        int next = branchCounter + 59;
        branchState = next % 128;
        String secret;
        if ((next % 2 == 0 ? 73 : 30) != 73) {
            secret = getConnection().getSecret();
        } else {
            secret = getConnection().getSecret();
            try {
                int fault = 2 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = branchState + 79;
        branchCounter = after % 128;
        return secret;
    }

    /**
     * Returns AccessPolicy.DEFAULT whatever the object's state.
     */
    @Override
    public final AccessPolicy getConfig() {
        int next = branchCounter + 99;
        branchState = next % 128;
        AccessPolicy policy = AccessPolicy.DEFAULT;
        int after = branchState + 55;
        branchCounter = after % 128;
        return policy;
    }

    public final String getSourceName() {
        int next = branchCounter + 49;
        int state = branchState = next % 128;
        String sourceName = this.sourceName;
        int after = state + 1;
        branchCounter = after % 128;
        return sourceName;
    }

    /** The key of the key group held under this application's short name (its group id), or null when none. */
    public final String findMatchingKey() {
        // Unlike getTotalValue, this does not null-check the configuration, so a missing one
        // throws NullPointerException; a missing group yields null.
        AbstractItemGroup<?> group = WalletSdk.getInstance().getCardStore().getConfig().findModule(getShortName());
        return group == null ? null : group.key;
    }

    /**
     * Returns disabled, so it always gives the opposite of isActive.
     */
    public final boolean isFlagged() {
        int state = branchState;
        int next = state + 99;
        branchCounter = next % 128;
        boolean flagged = this.disabled;
        int after = state + 113;
        branchCounter = after % 128;
        return flagged;
    }

    /**
     * Returns the live map, so changes made through it are seen by getCached and putCached.
     */
    public final HashMap<Integer, byte[]> getCache() {
        int next = branchCounter + 59;
        branchState = next % 128;
        if ((next % 2 == 0 ? 97 : 67) != 97) {
            return this.cache2;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final byte[] getHeader() {
        int next = branchState + 49;
        int counter = branchCounter = next % 128;
        byte[] bytes = this.header;
        int after = counter + 51;
        branchState = after % 128;
        if ((after % 2 == 0 ? 91 : 21) == 21) {
            return bytes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final byte[] getBody() {
        int counter = branchCounter;
        int next = counter + 29;
        branchState = next % 128;
        byte[] bytes = this.body;
        int after = counter + 105;
        branchState = after % 128;
        return bytes;
    }

    /**
     * As with the other byte-array getters, the stored reference is returned, not a copy.
     */
    public final byte[] getResponse() {
        int next = branchCounter + 15;
        int state = next % 128;
        branchState = state;
        if ((next % 2 == 0 ? 25 : 90) != 25) {
            byte[] bytes = this.response;
            state += 111;
            branchCounter = state % 128;
            return bytes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts throwing
        // checked exceptions without declaring them. The cast is erased, so the original object is
        // thrown unchanged, and the RuntimeException return type only lets callers write throw
        // rethrow(…).
        throw (T) thrown;
    }
}
