/*
 * Inflates the card activation screen and binds its activation method list and its card view,
 * throwing as soon as the layout lacks either one. inflate creates the view tree and hands it to
 * bind, which finds each child and builds the binding; bind can also be used on its own for a root
 * inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

import fr.welvivik.whitelabel.core.cards.presentation.CardView;

public final class AntelopwhitelabelCardactivationfeatureMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardView cardView;
    public final RecyclerView recyclerView;

    /**
     * The arguments come in the order root, recyclerView, cardView, which is not the order the
     * fields are declared in. Callers must follow this order.
     */
    public AntelopwhitelabelCardactivationfeatureMainBinding(ConstraintLayout rootView, RecyclerView recyclerView, CardView cardView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AntelopwhitelabelCardactivationfeatureMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach false lets the parent supply layout params to
        // the root, and the root is added below only when asked, so attaching happens once or not
        // at all.
        View root = inflater.inflate(R.layout.antelopwhitelabel_cardactivationfeature_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AntelopwhitelabelCardactivationfeatureMainBinding bind(View rootView) {
        // id is overwritten before each lookup, so on failure the exception names the list when
        // the list is missing and the card otherwise.
        int id = R.id.activation_methods_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                return new AntelopwhitelabelCardactivationfeatureMainBinding((ConstraintLayout) rootView, recyclerView, cardView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
