package app.ui.cards;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import fr.welvivik.whitelabel.core.cards.presentation.CollapsingCardViewHeader;

import androidx.viewbinding.ViewBinding;

public final class CollapsingCardBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public final CollapsingCardViewHeader header;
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
}
