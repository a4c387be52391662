package view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes the wrapped ConstraintLayout as the root view; getRoot returns that same instance each
 * time.
 */
public final class ViewProvider implements ViewBinding {
    public final ConstraintLayout layout;

    public ViewProvider(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}
