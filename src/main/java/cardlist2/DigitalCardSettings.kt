package cardlist2

import androidx.lifecycle.c0_2

class DigitalCardSettings(
    digitalCardId: String,
    val canActivate: Boolean,
    val canSuspend: Boolean,
    val canDelete: Boolean,
    val canSetPin: Boolean,
    val canViewDetails: Boolean,
    val canSetDefault: Boolean,
    val googleStatusLiveData: c0_2<GoogleStatus>,
    val issuerNfcWalletStatusLiveData: c0_2<IssuerNfcWalletStatus>
)
