/*
 * Closes the QR scanner screen when invoked. It dismisses the loading dialog held on the host's
 * QRScannerActivity, clears that reference, finishes the activity and returns f0_2.a.
 */
package app.base;

import androidx.fragment.app.DialogFragment;

import app.bridge2.DelegatingAdapter;

import c50.f0_2;

import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity;

public final class CloseScannerAction implements r50.a_2 {
    public final int actionType;
    public final DelegatingAdapter host;

    public CloseScannerAction(DelegatingAdapter host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so the value of actionType does not change the outcome.
        switch (this.actionType) {
            case 0:
                // host.primary must be a QRScannerActivity, or this cast throws
                // ClassCastException.
                QRScannerActivity activity = (QRScannerActivity) this.host.primary;
                DialogFragment loadingDialog = activity.chargingPointRepository;
                // Dismissing with state loss lets this run even after the activity has saved its
                // state; a null field means there is no dialog to dismiss.
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }

                // Clearing the field drops the reference, so a later invoke skips the dismiss
                // step.
                activity.chargingPointRepository = null;
                activity.finish();
                break;
            default:
                QRScannerActivity scannerActivity = ((QRScannerActivity) this.host.primary);
                loadingDialog = scannerActivity.chargingPointRepository;
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }

                scannerActivity.chargingPointRepository = null;
                scannerActivity.finish();
        }
        return f0_2.a;
    }
}
