package app.emv.base;

import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.view.MotionEvent;

public final class HceConstants {
    public static int sFlagA;
    public static int sFlagB = 1;

    public static void init() {
    }

    static {
        init();
        Drawable.resolveOpacity(0, 0);
        AndroidCharacter.getMirror('0');
        MotionEvent.axisFromString("");
        int i = sFlagA + 57;
        sFlagB = i % 128;
        if ((i % 2 == 0 ? 'U' : '1') == 'U') {
            int fault = 6 / 0;
        }
    }
}
