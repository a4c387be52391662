/*
 * Value pair of a title and its content text for one permission.
 */
package app.permissions

data class PermissionDescription(
    val descriptionTitle: String,
    val descriptionContent: String,
)
