/*
 * Keeps a fixed-capacity byte buffer in which each stored byte is split into two arrays: payload
 * holds data XOR mask and mask holds the mask, so the input byte is payload[i] ^ mask[i]. store
 * rejects null or oversized input, fills both arrays, writes over the tail left by an earlier
 * longer store, sets usedLength and then checks the bytes against the decimal digits; snapshot
 * copies the used part of both arrays into an XorPayload. Each mask byte comes from an
 * int-returning method of an object created by reflection, whose class and method names are
 * produced by decodeString from the static char and key tables. The static counters are shared by
 * all instances and advanced on most calls, and their parity chooses between branches.
 */
package welvivik.wallet;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.ArrayCopier;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import reflect.ReflectionCache;
import support.index.IndexHolder;

/**
 * Abstract, so instances come only from subclasses; clone always throws, so a buffer cannot be
 * duplicated through Object.clone.
 */
public abstract class CipherBuffer {

    // Cached key table
    public static byte[] keyTable = null;
    /**
     * Source characters for decodeString; set by initCharTable in the static initializer, and when
     * non-null each char is first passed through a reflectively looked-up method before any slice
     * is taken.
     */
    public static char[] cachedChars;

    // Control-flow counters
    public static int decodeState;
    public static int decodeParity;
    /**
     * These counters are always advanced as (other counter + constant) % 128, so they stay within
     * 0..127; for example, flowParity 1 plus 97 gives flowState 98, whose even parity picks the
     * all-zero fill in reset.
     */
    public static int flowState;
    public static int flowParity;

    /**
     * The only byte values store's final check accepts; each input byte is widened to char and
     * compared against these ten ASCII characters.
     */
    public static final char[] DIGITS = {'0','1','2','3','4','5','6','7','8','9'};

    /** Masked data */
    public byte []payload=null;
    /** XOR mask applied to each payload byte */
    public byte []mask=null;

    /** Whether the stored data passed validation */
    public boolean valid =false;

    /**
     * Count of leading bytes of payload and mask that hold the last stored data; snapshot copies
     * just this many, and store writes over positions from the new length up to this old value.
     */
    public int usedLength =0;
    /**
     * Capacity fixed at construction; store rejects any input longer than this, while input of
     * exactly this length is accepted.
     */
    public final int size ;

    static {
        // Runs first so keyTable is set before any unpackString call, which reads it.
        initKeyTable();
        decodeState = 0;
        decodeParity = 1;
        flowState = 0;
        flowParity = 1;
        initCharTable();
        // Steps flowParity from the freshly set flowState: (0 + 115) % 128 gives 115.
        int next = flowState + 115;
        flowParity = next % 128;
        int parity = next % 2;
    }

    /**
     * Allocates zeroed arrays of the given capacity; usedLength stays 0 and valid stays false,
     * since only the byte-array constructor sets valid.
     */
    public CipherBuffer(int size){
        payload= new byte[size];
        mask=    new byte[size];

        this.size=size;
    }

    /**
     * Sizes the buffer to exactly data.length and stores the data at once; a null argument yields
     * a zero-capacity buffer marked invalid.
     */
    public CipherBuffer(byte []data){

        if(data== null){
            payload= new byte[0];
            mask=    new byte[0];
            this.usedLength =0;
            this.size=0;
            this.valid = false;

        }else{
            payload= new byte[data.length];
            mask=    new byte[data.length];
            this.size=data.length;
            // store writes the masked bytes before it checks for digits, so a false result here
            // still leaves the data held in payload and mask.
            boolean ok = store(data);
            this.valid = ok;
        }
    }

    /*
     ** Decodes a string from the cached char table into out[0]
     */
    public static void decodeString(boolean reverse, int[] spec, String flags, Object[] out) {
        // Builds a String in stages: each table char may be mapped through a cached reflective
        // method, spec[1] chars starting at spec[0] are copied, chars are then optionally unmasked
        // one by one using the previous output char, and finally the result may be reversed and
        // lowered by spec[2] before it is written to out[0].
        try {
            byte[] flagBytes = flags.getBytes("");
            IndexHolder cursor = new IndexHolder();
            // spec holds offset, length, shift and rotation in that order; offset + length must
            // fit within the table, or System.arraycopy throws IndexOutOfBoundsException.
            int offset = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            char[] table = cachedChars;
            // The 7/72 test amounts to table != null; a mapped copy replaces the local table, so
            // cachedChars itself is left unchanged.
            if ((table != null ? 7 : 72) == 7) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int t = 0; t < tableLength; t++) {
                    int step = decodeParity + 53;
                    decodeState = step % 128;
                    int stepParity = step % 2;
                    char source = table[t];
                    char charValue;
                    try {
                        Object[] args = {(int) source};
                        HashMap methods = ReflectionCache.cache;
                        // Method objects are cached in ReflectionCache.cache under a fixed int
                        // key, so the class lookup and name unpacking happen only on the first
                        // call that needs that key.
                        Object method = methods.get(-1791949395);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // The sign of each platform value (-1, 0 or 1) is folded into the
                            // arguments passed to resolveClass.
                            Class<?> owner = (Class<?>) ReflectionCache.resolveClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 11,
                                    457 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                            byte zero = (byte) 0;
                            byte zeroCopy = zero;
                            Object[] name = new Object[1];
                            unpackString(zero, zeroCopy, (byte) (zeroCopy + 2), name);
                            method = owner.getMethod((String) name[0], int.class);
                            methods.put(-1791949395, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original exception rather than the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[t] = charValue;
                }
                table = decodedTable;
            }
            char[] chars = new char[length];
            // Takes the requested slice from the mapped table; the later stages work only on this
            // copy.
            System.arraycopy(table, offset, chars, 0, length);
            // Unmasking runs only when flagBytes is non-null, and positions must be produced in
            // order from 0, because each output char depends on the output char before it.
            if ((flagBytes != null ? 0 : 1) != 1) {
                char[] unmasked = new char[length];
                cursor.index = 0;
                char previous = '\0';
                while (true) {
                    int position = cursor.index;
                    if (position < length) {
                        int step = decodeParity + 29;
                        int stepState = step % 128;
                        decodeState = stepState;
                        int stepParity = step % 2;
                        // A flag byte of 1 picks the method cached under -1499135362, and any
                        // other value picks the one under 1676677407; both take (current,
                        // previous) as ints and return a Character.
                        if ((flagBytes[position] == 1 ? 11 : 87) != 11) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                HashMap methods = ReflectionCache.cache;
                                Object method = methods.get(1676677407);
                                if (method == null) {
                                    Class<?> owner = (Class<?>) ReflectionCache.resolveClass((char) (15267 - ImageFormat.getBitsPerPixel(0)),
                                            12 - Color.blue(0), 539 - View.resolveSize(0, 0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = zero;
                                    Object[] name = new Object[1];
                                    unpackString(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                                    String methodName = (String) name[0];
                                    Class<?>[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    methods.put(1676677407, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            unmasked[position] = charValue;
                        } else {
                            stepState += 121;
                            decodeParity = stepState % 128;
                            int branchParity = stepState % 2;
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                HashMap methods = ReflectionCache.cache;
                                Object method = methods.get(-1499135362);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class<?> owner = (Class<?>) ReflectionCache.resolveClass((char) (63250
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                            10 - TextUtils.lastIndexOf("", '0'),
                                            333 - ExpandableListView.getPackedPositionType(0L));
                                    byte zero = (byte) 0;
                                    // Unlike the other lookups, this one passes keyTable.length,
                                    // cast to byte, as unpackString's third argument.
                                    byte keyLength = (byte) keyTable.length;
                                    Object[] name = new Object[1];
                                    unpackString(zero, (byte) zero, keyLength, name);
                                    String methodName = (String) name[0];
                                    Class<?>[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    methods.put(-1499135362, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            unmasked[position] = charValue;
                        }
                        // The char just produced becomes previous for the next position, chaining
                        // each output char to the one before it; at position 0, previous is '\0'.
                        previous = unmasked[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            HashMap methods = ReflectionCache.cache;
                            Object method = methods.get(-334059687);
                            if (method == null) {
                                Class<?> owner = (Class<?>) ReflectionCache.resolveClass((char) (41900 - TextUtils.lastIndexOf("", '0')),
                                        10 - TextUtils.lastIndexOf("", '0', 0, 0), Color.rgb(0, 0, 0) + 16777708);
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                Object[] name = new Object[1];
                                unpackString(zero, zeroCopy, (byte) zeroCopy, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(-334059687, method);
                            }
                            // Advances the cursor
                            ((Method) method).invoke(null, args);
                            // The loop's position moves only through the reflective call above,
                            // which receives the same IndexHolder as both arguments; the loop
                            // exits once cursor.index is no longer below length.
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // After the last position, the unmasked chars replace the copied slice.
                    chars = unmasked;
                    break;
                }
            }
            if (rotation > 0) {
                char[] rotated = new char[length];
                ArrayCopier.rotate(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
            }
            // Reversal places chars[length - r - 1] at position r; for length 3, "abc" becomes
            // "cba".
            if (reverse) {
                char[] reversed = new char[length];
                int r = 0;
                while (true) {
                    cursor.index = r;
                    if ((r < length ? 3 : 4) != 3) {
                        chars = reversed;
                        break;
                    }
                    reversed[r] = chars[length - r - 1];
                    r++;
                }
            }
            // Subtracts spec[2] from every char; with a shift of 3, 'd' becomes 'a', and char
            // arithmetic wraps modulo 65536 if a value would drop below zero.
            if (shift > 0) {
                int step = decodeState + 55;
                decodeParity = step % 128;
                int stepParity = step % 2;
                int s = 0;
                while (true) {
                    cursor.index = s;
                    if ((s < length ? 0 : 1) != 0) {
                        break;
                    }
                    chars[s] -= spec[2];
                    s++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable undeclared) {
            // Checked exceptions rethrown from the reflective calls leave through sneakyThrow, so
            // this method needs no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Clears the buffer and sets usedLength to 0; the parity of flowParity + 97 decides whether
     * mask is filled with 0 or with 1.
     */
    public void reset(){
        int next = flowParity + 97;
        flowState = next % 128;
        int parity = next % 2;
        int zero = 0;
        if((parity != 0 ? 0 : 40) != 0){
            // Fill payload and mask with zero
            Arrays.fill(payload, (byte) 0);
            Arrays.fill(mask, (byte) 0);
        }else{
            Arrays.fill(payload, (byte) 0);
            Arrays.fill(mask, (byte) 1);
        }

        // reset count
        usedLength =0;

        // With flowState 98 from the earlier example, 98 + 65 = 163 gives flowParity 35; because
        // 163 is odd, the method returns, while an even sum leads to throw null, which raises a
        // NullPointerException.
        int after = flowState + 65;
        flowParity = after % 128;
        if ((after % 2 != 0 ? 1 : zero) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /*
    ** Store a datablock inside the buffer
    **
     */
    public final boolean store(byte[] data) {
        // Returns false, leaving the buffer unchanged, for null input or input longer than size.
        // Otherwise it masks and stores every byte, writes over the old tail, sets usedLength to
        // data.length and returns the outcome of the digit check.
        try {
            int next = flowState + 123;
            flowParity = next % 128;
            int branch = next % 2 == 0 ? 73 : 81;
            boolean rejected = false;
            if (branch != 73) {
                if ((data == null ? 12 : 24) == 12) {
                    return false;
                }
            } else {
                try {
                    int trap = 75 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (data == null) {
                    return false;
                }
            }

            // Nothing has been written when this returns, so an oversized input leaves the
            // previous contents and usedLength intact.
            if(data.length > this.size ){
                return false;
            }

            for(int i=0;i<data.length;i++){
                int step = flowParity + 107;
                flowState = step % 128;
                int stepParity = step % 2;
                Object generator;
                try {
                    int[] spec = {};
                    Object[] out = new Object[1];
                    decodeString(true, spec,
                            "",
                            out);
                    // A new generator instance is created for every byte through its no-argument
                    // constructor, and the class name is decoded again each time.
                    generator = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int first = flowParity + 11;
                int firstState = flowState = first % 128;
                int firstParity = first % 2;
                int second = firstState + 83;
                flowParity = second % 128;
                int secondParity = second % 2;
                int intValue;
                try {
                    int[] spec = {};
                    Object[] out = new Object[1];
                    decodeString(true, spec,
                            "",
                            out);
                    Class<?> generatorClass = Class.forName(((String) out[0]).intern());
                    int[] methodSpec = {};
                    Object[] methodOut = new Object[1];
                    decodeString(false, methodSpec, "", methodOut);
                    // The named no-argument method must return an Integer; only its low 8 bits
                    // survive the byte cast below, so a value of 0x1A5 becomes the mask 0xA5.
                    intValue = ((Integer) generatorClass.getMethod(((String) methodOut[0]).intern(), null).invoke(generator, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Each byte is stored XOR-ed with its mask byte
                byte m = (byte) intValue;
                // XOR is its own inverse: data 0x35 with mask 0xA5 stores 0x90, and 0x90 ^ 0xA5
                // gives back 0x35; payload[i] and mask[i] must therefore stay paired.
                byte v = (byte) (data[i] ^ m);
                payload[i]=v;
                mask[i]=m;
            }

            // Clear the previously used remaining part
            int length = data.length;
            // Positions from data.length up to the previous usedLength are written over, so bytes
            // from a longer earlier store do not stay in the arrays.
            while ((length < usedLength ? 1 : 0) != 0) {
                int step = flowState + 71;
                flowParity = step % 128;
                if (step % 2 == 0) {
                    payload[length] = 1;
                    mask[length] = 0;
                    length += 16;
                    continue;
                }
                payload[length] = 0;
                mask[length] = 0;
                length++;
            }

            // Update used length
            usedLength = data.length;

            // Only decimal digits are accepted
            int step = flowState + 73;
            flowParity = step % 128;
            int limit;
            int index;
            if ((step % 2 == 0 ? 21 : 55) != 55) {
                limit = data.length;
                index = 1;
            } else {
                limit = data.length;
                index = 0;
            }
            while (index < limit) {
                final char b = (char) data[index];
                int digitStep = flowState + 59;
                flowParity = digitStep % 128;
                char[] digits;
                int digitCount;
                if (digitStep % 2 == 0) {
                    digits = DIGITS;
                    digitCount = digits.length;
                } else {
                    digits = DIGITS;
                    digitCount = digits.length;
                }
                int d = 0;
                while (true) {
                    int found;
                    if (d < digitCount) {
                        int checkStep = flowState + 1;
                        flowParity = checkStep % 128;
                        if ((checkStep % 2 == 0 ? 1 : 0) != 0) {
                            char ch = digits[d];
                            int match;
                            try {
                                int trap = 43 / 0;
                                match = ch == b ? 40 : 88;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (match == 88) {
                                d++;
                                continue;
                            }
                            found = 1;
                        } else {
                            if (digits[d] != b) {
                                d++;
                                continue;
                            }
                            found = 1;
                        }
                    } else {
                        found = 0;
                    }
                    if (found != 1) {
                        int failStep = flowParity + 1;
                        flowState = failStep % 128;
                        if ((failStep % 2 != 0 ? 1 : 0) != 1) {
                            // rejected is still false here, so this path returns false after the
                            // bytes have already been stored and usedLength updated.
                            return rejected;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    index++;
                    int doneStep = flowState + 123;
                    flowParity = doneStep % 128;
                    int doneParity = doneStep % 2;
                    break;
                }
            }

            // Reached only when the scan has matched every byte it checked against a digit.
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final XorPayload snapshot(){
        // Arrays.copyOf gives new arrays trimmed to usedLength, so later reset or store calls do
        // not alter the returned XorPayload, and index i of both arrays still pairs data with its
        // mask.
        byte [] a = Arrays.copyOf(payload,usedLength);
        byte [] b = Arrays.copyOf(mask, usedLength);
        XorPayload result = new XorPayload(a,b);
        int next = flowState + 63;
        flowParity = next % 128;
        int parity = next % 2;
        return result;
    }

    /** Initialises the char table. */
    public static void initCharTable() {
        cachedChars = new char[]{};
    }

    /** Initialises the key table. */
    static void initKeyTable(){
        keyTable = new byte[]{};
    }

    /**
     * Produces a String of spos * 3 + 1 bytes. The first byte is final_i + 117 cast to byte, and
     * each further byte subtracts the next keyTable entry, read from index sval * 4 + 4 onward,
     * from a running total. When spos is 0, as at every call here, the loop returns after one byte
     * without reading keyTable. String(bytes, 0) maps each byte to the char with the same low 8
     * bits.
     */
    public static void unpackString(short spos, byte sval, int final_i, Object[] final_o) {
        int packed = final_i + 117;

        final int os = spos * 3 + 1;

        byte[] copy = keyTable;

        int k = sval * 4 + 4;

        byte[] array = new byte[os];

        int i = -1;
        final int max = os - 1;
        if (copy == null) {
            int keyOffset = k;
            k++;
            packed = max + -keyOffset;
        }
        while (true) {
            i++;
            array[i] = (byte) packed;
            if (i == max) {
                final_o[0] = new String(array, 0);
                return;
            }
            byte keyByte = copy[k];
            k++;
            packed += -keyByte;
        }
    }

    /**
     * Returns usedLength; the counter arithmetic only decides which branch runs.
     */
    public final int getUsedLength(){
        int next = flowParity + 83;
        flowState = next % 128;
        int length;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            length = this.usedLength;
        } else {
            length = this.usedLength;
            try {
                int trap = 40 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return length;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Copying is refused unconditionally, so a buffer holding masked data can't be duplicated
        // through clone.
        throw new CloneNotSupportedException();
    }

    /**
     * Returns the capacity fixed at construction, updating flowParity twice on the way from the
     * flowState read at entry.
     */
    public final int getSize(){
        int state = flowState;
        int next = state + 97;
        flowParity = next % 128;
        int parity = next % 2;
        int zero = 0;
        int result;
        if ((parity == 0 ? 0 : 1) != 1) {
            result = this.size;
            try {
                int trap = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.size;
        }
        state += 67;
        flowParity = state % 128;
        if ((state % 2 != 0 ? 1 : zero) == 1) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // On the path that returns, equality is Object's identity test, so two buffers with the
        // same bytes are not equal.
        int next = flowParity + 109;
        flowState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            return super.equals(obj);
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void finalize() {
        // Wraps Object.finalize, which declares Throwable, so that anything it throws leaves
        // through sneakyThrow without a throws clause here.
        try {
            int next = flowParity + 91;
            flowState = next % 128;
            int passed = next % 2 != 0 ? 0 : 1;
            super.finalize();
            if (passed != 0) {
                int after = flowState + 73;
                flowParity = after % 128;
                int parity = after % 2;
                return;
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

    @Override
    public final int hashCode() {
        int next = flowState + 35;
        flowParity = next % 128;
        int parity = next % 2;
        // Identity hash from Object, which matches the identity-based equals; the counter steps
        // around it do not affect the result.
        int hashCode = super.hashCode();
        int after = flowState + 73;
        flowParity = after % 128;
        int afterParity = after % 2;
        return hashCode;
    }

    @Override
    public final String toString() {
        int next = flowParity + 73;
        flowState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            // Object's default class-name-and-hash string, so no payload or mask bytes appear in
            // it.
            return super.toString();
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // declared RuntimeException return type lets callers write throw sneakyThrow(e) to end a
        // path.
        throw (T) thrown;
    }
}
