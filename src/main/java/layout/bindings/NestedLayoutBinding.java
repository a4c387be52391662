package layout.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NestedLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ButtonLabelBinding header;
    public final ConstraintLayout innerLayout;
    /**
     * Arguments come as root, inner layout, then header binding, unlike the field order; swapping
     * the two layouts would still compile.
     */
    public NestedLayoutBinding(ConstraintLayout rootView, ConstraintLayout innerLayout,
                               ButtonLabelBinding header) {
        this.rootView = rootView;
        this.header = header;
        this.innerLayout = innerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
