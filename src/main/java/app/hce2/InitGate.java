/*
 * Holds one eagerly built instance carrying a ready flag, an initialized flag, a dedicated monitor
 * and an unset latch; nothing here reads or changes them after construction.
 */
package app.hce2;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.concurrent.CountDownLatch;

public final class InitGate {

  public static final InitGate INSTANCE;

  static {
    prepare();
    ExpandableListView.getPackedPositionForChild(0, 0);
    ViewConfiguration.getMaximumFlingVelocity();
    // INSTANCE is assigned last in the static block, so getInstance returns it non-null once the
    // class is loaded.
    INSTANCE = new InitGate();
  }

  public static synchronized InitGate getInstance() {
    return INSTANCE;
  }

  public static void prepare() {}

  public boolean ready;
  public final Object lock = new Object();
  public CountDownLatch latch;
  public boolean initialized = false;
}
