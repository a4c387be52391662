package app.auth.credentials

import secret.Reply

/**
 * Wraps a Reply as the secret and holds no other state.
 */
class Credentials constructor(val secret: Reply)
