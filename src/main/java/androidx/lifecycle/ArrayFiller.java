package androidx.lifecycle;

import java.nio.charset.Charset;

/** Fills a char table from a literal: the literal's bytes in the given charset, one char each. */
public final class ArrayFiller {
    private ArrayFiller() {
    }

    /** Copies up to {@code length} chars of {@code source} into {@code target} from {@code offset}; a short source fills less. */
    public static void fill(String source, String charsetName, char[] target, int offset, int length) {
        byte[] bytes = source.getBytes(Charset.forName(charsetName));
        int count = Math.min(length, bytes.length);
        for (int i = 0; i < count; i++) {
            target[offset + i] = (char) (bytes[i] & 0xFF);
        }
    }
}
