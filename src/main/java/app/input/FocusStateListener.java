/*
 * Mirrors focus changes onto a stored EditText, so its activated and pressed states follow focus
 * together.
 */
package app.input;

import android.view.View;
import android.widget.EditText;

public final class FocusStateListener implements View.OnFocusChangeListener {
    public final EditText editText;

    public FocusStateListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText editText = this.editText;
        // The stored field is updated, not the view passed in, whichever view's focus changed.
        editText.setActivated(hasFocus);
        editText.setPressed(hasFocus);
    }
}
