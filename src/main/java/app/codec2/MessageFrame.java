package app.codec2;

import java.io.ByteArrayOutputStream;

/**
 * Base message frame: holds the frame parts set by the transaction flow and joins them in
 * {@link #assemble()}, in the order of the fields below; subclasses append their own trailer after it.
 */
public class MessageFrame {
    public byte[] prefix;
    public byte[] body;
    public byte[] suffix;
    public byte[] counter;
    public byte[] status;
    public byte[] options;
    public byte[] type;
    public byte[] trailer;
    public byte[] profile;
    public byte[] request;

    public void setPrefix(byte[] prefix) {
        this.prefix = prefix;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setSuffix(byte[] suffix) {
        this.suffix = suffix;
    }

    public void setCounter(byte[] counter) {
        this.counter = counter;
    }

    public void setStatus(byte[] status) {
        this.status = status;
    }

    public void setOptions(byte[] options) {
        this.options = options;
    }

    public void setType(byte[] type) {
        this.type = type;
    }

    public void setTrailer(byte[] trailer) {
        this.trailer = trailer;
    }

    public void setProfile(byte[] profile) {
        this.profile = profile;
    }

    public void setRequest(byte[] request) {
        this.request = request;
    }

    /**
     * The parts that are set, one after the other; unset parts are skipped.
     */
    public byte[] assemble() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[][] parts = {prefix, body, suffix, counter, status, options, type, trailer, profile, request};
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }
}
