/*
 * Holds flags for which digital card actions are allowed, plus LiveData that observers watch for
 * its Google and issuer wallet status.
 */
package cardlist2

import androidx.lifecycle.MutableLiveData

class DigitalCardSettings(
    digitalCardId: String,
    val canActivate: Boolean,
    val canSuspend: Boolean,
    val canDelete: Boolean,
    val canSetPin: Boolean,
    val canViewDetails: Boolean,
    val canSetDefault: Boolean,
    val googleStatusLiveData: MutableLiveData<GoogleStatus>,
    val issuerNfcWalletStatusLiveData: MutableLiveData<IssuerNfcWalletStatus>
)
