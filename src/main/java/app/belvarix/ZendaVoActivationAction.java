/*
 * Callback that performs one of three activity actions selected by action and always returns
 * kotlin.Unit: 0 cancels and closes the activity, 1 opens the QR scanner for a charging card, and
 * any other value clears the activity's loading dialog reference.
 */
package app.belvarix;

import android.app.Activity;
import android.content.Intent;

import app.camera2.ChargingProductType;

import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity;
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity;

public final class ZendaVoActivationAction implements kotlin.jvm.functions.Function0<Object> {
    public final int action;
    public final ActivateZendaVoActivity activity;

    public ZendaVoActivationAction(ActivateZendaVoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ActivateZendaVoActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return unit;
            case 1:
                Intent intent = new Intent(activity.getApplicationContext(), QRScannerActivity.class);
                // The scanner learns which product is being scanned through the
                // charging_point_extra extra.
                intent.putExtra("charging_point_extra", ChargingProductType.CHARGING_CARD);
                // Scan results are delivered back to this activity with request code 21221.
                activity.startActivityForResult(intent, 21221);
                return unit;
            default:
                activity.loadingDialog = null;
                return unit;
        }
    }
}
