package entry

import android.os.Bundle

/**
 * What the dispatcher shows next: the dashboard with the available products (and the tab to open),
 * or a feature's graph in the main nav host.
 */
sealed class EntryFactory {
    class Success(val products: List<*>, val feature: String?) : EntryFactory()

    class Navigate(
        val clearPrincipalNavGraph: Boolean,
        val targetNavigationId: Int,
        val navGraphId: Int,
        val arguments: Bundle?,
    ) : EntryFactory()
}
