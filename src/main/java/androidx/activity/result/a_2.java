package androidx.activity.result;

/** Starts a builder on a text, so that more can be appended to it. */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
