package app.device;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** The charset and locale the wallet layer uses for bytes and case changes that must not vary with the device's settings. */
public final class DefaultLocale {
    private DefaultLocale() {
    }

    public static Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    public static Locale getLocale() {
        return Locale.US;
    }
}
