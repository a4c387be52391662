/*
 * Maps payment-related SDK error codes to BaseError values that pair a numeric code in the 17001
 * to 17009 range with a string resource for the user-facing description. Codes not listed fall
 * through to the ErrorMapper base mapping. PaymentEventHandler creates one of these for each error
 * it turns into a Failed state.
 */
package app.errors.payment

import com.cab.cabpay.R
import app.error2.BaseError
import error.mapping.ErrorMapper
import fr.welvivik.sdk.WelvivikErrorCode

class PaymentErrorMapper : ErrorMapper() {
    /**
     * The return type is inferred from the branches, and both the listed cases and the super call
     * yield BaseError.
     */
    override fun mapDefaultError(welvivikError: WelvivikErrorCode) =
        when (welvivikError) {
            WelvivikErrorCode.NfcDisconnection -> BaseError(
                17001,
                R.string.antelopwhitelabel_paymentfeature_error_description_nfc_disconnection
            )
            // Two SDK codes, no card at all and no card selected, collapse into one code and one
            // message, so a caller cannot tell them apart from the result.
            WelvivikErrorCode.NoCard, WelvivikErrorCode.NoCardSelected -> BaseError(
                17002,
                R.string.antelopwhitelabel_paymentfeature_error_description_payment_card_missing
            )
            WelvivikErrorCode.TransactionConditionNotVerified -> BaseError(
                17003,
                R.string.antelopwhitelabel_paymentfeature_error_description_start_condition_not_verified
            )
            // This case and the next one, configuration invalid, share code 17004 and differ only
            // in their message resource.
            WelvivikErrorCode.TransactionContextChanged -> BaseError(
                17004,
                R.string.antelopwhitelabel_paymentfeature_error_description_payment_context_changed
            )
            WelvivikErrorCode.TransactionConfigurationInvalid -> BaseError(
                17004,
                R.string.antelopwhitelabel_paymentfeature_error_description_payment_configuration_invalid
            )
            WelvivikErrorCode.TransactionDeclinedByPos -> BaseError(
                17005,
                R.string.antelopwhitelabel_paymentfeature_error_description_payment_declined_by_pos
            )
            WelvivikErrorCode.NoFreshKeys -> BaseError(
                17006,
                R.string.antelopwhitelabel_paymentfeature_error_description_payment_no_fresh_keys
            )
            WelvivikErrorCode.ExpiredCard -> BaseError(
                17007,
                R.string.antelopwhitelabel_paymentfeature_error_description_expired_card
            )
            WelvivikErrorCode.MaximumAmountExceeded -> BaseError(
                17008,
                R.string.antelopwhitelabel_paymentfeature_error_description_max_amount_exceeded
            )
            WelvivikErrorCode.CustomerAuthenticationImpossible -> BaseError(
                17009,
                R.string.antelopwhitelabel_paymentfeature_error_description_authentication_impossible
            )
            else -> super.mapDefaultError(welvivikError)
        }
}
