package app.convert;

import app.auth3.AuthenticatorBase;
import app.base.AbstractItemGroup;
import app.bundle.EncodedList;
import app.bundle.JsonObject;
import app.mode.Mode;

/**
 * Reads and writes one kind of authenticator and the group that holds them as JSON. The base
 * writes the common fields (an authenticator's level and code; a group's owner, key, enabled flag
 * and items); subclasses make the objects and add their own fields on top. The base's own key names
 * are not in these sources: the ones below are our choice.
 */
public abstract class Codec {
    /** The kind of authenticator a codec handles. */
    public enum ConverterKind {
        DEFAULT,
        CHANNEL,
        RANGE,
        SESSION_LOG
    }

    public static final String LEVEL = "level";
    public static final String CODE = "code";
    public static final String OWNER = "owner";
    public static final String KEY = "key";
    public static final String ENABLED = "enabled";
    public static final String ITEMS = "items";

    public abstract ConverterKind getKind();

    /** A new authenticator of this codec's kind, not enabled, at the given level and code. */
    public abstract AuthenticatorBase createAuthenticator(Mode mode, short code);

    public abstract AbstractItemGroup createSession(String owner, String key, boolean enabled);

    public AuthenticatorBase decode(JsonObject json) {
        return createAuthenticator(Mode.fromValue(json.getString(LEVEL)), json.getShort(CODE));
    }

    public JsonObject encode(AuthenticatorBase item) {
        return new JsonObject().put(LEVEL, item.level.getValue()).putInt(CODE, item.code);
    }

    /** A group with its items, each read by {@link #decode}. */
    public AbstractItemGroup readResponse(JsonObject json) {
        AbstractItemGroup group = createSession(json.getString(OWNER), json.getString(KEY), json.getBoolean(ENABLED));
        EncodedList items = json.optJsonArray(ITEMS);
        for (int i = 0; items != null && i < items.size(); i++) {
            group.items.add(decode(items.getMap(i)));
        }
        return group;
    }

    public JsonObject writeResponse(AbstractItemGroup group) {
        EncodedList items = new EncodedList();
        for (Object item : group.items) {
            items.add(encode((AuthenticatorBase) item));
        }
        return new JsonObject().put(OWNER, group.owner).put(KEY, group.key).putBoolean(ENABLED, group.enabled)
                .put(ITEMS, items);
    }
}
