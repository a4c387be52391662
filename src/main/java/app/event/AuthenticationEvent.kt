package app.event

/**
 * Marker for the terms-and-conditions callback token passed from a feature to the flow; it declares no members.
 */
interface AuthenticationEvent
