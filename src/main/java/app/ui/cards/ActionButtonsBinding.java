/*
 * Binds the card terms layout, a ConstraintLayout holding two floating action buttons and a
 * LinearLayout. inflate creates the view and hands it to bind, which finds each child by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

public final class ActionButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Bound from R.id.primary_button.
     */
    public final FloatingActionButton primaryButton;
    public final LinearLayout container;
    /**
     * Bound from R.id.secondary_button, which the constructor receives as mainButton.
     */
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

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs; the view is then added by hand when attachToParent is true, so parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.antelopwhitelabel_carddetailfeature_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionButtonsBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup fails the exception names that
        // view; the checks run in a fixed order and stop at the first missing one.
        int id = R.id.primary_button;
        FloatingActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.secondary_button;
                FloatingActionButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException.
                    return new ActionButtonsBinding((ConstraintLayout) rootView, primaryButton, container, secondaryButton);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
