/*
 * Holds the state of the enrollment screens: device eligibility, the runtime permissions to
 * request, and the enrollment call itself. checkEligibility and enroll set eligibilityState to
 * Loading at once and then work in viewModelScope, and eligibility results arrive through
 * EligibilityStateEmitter. getPermissions builds a Permissions value from resource arrays and a
 * stored first-run flag and publishes it on permissionsState, and doNext runs it again after the
 * system dialog. The validation helpers check input before enroll, which converts activation codes
 * with hexToBytes.
 */
package fr.welvivik.whitelabel.enrollmentfeature.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cab.cabpay.R
import app.enrollment.feature.EnrollmentTag
import fr.welvivik.sdk.exception.WalletValidationException
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.enrollmentfeature.data.PermissionChecker
import fr.welvivik.whitelabel.enrollmentfeature.data.WalletProvisioningRepository
import fr.welvivik.whitelabel.enrollmentfeature.vo.PermissionRequirement
import kotlinx.coroutines.launch
import logging.BaseLogger
import logging.getPreferences
import logging.hexDigitValue
import logging.hexToBytes
import logging.getStringArray
import app.permissions.EnrollmentState
import app.permissions.PermissionDescription
import app.permissions.Permissions
import app.viewmodel.BaseDataViewModel

class EnrollmentDataViewModel : BaseDataViewModel() {
    
    private val logTag = "EnrollmentDataViewModel"
    
    /**
     * Each view model owns its own repositories, and getPermissions caches the permission name
     * arrays on permissionRepository, so that cache lasts as long as this instance.
     */
    private val permissionRepository = PermissionChecker()
    private val walletProvisioningRepository = WalletProvisioningRepository()
    
    override val logger: BaseLogger by EnrollmentTag()
    
    /**
     * checkEligibility and enroll set Loading directly, and EligibilityStateEmitter posts the
     * later states.
     */
    val eligibilityState = MutableLiveData<EnrollmentState>()
    
    fun checkEligibility(context: Context) {
        // Set synchronously, so observers see Loading before any collected eligibility state
        // arrives.
        eligibilityState.value = EnrollmentState.Loading
        currentLogger().log(Level.DEBUG, logTag, "checkEligibility")
        // viewModelScope cancels the collection when the view model is cleared, and the
        // rooted-devices flag from resources is passed through to the repository.
        viewModelScope.launch {
            walletProvisioningRepository
                .checkEligibility(
                    context, context.resources.getBoolean(
                        R.bool.antelopwhitelabel_enrollmentfeature_rooted_devices_allowed
                    )
                ).collect(
                    EligibilityStateEmitter(this@EnrollmentDataViewModel)
                )
        }
    }
    
    /**
     * Enrolls the wallet with the credentials that the enrollment mode requires.
     *
     * @param phoneNumber an optional phone number.
     */
    fun enroll(
        context: Context, enrollmentMode: Int,
        activationId: String?, activationCode: String?,
        phoneNumber: String?, issuerClientId: String?,
        settingsProfile: String?
    ) {
        currentLogger().log(Level.DEBUG, logTag, "enroll")
        // Enrollment is under way: an observer added later (on the next start) must not enroll again.
        eligibilityState.value = EnrollmentState.Loading
        viewModelScope.launch {
            // Mode 1 sends the issuer client id with a settings profile, mode 2 sends the
            // activation code bytes, and mode 3 sends the activation id and code bytes. Any other
            // value sends nothing and leaves the state at Loading.
            when (enrollmentMode) {
                1 -> {
                    // An explicit settingsProfile takes priority; otherwise the profile comes from
                    // the app's string resource.
                    val activeProfile: String? = settingsProfile ?: context.resources.getString(
                        R.string.antelopwhitelabel_enrollmentfeature_wallet_setting_profile
                    )
                    if (null != activeProfile) {
                        try {
                            // service must be non-null here or !! throws. Only
                            // WalletValidationException is caught and logged, and this method
                            // updates eligibilityState on neither outcome.
                            walletProvisioningRepository.service!!.sendRequest(
                                issuerClientId, activeProfile, phoneNumber
                            )
                        } catch (exception: WalletValidationException) {
                            walletProvisioningRepository.currentLogger()
                                .logException("WalletProvisioningRepository", exception)
                        }
                    }
                }
                
                2 -> {
                    // A null activationCode sends nothing, but unlike mode 3 an empty string is
                    // not filtered here.
                    if (null != activationCode) {
                        try {
                            walletProvisioningRepository.service!!.sendBytes(
                                hexToBytes(activationCode),
                                phoneNumber
                            )
                        } catch (exception: WalletValidationException) {
                            walletProvisioningRepository.currentLogger()
                                .logException("WalletProvisioningRepository", exception)
                        }
                    }
                }
                
                3 -> {
                    // Both values must be non-empty, and the smart cast after these checks lets
                    // activationId be used as non-null below.
                    if (!activationId.isNullOrEmpty() && !activationCode.isNullOrEmpty()) {
                        try {
                            walletProvisioningRepository.service!!.sendKeyedBytes(
                                activationId.toByteArray(Charsets.UTF_8),
                                hexToBytes(activationCode),
                                phoneNumber
                            )
                        } catch (exception: WalletValidationException) {
                            walletProvisioningRepository.currentLogger()
                                .logException("WalletProvisioningRepository", exception)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Holds the latest result of getPermissions, and every call returns this same instance.
     */
    val permissionsState = MutableLiveData<Permissions>()

    /**
     * Called once the system permission request has answered: checks the permissions again, so the
     * observer of getPermissions moves on to the enrollment mode when none is left to ask.
     */
    fun doNext(context: Context) {
        getPermissions(context)
    }

    /**
     * An activation code is sent as the bytes of its hex text: it must be non-empty, of even length
     * and made of hex digits, or hexToBytes throws in enroll.
     */
    fun isValidActivationCode(activationCode: String): Boolean =
        activationCode.isNotEmpty() && activationCode.length % 2 == 0 && activationCode.all { hexDigitValue(it) != -1 }

    /**
     * An activation id is sent as its UTF-8 bytes, and enroll sends nothing for an empty one.
     */
    fun isValidActivationId(activationId: String): Boolean = activationId.isNotEmpty()

    /**
     * The issuer client id is sent as typed; an empty one is refused.
     */
    fun verifyIssuerClientIdFormat(issuerClientId: String): Boolean = issuerClientId.isNotEmpty()
    
    /**
     * Rebuilds the permission list on each call and publishes it with a synchronous value
     * assignment, so it must run on the main thread.
     */
    fun getPermissions(context: Context): LiveData<Permissions> {
        currentLogger().log(Level.DEBUG, logTag, "getPermissions")
        
        val currentPermissionsState = this.permissionsState
        
        val repository = permissionRepository
        repository.currentLogger().log(Level.DEBUG, "PermissionsRepository", "getPermissions : start")
        val requirements = LinkedHashMap<String, PermissionRequirement>()
        var descriptions: ArrayList<PermissionDescription>? = null
        // Below API 23 (no runtime permissions), requirements stay empty and descriptions stay null.
        if (Build.VERSION.SDK_INT >= 23) {
            // Mandatory names are read from resources once, then taken from the repository's cache
            // on later calls.
            var mandatoryPermissions = repository.permissionNames
            if (mandatoryPermissions == null) {
                mandatoryPermissions = getStringArray(
                    context, R.array.antelopwhitelabel_enrollmentfeature_runtime_mandatory_permissions
                )
                repository.permissionNames = mandatoryPermissions
            }
            val mandatory = repository.mapPermissionRequirements(
                context, mandatoryPermissions, PermissionRequirement.MANDATORY
            )
            val preferences = getPreferences(context, "antelopwhitelabel.enrollmentfeature")
            // Optional permissions are only offered the first time
            val optional: Map<String, PermissionRequirement>
            // The flag is stored before the optional requirements are built, so the next call,
            // such as the one from doNext, returns only mandatory ones.
            if (preferences.getBoolean("PERMISSIONS_ALREADY_ASKED", false)) {
                optional = emptyMap()
            } else {
                getPreferences(context, "antelopwhitelabel.enrollmentfeature").edit()
                    .putBoolean("PERMISSIONS_ALREADY_ASKED", true).apply()
                var optionalPermissions = repository.fallbackPermissionNames
                if (optionalPermissions == null) {
                    optionalPermissions = getStringArray(
                        context, R.array.antelopwhitelabel_enrollmentfeature_runtime_optional_permissions
                    )
                    repository.fallbackPermissionNames = optionalPermissions
                }
                optional = repository.mapPermissionRequirements(
                    context, optionalPermissions, PermissionRequirement.OPTIONAL
                )
            }
            descriptions = ArrayList()
            val titles = getStringArray(
                context, R.array.antelopwhitelabel_enrollmentfeature_permission_item_titles
            )
            val texts = getStringArray(
                context, R.array.antelopwhitelabel_enrollmentfeature_permission_item_descriptions
            )
            // The loop follows the titles, so the descriptions array needs at least as many
            // entries as titles or indexing throws; extra descriptions are ignored.
            for (index in titles.indices) {
                descriptions.add(PermissionDescription(titles[index], texts[index]))
            }
            // Mandatory entries go in first. A key present in both maps keeps its first position
            // but takes the optional value, because putAll replaces existing values.
            requirements.putAll(mandatory)
            requirements.putAll(optional)
        }
        val permissions = Permissions(requirements, descriptions)
        repository.currentLogger().log(Level.DEBUG, "PermissionsRepository", "getPermissions : end")
        
        currentPermissionsState.value = permissions
        
        return permissionsState
    }
    
    /**
     * Gives public access to the logger this class uses for its own debug lines.
     */
    fun currentLogger(): BaseLogger = logger
    
    override val tag: String get() = logTag
}
