/*
 * Holds a byte array together with one optional companion: an envelope format, a factory mode, a
 * wallet-session list, event options or a step profile. Each constructor fills one combination and
 * leaves the other fields null. All fields are public and final, and the getters return them while
 * reading or advancing the shared static cursor.
 */
package app.payload;

import app.codec3.AbstractWalletSession;
import app.emv.base.HceStepInfo;
import app.emv.context.EventData;
import app.envelope.EnvelopeFormat;
import java.util.List;

public final class Payload {
    // Rolling counter advanced by the accessors; some parities make an accessor fail on purpose.
    public static int cursor = 0;
    public final byte[] data;
    public final EnvelopeFormat format;

    /**
     * Set to DEFAULT by the format, list and options constructors, to null by the data-only
     * constructor, and to the caller's value in the two mode constructors.
     */
    public final Entry.EntryFactory mode;
    public final List<AbstractWalletSession> items;
    public final EventData options;
    public final HceStepInfo profile;

    public Payload(byte[] data, EnvelopeFormat format) {
        this.data = data;
        this.format = format;
        this.mode = Entry.EntryFactory.DEFAULT;
        this.items = null;
        this.options = null;
        this.profile = null;
    }

    public Payload(byte[] data, List<AbstractWalletSession> items) {
        this.data = data;
        this.items = items;
        this.mode = Entry.EntryFactory.DEFAULT;
        this.format = null;
        this.options = null;
        this.profile = null;
    }

    /**
     * The only constructor that also leaves mode null, so callers of getMode must expect null for
     * data-only payloads.
     */
    public Payload(byte[] data) {
        this.data = data;
        this.format = null;
        this.mode = null;
        this.items = null;
        this.options = null;
        this.profile = null;
    }

    public Payload(byte[] data, Entry.EntryFactory mode) {
        this.data = data;
        this.format = null;
        this.mode = mode;
        this.items = null;
        this.options = null;
        this.profile = null;
    }

    public Payload(byte[] data, EventData options, HceStepInfo profile) {
        this.data = data;
        this.format = null;
        this.mode = Entry.EntryFactory.DEFAULT;
        this.items = null;
        this.options = options;
        this.profile = profile;
    }

    public Payload(byte[] data, Entry.EntryFactory mode, HceStepInfo profile) {
        this.data = data;
        this.format = null;
        this.mode = mode;
        this.items = null;
        this.options = null;
        this.profile = profile;
    }

    public final Entry.EntryFactory getMode() {
        int current = cursor;
        // ((current | 61) << 1) - (current ^ 61) equals current + 61. From cursor 0 the step is
        // 61, and the stored cursor becomes (61 + 85) % 128 = 18.
        int next = ((current | 61) << 1) - (current ^ 61);
        int step = next % 128;
        Entry.EntryFactory result = this.mode;
        next = step + 85;
        cursor = next % 128;
        return result;
    }

    public final byte[] getData() {
        int current = cursor;
        byte[] result = this.data;
        // getData only reads cursor and never changes it. With cursor 0, next is 77, which is odd,
        // so the data is returned. An even next throws ArithmeticException instead.
        int next = current + 78 - 1;
        boolean fail;
        if (next % 2 == 0) {
            fail = true;
        } else {
            fail = false;
        }

        if (fail) {
            int trap = 17 / 0;
            return result;
        }

        return result;
    }

    public final EnvelopeFormat getFormat() {
        int current = cursor;
        // Both bit sums here are plain additions. From cursor 0, step is 65 and next is 65 + 55 =
        // 120, which is even, so cursor becomes 120 and the format is returned.
        int next = (current ^ 65) + ((current & 65) << 1);
        int step = next % 128;
        EnvelopeFormat result = this.format;

        next = (step ^ 55) + ((step & 55) << 1);
        cursor = next % 128;
        boolean fail;
        if (next % 2 != 0) {
            fail = true;
        } else {
            fail = false;
        }

        if (fail) {
            ((EnvelopeFormat)null).hashCode();
        }

        return result;
    }
}
