package androidx.activity;

/** Column step in a grid of {@code size} columns: {@code (value + step - back) % size}. */
public final class s_2 {
    private s_2() {
    }

    public static int b(int value, int step, int back, int size) {
        return (value + step - back) % size;
    }
}
