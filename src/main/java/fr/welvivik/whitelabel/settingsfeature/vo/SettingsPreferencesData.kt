/*
 * Pairs authentication method details, keyed by type, with a wallet id.
 */
package fr.welvivik.whitelabel.settingsfeature.vo

data class SettingsPreferencesData(
    val methodMap: Map<AuthenticationMethodDetail.Type, AuthenticationMethodDetail>,
    val walletId: String
)
