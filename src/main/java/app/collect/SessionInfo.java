package app.collect;

import app.bundle.JsonObject;
import wallet.error.RequestMode;
import wallet.error.RequestType;

/**
 * The server's answer to a request: its result (null when it failed), the error code, the tag of the session
 * it names and that session's mode.
 */
public final class SessionInfo {

    /** The kind of session an answer names. */
    public static final class Tag {
        public final RequestType type;

        public Tag(RequestType type) {
            this.type = type;
        }

        public RequestType getType() {
            return type;
        }
    }

    public final JsonObject result;
    public final int code;
    public final Tag tag;
    public final RequestMode mode;

    public SessionInfo(JsonObject result, int code, Tag tag, RequestMode mode) {
        this.result = result;
        this.code = code;
        this.tag = tag;
        this.mode = mode;
    }

    public boolean isSuccess() {
        return result != null;
    }

    public JsonObject getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public Tag getTag() {
        return tag;
    }

    public RequestMode getMode() {
        return mode;
    }
}
