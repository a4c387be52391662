/*
 * Marks a permission as either mandatory or optional, with no third state.
 */
package fr.welvivik.whitelabel.enrollmentfeature.vo

enum class PermissionRequirement {
    MANDATORY, OPTIONAL
}
