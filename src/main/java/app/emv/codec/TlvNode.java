package app.emv.codec;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.ArrayCopier;

import app.cipher.CharCursor;
import app.cipher.IndexHolder;

import app.codec2.StringCodec;

import app.device.AppUtils;
import app.device.DefaultLocale;
import app.device.ErrorReporter;

import reflect.ReflectionCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

// TLV (tag-length-value) encoding and decoding helpers.
public final class TlvNode {
    public static char[] keyChars;
    public static char keyA;
    public static char keyB;
    public static char keyC;
    public static char keyD;
    public static byte[] emptyBytes;
    // Control-flow counters that are updated throughout the class.
    public static int decodeFlowA;
    public static int decodeFlowB;
    public static int flowA;
    public static int flowB;

    public int tag;
    public int length;
    public boolean constructed;
    public byte[] raw;
    public byte[] value;

    static {
        initEmpty();
        decodeFlowA = 0;
        decodeFlowB = 1;
        flowA = 0;
        flowB = 1;
        initKeys();
        int step = flowA + 15;
        flowB = step % 128;
        int parity = step % 2;
    }

    public TlvNode() {
        this.tag = -1;
        this.length = -1;
        this.constructed = false;
        this.raw = null;
        this.value = null;
    }

    public static TlvNode findByTag(String str, List<TlvNode> list) {
        int entry = flowA + 31;
        flowB = entry % 128;
        if (entry % 2 != 0) {
            for (TlvNode parsed : list) {
                int step = flowB + 11;
                flowA = step % 128;
                int parity = step % 2;
                if (parsed.getTagHex().equals(str)) {
                    return parsed;
                }
                int next = flowA + 81;
                flowB = next % 128;
                int nextParity = next % 2;
            }
            return null;
        }
        list.iterator();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static byte[] concat(byte[] first, byte[] second) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            buffer.write(first);
            buffer.write(second);
            bytes = buffer.toByteArray();
        } catch (IOException e) {
            ErrorReporter.reportError();
            return new byte[0];
        }
        int exit = flowB + 93;
        flowA = exit % 128;
        int exitParity = exit % 2;
        return bytes;
    }

    public static byte[] buildTlv(byte[] tagBytes, byte[]... parts) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Collect all non-null parts as the value
            if (parts != null) {
                for (byte[] part : parts) {
                    if (part != null) {
                        int step = flowA + 51;
                        flowB = step % 128;
                        if (step % 2 != 0) {
                            payload.write(part);
                        } else {
                            payload.write(part);
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        int after = flowA + 83;
                        flowB = after % 128;
                        int afterParity = after % 2;
                    }
                }
            }
            // Tag, length and value are written only when there is a value
            if (payload.size() > 0) {
                out.write(tagBytes);
                if (payload.size() > 127) {
                    int step = flowA + 99;
                    flowB = step % 128;
                    if (step % 2 == 0) {
                        out.write(67);
                    } else {
                        out.write(-127);
                    }
                }
                out.write((byte) payload.size());
                out.write(payload.toByteArray());
            }
        } catch (IOException e) {
            ErrorReporter.reportError();
            return new byte[0];
        }
        int exit = flowB + 113;
        flowA = exit % 128;
        int exitParity = exit % 2;
        return out.toByteArray();
    }

    public static ArrayList<TlvNode> parseNodes(byte[] data, int depth, int currentDepth) {
        ArrayList<TlvNode> result = new ArrayList<>();
        ArrayList<TlvNode> list;
        if (data == null || data.length == 0) {
            list = null;
        } else {
            list = new ArrayList<>();
            int offset = 0;
            while (offset < data.length) {
                TlvNode node = new TlvNode();
                int previousOffset = offset;
                int offset2 = offset + 1;
                node.tag = data[offset] & 0xff;
                boolean constructed;
                if ((node.tag & 32) == 32) {
                    int step = flowA + 93;
                    int stepFlow = flowB = step % 128;
                    int parity = step % 2;
                    int next = stepFlow + 109;
                    flowA = next % 128;
                    int nextParity = next % 2;
                    constructed = true;
                } else {
                    constructed = false;
                }
                node.constructed = constructed;
                int step = flowA + 121;
                flowB = step % 128;
                int parity = step % 2;
                // Multi-byte tags continue while the low five bits are all set
                while (true) {
                    int tag = node.tag;
                    if ((tag & 31) != 31 || offset2 >= data.length) {
                        break;
                    }
                    int tagStep = flowA + 59;
                    flowB = tagStep % 128;
                    int nextOffset;
                    int nextTag;
                    if (tagStep % 2 == 0) {
                        tag += 62;
                        nextOffset = offset2 + 101;
                        nextTag = data[offset2] & 0x6a88 & tag;
                    } else {
                        nextOffset = offset2 + 1;
                        nextTag = (tag << 8) | (data[offset2] & 255);
                    }
                    node.tag = nextTag;
                    offset2 = nextOffset;
                }
                if (offset2 < data.length) {
                    node.length = data[offset2] & 255;
                    offset2++;
                }
                // Long-form length: 0x81, 0x82 or 0x83 followed by one to three length bytes
                if (node.length != -1 && (node.length & 128) == 128) {
                    int lenBytes = node.length & 131;
                    longForm: {
                        if (lenBytes == 129) {
                            int lengthStep = flowA + 73;
                            flowB = lengthStep % 128;
                            int lengthParity = lengthStep % 2;
                            if (offset2 < data.length) {
                                int offset3 = offset2 + 1;
                                node.length = data[offset2] & 255;
                                offset2 = offset3;
                                break longForm;
                            }
                        }
                        if (lenBytes == 130 && offset2 < data.length - 1) {
                            int lengthStep = flowA + 115;
                            flowB = lengthStep % 128;
                            int lengthParity = lengthStep % 2;
                            node.length = ((data[offset2] & 255) << 8) | (data[offset2 + 1] & 255);
                            offset2 += 2;
                        } else if (lenBytes != 131 || offset2 >= data.length - 2) {
                            node.length = -1;
                            ErrorReporter.reportError();
                        } else {
                            node.length = ((data[offset2] & 255) << 16) | ((data[offset2 + 1] & 255) << 8) | (data[offset2 + 2] & 255);
                            offset2 += 3;
                        }
                    }
                    ErrorReporter.reportError();
                }
                valueRead: {
                    if (node.length != -1 && node.length != 0) {
                        int valueStep = flowA + 33;
                        flowB = valueStep % 128;
                        int valueParity = valueStep % 2;
                        if (node.length <= data.length - offset2) {
                            node.value = new byte[node.length];
                            node.raw = new byte[(node.length + offset2) - previousOffset];
                            System.arraycopy(data, offset2, node.value, 0, node.length);
                            System.arraycopy(data, previousOffset, node.raw, 0, node.length + offset2 - previousOffset);
                            offset2 += node.length;
                            break valueRead;
                        }
                    }
                    if (node.length <= data.length - offset2) {
                        node.value = null;
                        node.raw = new byte[data.length - previousOffset];
                        System.arraycopy(data, previousOffset, node.raw, 0, data.length - previousOffset);
                    } else {
                        node.value = null;
                        node.raw = new byte[data.length - previousOffset];
                        System.arraycopy(data, previousOffset, node.raw, 0, data.length - previousOffset);
                        offset2 += node.length;
                    }
                }
                offset = offset2;
                list.add(node);
            }
        }
        if (list == null) {
            int missing = flowA + 109;
            flowB = missing % 128;
            if (missing % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).value != null) {
                int step = flowA + 17;
                flowB = step % 128;
                int parity = step % 2;
                if (list.get(i).constructed) {
                    result.add(list.get(i));
                    currentDepth--;
                    if (currentDepth > 0) {
                        result.addAll(parseNodes(list.get(i).getValue(), depth + 1, currentDepth));
                        int next = flowA + 89;
                        flowB = next % 128;
                        int nextParity = next % 2;
                    }
                } else {
                    result.add(list.get(i));
                }
            } else {
                result.add(list.get(i));
            }
        }
        int exit = flowA + 1;
        flowB = exit % 128;
        int exitParity = exit % 2;
        return result;
    }

    public static LinkedHashMap<String, Integer> parseTagIndex(byte[] data) {
        int entry = flowB + 107;
        flowA = entry % 128;
        if (entry % 2 == 0) {
            if (data.length == 0) {
                return new LinkedHashMap<>();
            }
            LinkedHashMap<String, Integer> index = new LinkedHashMap<>();
            int step = flowA + 115;
            flowB = step % 128;
            int parity = step % 2;
            int i = 0;
            while (i < data.length) {
                ByteArrayOutputStream tagBuffer = new ByteArrayOutputStream();
                tagBuffer.write(data[i]);
                int offset = i + 1;
                int tagVal = data[i] & 255;
                if ((tagVal & 31) == 31 && offset < data.length) {
                    do {
                        tagBuffer.write(data[offset]);
                        offset++;
                        tagVal = ((tagVal << 8) | (data[offset - 1] & 255));
                    } while ((tagVal & 128) == 128 && offset < data.length);
                }
                int length;
                if (offset < data.length) {
                    int lengthStep = flowA + 119;
                    flowB = lengthStep % 128;
                    if (lengthStep % 2 == 0) {
                        i = offset + 35;
                        length = data[offset] | 0x493f;
                    } else {
                        i = offset + 1;
                        length = data[offset] & 255;
                    }
                } else {
                    i = offset;
                    length = 0;
                }
                index.put(StringCodec.bytesToString(tagBuffer.toByteArray()), Integer.valueOf(length));
            }
            return index;
        }
        int size = data.length;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static byte[] buildTagBytes(String tagHex, byte value) {
        int entry = flowA + 87;
        flowB = entry % 128;
        int entryParity = entry % 2;
        byte[] tagBytes = StringCodec.hexToBytes(tagHex);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            buffer.write(tagBytes);
            buffer.write(1);
            buffer.write(value);
        } catch (IOException e) {
            ErrorReporter.reportError();
            bytes = new byte[0];
            int failed = flowB + 125;
            flowA = failed % 128;
            int failedParity = failed % 2;
            return bytes;
        }
        int step = flowA + 37;
        flowB = step % 128;
        int parity = step % 2;
        bytes = buffer.toByteArray();
        int check = flowB + 69;
        flowA = check % 128;
        if (check % 2 != 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exit = flowB + 125;
        flowA = exit % 128;
        int exitParity = exit % 2;
        return bytes;
    }

    public static byte[] findValue(byte[] data, String... tags) {
        int entry = flowB + 29;
        flowA = entry % 128;
        int entryParity = entry % 2;
        for (TlvNode node : parse(data)) {
            boolean found = true;
            String tagHex = node.getTagHex();
            int step = AppUtils.stateC + 29;
            AppUtils.stateD = step % 128;
            int parity = step % 2;
            int length = tags.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    int missStep = AppUtils.stateC + 113;
                    AppUtils.stateD = missStep % 128;
                    if (missStep % 2 != 0) {
                        try {
                            int trap = 23 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    found = false;
                    break;
                } else if (tags[i].equalsIgnoreCase(tagHex)) {
                    break;
                } else {
                    i++;
                }
            }
            if (found) {
                int hit = flowA + 93;
                flowB = hit % 128;
                if (hit % 2 != 0) {
                    return node.getValue();
                }
                node.getValue();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int miss = flowB + 79;
            flowA = miss % 128;
            int missParity = miss % 2;
        }
        return null;
    }

    // Builds a string from the key characters, the mask in str and the offsets in arg.
    public static void decodeChars(int[] arg, String str, Object[] result) {
        try {
            int entry = decodeFlowA + 25;
            decodeFlowB = entry % 128;
            if (entry % 2 == 0) {
                try {
                    int trap = 66 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            byte[] bytes = str.getBytes("ISO-8859-1");
            IndexHolder holder = new IndexHolder();
            int index = arg[0];
            int length = arg[1];
            int subtraction = arg[2];
            int rotation = arg[3];
            char[] chars = keyChars;
            if (chars != null) {
                int step = decodeFlowA + 23;
                decodeFlowB = step % 128;
                char[] mapped;
                int j;
                int count;
                if (step % 2 == 0) {
                    count = chars.length;
                    mapped = new char[count];
                    j = 1;
                } else {
                    count = chars.length;
                    mapped = new char[count];
                    j = 0;
                }
                for (; j < count; j++) {
                    int loopStep = decodeFlowA + 23;
                    decodeFlowB = loopStep % 128;
                    int loopParity = loopStep % 2;
                    char keyChar = chars[j];
                    char charValue;
                    try {
                        Object[] args = {(int) keyChar};
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(-1791949395);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class type = (Class) ReflectionCache.resolveClass((char) (packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1), 12 - (android.os.Process.myTid() >> 22),
                                    457 - TextUtils.indexOf("", "", 0, 0));
                            byte start = (byte) -1;
                            byte seed = (byte) (start + 4);
                            Object[] name = new Object[1];
                            decodeName(start, seed, (byte) (seed - 3), name);
                            method = type.getMethod((String) name[0], int.class);
                            cache.put(-1791949395, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[j] = charValue;
                }
                chars = mapped;
            }
            char[] finalChars = new char[length];
            System.arraycopy(chars, index, finalChars, 0, length);
            if (bytes != null) {
                char[] decodedChars = new char[length];
                holder.index = 0;
                char previousChar = '\0';
                while (true) {
                    int position = holder.index;
                    if (position >= length) {
                        finalChars = decodedChars;
                        break;
                    }
                    int step = decodeFlowA + 47;
                    decodeFlowB = step % 128;
                    if (bytes[position] == 1) {
                        char current = finalChars[position];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previousChar;
                            args[0] = (int) current;
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(-1499135362);
                            if (method == null) {
                                char seedChar = (char) (TextUtils.getOffsetAfter("", 0) + 63251);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class type = (Class) ReflectionCache.resolveClass(seedChar,
                                        11 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        TextUtils.lastIndexOf("", '0') + 334);
                                byte start = (byte) -1;
                                byte seed = (byte) (start & 5);
                                Object[] name = new Object[1];
                                decodeName(start, seed, (byte) (seed - 5), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod(methodName, parameterTypes);
                                cache.put(-1499135362, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedChars[position] = charValue;
                    } else {
                        char current = finalChars[position];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previousChar;
                            args[0] = (int) current;
                            HashMap cache = ReflectionCache.cache;
                            Object method = cache.get(1676677407);
                            if (method == null) {
                                char seedChar = (char) (15267 - ImageFormat.getBitsPerPixel(0));
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class type = (Class) ReflectionCache.resolveClass(seedChar,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        + 11, 539 - TextUtils.indexOf("", "", 0));
                                byte start = (byte) -1;
                                byte seed = (byte) (start + 3);
                                Object[] name = new Object[1];
                                decodeName(start, seed, (byte) (seed - 2), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod(methodName, parameterTypes);
                                cache.put(1676677407, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedChars[position] = charValue;
                    }
                    previousChar = decodedChars[holder.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        HashMap cache = ReflectionCache.cache;
                        Object method = cache.get(-334059687);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) (41901
                                    - (android.os.Process.getThreadPriority(0) + 20 >> 6)), 11 - Color.alpha(0),
                                    TextUtils.getOffsetBefore("", 0) + 492);
                            byte start = (byte) -1;
                            byte seed = (byte) -start;
                            Object[] name = new Object[1];
                            decodeName(start, seed, (byte) (seed - 1), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-334059687, method);
                        }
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
                int step = decodeFlowB + 39;
                decodeFlowA = step % 128;
                if (step % 2 != 0) {
                    char[] copy = new char[length];
                    System.arraycopy(finalChars, 0, copy, 1, length);
                    System.arraycopy(copy, 0, finalChars, length * rotation, rotation);
                    System.arraycopy(copy, rotation, finalChars, 0, length >> rotation);
                } else {
                    char[] copy = new char[length];
                    ArrayCopier.rotate(finalChars, 0, copy, 0, length, length, rotation, copy, 0, finalChars, rotation, copy, rotation, finalChars, 0);
                }
            }
            char[] reversedChars = new char[length];
            int position = 0;
            while (true) {
                holder.index = position;
                if (position >= length) {
                    break;
                }
                reversedChars[position] = finalChars[length - position - 1];
                position++;
            }
            if (subtraction > 0) {
                int subtractPosition = 0;
                while (true) {
                    holder.index = subtractPosition;
                    if (subtractPosition >= length) {
                        break;
                    }
                    reversedChars[subtractPosition] -= arg[2];
                    subtractPosition++;
                }
            }
            result[0] = new String(reversedChars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes str pairwise in 16 rounds and keeps the first offset characters.
    public static void decodeText(String str, int offset, Object[] result) {
        try {
            int entry = decodeFlowA + 55;
            int entryFlow = decodeFlowB = entry % 128;
            int entryParity = entry % 2;
            int step = entryFlow + 9;
            decodeFlowA = step % 128;
            char[] chars;
            if (step % 2 != 0) {
                chars = str.toCharArray();
                try {
                    int trap = 85 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                chars = str.toCharArray();
            }
            CharCursor cursor = new CharCursor();
            char[] output = new char[chars.length];
            cursor.position = 0;
            char[] buf = new char[2];
            while (true) {
                int position = cursor.position;
                if (position >= chars.length) {
                    result[0] = new String(output, 0, offset);
                    return;
                }
                buf[0] = chars[position];
                position++;
                buf[1] = chars[position];
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    int loopStep = decodeFlowA + 81;
                    decodeFlowB = loopStep % 128;
                    int loopParity = loopStep % 2;
                    char right = buf[1];
                    int mixed = buf[0] + delta ^ (buf[0] << 4) + (char) (int) (keyC ^ 0x4c446c1c98615feeL);
                    int shifted = buf[0] >>> 5;
                    char key = keyD;
                    HashMap cache;
                    char charValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        cache = ReflectionCache.cache;
                        Object method = cache.get(1422750166);
                        if (method == null) {
                            char seedChar = (char) Drawable.resolveOpacity(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) ReflectionCache.resolveClass(seedChar,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 9,
                                    376 - View.combineMeasuredStates(0, 0));
                            byte start = (byte) -1;
                            byte seed = (byte) (start + 1);
                            Object[] name = new Object[1];
                            decodeName(start, seed, (byte) seed, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(1422750166, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    buf[1] = charValue;
                    char left = buf[0];
                    int mixedNext = buf[1] + delta ^ (buf[1] << 4) + (char) (int) (keyA ^ 0x4c446c1c98615feeL);
                    int shiftedNext = buf[1] >>> 5;
                    char keyNext = keyB;
                    char charValueNext;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyNext;
                        args[2] = shiftedNext;
                        args[1] = mixedNext;
                        args[0] = (int) left;
                        Object method = cache.get(1422750166);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    10 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    android.os.Process.getGidForName("") + 377);
                            byte start = (byte) -1;
                            byte seed = (byte) (start + 1);
                            Object[] name = new Object[1];
                            decodeName(start, seed, (byte) seed, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(1422750166, method);
                        }
                        charValueNext = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    buf[0] = charValueNext;
                    delta -= 40503;
                }
                int current = cursor.position;
                output[current] = buf[0];
                output[current + 1] = buf[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    HashMap cache = ReflectionCache.cache;
                    Object method = cache.get(-1846073252);
                    if (method == null) {
                        char seedChar = (char) (AndroidCharacter.getMirror('0') + 41853);
                        int classIndex = 11 - Color.blue(0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class type = (Class) ReflectionCache.resolveClass(seedChar, classIndex,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 491);
                        byte seed = (byte) emptyBytes.length;
                        Object[] name = new Object[1];
                        decodeName((byte) -1, seed, (byte) (seed - 4), name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1846073252, method);
                    }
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
            throw sneakyThrow(thrown);
        }
    }

    public final String getValueHex() {
        byte[] value = this.value;
        if (value != null) {
            int step = flowB + 11;
            flowA = step % 128;
            int parity = step % 2;
            BigInteger bigInt = new BigInteger(1, value);
            StringBuilder sb = new StringBuilder();
            int textLength = TextUtils.getOffsetBefore("", 0) + 2;
            Object[] prefix = new Object[1];
            decodeText("", textLength, prefix);
            StringBuilder format = sb.append(((String) prefix[0]).intern()).append(value.length << 1);
            int[] params = {};
            Object[] suffix = new Object[1];
            decodeChars(params, "", suffix);
            String hex = String.format(format.append(((String) suffix[0]).intern()).toString(), bigInt);
            int exit = flowA + 107;
            flowB = exit % 128;
            int exitParity = exit % 2;
            return hex;
        }
        int[] params = {};
        Object[] empty = new Object[1];
        decodeChars(params, "", empty);
        String text = ((String) empty[0]).intern();
        int exit = flowA + 45;
        flowB = exit % 128;
        if (exit % 2 == 0) {
            return text;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static ArrayList<TlvNode> parse(byte[] data) {
        int entry = flowB + 47;
        flowA = entry % 128;
        int entryParity = entry % 2;
        ArrayList<TlvNode> list = parseNodes(data, 0, Integer.MAX_VALUE);
        int exit = flowB + 103;
        flowA = exit % 128;
        int exitParity = exit % 2;
        return list;
    }

    public static ArrayList<TlvNode> parseToDepth(byte[] data, int maxDepth) {
        int entry = flowB + 33;
        flowA = entry % 128;
        int entryParity = entry % 2;
        ArrayList<TlvNode> list = parseNodes(data, 0, maxDepth);
        int exit = flowA + 95;
        flowB = exit % 128;
        if (exit % 2 != 0) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void initKeys() {
        keyChars = new char[]{};
        keyB = '\u2b2c';
        keyC = '\u9331';
        keyD = '\uc335';
        keyA = '\uf2a9';
    }

    public static byte[] buildTlvFromHex(String tagHex, byte[]... parts) {
        int entry = flowB + 79;
        flowA = entry % 128;
        int entryParity = entry % 2;
        byte[] bytes = buildTlv(StringCodec.hexToBytes(tagHex), parts);
        int exit = flowA + 97;
        flowB = exit % 128;
        int exitParity = exit % 2;
        return bytes;
    }

    public static void initEmpty() {
        emptyBytes = new byte[]{};
    }

    // Builds a name by summing consecutive entries of the byte table.
    public static void decodeName(byte start, int seed, byte count, Object[] result) {
        byte[] table = emptyBytes;
        int size = count * 3 + 1;
        int current = seed + 116;
        int position = start + 4;
        byte[] buffer = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            index = 0;
            current = position + current;
        } else {
            index = 0;
        }
        while (true) {
            buffer[index] = (byte) current;
            if (index == last) {
                result[0] = new String(buffer, 0);
                return;
            }
            position++;
            byte next = table[position];
            index++;
            current = next + current;
        }
    }

    public final byte[] getRaw() {
        int flow = flowB;
        int entry = flow + 69;
        flowA = entry % 128;
        int entryParity = entry % 2;
        byte[] raw = this.raw;
        int exit = flow + 95;
        flowA = exit % 128;
        int exitParity = exit % 2;
        return raw;
    }

    public final byte[] getValue() {
        int step = flowA + 93;
        flowB = step % 128;
        if (step % 2 != 0) {
            return this.value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getTagHex() {
        int entry = flowA + 99;
        flowB = entry % 128;
        int entryParity = entry % 2;
        String tagHex = Integer.toHexString(this.tag).toUpperCase(DefaultLocale.getLocale());
        int exit = flowA + 31;
        flowB = exit % 128;
        if (exit % 2 != 0) {
            return tagHex;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
