/*
 * Touch handler that routes a text field's input to the activity's keypad. The activity's overlay
 * listener sees each event first. If that listener is absent or returns false, the keypad is bound
 * to this field and shown. Focus is then taken on release, and on press the cursor is placed near
 * the touched character.
 */
package app.input;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.device.ContextTouchListener;
import app.pin.PinInputView;
import app.pin.ui.CardPromptActivity;

public final class TouchCursorListener implements View.OnTouchListener {
    public final CardPromptActivity host;
    public final EditText editText;
    /**
     * Horizontal distance subtracted from the touch X so it is measured against the text layout.
     */
    public final int touchOffset;

    public TouchCursorListener(CardPromptActivity host, EditText editText, int touchOffset) {
        this.host = host;
        this.editText = editText;
        this.touchOffset = touchOffset;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        CardPromptActivity host = this.host;
        EditText editText = this.editText;
        int touchOffset = this.touchOffset;
        ContextTouchListener listener = host.overlayListener;
        // If the overlay consumes the touch, the keypad and cursor are left as they were.
        if (listener == null || !listener.onTouch(view, motionEvent)) {
            PinInputView keypad = host.keypad;
            // Points the keypad at this field before showing it.
            keypad.inputField = editText;
            editText.setCursorVisible(true);
            keypad.filled = true;
            keypad.setVisibility(View.VISIBLE);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    editText.requestFocus();
                    editText.requestFocusFromTouch();
                    editText.setCursorVisible(true);
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Move the cursor to the character under the touch point
                    Layout layout = editText.getLayout();
                    // For example, with touchOffset 20 and a touch at x 120, clickX is 100 in
                    // line-0 coordinates.
                    float clickX = motionEvent.getX() - (float) touchOffset;
                    int offset = layout.getOffsetForHorizontal(0, clickX);
                    // Offset 0 leaves the selection unchanged. A touch past the line's width puts
                    // the cursor at the returned offset; otherwise it goes one before, so offset 3
                    // selects 2.
                    if (offset > 0) {
                        if (clickX > layout.getLineMax(0)) {
                            editText.setSelection(offset);
                        } else {
                            editText.setSelection(offset - 1);
                        }
                    }
            }
        }
        // Every event is reported as consumed, including ones the overlay handled.
        return true;
    }
}
