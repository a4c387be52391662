package app.token

/**
 * Callback of a card token management opened on top of another feature; it declares no members.
 */
interface CardTokenManagementCallback
