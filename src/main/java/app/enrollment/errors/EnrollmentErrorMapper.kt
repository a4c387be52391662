/*
 * Maps three activation-code error codes from the SDK to enrollment-specific BaseError values with
 * codes 19001 to 19003 and their string resources, and passes every other code to the base
 * ErrorMapper.
 */
package app.enrollment.errors

import app.error2.BaseError
import com.cab.cabpay.R
import error.mapping.ErrorMapper
import fr.welvivik.sdk.WelvivikErrorCode

class EnrollmentErrorMapper : ErrorMapper() {
    override fun mapDefaultError(welvivikError: WelvivikErrorCode): BaseError {
        // For example, ExpiredActivationCode yields BaseError with code 19002 and the expired-code
        // description string, while an unlisted code goes unchanged to super.mapDefaultError.
        return when (welvivikError) {
            WelvivikErrorCode.InvalidActivationCode -> {
                BaseError(
                    code = 19001,
                    detail = R.string.antelopwhitelabel_enrollmentfeature_error_description_invalid_activation_code,
                )
            }
            WelvivikErrorCode.ExpiredActivationCode -> {
                BaseError(
                    code = 19002,
                    detail = R.string.antelopwhitelabel_enrollmentfeature_error_description_expired_activation_code,
                )
            }
            WelvivikErrorCode.AlreadyUsedActivationCode -> {
                BaseError(
                    code = 19003,
                    detail = R.string.antelopwhitelabel_enrollmentfeature_error_description_activation_code_already_used,
                )
            }
            else -> super.mapDefaultError(welvivikError)
        }
    }
}
