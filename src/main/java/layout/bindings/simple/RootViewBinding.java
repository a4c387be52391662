package layout.bindings.simple;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout, which getRoot returns as a plain View.
 */
public final class RootViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public RootViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
