package layout.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout with its button and label; getRoot returns the layout, never either
 * child view.
 */
public final class ButtonLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final TextView label;
    public ButtonLabelBinding(ConstraintLayout rootView,
                              Button button,
                              TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
