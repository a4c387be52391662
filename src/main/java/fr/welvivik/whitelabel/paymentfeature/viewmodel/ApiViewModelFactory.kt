/*
 * Gives the base factory, built with the given package name, a PaymentApiViewModel that wraps
 * whichever AuthenticationResultListener it is handed.
 */
package fr.welvivik.whitelabel.paymentfeature.viewmodel

import app.payment2.AuthenticationResultListener
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory

class ApiViewModelFactory(
    packageName: String?,
) : BaseApiViewModelFactory<AuthenticationResultListener>(packageName) {
    override fun createViewModel(api: AuthenticationResultListener): BaseApiViewModel<*> {
        return PaymentApiViewModel(api)
    }
}
