package failure

import fr.welvivik.sdk.exception.WalletValidationErrorCode
import fr.welvivik.sdk.exception.WalletValidationException

/**
 * Stand-in for the push of a digital card to Google Pay or to the issuer's NFC wallet, services
 * that are not rebuilt: the push is refused as the SDK refuses a call in the wrong state.
 */
object Failures {
    fun fail(): Nothing =
        throw WalletValidationException(WalletValidationErrorCode.WrongState, "no digital card wallet service")
}
