/*
 * Produces its bytes by appending trailer2 after the bytes that MessageFrame.assemble returns. The
 * class initializer runs the empty init, makes several platform calls whose results are discarded,
 * and then sets stateCounter from sequenceCounter.
 */
package app.transaction;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;

import app.codec2.MessageFrame;
import app.device.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PayloadStream extends MessageFrame {
    public static int sequenceCounter = 1;
    public static int stateCounter;
    public byte[] trailer2;

    static {
        init();
        Color.rgb(0, 0, 0);
        TextUtils.getCapsMode("", 0, 0);
        AudioTrack.getMaxVolume();
        // From the initial sequenceCounter of 1, next is 30, which is even, so stateCounter
        // becomes 30 and the throw branch is not taken.
        int next = sequenceCounter + 29;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final byte[] assemble() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bytes = null;
        try {
            // The order matters: the inherited bytes come first and trailer2 follows. A null
            // trailer2 makes OutputStream.write throw NullPointerException.
            byteArrayOutputStream.write(super.assemble());
            byteArrayOutputStream.write(this.trailer2);
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            ErrorReporter.reportError();
            return bytes;
        }
        int next = sequenceCounter + 63;
        stateCounter = next % 128;
        return bytes;
    }

    public static void init() {
    }
}
