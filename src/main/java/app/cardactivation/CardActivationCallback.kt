package app.cardactivation

/**
 * Callback of a card activation opened on top of another feature; it declares no members.
 */
interface CardActivationCallback
