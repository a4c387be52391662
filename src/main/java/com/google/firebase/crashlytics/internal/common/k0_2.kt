/*
 * Serves as one of two callbacks, depending on what owner is. As a task continuation it treats
 * owner as a TaskCompletionSource and copies the finished task's result or exception into it. As a
 * permission-result callback it treats owner as a PermissionFragment and checks the granted map
 * against the view model's required permissions. It then either navigates to the error screen,
 * when a mandatory permission was refused, or lets the view model move on. Using the role that
 * does not match the given owner fails with a ClassCastException.
 */
package com.google.firebase.crashlytics.internal.common

import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import com.cab.cabpay.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import logging.navigateTo
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.enrollmentfeature.presentation.ActionPermissionToError
import fr.welvivik.whitelabel.enrollmentfeature.presentation.PermissionFragment
import fr.welvivik.whitelabel.enrollmentfeature.vo.PermissionRequirement

// Either forwards a finished task into a completion source, or handles the permission request result of a fragment
class k0_2(private val owner: Any) : Continuation<Any?, Any?>,
    ActivityResultCallback<Map<String, Boolean>> {

    override fun then(task: Task<Any?>): Any? {
        ((owner as TaskCompletionSource<Any?>)).run {
            if(task.isSuccessful) {
                setResult(task.result)
            } else {
                setException(task.exception!!)
            }
        }
        // The continuation's own result is always null, so callers read the outcome from the
        // completion source.
        return null
    }

    override fun onActivityResult(o: Map<String, Boolean>) {
        (owner as PermissionFragment).run {
            logger.log(Level.DEBUG, "PermissionFragment", "PermissionsResult")
            var mandatoryDenied = false
            // The names map links each permission to its requirement; a null state or an empty map
            // skips the loop, which counts as nothing denied.
            dataViewModel.
            permissionsState.value
                ?.names
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    for ((k, v) in it) {
                        logger.log(Level.DEBUG, logTag, k + " is granted : " + o[k])
                        // A permission missing from the result map gives null here and is not
                        // counted as denied; only an explicit false on a MANDATORY entry stops the
                        // scan. Example: requirements {CAMERA: MANDATORY, LOCATION: OPTIONAL} with
                        // result {CAMERA: true, LOCATION: false} leave mandatoryDenied false.
                        if (o[k] == false && v == PermissionRequirement.MANDATORY) {
                            mandatoryDenied = true
                            break
                        }
                    }
                }
            if (mandatoryDenied) {
                logger.log(Level.ERROR, "PermissionFragment", "PermissionsResult - mandatory permissions denied")
                logger.log(
                    Level.DEBUG,
                    "PermissionFragment",
                    "required permission that are not granted cannot be asked anymore : moving to error"
                )

                // Goes through the navigateTo helper, which uses the action's id and arguments;
                // the action carries the view model reference, two nulls and the not-granted
                // message.
                findNavController().navigateTo(
                    ActionPermissionToError(vmRef,
                        null,
                        null,
                        getString(R.string.antelopwhitelabel_enrollmentfeature_error_description_permission_not_granted)
                    )
                )
            } else {
                // requireContext throws if the fragment is no longer attached.
                dataViewModel.doNext(requireContext())
            }
        }
    }
}
