/*
 * An empty PaymentRequest with no members, passed wherever a payment request is required.
 */
package fr.welvivik.whitelabel.cardlistfeature.viewmodel

import app.payment.PaymentRequest

class NoOpCardListListener : PaymentRequest
