/*
 * Outcomes of an eligibility check: two singleton states with no data, Ineligible carrying a
 * BaseError, and NotEligible carrying a reason with an optional message.
 */
package app.permissions

import app.error2.BaseError
import fr.welvivik.whitelabel.enrollmentfeature.vo.NotEligibleReason

internal sealed class EligibilityState {
    object Eligible : EligibilityState()

    class Ineligible(val error: BaseError) : EligibilityState()

    class NotEligible(val reason: NotEligibleReason, val message: String?) : EligibilityState()

    object Available : EligibilityState()
}
