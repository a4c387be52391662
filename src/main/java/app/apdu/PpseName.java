package app.apdu;

import java.nio.charset.StandardCharsets;

/** The name of the Proximity Payment System Environment that a contactless reader selects first. */
public final class PpseName {
    private PpseName() {
    }

    public static byte[] bytes() {
        return "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    }
}
