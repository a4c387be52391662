package androidx.appcompat.widget;

/** Rotates a char array through a scratch copy: three chained {@link System#arraycopy} calls. */
public final class ArrayCopier {
    private ArrayCopier() {
    }

    /**
     * Copies {@code source} into {@code scratch}, then writes the first {@code shift} chars of {@code tailSource}
     * to the end of {@code tailTarget} and the rest of {@code headSource} to the front of {@code headTarget}.
     */
    public static void rotate(char[] source, int sourcePos, char[] scratch, int scratchPos, int copyLength,
            int length, int shift, char[] tailSource, int tailSourcePos, char[] tailTarget, int tailLength,
            char[] headSource, int headSourcePos, char[] headTarget, int headTargetPos) {
        System.arraycopy(source, sourcePos, scratch, scratchPos, copyLength);
        System.arraycopy(tailSource, tailSourcePos, tailTarget, length - shift, tailLength);
        System.arraycopy(headSource, headSourcePos, headTarget, headTargetPos, length - shift);
    }
}
