package fr.welvivik.whitelabel.cardlistfeature.presentation

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cardlist2.CardListItem
import cardlist2.DetailState
import cardlist2.DigitalCardDetailState
import cardlist2.GoogleStatus
import cardlist2.IssuerNfcWalletStatus
import callback.CompletionCallback
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.cards.vo.Card
import fr.welvivik.whitelabel.core.widget.animation.CustomizableLottieAnimationView
import fr.welvivik.whitelabel.core.widget.adapters.BaseListAdapter
import fr.welvivik.whitelabel.core.widget.adapters.BaseListItem
import fr.welvivik.whitelabel.core.widget.animation.ProgressLottieAnimationView

class CardTab(context: Context) : ConstraintLayout(context) {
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

        title = findViewById<TextView>(R.id.title)!!
        description = findViewById<TextView>(R.id.description)!!
        idleAnimation = findViewById<CustomizableLottieAnimationView>(R.id.animation_idle)!!
        hceButton = findViewById<Button>(R.id.hce_button)!!
        pushGooglePayButton = findViewById<ConstraintLayout>(R.id.push_google_pay)!!
        configureGooglePayButton = findViewById<ConstraintLayout>(R.id.configure_google_pay)!!
        pushGooglePayProgress = findViewById<ProgressLottieAnimationView>(R.id.push_google_pay_animation_progress)!!
        cardFeatures = findViewById<RecyclerView>(R.id.card_features)!!
        enableNfcButton = findViewById<Button>(R.id.enable_nfc_payments_button)!!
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

    /**
     * Shows the given card: its title, the pay or activate button, the NFC and payment-key
     * warnings, the card's rows, and for a digital card its Google Pay and issuer wallet controls.
     * Observers are bound to the fragment's view, so they go away with it.
     */
    fun setCardItem(
        fragment: CardListFragment,
        item: CardListItem,
        nfcStatus: MutableLiveData<Boolean>,
        networkStatus: MutableLiveData<Boolean>,
        index: Int,
    ) {
        val card = item.card
        val owner = fragment.viewLifecycleOwner
        title.setText(getTitleResId(card))
        if (item.allowsDetail) setOnClickListener(DispatchingClickListener(fragment, item, 0))
        if (item.allowsActivation) {
            hceButton.setText(R.string.antelopwhitelabel_carddetailfeature_item_title_activate)
            hceButton.setOnClickListener(RequestCardActivationClickListener(fragment, item))
            hceButton.isVisible = true
        } else if (item.cardListItemPaymentSettings != null) {
            hceButton.setOnClickListener(RequestPaymentClickListener(fragment, card))
            nfcStatus.observe(owner, NfcStatusObserver(this, fragment)::invoke)
            networkStatus.observe(owner, NfcStatusWithKeysObserver(nfcStatus, card, this, fragment)::invoke)
        }
        item.cardListItemDigitalCardSettings?.let { settings ->
            // canViewDetails presents Google Pay and canSetDefault the issuer wallet (the view
            // model's constructor order).
            if (settings.canViewDetails) {
                settings.googleStatusLiveData.observe(
                    owner, GooglePayStatusObserver(this, fragment, card, settings.googleStatusLiveData, index)::invoke
                )
            }
            if (settings.canSetDefault) {
                settings.issuerNfcWalletStatusLiveData.observe(
                    owner, IssuerNfcWalletStatusObserver(this, fragment, card, index)::invoke
                )
            }
        }
        if (card.status == Card.Status.Active) {
            cardFeatures.adapter = BaseListAdapter(
                listOf(
                    BaseListItem(null, fragment.getString(R.string.antelopwhitelabel_cardlistfeature_item_title_secure_display),
                        onClickAction = CardSecureDisplayAction(fragment, card.id)),
                    BaseListItem(null, fragment.getString(R.string.antelopwhitelabel_cardlistfeature_item_title_token_management),
                        onClickAction = CardTokenManagementAction(fragment, card.id)),
                    BaseListItem(null, fragment.getString(R.string.antelopwhitelabel_cardlistfeature_item_title_virtual_card_number),
                        onClickAction = VirtualCardNumberDisplayAction(fragment, card.id)),
                )
            )
        }
    }

    fun observePushToNfcWalletState(
        card: Card,
        issuerNfcWalletStatusLiveData: MutableLiveData<IssuerNfcWalletStatus>,
        fragment: CardListFragment,
        detailState: LiveData<DetailState>?,
    ) {
        detailState?.observe(
            fragment.viewLifecycleOwner,
            PushToNfcWalletStateObserver(fragment, this, card, issuerNfcWalletStatusLiveData)::invoke,
        )
    }

    fun observePushToGooglePayState(
        detailState: LiveData<DigitalCardDetailState>,
        fragment: CardListFragment,
        card: Card,
        googleStatusLiveData: MutableLiveData<GoogleStatus>,
    ) {
        detailState.observe(
            fragment.viewLifecycleOwner,
            PushToGooglePayStateObserver(this, fragment, card, googleStatusLiveData)::invoke,
        )
    }

    fun showPushProgress() = showPushProgress(this)

    /** Ends the progress animation, then shows the given dialog. */
    fun stopPushProgress(dialog: AlertDialog.Builder) = stopPushProgress(this) { dialog.show() }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun showPushProgress(cardTabView: CardTab) {
            cardTabView.pushGooglePayProgress.isVisible = true
            cardTabView.pushGooglePayButton.isVisible = false
            cardTabView.configureGooglePayButton.isVisible = false
            cardTabView.enableNfcButton.isVisible = false
            // Plays frames 0 to 320, and the negative repeat count makes the loop continue until
            // it is stopped.
            cardTabView.pushGooglePayProgress.setMinAndMaxFrame(0, 320)
            cardTabView.pushGooglePayProgress.repeatCount = -1
            cardTabView.pushGooglePayProgress.playAnimation()
            cardTabView.pushGooglePayProgress.isVisible = true
        }

        @JvmStatic
        fun stopPushProgress(cardTabView: CardTab, onEnd: CompletionCallback) {
            cardTabView.pushGooglePayProgress.playFirstSegment()
            onEnd.onComplete()
        }
    }
}
