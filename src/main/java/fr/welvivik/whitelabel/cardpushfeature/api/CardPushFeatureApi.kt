package fr.welvivik.whitelabel.cardpushfeature.api

import android.net.Uri
import dispatcher.notification.ApiClient

/**
 * The card push feature's API: it hands the app the redirect uri once a card push is finalized in the app.
 */
interface CardPushFeatureApi : ApiClient {
    fun onCardPushFinalizedOnApp(redirectUri: Uri)
}
