package mb

import android.os.Bundle

/**
 * A navigation in the dashboard's nav host; menuIndex is the tab to check afterwards.
 */
sealed class NavigationCommand {
    class Navigate(
        val clearGraph: Boolean,
        val destinationId: Int,
        val graphId: Int,
        val args: Bundle?,
        val menuIndex: Int,
    ) : NavigationCommand()
}
