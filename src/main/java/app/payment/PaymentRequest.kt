package app.payment

/**
 * Marker for a payment request sent from the card list to the payment feature; it declares no members.
 */
interface PaymentRequest
