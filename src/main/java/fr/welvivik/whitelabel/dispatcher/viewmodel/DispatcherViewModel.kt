/*
 * Routes a feature name, taken from intent extras or from a dashboard tab, to a feature navigator
 * held in FeatureRepository, and builds the flow object that answers that feature's callbacks.
 * Every launch goes through launch(), which logs and skips an unset slot; otherwise it runs the
 * feature's dispatch and then launchFeature on viewModelScope. The navigate lambda passed in
 * decides where the graph lands: toActivity posts to entryFactory, the tab lambda in
 * navigateToFeature posts to navigationCommand, and onTop posts to walletActionCommand. Flows
 * nest: the splash flow opens authentication and enrollment, enrollment reopens the splash, and
 * the card list and card detail open each other's sub-features.
 */
package fr.welvivik.whitelabel.dispatcher.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.biometric.a0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.credentials.AuthenticationSession
import app.auth.credentials.CredentialsCallback
import app.auth.dialog.AuthenticationArguments
import app.cards.CardArgs
import app.cardparams.CardIdParams
import app.event.AuthenticationEvent
import app.feature.FeatureNavigator
import app.flow.AuthenticationFlow
import app.flow.CardActivationFlow
import app.flow.CardDetailFlow
import app.flow.CardEnrollmentFlow
import app.flow.CardListFlow
import app.flow.EnrollmentFlow
import app.flow.SettingsFlow
import app.flow.SplashScreenFlow
import app.flow.TermsAndConditionsFlow
import dispatcher.DispatcherLoggerProvider
import dispatcher.notification.ApiClient
import dispatcher.notification.FeatureInput
import entry.AuthenticationRequest
import entry.EntryFactory
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.dispatcher.FeatureRepository
import fr.welvivik.whitelabel.dispatcher.featuredelegate.DashboardComponent
import kotlinx.coroutines.launch
import mb.Event
import mb.NavigationCommand
import mb.WalletActionCommand

/**
 * Picks the feature to show and hands its graph to the activity (entryFactory), to the dashboard's
 * nav host (navigationCommand) or over the dashboard (walletActionCommand). Each feature gets its
 * flow from app/flow as its API; a flow's requests open the features they name.
 */
class DispatcherViewModel : ViewModel() {

    private val logger by DispatcherLoggerProvider()

    /**
     * All values are set with postValue, so they can be posted from any thread. LiveData delivers
     * only the latest of several posts made before the main thread runs. This one carries both
     * Navigate commands and the Success results, which openSplashScreen and openFeature post.
     */
    private val _entryFactory = MutableLiveData<AuthenticationRequest<EntryFactory?>>()
    val entryFactory: LiveData<AuthenticationRequest<EntryFactory?>> get() = _entryFactory

    /**
     * Unlike entryFactory, this and walletActionCommand wrap their command in Event.
     */
    private val _navigationCommand = MutableLiveData<Event<NavigationCommand>?>()
    val navigationCommand: LiveData<Event<NavigationCommand>?> get() = _navigationCommand

    private val _walletActionCommand = MutableLiveData<Event<WalletActionCommand>?>()
    val walletActionCommand: LiveData<Event<WalletActionCommand>?> get() = _walletActionCommand

    /** Without a feature name in the extras, the start flow: the splash feature. */
    fun dispatch(activity: Activity, extras: Bundle?) {
        // A null bundle and a bundle without the key both give null, and both lead to the splash
        // screen.
        val featureName = extras?.getString("dispatcher_feature_name")
        logger.log(Level.DEBUG, TAG, "dispatch $featureName")
        if (featureName == null) {
            openSplashScreen(activity)
        } else {
            openFeature(featureName, activity, extras)
        }
    }

    /**
     * Calls each prepare-data callback registered in FeatureRepository with the activity, in list
     * order. With none registered, it does nothing.
     */
    fun runAppForegroundRoutines(activity: Activity) {
        FeatureRepository.prepareDataCallbacks.forEach { it(activity) }
    }

    /** Shows the tab of featureName, or the first tab when it has none. */
    fun navigateToFeature(context: Context, featureName: String?, components: List<DashboardComponent>, clear: Boolean) {
        // Takes the first component whose bundle name equals featureName. A null name or an
        // unknown name falls back to the first component, and an empty list throws
        // NoSuchElementException from first().
        val component = components.firstOrNull { it.featureBundleName == featureName } ?: components.first()
        // The lambda captures clear and the tab index. For components [cardList, settings] and
        // featureName "settings", it posts Navigate with index 1.
        val toTab = { bundle: Bundle, navGraphId: Int, graphId: Int ->
            _navigationCommand.postValue(
                Event(NavigationCommand.Navigate(clear, graphId, navGraphId, bundle, components.indexOf(component)))
            )
        }
        // Only "cardList" and "settings" launch anything. Any other bundle name logs a warning and
        // posts no command.
        when (component.featureBundleName) {
            "cardList" -> launch(context, FeatureRepository.cardListFeature, cardListFlow(context), a0_2(), toTab)
            "settings" -> launch(context, FeatureRepository.settingsFeature, SettingsFlow(authentication(context), termsAndConditions(context)), a0_2(), toTab)
            else -> logger.log(Level.WARN, TAG, "no tab for ${component.featureBundleName}")
        }
    }

    fun selectFeature(context: Context, featureName: String, components: List<DashboardComponent>, clear: Boolean) =
        navigateToFeature(context, featureName, components, clear)

    /** Opens a feature by the name its delegate registers, in the activity's nav host. */
    fun openFeature(featureName: String, activity: Activity, args: Bundle) {
        // Every branch of the when below uses this non-clearing activity target, except the splash
        // branch, which builds its own.
        val toActivity = toActivity(false)
        // The "cardDetail" and "cardActivation" branches need a "cardId" string in args; without
        // it, !! throws NullPointerException. The tab names "cardList" and "settings" launch
        // nothing here and post a Success with an empty list and that name.
        when (featureName) {
            "splashscreen" -> openSplashScreen(activity)
            "cardDetail" -> launch(activity, FeatureRepository.cardDetailFeature, cardDetailFlow(activity), CardArgs(args.getString("cardId")!!), toActivity)
            "cardActivation" -> launch(activity, FeatureRepository.cardActivationFeature, CardActivationFlow(null), CardIdParams(args.getString("cardId")!!), toActivity)
            "cardEnrollment" -> launch(activity, FeatureRepository.cardEnrollmentFeature, CardEnrollmentFlow(null), a0_2(), toActivity)
            "enrollment" -> launch(activity, FeatureRepository.enrollmentFeature, enrollmentFlow(activity), a0_2(), toActivity)
            "termsAndConditions" -> launch(activity, FeatureRepository.termsAndConditionsFeature, TermsAndConditionsFlow(null), a0_2(), toActivity)
            "cardList", "settings" ->
                _entryFactory.postValue(AuthenticationRequest(EntryFactory.Success(emptyList<Any>(), featureName)))
            else -> logger.log(Level.WARN, TAG, "feature not available: $featureName")
        }
    }

    private fun openSplashScreen(context: Context) {
        // The first lambda sends authentication to the activity without clearing. The second
        // launches enrollment with clear = true. The third posts the product list as a Success
        // with a null name. The splash itself is also launched with clear = true.
        val flow = SplashScreenFlow(
            { session, callback -> authentication(context, toActivity(false))(session, callback) },
            { launch(context, FeatureRepository.enrollmentFeature, enrollmentFlow(context), a0_2(), toActivity(true)) },
            { products -> _entryFactory.postValue(AuthenticationRequest(EntryFactory.Success(products, null))) },
        )
        launch(context, FeatureRepository.splashscreenFeature, flow, a0_2(), toActivity(true))
    }

    /**
     * Leaving enrollment reopens the splash, with a new SplashScreenFlow each time. Terms and
     * conditions go to the activity's nav host without clearing.
     */
    private fun enrollmentFlow(context: Context) =
        EnrollmentFlow({ openSplashScreen(context) }, termsAndConditions(context, toActivity(false)))

    /**
     * Every sub-feature opened from the list lands on top of the dashboard through onTop. Four of
     * the eight lambdas only log the feature as unavailable. Card detail receives
     * request.getValue() as its CardArgs.
     */
    private fun cardListFlow(context: Context) = CardListFlow(
        { _, _ -> unavailable("cardTokenManagement") },
        authentication(context),
        { callback -> launch(context, FeatureRepository.cardEnrollmentFeature, CardEnrollmentFlow(callback), a0_2(), onTop) },
        { _, _ -> unavailable("virtualCardNumber") },
        { _, _ -> unavailable("cardSecureDisplay") },
        { request, callback -> launch(context, FeatureRepository.cardDetailFeature, cardDetailFlow(context, callback), CardArgs(request.getValue()), onTop) },
        { _, _ -> unavailable("payment") },
        { request, callback -> launch(context, FeatureRepository.cardActivationFeature, CardActivationFlow(callback), CardIdParams(request.getCardId()), onTop) },
    )

    /**
     * The callback is null when card detail is opened by name through openFeature, and is the
     * list's callback when it is opened from the card list. Activation is launched on top, while
     * secure display and PIN update only log.
     */
    private fun cardDetailFlow(context: Context, callback: app.carddetail.CardDetailCallback? = null) = CardDetailFlow(
        callback,
        { request, activationCallback -> launch(context, FeatureRepository.cardActivationFeature, CardActivationFlow(activationCallback), CardIdParams(request.getCardId()), onTop) },
        { _, _ -> unavailable("cardSecureDisplay") },
        { _, _ -> unavailable("pinUpdate") },
    )

    /**
     * The default target is onTop. The AuthenticationArguments are built from the session's
     * fields, with nulls in the fifth and sixth positions. Each request wraps its callback in a
     * new AuthenticationFlow.
     */
    private fun authentication(context: Context, navigate: (Bundle, Int, Int) -> Unit = onTop) =
        { session: AuthenticationSession, callback: CredentialsCallback ->
            val input = AuthenticationArguments(
                session.getContext(), session.getTitle(), session.getSubtitle(),
                session.getConfirmationTitle(), null, null, session.getAllowedMethods(),
            )
            launch(context, FeatureRepository.authenticationFeature, AuthenticationFlow(callback), input, navigate)
        }

    private fun termsAndConditions(context: Context, navigate: (Bundle, Int, Int) -> Unit = onTop) =
        { event: AuthenticationEvent ->
            launch(context, FeatureRepository.termsAndConditionsFeature, TermsAndConditionsFlow(event), a0_2(), navigate)
        }

    /**
     * Each navigate lambda receives (bundle, navGraphId, graphId), and Navigate takes graphId
     * before navGraphId. Keep that order when adding a target.
     */
    private fun toActivity(clear: Boolean) = { bundle: Bundle, navGraphId: Int, graphId: Int ->
        _entryFactory.postValue(AuthenticationRequest(EntryFactory.Navigate(clear, graphId, navGraphId, bundle)))
    }

    /**
     * This target has no clear flag, and WalletActionCommand.Navigate takes no index.
     */
    private val onTop = { bundle: Bundle, navGraphId: Int, graphId: Int ->
        _walletActionCommand.postValue(Event(WalletActionCommand.Navigate(graphId, navGraphId, bundle)))
    }

    /**
     * Returns Unit, which lets launch write `return unavailable(...)`.
     */
    private fun unavailable(featureName: String) = logger.log(Level.WARN, TAG, "feature not available: $featureName")

    /** Initialises the feature, then launches it with its flow; an unset feature is skipped. */
    private fun <T : ApiClient, U : FeatureInput> launch(
        context: Context,
        feature: FeatureNavigator<T, U>?,
        api: T,
        input: U,
        navigate: (Bundle, Int, Int) -> Unit,
    ) {
        // The log names the input's class rather than the feature. For example, an unset card
        // detail slot logs "feature not available: CardArgs".
        if (feature == null) return unavailable(input.javaClass.simpleName)
        // launchFeature runs after dispatch returns, even when dispatch gave a non-null error.
        // That error is only logged with its code.
        viewModelScope.launch {
            feature.dispatch(context)?.let { logger.log(Level.WARN, TAG, "feature init error ${it.code}") }
            feature.launchFeature(api, input, navigate)
        }
    }

    companion object {
        const val TAG = "DispatcherViewModel"
    }
}
