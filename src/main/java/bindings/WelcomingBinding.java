/*
 * Holds the four views of the welcome screen that its constructor receives. It looks up no views
 * itself, so whoever builds it decides which view fills each field, and getRoot returns the
 * constraint layout given first.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the enrollment welcome screen, built by WelcomingFragment from its layout. */
public final class WelcomingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final CheckBox termsAndConditionsBox;
    public final TextView termsAndConditionsDescription;

    public WelcomingBinding(
            ConstraintLayout constraintLayout,
            Button button,
            CheckBox checkBox,
            TextView textView) {
        this.rootView = constraintLayout;
        this.submitButton = button;
        this.termsAndConditionsBox = checkBox;
        this.termsAndConditionsDescription = textView;
    }

    @Override
    public final View getRoot() {
        // Returns the layout passed as the first constructor argument, as ViewBinding requires for
        // handing the whole screen to its host.
        return this.rootView;
    }
}
