/*
 * Carries the context, texts and allowed methods for an authentication dialog, and flattens them
 * into an Android Bundle through the FeatureInput contract.
 */
package app.auth.dialog

import android.os.Bundle
import dispatcher.notification.FeatureInput
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationContext
import fr.welvivik.whitelabel.core.api.authentication.AuthenticationMethodType

class AuthenticationArguments(
    val authenticationContext: AuthenticationContext,
    val title: String?,
    val subtitle: String?,
    val confirmationTitle: String?,
    val confirmationSubtitle: String?,
    val description: String?,
    val allowedMethods: List<AuthenticationMethodType>?,
) : FeatureInput {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // The context is stored by its toString() form, so the Bundle holds only its string form.
        bundle.putString("authenticationContext", this.authenticationContext.toString())
        bundle.putString("title", this.title)
        bundle.putString("subtitle", this.subtitle)
        bundle.putString("confirmationTitle", this.confirmationTitle)
        bundle.putString("confirmationSubtitle", this.confirmationSubtitle)
        bundle.putString("description", this.description)
        // Null allowedMethods stays null under this key; otherwise each method becomes its
        // toString() text, copied into an ArrayList because putStringArrayList takes that type.
        bundle.putStringArrayList("allowedMethods", this.allowedMethods?.map { it.toString() }?.let { ArrayList(it) })
        return bundle
    }
}
