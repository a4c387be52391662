/*
 * Binds the card detail main layout, a CoordinatorLayout holding a RecyclerView, a
 * CollapsingCardViewHeader and a status TextView. inflate creates the view and hands it to bind,
 * which finds each child by id and throws a NullPointerException naming the first missing id.
 */
package app.ui.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import fr.welvivik.whitelabel.core.cards.presentation.CollapsingCardViewHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

public final class CollapsingCardBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public final CollapsingCardViewHeader header;
    /**
     * Bound from R.id.status, which bind looks up as the third view.
     */
    public final TextView titleView;

    public CollapsingCardBinding(CoordinatorLayout coordinatorLayout,
                          RecyclerView recyclerView,
                          CollapsingCardViewHeader header, TextView headerTextView) {
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.header = header;
        this.titleView = headerTextView;
    }

    @Override
    public final View getRoot() {
        return coordinatorLayout;
    }

    public static CollapsingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns this layout's root, not the parent; it is added by
        // hand only when attachToParent is true, and parent must be non-null then.
        View root = inflater.inflate(R.layout.antelopwhitelabel_carddetailfeature_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollapsingCardBinding bind(View rootView) {
        // id tracks the id being looked up, so the exception below reports the first view that is
        // missing, checked in order: recycler view, header, status.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.header;
            CollapsingCardViewHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.status;
                TextView status = ViewBindings.findChildViewById(rootView, id);
                if (status != null) {
                    // The root must be a CoordinatorLayout or this cast throws ClassCastException.
                    return new CollapsingCardBinding((CoordinatorLayout) rootView, recyclerView, header, status);
                }
            }
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
