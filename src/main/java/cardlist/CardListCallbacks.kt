/*
 * Lets the card list feature react to wallet events: once a product has loaded, it requests the
 * card list, and every other wallet callback does nothing.
 */
package cardlist

import android.content.Context
import activation.ActivationError
import receipts.ReceiptHolder
import fr.welvivik.whitelabel.cardlistfeature.api.CardListFeature
import walletdata.CallbackAdapter
import wallet.callback.WalletCallbacks

class CardListCallbacks(val cardListFeature: CardListFeature) : WalletCallbacks {

    /**
     * Registration results, including a non-null error, are ignored here.
     */
    override fun onDeviceRegistered(context: Context, error: ActivationError?) {
    }

    override fun onProductLoaded(context: Context, transaction: CallbackAdapter) {
        // createFeatureApi is called on every product load, and only the context is used; the
        // transaction argument is unused.
        cardListFeature.createFeatureApi().getCardList(context)
    }

    override fun onCardsCleared(context: Context) {
    }

    override fun onTransactionsLoaded(
        context: Context,
        allowedAuthenticationMethods: List<ReceiptHolder>,
        transaction: CallbackAdapter
    ) {
    }

    override fun onCountersLoaded(context: Context, transactions: Map<String, CallbackAdapter?>) {
    }
}
