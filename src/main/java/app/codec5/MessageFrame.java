/*
 * Appends a flag record to the bytes the base frame assembles: versions below 4 add the five-byte
 * packed form from FlagState.toBytes, and 4 and above add the raw eight-byte copy. flagState is a
 * public field the constructor leaves null, so it must be assigned before assemble runs.
 */
package app.codec5;

import android.os.SystemClock;

import app.device.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class MessageFrame extends app.codec2.MessageFrame {
    public static int counter;
    public static int parity;
    public FlagState flagState;
    /**
     * Signed byte compared with 4, so any negative version also takes the packed form.
     */
    public final byte version;

    static {
        parity = 1;
        init();
        android.os.Process.getGidForName("");
        SystemClock.uptimeMillis();
        int step = counter + 79;
        parity = step % 128;
        int odd = step % 2;
    }

    public MessageFrame(byte version) {
        this.version = version;
    }

    @Override
    public final byte[] assemble() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            // Base frame bytes go first and the flag bytes follow in the same stream.
            byteArrayOutputStream.write(super.assemble());
            if (version < 4) {
                byteArrayOutputStream.write(flagState.toBytes());
            } else {
                int step = counter + 59;
                parity = step % 128;
                int odd = step % 2;
                byteArrayOutputStream.write(flagState.copyBytes());
                int nextStep = counter + 109;
                parity = nextStep % 128;
                int nextOdd = nextStep % 2;
            }
            bytes = byteArrayOutputStream.toByteArray();
            try {
                byteArrayOutputStream.close();
            } catch (IOException closeError) {
                // the assembled bytes are still returned
                ErrorReporter.report();
            }
        } catch (IOException e) {
            // On a write failure the error is reported and null is returned instead of a partial
            // frame.
            bytes = null;
            ErrorReporter.report();
        }
        int step = parity + 65;
        counter = step % 128;
        if (step % 2 != 0) {
            int trap = 48 / 0;
        }
        return bytes;
    }

    public static void init() {}
}
