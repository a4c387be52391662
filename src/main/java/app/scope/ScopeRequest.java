package app.scope;

/** Cursor of a string decoder: the index it stands at. */
public final class ScopeRequest {
    public int index;
}
