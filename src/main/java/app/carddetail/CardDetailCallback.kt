package app.carddetail

/**
 * Callback of a card detail opened on top of another feature; it declares no members.
 */
interface CardDetailCallback
