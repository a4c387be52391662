/*
 * Issuer wallet NFC status; Enabled and Disabled are classes, so test them with is.
 */
package cardlist2

sealed class IssuerNfcWalletStatus() {

    class Enabled : IssuerNfcWalletStatus()

    class Disabled : IssuerNfcWalletStatus()

    object Unknown : IssuerNfcWalletStatus()
}
