/*
 * Orders authentication entries with the highest priority first, using priorities the repository
 * returns for each entry's type and the context.
 */
package fr.welvivik.whitelabel.authenticationfeature.data

import android.content.Context
import receipts.ReceiptHolder
import kotlin.comparisons.compareValues

/**
 * Comparator sorting authentication methods by descending priority
 */
internal class AuthenticationMethodComparator<T>(
    val repository: AuthenticationRepository,
    private val context: Context,
) : Comparator<Any?> {
    /**
     * Passing method2's priority first reverses the order, e.g. priorities 3 and 1 give
     * compareValues(1, 3) < 0, so method1 sorts first; a null or non-ReceiptHolder argument fails
     * the cast and throws.
     */
    override fun compare(method1: Any?, method2: Any?): Int =
        compareValues(
            repository.priority(context, (method2 as ReceiptHolder).type),
            repository.priority(context, (method1 as ReceiptHolder).type),
        )
}
