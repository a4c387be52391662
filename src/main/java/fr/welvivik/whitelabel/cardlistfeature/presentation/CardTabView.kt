package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import callback.CompletionCallback
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.widget.animation.CustomizableLottieAnimationView
import fr.welvivik.whitelabel.core.widget.animation.ProgressLottieAnimationView

internal class CardTabView(context: Context) : ConstraintLayout(context) {
    val title: TextView
    val description: TextView
    val idleAnimation: CustomizableLottieAnimationView
    val hceButton: Button
    val pushGooglePayButton: ConstraintLayout
    val configureGooglePayButton: ConstraintLayout
    val pushGooglePayProgress: ProgressLottieAnimationView
    val cardFeatures: RecyclerView
    val enableNfcButton: Button

    init {
        // The layout is inflated into this view, so the lookups below search its own children.
        inflate(context, R.layout.antelopwhitelabel_cardlistfeature_card_tab, this)

        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        idleAnimation = findViewById(R.id.animation_idle)
        hceButton = findViewById(R.id.hce_button)
        pushGooglePayButton = findViewById(R.id.push_google_pay)
        configureGooglePayButton = findViewById(R.id.configure_google_pay)
        pushGooglePayProgress = findViewById(R.id.push_google_pay_animation_progress)
        cardFeatures = findViewById(R.id.card_features)
        enableNfcButton = findViewById(R.id.enable_nfc_payments_button)
    }

    /**
     * Gives one title per status. An active card's title also depends on whether it is the
     * favorite.
     */
    fun getTitleResId(card: Card) = when (card.status) {
        Card.Status.NotProvisioned -> R.string.antelopwhitelabel_cardlistfeature_tab_title_not_provisioned
        Card.Status.Locked -> R.string.antelopwhitelabel_cardlistfeature_tab_title_locked
        Card.Status.ActivationRefused ->
            R.string.antelopwhitelabel_cardlistfeature_tab_title_activation_refused

        Card.Status.ActivationRequired ->
            R.string.antelopwhitelabel_cardlistfeature_tab_title_activation_required

        Card.Status.TermsAndConditionsValidationRequired ->
            R.string.antelopwhitelabel_cardlistfeature_tab_title_terms_and_condition_approval_required

        Card.Status.Activating ->
            R.string.antelopwhitelabel_cardlistfeature_tab_title_activating

        Card.Status.Active -> if (card.favorite) {
            R.string.antelopwhitelabel_cardlistfeature_tab_title_active_default
        } else {
            R.string.antelopwhitelabel_cardlistfeature_tab_title_active_not_default
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun showPushProgress(cardTabView: CardTabView) {
            cardTabView.pushGooglePayProgress.isVisible = true
            cardTabView.pushGooglePayButton.isVisible = false
            cardTabView.configureGooglePayButton.isVisible = false
            cardTabView.enableNfcButton.isVisible = false
            // Plays frames 0 to 320, and the negative repeat count makes the loop continue until
            // it is stopped.
            cardTabView.pushGooglePayProgress.setFrameRange(0, 320)
            cardTabView.pushGooglePayProgress.repeatCount = -1
            cardTabView.pushGooglePayProgress.playLoop()
            cardTabView.pushGooglePayProgress.isVisible = true
        }

        @JvmStatic
        fun stopPushProgress(cardTabView: CardTabView, onEnd: CompletionCallback) {
            cardTabView.pushGooglePayProgress.playFirstSegment()
            onEnd.onComplete()
        }
    }
}
