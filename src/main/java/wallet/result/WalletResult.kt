/*
 * Outcome of loading wallet products: either the product list or a mapped BaseError.
 */
package wallet.result

import app.error2.BaseError
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct

sealed class WalletResult {

    data class Success(val data: List<WalletProduct>) : WalletResult()
    data class Failure(val error: BaseError) : WalletResult()
}
