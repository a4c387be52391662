package view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingHolder;

/**
 * Exposes the wrapped ConstraintLayout as the root view; getView returns that same instance each
 * time.
 */
public final class ViewProvider implements BindingHolder {
    public final ConstraintLayout layout;

    public ViewProvider(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    @Override
    public final View getView() {
        return this.layout;
    }
}
