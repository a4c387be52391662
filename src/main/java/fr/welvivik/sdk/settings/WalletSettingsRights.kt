package fr.welvivik.sdk.settings

/**
 * What the app may do with a wallet setting.
 */
enum class WalletSettingsRights {
    ReadOnly
}
