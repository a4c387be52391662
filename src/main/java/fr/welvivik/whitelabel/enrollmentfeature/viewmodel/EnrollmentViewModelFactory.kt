/*
 * An empty AuthenticationEvent implementation that EnrollmentApiViewModel passes to setListener.
 */
package fr.welvivik.whitelabel.enrollmentfeature.viewmodel

import app.event.AuthenticationEvent

class EnrollmentViewModelFactory: AuthenticationEvent
