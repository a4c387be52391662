/*
 * Inflates the card list screen and binds four views: the pager, its tab layout, the card tab
 * container and the no-cards text view. inflate hands the fresh tree to bind, which checks each
 * view in turn and builds the binding only when all four are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cab.cabpay.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of the card list screen (card_list). */
public final class CardListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final LinearLayout cardtabContainer;
    public final TextView noCardsTextview;

    public CardListBinding(ConstraintLayout rootView, ViewPager2 pager, TabLayout tabLayout,
                           LinearLayout cardtabContainer, TextView noCardsTextview) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.cardtabContainer = cardtabContainer;
        this.noCardsTextview = noCardsTextview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is put off so the root gets the parent's layout params without being added
        // during inflation; when attachToParent is false the caller adds the root itself.
        View root = inflater.inflate(R.layout.card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardListBinding bind(View rootView) {
        // The nested checks run pager, tab layout, container, then text view, and id moves with
        // them. If the pager is found but the tab layout is not, the exception names tab_layout
        // and the later views are never looked up.
        int id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.cardtab_container;
                LinearLayout cardtabContainer = ViewBindings.findChildViewById(rootView, id);
                if (cardtabContainer != null) {
                    id = R.id.no_cards_textview;
                    TextView noCardsTextview = ViewBindings.findChildViewById(rootView, id);
                    if (noCardsTextview != null) {
                        // The root is cast to ConstraintLayout only here, after every child was
                        // found.
                        return new CardListBinding((ConstraintLayout) rootView, pager, tabLayout,
                                cardtabContainer, noCardsTextview);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
