/*
 * QR code scanner that reads the activation code. onFeatureStart creates a CaptureManager over the
 * decorated barcode view and starts continuous decoding, with results going to
 * ActivationScanHandler. The lifecycle overrides pass pause, resume, save and destroy on to that
 * manager. On resume, the camera starts only if permission is already granted. Otherwise a
 * permission request is launched, and a denial leaves the screen through the back dispatcher. The
 * launcher is registered as a field, so it exists before the fragment is created.
 */
package fr.welvivik.whitelabel.enrollmentfeature.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.listeners.ActivationScanHandler
import com.cab.cabpay.R
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView
import fr.welvivik.whitelabel.core.utils.Level
import ui.binding.ScannerBinding

/**
 * A [Fragment] subclass ActivationCodeScanFragment used to scan the activation code from a QR code
 */

class ActivationCodeScanFragment : AbstractEnrollmentFragment<ScannerBinding>(){

    override val logTag = TAG

    companion object {
        private const val TAG = "ActivationCodeScanFragment"
    }
    /**
     * Assigned only in onFeatureStart. onPause, onResume, onSaveInstanceState and onDestroy all
     * read it, so any of them running before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var capture: CaptureManager
    /**
     * Public and mutable, so code outside this class can read and set it. Only onFeatureStart
     * resets it here.
     */
    var scanPaused = false

    override fun onDestroy() {
        super.onDestroy()
        capture!!.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A grant does nothing in the result callback. The camera starts on the onResume that
        // follows, once the fragment is back in front after the permission dialog.
        if(ContextCompat.checkSelfPermission(requireContext() ,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            capture.onResume();
        }
        else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The scanner's state is written into the outgoing bundle by the capture manager.
        capture.onSaveInstanceState(outState)
    }

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
    ) : ScannerBinding  {
            val rootView = inflater.inflate(
                R.layout.antelopwhitelabel_enrollmentfeature_activation_code_scan_fragment,
                container, false
            )
            val button = rootView.findViewById<Button>(R.id.button)
            if (button == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.button)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val description = rootView.findViewById<TextView>(R.id.description)
            if (description == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.description)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val barcodeView = rootView.findViewById<DecoratedBarcodeView>(R.id.qrcode_scan_barcode_scanner)
            if (barcodeView == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.qrcode_scan_barcode_scanner)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val scanError = rootView.findViewById<TextView>(R.id.scan_error)
            if (scanError == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.scan_error)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val title = rootView.findViewById<TextView>(R.id.title)
            if (title == null) {
                    val missingId: String = rootView.resources.getResourceName(R.id.title)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            return ScannerBinding(rootView as ConstraintLayout, button, description, barcodeView, scanError)
    }

    // Register the launcher and result handler
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            // Do nothing
        } else {
            // Going back takes the user off the scanner, because it cannot run without the camera.
            logger.log(Level.DEBUG, TAG, "Camera permission denied")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }


    override fun onFeatureStart() {
        // Coming back to this screen scans again: the pause set by the previous valid code ends.
        scanPaused = false
        // A new manager is built on every feature start, which replaces any earlier one.
        capture = CaptureManager(activity, binding!!.barcodeView)
        val activity = activity
        // Scanner settings come from the hosting activity's intent when there is one. The null
        // bundle means no earlier state is restored.
        capture.initializeFromIntent(if (activity == null) null else activity!!.intent, null);
        val zxingBarcodeScanner: DecoratedBarcodeView? = binding!!.barcodeView
        // The viewfinder is a child of the decorated view, and the !! throws if the layout lacks
        // it.
        val scanCard = zxingBarcodeScanner!!.findViewById<ViewfinderView>(R.id.zxing_viewfinder_view)!!
        scanCard.setLaserVisibility(java.lang.Boolean.FALSE)
        // Continuous mode keeps decoding after each result and hands every scan to the handler,
        // which holds this fragment.
        zxingBarcodeScanner.decodeContinuous(ActivationScanHandler(this))
        // The button is wired to a navigation listener with this fragment and 0.
        binding.scanButton.setOnClickListener(NavigationClickListener(this, 0))
    }

}
