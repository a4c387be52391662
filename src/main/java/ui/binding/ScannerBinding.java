/*
 * Holds the views of a barcode scanning screen: a DecoratedBarcodeView, a scan button, and a
 * status and a caption TextView, all under a ConstraintLayout returned by getRoot. It has no
 * inflate or bind method, so the constructor receives all five views, in the order root, button,
 * status, barcode view, caption.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.viewbinding.ViewBinding;

public final class ScannerBinding implements ViewBinding {
    public final DecoratedBarcodeView barcodeView;
    public final TextView captionText;
    public final Button scanButton;
    public final ConstraintLayout rootView;
    public final TextView statusText;

    public ScannerBinding(
            ConstraintLayout constraintLayout,
            Button button,
            TextView textView,
            DecoratedBarcodeView decoratedBarcodeView,
            TextView textView2) {
        this.rootView = constraintLayout;
        this.scanButton = button;
        this.statusText = textView;
        this.barcodeView = decoratedBarcodeView;
        this.captionText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
