/*
 * Gives the enrollment permission screen typed access to its views in the same way. inflate builds
 * the tree and optionally attaches it, and bind finds three required children by id, in order,
 * failing on the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cab.cabpay.R;

/** Binding of the enrollment permission screen (antelopwhitelabel_enrollmentfeature_permission_fragment). */
public final class PermissionBinding implements ViewBinding {
    /**
     * bind casts the given root to FrameLayout, so a root of another type throws
     * ClassCastException.
     */
    public final FrameLayout rootView;
    public final Button button;
    public final LinearLayout mainLayout;
    public final LinearLayout permissionContainer;

    /**
     * Arguments follow field order: root, button, main layout, then permission container.
     */
    public PermissionBinding(
            FrameLayout frameLayout,
            Button button,
            LinearLayout linearLayout,
            LinearLayout linearLayout2) {
        this.rootView = frameLayout;
        this.button = button;
        this.mainLayout = linearLayout;
        this.permissionContainer = linearLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflating, so bind always receives the inflated root rather than
        // the parent.
        View root = inflater.inflate(R.layout.antelopwhitelabel_enrollmentfeature_permission_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PermissionBinding bind(View rootView) {
        // id tracks the view currently being sought, so a missing permission container, for
        // example, yields a message naming permission_container rather than button.
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout != null) {
                id = R.id.permission_container;
                LinearLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
                if (permissionContainer != null) {
                    return new PermissionBinding((FrameLayout) rootView, button, mainLayout, permissionContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
