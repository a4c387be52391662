package splashrepository

import feature.splashscreen.SplashScreenNameHolder
import fr.welvivik.whitelabel.core.wallet.data.WalletRepository

/**
 * The splash screen's wallet repository: connection and available products as [WalletRepository]
 * gives them, logged under the splash screen's logger.
 */
internal class SplashScreenRepository : WalletRepository() {

    override val logger by SplashScreenNameHolder()

    override val tag: String = "SplashScreenRepository"
}
