/*
 * Resume frame for centerOnLocation on the overlay view model. invokeSuspend records the result,
 * marks label with its top bit, and calls centerOnLocation(false, this) again.
 */
package app.sellator.overlay;

import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel;
import com.google.android.gms.maps.model.LatLng;

public final class SellaTorHideContinuation extends j50.c_2 {

    public final SellaTorOverlayViewModel viewModel;

    public boolean forced;

    public Object result;

    public int label;

    public SellaTorHideContinuation(SellaTorOverlayViewModel sellaTorOverlayViewModel, j50.c_2 completion) {
        super(completion);
        this.viewModel = sellaTorOverlayViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        this.result = object;
        // The OR keeps the low bits of label, so the step number survives next to the marker; for
        // example, label 1 becomes 0x80000001.
        this.label = Integer.MIN_VALUE | label;
        LatLng defaultLocation = SellaTorOverlayViewModel.DEFAULT_LOCATION;
        return this.viewModel.centerOnLocation(false, this);
    }
}
