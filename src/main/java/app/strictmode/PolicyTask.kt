/*
 * Runnable that performs one deferred call chosen by kind, casting the untyped target and argument
 * to the types that branch expects. Kind 0 logs a fragment strict-mode violation and rethrows it.
 * Kind 1 runs a runnable after changing thread settings. Kind 2 delivers a wallet result, and any
 * other value prepares a wallet event dispatcher. A wrong pairing of kind and objects throws
 * ClassCastException at run time.
 */
package app.strictmode

import android.content.Context
import android.os.StrictMode
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import app.emv.apdu.NavigationController
import app.loader2.WalletController
import app.task.WalletSessionHolder
import com.google.firebase.concurrent.a_2

class PolicyTask(private val target: Any, private val argument: Any, private val kind: Int) :
    Runnable {

    // Runs one of several deferred calls, selected by kind
    override fun run() {
        when (kind) {
            0 -> {
                val message = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                // Rethrowing makes the violation fatal on the thread that runs this task.
                throw violation
            }

            1 -> {
                val threadFactory: a_2 = target as a_2
                val runnable = argument as Runnable
                // The priority and the optional thread policy are applied to the current thread
                // before the argument runs, and they stay in force afterwards because nothing
                // resets them.
                android.os.Process.setThreadPriority(threadFactory.c)
                threadFactory.d?.let { StrictMode.setThreadPolicy(it) }
                runnable.run()
            }

            2 -> WalletController.deliverResult(
                target as WalletController,
                argument as NavigationController
            )

            else -> WalletSessionHolder.WalletEventDispatcher.prepare(
                target as WalletSessionHolder.WalletEventDispatcher,
                argument as Context
            )
        }
    }
}
