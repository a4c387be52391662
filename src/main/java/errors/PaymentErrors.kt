package errors

import app.error2.BaseError

/**
 * A payment's own error (the 17000 range PaymentErrorMapper gives) is shown on the payment screen
 * and in its notification; any other error is the wallet's and goes to the fatal-error dialog.
 */
fun BaseError.isInlineError(): Boolean = code in 17000..17999
