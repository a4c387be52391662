/*
 * Works like the non-popup action but targets the popup action ID; the argument it passes is
 * bundled the same way.
 */
package fr.welvivik.whitelabel.carddetailfeature.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cab.cabpay.R

data class ActionCardDetailToCardTermsAndConditionsPopup(
  private val cardId: String
) : NavDirections {
  public override fun getActionId(): Int =
      R.id.action_cardDetail_to_cardTermsAndConditions_popup

  public override fun getArguments(): Bundle {
      val result = Bundle()
      // A fresh Bundle is built on every call, so callers never share or mutate one instance.
      result.putString("cardId", this@ActionCardDetailToCardTermsAndConditionsPopup.cardId)
      return result
    }
}
