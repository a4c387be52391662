/*
 * The base factory is built with the API reference, and createViewModel wraps the given
 * AuthenticationView in an EnrollmentApiViewModel.
 */
package fr.welvivik.whitelabel.enrollmentfeature.viewmodel

import app.auth.view.AuthenticationView
import app.viewmodel.BaseApiViewModel
import app.viewmodel.BaseApiViewModelFactory

class ApiViewModelFactory(apiRef: String?) : BaseApiViewModelFactory<AuthenticationView>(
    apiRef
) {

    override fun createViewModel(api: AuthenticationView): BaseApiViewModel<*> =
        EnrollmentApiViewModel(api)
}
