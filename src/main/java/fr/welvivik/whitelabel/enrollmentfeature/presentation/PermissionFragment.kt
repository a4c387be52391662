/*
 * Shows which permissions enrollment still needs, requests them, and moves on once none remain.
 * onFeatureStart subscribes once to a permissions LiveData from the shared view model and keeps it
 * in viewModelData, so repeated starts do not add observers. Each emission takes one of three
 * paths. If descriptions are present, it builds one explanation row per description and arms the
 * button. If there are names but no descriptions, it launches the system request directly. If the
 * names are empty or the value is null, it navigates according to the enrollment mode integer
 * resource. Results of the system request go to the callback built with this fragment at
 * registration.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.cab.cabpay.R
import com.google.firebase.crashlytics.internal.common.k0_2
import app.permissions.Permissions
import fr.welvivik.whitelabel.cardlistfeature.presentation.DispatchingClickListener
import fr.welvivik.whitelabel.core.utils.Level
import logging.navigateTo
import ui.binding.PermissionBinding

class PermissionFragment : AbstractEnrollmentFragment<PermissionBinding>() {

    companion object{
        const val DEFAULT_FLAG = 0
    }

    override val logTag: String = "PermissionFragment"

    /**
     * Registered as a property initializer, since the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), k0_2(this))

    private var viewModelData: LiveData<Permissions>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PermissionBinding {
        return PermissionBinding.inflate(inflater,container,false)
    }

    override fun onFeatureStart() {
        // Once set, this guard keeps a single observation per fragment instance even if
        // onFeatureStart runs again.
        if (viewModelData == null) {
            val data = dataViewModel.getPermissions(requireContext())
            data.observe(viewLifecycleOwner) { permissions ->
                if (permissions != null && permissions.names.isNotEmpty()){
                    val descriptions = permissions.descriptions
                    if (descriptions != null) {
                        // Rows are added only while the main layout is still hidden, so a later
                        // emission with descriptions does not append a second copy of the list.
                        if (binding.mainLayout.visibility != View.VISIBLE) {
                            val layout =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            // Each row is inflated without attaching to the container, given
                            // wrap-content params, filled with one description's title and
                            // content, then added explicitly.
                            for (description in descriptions) {
                                val item = layoutInflater.inflate(
                                    R.layout.antelopwhitelabel_enrollmentfeature_permission_item,
                                    binding.permissionContainer,
                                    false
                                ) as ConstraintLayout
                                item.layoutParams = layout
                                item.findViewById<TextView>(R.id.permission_title)!!.text = description.descriptionTitle
                                item.findViewById<TextView>(R.id.permission_comment)!!.text = description.descriptionContent
                                binding.permissionContainer.addView(item)
                            }
                            binding.button.setOnClickListener(DispatchingClickListener(permissions.names, this, 1))
                            // The layout is revealed only after every row and the button listener
                            // are in place, which also closes the guard above.
                            binding.mainLayout.visibility = View.VISIBLE
                        }
                    } else {
                        // With nothing to explain, the system dialog is asked for every permission
                        // name, taken from the map's keys.
                        permissionLauncher.launch(permissions.names.keys.toTypedArray())
                    }
                } else {
                    // Nothing left to request: continue with the configured enrollment mode
                    logger.log(Level.DEBUG, logTag, "required permission granted : moving forward")
                    // Mode 1 branches on two boolean resources, with the issuer client id prompt
                    // taking precedence over the phone number prompt; modes 2 and 3 go to their
                    // own screens, and any other value leaves the user here.
                    when (resources.getInteger(R.integer.antelopwhitelabel_enrollmentfeature_enrollment_mode)) {
                        1 -> {
                            val promptPhoneNumber = resources.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_prompt_phone_number)
                            if (resources.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_prompt_issuer_client_id)) {
                                findNavController().navigateTo(PermissionFragmentDirections.actionPermissionToIssuerClientId(vmRef))
                            } else if (promptPhoneNumber) {
                                // Mode 1 is passed on explicitly, with the remaining route
                                // parameters left null for later screens to fill.
                                findNavController().navigateTo(PermissionFragmentDirections.actionPermissionToPhoneNumber(vmRef, 1, null, null, null, null))
                            } else {
                                findNavController().navigateTo(PermissionFragmentDirections.actionPermissionToInitialization(vmRef, 1, null, null, null, null, null))
                            }
                        }
                        2 -> findNavController().navigateTo(PermissionFragmentDirections.actionPermissionToEnrollmentMode2(vmRef))
                        3 -> findNavController().navigateTo(PermissionFragmentDirections.actionPermissionToEnrollmentMode3(vmRef))
                    }
                }
            }
            viewModelData = data
        }
    }
}
