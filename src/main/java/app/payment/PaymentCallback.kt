package app.payment

/**
 * Callback of a payment opened from the card list; it declares no members.
 */
interface PaymentCallback
