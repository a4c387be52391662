/*
 * Describes a navigation action from the card detail screen to the terms-and-conditions screen,
 * carrying one card ID argument.
 */
package fr.welvivik.whitelabel.carddetailfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActionCardDetailToCardTermsAndConditions(
  private val cardId: String
) : NavDirections {
  public override fun getActionId(): Int =
      R.id.action_cardDetail_to_cardTermsAndConditions

  public override fun getArguments(): Bundle {
      val result = Bundle()
      // The key must match the "cardId" key that CardTermsAndConditionsFragmentArgs.fromBundle
      // requires, or that call throws.
      result.putString("cardId", this@ActionCardDetailToCardTermsAndConditions.cardId)
      return result
    }
}
