/*
 * Permission names mapped to their requirements, with optional description entries.
 */
package app.permissions

import fr.welvivik.whitelabel.enrollmentfeature.vo.PermissionRequirement

data class Permissions(
    val names: Map<String, PermissionRequirement>,
    val descriptions: List<PermissionDescription>?,
)
