package app.ui.card2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.welvivik.whitelabel.core.cards.presentation.CardView;

public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardView cardView;
    public final RecyclerView recyclerView;

    /**
     * The arguments come in the order root, recyclerView, cardView, which is not the order the
     * fields are declared in. Callers must follow this order.
     */
    public CardItemBinding(ConstraintLayout rootView, RecyclerView recyclerView, CardView cardView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
