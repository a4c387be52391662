/*
 * Gathers unrelated helpers under one class. An instance acts as a task continuation that unwraps
 * a Bundle result or throws, and it can open plain HTTP GET connections. The companion holds
 * shared instances, framework attribute arrays and hex digit tables, along with static helpers for
 * currency formatting, resuming coroutines and thread checks. The class has no fields, so
 * primaryInstance and secondaryInstance are separate objects that behave identically.
 */
package rpc

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.view.k0_2
import com.cab.cabpay.R
import com.google.android.gms.internal.measurement.p8_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.s9_2
import com.google.android.gms.measurement.internal.d2_2
import com.google.android.gms.measurement.internal.e2_2
import com.google.android.gms.measurement.internal.f2_2
import http.ConnectionResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.NumberFormat
import java.util.Currency
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.g_2
import kotlinx.coroutines.j0_2
import kotlinx.coroutines.u1_2
import tasks.Deferred
import tasks.TaskContinuation

open class RpcHelper() : k0_2, d2_2, TaskContinuation {

    /**
     * The Context is not kept; the object built is the same as with the no-argument constructor.
     */
    constructor(context: Context) : this()

    @Throws(IOException::class)
    override fun then(task: Deferred): Any? {
        if (task.isSuccessful()) {
            return task.getResult() as Bundle?
        }

        if (Log.isLoggable("Rpc", 3)) {
            val valueOf: String = "${task.getException()}"
            // The builder is presized to the text length plus 22, the length of the "Error making
            // request: " prefix.
            Log.d("Rpc", StringBuilder(valueOf.length + 22).append("Error making request: ").append(valueOf).toString())
        }

        throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
    }

    companion object {

        @JvmField
        var sInstance: RpcHelper? = null

        @JvmField
        val measurementFeature = p8_2()

        @JvmField
        val measurementFlags = q8_2()

        @JvmField
        val primaryInstance = RpcHelper()

        /**
         * Arrays of framework attribute ids. Code that indexes into them depends on this order, so
         * entries must not be reordered.
         */
        @JvmField
        val secondarystateListAnimatorAttrs: IntArray =
            intArrayOf(android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration)

        @JvmField
        val secondaryanimatedStateListDrawableCompatItem: IntArray =
            intArrayOf(android.R.attr.id, android.R.attr.drawable)

        @JvmField
        val secondarytransitionDrawableStates: IntArray =
            intArrayOf(android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible)

        @JvmField
        val secondaryInstance = RpcHelper()

        /**
         * Maps a value from 0 to 15 to its upper-case hex character, so index 11 gives 'B';
         * lowerHexDigits does the same in lower case.
         */
        @JvmField
        val upperHexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmField
        val lowerHexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmStatic
        fun formatCurrency(context: Context, c: Currency): NumberFormat {
            val format = NumberFormat.getCurrencyInstance()
            format.currency = c
            format.maximumFractionDigits =
                context.resources.getInteger(R.integer.antelopwhitelabel_core_transaction_amount_max_fraction_digits)
            return format
        }

        /**
         * Resumes the continuation with the task's outcome; when resuming in place,
         * the thread context of the wrapped continuation is set up and restored around it.
         */
        @JvmStatic
        fun resume(task: j0_2<*>, continuation: Continuation<Any?>, undispatched: Boolean) {
            val state = task.j()
            val exception = task.e(state)
            // A non-null exception makes the Result a failure; otherwise the value taken from
            // state becomes a success.
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.f(state))
            }
            if (undispatched) {
                @Suppress("UNCHECKED_CAST")
                val dispatched = continuation as g_2<Any?>
                val delegate = dispatched.e
                val countOrElement = dispatched.g
                val context = delegate.context
                val oldValue = ThreadContextKt.c(context, countOrElement)
                val undispatchedCompletion: u1_2<*>? = if (oldValue !== ThreadContextKt.a) {
                    CoroutineContextKt.d(delegate, context, oldValue)
                } else {
                    null
                }
                try {
                    dispatched.e.resumeWith(result)
                } finally {
                    // The finally block restores the previous thread context even if resumeWith
                    // throws. It is skipped only when a completion exists and its check returns
                    // false.
                    if (undispatchedCompletion == null || undispatchedCompletion.q0()) {
                        ThreadContextKt.a(context, oldValue)
                    }
                }
            } else {
                // Dispatched path: the continuation is resumed directly, with no thread-context
                // handling.
                continuation.resumeWith(result)
            }
        }

        @JvmStatic
        fun isOneOrTwo(value: Int): Boolean {
            // True for exactly 1 or 2; 0, 3 and negative values give false.
            return value == 1 || value == 2
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread without a Looper gets null from myLooper, so the check returns false there.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    @Throws(IOException::class)
    open fun openConnection2(url: String): ConnectionResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()
        return ConnectionResponse(connection)
    }

    override fun zza(): Any? {
        val flag: e2_2 = f2_2.b
        return s9_2.b.zza().I()
    }

    override fun b(view: View) {
    }

    override fun d() {
    }

    /**
     * Records a point at (shiftPx, 0) in state; for example, shiftPx 12.5 adds (12.5, 0). The
     * method is open, so subclasses may map the other factors.
     */
    open fun map(
        shiftPx: Float,
        fadeFactor: Float,
        scaleFactor: Float,
        state: CardSessionState
    ) {
        state.addPoint(shiftPx, 0f)
    }
}
