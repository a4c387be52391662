package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ResultBinding implements ViewBinding {
    public final Button actionButton;
    public final TextView messageText;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public ResultBinding(
            ConstraintLayout constraintLayout,
            Button button,
            TextView textView,
            TextView textView2) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        this.titleText = textView;
        this.messageText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
