/*
 * Reports which requested Android runtime permissions are still not granted, pairing each missing
 * one with a single requirement level supplied by the caller.
 */
package fr.welvivik.whitelabel.enrollmentfeature.data

import android.content.Context
import android.content.pm.PackageManager
import fr.welvivik.whitelabel.enrollmentfeature.vo.PermissionRequirement
import app.enrollment.feature.EnrollmentTag
import logging.BaseLogger
import androidx.core.content.ContextCompat
import repository.BaseRepository

class PermissionChecker : BaseRepository() {

    override val logger: BaseLogger by EnrollmentTag()
    var permissionNames: Array<String>? = null
    var fallbackPermissionNames: Array<String>? = null

    // Maps every permission that is not yet granted to the given requirement.
    fun mapPermissionRequirements(
        context: Context,
        permissions: Array<String>,
        permissionRequirement: PermissionRequirement
    ): Map<String, PermissionRequirement> {
        // Any status other than PERMISSION_GRANTED counts as missing. For example, with [A, B]
        // where only B is denied, the result is {B -> requirement}. An empty array, or one whose
        // permissions are all granted, gives an empty map.
        val missingOptionalPermissions =
            permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        return missingOptionalPermissions.associateWith { permissionRequirement }
    }

}
