/*
 * Maps three activation SDK codes to BaseError codes 16003 to 16005 with no message resource, and
 * passes every other code to the ErrorMapper base mapping.
 */
package app.errors.activation

import app.error2.BaseError
import error.mapping.ErrorMapper
import fr.welvivik.sdk.WelvivikErrorCode

class ActivationErrorMapper : ErrorMapper() {
    override fun mapDefaultError(welvivikError: WelvivikErrorCode): BaseError =
        when (welvivikError) {
            WelvivikErrorCode.OperationRefused -> BaseError(16005, null)
            WelvivikErrorCode.InvalidActivationCode -> BaseError(16003, null)
            WelvivikErrorCode.ExpiredActivationCode -> BaseError(16004, null)
            else -> super.mapDefaultError(welvivikError)
        }
}
