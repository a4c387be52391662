package app.text3;

/** Action a field runs when one of its matchers accepts the field's current characters. */
public interface Event {
    void onEvent();
}
