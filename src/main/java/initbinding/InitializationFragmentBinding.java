/*
 * Inflates the enrollment initialization layout and wraps its root. The attachToParent flag is
 * honoured by a manual addView rather than by the inflater.
 */
package initbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cab.cabpay.R;

/** Binding of the enrollment initialization (loading) screen: it holds no view but its root. */
public final class InitializationFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public InitializationFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InitializationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the layout params from parent. If attachToParent is
        // true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.antelopwhitelabel_enrollmentfeature_initialization_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new InitializationFragmentBinding((LinearLayout) root);
    }
}
