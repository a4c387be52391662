package util;

/** Turns a stored name back into its enum constant. */
public final class EnumValue {
    private EnumValue() {
    }

    /** Returns the constant of {@code type} named {@code name}; an unknown name throws IllegalArgumentException. */
    public static <E extends Enum<E>> E convert(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }
}
