package app.emv.location;

/** A constant with the value it is written as in JSON. */
public interface Named {
    String getValue();
}
