package app.ui.card;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.welvivik.whitelabel.core.cards.presentation.CardView;
import fr.welvivik.whitelabel.core.widget.animation.CustomizableLottieAnimationView;
import fr.welvivik.whitelabel.core.widget.animation.ProgressLottieAnimationView;

public final class CardItemBinding implements ViewBinding {

    public final CustomizableLottieAnimationView animation;

    public final CardView cardView;

    public final TextView amountView;

    public final ProgressLottieAnimationView progress;

    public final ConstraintLayout root;

    public final TextView subtitleView;

    public final TextView titleView;

    public CardItemBinding(ConstraintLayout root, CustomizableLottieAnimationView animation, ProgressLottieAnimationView progress, CardView cardView, TextView titleView, TextView subtitleView, TextView amountView) {
        this.root = root;
        this.animation = animation;
        this.progress = progress;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
