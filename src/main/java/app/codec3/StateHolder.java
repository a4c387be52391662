package app.codec3;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.auth2.Item;

public final class StateHolder {

    public static int guardCounter;
    public static int guardIndex;    public final SessionRegistry session;   public final Item operation;

    static {
        guardIndex = 1;
        reset();
        ViewConfiguration.getZoomControlsTimeout();
        KeyEvent.getModifierMetaStateMask();
        int status = guardCounter + 31;
        guardIndex = status % 128;
        if (status % 2 == 0) {
            throw null;
        }
    }

    public static void reset() {

    }

    public StateHolder(SessionRegistry session,
                       Item operation) {
        super();
        this.session = session;
        this.operation = operation;
    }
}
