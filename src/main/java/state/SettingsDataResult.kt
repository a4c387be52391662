package state

import app.error2.BaseError
import fr.welvivik.whitelabel.settingsfeature.vo.AuthenticationMethodDetail

/**
 * What the settings screen shows: the authentication methods with the wallet identifier, or the
 * error that kept them from being read.
 */
sealed class SettingsDataResult {
    class Success(val methods: List<AuthenticationMethodDetail>?, val walletId: String?) : SettingsDataResult()

    class Failure(val error: BaseError) : SettingsDataResult()
}
