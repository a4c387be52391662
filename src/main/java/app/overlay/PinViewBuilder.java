package app.overlay;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.pin.ui.CardPromptActivity;

/**
 * A card form field (PAN or CVX2) of CardPromptActivity: a TextInputHelper whose PAN form takes at
 * most maxLength digits, shown in groups of four. The RecordParser argument only marks the caller.
 */
public final class PinViewBuilder extends TextInputHelper {
    public PinViewBuilder(CardPromptActivity.RecordParser parser, Context context, TextInputLayout layout, RelativeLayout container) {
        super(context, layout, container);
    }

    public PinViewBuilder(CardPromptActivity.RecordParser parser, Context context, TextInputLayout layout, RelativeLayout container, int maxLength) {
        super(context, layout, container, maxLength, 0, ' ');
    }

    /** Drops what the field holds without running its rules (the field is being taken off the form). */
    public final void refresh() {
        delegate.reset();
    }
}
