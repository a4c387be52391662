package timer;

import java.util.Timer;

/**
 * The timer of a transaction's response timeout; the controller's teardown (StopRunnable) cancels it.
 */
public class TimeoutTimer extends Timer {
}
