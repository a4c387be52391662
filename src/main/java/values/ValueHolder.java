package values;

import app.settings.Tag2;

/** One setting as SettingsConverter reads and writes it: its value and the key that says its type. */
public final class ValueHolder<T> {

    public final T value;
    public final Tag2 type;

    public ValueHolder(T value, Tag2 type) {
        this.value = value;
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public Tag2 getType() {
        return type;
    }
}
