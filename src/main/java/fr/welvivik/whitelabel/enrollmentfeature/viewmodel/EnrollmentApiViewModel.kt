package fr.welvivik.whitelabel.enrollmentfeature.viewmodel

import app.auth.view.AuthenticationView
import app.enrollment.feature.EnrollmentTag
import logging.BaseLogger
import app.viewmodel.BaseApiViewModel

class EnrollmentApiViewModel(api: AuthenticationView) : BaseApiViewModel<AuthenticationView>(api) {

    private val logTag = "EnrollmentApiViewModel"

    /**
     * Logger comes from the EnrollmentTag delegate; subclasses cannot swap it.
     */
    final override val logger: BaseLogger by EnrollmentTag()

    /**
     * Final so the enrollment logger and tag stay fixed.
     */
    final override val tag: String get() = logTag

    /**
     * Enrollment is over: the application closes the enrollment feature.
     */
    fun notifySuccess() {
        api.dismiss()
    }

    /**
     * Asks the application to show the terms and conditions.
     */
    fun requestTermsAndConditions() {
        api.setListener(EnrollmentViewModelFactory())
    }
}
