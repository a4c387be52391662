package layout.bindings.simple;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingHolder;

/**
 * Holds only the root ConstraintLayout, which getRootView returns as a plain View.
 */
public final class RootViewBinding implements BindingHolder {
    public final ConstraintLayout rootView;
    public RootViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
