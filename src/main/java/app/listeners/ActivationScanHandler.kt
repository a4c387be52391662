/*
 * Handles QR codes scanned during enrollment. Each result is logged and checked as an activation
 * code. On the first valid code, scanning pauses and navigation moves on, either to the
 * phone-number step or straight to initialization, depending on a resource flag. The same object
 * also serves as a store section that loads metrics.
 */
package app.listeners

import android.view.View
import ui.binding.ScannerBinding
import com.cab.cabpay.R
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.enrollmentfeature.presentation.ActivationCodeScanFragment
import fr.welvivik.whitelabel.enrollmentfeature.presentation.ActivationCodeScanToInitializationDirections
import fr.welvivik.whitelabel.enrollmentfeature.presentation.ActivationCodeScanToPhoneNumberDirections
import androidx.navigation.fragment.NavHostFragment
import logging.navigateTo
import store.MetricsStore
import sync.StoreGuard

/**
 * scanView is cast according to the role in use: a MetricsStore for execute and an
 * ActivationCodeScanFragment for barcode results, and the wrong kind throws ClassCastException.
 */
class ActivationScanHandler(val scanView: Any?) : StoreGuard.Section,
    BarcodeCallback {
    override fun execute(): Any? {
        return (scanView as MetricsStore).loadMetrics()
    }

    override fun possibleResultPoints(possibleResultPoints: List<ResultPoint>) {

    }

    override fun barcodeResult(result: BarcodeResult) {
        val w = scanView as ActivationCodeScanFragment
        w.logger
        val logger = w.logger
        logger.log(
            Level.DEBUG,
            "ActivationCodeScanFragment",
            "QR Code Scanned: ${result.text}"
        )

        // Results keep arriving after a valid code, so the pause flag stops a second navigation.
        if (w.scanPaused) {
            return
        }
        val data = result.text

        val isValid = w.dataViewModel.isValidActivationCode(data)

        if (isValid) {
            w.logger
            logger.log(Level.DEBUG, "ActivationCodeScanFragment", "valid data scanned")
            w.scanPaused = true

            // The scanned code is passed as the third argument toward the phone-number step and as
            // the fifth toward initialization.
            if (w.resources.getBoolean(R.bool.antelopwhitelabel_enrollmentfeature_prompt_phone_number)) {
                NavHostFragment.findNavController(w).navigateTo(
                    ActivationCodeScanToPhoneNumberDirections(w.vmRef, 2, data, null, null, null)
                )
            } else {
                NavHostFragment.findNavController(w).navigateTo(
                    ActivationCodeScanToInitializationDirections(w.vmRef, 2, null, null, data, null, null)
                )
            }
        } else {
            w.logger
            // Scanning stays unpaused, so the next frame is checked again while the caption is
            // shown.
            logger.log(Level.DEBUG, "ActivationCodeScanFragment", "invalid data scanned")
            (w.binding as ScannerBinding).statusText.visibility = View.GONE
            (w.binding as ScannerBinding).captionText.visibility = View.VISIBLE
        }
    }
}
