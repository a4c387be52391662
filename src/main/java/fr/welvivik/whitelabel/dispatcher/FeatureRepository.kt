/*
 * Holds the app's feature modules in one singleton as nullable properties, each backed by a
 * delegate that gets a string key and, for bottom-navigation entries, a label and icon resource.
 * Dashboard delegates get a lambda that appends a DashboardComponent to tabFeatures, and some are
 * limited to listed wallet products. Embedded delegates get null for both resources. The payment
 * delegate gets three lambdas that register callbacks into the prepare-data, request-priority and
 * release-priority lists, which other code calls with a Context or Activity. Those callbacks read
 * paymentFeature when they run, so it must be set before any of them is called.
 */
package fr.welvivik.whitelabel.dispatcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import com.cab.cabpay.R
import logging.getPreferences
import app.device.ErrorReporter
import fr.welvivik.whitelabel.authenticationfeature.api.AuthenticationFeature
import fr.welvivik.whitelabel.cardactivationfeature.api.CardActivationFeature
import fr.welvivik.whitelabel.carddetailfeature.api.CardDetailFeature
import fr.welvivik.whitelabel.cardenrollmentfeature.api.CardEnrollmentFeature
import fr.welvivik.whitelabel.cardlistfeature.api.CardListFeature
import fr.welvivik.whitelabel.cardpinupdatefeature.api.CardPinUpdateFeature
import fr.welvivik.whitelabel.cardpushfeature.api.CardPushFeature
import fr.welvivik.whitelabel.cardsecuredisplayfeature.api.CardSecureDisplayFeature
import fr.welvivik.whitelabel.cardtokenmanagementfeature.api.CardTokenManagementFeature
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct
import fr.welvivik.whitelabel.dispatcher.featuredelegate.BackgroundPaymentFeature
import fr.welvivik.whitelabel.dispatcher.featuredelegate.DashboardComponent
import fr.welvivik.whitelabel.dispatcher.featuredelegate.DashboardFeatureDelegate
import fr.welvivik.whitelabel.dispatcher.featuredelegate.EmbeddedFeatureDelegate
import fr.welvivik.whitelabel.enrollmentfeature.api.EnrollmentFeature
import fr.welvivik.whitelabel.homefeature.api.HomeFeature
import fr.welvivik.whitelabel.paymentfeature.api.PaymentFeature
import fr.welvivik.whitelabel.pushauthenticationfeature.api.PushAuthenticationFeature
import fr.welvivik.whitelabel.settingsfeature.api.SettingsFeature
import fr.welvivik.whitelabel.splashscreenfeature.api.SplashScreenFeature
import fr.welvivik.whitelabel.termsandconditionsfeature.api.TermsAndConditionsFeature
import fr.welvivik.whitelabel.transactionhistoryfeature.api.TransactionHistoryDetailFeature
import fr.welvivik.whitelabel.transactionhistoryfeature.api.TransactionHistoryFeature
import fr.welvivik.whitelabel.virtualcardnumberfeature.api.VirtualCardNumberFeature
import logging.Logger
import nfc.payment.NfcPaymentHelper

object FeatureRepository {

    /**
     * Callbacks here take a Context, not an Activity, so the prepare-data step can run without a
     * screen in front. The payment feature adds one through its first registration lambda.
     */
    val prepareDataCallbacks = arrayListOf<(Context) -> Unit>()
    /**
     * Each callback takes the Activity that should claim NFC payment priority. The payment
     * feature's second lambda adds one that calls NfcPaymentHelper.setPaymentService.
     */
    val requestPriorityCallbacks = arrayListOf<(Activity) -> Unit>()
    /**
     * This list mirrors requestPriorityCallbacks. The payment feature's third lambda adds a
     * callback that calls NfcPaymentHelper.unsetPaymentService on the given Activity.
     */
    val releasePriorityCallbacks = arrayListOf<(Activity) -> Unit>()

    /**
     * The list can be read and changed from outside, but only this object can replace it.
     * Dashboard delegates add to it through their lambdas.
     */
    var tabFeatures: ArrayList<DashboardComponent> = arrayListOf()
        private set

    val featureRegistry = mutableMapOf<Any?, Any?>()

    /**
     * The delegate gets no supportedProducts argument, unlike cardListFeature, so it relies on the
     * delegate's default for that parameter.
     */
    var homeFeature: HomeFeature? by DashboardFeatureDelegate<HomeFeature>(
        "home",
        R.string.antelopwhitelabel_dispatcher_bottom_nav_view_item_home,
        R.drawable.antelopwhitelabel_dispatcher_bottom_nav_view_item_home,
        { tabFeatures.add(it) },
    )

    /**
     * Limited to the Hce and DigitalCard wallet products. transactionHistoryFeature below lists
     * only Hce.
     */
    var cardListFeature: CardListFeature? by DashboardFeatureDelegate<CardListFeature>(
        "cardList",
        R.string.antelopwhitelabel_dispatcher_bottom_nav_view_item_cards,
        R.drawable.antelopwhitelabel_dispatcher_bottom_nav_view_item_cards,
        { tabFeatures.add(it) },
        supportedProducts = listOf(WalletProduct.Hce, WalletProduct.DigitalCard),
    )

    var transactionHistoryFeature: TransactionHistoryFeature? by DashboardFeatureDelegate<TransactionHistoryFeature>(
        "transactionHistory",
        R.string.antelopwhitelabel_dispatcher_bottom_nav_view_item_transaction_history,
        R.drawable.antelopwhitelabel_dispatcher_bottom_nav_view_item_transaction_history,
        { tabFeatures.add(it) },
        supportedProducts = listOf(WalletProduct.Hce),
    )

    /**
     * Embedded delegates pass null label and icon, so they carry no bottom-navigation resources
     * and get no tab-adding lambda.
     */
    var transactionHistoryDetailFeature: TransactionHistoryDetailFeature? by
        EmbeddedFeatureDelegate<TransactionHistoryDetailFeature>("transactionHistoryDetail", null, null)

    var settingsFeature: SettingsFeature? by DashboardFeatureDelegate<SettingsFeature>(
        "settings",
        R.string.antelopwhitelabel_dispatcher_bottom_nav_view_item_settings,
        R.drawable.antelopwhitelabel_dispatcher_bottom_nav_view_item_settings,
        { tabFeatures.add(it) },
    )

    var cardEnrollmentFeature: CardEnrollmentFeature? by
        EmbeddedFeatureDelegate<CardEnrollmentFeature>("cardEnrollment", null, null)

    var cardPushFeature: CardPushFeature? by
        EmbeddedFeatureDelegate<CardPushFeature>("cardPush", null, null)

    var cardDetailFeature: CardDetailFeature? by
        EmbeddedFeatureDelegate<CardDetailFeature>("cardDetail", null, null)

    var authenticationFeature: AuthenticationFeature? by
        EmbeddedFeatureDelegate<AuthenticationFeature>("authentication", null, null)

    var splashscreenFeature: SplashScreenFeature? by
        EmbeddedFeatureDelegate<SplashScreenFeature>("splashscreen", null, null)

    var cardActivationFeature: CardActivationFeature? by
        EmbeddedFeatureDelegate<CardActivationFeature>("cardActivation", null, null)

    var enrollmentFeature: EnrollmentFeature? by
        EmbeddedFeatureDelegate<EnrollmentFeature>("enrollment", null, null)

    var termsAndConditionsFeature: TermsAndConditionsFeature? by
        EmbeddedFeatureDelegate<TermsAndConditionsFeature>("termsAndConditions", null, null)

    var pushAuthenticationFeature: PushAuthenticationFeature? by
        EmbeddedFeatureDelegate<PushAuthenticationFeature>("pushAuthentication", null, null)

    var cardTokenManagementFeature: CardTokenManagementFeature? by
        EmbeddedFeatureDelegate<CardTokenManagementFeature>("cardTokenManagement", null, null)

    var cardSecureDisplayFeature: CardSecureDisplayFeature? by
        EmbeddedFeatureDelegate<CardSecureDisplayFeature>("cardSecureDisplay", null, null)

    /**
     * The key "pinUpdate" does not follow the property name, unlike most keys here, so code that
     * looks up this feature by key must use that exact string.
     */
    var cardPinUpdateFeature: CardPinUpdateFeature? by
        EmbeddedFeatureDelegate<CardPinUpdateFeature>("pinUpdate", null, null)

    var virtualCardNumberFeature: VirtualCardNumberFeature? by
        EmbeddedFeatureDelegate<VirtualCardNumberFeature>("virtualCardNumber", null, null)

    /**
     * The three lambdas only add to the callback lists. Nothing runs on the device until other
     * code walks those lists.
     */
    var paymentFeature: PaymentFeature? by BackgroundPaymentFeature(
        {
            prepareDataCallbacks.add { context ->
                val model = paymentFeature!!.createFeatureApi()
                Logger.log(Level.DEBUG, model.logTag, "prepareData")
                // A boolean resource decides whether the app asks to become the default payment
                // app at all, so each build can turn the prompt off.
                if (context.resources.getBoolean(R.bool.antelopwhitelabel_paymentfeature_request_default_payment_app_priority)) {
                    val preferences = getPreferences(context, "antelopwhitelabel.paymentfeature")
                    if (!preferences.getBoolean("isDefaultPaymentAppPriorityAlreadyRequired", false)) {
                        // Counter bookkeeping on the helper's static state around the request
                        val seedStep = NfcPaymentHelper.counter + 55
                        NfcPaymentHelper.offset = seedStep % 128
                        try {
                            context.startActivity(NfcPaymentHelper.buildChangeDefaultIntent(context))
                            val stateStep = NfcPaymentHelper.offset + 107
                            NfcPaymentHelper.counter = stateStep % 128
                            if (stateStep % 2 != 0) {
                                throw NullPointerException()
                            }
                        } catch (e: ActivityNotFoundException) {
                            ErrorReporter.report()
                        }
                        preferences.edit().putBoolean("isDefaultPaymentAppPriorityAlreadyRequired", true).apply()
                    }
                }
            }
        },
        {
            // Registered separately from the release callback so that callers can pair the two
            // around an Activity's foreground time.
            requestPriorityCallbacks.add { activity ->
                val model = paymentFeature!!.createFeatureApi()
                Logger.log(Level.DEBUG, model.logTag, "requestPreferredPaymentPriority")
                // Hands the Activity to the helper, which does the work of taking the preferred
                // payment service role.
                NfcPaymentHelper.setPaymentService(activity)
            }
        },
        {
            releasePriorityCallbacks.add { activity ->
                val model = paymentFeature!!.createFeatureApi()
                Logger.log(Level.DEBUG, model.logTag, "releasePreferredPaymentPriority")
                // Undoes the preferred-service request for this Activity through the helper,
                // matching the call made by the request callback.
                NfcPaymentHelper.unsetPaymentService(activity)
            }
        },
    )
}
