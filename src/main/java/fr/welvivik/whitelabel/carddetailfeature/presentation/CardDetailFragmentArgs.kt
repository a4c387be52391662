// Safe-Args arguments of the card detail destination: the id of the card to show, under "cardId".
package fr.welvivik.whitelabel.carddetailfeature.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardDetailFragmentArgs(
  public val cardId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CardDetailFragmentArgs {
      // The class loader is set before any read so that values in the bundle can be unparcelled
      // with the app's classes.
      bundle.setClassLoader(CardDetailFragmentArgs::class.java.classLoader)
      // A missing key and a key holding null both throw IllegalArgumentException, so a returned
      // instance always has a non-null cardId. For example, a bundle that maps cardId to null
      // fails at the second check.
      val __cardId : String?
      if (bundle.containsKey("cardId")) {
        __cardId = bundle.getString("cardId")
        if (__cardId == null) {
          throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
      }
      return CardDetailFragmentArgs(__cardId)
    }
  }
}
