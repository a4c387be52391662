package app.device;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay protection: a touch that reaches the view through another window drawn over it is
 * dropped, and the view's context goes to onContextReady (which warns the user).
 */
public abstract class ContextTouchListener implements View.OnTouchListener {

    public abstract void onContextReady(Context context);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int obscured = MotionEvent.FLAG_WINDOW_IS_OBSCURED | MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED;
        if ((event.getFlags() & obscured) == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onContextReady(view.getContext());
        }
        return true;
    }
}
