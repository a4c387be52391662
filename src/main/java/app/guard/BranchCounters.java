package app.guard;

/** Counters that drive the opaque branch conditions of the result dispatch (ResultDispatchTask). */
public final class BranchCounters {
    public static int pending;
    public static int current = 1;
}
