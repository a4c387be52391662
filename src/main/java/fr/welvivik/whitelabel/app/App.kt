/*
 * Process-wide startup. It installs a crash reporter in the shared error registry and then fills
 * the global FeatureRepository with one new instance of each feature entry point. Android runs
 * Application.onCreate once per process before any activity starts, so later screens can read
 * these fields without creating features themselves.
 */
package fr.welvivik.whitelabel.app

import androidx.multidex.MultiDexApplication
import fr.welvivik.whitelabel.authenticationfeature.api.AuthenticationFeature
import fr.welvivik.whitelabel.cardactivationfeature.api.CardActivationFeature
import fr.welvivik.whitelabel.carddetailfeature.api.CardDetailFeature
import fr.welvivik.whitelabel.cardenrollmentfeature.api.CardEnrollmentFeature
import fr.welvivik.whitelabel.cardlistfeature.api.CardListFeature
import fr.welvivik.whitelabel.dispatcher.FeatureRepository
import fr.welvivik.whitelabel.enrollmentfeature.api.EnrollmentFeature
import fr.welvivik.whitelabel.paymentfeature.api.PaymentFeature
import fr.welvivik.whitelabel.settingsfeature.api.SettingsFeature
import fr.welvivik.whitelabel.splashscreenfeature.api.SplashScreenFeature
import fr.welvivik.whitelabel.termsandconditionsfeature.api.TermsAndConditionsFeature
import logging.CrashReporter
import logging.ErrorReporterRegistry

/**
 * Extending MultiDexApplication turns on multidex support for platform versions that do not load
 * multiple dex files natively.
 */
class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        // The reporter is registered before any feature object is built, so it is already in place
        // when feature construction runs. It uses the application context rather than an activity
        // context, so it is not tied to any screen's lifetime.
        ErrorReporterRegistry.setReporter(
            CrashReporter(applicationContext)
        )

        // apply runs the assignments below with FeatureRepository as the receiver. Each field gets
        // a fresh feature object. Adding a feature means adding its assignment here, or the
        // repository field keeps whatever default it has.
        FeatureRepository.apply {

            splashscreenFeature = (
                SplashScreenFeature()
            )

            enrollmentFeature = (
                EnrollmentFeature()
            )

            termsAndConditionsFeature = (
                TermsAndConditionsFeature()
            )

            authenticationFeature = (
                AuthenticationFeature()
            )

            cardListFeature = (
                CardListFeature()
            )

            settingsFeature = (
                SettingsFeature()
            )

            cardEnrollmentFeature = (
                CardEnrollmentFeature()
            )

            cardDetailFeature = (
                CardDetailFeature()
            )

            cardActivationFeature = (
                CardActivationFeature()
            )

            paymentFeature = (
                PaymentFeature()
            )

        }
    }
}
