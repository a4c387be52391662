/*
 * Turns an SDK activation error into the app's BaseError, which pairs a numeric code with a string
 * resource to show the user. mapError handles a null error and a fixed set of SDK codes itself.
 * Every other code goes to mapDefaultError, which subclasses can override to widen the mapping
 * without touching the main table.
 */
package error.mapping

import app.error2.BaseError
import activation.ActivationError
import com.cab.cabpay.R
import fr.welvivik.sdk.WelvivikErrorCode

open class ErrorMapper {

    fun mapError(welvivikError: ActivationError?): BaseError {

        // The generic description is used both for a null error and for InternalError, and
        // mapDefaultError uses the same resource, so all three cases display the same text.
        val errorDescription = R.string.antelopwhitelabel_core_error_description_other

        // A missing error still yields a result rather than throwing; it becomes code 1001 with
        // the generic text.
        if (welvivikError == null) {
            return BaseError(1001, errorDescription)
        }

        // The mapping goes by the SDK code alone; anything else on the error object is ignored.
        // For example, NetworkNotAvailable becomes BaseError(1002, network_not_available).
        return when (welvivikError.code) {

            WelvivikErrorCode.InternalError ->
                BaseError(
                    1001,
                    errorDescription
                )

            WelvivikErrorCode.AndroidPermissionNotGranted ->
                BaseError(
                    1003,
                    R.string.antelopwhitelabel_core_error_description_mandatory_permission_not_granted
                )

            WelvivikErrorCode.NetworkNotAvailable ->
                BaseError(
                    1002,
                    R.string.antelopwhitelabel_core_error_description_network_not_available
                )

            WelvivikErrorCode.GooglePlayServiceError ->
                BaseError(
                    1004,
                    R.string.antelopwhitelabel_core_error_description_play_services_not_available
                )

            WelvivikErrorCode.WalletDeleted ->
                BaseError(
                    2002,
                    R.string.antelopwhitelabel_core_error_description_deleted
                )

            WelvivikErrorCode.WalletLocked ->
                BaseError(
                    2003,
                    R.string.antelopwhitelabel_core_error_description_wallet_locked
                )

            // Two distinct SDK codes collapse into one app code, 2004, so callers cannot tell them
            // apart afterwards.
            WelvivikErrorCode.WalletNotActivated, WelvivikErrorCode.ActivationRequired ->
                BaseError(
                    2004,
                    R.string.antelopwhitelabel_core_error_description_wallet_not_active
                )

            WelvivikErrorCode.CustomerCredentialsInvalid ->
                BaseError(
                    2007,
                    R.string.antelopwhitelabel_core_error_description_invalid_credentials
                )

            WelvivikErrorCode.UserCancelled ->
                BaseError(
                    2008,
                    R.string.antelopwhitelabel_core_error_description_user_cancel
                )

            WelvivikErrorCode.CardLocked ->
                BaseError(
                    2009,
                    R.string.antelopwhitelabel_core_error_description_card_locked
                )

            WelvivikErrorCode.CardDeleted ->
                BaseError(
                    2010,
                    R.string.antelopwhitelabel_core_error_description_card_deleted
                )

            else ->
                mapDefaultError(welvivikError.code)
        }
    }

    /**
     * This is open so subclasses can map the codes not listed above. The base version ignores its
     * argument and always returns 1001 with the generic text.
     */
    open fun mapDefaultError(welvivikError: WelvivikErrorCode): BaseError =
        BaseError(
            1001,
            R.string.antelopwhitelabel_core_error_description_other
        )
}
