/*
 * PIN entry view built on a keypad. It holds the EditText that receives keypad input, along with
 * appearance resource ids read from XML. reset detaches and hides it, after which keypad input has
 * no field to go to.
 */
package app.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.biometric.a0_2;

import keypad.KeypadOptions;

public final class PinInputView extends KeypadOptions {

    public EditText inputField;
    public int textAppearance;
    public int errorAppearance;
    public int hintAppearance;
    public int tintRes;
    public boolean filled;

    public PinInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each resource id defaults to 0 when its attribute is absent.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, a0_2.c, 0, 0);

        this.textAppearance = ta.getResourceId(27, 0);
        this.errorAppearance = ta.getResourceId(26, 0);
        this.hintAppearance = ta.getResourceId(25, 0);
        this.tintRes = ta.getResourceId(29, 0);

        ta.recycle();
    }

    public final void reset() {
        if (this.inputField != null) {
			this.inputField.clearFocus();
			// Dropping the reference makes PinKeyForwarder ignore further key presses until a new
			// field is set.
			this.inputField = null;
        }

        this.filled = false;
		this.setVisibility(View.GONE);
    }

    @Override
    public final void onReset() {}

    public interface PinInputListener {}
}
