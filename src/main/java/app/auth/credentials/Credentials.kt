/*
 * Immutable holder that carries a single Reply value as the secret.
 */
package app.auth.credentials

import reply.Reply

class Credentials constructor(val secret: Reply)
