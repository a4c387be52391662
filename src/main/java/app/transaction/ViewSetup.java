/*
 * Has no members besides the empty init; its class initializer calls init and several platform
 * static methods, discarding every result.
 */
package app.transaction;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.codec2.MessageFrame;

public final class ViewSetup extends MessageFrame {
    static {
        init();
        ViewConfiguration.getMaximumDrawingCacheSize();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getDoubleTapTimeout();
        AndroidCharacter.getMirror('0');
        SystemClock.uptimeMillis();
    }

    public static void init() {
    }
}
