package entry

/**
 * The value the dispatcher posts to its activity: the entry to show, or null for none.
 */
class AuthenticationRequest<T>(val data: T)
