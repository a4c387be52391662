package mb

import android.os.Bundle

/**
 * A navigation in the activity's nav host, over the dashboard.
 */
sealed class WalletActionCommand {
    class Navigate(val destinationId: Int, val graphId: Int, val args: Bundle?) : WalletActionCommand()
}
