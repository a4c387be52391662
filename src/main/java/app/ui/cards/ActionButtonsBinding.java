package app.ui.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton primaryButton;
    public final LinearLayout container;
    public final FloatingActionButton secondaryButton;

    public ActionButtonsBinding(ConstraintLayout rootView,
                         FloatingActionButton primaryActionButton,
                         LinearLayout buttonsContainer,
                         FloatingActionButton mainButton) {
        this.rootLayout = rootView;
        this.primaryButton = primaryActionButton;
        this.container = buttonsContainer;
        this.secondaryButton = mainButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
