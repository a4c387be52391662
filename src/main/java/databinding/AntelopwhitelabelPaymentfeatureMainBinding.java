/*
 * Inflates the payment screen and fills six views by plain findViewById in the private
 * constructor, so inflate is the only way to get an instance. No missing view makes it throw: a
 * field is null when the layout has no view with that id, and each reader must allow for that.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cab.cabpay.R;

import fr.welvivik.whitelabel.core.cards.presentation.CardView;
import fr.welvivik.whitelabel.core.widget.animation.ProgressLottieAnimationView;

public final class AntelopwhitelabelPaymentfeatureMainBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CardView card;
    public final TextView description;
    public final TextView messageSuccess;
    public final TextView messageError;
    public final LottieAnimationView animationIdle;
    public final ProgressLottieAnimationView animationProgress;

    private AntelopwhitelabelPaymentfeatureMainBinding(View rootView) {
        // The root must be a LinearLayout or this cast throws ClassCastException; each
        // findViewById below searches the root and all of its descendants.
        this.rootView = (LinearLayout) rootView;
        this.card = rootView.findViewById(R.id.card);
        this.description = rootView.findViewById(R.id.description);
        this.messageSuccess = rootView.findViewById(R.id.messageSuccess);
        this.messageError = rootView.findViewById(R.id.messageError);
        this.animationIdle = rootView.findViewById(R.id.animationIdle);
        this.animationProgress = rootView.findViewById(R.id.animationProgress);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AntelopwhitelabelPaymentfeatureMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply, then added to the parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.antelopwhitelabel_paymentfeature_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AntelopwhitelabelPaymentfeatureMainBinding(root);
    }
}
