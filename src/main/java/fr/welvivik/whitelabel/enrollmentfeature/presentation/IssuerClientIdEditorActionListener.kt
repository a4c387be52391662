/*
 * Lets the keyboard's Done action submit the issuer client id by calling the fragment's
 * submitIssuerClientId, the same call IssuerClientIdClickListener makes.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class IssuerClientIdEditorActionListener(
  val fragment: IssuerClientIdFragment
) : TextView.OnEditorActionListener {
  override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean =
    with(fragment) {
      // Only actionId decides; keyEvent is not inspected and may be null.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        submitIssuerClientId()
        return@with true
      }
      // Returning false for any other action leaves it to the TextView's default handling.
      return@with false
    }
}
