/*
 * Runnable that dispatches one deferred call chosen by kind, with target and argument cast to the
 * types that branch expects. A wrong pairing throws ClassCastException when the task runs.
 */
package app.strictmode

import android.content.Context
import androidx.fragment.app.strictmode.FragmentStrictMode
import app.cipher2.TransactionController
import app.emv.apdu.NavigationController
import app.loader2.WalletController
import app.task.WalletSessionHolder

class StrictModeTask(private val target: Any, private val argument: Any, private val kind: Int) :
    Runnable {

    // Runs one of several deferred calls, selected by kind
    override fun run() {
        // Kinds 0 to 2 have fixed branches; every other value, including a negative one, sends a
        // ByteArray to TransactionController.processBytes.
        when (kind) {
            0 -> (target as FragmentStrictMode.Policy).b.a()
            1 -> WalletController.deliverResult(
                target as WalletController,
                argument as NavigationController
            )

            2 -> WalletSessionHolder.WalletEventDispatcher.refresh(
                target as WalletSessionHolder.WalletEventDispatcher,
                argument as Context
            )

            else -> TransactionController.processBytes(
                target as TransactionController,
                argument as ByteArray
            )
        }
    }
}
