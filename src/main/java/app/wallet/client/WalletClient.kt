package app.wallet.client

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.account.Account
import app.action.JobController
import app.eligibility.EligibilityPresenter
import app.emv.apdu.NavigationController
import app.emv.location.WalletSdk
import app.error.AccessPolicy
import app.loader2.ActionRunnable
import app.loader2.ReportRunnable
import app.loader2.ShutdownRunnable
import app.loader2.WalletController
import app.strictmode.PolicyTask
import fr.welvivik.sdk.EligibilityDenialReason
import fr.welvivik.sdk.exception.WalletValidationErrorCode
import fr.welvivik.sdk.exception.WalletValidationException
import provisioning.ConfigProvider
import welvivik.wallet.WalletSync
import welvivik.wallet.WelvivikError

/**
 * The wallet's provisioning client: initializes the wallet on a worker thread, checks the device's
 * eligibility and enrolls the wallet in one of three modes (issuer client id; activation code;
 * activation id with code). Every outcome reaches [appListener] on the main thread, through the
 * runnables of app.loader2 that see this client as their [WalletController].
 */
class WalletClient(context: Context, appListener: ConfigProvider) :
    EligibilityPresenter.EligibilityView, JobController.JobListener {

    val controller = WalletController(context, appListener)

    /** Initializes the client: the app scan runs on a worker thread, its outcome is posted to the main thread. */
    fun startWorker() {
        controller.mainHandler = Handler(Looper.getMainLooper())
        val thread = HandlerThread(WalletClient::class.java.simpleName)
        thread.start()
        controller.handlerThread = thread
        Handler(thread.looper).post(ShutdownRunnable(controller))
    }

    /** Checks the device's eligibility with the wallet server; a rooted device is refused unless allowed. */
    fun checkEligibility(rootedDeviceAllowed: Boolean) {
        val presenter = EligibilityPresenter(controller.context, WalletSdk.getInstance(), this)
        presenter.debugMode = rootedDeviceAllowed
        presenter.start()
    }

    /** Enrolls with the customer's identifier at the issuer (mode 1). */
    @Throws(WalletValidationException::class)
    fun sendRequest(issuerClientId: String?, settingsProfile: String, phoneNumber: String?) {
        if (issuerClientId.isNullOrEmpty()) {
            throw WalletValidationException(WalletValidationErrorCode.Mandatory, "issuerClientId")
        }
        enroll(Account.IDENTITY)
    }

    /** Enrolls with an activation code (mode 2). */
    fun sendBytes(activationCode: ByteArray, phoneNumber: String?) {
        enroll(Account.DEFAULT)
    }

    /** Enrolls with an activation id and its code (mode 3). */
    fun sendKeyedBytes(activationId: ByteArray, activationCode: ByteArray, phoneNumber: String?) {
        enroll(Account.DEFAULT)
    }

    private fun enroll(mode: Account) {
        JobController(controller.context, this, mode, null).startWorker()
    }

    override fun onResult(result: NavigationController) {
        controller.mainHandler.post(PolicyTask(controller, result, 2))
    }

    override fun onEligibilityChecked(eligible: Boolean, policies: List<AccessPolicy>) {
        controller.mainHandler.post(ReportRunnable(controller, eligible, policies))
    }

    override fun onDenied(reason: EligibilityDenialReason, name: String?) {
        controller.mainHandler.post(ActionRunnable(controller, reason, null, 0))
    }

    override fun onJobEnd(action: NavigationController, jobController: JobController, extra: WalletSync) {
        controller.mainHandler.post {
            val listener = controller.callback ?: return@post
            if (action.isSuccessful) {
                listener.onAvailable()
            } else {
                listener.onFailure(WelvivikError.fromResponse(action).newBuilder())
            }
            listener.onDone()
        }
    }
}
