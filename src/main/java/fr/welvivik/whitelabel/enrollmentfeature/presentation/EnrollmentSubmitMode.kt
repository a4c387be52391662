package fr.welvivik.whitelabel.enrollmentfeature.presentation

/**
 * The enrollment modes, as the integer enrollment_mode resource and the enrollmentMode argument give
 * them: 1 issuer client id, 2 activation code, 3 activation id and code.
 */
object EnrollmentSubmitMode {
    const val ISSUER_CLIENT_ID = 1
    const val ACTIVATION_CODE = 2
    const val MANUAL_ID_CODE = 3
}
