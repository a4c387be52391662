/*
 * Sends any click on the view it is attached to into the fragment's submitIssuerClientId,
 * whichever view was clicked.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.View

class IssuerClientIdClickListener(
  val fragment: IssuerClientIdFragment
) : View.OnClickListener {
  override fun onClick(view: View) = with(fragment) { submitIssuerClientId() }
}
