/*
 * Gives the terms and conditions screen typed access to its views. inflate builds the layout's
 * view tree and attaches it to the parent only on request, then passes the root to bind. bind
 * looks up six required children by id in a fixed order and stores them in final fields. It throws
 * as soon as one child is missing, so a binding it returns holds only non-null views.
 */
package termsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

/** Binding of the terms and conditions screen (antelopwhitelabel_termsandconditionsfeature_main). */
public final class TermsAndConditionsBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the view it is given to LinearLayout, so a root of any other
     * type throws ClassCastException.
     */
    public final LinearLayout rootView;
    public final Button button;
    public final FrameLayout containerLayout;
    public final TextView intro;
    public final ScrollView scroll;
    public final LinearLayout sections;
    public final TextView title;

    public TermsAndConditionsBinding(LinearLayout rootView, Button button, FrameLayout containerLayout, TextView intro,
            ScrollView scroll, LinearLayout sections, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.containerLayout = containerLayout;
        this.intro = intro;
        this.scroll = scroll;
        this.sections = sections;
        this.title = title;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the returned root is the inflated view
        // itself, not the parent; when attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.antelopwhitelabel_termsandconditionsfeature_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TermsAndConditionsBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // that view's id. With button and container found but intro missing, the message names
        // intro.
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.container_layout;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout != null) {
                id = R.id.intro;
                TextView intro = ViewBindings.findChildViewById(rootView, id);
                if (intro != null) {
                    id = R.id.scroll;
                    ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
                    if (scroll != null) {
                        id = R.id.sections;
                        LinearLayout sections = ViewBindings.findChildViewById(rootView, id);
                        if (sections != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new TermsAndConditionsBinding((LinearLayout) rootView, button, containerLayout, intro,
                                        scroll, sections, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing child; getResourceName turns the int id into a readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
