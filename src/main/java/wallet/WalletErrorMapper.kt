package wallet

import error.mapping.ErrorMapper

/** Maps the errors of the card pushes to a wallet (Google Pay, NFC payments) as the core mapper does. */
class WalletErrorMapper : ErrorMapper()
