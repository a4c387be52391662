/*
 * Holds two shared static int counters, starting at zero and one.
 */
package app.cipher2;

public final class ResultSwitchMap {
    public static int lastValue;
    public static int nextValue = 1;
}
