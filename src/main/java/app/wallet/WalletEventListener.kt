/*
 * Declares one callback per wallet event, each given the Context it happened in. Three of them
 * also carry event data: an application id with its credentials, a sunset date, or a lock reason.
 */
package app.wallet

import android.content.Context
import f9.CredentialInfo
import fr.welvivik.sdk.WalletLockReason
import java.util.Date

/**
 * The wallet SDK's notification listener: one call per wallet event, each with the Context it happened in.
 */
interface WalletEventListener {
    fun onCardsUpdated(context: Context)
    fun onCountersUpdated(context: Context)
    fun onCustomerCredentialsReset(context: Context)
    /**
     * Names the EMV application that needs activation and the credential entries that go with it.
     */
    fun onEmvApplicationActivationRequired(context: Context, applicationId: String, credentialsInfo: List<CredentialInfo>)
    fun onEmvApplicationCredentialsUpdated(context: Context)
    fun onLogout(context: Context)
    fun onLostEligibility(context: Context)
    fun onSettingsUpdated(context: Context)
    fun onSunsetScheduled(context: Context, date: Date)
    fun onWalletDeleted(context: Context)
    fun onWalletLoaded(context: Context)
    fun onWalletLocked(context: Context, lockReason: WalletLockReason)
    fun onWalletUnlocked(context: Context)
}
